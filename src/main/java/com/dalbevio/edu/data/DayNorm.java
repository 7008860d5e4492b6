/*
 * Holds four day targets, each as a plain count and a _complete counterpart: doctors, hospitals,
 * plan checks and work time. All eight are strings with getters and setters; DayMissionInfoResult
 * holds one as its daynorm.
 */
package com.dalbevio.edu.data;

public class DayNorm {
    /**
     * Pairs are kept in separate fields, so progress such as 3 of 5 doctors needs
     * doctor_count_complete "3" and doctor_count "5" both parsed.
     */
    private String doctor_count;

    private String doctor_count_complete;

    private String hospital_count;

    private String hospital_count_complete;

    private String plan_check_count;

    private String plan_check_count_complete;

    /**
     * Work time is text like the counts; this class fixes no unit for it.
     */
    private String work_time;

    private String work_time_complete;

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public String getWork_time_complete() {
        return work_time_complete;
    }

    public void setWork_time_complete(String work_time_complete) {
        this.work_time_complete = work_time_complete;
    }

    public String getDoctor_count() {
        return doctor_count;
    }

    public void setDoctor_count(String doctor_count) {
        this.doctor_count = doctor_count;
    }

    public String getDoctor_count_complete() {
        return doctor_count_complete;
    }

    public void setDoctor_count_complete(String doctor_count_complete) {
        this.doctor_count_complete = doctor_count_complete;
    }

    public String getHospital_count() {
        return hospital_count;
    }

    public void setHospital_count(String hospital_count) {
        this.hospital_count = hospital_count;
    }

    public String getHospital_count_complete() {
        return hospital_count_complete;
    }

    public void setHospital_count_complete(String hospital_count_complete) {
        this.hospital_count_complete = hospital_count_complete;
    }

    public String getPlan_check_count() {
        return plan_check_count;
    }

    public void setPlan_check_count(String plan_check_count) {
        this.plan_check_count = plan_check_count;
    }

    public String getPlan_check_count_complete() {
        return plan_check_count_complete;
    }

    /**
     * Every setter here stores its argument unchecked, so null or non-numeric text passes through.
     */
    public void setPlan_check_count_complete(
            String plan_check_count_complete) {
        this.plan_check_count_complete = plan_check_count_complete;
    }
}
