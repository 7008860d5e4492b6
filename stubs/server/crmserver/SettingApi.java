// Part of the CRM server stand-in: the paths of settings, WeChat sign-in stand-in.
package crmserver;

class SettingApi {
    static void register(CrmServer s) {
    }
}
