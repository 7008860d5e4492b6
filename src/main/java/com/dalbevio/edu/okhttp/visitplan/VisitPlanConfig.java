/*
 * Wraps the visit-plan server calls: listing, adding, changing and deleting plans, sign-in and
 * sign-out, plan checks and execution, and lookups of doctors, hospitals, stores and tags. Each
 * method builds a new HttpBaseParm, adds its fields and posts them asynchronously through
 * OkHttpUtils, and results go only to the caller's Callback. Several methods read the LoginBean
 * stored in Hawk under "loginbean" and use its groups, so that login state must be saved first.
 * Fields that hold lists are sent as JSON strings made by Gson.
 */
package com.dalbevio.edu.okhttp.visitplan;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.data.VisitPlan;
import com.dalbevio.edu.okhttp.OkHttpUtils;
import com.dalbevio.edu.questionnaire.HttpBaseParm;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Callback;

public class VisitPlanConfig {

    /**
     * 获取计划列表
     */
    public static void getReportTypeList(String date, Callback callBack) {
        HttpBaseParm parm = new HttpBaseParm();
        String url = "https://crm.sample.example/CrmAPI/V2/getPlanList";
        parm.add("date", date);
        // Falls back to an empty string when no operator is stored.
        parm.add("user_id", Hawk.get("operator", ""));
        OkHttpUtils.postAsync(url, parm.getArgs(), callBack);
    }

    public static void getMatterList(Callback callBack) {
        String url = "https://crm.sample.example/CrmAPI/V2/getMatterList";
        OkHttpUtils.postAsync(url, new HttpBaseParm().getArgs(), callBack);
    }

    public static void getDoctorList(Callback callBack) {
        String url = "https://crm.sample.example/CrmAPI/V2/getDoctorList";
        HttpBaseParm parm = new HttpBaseParm();
        // The cast is unchecked. If no login bean was stored, Hawk.get yields null and the getId
        // call below throws.
        LoginBean loginBean = (LoginBean) Hawk.get("loginbean");
        //跟医院医生绑定的usernrgroup_id
        parm.add("user_id", loginBean.getId());
        List<LoginBean.UsergroupBean> usergroup = loginBean.getUsergroup("1");
        // Uses only the first group returned by getUsergroup("1"). That list needs at least one
        // entry, or get(0) throws.
        String usergroup_id = usergroup.get(0).getId();
        parm.add("usergroup_id", usergroup_id);
        OkHttpUtils.postAsync(url, parm.getArgs(), callBack);
    }

    public static void getDoctorListForFilter(Callback callBack) {
        String url = "https://crm.sample.example/CrmAPI/V2/getDoctorList4Filter";
        HttpBaseParm parm = new HttpBaseParm();
        LoginBean loginBean = (LoginBean) Hawk.get("loginbean");
        // Sends only the user's id. getDoctorListForAll posts to the same endpoint with group ids
        // instead.
        parm.add("user_id", loginBean.getId());
        OkHttpUtils.postAsync(url, parm.getArgs(), callBack);
    }


    public static void getDoctorListForAll(Callback callBack) {
        // Same endpoint as getDoctorListForFilter, but this request carries usergroup_id built
        // from every group of the first authority entry, and adds no user_id here.
        String url = "https://crm.sample.example/CrmAPI/V2/getDoctorList4Filter";
        HttpBaseParm parm = new HttpBaseParm();
        LoginBean loginBean = (LoginBean) Hawk.get("loginbean");
        List<LoginBean.Authority> authority = loginBean.getAuthority();
        // The authority list must be non-empty, or get(0) throws.
        LoginBean.Authority bean = authority.get(0);
        List<LoginBean.UsergroupBean> usergroupBeans = bean.getUsergroup();
        List<String> strings = new ArrayList<>();
        for (LoginBean.UsergroupBean usergroupBean : usergroupBeans) {
            strings.add(usergroupBean.getId());
        }
        Gson gson = new Gson();
        // Gson writes the ids as a JSON array of strings: groups with ids "3" and "7" give
        // ["3","7"].
        String json = gson.toJson(strings);

        parm.add("usergroup_id", json);
        OkHttpUtils.postAsync(url, parm.getArgs(), callBack);
    }

    /**
     * Builds a bracketed, comma-separated id list without quotes. For ids 3 and 7 the loop yields
     * "[3,7,", and removing the last character gives "[3,7]".
     */
    private static String getGroupId(List<LoginBean.UsergroupBean> usergroup) {
        StringBuilder builder = new StringBuilder();

        builder.append("[");
        for (LoginBean.UsergroupBean u : usergroup) {
            builder.append(u.getId()).append(",");
        }
        builder.deleteCharAt(builder.length() - 1);
        builder.append("]");
        return builder.toString();
    }

    /**
     * 新预定
     */
    public static void addPlan(VisitPlan visitPlan, Callback callBack) {
        HttpBaseParm parm = new HttpBaseParm();
        String url = "https://crm.sample.example/CrmAPI/V2/addPlan";
        parm.add("user_id", visitPlan.getUser_id());
        parm.add("date", visitPlan.getDate());
        parm.add("place_id", visitPlan.getPlace_id());
        parm.add("place_name", visitPlan.getPlace_name());
        parm.add("type", visitPlan.getType());
        Gson gson = new Gson();
        // The detail list becomes one JSON string field, while the other plan fields go as plain
        // values.
        String s = gson.toJson(visitPlan.getPlandetail());
        parm.add("plandetail", s);
        OkHttpUtils.postAsync(url, parm.getArgs(), callBack);
    }

