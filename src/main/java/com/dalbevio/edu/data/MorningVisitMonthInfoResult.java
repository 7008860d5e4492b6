/*
 * Extends BaseResult with a user name, five day and coverage figures as text, and a list of
 * per-date entries; all fields are getter-only.
 */
package com.dalbevio.edu.data;

import java.util.List;

public class MorningVisitMonthInfoResult extends BaseResult {
    // 用户名称
    private String user_name;
    // 拜访覆盖率
    private String visit_coverage_complete;
    // 工作天数
    private String work_days;
    // 外出天数
    private String trip_days;
    // EC拜访天数
    private String plan_visit_days;
    // EC拜访天数（已完成）
    private String plan_visit_days_complete;

    public String getUser_name() {
        return user_name;
    }
    public String getVisit_coverage_complete() {
        return visit_coverage_complete;
    }
    public String getWork_days() {
        return work_days;
    }
    public String getTrip_days() {
        return trip_days;
    }
    public String getPlan_visit_days() {
        return plan_visit_days;
    }
    public String getPlan_visit_days_complete() {
        return plan_visit_days_complete;
    }

    // 日期数据
    private List<MorningVisitMonthInfoEntity> date_list;

    /**
     * Returns the MorningVisitMonthInfoEntity list unchanged, so an absent list comes back as
     * null.
     */
    public List<MorningVisitMonthInfoEntity> getDate_list() {
        return date_list;
    }

}
