/*
 * Holds one user's monthly visit summary as Serializable strings, with getters only and no
 * constructor. The fields stay null unless something outside the class fills them.
 */
package com.dalbevio.edu.data;

import java.io.Serializable;

public class SalesManMorningVisitMonthInfoEntity implements Serializable {

    private String user_id;
    private String usergroup_name;
    private String user_name;
    /**
     * Day counts and coverage are kept as text, so callers must parse them before doing any
     * arithmetic.
     */
    private String plan_visit_days;
    private String plan_visit_days_complete;
    private String visit_coverage_complete;

    public String getUser_id() {
        return user_id;
    }

    public String getUsergroup_name() {
        return usergroup_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPlan_visit_days() {
        return plan_visit_days;
    }

    public String getPlan_visit_days_complete() {
        return plan_visit_days_complete;
    }

    public String getVisit_coverage_complete() {
        return visit_coverage_complete;
    }

}
