/*
 * Describes one selectable norm type by id and name with a chosen flag, plus a set of tip strings
 * read through getters only. The static constants are String ids, so matching an id against them
 * needs equals rather than ==.
 */
package com.dalbevio.edu.data;

public class NormTypeBean {
    /**
     * The ids run "0" to "4" and then "6"; no constant holds "5".
     */
    public static final String NONE = "0";
    // 客代标准
    public static final String ARH_SALES = "1";
    /**
     * These two ids share the first group's comment; the second group starts at AR_SALES.
     */
    public static final String ARH_AREA_MANAGER = "2";
    public static final String ARH_REGIONAL_MANAGER = "3";
    // 医系标准
    public static final String AR_SALES = "4";
    public static final String AR_REGIONAL_MANAGER = "6";

    private String id;
    private String name;
    /**
     * isChoose starts false for each new instance and changes only through setChoose, so a list of
     * types shows none chosen until a caller sets one.
     */
    private boolean isChoose;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    /**
     * The tip fields have no setters here; each getter returns the stored string, null when it was
     * never filled.
     */
    private String arh_sales_man_importent_dr_tips;

    public String getArh_sales_man_importent_dr_tips() {
        return arh_sales_man_importent_dr_tips;
    }

    private String arh_sales_man_target_dr_tips;

    public String getArh_sales_man_target_dr_tips() {
        return arh_sales_man_target_dr_tips;
    }

    private String arh_sales_man_doctor_tips;

    public String getArh_sales_man_doctor_tips() {
        return arh_sales_man_doctor_tips;
    }

    private String arh_area_mananer_target_dr_tips;

    public String getArh_area_mananer_target_dr_tips() {
        return arh_area_mananer_target_dr_tips;
    }

    private String arh_area_mananer_importent_dr_tips;

    public String getArh_area_mananer_importent_dr_tips() {
        return arh_area_mananer_importent_dr_tips;
    }

    /**
     * Field names keep the "mananer" spelling; any code matching on field names must use it as
     * written.
     */
    private String arh_area_group_mananer_target_dr_tips;

    public String getArh_area_group_mananer_target_dr_tips() {
        return arh_area_group_mananer_target_dr_tips;
    }

    private String arh_area_group_mananer_base_dr_tips;

    public String getArh_area_group_mananer_base_dr_tips() {
        return arh_area_group_mananer_base_dr_tips;
    }

    private String arh_area_group_mananer_notbase_dr_tips;

    public String getArh_area_group_mananer_notbase_dr_tips() {
        return arh_area_group_mananer_notbase_dr_tips;
    }

    private String ar_sales_man_target_dr_tips;

    public String getAr_sales_man_target_dr_tips() {
        return ar_sales_man_target_dr_tips;
    }

    private String ar_sales_man_doctor_tips;

    public String getAr_sales_man_doctor_tips() {
        return ar_sales_man_doctor_tips;
    }

    private String ar_area_group_mananer_target_dr_tips;

    public String getAr_area_group_mananer_target_dr_tips() {
        return ar_area_group_mananer_target_dr_tips;
    }
}
