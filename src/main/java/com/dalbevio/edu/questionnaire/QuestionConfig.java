/*
 * Builds the form fields for each server call and posts them asynchronously, handing the response
 * to the caller's okhttp Callback. Each method creates an HttpBaseParm, adds its named fields and
 * passes getArgs() to OkHttpUtils.postAsync. Results therefore arrive later through the callback
 * rather than as return values. Several methods read the signed-in user's id from the LoginBean
 * stored in Hawk under "loginbean", which must be saved before they are called. Methods that take
 * an HttpBaseParm leave building all fields to the caller.
 */
package com.dalbevio.edu.questionnaire;

import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.okhttp.OkHttpUtils;

import okhttp3.Callback;

public class QuestionConfig {
    /**
     * Path suffixes that some methods below append to the shared base path, while the other
     * methods write the whole address inline.
     */
    private static final String UPLOAD = "/upload";
    private static final String GET_DOCTOR_LIST_4_FILTER = "/getDoctorList4Filter";
    private static final String readReport = "/readReport";
    private static final String deleteReport = "/deleteReport";
    private static final String addReportList = "/addReport";
    private static final String getUnansweredList = "/getUnansweredList";
    private static final String deleteQuestionnaireFeedback = "/deleteQuestionnaireFeedback";
    private static final String getDistrictList = "/getDistrictList";
    private static final String getPatientCountList = "/getPatientCountList";

    //登录
    public static final void Login(String login_name, String password, String equi_no, String JpushId, Callback mCallback) {
        // Login is the only call that builds its parameters with the true flag; every other method
        // uses the no-argument constructor.
        HttpBaseParm httpBaseParm = new HttpBaseParm(true);
        httpBaseParm.add("login_name", login_name);
        httpBaseParm.add("password", password);
        httpBaseParm.add("equi_no", equi_no);
        // The push registration id is sent under the field name jiguang_registration_id, so the
        // name the server sees differs from the parameter name.
        httpBaseParm.add("jiguang_registration_id", JpushId);
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2/login", httpBaseParm.getArgs(), mCallback);
    }

    //获取所有报告分类列表
    public static final void getReportTypeList(Callback mCallback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2/getReportTypeList", httpBaseParm.getArgs(), mCallback);
    }

    //获取报告列表
    public static final void getReportList(String report_type_id, String type, String usergroup_id, Callback mCallback) {
        // The cast and getId need a LoginBean already stored under "loginbean"; if the key holds
        // no such bean, this line throws before any request is sent.
        String user_id = ((LoginBean) Hawk.get("loginbean")).getId();
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("type", type);
        httpBaseParm.add("report_type_id", report_type_id);
        httpBaseParm.add("usergroup_id", usergroup_id);
        httpBaseParm.add("user_id", user_id);
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2/getReportList", httpBaseParm.getArgs(), mCallback);
    }

    //已读
    public static final void readReport(String report_id, Callback mCallback) {
        // The report is marked read for the current user, so the user id comes from the stored
        // login rather than from the caller.
        String user_id = ((LoginBean) Hawk.get("loginbean")).getId();
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("report_id", report_id);
        httpBaseParm.add("user_id", user_id);
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2/readReport", httpBaseParm.getArgs(), mCallback);
    }

    //删除报告
    public static final void deleteReport( String id, Callback mCallback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        // Only the id is sent here, with no user id attached.
        httpBaseParm.add("id", id);
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2/deleteReport", httpBaseParm.getArgs(), mCallback);
    }

    //获取医院列表
    public static final void getHospitalList(String usergroup_id, Callback mCallback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        // The user id is read inline, with the same stored-LoginBean precondition as
        // getReportList.
        httpBaseParm.add("user_id", ((LoginBean) Hawk.get("loginbean")).getId());
        httpBaseParm.add("usergroup_id", usergroup_id);
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2/getHospitalList", httpBaseParm.getArgs(), mCallback);
    }

    //获取科室列表
    public static final void getDepartmentList4Filter(String hospital_id, Callback mCallback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("hospital_id", hospital_id);
        // Only the hospital id narrows the departments, and no user id is sent.
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2/getDepartmentList4Filter", httpBaseParm.getArgs(), mCallback);
    }

    //获取医院详情接口
    public static final void getHosptialDetail(String hospital_id, Callback mCallback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("hospital_id", hospital_id);
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2/getHospitalDetail", httpBaseParm.getArgs(), mCallback);
    }

    //修改医院信息
    public static final void modifyHospital(HttpBaseParm httpBaseParm, Callback mCallback) {

        // The caller supplies a fully built HttpBaseParm and nothing is added here, so every field
        // the server needs, including any ids, must already be in it.
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2/modifyHospital", httpBaseParm.getArgs(), mCallback);
    }

    //添加医院
    public static final void addHospital(HttpBaseParm httpBaseParm, Callback mCallback) {

        // Same contract as modifyHospital: the caller builds all fields.
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2/addHospital", httpBaseParm.getArgs(), mCallback);
    }

    //修改用户密码
    public static final void modifyPassword(String password_old, String password_new, Callback mCallback) {
        // The old and new passwords go out as given, and no comparison or validation happens
        // before the request.
        String user_id = ((LoginBean) Hawk.get("loginbean")).getId();
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("user_id", user_id);
        httpBaseParm.add("password_old", password_old);
        httpBaseParm.add("password_new", password_new);
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2/modifyPassword", httpBaseParm.getArgs(), mCallback);
    }

    //获取app信息接口
    public static final void getAppinfo(Callback mCallback) {
        // Sends only whatever the base parameter set contains, with no fields of its own.
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2/getAppinfo", new HttpBaseParm().getArgs(), mCallback);
    }

