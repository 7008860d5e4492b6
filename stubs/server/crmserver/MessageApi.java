// Part of the CRM server stand-in: the paths of messages.
package crmserver;

class MessageApi {
    static void register(CrmServer s) {
    }
}
