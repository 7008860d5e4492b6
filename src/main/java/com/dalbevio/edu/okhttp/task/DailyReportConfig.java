/*
 * Sends the daily-report and monthly-target requests: completion summaries by month, week or day,
 * submitting and editing a daily report, reading one report, and the target list, detail and
 * confirmation. Every method starts a fresh HttpBaseParm, puts in the user id read from the
 * LoginBean stored in Hawk under "loginbean", adds its own fields and posts them with
 * OkHttpUtils.postAsync, so the result comes back only through the okhttp3 Callback. The add and
 * modify methods share the same optional count fields and the same rule for them: a null or empty
 * count is left out of the request, while date and feedback are always added.
 */
package com.dalbevio.edu.okhttp.task;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.okhttp.OkHttpUtils;
import com.dalbevio.edu.questionnaire.HttpBaseParm;

import okhttp3.Callback;

public class DailyReportConfig {


    /**
     * 月计划完成情况
     *
     * @param year
     * @param month
     * @param callback
     */
    public static void getMonthCompleteInfoList(String year, String month, Callback callback) {
        // Every request in this class needs a saved login: the cast LoginBean's getId() supplies
        // user_id, so Hawk must hold an entry under "loginbean" before any method is called.
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("user_id", ((LoginBean) Hawk.get("loginbean")).getId());
        httpBaseParm.add("year", year);
        httpBaseParm.add("month", month);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getMonthCompleteInfoList", httpBaseParm.getArgs(), callback);
    }


    /**
     * 周任务完成情况
     *
     * @param begin_date 开始时间
     * @param end_date   结束时间
     * @param callback
     */
    public static void getWeekCompleteInfoList(String begin_date, String end_date, Callback callback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("user_id", ((LoginBean) Hawk.get("loginbean")).getId());
        httpBaseParm.add("begin_date", begin_date);
        httpBaseParm.add("end_date", end_date);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getWeekCompleteInfoList", httpBaseParm.getArgs(), callback);
    }

    /**
     * 日任务完成情况
     *
     * @param year      年
     * @param month     月
     * @param day       日
     * @param norm_type 通道类型
     * @param callback
     */
    public static void getDayMissionInfo(String year, String month, String day, String norm_type, Callback callback) {
        // Year, month and day arrive as separate strings and are sent as given; no date is built
        // or checked here, so the caller fixes their format.
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("user_id", ((LoginBean) Hawk.get("loginbean")).getId());
        httpBaseParm.add("year", year);
        httpBaseParm.add("month", month);
        httpBaseParm.add("day", day);
        httpBaseParm.add("norm_type", norm_type);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getDayMissionInfo", httpBaseParm.getArgs(), callback);
    }

