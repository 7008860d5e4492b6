/*
 * A BaseResult with a date, a status name and the list of EarlyVisitDetailEntity visits for that
 * date, all read-only.
 */
package com.dalbevio.edu.data;

import java.util.List;

public class EarlyVisitDetailResult extends BaseResult {
    private String date;
    private String status_name;
    private List<EarlyVisitDetailEntity> data_list;

    public String getDate() {
        return date;
    }

    public String getStatus_name() {
        return status_name;
    }

    public List<EarlyVisitDetailEntity> getData_list() {
        return data_list;
    }
}
