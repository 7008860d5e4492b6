// Part of the CRM server stand-in: the paths of reports.
package crmserver;

class ReportApi {
    static void register(CrmServer s) {
    }
}