    /**
     * 提交日报
     *
     * @param arh1016_count_hosp  AR1016新处方-医院科室(选填)
     * @param arh1016_count_store AR1016新处方-零售药店(选填)
     * @param arh2010_count_hosp  AR2010新处方-医院科室(选填)
     * @param arh2010_count_store AR2010新处方-零售药店(选填)
     * @param arh530_count_hosp   AR530新处方-医院科室(选填)
     * @param arh530_count_store  AR530新处方-零售药店(选填)
     * @param arh1032_count_hosp  AR1032新处方-医院科室(选填)
     * @param arh1032_count_store AR1032新处方-零售药店(选填)
     * @param cim_people_count_new
     * @param cim_medi_count_new
     * @param cim_people_count_old
     * @param cim_medi_count_old
     * @param ar_count_hosp
     * @param date
     * @param feedback
     * @param callback
     */
    public static void addMyDailyReport(
            String arh1016_count_hosp,
            String arh1016_count_store,
            String arh2010_count_hosp,
            String arh2010_count_store,
            String arh530_count_hosp,
            String arh530_count_store,
            String arh1032_count_hosp,
            String arh1032_count_store,
            String cim_people_count_new,
            String cim_medi_count_new,
            String cim_people_count_old,
            String cim_medi_count_old,
            String ar_count_hosp,
            String date,
            String feedback, Callback callback) {
        // Builds the submit form in three steps: the fixed fields, then each optional count only
        // when it has text, then the post. For example, with arh1016_count_hosp "3" and every
        // other count "" or null, the body carries user_id, date, feedback and
        // arh1016_count_hosp=3 and nothing more.
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("user_id", ((LoginBean) Hawk.get("loginbean")).getId());
        httpBaseParm.add("date", date);
        // Date and feedback skip the emptiness test the counts get, so they are added whatever
        // their value.
        httpBaseParm.add("feedback", feedback);

        // TextUtils.isEmpty is true for both null and "", so a count left blank is omitted rather
        // than sent as an empty field; "0" is still sent because its length is one.
        if (!TextUtils.isEmpty(arh1016_count_hosp))
            httpBaseParm.add("arh1016_count_hosp", arh1016_count_hosp);
        if (!TextUtils.isEmpty(arh1016_count_store))
            httpBaseParm.add("arh1016_count_store", arh1016_count_store);

        // Each product code has a hospital and a store count, and the two are tested separately,
        // so one can be sent without the other.
        if (!TextUtils.isEmpty(arh2010_count_hosp))
            httpBaseParm.add("arh2010_count_hosp", arh2010_count_hosp);
        if (!TextUtils.isEmpty(arh2010_count_store))
            httpBaseParm.add("arh2010_count_store", arh2010_count_store);

        if (!TextUtils.isEmpty(arh530_count_hosp))
            httpBaseParm.add("arh530_count_hosp", arh530_count_hosp);
        if (!TextUtils.isEmpty(arh530_count_store))
            httpBaseParm.add("arh530_count_store", arh530_count_store);

        if (!TextUtils.isEmpty(arh1032_count_hosp))
            httpBaseParm.add("arh1032_count_hosp", arh1032_count_hosp);
        if (!TextUtils.isEmpty(arh1032_count_store))
            httpBaseParm.add("arh1032_count_store", arh1032_count_store);

        // The four cim_* counts, the new and old pairs, use the same per-field test.
        if (!TextUtils.isEmpty(cim_people_count_new))
            httpBaseParm.add("cim_people_count_new", cim_people_count_new);
        if (!TextUtils.isEmpty(cim_medi_count_new))
            httpBaseParm.add("cim_medi_count_new", cim_medi_count_new);
        if (!TextUtils.isEmpty(cim_people_count_old))
            httpBaseParm.add("cim_people_count_old", cim_people_count_old);
        if (!TextUtils.isEmpty(cim_medi_count_old))
            httpBaseParm.add("cim_medi_count_old", cim_medi_count_old);
        // The unbraced if still guards the next statement, so ar_count_hosp is optional like the
        // rest despite its indentation.
        if (!TextUtils.isEmpty(ar_count_hosp))
        httpBaseParm.add("ar_count_hosp", ar_count_hosp);

        // The post runs only after all optional fields are in, so any field added later must go
        // above this line.
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/addMyDailyReport", httpBaseParm.getArgs(), callback);

    }

