// Part of the CRM server stand-in: the paths of patients (SSDM).
package crmserver;

class SsdmApi {
    static void register(CrmServer s) {
    }
}
