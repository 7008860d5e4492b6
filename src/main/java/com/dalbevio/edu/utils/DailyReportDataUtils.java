/*
 * Turns a DayMissionInfoResult into DailyReportBean objects for display: one bean for today's
 * indicators and a list of monthly indicator beans. getMonthIndicatorData picks a tag array from
 * the norm type string, walks it in order and calls the builder that matches each tag, so the
 * array order is the display order. Every monthly builder reads the same parts of the result (the
 * confirm flag, the month norm and the month score) and checks the last two for null before
 * reading them. Indicator values pass through getValue, so a missing value becomes an empty
 * string.
 */
package com.dalbevio.edu.utils;

import android.text.TextUtils;

import com.dalbevio.edu.data.DailyReportBean;
import com.dalbevio.edu.data.DailyReportResult;
import com.dalbevio.edu.data.DayMissionInfoResult;
import com.dalbevio.edu.data.DayNorm;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类用于：--日报
 */
public class DailyReportDataUtils {

    /**
     * Tag arrays: each number selects one builder in getMonthIndicatorData (1 sales target, 2
     * sales important, 3 manager target, 4 manager important, 5 base important, 6 non-base
     * important, 7 collaborative visits, 8 plan review, 9 daily report record). Every array ends
     * with 9, so the daily report record bean is always last. This one is chosen for norm type
     * "1".
     */
    public static final int[] ARH_SALES_TAGS = {2, 1, 9};

    /**
     * Chosen for norm type "2".
     */
    public static final int[] ARH_AREA_MANAGER_TAGS = {3, 7, 4, 8, 9};

    /**
     * Chosen for norm type "3"; it has tags 5 and 6 (base and non-base important customers) where
     * the "2" array has tag 4.
     */
    public static final int[] ARH_REGIONAL_MANAGER_TAGS = {3, 7, 5, 6, 8, 9};

    /**
     * Chosen for norm type "4".
     */
    public static final int[] AR_SALES_TAGS = {1, 9};

    /**
     * Chosen for norm type "6".
     */
    public static final int[] AR_REGIONAL_MANAGER_TAGS = {3, 7, 8, 9};

    /**
     * 获取今日指标数据
     *
     * @param data DayMissionInfoResult
     * @return DailyReportBean
     */
    public static DailyReportBean getDayIndicatorData(DayMissionInfoResult data) {
        // The first constructor argument is 1 for this day bean, while every monthly builder
        // passes 2; the norm type string is carried on both.
        DailyReportBean dailyReportBean = new DailyReportBean(1, data.getNow_norm_type());
        // The report state and the four day indicators are filled only when daynorm is present;
        // otherwise those fields keep what the constructor set, while the month score below is
        // still applied.
        if (data.getDaynorm() != null) {
            DayNorm dayNorm = data.getDaynorm();

            //判断显示日志其它状态
            if (data.getDailyreport() != null) {
                // getDailyReportStates turns the report and edit flags into a state code from 0 to
                // 3.
                dailyReportBean.setDailyReportStates(getDailyReportStates(data.getDailyreport()));
            }

            //工作时长
            dailyReportBean.setWorkingHoursStandardValue(getValue(dayNorm.getWork_time()));
            // Each pair stores the standard value and the completed value as strings, with null or
            // empty turned into "" by getValue.
            dailyReportBean.setWorkingHoursCompletedValue(getValue(dayNorm.getWork_time_complete()));

            //拜访医院数
            dailyReportBean.setVisitHosptalStandardValue(getValue(dayNorm.getHospital_count()));
            dailyReportBean.setVisitHosptalCompletedValue(getValue(dayNorm.getHospital_count_complete()));

            //拜访客户数
            dailyReportBean.setVisitCustomersStandardValue(getValue(dayNorm.getDoctor_count()));
            dailyReportBean.setVisitCustomersCompletedValue(getValue(dayNorm.getDoctor_count_complete()));

            //日志评论数
            dailyReportBean.setCommentStandardValue(getValue(dayNorm.getPlan_check_count()));
            // The comment count is taken from the plan_check_count fields of daynorm.
            dailyReportBean.setCommentCompletedValue(getValue(dayNorm.getPlan_check_count_complete()));
        }
        // Score fields are copied straight from the month score without getValue; the day bean
        // uses the daynorm month and full score pair.
        if (data.getMonthscore() != null) {
            dailyReportBean.setScoreShowFlag(data.getMonthscore().getScore_show_flg());
            dailyReportBean.setScore(data.getMonthscore().getDaynorm_month_score());
            dailyReportBean.setFullScore(data.getMonthscore().getDaynorm_full_score());
        }
        return dailyReportBean;
    }

