/*
 * Sends the early-visit calendar requests to the CRM server, one endpoint per static method. Each
 * method fills a fresh HttpBaseParm with named form fields, then passes its args and the caller's
 * okhttp3 Callback to OkHttpUtils.postAsync; the answer comes back only through that Callback.
 * Nothing is kept between calls. The first three methods take user_id from the caller, so they can
 * query any user, while the last two read it from the LoginBean stored in Hawk under "loginbean",
 * which must already be saved.
 */
package com.dalbevio.edu.okhttp.earlyvisit;

import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.okhttp.OkHttpUtils;
import com.dalbevio.edu.questionnaire.HttpBaseParm;

import okhttp3.Callback;

public class EarlyVisitConfig {

    /**
     * 获取早拜访列表
     *
     * @param user_id
     * @param year
     * @param month
     * @param callback
     */
    public static void getMorningVisitMonthInfo(String user_id, String year, String month, Callback callback) {
        // A local parameter holder per call keeps the fields of one request out of the next, so
        // concurrent calls don't share state.
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("user_id", user_id);
        httpBaseParm.add("year", year);
        httpBaseParm.add("month", month);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getMorningVisitMonthInfo", httpBaseParm.getArgs(), callback);
    }

    /**
     * 某天详情
     *
     * @param user_id
     * @param date
     * @param callback
     */
    public static void getDayPlaceVisitDetail(String user_id, String date, Callback callback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("user_id", user_id);
        httpBaseParm.add("date", date);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getDayPlaceVisitDetail", httpBaseParm.getArgs(), callback);
    }

    /**
     * 当日简报
     *
     * @param user_id
     * @param date
     * @param callback
     */
    public static void getDayTripInfo(String user_id, String date, Callback callback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("user_id", user_id);
        httpBaseParm.add("date", date);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getDayTripInfo", httpBaseParm.getArgs(), callback);
    }


    /**
     * 业务经理获取下属日历
     *
     * @param year
     * @param month
     * @param callback
     */
    public static void getSalesManMorningVisitMonthInfo(String year, String month, Callback callback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        // The manager's own id comes from the stored login rather than a parameter, so this call
        // always asks on behalf of whoever is logged in.
        httpBaseParm.add("user_id", ((LoginBean) Hawk.get("loginbean")).getId());
        httpBaseParm.add("year", year);
        httpBaseParm.add("month", month);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getSalesManMorningVisitMonthInfo", httpBaseParm.getArgs(), callback);
    }


    /**
     * 获取默认早拜访页面数据
     *
     * @param year
     * @param month
     * @param callback
     */
    public static void getMorningVisitDefaultPage(String year, String month, Callback callback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        // Same stored-login lookup as the subordinate calendar; a missing "loginbean" entry leaves
        // nothing to call getId() on.
        httpBaseParm.add("user_id", ((LoginBean) Hawk.get("loginbean")).getId());
        httpBaseParm.add("year", year);
        httpBaseParm.add("month", month);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getMorningVisitDefaultPage", httpBaseParm.getArgs(), callback);
    }
}
