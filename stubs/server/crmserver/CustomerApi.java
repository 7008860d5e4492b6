// Part of the CRM server stand-in: the paths of customer management: doctors and hospitals.
package crmserver;

class CustomerApi {
    static void register(CrmServer s) {
    }
}
