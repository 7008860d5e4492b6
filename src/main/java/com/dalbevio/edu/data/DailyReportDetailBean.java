/*
 * Carries one day's report detail as a BaseResult subclass: an ID, date and user, paired
 * hospital/store counts for several arh-prefixed categories, new and old cim counts, one hospital
 * count and a feedback text. Every value is a String with a getter and setter, so counts arrive as
 * text and must be parsed by whoever does arithmetic on them; none is checked or defaulted.
 */
package com.dalbevio.edu.data;

public class DailyReportDetailBean extends BaseResult {
    /**
     * Identifies the report; null until setDaily_report_id runs, as no constructor sets it.
     */
    private String daily_report_id;

    /**
     * 日期
     */
    private String date;

    private String user_id;

    /**
     * Each arh group has a _hosp and a _store field held as separate strings, so a total across
     * hospitals and stores means parsing and adding both; for example "3" and "2" give 5.
     */
    private String arh1016_count_hosp;// 产品管理系同意验收医院个数

    private String arh1016_count_store;// 产品管理系同意验收门店个数

    private String arh2010_count_hosp;// 协定处方确认医院个数

    private String arh2010_count_store;// 协定处方确认门店个数

    private String arh530_count_hosp;// 赠品确认医院个数

    private String arh530_count_store;// 赠品确认门店个数

    private String arh1032_count_hosp;// 市场部同意推广医院个数

    private String arh1032_count_store;// 市场部同意推广门店个数

    /**
     * The cim fields form a two-by-two grid of people and medi counts, each new and old; the total
     * people count is cim_people_count_new plus cim_people_count_old after both are parsed.
     */
    private String cim_people_count_new;// 新增目标客户数

    private String cim_medi_count_new;// 新增目标病患数

    private String cim_people_count_old;// 已有目标客户数

    private String cim_medi_count_old;// 已有目标病患数

    /**
     * Only a hospital count exists for ar; no store counterpart is declared.
     */
    private String ar_count_hosp;// 新增推广医院个数


    /**
     * Free text, unlike the count fields, so it need not parse as a number.
     */
    private String feedback;

    public String getArh1016_count_hosp() {
        return arh1016_count_hosp;
    }

    /**
     * Stores the text as given; an empty or non-numeric value is accepted like any other.
     */
    public void setArh1016_count_hosp(String arh1016_count_hosp) {
        this.arh1016_count_hosp = arh1016_count_hosp;
    }

    public String getArh1016_count_store() {
        return arh1016_count_store;
    }

    public void setArh1016_count_store(String arh1016_count_store) {
        this.arh1016_count_store = arh1016_count_store;
    }

    public String getArh2010_count_hosp() {
        return arh2010_count_hosp;
    }

    public void setArh2010_count_hosp(String arh2010_count_hosp) {
        this.arh2010_count_hosp = arh2010_count_hosp;
    }

    public String getArh2010_count_store() {
        return arh2010_count_store;
    }

    public void setArh2010_count_store(String arh2010_count_store) {
        this.arh2010_count_store = arh2010_count_store;
    }

    public String getArh530_count_hosp() {
        return arh530_count_hosp;
    }

    public void setArh530_count_hosp(String arh530_count_hosp) {
        this.arh530_count_hosp = arh530_count_hosp;
    }

    public String getArh530_count_store() {
        return arh530_count_store;
    }

    public void setArh530_count_store(String arh530_count_store) {
        this.arh530_count_store = arh530_count_store;
    }

    public String getArh1032_count_hosp() {
        return arh1032_count_hosp;
    }

    public void setArh1032_count_hosp(String arh1032_count_hosp) {
        this.arh1032_count_hosp = arh1032_count_hosp;
    }

    public String getArh1032_count_store() {
        return arh1032_count_store;
    }

    public void setArh1032_count_store(String arh1032_count_store) {
        this.arh1032_count_store = arh1032_count_store;
    }

    public String getCim_people_count_new() {
        return cim_people_count_new;
    }

    public void setCim_people_count_new(String cim_people_count_new) {
        this.cim_people_count_new = cim_people_count_new;
    }

    public String getCim_medi_count_new() {
        return cim_medi_count_new;
    }

    public void setCim_medi_count_new(String cim_medi_count_new) {
        this.cim_medi_count_new = cim_medi_count_new;
    }

    public String getCim_people_count_old() {
        return cim_people_count_old;
    }

    public void setCim_people_count_old(String cim_people_count_old) {
        this.cim_people_count_old = cim_people_count_old;
    }

    public String getCim_medi_count_old() {
        return cim_medi_count_old;
    }

    public void setCim_medi_count_old(String cim_medi_count_old) {
        this.cim_medi_count_old = cim_medi_count_old;
    }


    public String getAr_count_hosp() {
        return ar_count_hosp;
    }

    public void setAr_count_hosp(String ar_count_hosp) {
        this.ar_count_hosp = ar_count_hosp;
    }

    /**
     * 部门考评反馈
     */
    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getDaily_report_id() {
        return daily_report_id;
    }

    public void setDaily_report_id(String daily_report_id) {
        this.daily_report_id = daily_report_id;
    }

    public String getDate() {
        return date;
    }

    /**
     * The date is kept as an unparsed string, so its format is whatever the caller supplies.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

}
