// Part of the CRM server stand-in: the paths of schedule review.
package crmserver;

class ReviewApi {
    static void register(CrmServer s) {
    }
}
