// Part of the CRM server stand-in: the paths of business situation.
package crmserver;

class BusinessApi {
    static void register(CrmServer s) {
    }
}