    /**
     * 获取月份指标数据集合
     *
     * @param data DayMissionInfoResult
     * @return List<DailyReportBean>
     */
    public static List<DailyReportBean> getMonthIndicatorData(DayMissionInfoResult data) {
        List<DailyReportBean> list = new ArrayList<>();
        // Starts empty, so a norm type outside the five cases, such as "5", leaves the loop with
        // nothing to do and the method returns an empty list.
        int[] now_norm_type = {};
        // Switching on a String throws NullPointerException when getNow_norm_type() returns null,
        // so the norm type must be set before this call.
        switch (data.getNow_norm_type()) {
            case "1":
                now_norm_type = ARH_SALES_TAGS;
                break;
            case "2":
                now_norm_type = ARH_AREA_MANAGER_TAGS;
                break;
            case "3":
                now_norm_type = ARH_REGIONAL_MANAGER_TAGS;
                break;
            case "4":
                now_norm_type = AR_SALES_TAGS;
                break;
            case "6":
                now_norm_type = AR_REGIONAL_MANAGER_TAGS;
                break;
        }


        // Builds one bean per tag in array order; for norm type "3" the tags 3, 7, 5, 6, 8, 9 give
        // six beans: manager target, collaborative visits, base and non-base important customers,
        // plan review and daily report record.
        for (int i : now_norm_type) {
            // A tag with no case would be skipped silently; every tag in the arrays above has a
            // case.
            switch (i) {
                case 1:
                    list.add(createSalesTargetCustomers(data));
                    break;
                case 2:
                    list.add(createSalesImportantCustomers(data));
                    break;
                case 3:
                    list.add(createManagerTargetCustomers(data));
                    break;
                case 4:
                    list.add(createManagerImportantCustomers(data));
                    break;
                case 5:
                    list.add(createManagerBaseImportantCustomers(data));
                    break;
                case 6:
                    list.add(createManagerNonBaseImportantCustomers(data));
                    break;
                case 7:
                    list.add(createCollaborativeVisits(data));
                    break;
                case 8:
                    list.add(createPlanReview(data));
                    break;
                case 9:
                    list.add(createDailyReportRecord(data));
                    break;
            }
        }

        return list;
    }


    /**
     * 日报填写标示
     *
     * @param result DailyReportResult
     * @return 0：未创建日报；  1：最早的-->未提交可编辑；  2：提交后可修改；  3：提交后不可编辑；
     */
    private static int getDailyReportStates(DailyReportResult result) {
        if (result != null) {
            // Traced: report_flg "1" with edit_flg "1" gives 2, and report_flg "1" with any other
            // edit_flg, null included, gives 3.
            if ("1".equals(result.getReport_flg())) {
                if ("1".equals(result.getEdit_flg())) {
                    return 2;
                } else {
                    return 3;
                }
            } else if ("0".equals(result.getReport_flg())) {
                // report_flg "0" with edit_flg "1" gives 1; with any other edit_flg it falls
                // through to 0, the same code as no report.
                if ("1".equals(result.getEdit_flg())) {
                    return 1;
                }
            }
        }
        // Also returned for a null result or a report_flg that is neither "1" nor "0".
        return 0;
    }


    /**
     * 防止数据是null
     */
    private static String getValue(String standardValue) {
        // TextUtils.isEmpty is true for both null and zero length, so the result is never null; a
        // blank string such as " " is not empty and is returned unchanged.
        if (!TextUtils.isEmpty(standardValue)) {
            return standardValue;
        } else {
            return "";
        }
    }

