/*
 * Creates a new pharmacy visit plan or edits an existing one, depending on whether the launching
 * intent's "id" extra is empty. In edit mode, getPlan loads the plan over the network, fills the
 * date, place, address and matter-count views, and seeds planMatters. The date and place are then
 * locked. The place arrives through an EventBus StoreBean event handled by onEvent. The matters
 * come back from ChooseOptionActivity under request code 1000, and the date comes from a picker
 * that rejects days before today. Submit wraps planMatters in one PlanDetail and either adds or
 * modifies the plan, returning the shown date to the caller on success.
 */
package com.dalbevio.edu.ui.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ldf.calendar.model.CalendarDate;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.BaseResult;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.data.StoreListBean.StoreBean;
import com.dalbevio.edu.data.VisitPlan;
import com.dalbevio.edu.data.VisitPlan.PlanDetail;
import com.dalbevio.edu.data.VisitPlan.PlanMatter;
import com.dalbevio.edu.data.VisitPlanBean;
import com.dalbevio.edu.data.VisitPlanBean.PlandetailBean;
import com.dalbevio.edu.okhttp.visitplan.VisitPlanConfig;
import com.dalbevio.edu.ui.visitplan.ChooseOptionActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddPharmacyVisitPlanActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_planDate)
    TextView tvPlanDate;
    @BindView(R.id.tv_planPlace)
    TextView tvPlanPlace;
    @BindView(R.id.tv_planAddress)
    TextView tvPlanAddress;
    @BindView(R.id.tv_planMatter)
    TextView tvPlanMatter;
    /**
     * Id of the store chosen through onEvent; it stays null until a StoreBean event arrives, and
     * submit in add mode stops with a toast while it is null.
     */
    private String hosid;
    /**
     * Plan loaded in edit mode; it is reset to null when the server code is not "0", which makes
     * updatePlan return without doing anything.
     */
    private VisitPlanBean planBean;
    /**
     * Selected matters shared by both modes: appended from the loaded plan in edit mode, replaced
     * wholesale by onActivityResult, sent as JSON to ChooseOptionActivity, and wrapped by
     * getPlanDetailsList on submit.
     */
    private List<PlanMatter> planMatters = new ArrayList<>();
    /**
     * Read from the "today" extra and only forwarded to ChooseOptionActivity.
     */
    private boolean isToday = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pharmacy_visit_plan);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; without it onEvent would never receive the
        // chosen store.
        EventBus.getDefault().register(this);
        initData();
        isToday = getIntent().getBooleanExtra("today",false);
        String plan_id = getIntent().getStringExtra("id");
        // The intent must carry an "id" extra, empty for a new plan; a non-empty id switches to
        // edit mode, where only the matters can change.
        if (!plan_id.isEmpty()){
            tvPlanDate.setEnabled(false);
            tvPlanPlace.setEnabled(false);
            getPlan(plan_id);
        }
    }


    /**
     * Parses the body on the OkHttp callback thread and posts every view update to the UI thread.
     */
    private void getPlan(String plan_id) {
        VisitPlanConfig.getPlan(plan_id, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                planBean = new Gson().fromJson(json, VisitPlanBean.class);
                runOnUiThread(() -> {
                    // Any code other than "0" counts as failure: the server message is shown and
                    // no views are filled.
                    if (!"0".equals(planBean.getCode())) {
                        showToast(planBean.getMessage());
                        planBean = null;
                        return;
                    }
                    tvPlanDate.setText(planBean.getDate());
                    tvPlanPlace.setText(planBean.getPlace_name());
                    tvPlanAddress.setText(planBean.getAddr());
                    // The count shown is that of the first detail only, while the loop below
                    // gathers matters from every detail into planMatters.
                    tvPlanMatter.setText(planBean.getPlandetail().get(0).getPlanmatter().size() + "");
                    for (PlandetailBean planDetail : planBean.getPlandetail()) {
                        new VisitPlan.PlanDetail().setDoctor_id(planDetail.getDoctor_id());
                        // Only each matter's code is copied, and planMatters is appended to rather
                        // than cleared.
                        for (PlandetailBean.PlanmatterBean planmatter : planDetail.getPlanmatter()) {
                            PlanMatter planMatter = new PlanMatter();
                            planMatter.setMatter_code(planmatter.getMatter_code());
                            planMatters.add(planMatter);
                        }
                    }
                });
            }
        });
    }

    private void initData() {
    }



    /**
     * Single handler for all five clickable views, wired by the binding class through debouncing
     * listeners.
     */
    @OnClick({R.id.tv_submit, R.id.tv_planDate, R.id.tv_planPlace, R.id.tv_planMatter,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                // Re-reads the "id" extra so the branch matches the mode chosen in onCreate.
                if (!getIntent().getStringExtra("id").isEmpty()) {
                    updatePlan();
                } else {
                    String date = tvPlanDate.getText().toString();
                    if (TextUtils.isEmpty(date)) {
                        showToast("请先选择拜访时间");
                        return;
                    }
                    // Checks run in the order date, place, matters, so only the first missing item
                    // is reported.
                    if (hosid == null) {
                        showToast("请先选择拜访地点");
                        return;
                    }
                    if (planMatters.isEmpty()) {
                        showToast("请选择计划事项");
                        return;
                    }
                    String placeName = tvPlanPlace.getText().toString();
                    VisitPlan plan = new VisitPlan();
                    // The user id comes from the LoginBean stored in Hawk under "loginbean", which
                    // must be present here.
                    plan.setUser_id(((LoginBean) Hawk.get("loginbean")).getId());
                    plan.setDate(date);
                    plan.setPlace_id(hosid);
                    plan.setPlace_name(placeName);
                    plan.setType("5");
                    plan.setPlandetail(getPlanDetailsList());
                    VisitPlanConfig.addPlan(plan, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(() -> showToast("提交失败：" + e.getMessage()));
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // Only HTTP 200 bodies are parsed; any other status closes the
                            // response and shows a failure toast.
                            if (response.code() == 200) {
                                String json = response.body().string();
                                BaseResult baseResult = new Gson().fromJson(json, BaseResult.class);
                                // On code "0" the date is returned to the caller and the activity
                                // closes; otherwise the server message is shown.
                                if (baseResult.getCode().equals("0")) {
                                    setResult();
                                } else {
                                    showToast(baseResult.getMessage());
                                }
                            } else {
                                response.close();
                                showToast("提交失败：" + response.code());
                            }
                        }
                    });
                }
                break;
            case R.id.tv_planDate:
                chooseDate();
                break;
            case R.id.tv_planMatter:
                // Request code 1000 is the one onActivityResult accepts; the current matters go
                // along as JSON under "matters".
                startActivityForResult(new Intent(this, ChooseOptionActivity.class).putExtra("optionType", 2).putExtra("today",isToday).putExtra("matters", new Gson().toJson(planMatters)), 1000);
                break;
            case R.id.tv_planPlace:
                // Started without a result; the chosen store comes back through onEvent instead.
                startActivity(new Intent(this, SelectPharmacyActivity.class));
                break;
        }
    }

    /**
     * 修改拜访计划
     */
    private void updatePlan() {
        // While the plan is not loaded, or failed to load, submit does nothing and shows no
        // message.
        if (planBean == null) {
            return;
        }
        if (planMatters.isEmpty()) {
            showToast("请选择计划事项");
            return;
        }
        // Only the plan id and the matter list are sent; date and place are not part of the
        // update.
        VisitPlanConfig.modifyPlan(planBean.getId(), getPlanDetailsList(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                BaseResult result = new Gson().fromJson(string, BaseResult.class);
                runOnUiThread(() -> {
                    if (result.getCode().equals("0")) {
                        showToast("修改成功");
                        setResult();
                    } else {
                        showToast(result.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Returns RESULT_OK with the shown date under "date", then closes; this no-argument helper
     * calls the framework's two-argument setResult.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("date", tvPlanDate.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Always returns a one-element list holding a single PlanDetail that carries planMatters and
     * no doctor id.
     */
    private List<PlanDetail> getPlanDetailsList() {
        List<PlanDetail> details = new ArrayList<PlanDetail>();
        PlanDetail planDetail = new PlanDetail();
        planDetail.setPlanmatter(planMatters);
        details.add(planDetail);
        return details;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only chooser results with RESULT_OK are used; the "planmatter" JSON replaces the old
        // list entirely, so three chosen matters make the count view read "3".
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String json = bundle.getString("planmatter");
            List<PlanMatter> list = new Gson().fromJson(json, new TypeToken<List<PlanMatter>>() {
            }.getType());
            planMatters.clear();
            planMatters.addAll(list);
            tvPlanMatter.setText(planMatters.size() + "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it updates views; a later event overwrites the earlier
     * store.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoreBean storeBean) {
        hosid = storeBean.getId();
        tvPlanPlace.setText(storeBean.getName());
        tvPlanAddress.setText(storeBean.getAddr());
    }

    /**
     * Opens a year-month-day picker preset to today; a picked date before today is rejected with a
     * toast and the date view keeps its text.
     */
    private void chooseDate() {
        DatePicker picker = new DatePicker(this);
        CalendarDate today = new CalendarDate();
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(2051, 1, 11);
        picker.setRangeStart(1950, 8, 29);
        picker.setSelectedItem(today.year, today.month, today.day);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
            // Compares year, then month, then day. For example, if today is month 5 day 10,
            // picking month 5 day 9 fails at the day check, while month 6 day 1 passes at the
            // month check.
            if (today.getYear() > Integer.valueOf(year)) {
                showToast("不可添加今日之前的计划");
                return;
            } else if (today.getYear() == Integer.valueOf(year)) {
                if (today.month > Integer.valueOf(month)) {
                    showToast("不可添加今日之前的计划");
                    return;
                } else if (today.month == Integer.valueOf(month)) {
                    if (today.day > Integer.valueOf(day)) {
                        showToast("不可添加今日之前的计划");
                        return;
                    }
                }
            }
            // The CalendarDate that held today is overwritten with the picked date, and its
            // toString becomes the date text later submitted.
            today.setDay(Integer.valueOf(day));
            today.setMonth(Integer.valueOf(month));
            today.setYear(Integer.valueOf(year));
            tvPlanDate.setText(today.toString());
        });
        // Keeps the title in step with the wheels by combining the wheel just moved with the
        // current selection of the other two.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

}