    public static void getHospitalList(Callback callBack) {
        String url = "https://crm.sample.example/CrmAPI/V2/getHospitalList4Filter";
        HttpBaseParm parm = new HttpBaseParm();
        LoginBean loginBean = (LoginBean) Hawk.get("loginbean");
        List<LoginBean.UsergroupBean> usergroup = loginBean.getUsergroup("1");
        String usergroup_id = usergroup.get(0).getId();
        parm.add("usergroup_id", usergroup_id);
        OkHttpUtils.postAsync(url, parm.getArgs(), callBack);
    }

    public static void getPlan(String plan_id, Callback callBack) {
        String url = "https://crm.sample.example/CrmAPI/V2/getPlan";
        HttpBaseParm parm = new HttpBaseParm();
        parm.add("plan_id", plan_id);
        OkHttpUtils.postAsync(url, parm.getArgs(), callBack);
    }

    public static void deletePlan(String id, Callback callBack) {
        String url = "https://crm.sample.example/CrmAPI/V2/deletePlan";
        HttpBaseParm parm = new HttpBaseParm();
        parm.add("id", id);
        OkHttpUtils.postAsync(url, parm.getArgs(), callBack);

    }

    public static void modifyPlan(String id, List<VisitPlan.PlanDetail> planDetails, Callback callBack) {

        String url = "https://crm.sample.example/CrmAPI/V2/modifyPlan";
        HttpBaseParm parm = new HttpBaseParm();
        parm.add("id", id);
        Gson gson = new Gson();
        // Only the plan id and the re-serialised detail list are sent. Date, place and type are
        // not part of this request.
        String json_planDetails = gson.toJson(planDetails);
        parm.add("plandetail", json_planDetails);
        OkHttpUtils.postAsync(url, parm.getArgs(), callBack);
    }

    public static void beginSignin(String plan_id, String user_id, boolean out_flg, String longitude, String latitude, Callback callBack) {

        String url = "https://crm.sample.example/CrmAPI/V2/beginSignin";
        HttpBaseParm parm = new HttpBaseParm();
        parm.add("plan_id", plan_id);
        parm.add("user_id", user_id);
        parm.add("longitude", longitude);
        parm.add("latitude", latitude);
        // The server receives the flag as the text "1" for true and "0" for false.
        String s = out_flg ? "1" : "0";
        parm.add("out_flg", s);
        OkHttpUtils.postAsync(url, parm.getArgs(), callBack);
    }

    /**
     * Mirrors beginSignin but sends no user_id.
     */
    public static void endSignin(String plan_id, boolean out_flg, String longitude, String latitude, Callback callBack) {

        String url = "https://crm.sample.example/CrmAPI/V2/endSignin";
        HttpBaseParm parm = new HttpBaseParm();
        parm.add("plan_id", plan_id);
        parm.add("longitude", longitude);
        parm.add("latitude", latitude);
        String s = out_flg ? "1" : "0";
        parm.add("out_flg", s);
        OkHttpUtils.postAsync(url, parm.getArgs(), callBack);
    }


    public static void inspectPlanDrawup(String plan_id, Callback callBack) {

        String url = "https://crm.sample.example/CrmAPI/V2/inspectPlanDrawup";
        HttpBaseParm parm = new HttpBaseParm();
        parm.add("plan_id", plan_id);
        OkHttpUtils.postAsync(url, parm.getArgs(), callBack);
    }

    public static void inspectPlanImplement(String plan_id, Callback callBack) {

        String url = "https://crm.sample.example/CrmAPI/V2/inspectPlanImplement";
        HttpBaseParm parm = new HttpBaseParm();
        parm.add("plan_id", plan_id);
        OkHttpUtils.postAsync(url, parm.getArgs(), callBack);
    }


    /**
     * Unlike modifyPlan, planDetails arrives here already as a string and is forwarded unchanged.
     * The user id and name come from the stored login bean, which must be present.
     */
    public static void executePlan(String plan_id, String place_name, String date, String type, String planDetails, Callback callBack) {

        String url = "https://crm.sample.example/CrmAPI/V2/executePlan";
        HttpBaseParm parm = new HttpBaseParm();
        LoginBean loginBean = (LoginBean) Hawk.get("loginbean");
        // The plan id goes under the key "id", not "plan_id".
        parm.add("id", plan_id);
        parm.add("user_id", loginBean.getId());
        parm.add("user_name", loginBean.getName());
        parm.add("place_name", place_name);
        parm.add("date", date);
        parm.add("type", type);
        parm.add("plandetail", planDetails);
        OkHttpUtils.postAsync(url, parm.getArgs(), callBack);

    }


    /**
     * Takes the group id from the caller, whereas getHospitalList posts to the same endpoint with
     * the first group of the stored login.
     */
    public static void getHospitalList4Filter(String usergroup_id, Callback callBack) {

        String url = "https://crm.sample.example/CrmAPI/V2/getHospitalList4Filter";
        HttpBaseParm parm = new HttpBaseParm();
        parm.add("usergroup_id", usergroup_id);
        OkHttpUtils.postAsync(url, parm.getArgs(), callBack);

    }

    public static void getStroeList4Filter(String usergroup_id, Callback callBack) {

        String url = "https://crm.sample.example/CrmAPI/V2/getStoreList4Filter";
        HttpBaseParm parm = new HttpBaseParm();
        parm.add("usergroup_id", usergroup_id);
        OkHttpUtils.postAsync(url, parm.getArgs(), callBack);
    }




    /**
     * 重点医生标签列表
     */
    public static void getDrImportantTagList(Callback callback) {
        String url = "https://crm.sample.example/CrmAPI/V2/getDrImportantTagList";
        HttpBaseParm parm = new HttpBaseParm();
        // No fields beyond the HttpBaseParm defaults are added.
        OkHttpUtils.postAsync(url, parm.getArgs(), callback);
    }

}
