/*
 * Holds the server base address and the endpoint paths as string constants, grouped loosely by
 * feature: sign-in, plans, reports, business data, customers, messages and questionnaires. Each
 * path starts with a slash and HOST ends without one, so HOST + path yields exactly one separator.
 * The class has no state or methods. Older constants use upper snake case and the later group uses
 * camelCase; both styles are in use, and a few paths appear under two names.
 */
package com.dalbevio.edu.okhttp;

public class ConfigUrl {
	/**
	 * Ends without a slash to match the leading slash on every path constant.
	 */
	public static final String HOST = "https://crm.example/CrmAPI/V2";

	public final static String LOGIN = "/login";
	/**
	 * Same value as getDoctorList further down, so either constant reaches the same endpoint.
	 */
	public final static String GET_DOCTOR_LIST = "/getDoctorList";// 药店
	/**
	 * Holds the same path as GET_HOSPITAL_LIST_4_FILTER, not a plain hospital-list path; the plain
	 * "/getHospitalList" is getHospitalList below.
	 */
	public final static String GET_HOSPITAL_LIST = "/getHospitalList4Filter";
	public final static String GET_FOLDER_LIST = "/getFolderList";
	public final static String GET_FILE_LIST = "/getFileList";
	public final static String BEGIN_SIGNIN = "/beginSignin";

	public final static String ADD_NORM_CONFIRM = "/addNormConfirm";
	public final static String ADD_MY_DAILY_REPORT = "/addMyDailyReport";
	public final static String MODIFY_MY_DAILY_REPORT = "/modifyMyDailyReport";
	public final static String GET_NORM_CONFIRM_DETAIL = "/getNormConfirmDetail";
	public final static String END_SIGNIN = "/endSignin";


	// 提交任务抽签结果
	public final static String ADD_TASK_SIGNATURE = "/addTaskSignature";
	public final static String GET_TASK_SIGNATURE_LIST = "/getTaskSignatureList";
	public final static String DELETE_TASK_SIGNATURE = "/deleteTaskSignature";
	public final static String GET_USER_LIST_BY_USERGROUP_ID = "/getUserList8UsergroupId";// 根据用户组获取用户列表
	public final static String STUDY_FILE = "/studyFile";// 上传修改后的文件
	public final static String UPLOAD = "/upload"; // 上传文件接口
	public final static String GET_DAY_TRIP_INFO = "/getDayTripInfo"; // 获取日程（今日、未来）
	public final static String GET_TASK_EXECUTE_COUNT = "/getTaskExecuteCount";//获取任务执行情况
	public final static String GET_MONTH_COMPLETE_INFO_LIST = "/getMonthCompleteInfoList";//获取月完成情况
	public final static String GET_WEEK_COMPLETE_INFO_LIST = "/getWeekCompleteInfoList";//获取周完成情况
	public final static String GET_MORNING_VISIT_MONTH_INFO = "/getMorningVisitMonthInfo";// 获取晨拜访情况
	public final static String GET_PLAN_LIST = "/getPlanList";// 获取工作计划列表

	public final static String GET_DAY_MISSION_INFO = "/getDayMissionInfo"; // 获取日程（历史）

	public final static String GET_DAILY_REPORT_MY_DETAIL = "/getDailyReportMyDetail"; // 获取最新日报

	public final static String GET_BUSSINESS_CZP = "/getBussiness4Cim"; // oke商机-CZP申请
	public final static String GET_BUSSINESS_CIM_DETAIL = "/getBussiness4CimDetail"; // oke商机-CZP申请-查看申请

