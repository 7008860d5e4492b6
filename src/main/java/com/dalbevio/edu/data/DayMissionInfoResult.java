/*
 * Bundles one response's day and month indicator figures, month score, daily report result,
 * confirmation flag, norm type list and the employee's current norm type as a BaseResult subclass.
 * Each part is a separate object reachable through its getter, and any of them may be null until
 * set.
 */
package com.dalbevio.edu.data;

import java.util.List;

public class DayMissionInfoResult extends BaseResult {

    private DayNorm daynorm;

    private MonthNorm monthnorm;

    private MonthScore monthscore;

    private DailyReportResult dailyreport;

    /**
     * Kept as a String, so a check for confirmed compares against "1", not the int 1.
     */
    private String norm_confirm_flg;//指标确认标志位。1已确认。0未确认。

    private List<NormTypeBean> normtypelist;

    /**
     * Also a String: compare against "1" or "2" rather than parsing, and expect null or other text
     * to match neither role.
     */
    private String now_norm_type;//当前员工的岗位类型：1 or 2，1为销售管理员，2为市场管理员

    public String getNow_norm_type() {
        return now_norm_type;
    }

    public void setNow_norm_type(String now_norm_type) {
        this.now_norm_type = now_norm_type;
    }

    public List<NormTypeBean> getNormtypelist() {
        return normtypelist;
    }

    public void setNormtypelist(List<NormTypeBean> normtypelist) {
        this.normtypelist = normtypelist;
    }

    public DailyReportResult getDailyreport() {
        return dailyreport;
    }

    public void setDailyreport(DailyReportResult dailyreport) {
        this.dailyreport = dailyreport;
    }

    public DayNorm getDaynorm() {
        return daynorm;
    }

    public void setDaynorm(DayNorm daynorm) {
        this.daynorm = daynorm;
    }

    public MonthNorm getMonthnorm() {
        return monthnorm;
    }

    public void setMonthnorm(MonthNorm monthnorm) {
        this.monthnorm = monthnorm;
    }

    public String getNorm_confirm_flg() {
        return norm_confirm_flg;
    }

    public void setNorm_confirm_flg(String norm_confirm_flg) {
        this.norm_confirm_flg = norm_confirm_flg;
    }

    public MonthScore getMonthscore() {
        return monthscore;
    }

    public void setMonthscore(MonthScore monthscore) {
        this.monthscore = monthscore;
    }
}
