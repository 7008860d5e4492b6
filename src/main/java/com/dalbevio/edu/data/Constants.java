/*
 * Gathers string keys, file names, menu codes and int option codes used across the app; every
 * member is static final, so the class holds no state.
 */
package com.dalbevio.edu.data;

/**
 * 缓存常量定义
 */
public class Constants {
    public final static String ACT_ID = "CINKATE";
    public final static String LATITUDE = "Latitude";// LATITUDE
    public final static String LONGITUDE = "longitude";// LONGITUDE
    /**
     * Key strings: changing the text of one changes what every reader of the constant looks up, so
     * values saved under the old text no longer match.
     */
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String LOGINBEAN = "loginbean";
    public static final String APP_INFO = "AppInfo";
    public static final String FILE_BASE = "FileBaseUrl";
    public static final String MATTERS = "matters";// 定义第一次进入APP未读消息总量
    /**
     * These two are file names rather than keys.
     */
    public final static String CITYLEVEL1 = "province.txt";
    public final static String CITYLEVEL2 = "city.txt";
    public static final String REVIEW_GROUP = "reviewGroup";//活动审查用户组
    public static final String DATA_SYSTEM = "system_date";//系统日期
    public static final String OPERATOR = "operator";
    public static final String MANAGEFLAG = "manage";
    /**
     * Menu1 to Menu8 hold their own digit as text, but Menu9 holds "99", so compare by value, not
     * by the number in the name.
     */
    public static final String Menu1 = "1";//推广信息新增    计划录入        推广活动记录新增    推广信息登记
    public static final String Menu2 = "2";//天业之巅        销售目标        推广活动记录新增    推广信息登记
    public static final String Menu3 = "3";//云销商宝        重点医生        推广活动记录编辑    推广信息登记
    public static final String Menu4 = "4";//             新客户开发        重点医生        推广活动记录编辑
    public static final String Menu5 = "5";//             科室渗透        新客户开发        推广活动记录申请
    public static final String Menu6 = "6";//             抗乳腺癌日        科室渗透        推广活动记录申请
    public static final String Menu7 = "7";//                        销售竞赛        协访申请
    public static final String Menu8 = "8";//                    销售之巅        日进度明细
    public static final String Menu9 = "99";//                省区经理指标

    public static final String ISHOSADD = "isaddhos";//新客户开发
    public final static String desKey = "DES_KEY_PLACEHOLDER";
    public final static String secret_key = "SECRET_KEY_PLACEHOLDER";
    public static final String MESSAGE_COUNT_DELAY_TIME = "message_count_delay_time";
    /**
     * The option codes are 0, 1 and 2; OPTION_TYPE_OTHER takes 0, which is also the default of an
     * unset int field.
     */
    public static final int OPTION_TYPE_OTHER = 0;
    public static final int OPTION_TYPE_HOSPITAL = 1;
    public static final int OPTION_TYPE_PHARMACY = 2;
}