    //问卷管理列表
    public static final void getQuestionnaireList(Callback mCallback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        // The questionnaire list is scoped to the signed-in user through the stored LoginBean id.
        httpBaseParm.add("user_id", ((LoginBean) Hawk.get("loginbean")).getId());
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2/getQuestionnaireList", httpBaseParm.getArgs(), mCallback);
    }
    //医生列表
    public static final void getDoctorList(String usergroup_id, Callback mCallback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("user_id", ((LoginBean) Hawk.get("loginbean")).getId());
        httpBaseParm.add("usergroup_id", usergroup_id);
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2/getDoctorList", httpBaseParm.getArgs(), mCallback);
    }
    //医生详情
    public static final void getDoctorDetail(String doctor_id, Callback mCallback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("doctor_id", doctor_id);
        // Looks up one doctor by id, and the stored login is not consulted.
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2/getDoctorDetail", httpBaseParm.getArgs(), mCallback);
    }
    //问卷反馈列表
    public static final void getQuestionnaireFeedbackList(String usergroup_id, String questionnaire_id, Callback mCallback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("usergroup_id", usergroup_id);
        httpBaseParm.add("questionnaire_id", questionnaire_id);
        // Results are narrowed by both the user group and the questionnaire, plus the stored user
        // id.
        httpBaseParm.add("user_id", ((LoginBean) Hawk.get("loginbean")).getId());
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2/getQuestionnaireFeedbackList", httpBaseParm.getArgs(), mCallback);
    }
    //反馈详情
    public static final void getQuestionnaireFeedbackDetail(String feedback_id, Callback mCallback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("feedback_id", feedback_id);
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2/getQuestionnaireFeedbackDetail", httpBaseParm.getArgs(), mCallback);
    }
    //删除反馈
    public static final void deleteQuestionnaireFeedback(String feedback_id, Callback mCallback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("feedback_id", feedback_id);
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2/deleteQuestionnaireFeedback", httpBaseParm.getArgs(), mCallback);
    }
    //关联医生列表
    public static final void getQuestionnaireDoctorList(String questionnaire_id, Callback mCallback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("questionnaire_id", questionnaire_id);
        // The doctor list is narrowed to the questionnaire and to the current user.
        httpBaseParm.add("user_id", ((LoginBean) Hawk.get("loginbean")).getId());
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2/getQuestionnaireDoctorList", httpBaseParm.getArgs(), mCallback);
    }
    //问卷详情
    public static final void getQuestionnaireDetail(String questionnaire_id, Callback mCallback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("questionnaire_id", questionnaire_id);
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2/getQuestionnaireDetail", httpBaseParm.getArgs(), mCallback);
    }
    //修改医生信息
    public static final void modifyDoctor(HttpBaseParm httpBaseParm, Callback mCallback) {

        // As with modifyHospital, the caller supplies every field, including whatever identifies
        // the doctor.
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2/modifyDoctor", httpBaseParm.getArgs(), mCallback);
    }

    //添加医生信息
    public static final void addDoctor(HttpBaseParm httpBaseParm, Callback mCallback) {

        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2/addDoctor", httpBaseParm.getArgs(), mCallback);
    }
    //提交反馈
    public static final void addQuestionnaireFeedback(String feedback, Callback mCallback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        // The whole feedback goes up as one string field named feedback, so any structure inside
        // it is built by the caller.
        httpBaseParm.add("feedback", feedback);
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2/addQuestionnaireFeedback", httpBaseParm.getArgs(), mCallback);
    }
    //新增报告
    public static final void addReportList(String report, Callback mCallback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("report", report);
        // The address is the shared base path joined with the addReportList constant, which holds
        // "/addReport", so the method name and the server path differ.
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2" + addReportList, httpBaseParm.getArgs(), mCallback);
    }
    //上传文件接口
    public static void uploadFile(String content, String type, String extension, String mark, Callback mCallback) {
        // All four values travel as ordinary form fields in one request. Because content is a
        // String, any binary data must already be encoded as text by the caller.
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("type", type);
        httpBaseParm.add("extension", extension);
        httpBaseParm.add("mark", mark);
        httpBaseParm.add("content", content);
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2" + UPLOAD, httpBaseParm.getArgs(), mCallback);
    }
    //筛选用医生列表
    public static  void getDoctorListForAll( String usergroup_id, Callback mCallback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        httpBaseParm.add("usergroup_id", usergroup_id);
        // Unlike getDoctorList, this sends no user id, only the user group, to the filter path.
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2" + GET_DOCTOR_LIST_4_FILTER, httpBaseParm.getArgs(), mCallback);
    }
    //获取患者数量统计列表
    public static final void getPatientCountList(String hospital_id, String begin_date, String end_date, Callback mCallback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        // The date strings are passed through unparsed, and neither their format nor whether begin
        // precedes end is checked here.
        httpBaseParm.add("begin_date", begin_date);
        httpBaseParm.add("end_date", end_date);
        httpBaseParm.add("hospital_id", hospital_id);
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2" + getPatientCountList, httpBaseParm.getArgs(), mCallback);
    }
    //获取未答题的信息
    public static final void getUnansweredList( Callback mCallback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        // Sends no fields apart from whatever HttpBaseParm adds itself.
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2" + getUnansweredList, httpBaseParm.getArgs(), mCallback);
    }
    //获取地区列表
    public static final void getDistrictList( String level,Callback mCallback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        // The level is the only filter and is forwarded as a string without checks.
        httpBaseParm.add("level", level);
        OkHttpUtils.postAsync("https://crm.example/CrmAPI/V2" + getDistrictList, httpBaseParm.getArgs(), mCallback);
    }
}
