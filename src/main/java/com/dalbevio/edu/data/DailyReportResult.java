/*
 * Read-only holder of a report's id, its date and the report_flg and edit_flg flags, all strings
 * that nothing here interprets.
 */
package com.dalbevio.edu.data;

// the day's report in getDayMissionInfo
public class DailyReportResult {
    private String id;
    private String date;
    private String report_flg;
    private String edit_flg;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getReport_flg() {
        return report_flg;
    }

    public String getEdit_flg() {
        return edit_flg;
    }
}
