/*
 * Holds a month's scoring record as text. Each measured area has a score and a matching full
 * score, and there is also an overall month_score against full_score and a separate daily-norm
 * score pair. Alongside these are two arh_ scores and four descriptive strings for participation
 * type, remark, a show flag and a norm type. Every field is a private String with a plain getter
 * and setter, so values are never parsed, checked or summed here, and an unset field reads back as
 * null.
 */
package com.dalbevio.edu.data;

public class MonthScore {
    /**
     * daynorm_month_score pairs with daynorm_full_score, following the same score and full-score
     * pattern as the area fields below.
     */
    private String daynorm_month_score;
    private String daynorm_full_score;
    private String base_dr_score;
    private String base_dr_full_score;
    private String notbase_dr_score;
    private String notbase_dr_full_score;
    private String plan_check_score;
    private String plan_check_full_score;
    private String assist_score;
    private String assist_full_score;
    private String dailyreport_count_score;
    private String dailyreport_count_full_score;
    /**
     * The importent_dr pair is declared full score first, reversed from the other pairs, though
     * its accessors behave the same.
     */
    private String importent_dr_full_score;
    private String importent_dr_score;
    private String target_dr_score;
    private String target_dr_full_score;
    /**
     * full_score and month_score are set on their own; nothing here checks that month_score does
     * not exceed full_score or matches the sum of the parts.
     */
    private String full_score;
    private String month_score;
    /**
     * The two arh_ scores have no full-score partners in this class.
     */
    private String arh_area_mananer_score;
    private String arh_sales_score;
    /**
     * The last four fields are text codes or notes rather than scores; no set of allowed values is
     * defined in this class.
     */
    private String take_part_type;
    private String score_remark;
    /**
     * score_show_flg is a String, not a boolean; any check of it compares text, and null is a
     * possible value.
     */
    private String score_show_flg;
    /**
     * norm_type is free text here; the setter accepts any value, including null.
     */
    private String norm_type;

    /**
     * Getters return the stored reference with no null-to-empty mapping, unlike ModifyFeedBookBean
     * and QuesListBean.
     */
    public String getNorm_type() {
        return norm_type;
    }

    public void setNorm_type(String norm_type) {
        this.norm_type = norm_type;
    }

    public String getScore_show_flg() {
        return score_show_flg;
    }

    public void setScore_show_flg(String score_show_flg) {
        this.score_show_flg = score_show_flg;
    }

    public String getScore_remark() {
        return score_remark;
    }

    public void setScore_remark(String score_remark) {
        this.score_remark = score_remark;
    }

    public String getTake_part_type() {
        return take_part_type;
    }

    public void setTake_part_type(String take_part_type) {
        this.take_part_type = take_part_type;
    }

    public String getArh_sales_score() {
        return arh_sales_score;
    }

    public void setArh_sales_score(String arh_sales_score) {
        this.arh_sales_score = arh_sales_score;
    }

    public String getArh_area_mananer_score() {
        return arh_area_mananer_score;
    }

    public void setArh_area_mananer_score(String arh_area_mananer_score) {
        this.arh_area_mananer_score = arh_area_mananer_score;
    }

    public String getMonth_score() {
        return month_score;
    }

    public void setMonth_score(String month_score) {
        this.month_score = month_score;
    }

    public String getFull_score() {
        return full_score;
    }

    public void setFull_score(String full_score) {
        this.full_score = full_score;
    }

    public String getDaynorm_month_score() {
        return daynorm_month_score;
    }

    public void setDaynorm_month_score(String daynorm_month_score) {
        this.daynorm_month_score = daynorm_month_score;
    }

    public String getDaynorm_full_score() {
        return daynorm_full_score;
    }

    public void setDaynorm_full_score(String daynorm_full_score) {
        this.daynorm_full_score = daynorm_full_score;
    }

    public String getTarget_dr_score() {
        return target_dr_score;
    }

    public void setTarget_dr_score(String target_dr_score) {
        this.target_dr_score = target_dr_score;
    }

    public String getTarget_dr_full_score() {
        return target_dr_full_score;
    }

    public void setTarget_dr_full_score(String target_dr_full_score) {
        this.target_dr_full_score = target_dr_full_score;
    }

    public String getImportent_dr_score() {
        return importent_dr_score;
    }

    public void setImportent_dr_score(String importent_dr_score) {
        this.importent_dr_score = importent_dr_score;
    }

    public String getImportent_dr_full_score() {
        return importent_dr_full_score;
    }

    public void setImportent_dr_full_score(String importent_dr_full_score) {
        this.importent_dr_full_score = importent_dr_full_score;
    }


    /**
     * Accessors for the remaining area pairs follow the same pattern: the getter returns the
     * stored string and the setter overwrites it without checks.
     */
    public String getAssist_score() {
        return assist_score;
    }

    public void setAssist_score(String assist_score) {
        this.assist_score = assist_score;
    }

    public String getAssist_full_score() {
        return assist_full_score;
    }

    public void setAssist_full_score(String assist_full_score) {
        this.assist_full_score = assist_full_score;
    }

    public String getBase_dr_score() {
        return base_dr_score;
    }

    public void setBase_dr_score(String base_dr_score) {
        this.base_dr_score = base_dr_score;
    }

    public String getBase_dr_full_score() {
        return base_dr_full_score;
    }

    public void setBase_dr_full_score(String base_dr_full_score) {
        this.base_dr_full_score = base_dr_full_score;
    }

    public String getNotbase_dr_score() {
        return notbase_dr_score;
    }

    public void setNotbase_dr_score(String notbase_dr_score) {
        this.notbase_dr_score = notbase_dr_score;
    }

    public String getNotbase_dr_full_score() {
        return notbase_dr_full_score;
    }

    public void setNotbase_dr_full_score(String notbase_dr_full_score) {
        this.notbase_dr_full_score = notbase_dr_full_score;
    }

    public String getPlan_check_score() {
        return plan_check_score;
    }

    public void setPlan_check_score(String plan_check_score) {
        this.plan_check_score = plan_check_score;
    }

    public String getPlan_check_full_score() {
        return plan_check_full_score;
    }

    public void setPlan_check_full_score(String plan_check_full_score) {
        this.plan_check_full_score = plan_check_full_score;
    }

    /**
     * The dailyreport_count pair is the last area in the class; adding a new area means adding
     * both a score field and a full-score field with their four accessors.
     */
    public String getDailyreport_count_score() {
        return dailyreport_count_score;
    }

    public void setDailyreport_count_score(String dailyreport_count_score) {
        this.dailyreport_count_score = dailyreport_count_score;
    }

    public String getDailyreport_count_full_score() {
        return dailyreport_count_full_score;
    }

    public void setDailyreport_count_full_score(String dailyreport_count_full_score) {
        this.dailyreport_count_full_score = dailyreport_count_full_score;
    }
}
