/*
 * Holds one row of indicator data for a daily report, either a day or a month indicator as set by
 * indicatorType. One set of fields holds standard/completed string pairs for working hours,
 * hospital visits, customer visits and comments; the members marked for month use hold a title,
 * subtitle, monthType and three name/value pairs. Beside these sit a report state code, score
 * strings and display flags. Every field is a plain value with a getter and setter, so nothing
 * keeps the fields consistent with the chosen type; callers must set the ones their type needs.
 */
package com.dalbevio.edu.data;

/**
 * 日志实体类
 */
public class DailyReportBean {

    /**
     * Expected to equal INDICATOR_TYPE_DAY (1) or INDICATOR_TYPE_MONTH (2); the no-argument
     * constructor leaves it 0, which matches neither.
     */
    private int indicatorType;// 指标类型

    private String normTypeId;// 月数据表ID

    private String title;

    private String subtitle;

    /**
     * The MONTH_TYPE_ constants run from 1 to 9, so an unset value of 0 matches none of them.
     */
    private int monthType;// 月指标类型

    /**
     * Month figures come as three name/value string pairs, standard, completed and other, and each
     * half is set on its own.
     */
    private String monthStandardName;

    private String monthStandardValue;

    private String monthCompletedName;

    private String monthCompletedValue;

    private String monthOtherName;

    private String monthOtherValue;

    /**
     * Day figures come as standard/completed string pairs; showing progress such as 3 of 5 means
     * parsing both halves, "3" and "5", first.
     */
    private String visitHosptalStandardValue;

    private String visitHosptalCompletedValue;

    private String visitCustomersStandardValue;

    private String visitCustomersCompletedValue;

    private String commentStandardValue;

    private String commentCompletedValue;

    private String workingHoursStandardValue;

    private String workingHoursCompletedValue;

    /**
     * Both scores are text, so 8 out of 10 is held as score "8" and fullScore "10".
     */
    private String fullScore;

    private String score;

    /**
     * Defaults to false; its accessors are setConfirmIndicator and isConfirmIndicator.
     */
    private boolean isConfirmIndicator;//确认指标用于筛选

    /**
     * A new bean starts at 0, which equals DAILY_REPORT_STATES_NONE, so it reads as having no
     * report until set.
     */
    private int dailyReportStates;// 日志状态

    private boolean hasIllustrate;//月指标  用于判断是否展示注解图片

    /**
     * A String rather than a boolean, so null, empty and any other text are all possible and the
     * caller decides which means shown.
     */
    private String scoreShowFlag; //评分是否展示
    
    /**
     * 月指标
     *
     * @param indicatorType 指标类型
     * @param normTypeId    月数据表ID
     */
    public DailyReportBean(int indicatorType, String normTypeId) {
        // Only the type and table ID are set; every other field stays null, 0 or false until its
        // setter runs.
        this.indicatorType = indicatorType;
        this.normTypeId = normTypeId;
    }

    /**
     * Leaves indicatorType at 0, so set it before the row counts as either a day or a month
     * indicator.
     */
    public DailyReportBean() {

    }

    public int getIndicatorType() {
        return indicatorType;
    }

    /**
     * Accepts any int; nothing checks it against INDICATOR_TYPE_DAY or INDICATOR_TYPE_MONTH.
     */
    public void setIndicatorType(int indicatorType) {
        this.indicatorType = indicatorType;
    }

    public String getNormTypeId() {
        return normTypeId;
    }

    /**
     * Overwrites the ID passed to the two-argument constructor.
     */
    public void setNormTypeId(String normTypeId) {
        this.normTypeId = normTypeId;
    }


    /**
     * Named isHasIllustrate because the boolean field is hasIllustrate.
     */
    public boolean isHasIllustrate() {
        return hasIllustrate;
    }

    public void setHasIllustrate(boolean hasIllustrate) {
        this.hasIllustrate = hasIllustrate;
    }

    public int getDailyReportStates() {
        return dailyReportStates;
    }

    /**
     * Accepts any int; values outside 0 to 3 match none of the state constants below.
     */
    public void setDailyReportStates(int dailyReportStates) {
        this.dailyReportStates = dailyReportStates;
    }

    /**
     * 日指标类型
     */
    public static final int INDICATOR_TYPE_DAY = 1;

    /**
     * 月指标类型
     */
    public static final int INDICATOR_TYPE_MONTH = 2;

    public static final int DAILY_REPORT_STATES_NONE = 0;// 无日志

    public static final int DAILY_REPORT_STATES_ADD = 1;// 新增

    public static final int DAILY_REPORT_STATES_MODIFY = 2;// 修改

    public static final int DAILY_REPORT_STATES_CHECK = 3;// 审核

    /**
     * 工作时间
     */
    public String getWorkingHoursStandardValue() {
        return workingHoursStandardValue;
    }

    public void setWorkingHoursStandardValue(String workingHoursStandardValue) {
        this.workingHoursStandardValue = workingHoursStandardValue;
    }

    public String getWorkingHoursCompletedValue() {
        return workingHoursCompletedValue;
    }