	public final static String GET_BUSSINESS_AR = "/getBussiness4Ar"; // oke商机-合同
	public final static String GET_BUSSINESS_AR_DETAIL = "/getBussiness4ArDetail"; // oke商机-合同-查看详情
	public final static String GET_BUSSINESS_SSDM = "/getBussiness4Ssdm"; // oke商机-随证带货
	public final static String GET_BUSSINESS_SSDM_REGISTER_DETAIL = "/getBussiness4SsdmRegisterDetail"; // oke商机-随证带货详情-报备
	public final static String GET_BUSSINESS_SSDM_CONSULT_DETAIL = "/getBussiness4SsdmConsultDetail"; // oke商机-随证带货详情-咨询
	public final static String GET_BUSSINESS_SSDM_BUY_DETAIL = "/getBussiness4SsdmBuyDetail"; // oke商机-随证带货详情-指引购买
	public final static String ADD_PLAN = "/addPlan";//新增工作计划
	public final static String MODIFY_PLAN = "/modifyPlan";//修改工作计划
	public final static String GET_PLAN = "/getPlan";//查看工作计划
	public final static String DELETE_PLAN = "/deletePlan";//删除工作计划
	public final static String EXECUTE_PLAN = "/executePlan";//执行工作计划
	/**
	 * The constant name differs from its value: it resolves to "/getMatterList", so search by the
	 * path when matching server logs to code.
	 */
	public final static String GET_PLAN_OPTION = "/getMatterList";//工作计划选项
	public final static String GET_SALES_MAN_MORNING_VISIT_MONTH_INFO = "/getSalesManMorningVisitMonthInfo";
	public final static String GET_MORNING_VISIT_DEFAULT_PAGE = "/getMorningVisitDefaultPage";
	public final static String GET_DAY_PLACE_VISIT_DETAIL = "/getDayPlaceVisitDetail";
	public final static String GET_DOCTOR_LIST_4_FILTER = "/getDoctorList4Filter";
	/**
	 * Identical value to GET_HOSPITAL_LIST above.
	 */
	public final static String GET_HOSPITAL_LIST_4_FILTER = "/getHospitalList4Filter";
	public final static String GET_STORE_LIST_4_FILTER = "/getStoreList4Filter";

	//	工作计划
	public final static String GET_PLAN_IMPLEMENT_LIST = "/getPlanImplementList";	//	工作计划列表
	public final static String GET_PLAN_DRAWUP_LIST = "/getPlanDrawupList";		//	工作计划列表(制定)
	public final static String INSPECT_PLAN_IMPLEMENT = "/inspectPlanImplement";		//	抽查工作计划(执行)
	public final static String INSPECT_PLAN_DRAWUP = "/inspectPlanDrawup";		//	抽查工作计划(制定)
	//	规定执行

	public final static String GET_TASK_LIST = "/getTaskList";// 的大体任务列表（日程安排）（全部和指定类型的任务列表）
	public final static String GET_NORM_RELATION_DATA_LIST = "/getNormRelationDataList";		//	获取规定相关资料列表

	//	设备
	public final static String GET_DR_IMPORTANT_TAG_LIST = "/getDrImportantTagList";			//	根据药店/医院获取随证单/仪器设备列表


	/**
	 * From here, names are mostly the path without its slash, e.g. getMessageList maps to
	 * "/getMessageList"; getHosptialDetail is the exception.
	 */
	public final static String getAppinfo = "/getAppinfo";        //	获取App信息 是否更新
	public final static String getMessageList = "/getMessageList";        //	获取消息列表
	public final static String readMessage = "/readMessage";        //	读取消息
	public final static String getNewMessageCount = "/getNewMessageCount";        //	获取新消息数量
	public final static String getDepartmentList4Filter = "/getDepartmentList4Filter";
	public final static String addDoctor = "/addDoctor"; //		新增客户
	public final static String getDoctorList = "/getDoctorList";
	public final static String getDoctorDetail = "/getDoctorDetail";
	public final static String getHospitalList = "/getHospitalList";	//	获取自己客户列表
	/**
	 * The constant's spelling differs from its path, so callers must be traced by this exact name
	 * rather than by the endpoint text.
	 */
	public final static String getHosptialDetail = "/getHospitalDetail";	//	获取客户详情
	public final static String addHospital = "/addHospital";	//	新增医院
	public final static String modifyDoctor = "/modifyDoctor";	//	修改客户
	public final static String getReportTypeList = "/getReportTypeList";// 获取报告类型列表 沟通和收货
	public final static String getReportList = "/getReportList";// 获取报告

//	问卷

	public final static String getQuestionnaireList = "/getQuestionnaireList";        //	获取未填写的问卷
	/**
	 * Sits inside the questionnaire group but targets the hospital-modify endpoint, the
	 * counterpart of addHospital above.
	 */
	public final static String modifyHospital = "/modifyHospital";			// 	修改医院信息
	public final static String getQuestionnaireDetail = "/getQuestionnaireDetail";        //	获取问卷详情
	public final static String addQuestionnaireFeedback = "/addQuestionnaireFeedback";//新增问卷答案反馈
	public final static String getQuestionnaireFeedbackList ="/getQuestionnaireFeedbackList";  // 获取问卷记录
	public final static String getQuestionnaireFeedbackDetail ="/getQuestionnaireFeedbackDetail";  // 获取问卷记录详情
	public final static String getQuestionnaireDoctorList="/getQuestionnaireDoctorList";    //	获取可填写问卷客户

	public final static String modifyPassword= "/modifyPassword";		//	修改密码
}
