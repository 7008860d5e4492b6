/*
 * A BaseResult that adds a list of VisitPlanResult.Plan entries, readable through getPlan.
 */
package com.dalbevio.edu.data;

import java.util.List;

// getPlanImplementList
public class ImplementPlan extends BaseResult {
    private List<VisitPlanResult.Plan> plan;

    public List<VisitPlanResult.Plan> getPlan() {
        return plan;
    }
}