    /**
     * 修改日报
     *
     * @param daily_report_id     日报Id
     * @param arh1016_count_hosp  AR1016新处方-医院科室(选填)
     * @param arh1016_count_store AR1016新处方-零售药店(选填)
     * @param arh2010_count_hosp  AR2010新处方-医院科室(选填)
     * @param arh2010_count_store AR2010新处方-零售药店(选填)
     * @param arh530_count_hosp   AR530新处方-医院科室(选填)
     * @param arh530_count_store  AR530新处方-零售药店(选填)
     * @param arh1032_count_hosp  AR1032新处方-医院科室(选填)
     * @param arh1032_count_store AR1032新处方-零售药店(选填)
     * @param cim_people_count_new
     * @param cim_medi_count_new
     * @param cim_people_count_old
     * @param cim_medi_count_old
     * @param ar_count_hosp
     * @param date
     * @param feedback
     * @param callback
     */
    public static void modifyMyDailyReport(
            String arh1016_count_hosp,
            String arh1016_count_store,
            String arh2010_count_hosp,
            String arh2010_count_store,
            String arh530_count_hosp,
            String arh530_count_store,
            String arh1032_count_hosp,
            String arh1032_count_store,
            String cim_people_count_new, String cim_medi_count_new,
            String cim_people_count_old, String cim_medi_count_old,
            String ar_count_hosp, String daily_report_id, String date, String feedback,
            Callback callback) {
        // Same form as addMyDailyReport plus daily_report_id, which names the report being
        // changed. The parameter order differs: daily_report_id sits after ar_count_hosp and
        // before date, so an argument list written for the add method can't be reused here
        // unchanged.
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("user_id", ((LoginBean) Hawk.get("loginbean")).getId());
        httpBaseParm.add("date", date);
        httpBaseParm.add("feedback", feedback);
        // The report id is always sent, like date and feedback; an empty id is not caught here.
        httpBaseParm.add("daily_report_id", daily_report_id);

        // Optional counts follow the same rule as in addMyDailyReport: null or "" leaves the field
        // out, so an edit can never send an explicit empty value for a count.
        if (!TextUtils.isEmpty(arh1016_count_hosp))
            httpBaseParm.add("arh1016_count_hosp", arh1016_count_hosp);
        if (!TextUtils.isEmpty(arh1016_count_store))
            httpBaseParm.add("arh1016_count_store", arh1016_count_store);

        if (!TextUtils.isEmpty(arh2010_count_hosp))
            httpBaseParm.add("arh2010_count_hosp", arh2010_count_hosp);
        if (!TextUtils.isEmpty(arh2010_count_store))
            httpBaseParm.add("arh2010_count_store", arh2010_count_store);

        if (!TextUtils.isEmpty(arh530_count_hosp))
            httpBaseParm.add("arh530_count_hosp", arh530_count_hosp);
        if (!TextUtils.isEmpty(arh530_count_store))
            httpBaseParm.add("arh530_count_store", arh530_count_store);

        if (!TextUtils.isEmpty(arh1032_count_hosp))
            httpBaseParm.add("arh1032_count_hosp", arh1032_count_hosp);
        if (!TextUtils.isEmpty(arh1032_count_store))
            httpBaseParm.add("arh1032_count_store", arh1032_count_store);

        if (!TextUtils.isEmpty(cim_people_count_new))
            httpBaseParm.add("cim_people_count_new", cim_people_count_new);
        if (!TextUtils.isEmpty(cim_medi_count_new))
            httpBaseParm.add("cim_medi_count_new", cim_medi_count_new);
        if (!TextUtils.isEmpty(cim_people_count_old))
            httpBaseParm.add("cim_people_count_old", cim_people_count_old);
        if (!TextUtils.isEmpty(cim_medi_count_old))
            httpBaseParm.add("cim_medi_count_old", cim_medi_count_old);
        if (!TextUtils.isEmpty(ar_count_hosp))
            httpBaseParm.add("ar_count_hosp", ar_count_hosp);

        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/modifyMyDailyReport", httpBaseParm.getArgs(), callback);
    }


    /**
     * 获取日报详情
     *
     * @param daily_report_id 日报Id
     * @param callback
     */
    public static void getDailyReportMyDetail(String daily_report_id, Callback callback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("user_id", ((LoginBean) Hawk.get("loginbean")).getId());
        // Both the stored user id and the report id are sent, so the report is requested as the
        // logged-in user.
        httpBaseParm.add("daily_report_id", daily_report_id);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getDailyReportMyDetail", httpBaseParm.getArgs(), callback);
    }

    /**
     * 获取城市经理指标确认列表
     * @param year
     * @param month
     * @param pageIndex
     * @param normType
     * @param callback
     */
    public static void getNormRelationDataList(String year, String month, String pageIndex, String normType, Callback callback) {
        // pageIndex is a String sent as-is, and normType goes out under the key norm_type, so the
        // Java name and the form key differ.
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("user_id", ((LoginBean) Hawk.get("loginbean")).getId());
        httpBaseParm.add("year", year);
        httpBaseParm.add("month", month);
        httpBaseParm.add("pageIndex", pageIndex);
        httpBaseParm.add("norm_type", normType);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getNormRelationDataList", httpBaseParm.getArgs(), callback);
    }

    /**
     * 获取城市经理确认详情
     * @param year
     * @param month
     * @param normType
     * @param callback
     */
    public static void getNormConfirmDetail(String year, String month, String normType, Callback callback) {
        // Takes the same fields as addNormConfirm; this one reads the confirmation detail for that
        // year, month and norm_type, and addNormConfirm submits it.
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("user_id", ((LoginBean) Hawk.get("loginbean")).getId());
        httpBaseParm.add("year", year);
        httpBaseParm.add("month", month);
        httpBaseParm.add("norm_type", normType);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getNormConfirmDetail", httpBaseParm.getArgs(), callback);
    }

    /**
     * 提交城市经理指标确认结果
     * @param year
     * @param month
     * @param normType
     * @param callback
     */
    public static void addNormConfirm(String year, String month, String normType, Callback callback) {
        // Only user, year, month and norm_type are sent; no other value travels with the
        // confirmation.
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("user_id", ((LoginBean) Hawk.get("loginbean")).getId());
        httpBaseParm.add("year", year);
        httpBaseParm.add("month", month);
        httpBaseParm.add("norm_type", normType);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/addNormConfirm", httpBaseParm.getArgs(), callback);
    }
}
