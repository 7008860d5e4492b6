// Part of the CRM server stand-in: the paths of visit, other and pharmacy plans.
package crmserver;

class PlanApi {
    static void register(CrmServer s) {
    }
}
