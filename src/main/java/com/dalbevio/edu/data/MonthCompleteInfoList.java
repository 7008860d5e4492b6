/*
 * A BaseResult carrying dailyreportlist, a plain list of strings returned as given.
 */
package com.dalbevio.edu.data;

import java.util.List;

// getMonthCompleteInfoList
public class MonthCompleteInfoList extends BaseResult {
    private List<String> dailyreportlist;

    public List<String> getDailyreportlist() {
        return dailyreportlist;
    }
}
