/*
 * Adds a list of daily report strings to BaseResult, with a plain getter and setter.
 */
package com.dalbevio.edu.data;

import java.util.List;

public class WeekCompleteInfoList extends BaseResult {

    private List<String> dailyreportlist;

    public List<String> getDailyreportlist() {
        return dailyreportlist;
    }

    public void setDailyreportlist(List<String> dailyreportlist) {
        this.dailyreportlist = dailyreportlist;
    }
}