    public void setWorkingHoursCompletedValue(String workingHoursCompletedValue) {
        this.workingHoursCompletedValue = workingHoursCompletedValue;
    }

    /**
     * 拜访医院
     */
    public String getVisitHosptalStandardValue() {
        return visitHosptalStandardValue;
    }

    public void setVisitHosptalStandardValue(String visitHosptalStandardValue) {
        this.visitHosptalStandardValue = visitHosptalStandardValue;
    }

    public String getVisitHosptalCompletedValue() {
        return visitHosptalCompletedValue;
    }

    public void setVisitHosptalCompletedValue(String visitHosptalCompletedValue) {
        this.visitHosptalCompletedValue = visitHosptalCompletedValue;
    }


    /**
     * 拜访客户数
     */

    public String getVisitCustomersStandardValue() {
        return visitCustomersStandardValue;
    }

    public void setVisitCustomersStandardValue(String visitCustomersStandardValue) {
        this.visitCustomersStandardValue = visitCustomersStandardValue;
    }

    public String getVisitCustomersCompletedValue() {
        return visitCustomersCompletedValue;
    }

    public void setVisitCustomersCompletedValue(String visitCustomersCompletedValue) {
        this.visitCustomersCompletedValue = visitCustomersCompletedValue;
    }


    /**
     * 点评篇数
     */
    public String getCommentStandardValue() {
        return commentStandardValue;
    }

    public void setCommentStandardValue(String commentStandardValue) {
        this.commentStandardValue = commentStandardValue;
    }

    public String getCommentCompletedValue() {
        return commentCompletedValue;
    }

    public void setCommentCompletedValue(String commentCompletedValue) {
        this.commentCompletedValue = commentCompletedValue;
    }

    //以下为月指标使用
    public int getMonthType() {
        return monthType;
    }

    /**
     * Accepts any int without checking it against the MONTH_TYPE_ constants.
     */
    public void setMonthType(int monthType) {
        this.monthType = monthType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getMonthStandardValue() {
        return monthStandardValue;
    }

    public void setMonthStandardValue(String monthStandardValue) {
        this.monthStandardValue = monthStandardValue;
    }

    public String getMonthCompletedValue() {
        return monthCompletedValue;
    }

    public void setMonthCompletedValue(String monthCompletedValue) {
        this.monthCompletedValue = monthCompletedValue;
    }

    public String getMonthStandardName() {
        return monthStandardName;
    }

    public void setMonthStandardName(String monthStandardName) {
        this.monthStandardName = monthStandardName;
    }

    public String getMonthCompletedName() {
        return monthCompletedName;
    }

    public void setMonthCompletedName(String monthCompletedName) {
        this.monthCompletedName = monthCompletedName;
    }

    public String getMonthOtherName() {
        return monthOtherName;
    }

    public void setMonthOtherName(String monthOtherName) {
        this.monthOtherName = monthOtherName;
    }

    public String getMonthOtherValue() {
        return monthOtherValue;
    }

    public void setMonthOtherValue(String monthOtherValue) {
        this.monthOtherValue = monthOtherValue;
    }

    /**
     * The nine month types use consecutive values 1 to 9, each distinct, so one monthType matches
     * at most one of them.
     */
    public static final int MONTH_TYPE_SALES_TARGET_CUSTOMERS = 1;// 销售管理员总目标客户数

    public static final int MONTH_TYPE_SALES_IMPORTANT_CUSTOMERS = 2;// 销售管理员总重点客户数

    public static final int MONTH_TYPE_MANAGER_TARGET_CUSTOMERS = 3;// 省区经理管理的员工目标客户数

    public static final int MONTH_TYPE_MANAGER_IMPORTANT_CUSTOMERS = 4;// 省区经理管理的员工重点客户数

    public static final int MONTH_TYPE_BASE_IMPORTANT_CUSTOMERS = 5;// 各基地地区经理医药代表管理的重点客户数
    public static final int MONTH_TYPE_NON_BASE_IMPORTANT_CUSTOMERS = 6;// 非基地地区经理、CHO管理的重点客户数
    public static final int MONTH_TYPE_COLLABORATIVE_VISITS = 7;// 协访数
    public static final int MONTH_TYPE_PLAN_REVIEW = 8;// 计划点评篇数
    public static final int MONTH_TYPE_DAILY_REPORT_RECORD = 9;// 日志备案填写

    /**
     * 设置指标确认标志为
     */
    public void setConfirmIndicator(boolean isConfirmIndicator) {
        // Stores the flag as given; no other field changes with it.
        this.isConfirmIndicator = isConfirmIndicator;
    }

    /**
     * 获取指标确认标志
     */
    public boolean isConfirmIndicator() {
        return isConfirmIndicator;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Returns the stored text or null if never set; no default full score is supplied.
     */
    public String getFullScore() {
        return fullScore;

    }

    public void setFullScore(String fullScore) {
        this.fullScore = fullScore;
    }

    public String getScoreShowFlag() {
        return scoreShowFlag;
    }

    /**
     * Stored as given; the text is not checked or converted to a boolean.
     */
    public void setScoreShowFlag(String scoreShowFlag) {
        this.scoreShowFlag = scoreShowFlag;
    }
}
