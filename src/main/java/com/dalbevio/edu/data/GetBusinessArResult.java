package com.dalbevio.edu.data;

import java.util.List;

/**
 * A BaseResult with a show_type string and a list of BusinessArBean entries, both read-only.
 */
public class GetBusinessArResult extends BaseResult {
    private String show_type;
    private List<BusinessArBean> data_list;

    public String getShow_type() {
        return show_type;
    }

    public List<BusinessArBean> getData_list() {
        return data_list;
    }
}
