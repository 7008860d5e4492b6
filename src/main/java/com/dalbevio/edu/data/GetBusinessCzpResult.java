package com.dalbevio.edu.data;

import java.util.List;

/**
 * A BaseResult with a show_type string and a list of BusinessCzpBean entries, both read-only.
 */
public class GetBusinessCzpResult extends BaseResult {
    private String show_type;
    private List<BusinessCzpBean> data_list;

    public String getShow_type() {
        return show_type;
    }

    public List<BusinessCzpBean> getData_list() {
        return data_list;
    }
}
