// Part of the CRM server stand-in: the paths of questionnaires.
package crmserver;

class QuestionnaireApi {
    static void register(CrmServer s) {
    }
}
