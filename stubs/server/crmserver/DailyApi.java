// Part of the CRM server stand-in: the paths of daily tasks (issue: calendar, indicators, daily report).
package crmserver;

class DailyApi {
    static void register(CrmServer s) {
    }
}
