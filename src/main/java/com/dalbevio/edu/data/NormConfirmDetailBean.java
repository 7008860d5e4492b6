/*
 * Extends BaseResult with year, month, user name, a norm type name and id, and a confirmPop
 * string, all read-only through getters.
 */
package com.dalbevio.edu.data;

public class NormConfirmDetailBean extends BaseResult {
    // 年
    private String year;

    public String getYear() {
        return year;
    }

    // 月
    private String month;

    public String getMonth() {
        return month;
    }

    // 拜访员工名称
    private String user_name;

    public String getUser_name() {
        return user_name;
    }
    // 标准类型
    private String norm_type_name;

    public String getNorm_type_name() {
        return norm_type_name;
    }
    // 标准类型ID
    private String norm_type;

    /**
     * Held as text, so any match against an id value needs equals, not ==.
     */
    public String getNorm_type() {
        return norm_type;
    }

    // 确认弹出框
    private String confirmPop;

    public String getConfirmPop() {
        return confirmPop;
    }
}
