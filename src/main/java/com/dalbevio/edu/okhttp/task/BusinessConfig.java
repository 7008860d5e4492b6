package com.dalbevio.edu.okhttp.task;

import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.okhttp.OkHttpUtils;
import com.dalbevio.edu.questionnaire.HttpBaseParm;

import okhttp3.Callback;

/**
 * The area-result calls (SSDM, AR, CZP) send the logged-in user's id. The per-doctor and
 * per-hospital detail calls send only the given id and date range, with no user_id.
 */
public class BusinessConfig {


    /**
     * SSDM区域结果头部显示（日历）
     *
     * @param begin_date 开始时间
     * @param end_date   结束时间
     * @param callback
     */
    public static void getBusinessSSDM(String begin_date, String end_date, Callback callback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        // This needs a LoginBean stored under "loginbean"; otherwise the cast yields null and
        // getId throws before the request is built.
        httpBaseParm.add("user_id", ((LoginBean) Hawk.get("loginbean")).getId());
        httpBaseParm.add("begin_date", begin_date);
        httpBaseParm.add("end_date", end_date);
        // The server paths spell "Bussiness". They are sent verbatim, so changing the spelling
        // changes the endpoint that is called.
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getBussiness4Ssdm", httpBaseParm.getArgs(), callback);
    }

    /**
     * AR区域结果
     *
     * @param begin_date 开始时间
     * @param end_date   结束时间
     * @param begin_ym   开始月份
     * @param end_ym     结束月份
     * @param callback
     */
    public static void getBusinessAR(String begin_date, String end_date, String begin_ym, String end_ym, Callback callback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("user_id", ((LoginBean) Hawk.get("loginbean")).getId());
        httpBaseParm.add("begin_date", begin_date);
        httpBaseParm.add("end_date", end_date);
        // AR takes both a day range and a month range. All four values go to the server together,
        // and this method checks no consistency between them.
        httpBaseParm.add("begin_ym", begin_ym);
        httpBaseParm.add("end_ym", end_ym);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getBussiness4Ar", httpBaseParm.getArgs(), callback);
    }

    /**
     * CZP区域结果
     *
     * @param begin_date 开始时间
     * @param end_date   结束时间
     * @param callback
     */
    public static void getBusinessCZP(String begin_date, String end_date, Callback callback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("user_id", ((LoginBean) Hawk.get("loginbean")).getId());
        httpBaseParm.add("begin_date", begin_date);
        httpBaseParm.add("end_date", end_date);
        // The CZP result is fetched from the "Cim" path, and its detail counterpart is
        // getBusinessCimDetail.
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getBussiness4Cim", httpBaseParm.getArgs(), callback);
    }

    /**
     * SSDM已注册医生(日历列表)
     *
     * @param doctor_id  医生ID
     * @param begin_date 开始时间
     * @param end_date   结束时间
     * @param callback
     */
    public static void getBusinessSsdmRegisterDetail(String doctor_id, String begin_date, String end_date, Callback callback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("doctor_id", doctor_id);
        httpBaseParm.add("begin_date", begin_date);
        httpBaseParm.add("end_date", end_date);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getBussiness4SsdmRegisterDetail", httpBaseParm.getArgs(), callback);
    }

    /**
     * SSDM首次电话咨询（日历）
     * @param doctor_id 医生ID
     * @param begin_date 开始时间
     * @param end_date 结束时间
     * @param callback
     */
    public static void getBusinessSsdmConsultDetail(String doctor_id, String begin_date, String end_date, Callback callback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("doctor_id", doctor_id);
        httpBaseParm.add("begin_date", begin_date);
        httpBaseParm.add("end_date", end_date);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getBussiness4SsdmConsultDetail", httpBaseParm.getArgs(), callback);
    }

    /**
     * SSDM首次购买（日历）
     * @param doctor_id 医生ID
     * @param begin_date 开始时间
     * @param end_date 结束时间
     * @param callback
     */
    public static void getBusinessSsdmBuyDetail(String doctor_id, String begin_date, String end_date, Callback callback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("doctor_id", doctor_id);
        httpBaseParm.add("begin_date", begin_date);
        httpBaseParm.add("end_date", end_date);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getBussiness4SsdmBuyDetail", httpBaseParm.getArgs(), callback);
    }

    /**
     * AR医院列表(日历)
     * @param hospital_id 医院ID
     * @param begin_date 开始时间
     * @param end_date 结束时间
     * @param begin_ym 开始月份
     * @param end_ym 截止月份
     * @param callback
     */
    public static void getBusinessArDetail(String hospital_id, String begin_date, String end_date, String begin_ym, String end_ym, Callback callback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        // This call is keyed by hospital rather than doctor, unlike the other detail calls. It
        // carries the same month-range pair as getBusinessAR.
        httpBaseParm.add("hospital_id", hospital_id);
        httpBaseParm.add("begin_date", begin_date);
        httpBaseParm.add("end_date", end_date);
        httpBaseParm.add("begin_ym", begin_ym);
        httpBaseParm.add("end_ym", end_ym);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getBussiness4ArDetail", httpBaseParm.getArgs(), callback);
    }

    /**
     * CZP大会工作坊（日历）
     * @param doctor_id 医生ID
     * @param begin_date 开始时间
     * @param end_date 结束时间
     * @param callback
     */
    public static void getBusinessCimDetail(String doctor_id, String begin_date, String end_date, Callback callback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("doctor_id", doctor_id);
        httpBaseParm.add("begin_date", begin_date);
        httpBaseParm.add("end_date", end_date);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getBussiness4CimDetail", httpBaseParm.getArgs(), callback);
    }
}
