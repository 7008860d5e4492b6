/*
 * Posts the review-agenda queries to the CRM server: one looks up the users under a user group,
 * and the other two fetch plan records for a given user and date. Every method builds a fresh
 * HttpBaseParm, adds only the caller's arguments and calls OkHttpUtils.postAsync. None reads the
 * stored login, so the caller chooses whose data is requested, and the response goes to the
 * okhttp3 Callback.
 */
package com.dalbevio.edu.okhttp.review_agenda;

import com.dalbevio.edu.okhttp.OkHttpUtils;
import com.dalbevio.edu.questionnaire.HttpBaseParm;

import okhttp3.Callback;

public class ReviewAgendaConfig {

    /**
     * 获取业务经理与其下属（客户经理）关系
     *
     * @param usergroup_id 组Id
     * @param callback
     */
    public static void getUserList8UsergroupId(String usergroup_id, Callback callback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("usergroup_id", usergroup_id);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getUserList8UsergroupId", httpBaseParm.getArgs(), callback);
    }

    /**
     * 客户经理日历中  点击获取相应数据
     *
     * @param user_id  用户id
     * @param date     日历时间
     * @param callback
     */
    public static void getPlanDrawupList(String user_id, String date, Callback callback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("user_id", user_id);
        httpBaseParm.add("date", date);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getPlanDrawupList", httpBaseParm.getArgs(), callback);
    }

    /**
     * 获取原计划完成状况列表
     *
     * @param user_id 用户id
     * @param date    时间
     * @param callback
     */
    public static void getPlanImplementList(String user_id, String date, Callback callback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("user_id", user_id);
        httpBaseParm.add("date", date);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getPlanImplementList", httpBaseParm.getArgs(), callback);
    }
}
