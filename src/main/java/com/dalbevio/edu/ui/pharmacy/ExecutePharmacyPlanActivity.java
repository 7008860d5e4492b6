/*
 * An Android screen for carrying out one pharmacy visit plan: it loads the plan by the intent's
 * "id", lets the user begin and end an on-site sign-in, records matter results and submits them.
 * Network calls go through VisitPlanConfig with OkHttp callbacks that parse JSON with Gson off the
 * main thread and touch views only inside runOnUiThread. Each sign-in step first checks the plan's
 * stored coordinates and the distance from LocationHolder's position, then either signs in
 * directly or routes through another screen whose result comes back to onActivityResult by request
 * code. Matter edits from the details screen build up in plandetail, and submit sends that list
 * once sign-in began today.
 */
package com.dalbevio.edu.ui.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ldf.calendar.model.CalendarDate;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.BaseResult;
import com.dalbevio.edu.data.ExecutePlan;
import com.dalbevio.edu.data.SigninResult;
import com.dalbevio.edu.data.VisitPlanBean;
import com.dalbevio.edu.okhttp.visitplan.VisitPlanConfig;
import com.dalbevio.edu.ui.visitplan.GroundLocationActivity;
import com.dalbevio.edu.ui.visitplan.SigntureConfirmActivity;
import com.dalbevio.edu.utils.LocationHolder;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 药店计划执行页面
 */
public class ExecutePharmacyPlanActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_states)
    ImageView iv_states;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;

    @BindView(R.id.tv_signinLength)
    TextView tvSigninLength;
    @BindView(R.id.btn_signin)
    Button btnSignin;
    @BindView(R.id.layout_signature)
    RelativeLayout layoutSignature;


    @BindView(R.id.tv_planPlance)
    TextView tvPlanPlance;
    @BindView(R.id.tv_planAddress)
    TextView tvPlanAddress;
    @BindView(R.id.tv_planDate)
    TextView tvPlanDate;
    @BindView(R.id.tv_done)
    TextView tv_done;
    @BindView(R.id.tv_undone)
    TextView tv_undone;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_separator)
    TextView tv_separator;


    /**
     * Holds one entry per plan detail whose matters were edited on the details screen, keyed by
     * id; onActivityResult adds or replaces entries and submit sends the whole list as JSON.
     */
    private List<ExecutePlan.PlanDetail> plandetail = new ArrayList<>();

    /**
     * Stays null until the getPlan response arrives, so the click handlers and isToday depend on
     * that response having been parsed.
     */
    private VisitPlanBean planBean;
    /**
     * True from a successful beginSignIn, or a loaded plan with a begin time and no end time,
     * until overSignIn succeeds; it decides whether the button begins or ends sign-in.
     */
    private boolean isSigning = false;
    /**
     * isCheck
     * true: 历史计划,即查看历史记录
     * false: 开始执行计划
     **/
    private boolean isCheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.colorPrimary);
        setContentView(R.layout.activity_execute_pharmacy_plan);
        ButterKnife.bind(this);
        // ButterKnife.bind must run before initData, because the response handler writes to the
        // bound views.
        initData();
    }

    private void initData() {
        // The plan id comes from the launching intent; the response body is read and parsed on the
        // OkHttp thread, and only the view updates are posted to the UI thread.
        VisitPlanConfig.getPlan(getIntent().getStringExtra("id"), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> showToast(e.getMessage()));

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Log.e("data:", json);
                planBean = new Gson().fromJson(json, VisitPlanBean.class);

                runOnUiThread(() -> {
                    if (planBean.getCode().equals("0")) {
                        // A begin time with an empty end time means a sign-in is still open, so
                        // the button is switched to its end state and isSigning is restored.
                        if (!planBean.getSignin().getBegin_datetime().isEmpty() && planBean.getSignin().getEnd_datetime().isEmpty()) {
                            btnSignin.setBackgroundResource(R.drawable.btn_orange_circle_bg);
                            btnSignin.setText("签到结束");
                            isSigning = true;
                            iv_states.setVisibility(View.VISIBLE);
                        }
                        tvPlanDate.setText(planBean.getDate());
                        tvPlanPlance.setText(planBean.getPlace_name());
                        // time_length is a string of seconds; Long.valueOf parses it, so it must
                        // be numeric.
                        String time = getLength(Long.valueOf(planBean.getSignin().getTime_length()));
                        tvSigninLength.setText(time);
                        tvPlanAddress.setText(planBean.getAddr());
                        String beginTime = planBean.getSignin().getBegin_datetime();
                        if (!beginTime.isEmpty()) {
                            // For a value in yyyy-MM-dd HH:mm:ss form, the last eight characters
                            // are the HH:mm:ss time.
                            tvStart.setText(beginTime.substring(beginTime.length() - 8));
                            iv_states.setVisibility(View.VISIBLE);
                        }
                        String endTime = planBean.getSignin().getEnd_datetime();
                        if (!endTime.isEmpty()) {
                            tvEnd.setText(endTime.substring(endTime.length() - 8));
                        }

                        // itemType 0 opens the plan as read-only history, 1 wires up sign-in; any
                        // other value does neither, leaving the button without a listener and
                        // isCheck false.
                        int itemType = getIntent().getIntExtra("itemType", 0);
                        if (itemType == 0) {
                            layoutSignature.setVisibility(View.GONE);
                            isCheck = true;
                        } else if (itemType == 1) {
                            // The listener is attached only after the plan has loaded, so planBean
                            // is non-null whenever it runs.
                            btnSignin.setOnClickListener(view -> {
                                if (isSigning) {//endSign
                                    // Both coordinates are empty, so the place has to be located
                                    // first. onActivityResult answers request 1000 by ending the
                                    // sign-in.
                                    if (planBean.getLatitude_gaode().isEmpty() && planBean.getLongitude_gaode().isEmpty()) {
                                        new MaterialDialog.Builder(ExecutePharmacyPlanActivity.this)
                                                .title("提示").titleGravity(GravityEnum.CENTER)
                                                .content("该拜访地点尚未定位地理位置，是否立即添加?")
                                                .onAny((dialog, which) -> {
                                                    if (DialogAction.POSITIVE == which) {
                                                        startActivityForResult(new Intent(ExecutePharmacyPlanActivity.this, GroundLocationActivity.class)
                                                                .putExtra("place", planBean.getPlace_name())
                                                                .putExtra("address", planBean.getAddr()), 1000);
                                                    }
                                                    dialog.dismiss();
                                                }).negativeText("返回").positiveText("确认").show();
                                    } else if (calculateLineDistance(getDPoint(planBean))) {
                                        // Farther than the allowed distance: the user confirms on
                                        // SigntureConfirmActivity, and a RESULT_OK for request
                                        // 1020 ends the sign-in as out of range.
                                        startActivityForResult(new Intent(ExecutePharmacyPlanActivity.this, SigntureConfirmActivity.class)
                                                .putExtra("place", planBean.getPlace_name())
                                                .putExtra("longitude", planBean.getLongitude_gaode())
                                                .putExtra("latitude", planBean.getLatitude_gaode())
                                                .putExtra("isoverSignIn", true), 1020);
                                    } else {
                                        // Within range, the sign-in ends directly with the
                                        // out-of-range flag false.
                                        overSignIn(false);
                                    }
                                } else {//beginSign

                                    // Same coordinate check as the end branch; request 1000 begins
                                    // the sign-in once the place has been located.
                                    if (planBean.getLatitude_gaode().isEmpty() && planBean.getLongitude_gaode().isEmpty()) {
                                        new MaterialDialog.Builder(ExecutePharmacyPlanActivity.this)
                                                .title("提示").titleGravity(GravityEnum.CENTER)
                                                .content("该拜访地点尚未定位地理位置，是否立即添加?")
                                                .onAny((dialog, which) -> {
                                                    if (DialogAction.POSITIVE == which) {
                                                        startActivityForResult(new Intent(ExecutePharmacyPlanActivity.this,
                                                                GroundLocationActivity.class)
                                                                .putExtra("place", planBean.getPlace_name())
                                                                .putExtra("address", planBean.getAddr()), 1000);
                                                    }
                                                    dialog.dismiss();
                                                }).negativeText("返回").positiveText("确认").show();
                                    } else if (calculateLineDistance(getDPoint(planBean))) {//true:不在签到区域内
                                        // Out of range: request 1010 returns an address and then
                                        // begins the sign-in with the out-of-range flag set.
                                        startActivityForResult(new Intent(ExecutePharmacyPlanActivity.this,
                                                SigntureConfirmActivity.class)
                                                .putExtra("place", planBean.getPlace_name())
                                                .putExtra("longitude", planBean.getLongitude_gaode())
                                                .putExtra("latitude", planBean.getLatitude_gaode()), 1010);
                                    } else {//false:在签到区域内
                                        // In range, begins with the id from the loaded plan and no
                                        // out-of-range flag.
                                        beginSignIn(planBean.getId(), false);
                                    }
                                }
                            });
                        }

                        // Only the first plan detail feeds the done and undone counters.
                        if (planBean!=null&&planBean.getPlandetail()!=null&&planBean.getPlandetail().size()>0){
                            VisitPlanBean.PlandetailBean bean = planBean.getPlandetail().get(0);
                            setUndoneAndDoneNumber(bean);
                        }

                    } else {
                        // Any code other than "0" shows the server's message and leaves the views
                        // as they were.
                        showToast(planBean.getMessage());
                    }
                });
            }
        });
    }


    /**
     * Turns a duration in seconds into "H:M:S". Hours and minutes stay "00" unless the length
     * reaches one hour or one minute.
     */
    private String getLength(Long length) {

        String time = "";
        String H = "00";
        String M = "00";
        String S = "";
        if (length >= 60 * 60) {
            H = length / (60 * 60) + "";
        }
        if (length >= 60) {
            M = (length % (60 * 60)) / 60 + "";
        }
        // Seconds are the remainder within the minute; for example 3600 gives H "1", M "0", S "0",
        // so "1:0:0", and 59 gives "00:00:59".
        S = (length % (60 * 60)) % 60 + "";
        time = H + ":" + M + ":" + S;
        return time;
    }

    /**
     * 结束签到
     *
     * @param isoverSign 是否是范围外签到
     */
    private void overSignIn(boolean isoverSign) {
        // Sends the current LocationHolder position as strings, with isoverSign telling the server
        // whether the end happened outside the allowed range.
        VisitPlanConfig.endSignin(planBean.getId(), isoverSign, LocationHolder.longitude + "", LocationHolder.latitude + "", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                SigninResult result = new Gson().fromJson(json, SigninResult.class);
                runOnUiThread(() -> {
                    // On success the button goes back to its begin state, so a later tap would
                    // start a new sign-in.
                    if (result.getCode().equals("0")) {
                        isSigning = false;
                        btnSignin.setText("签到开始");
                        btnSignin.setBackgroundResource(R.drawable.btn_cyan_circle_bg);
                        String end_datetime = result.getEnd_datetime();
                        // Takes the part after the first space as the time; a value without a
                        // space is caught here and tvEnd keeps its old text.
                        try {
                            tvEnd.setText(end_datetime.split(" ")[1]);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        // The server gives seconds, and getTime expects milliseconds, hence the
                        // factor of 1000.
                        tvSigninLength.setText(getTime(Long.valueOf(result.getTime_length()) * 1000));
                        //执行提交按钮
                        tvSubmit.setVisibility(View.VISIBLE);
                    } else {
                        showToast(result.getMessage());
                    }
                });
            }
        });
    }

    private void beginSignIn(String planId, boolean isoverSign) {
        // The operator comes from the value Hawk stores under "operator", sent with the position
        // and the out-of-range flag.
        VisitPlanConfig.beginSignin(planId, (String) Hawk.get("operator"), isoverSign, LocationHolder.longitude + "", LocationHolder.latitude + "", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                SigninResult result = new Gson().fromJson(json, SigninResult.class);
                runOnUiThread(() -> {
                    if (result.getCode().equals("0")) {

                        String beginTime = result.getBegin_datetime();
                        // Copying the begin time into planBean is what lets isToday allow matter
                        // editing and submit without reloading the plan.
                        planBean.getSignin().setBegin_datetime(beginTime);
                        tvStart.setText(beginTime.split(" ")[1]);
                        isSigning = true;
                        btnSignin.setText("签到结束");
                        btnSignin.setBackgroundResource(R.drawable.btn_orange_circle_bg);
                        // The begin position is stored under "Latitude" and "longitude";
                        // getBeginDPoint reads these exact keys, so their spelling must stay in
                        // step.
                        Hawk.put("Latitude", LocationHolder.latitude);
                        Hawk.put("longitude", LocationHolder.longitude);
                        //执行提交按钮
                        tvSubmit.setVisibility(View.VISIBLE);
                        iv_states.setVisibility(View.VISIBLE);
                    } else {
                        showToast(result.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Reads the position saved by the last successful beginSignIn; the casts assume both keys hold
     * Double values.
     */
    private DPoint getBeginDPoint() {
        DPoint dPoint = new DPoint();
        dPoint.setLongitude((Double) Hawk.get("longitude"));
        dPoint.setLatitude((Double) Hawk.get("Latitude"));
        return dPoint;
    }

    /**
     * Both coordinate strings must parse as doubles, otherwise Double.valueOf throws.
     */
    private DPoint getDPoint(VisitPlanBean planBean) {
        DPoint dPoint = new DPoint();
        dPoint.setLongitude(Double.valueOf(planBean.getLongitude_gaode()));
        dPoint.setLatitude(Double.valueOf(planBean.getLatitude_gaode()));
        return dPoint;
    }

    /**
     * Single ButterKnife handler for the submit button, the back icon and the matter row, told
     * apart by view id.
     */
    @OnClick({R.id.tv_submit, R.id.iv_back, R.id.layout_matter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Submitting is allowed only when sign-in began on the current calendar day;
                // otherwise the tap does nothing.
                if (isToday())
                    submit();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_matter:
                // Only the first plan detail opens on the details screen; with no details the tap
                // does nothing.
                if (planBean != null && planBean.getPlandetail() != null && planBean.getPlandetail().size() > 0) {
                    VisitPlanBean.PlandetailBean bean = planBean.getPlandetail().get(0);
                    if (isToday()) {
                        Intent intent = new Intent(this, PharmacyMatterDetailsActivity.class);
                        // When this detail was already edited, its matters are rebuilt from the
                        // saved plandetail entry so the details screen shows the earlier edits,
                        // not the server's copy.
                        if (isAdd(bean.getId())) {
                            ExecutePlan.PlanDetail detailBean = getDetail(bean.getId());
                            if (detailBean != null) {
                                if (detailBean.getPlanmatter() != null) {
                                    // Clearing first keeps the rebuilt list from holding both the
                                    // old and the copied matters.
                                    bean.getPlanmatter().clear();
                                    for (ExecutePlan.PlanMatter matter : detailBean.getPlanmatter()) {
                                        VisitPlanBean.PlandetailBean.PlanmatterBean planmatterBean = new VisitPlanBean.PlandetailBean.PlanmatterBean();
                                        planmatterBean.setId(matter.getId());
                                        planmatterBean.setRemark(matter.getRemark());
                                        planmatterBean.setImplement_flg(matter.getImplement_flg());
                                        planmatterBean.setMatter_code(matter.getMatter_code());
                                        planmatterBean.setPlanquestion(matter.getPlanquestion());
                                        bean.getPlanmatter().add(planmatterBean);
                                    }
                                }
                            }

                        }
                        // The detail travels as JSON under "data", and request 1030 brings the
                        // edited matters back.
                        intent.putExtra("data", new Gson().toJson(bean));
                        startActivityForResult(intent, 1030);
                    } else {
                        //历史 判断增加查看历史标记
                        if (isCheck) {
                            // History mode opens the same screen read-only with "isReview" and
                            // waits for no result.
                            Intent intent = new Intent(this, PharmacyMatterDetailsActivity.class);
                            intent.putExtra("data", new Gson().toJson(bean));
                            intent.putExtra("isReview", true);
                            startActivity(intent);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Sends the plan id, place name, the string form of a new CalendarDate, the literal "5" and
     * the JSON of plandetail; on code "0" the screen closes with RESULT_OK.
     */
    private void submit() {
        VisitPlanConfig.executePlan(planBean.getId(), planBean.getPlace_name(), new CalendarDate().toString(), "5", new Gson().toJson(plandetail)
                , new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(() -> showToast(e.getMessage()));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        BaseResult result = new Gson().fromJson(json, BaseResult.class);
                        runOnUiThread(() -> {
                            if (result.getCode().equals("0")) {
                                showToast("提交成功");
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                showToast(result.getMessage());
                            }
                        });
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the place is located, LocationHolder's position becomes the plan's coordinates,
        // and the pending step continues as an in-range sign-in, chosen by isSigning.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            planBean.setLatitude_gaode(LocationHolder.latitude + "");
            planBean.setLongitude_gaode(LocationHolder.longitude + "");
            if (isSigning) overSignIn(false);
            else beginSignIn(getIntent().getStringExtra("id"), false);
        } else if (requestCode == 1010 && resultCode == RESULT_OK) {
            // The confirm screen returns the address to show; the sign-in then begins flagged as
            // out of range.
            String address = data.getStringExtra("address");
            tvPlanAddress.setText(address);
            beginSignIn(getIntent().getStringExtra("id"), true);
        } else if (requestCode == 1020 && resultCode == RESULT_OK) {
            // Confirmed out-of-range end of sign-in.
            overSignIn(true);
        } else if (requestCode == 1030 && data != null && data.getExtras() != null) {
            // Any result for 1030 with extras counts as an edit, so the submit button is shown
            // even if the user only looked.
            tvSubmit.setVisibility(View.VISIBLE);

            String array = data.getExtras().getString("data");
            String id = data.getExtras().getString("id");
            List<VisitPlanBean.PlandetailBean.PlanmatterBean> matterList = null;

            // The same JSON array under "data" is parsed twice: once into matter beans for the
            // counters and once into ExecutePlan.PlanMatter for submission.
            matterList = new Gson().fromJson(array, new TypeToken<List<VisitPlanBean.PlandetailBean.PlanmatterBean>>() {
            }.getType());


            List<ExecutePlan.PlanMatter> planMatterList = null;

            if (planBean != null && planBean.getPlandetail() != null && planBean.getPlandetail().size() > 0) {
                VisitPlanBean.PlandetailBean bean = planBean.getPlandetail().get(0);
                // Matters that come back flagged "1" are marked done in planBean by id; a matter
                // never goes back from done to undone here, and ids not found are skipped.
                for (int i = 0; i < matterList.size(); i++) {
                    if (matterList.get(i).getImplement_flg().equals("1")) {
                        for (int j = 0; j < bean.getPlanmatter().size(); j++) {
                            if (bean.getPlanmatter().get(j).getId().equals(matterList.get(i).getId())) {
                                bean.getPlanmatter().get(j).setImplement_flg("1");
                                break;
                            }
                        }
                    }
                }
                setUndoneAndDoneNumber(bean);
            }

            planMatterList = new Gson().fromJson(array, new TypeToken<List<ExecutePlan.PlanMatter>>() {
            }.getType());

            // The first edit of a detail builds a new entry from the matching planBean detail; a
            // later edit only swaps its matter list, so each id appears at most once.
            if (!isAdd(id)) {
                for (VisitPlanBean.PlandetailBean detailBean : planBean.getPlandetail()) {
                    if (detailBean.getId().equals(id)) {
                        ExecutePlan.PlanDetail planDetail = new ExecutePlan.PlanDetail();
                        planDetail.setContent(detailBean.getContent());
                        planDetail.setDoctor_id(detailBean.getDoctor_id());
                        planDetail.setDoctor_name(detailBean.getDoctor_name());
                        planDetail.setId(id);
                        planDetail.setInnovation(detailBean.getInnovation());
                        planDetail.setReport(detailBean.getReport());
                        planDetail.setMedicine(detailBean.getMedicine());
                        planDetail.setPlanmatter(planMatterList);
                        plandetail.add(planDetail);
                        break;
                    }
                }
            } else {
                // Replaces the matters of the entry whose id matches; ids not in the list change
                // nothing.
                for (ExecutePlan.PlanDetail planDetail : plandetail) {
                    if (planDetail.getId().equals(id)) {
                        planDetail.setPlanmatter(planMatterList);
                        break;
                    }
                }
            }

        }
    }

    /**
     * For example five matters with two flagged "1" show "已执行2" and "未执行3"; with none done, the
     * done label and separator are hidden.
     */
    private void setUndoneAndDoneNumber(VisitPlanBean.PlandetailBean bean) {
        int fininshCount = getFinishCount(bean);
        if (fininshCount > 0) {
            tv_done.setVisibility(View.VISIBLE);
            tv_done.setText("已执行" + (fininshCount));
            tv_separator.setVisibility(View.VISIBLE);
        } else {
            tv_done.setVisibility(View.GONE);
            tv_separator.setVisibility(View.GONE);
        }
        tv_undone.setText("未执行" + (bean.getPlanmatter().size() - fininshCount));
    }

    /**
     * Linear search over plandetail by id; returns whether that detail was already edited.
     */
    private boolean isAdd(String id) {
        boolean late = false;
        for (ExecutePlan.PlanDetail detailBean : plandetail) {
            if (detailBean.getId().equals(id)) {
                late = true;
                break;
            }
        }
        return late;
    }

    /**
     * Returns the edited entry for the id, or null when that detail has no entry yet.
     */
    public ExecutePlan.PlanDetail getDetail(String id) {
        for (ExecutePlan.PlanDetail detailBean : plandetail) {
            if (detailBean.getId().equals(id)) {
                return detailBean;
            }
        }
        return null;
    }


    /**
     * Formats milliseconds as "H:M:S". For example, 3,725,000 ms gives "1:2:5". Each part stays
     * "00" unless it reaches one unit.
     */
    public String getTime(long times) {
        String hour = "00";
        if (times >= 60 * 60 * 1000) {
            hour = (times / (60 * 60 * 1000)) + "";
        }
        String minute = "00";
        if ((times % (60 * 60 * 1000)) >= 60 * 1000) {
            minute = ((times % (60 * 60 * 1000)) / (60 * 1000)) + "";
        }
        String second = "00";
        // For example 90,000 ms: hour stays "00", the remainder 90,000 gives minute 1 and 30,000
        // gives second 30, so "00:1:30".
        if (((times % (60 * 60 * 1000)) % (60 * 1000)) >= 1000) {
            second = (((times % (60 * 60 * 1000)) % (60 * 1000)) / 1000) + "";
        }
        String time = hour + ":" + minute + ":" + second;
        return time;
    }

    /**
     * @param dPoint2 计划地点坐标
     * @return true：当前位置距计划地点超过2000米
     */
    private boolean calculateLineDistance(DPoint dPoint2) {
        // The current position comes from LocationHolder at the moment of the tap, not a fresh
        // fix.
        DPoint dPoint1 = new DPoint();
        dPoint1.setLatitude(LocationHolder.latitude);
        dPoint1.setLongitude(LocationHolder.longitude);
        // The distance is compared against a fixed 2000 threshold; exactly 2000 still counts as in
        // range.
        return CoordinateConverter.calculateLineDistance(dPoint1, dPoint2) > 2000;
    }

    /**
     * Counts matters whose flag is exactly "1"; any other value counts as not done.
     */
    private int getFinishCount(VisitPlanBean.PlandetailBean bean) {
        int finishCount = 0;
        for (VisitPlanBean.PlandetailBean.PlanmatterBean planmatterBean : bean.getPlanmatter()) {
            if (planmatterBean.getImplement_flg().equals("1")) {
                finishCount++;
            }
        }
        return finishCount;
    }

    /**
     * Returns false when no sign-in has begun, so matter editing and submit stay locked until one
     * does.
     */
    private boolean isToday() {
        boolean isToday = false;
        // The begin time must follow yyyy-MM-dd HH:mm:ss; a parse failure is only printed, leaving
        // date null.
        if (!planBean.getSignin().getBegin_datetime().isEmpty()) {
            String beginDate = planBean.getSignin().getBegin_datetime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = sdf.parse(beginDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Calendar today = Calendar.getInstance();  // 得到当前日期
            int currentDayOfYear = today.get(Calendar.DAY_OF_YEAR);
            Calendar beginDateCalendar = Calendar.getInstance();
            beginDateCalendar.setTime(date);
            int calendarDayOfYear = beginDateCalendar.get(Calendar.DAY_OF_YEAR);
            // Comparing both day of year and year keeps the same day in another year from
            // matching.
            if (currentDayOfYear == calendarDayOfYear && today.get(Calendar.YEAR) == beginDateCalendar.get(Calendar.YEAR)) {
                isToday = true;
            }
        }
        return isToday;
    }
}
