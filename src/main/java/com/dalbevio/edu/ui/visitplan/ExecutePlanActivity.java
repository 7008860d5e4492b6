/*
 * Runs one visit plan: it loads the plan named by the "id" extra, shows its date, place, address
 * and sign-in times, and lists its details grouped under department headers. In the itemType 1
 * mode the sign-in button starts or ends a sign-in. Before either step, a place with no
 * coordinates sends the user to GroundLocationActivity. A place more than 2000 away from
 * LocationHolder's position goes through SigntureConfirmActivity and is sent as out of range.
 * Tapping a detail row on the sign-in day opens MatterDetailsActivity; its result is merged into
 * the shown rows and into plandetail, which submit sends as JSON. Each network call parses its
 * reply with Gson on OkHttp's thread and touches views only inside runOnUiThread, sharing
 * planBean, isSigning and plandetail with the click handlers and onActivityResult.
 */
package com.dalbevio.edu.ui.visitplan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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

public class ExecutePlanActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_planDate)
    TextView tvPlanDate;
    @BindView(R.id.tv_planPlance)
    TextView tvPlanPlance;
    @BindView(R.id.tv_signinLength)
    TextView tvSigninLength;
    @BindView(R.id.tv_planAddress)
    TextView tvPlanAddress;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.rv_matters)
    RecyclerView rvMatters;
    @BindView(R.id.btn_signin)
    Button btnSignin;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.layout_signature)
     RelativeLayout layoutSignature;

    /**
     * Rows shown by MyAdapter. The same list instance is handed to the adapter in onCreate, and
     * sortBean fills it with department headers, each followed by that department's details.
     */
    private List<VisitPlanBean.PlandetailBean> data = new ArrayList<>();
    /**
     * Details whose matters were edited in MatterDetailsActivity, one entry per detail id. This
     * list, not data, is what submit serialises, so details never opened are not sent.
     */
    private List<ExecutePlan.PlanDetail> plandetail = new ArrayList<>();
    private MyAdapter adapter;
    private VisitPlanBean planBean;
    /**
     * Adapter position of the row last opened for editing. It stays -1 until a row is opened,
     * which makes a 1030 result skip updating a shown row.
     */
    private int currentPosition = -1;
    /**
     * True between a successful begin and a successful end of sign-in. The button listener reads
     * it on each click to choose between ending and beginning.
     */
    private boolean isSigning = false;
    /**
     * Set only for itemType 0. It lets a row open a read-only MatterDetailsActivity when the
     * sign-in day is not today.
     */
    private boolean isCheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.colorPrimary);
        setContentView(R.layout.activity_execute_plan);
        ButterKnife.bind(this);
        rvMatters.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAdapter(data);
        rvMatters.setAdapter(adapter);
        // The adapter is attached before the load, so the asynchronous reply only has to fill data
        // and notify.
        initData();
    }

    private void initData() {
        VisitPlanConfig.getPlan(getIntent().getStringExtra("id"), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                planBean = new Gson().fromJson(string, VisitPlanBean.class);
                runOnUiThread(() -> {
                    // Any code other than "0" shows the server's message and leaves the views
                    // unfilled.
                    if (planBean.getCode().equals("0")) {
                        // A begin time without an end time means a sign-in is still open from
                        // earlier, so the button is switched to its ending text, colour and state.
                        if (!planBean.getSignin().getBegin_datetime().isEmpty()&&planBean.getSignin().getEnd_datetime().isEmpty()){
                            btnSignin.setBackgroundResource(R.drawable.btn_orange_circle_bg);
                            btnSignin.setText("签到结束");
                            isSigning = true;
                        }
                        tvPlanDate.setText(planBean.getDate());
                        tvPlanPlance.setText(planBean.getPlace_name());
                        String length = getLength(Long.valueOf(planBean.getSignin().getTime_length()));
                        tvSigninLength.setText(length);
                        tvPlanAddress.setText(planBean.getAddr());
                        String begin = planBean.getSignin().getBegin_datetime();
                        // For "yyyy-MM-dd HH:mm:ss" strings, the format isToday parses, the last 8
                        // characters are the HH:mm:ss part. An empty time leaves the view's text
                        // as laid out.
                        if (!begin.isEmpty())
                            tvStart.setText((begin.substring(begin.length() - 8)));
                        String end = planBean.getSignin().getEnd_datetime();
                        if (!end.isEmpty())
                            tvEnd.setText((end.substring(end.length() - 8)));
                        // itemType 0 is review mode: the signature area is hidden and isCheck is
                        // set. itemType 1 wires the sign-in button. Any other value does neither,
                        // so the button does nothing.
                        switch (getIntent().getIntExtra("itemType", 0)) {
                            case 0:
                                layoutSignature.setVisibility(View.GONE);
                                isCheck = true;
                                break;
                            case 1:
                                btnSignin.setOnClickListener(v->{
                                    if (isSigning){
                                        // The prompt appears only when both coordinates are empty.
                                        // Its positive answer opens the location picker with
                                        // request 1000, and onActivityResult then ends the sign-in
                                        // as in range.
                                        if (planBean.getLatitude_gaode().isEmpty()&&planBean.getLongitude_gaode().isEmpty()) {
                                            new MaterialDialog.Builder(ExecutePlanActivity.this)
                                                    .title("提示")
                                                    .titleGravity(GravityEnum.CENTER)
                                                    .content("该拜访地点尚未定位地理位置，是否立即添加?")
                                                    .onAny((dialog, which) -> {
                                                        if (DialogAction.POSITIVE == which) {
                                                            startActivityForResult(new Intent(ExecutePlanActivity.this, GroundLocationActivity.class)
                                                                    .putExtra("place",planBean.getPlace_name())
                                                                    .putExtra("address",planBean.getAddr()), 1000);
                                                        }
                                                        dialog.dismiss();
                                                    })
                                                    .negativeText("返回").positiveText("确认")
                                                    .show();
                                        }else {
                                            // calculateLineDistance is true when the place is more
                                            // than 2000 from the current position. In that case
                                            // the user confirms in SigntureConfirmActivity
                                            // (request 1020, which ends as out of range);
                                            // otherwise the end is sent straight away as in range.
                                            if (calculateLineDistance(getDPoint(planBean)))
                                                startActivityForResult(new Intent(ExecutePlanActivity.this, SigntureConfirmActivity.class).putExtra("place",planBean.getPlace_name()).putExtra("longitude", planBean.getLongitude_gaode()).putExtra("latitude", planBean.getLatitude_gaode()).putExtra("isoverSignIn", true), 1020);
                                            else overSignIn(false);
                                        }
                                    }else {
                                        // Same prompt as in the ending branch, but after the
                                        // picker onActivityResult begins the sign-in instead.
                                        if (planBean.getLatitude_gaode().isEmpty()&&planBean.getLongitude_gaode().isEmpty()) {
                                            new MaterialDialog.Builder(ExecutePlanActivity.this)
                                                    .title("提示")
                                                    .titleGravity(GravityEnum.CENTER)
                                                    .content("该拜访地点尚未定位地理位置，是否立即添加?")
                                                    .onAny((dialog, which) -> {
                                                        if (DialogAction.POSITIVE == which) {
                                                            startActivityForResult(new Intent(ExecutePlanActivity.this, GroundLocationActivity.class)
                                                                    .putExtra("place",planBean.getPlace_name())
                                                                    .putExtra("address",planBean.getAddr()), 1000);
                                                        }
                                                        dialog.dismiss();
                                                    })
                                                    .negativeText("返回").positiveText("确认")
                                                    .show();
                                        }else {
                                            // A far-away place leads to confirmation with request
                                            // 1010 and then an out-of-range begin. Within 2000,
                                            // the sign-in begins at once as in range.
                                            if (calculateLineDistance(getDPoint(planBean))) {
                                                startActivityForResult(new Intent(ExecutePlanActivity.this, SigntureConfirmActivity.class).putExtra("place",planBean.getPlace_name()).putExtra("longitude", planBean.getLongitude_gaode()).putExtra("latitude", planBean.getLatitude_gaode()), 1010);
                                            }
                                            else beginSignIn(planBean.getId(), false);
                                        }
                                    }
                                });
                                break;
                        }
                        // sortBean appends to data, which the adapter already holds, so notifying
                        // is enough to show the grouped rows.
                        sortBean(planBean);
                        rvMatters.getAdapter().notifyDataSetChanged();
                    }else showToast(planBean.getMessage());
                });
            }
        });
    }
    /**
     * Used for the time_length from the plan load. That value is passed as it is, without the
     * multiplication by 1000 that overSignIn applies before calling getTime.
     */
    private String getLength(Long millis){
        String hour = "00",minu = "00",second = "00";
        // Despite the parameter name, the value is treated as seconds, and parts are not
        // zero-padded. 3725 gives "1:2:5". Exactly 3600 gives
        // "1:0:0".
        if (millis>=3600){
            hour = millis/3600+"";
        }
        if (millis>=60){
            minu = (millis%3600)/60+"";
        }
        // Seconds are always written, while hours and minutes keep "00" below their unit: 5 gives
        // "00:00:5" and 59 gives "00:00:59".
        second = (millis%3600)%60+"";
        return hour+":"+minu+":"+second;
    }
  
    /**
     * Ends the sign-in on the server with LocationHolder's current position and the out-of-range
     * flag chosen by the caller. On success the button returns to its beginning form, the end time
     * and the server's length are shown, and submitting becomes possible.
     */
    private void overSignIn(boolean isoutofRange) {
        VisitPlanConfig.endSignin(planBean.getId(), isoutofRange, LocationHolder.longitude + "", LocationHolder.latitude + "", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                SigninResult signinResult = new Gson().fromJson(string, SigninResult.class);
                runOnUiThread(() -> {
                    if (signinResult.getCode().equals("0")) {
                        isSigning = false;
                        btnSignin.setText("签到开始");
                        btnSignin.setBackgroundResource(R.drawable.btn_cyan_circle_bg);
                        String end_datetime = signinResult.getEnd_datetime();
                        try {
                            // Takes the part after the first space. If the reply has no space or
                            // no end time, the exception is only logged and the end view keeps its
                            // old text.
                            tvEnd.setText(end_datetime.split(" ")[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // time_length comes back in seconds, and multiplying by 1000 matches
                        // getTime, which counts milliseconds.
                        tvSigninLength.setText(getTime(Long.valueOf(signinResult.getTime_length())*1000));
                        tvSubmit.setVisibility(View.VISIBLE);
                    }else showToast(signinResult.getMessage());
                });
            }
        });

    }

    private void beginSignIn(String planId, boolean isoutofRange) {
        // The operator saved in Hawk under "operator" is sent along with the position and the
        // out-of-range flag.
        VisitPlanConfig.beginSignin(planId, (String) Hawk.get("operator"), isoutofRange, LocationHolder.longitude + "", LocationHolder.latitude + "", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                SigninResult signinResult = new Gson().fromJson(string, SigninResult.class);
                runOnUiThread(() -> {
                    if (signinResult.getCode().equals("0")) {
                        String begin_datetime = signinResult.getBegin_datetime();
                        // Storing the begin time in planBean is what makes isToday true
                        // afterwards, which unlocks row editing and submit.
                        planBean.getSignin().setBegin_datetime(begin_datetime);
                        tvStart.setText(begin_datetime.split(" ")[1]);
                        isSigning = true;
                        btnSignin.setText("签到结束");
                        btnSignin.setBackgroundResource(R.drawable.btn_orange_circle_bg);
                        // The position at sign-in is kept in Hawk under "Latitude" and
                        // "longitude", the same keys getBeginDPoint reads back.
                        Hawk.put("Latitude",LocationHolder.latitude);
                        Hawk.put("longitude",LocationHolder.longitude);
                        tvSubmit.setVisibility(View.VISIBLE);
                    } else showToast(signinResult.getMessage());

                });
            }
        });
    }
    /**
     * Rebuilds the sign-in position that beginSignIn stored in Hawk.
     */
    private DPoint getBeginDPoint() {
        DPoint dPoint = new DPoint();
        dPoint.setLongitude(Hawk.get("longitude"));
        dPoint.setLatitude(Hawk.get("Latitude"));
        return dPoint;
    }

    /**
     * Parses the plan's stored coordinate strings. Callers reach it only when the two are not both
     * empty, and a text that is not a number makes Double.valueOf throw.
     */
    private DPoint getDPoint(VisitPlanBean visitPlanBean) {
        DPoint dPoint = new DPoint();
        dPoint.setLongitude(Double.valueOf(visitPlanBean.getLongitude_gaode()));
        dPoint.setLatitude(Double.valueOf(visitPlanBean.getLatitude_gaode()));
        return dPoint;
    }

    /**
     * Flattens the plan into rows. Distinct department names are collected first; then each name
     * becomes a header row followed by that department's details, which are the planBean objects
     * themselves. Nothing is cleared first, so it expects one call per load.
     */
    private void sortBean(VisitPlanBean visitPlanBean) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < visitPlanBean.getPlandetail().size(); i++) {
            String departmentName = visitPlanBean.getPlandetail().get(i).getDepartment_name();
            // Removing before adding keeps one copy of each name, placed at its last occurrence.
            // Names A, B, A give [B, A], so headers follow the order in which each department is
            // last seen.
            list.remove(departmentName);
            list.add(departmentName);
        }
        for (int i = 0; i < list.size(); i++) {
            VisitPlanBean.PlandetailBean departmentItem = new VisitPlanBean.PlandetailBean();
            // A header reuses the detail type: hospital_name holds the department name and
            // hospital_id "1" marks it. Details are marked "2", the same numbers MyAdapter
            // registers as its item types.
            departmentItem.setHospital_name(list.get(i));
            departmentItem.setHospital_id("1");
            data.add(departmentItem);
            for (int j = 0; j < visitPlanBean.getPlandetail().size(); j++) {
                String department_name = visitPlanBean.getPlandetail().get(j).getDepartment_name();
                if (list.get(i).equals(department_name)) {
                    VisitPlanBean.PlandetailBean plandetailBean = visitPlanBean.getPlandetail().get(j);
                    plandetailBean.setHospital_id("2");
                    data.add(plandetailBean);
                }
            }
        }
    }

    /**
     * iv_back falls into default and closes the screen. Submit works only on the sign-in day; on
     * any other day the tap does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                finish();
                break;
            case R.id.tv_submit:
                if (isToday()) {
                    copyImplementFlag();
                    submit();
                }
                break;
        }
    }

    //提交前将实施标记为2的事项改为已完成，即2改为1
    private void copyImplementFlag() {
        // Only the collected plandetail copies change. The shown rows keep "2", which
        // getFinishCount already counts as finished, so the counts on screen do not move.
        if (plandetail != null && plandetail.size() > 0) {
            for (ExecutePlan.PlanDetail detail : plandetail) {
                if(detail != null && detail.getPlanmatter() != null && detail.getPlanmatter().size() > 0) {
                    for (ExecutePlan.PlanMatter planmatter : detail.getPlanmatter()) {
                        if("2".equals(planmatter.getImplement_flg())) {
                            planmatter.setImplement_flg("1");
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the plan id, the place name, the CalendarDate's text, a fixed "1" and the edited
     * details as JSON. On success the screen returns RESULT_OK and closes; otherwise it shows the
     * message and stays open.
     */
    private void submit() {
        CalendarDate date = new CalendarDate();
        VisitPlanConfig.executePlan(planBean.getId(), planBean.getPlace_name(), date.toString(), "1", new Gson().toJson(plandetail), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                BaseResult baseResult = new Gson().fromJson(string, BaseResult.class);
                runOnUiThread(() -> {
                    if (baseResult.getCode().equals("0")) {
                        showToast("提交成功");
                        setResult(RESULT_OK);
                        finish();
                    }else showToast(baseResult.getMessage());
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is the location picker. The picked position, taken from
        // LocationHolder, becomes the plan's coordinates and the sign-in or sign-out goes on as in range.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            planBean.setLatitude_gaode(LocationHolder.latitude+"");
            planBean.setLongitude_gaode(LocationHolder.longitude+"");
            if (isSigning) overSignIn(false);
            else beginSignIn(getIntent().getStringExtra("id"), false);
        }else if (requestCode == 1010 && resultCode == RESULT_OK) {
            // Request 1010 is the begin-side confirmation. The address it returns replaces the
            // shown address, and the sign-in begins as out of range.
            tvPlanAddress.setText(data.getStringExtra("address"));
            beginSignIn(getIntent().getStringExtra("id"), true);
        } else if (requestCode == 1020 && resultCode == RESULT_OK) {
            // Request 1020 is the end-side confirmation, and it ends the sign-in as out of range.
            overSignIn(true);
        } else if (requestCode == 1030) {
            // Request 1030 is handled whatever the result code, so the submit button appears even
            // after backing out of MatterDetailsActivity.
            tvSubmit.setVisibility(View.VISIBLE);
            if (data != null && data.getExtras() != null) {
                // The reply carries the detail id and its matters as JSON. The same text is parsed
                // twice: once into the row type for display, and once into ExecutePlan's type for
                // submitting.
                String jsonMatter = data.getExtras().getString("data");
                String detailId = data.getExtras().getString("id");
                if (currentPosition != -1) {
                    List<VisitPlanBean.PlandetailBean.PlanmatterBean> matterBeans = new Gson().fromJson(jsonMatter, new TypeToken<List<VisitPlanBean.PlandetailBean.PlanmatterBean>>() {
                    }.getType());
                    // The shown row's matter list is replaced in place and only that row is
                    // redrawn, which refreshes its finished and undone counts.
                    this.data.get(currentPosition).getPlanmatter().clear();
                    this.data.get(currentPosition).getPlanmatter().addAll(matterBeans);
                    rvMatters.getAdapter().notifyItemChanged(currentPosition);
                }
                List<ExecutePlan.PlanMatter> matterBeans = new Gson().fromJson(jsonMatter, new TypeToken<List<ExecutePlan.PlanMatter>>() {
                }.getType());
                // A detail edited for the first time is copied from the plan's own detail with the
                // same id, and the new matters are attached. A later edit only swaps its matters.
                // If no plan detail has that id, nothing is recorded.
                if (!isAdd(detailId)) {
                    for (VisitPlanBean.PlandetailBean plandetailBean : planBean.getPlandetail()) {
                        if (plandetailBean.getId().equals(detailId)) {
                            ExecutePlan.PlanDetail planDetail = new ExecutePlan.PlanDetail();
                            planDetail.setContent(plandetailBean.getContent());
                            planDetail.setDoctor_id(plandetailBean.getDoctor_id());
                            planDetail.setDoctor_name(plandetailBean.getDoctor_name());
                            planDetail.setId(detailId);
                            planDetail.setInnovation(plandetailBean.getInnovation());
                            planDetail.setReport(plandetailBean.getReport());
                            planDetail.setMedicine(plandetailBean.getMedicine());
                            planDetail.setPlanmatter(matterBeans);
                            plandetail.add(planDetail);
                            break;
                        }
                    }
                } else {
                    for (ExecutePlan.PlanDetail planDetail : plandetail) {
                        if (planDetail.getId().equals(detailId)) {
                            planDetail.setPlanmatter(matterBeans);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear search by id. It is true once a 1030 result for that detail has been recorded.
     */
    private boolean isAdd(String id) {
        for (ExecutePlan.PlanDetail planDetail : plandetail) {
            if (planDetail.getId().equals(id)) return true;
        }
        return false;
    }

    /**
     * Returns the recorded copy for an id, or null. The row click calls it only after isAdd has
     * confirmed that the copy exists.
     */
    public ExecutePlan.PlanDetail getDetail(String id) {
        for (ExecutePlan.PlanDetail planDetail : plandetail) {
            if (planDetail.getId().equals(id)) return planDetail;
        }
        return null;
    }

    /**
     * Takes milliseconds, so overSignIn multiplies the server's time_length by 1000 before calling
     * it. 3725000 gives "1:2:5". Exactly 1000 ms gives
     * "00:00:1".
     */
    public String getTime(long a){
        String hour = "00",minu = "00",second = "00";
        if (a>=1000*3600){
            hour = a/(1000*3600)+"";
        }
        long rest = a%(1000*3600);
        // Units below an hour keep "00" when their part is zero, so 3600000 gives "1:00:00",
        // unlike getLength's "1:0:0".
        if (rest>=60*1000){
            minu = rest/(60*1000)+"";
        }
        rest = rest%(60*1000);
        if (rest>=1000){
            second = rest/1000+"";
        }
        return hour+":"+minu+":"+second;
    }

   /**
    * True when LocationHolder's position and the given point are more than 2000 apart by the
    * converter's straight-line distance; exactly 2000 counts as in range.
    */
   private boolean calculateLineDistance(DPoint dPoint){
       DPoint dPoint1 = new DPoint();
       dPoint1.setLatitude(LocationHolder.latitude);
       dPoint1.setLongitude(LocationHolder.longitude);
       float lineDistance = CoordinateConverter.calculateLineDistance(dPoint1, dPoint);
       return lineDistance > 2000;
   }

    /**
     * Binds the two row kinds sortBean builds: type 1 department headers and type 2 detail rows.
     */
    private class MyAdapter extends BaseMultiItemQuickAdapter<VisitPlanBean.PlandetailBean, BaseViewHolder> {

        public MyAdapter(List<VisitPlanBean.PlandetailBean> data) {
            super(data);
            addItemType(1, R.layout.item_department_layout);
            addItemType(2, R.layout.item_doctor_detail_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, VisitPlanBean.PlandetailBean item) {
            switch (item.getItemType()) {
                case 1:
                    helper.setText(R.id.item_tv_departmentName, item.getHospital_name());
                    break;
                case 2:
                    helper.setText(R.id.item_tv_doctorName, item.getDoctor_name());
                    // Undone is every matter not counted as finished. Flags "1", "2" and "0" give
                    // 2 finished and 1 undone.
                    int undone = 0;
                    int finishCount = getFinishCount(item);
                    undone = item.getPlanmatter().size() - finishCount;
                    helper.setText(R.id.item_tv_finished, "" + finishCount);
                    helper.setText(R.id.item_tv_undone, "" + undone);
                    // The five tag views show tag_name_list entries 0 to 4 by position.
                    setTag(helper.getView(R.id.tv_czp_tag), item.getTag_name_list(), 0);
                    setTag(helper.getView(R.id.tv_lef_tag), item.getTag_name_list(), 1);
                    setTag(helper.getView(R.id.tv_ln_tag), item.getTag_name_list(), 2);
                    setTag(helper.getView(R.id.tv_online_tag), item.getTag_name_list(), 3);
                    setTag(helper.getView(R.id.tv_airan_tag), item.getTag_name_list(), 4);
                    helper.itemView.setOnClickListener(v -> {
                        // Edits are allowed only on the sign-in day. currentPosition records which
                        // row the 1030 result should update.
                        if (isToday()){
                            currentPosition = helper.getLayoutPosition();
                            Intent intent = new Intent(ExecutePlanActivity.this, MatterDetailsActivity.class);
                            // If this detail was edited before, the row's matters are rebuilt from
                            // the recorded copy. This way MatterDetailsActivity opens with the
                            // latest edits, not the loaded ones.
                            if (isAdd(item.getId())) {
                                ExecutePlan.PlanDetail detail = getDetail(item.getId());
                                if (detail.getPlanmatter() != null) {
                                    item.getPlanmatter().clear();
                                    for (ExecutePlan.PlanMatter planmatter : detail.getPlanmatter()) {
                                        VisitPlanBean.PlandetailBean.PlanmatterBean planmatterBean = new VisitPlanBean.PlandetailBean.PlanmatterBean();
                                        planmatterBean.setId(planmatter.getId());
                                        planmatterBean.setRemark(planmatter.getRemark());
                                        planmatterBean.setImplement_flg(planmatter.getImplement_flg());
                                        planmatterBean.setMatter_code(planmatter.getMatter_code());
                                        planmatterBean.setPlanquestion(planmatter.getPlanquestion());
                                        item.getPlanmatter().add(planmatterBean);
                                    }
                                }
                            }
                            intent.putExtra("data", new Gson().toJson(item));
                            startActivityForResult(intent, 1030);
                        }else {
                            // Outside the sign-in day, only review mode opens the details. They
                            // open read-only through isReview, and no result is awaited; otherwise
                            // the tap does nothing.
                            if (isCheck){
                                Intent intent = new Intent(ExecutePlanActivity.this, MatterDetailsActivity.class);
                                intent.putExtra("data", new Gson().toJson(item));
                                intent.putExtra("isReview",true);
                                startActivity(intent);
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Counts matters flagged "1" or "2" as finished.
     */
    private int getFinishCount(VisitPlanBean.PlandetailBean plandetailBean) {
        int finishCount = 0;
        for (VisitPlanBean.PlandetailBean.PlanmatterBean planmatterBean : plandetailBean.getPlanmatter()) {
            if (planmatterBean.getImplement_flg().equals("1") || "2".equals(planmatterBean.getImplement_flg())) {
                finishCount++;
            }
        }
        return finishCount;
    }

    /**
     * Acts only when the list has an entry at position. A non-empty entry is shown, an empty one
     * is hidden but keeps its space, and a missing list or entry leaves the view as it is.
     */
    private void setTag(TextView tv, List<String> list, int position) {
        if (list != null && list.size() > position) {
            if (!TextUtils.isEmpty(list.get(position))) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(list.get(position));
            } else tv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The year and the day of the year of the sign-in time are both compared. With
     * no begin time this returns false, which blocks both submitting and editing matters until
     * sign-in has started.
     */
    private boolean isToday() {
        boolean isToday = false;
        if (!planBean.getSignin().getBegin_datetime().isEmpty()) {
            String data = planBean.getSignin().getBegin_datetime();  //要被比较的时间
            // The begin time is parsed in the device's default time zone and compared with the
            // device's current date.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dat = null;
            try {
                dat = format.parse(data);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // 当前日期
            Calendar today = Calendar.getInstance();
            // 获取今天是本年的第几天
            int d1 = today.get(Calendar.DAY_OF_YEAR);
            // The day and year of now must be read before setTime reuses the same Calendar for the
            // sign-in time.
            int y1 = today.get(Calendar.YEAR);
            today.setTime(dat);
            // 获取比较时间是本年的第几天
            int d2 = today.get(Calendar.DAY_OF_YEAR);
            int y2 = today.get(Calendar.YEAR);
            if (d1 == d2 && y1 == y2) {
                isToday = true;
            }
        }
        return isToday;
    }

}