    /**
     * 销售的目标客户
     *
     * @param data DayMissionInfoResult
     * @return DailyReportBean
     */
    private static DailyReportBean createSalesTargetCustomers(DayMissionInfoResult data) {
        DailyReportBean dailyReportBean = new DailyReportBean(2, data.getNow_norm_type());
        // true only when norm_confirm_flg equals "1"; null or any other value gives false.
        dailyReportBean.setConfirmIndicator("1".equals(data.getNorm_confirm_flg()));
        // Every builder sets the month type equal to the tag that selected it, here 1.
        dailyReportBean.setMonthType(1);
        // The builders for tags 1 to 6 set hasIllustrate; those for 7, 8 and 9 leave it at the
        // bean's default.
        dailyReportBean.setHasIllustrate(true);
        dailyReportBean.setTitle("目标客户");
        dailyReportBean.setMonthStandardName("指标覆盖率");
        dailyReportBean.setMonthCompletedName("实际覆盖率");
        // Standard and completed coverage are copied as strings; no ratio is computed here.
        if (data.getMonthnorm() != null) {
            dailyReportBean.setMonthStandardValue(getValue(data.getMonthnorm().getTarget_doctor_coverage()));
            dailyReportBean.setMonthCompletedValue(getValue(data.getMonthnorm().getTarget_doctor_coverage_complete()));
        }
        if (data.getMonthscore() != null) {
            dailyReportBean.setScoreShowFlag(data.getMonthscore().getScore_show_flg());
            // The sales and manager target builders both read the target_dr score pair.
            dailyReportBean.setScore(data.getMonthscore().getTarget_dr_score());
            dailyReportBean.setFullScore(data.getMonthscore().getTarget_dr_full_score());
        }
        return dailyReportBean;
    }

    /**
     * 销售的重点客户
     *
     * @param data DayMissionInfoResult
     * @return DailyReportBean
     */
    private static DailyReportBean createSalesImportantCustomers(DayMissionInfoResult data) {
        DailyReportBean dailyReportBean = new DailyReportBean(2, data.getNow_norm_type());
        dailyReportBean.setConfirmIndicator("1".equals(data.getNorm_confirm_flg()));
        // Month type 2 also fills the "other" name and value, which the builders for the other
        // types leave unset.
        dailyReportBean.setMonthType(2);
        dailyReportBean.setHasIllustrate(true);
        dailyReportBean.setTitle("重点客户");
        dailyReportBean.setMonthStandardName("频次拜访");
        dailyReportBean.setMonthOtherName("客户数");
        dailyReportBean.setMonthCompletedName("达标数");
        if (data.getMonthnorm() != null) {
            // Visit frequency, customer count and the number of customers reaching the standard
            // come from three separate month norm fields.
            dailyReportBean.setMonthStandardValue(getValue(data.getMonthnorm().getImportent_dr_times()));
            dailyReportBean.setMonthOtherValue(getValue(data.getMonthnorm().getImportent_dr_relation_count()));
            dailyReportBean.setMonthCompletedValue(getValue(data.getMonthnorm().getImportent_dr_count_complete()));
        }
        if (data.getMonthscore() != null) {
            dailyReportBean.setScoreShowFlag(data.getMonthscore().getScore_show_flg());
            // Shares the importent_dr score pair with createManagerImportantCustomers.
            dailyReportBean.setScore(data.getMonthscore().getImportent_dr_score());
            dailyReportBean.setFullScore(data.getMonthscore().getImportent_dr_full_score());
        }
        return dailyReportBean;
    }

    /**
     * 经理的目标客户
     *
     * @param data DayMissionInfoResult
     * @return DailyReportBean
     */
    private static DailyReportBean createManagerTargetCustomers(DayMissionInfoResult data) {
        DailyReportBean dailyReportBean = new DailyReportBean(2, data.getNow_norm_type());
        dailyReportBean.setConfirmIndicator("1".equals(data.getNorm_confirm_flg()));
        // Month type 3 shows a customer count and a visited count, where type 1 shows coverage
        // rates.
        dailyReportBean.setMonthType(3);
        dailyReportBean.setHasIllustrate(true);
        dailyReportBean.setTitle("目标客户");
        dailyReportBean.setMonthStandardName("客户数");
        dailyReportBean.setMonthCompletedName("已拜访数");
        if (data.getMonthnorm() != null) {
            dailyReportBean.setMonthStandardValue(getValue(data.getMonthnorm().getTarget_dr_count()));
            dailyReportBean.setMonthCompletedValue(getValue(data.getMonthnorm().getTarget_dr_count_complete()));
        }
        if (data.getMonthscore() != null) {
            dailyReportBean.setScoreShowFlag(data.getMonthscore().getScore_show_flg());
            dailyReportBean.setScore(data.getMonthscore().getTarget_dr_score());
            dailyReportBean.setFullScore(data.getMonthscore().getTarget_dr_full_score());
        }
        return dailyReportBean;
    }

