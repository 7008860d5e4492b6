// Part of the CRM server stand-in: the paths of training materials, task notices, signatures.
package crmserver;

class TaskApi {
    static void register(CrmServer s) {
    }
}
