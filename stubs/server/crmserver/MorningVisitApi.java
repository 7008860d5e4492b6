// Part of the CRM server stand-in: the paths of morning visits.
package crmserver;

class MorningVisitApi {
    static void register(CrmServer s) {
    }
}
