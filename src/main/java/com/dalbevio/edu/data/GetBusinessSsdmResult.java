package com.dalbevio.edu.data;

import java.util.List;

/**
 * A BaseResult with a show_type string and a list of BusinessSsdmBean entries, both read-only.
 */
public class GetBusinessSsdmResult extends BaseResult {
    private String show_type;
    private List<BusinessSsdmBean> data_list;

    public String getShow_type() {
        return show_type;
    }

    public List<BusinessSsdmBean> getData_list() {
        return data_list;
    }
}
