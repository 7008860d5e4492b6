/*
 * Plan-list response that adds Plan entries to BaseResult. Each Plan holds its doctor details and
 * the implement flag of each matter. Plan also keeps an itemType set by the client that places it
 * by date relative to today. As an int field, itemType is 0 until setItemType runs.
 */
package com.dalbevio.edu.data;

import java.util.List;

public class VisitPlanResult extends BaseResult {
    private List<Plan> plan;

    public List<Plan> getPlan() {
        return plan;
    }

    public static class Plan {
        private String id;
        private String type;
        private String place_name;
        private List<PlanDetail> plandetail;
        private int itemType;  // 0 past, 1 today, 2 same week, 3 later

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getPlace_name() {
            return place_name;
        }

        public List<PlanDetail> getPlandetail() {
            return plandetail;
        }

        /**
         * A plain getter, not an interface override. It returns whatever setItemType last stored.
         */
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }

    public static class PlanDetail {
        private String doctor_name;
        private List<PlanMatter> planmatter;

        public String getDoctor_name() {
            return doctor_name;
        }

        public List<PlanMatter> getPlanmatter() {
            return planmatter;
        }
    }

    public static class PlanMatter {
        /**
         * The only value read for each matter of a plan detail, kept as a string.
         */
        private String implement_flg;

        public String getImplement_flg() {
            return implement_flg;
        }
    }
}