    /**
     * 经理的重点客户
     *
     * @param data DayMissionInfoResult
     * @return DailyReportBean
     */
    private static DailyReportBean createManagerImportantCustomers(DayMissionInfoResult data) {
        DailyReportBean dailyReportBean = new DailyReportBean(2, data.getNow_norm_type());
        dailyReportBean.setConfirmIndicator("1".equals(data.getNorm_confirm_flg()));
        // Month type 4 reads the importent_dr coverage pair for its values, and its score pair is
        // the one type 2 uses.
        dailyReportBean.setMonthType(4);
        dailyReportBean.setHasIllustrate(true);
        dailyReportBean.setTitle("重点客户");
        dailyReportBean.setMonthStandardName("指标覆盖率");
        dailyReportBean.setMonthCompletedName("实际覆盖率");
        if (data.getMonthnorm() != null) {
            dailyReportBean.setMonthStandardValue(getValue(data.getMonthnorm().getImportent_dr_coverage()));
            dailyReportBean.setMonthCompletedValue(getValue(data.getMonthnorm().getImportent_dr_coverage_complete()));
        }
        if (data.getMonthscore() != null) {
            dailyReportBean.setScoreShowFlag(data.getMonthscore().getScore_show_flg());
            dailyReportBean.setScore(data.getMonthscore().getImportent_dr_score());
            dailyReportBean.setFullScore(data.getMonthscore().getImportent_dr_full_score());
        }
        return dailyReportBean;
    }

    /**
     * 经理的base地重点客户
     *
     * @param data DayMissionInfoResult
     * @return DailyReportBean
     */
    private static DailyReportBean createManagerBaseImportantCustomers(DayMissionInfoResult data) {
        DailyReportBean dailyReportBean = new DailyReportBean(2, data.getNow_norm_type());
        dailyReportBean.setConfirmIndicator("1".equals(data.getNorm_confirm_flg()));
        dailyReportBean.setMonthType(5);
        dailyReportBean.setHasIllustrate(true);
        dailyReportBean.setTitle("base地重点客户");
        dailyReportBean.setMonthStandardName("指标覆盖率");
        dailyReportBean.setMonthCompletedName("实际覆盖率");
        if (data.getMonthnorm() != null) {
            // The subtitle joins the prefix with the province and city names directly, without
            // getValue, and is set only when the month norm is present.
            dailyReportBean.setSubtitle("base地:" + data.getMonthnorm().getProvince_name() + data.getMonthnorm().getCity_name());
            dailyReportBean.setMonthStandardValue(getValue(data.getMonthnorm().getBase_dr_coverage()));
            dailyReportBean.setMonthCompletedValue(getValue(data.getMonthnorm().getBase_dr_coverage_complete()));
        }
        if (data.getMonthscore() != null) {
            dailyReportBean.setScoreShowFlag(data.getMonthscore().getScore_show_flg());
            dailyReportBean.setScore(data.getMonthscore().getBase_dr_score());
            dailyReportBean.setFullScore(data.getMonthscore().getBase_dr_full_score());
        }
        return dailyReportBean;
    }

    /**
     * 经理的非base地重点客户
     *
     * @param data DayMissionInfoResult
     * @return DailyReportBean
     */
    private static DailyReportBean createManagerNonBaseImportantCustomers(DayMissionInfoResult data) {
        DailyReportBean dailyReportBean = new DailyReportBean(2, data.getNow_norm_type());
        dailyReportBean.setConfirmIndicator("1".equals(data.getNorm_confirm_flg()));
        dailyReportBean.setMonthType(6);
        dailyReportBean.setHasIllustrate(true);
        dailyReportBean.setTitle("非base地重点客户");
        dailyReportBean.setMonthStandardName("指标覆盖率");
        dailyReportBean.setMonthCompletedName("实际覆盖率");
        if (data.getMonthnorm() != null) {
            // Same base location subtitle as type 5, while the values and scores come from the
            // notbase fields.
            dailyReportBean.setSubtitle("base地:" + data.getMonthnorm().getProvince_name() + data.getMonthnorm().getCity_name());
            dailyReportBean.setMonthStandardValue(getValue(data.getMonthnorm().getNotbase_dr_coverage()));
            dailyReportBean.setMonthCompletedValue(getValue(data.getMonthnorm().getNotbase_dr_coverage_complete()));
        }
        if (data.getMonthscore() != null) {
            dailyReportBean.setScoreShowFlag(data.getMonthscore().getScore_show_flg());
            dailyReportBean.setScore(data.getMonthscore().getNotbase_dr_score());
            dailyReportBean.setFullScore(data.getMonthscore().getNotbase_dr_full_score());
        }
        return dailyReportBean;
    }

