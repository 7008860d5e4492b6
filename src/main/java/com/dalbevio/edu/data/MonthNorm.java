/*
 * Carries one month's set of regional figures: a province and city name plus a series of measures,
 * most stored as a base value and a matching "_complete" value. Every field is a String with a
 * plain getter and setter and no conversion, check or default. An unset field reads back as null,
 * and numeric text must be parsed by the caller. The class computes nothing between a value and
 * its "_complete" partner.
 */
package com.dalbevio.edu.data;

public class MonthNorm {
    private String province_name;
    private String city_name;
    /**
     * Each coverage name has a "_complete" twin holding a separate string; the two are set
     * independently, so nothing keeps them consistent.
     */
    private String base_dr_coverage;
    private String base_dr_coverage_complete;
    private String notbase_dr_coverage;
    private String notbase_dr_coverage_complete;
    private String plan_check_coverage;
    private String plan_check_coverage_complete;
    private String assist_count;
    private String assist_count_complete;
    /**
     * Unlike the pairs around it, dailyreport has only a "_complete" field and no base counterpart
     * here.
     */
    private String dailyreport_count_complete;
    private String importent_dr_coverage;
    private String importent_dr_coverage_complete;
    /**
     * importent_dr_count_complete has no matching importent_dr_count field; the two fields after
     * workdays also stand alone without "_complete" twins.
     */
    private String importent_dr_count_complete;
    /**
     * Held as text like the rest; the setter accepts any string, so parsing it gives no guarantee
     * of a positive number.
     */
    private String workdays;
    private String importent_dr_relation_count;
    private String importent_dr_times;
    /**
     * The four target fields, declared last, form two more value and "_complete" pairs; their
     * accessors appear first in the class, so declaration order and accessor order differ.
     */
    private String target_dr_count;
    private String target_dr_count_complete;
    private String target_doctor_coverage;
    private String target_doctor_coverage_complete;

    /**
     * Returns the field as set, null included; unlike beans that map null to an empty string, this
     * class leaves null handling to its reader.
     */
    public String getTarget_dr_count() {
        return target_dr_count;
    }

    public void setTarget_dr_count(String target_dr_count) {
        this.target_dr_count = target_dr_count;
    }

    public String getTarget_dr_count_complete() {
        return target_dr_count_complete;
    }

    public void setTarget_dr_count_complete(String target_dr_count_complete) {
        this.target_dr_count_complete = target_dr_count_complete;
    }

    public String getTarget_doctor_coverage() {
        return target_doctor_coverage;
    }

    public void setTarget_doctor_coverage(String target_doctor_coverage) {
        this.target_doctor_coverage = target_doctor_coverage;
    }

    public String getTarget_doctor_coverage_complete() {
        return target_doctor_coverage_complete;
    }

    public void setTarget_doctor_coverage_complete(String target_doctor_coverage_complete) {
        this.target_doctor_coverage_complete = target_doctor_coverage_complete;
    }

    public String getImportent_dr_times() {
        return importent_dr_times;
    }

    public void setImportent_dr_times(String importent_dr_times) {
        this.importent_dr_times = importent_dr_times;
    }

    public String getImportent_dr_relation_count() {
        return importent_dr_relation_count;
    }

    public void setImportent_dr_relation_count(String importent_dr_relation_count) {
        this.importent_dr_relation_count = importent_dr_relation_count;
    }

    public String getImportent_dr_count_complete() {
        return importent_dr_count_complete;
    }

    public void setImportent_dr_count_complete(String importent_dr_count_complete) {
        this.importent_dr_count_complete = importent_dr_count_complete;
    }

    public String getImportent_dr_coverage() {
        return importent_dr_coverage;
    }

    public void setImportent_dr_coverage(String importent_dr_coverage) {
        this.importent_dr_coverage = importent_dr_coverage;
    }

    public String getImportent_dr_coverage_complete() {
        return importent_dr_coverage_complete;
    }

    public void setImportent_dr_coverage_complete(String importent_dr_coverage_complete) {
        this.importent_dr_coverage_complete = importent_dr_coverage_complete;
    }

    public String getWorkdays() {
        return workdays;
    }

    public void setWorkdays(String workdays) {
        this.workdays = workdays;
    }

    public String getDailyreport_count_complete() {
        return dailyreport_count_complete;
    }

    public void setDailyreport_count_complete(String dailyreport_count_complete) {
        this.dailyreport_count_complete = dailyreport_count_complete;
    }



    public String getAssist_count() {
        return assist_count;
    }

    public void setAssist_count(String assist_count) {
        this.assist_count = assist_count;
    }

    public String getAssist_count_complete() {
        return assist_count_complete;
    }

    public void setAssist_count_complete(String assist_count_complete) {
        this.assist_count_complete = assist_count_complete;
    }

    public String getPlan_check_coverage() {
        return plan_check_coverage;
    }

    public void setPlan_check_coverage(String plan_check_coverage) {
        this.plan_check_coverage = plan_check_coverage;
    }

    public String getPlan_check_coverage_complete() {
        return plan_check_coverage_complete;
    }

    public void setPlan_check_coverage_complete(String plan_check_coverage_complete) {
        this.plan_check_coverage_complete = plan_check_coverage_complete;
    }

    /**
     * Name fields are plain text with no trimming or validation; an empty string and null are
     * distinct states here.
     */
    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    /**
     * The setter stores the reference given, so passing null clears a value previously set.
     */
    public String getBase_dr_coverage() {
        return base_dr_coverage;
    }

    public void setBase_dr_coverage(String base_dr_coverage) {
        this.base_dr_coverage = base_dr_coverage;
    }

    public String getBase_dr_coverage_complete() {
        return base_dr_coverage_complete;
    }

    public void setBase_dr_coverage_complete(String base_dr_coverage_complete) {
        this.base_dr_coverage_complete = base_dr_coverage_complete;
    }

    public String getNotbase_dr_coverage() {
        return notbase_dr_coverage;
    }

    public void setNotbase_dr_coverage(String notbase_dr_coverage) {
        this.notbase_dr_coverage = notbase_dr_coverage;
    }

    public String getNotbase_dr_coverage_complete() {
        return notbase_dr_coverage_complete;
    }

    public void setNotbase_dr_coverage_complete(String notbase_dr_coverage_complete) {
        this.notbase_dr_coverage_complete = notbase_dr_coverage_complete;
    }
}
