/*
 * One date entry with its status, both strings exposed only through getters.
 */
package com.dalbevio.edu.data;

public class MorningVisitMonthInfoEntity {
    // 晨访页面日期
    private String date;

    public String getDate() {
        return date;
    }

    // 晨访状态
    private String status;

    public String getStatus() {
        return status;
    }
}
