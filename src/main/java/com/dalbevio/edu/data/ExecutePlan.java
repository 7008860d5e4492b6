/*
 * Builds the nested payload of an executed plan: a PlanDetail holds PlanMatter entries, each
 * PlanMatter holds PlanQuestion entries, and each PlanQuestion holds PlanAnswer entries. The outer
 * class has no fields and serves only as a namespace. Lists are stored and returned as given, not
 * copied. A list set on a parent can therefore still be filled afterwards, and the parent sees the
 * later additions.
 */
package com.dalbevio.edu.data;

import java.util.List;

// the executed plan details sent by VisitPlanConfig.executePlan
public class ExecutePlan {
    /**
     * Mostly write-only. Apart from id and planmatter, its fields have setters but no getters, so
     * the client fills them and never reads them back.
     */
    public static class PlanDetail {
        private String id;
        private String doctor_id;
        private String doctor_name;
        private String content;
        private String innovation;
        private String report;
        private String medicine;
        /**
         * Null until setPlanmatter is called; no empty list is created for it.
         */
        private List<PlanMatter> planmatter;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setInnovation(String innovation) {
            this.innovation = innovation;
        }

        public void setReport(String report) {
            this.report = report;
        }

        public void setMedicine(String medicine) {
            this.medicine = medicine;
        }

        public List<PlanMatter> getPlanmatter() {
            return planmatter;
        }

        public void setPlanmatter(List<PlanMatter> planmatter) {
            this.planmatter = planmatter;
        }
    }

    /**
     * One matter of the plan, named by matter_code, with implement_flg and a free remark, all
     * strings that nothing here checks.
     */
    public static class PlanMatter {
        private String id;
        private String matter_code;
        private String implement_flg;
        private String remark;
        /**
         * Like planmatter above, null until set.
         */
        private List<PlanQuestion> planquestion;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMatter_code() {
            return matter_code;
        }

        public void setMatter_code(String matter_code) {
            this.matter_code = matter_code;
        }

        public String getImplement_flg() {
            return implement_flg;
        }

        public void setImplement_flg(String implement_flg) {
            this.implement_flg = implement_flg;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<PlanQuestion> getPlanquestion() {
            return planquestion;
        }

        public void setPlanquestion(List<PlanQuestion> planquestion) {
            this.planquestion = planquestion;
        }
    }

    /**
     * Ties its answers to one question through matter_question_id.
     */
    public static class PlanQuestion {
        private String matter_question_id;
        private List<PlanAnswer> plananswer;

        public String getMatter_question_id() {
            return matter_question_id;
        }

        public void setMatter_question_id(String matter_question_id) {
            this.matter_question_id = matter_question_id;
        }

        public List<PlanAnswer> getPlananswer() {
            return plananswer;
        }

        public void setPlananswer(List<PlanAnswer> plananswer) {
            this.plananswer = plananswer;
        }
    }

    /**
     * One answer given as a matter_option_id and an answer string, both settable and readable.
     */
    public static class PlanAnswer {
        private String matter_option_id;
        private String answer;

        public String getMatter_option_id() {
            return matter_option_id;
        }

        public void setMatter_option_id(String matter_option_id) {
            this.matter_option_id = matter_option_id;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
