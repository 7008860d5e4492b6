/*
 * Mutable plan body holding the user, date, place and type, plus one PlanDetail per doctor. Each
 * PlanDetail lists the PlanMatter codes chosen for that doctor. Every top-level field has both a
 * getter and a setter, so the object can be built step by step and then sent.
 */
package com.dalbevio.edu.data;

import java.util.List;

// a plan as sent by addPlan and modifyPlan
public class VisitPlan {
    private String user_id;
    private String date;
    private String place_id;
    private String place_name;
    private String type;
    private List<PlanDetail> plandetail;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPlace_id() {
        return place_id;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }

    public String getPlace_name() {
        return place_name;
    }

    public void setPlace_name(String place_name) {
        this.place_name = place_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<PlanDetail> getPlandetail() {
        return plandetail;
    }

    public void setPlandetail(List<PlanDetail> plandetail) {
        this.plandetail = plandetail;
    }

    /**
     * One doctor's part of the plan: a doctor id, free-text content and the matters to cover.
     */
    public static class PlanDetail {
        private String doctor_id;
        private String content;
        private List<PlanMatter> planmatter;

        public String getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        /**
         * content has no getter; it is only written before the plan is sent.
         */
        public void setContent(String content) {
            this.content = content;
        }

        public List<PlanMatter> getPlanmatter() {
            return planmatter;
        }

        public void setPlanmatter(List<PlanMatter> planmatter) {
            this.planmatter = planmatter;
        }
    }

    /**
     * Carries only a matter code. The name and questions stay in VisitMatterResult.Matter, whose
     * code field holds the same kind of value.
     */
    public static class PlanMatter {
        private String matter_code;

        public String getMatter_code() {
            return matter_code;
        }

        public void setMatter_code(String matter_code) {
            this.matter_code = matter_code;
        }
    }
}