    /**
     * 协访的指标数据
     *
     * @param data DayMissionInfoResult
     * @return DailyReportBean
     */
    private static DailyReportBean createCollaborativeVisits(DayMissionInfoResult data) {
        DailyReportBean dailyReportBean = new DailyReportBean(2, data.getNow_norm_type());
        dailyReportBean.setConfirmIndicator("1".equals(data.getNorm_confirm_flg()));
        dailyReportBean.setMonthType(7);
        dailyReportBean.setTitle("协访");
        dailyReportBean.setMonthStandardName("指标次数");
        dailyReportBean.setMonthCompletedName("已协访次数");
        if (data.getMonthnorm() != null) {
            // Target number of assisted visits against the number completed this month.
            dailyReportBean.setMonthStandardValue(getValue(data.getMonthnorm().getAssist_count()));
            dailyReportBean.setMonthCompletedValue(getValue(data.getMonthnorm().getAssist_count_complete()));
        }
        if (data.getMonthscore() != null) {
            dailyReportBean.setScoreShowFlag(data.getMonthscore().getScore_show_flg());
            dailyReportBean.setScore(data.getMonthscore().getAssist_score());
            dailyReportBean.setFullScore(data.getMonthscore().getAssist_full_score());
        }
        return dailyReportBean;
    }

    /**
     * 计划审阅的指标数据
     *
     * @param data DayMissionInfoResult
     * @return DailyReportBean
     */
    private static DailyReportBean createPlanReview(DayMissionInfoResult data) {
        DailyReportBean dailyReportBean = new DailyReportBean(2, data.getNow_norm_type());
        dailyReportBean.setConfirmIndicator("1".equals(data.getNorm_confirm_flg()));
        dailyReportBean.setMonthType(8);
        dailyReportBean.setTitle("计划审阅");
        dailyReportBean.setMonthStandardName("计划审阅率");
        dailyReportBean.setMonthCompletedName("实际审阅率");
        if (data.getMonthnorm() != null) {
            // Type 8 reads the plan_check coverage pair, the monthly counterpart of the day
            // comment count.
            dailyReportBean.setMonthStandardValue(getValue(data.getMonthnorm().getPlan_check_coverage()));
            dailyReportBean.setMonthCompletedValue(getValue(data.getMonthnorm().getPlan_check_coverage_complete()));
        }
        if (data.getMonthscore() != null) {
            dailyReportBean.setScoreShowFlag(data.getMonthscore().getScore_show_flg());
            dailyReportBean.setScore(data.getMonthscore().getPlan_check_score());
            dailyReportBean.setFullScore(data.getMonthscore().getPlan_check_full_score());
        }
        return dailyReportBean;
    }

    /**
     * 日志填写的指标数据
     *
     * @param data DayMissionInfoResult
     * @return DailyReportBean
     */
    private static DailyReportBean createDailyReportRecord(DayMissionInfoResult data) {
        DailyReportBean dailyReportBean = new DailyReportBean(2, data.getNow_norm_type());
        dailyReportBean.setConfirmIndicator("1".equals(data.getNorm_confirm_flg()));
        dailyReportBean.setMonthType(9);
        dailyReportBean.setTitle("日报填写");
        dailyReportBean.setMonthStandardName("工作天数");
        dailyReportBean.setMonthCompletedName("已填写天数");
        if (data.getMonthnorm() != null) {
            // The standard is the number of workdays from the month norm, and the completed value
            // is the number of reports filled in.
            dailyReportBean.setMonthStandardValue(getValue(data.getMonthnorm().getWorkdays()));
            dailyReportBean.setMonthCompletedValue(getValue(data.getMonthnorm().getDailyreport_count_complete()));
        }
        if (data.getMonthscore() != null) {
            dailyReportBean.setScoreShowFlag(data.getMonthscore().getScore_show_flg());
            dailyReportBean.setScore(data.getMonthscore().getDailyreport_count_score());
            dailyReportBean.setFullScore(data.getMonthscore().getDailyreport_count_full_score());
        }
        return dailyReportBean;
    }
}
