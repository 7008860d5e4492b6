/*
 * A BaseResult carrying a list of VisitPlanResult.Plan, shaped like ImplementPlan.
 */
package com.dalbevio.edu.data;

import java.util.List;

// getPlanDrawupList
public class DrawuPlan extends BaseResult {
    private List<VisitPlanResult.Plan> plan;

    public List<VisitPlanResult.Plan> getPlan() {
        return plan;
    }
}
