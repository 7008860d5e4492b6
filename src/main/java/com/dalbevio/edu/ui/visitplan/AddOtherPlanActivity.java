/*
 * Creates or edits a visit plan of type "99" with its date, place, matters, doctor and detail
 * text. onCreate starts at today's date; when the "isEdit" extra is set, initData loads the plan
 * by the "id" extra, fills the fields from the first plan detail and rebuilds planMatters from the
 * matter tree cached in Hawk. Matters come back from ChooseOptionActivity as request 1000, and a
 * doctor arrives either as an EventBus QuesDetailPeopleBean or as a SearchActivity result (1010).
 * submitData checks the place and matters, then calls addPlan or modifyPlan; on success the shown
 * date is returned with RESULT_OK. A back press offers to save when updateContent finds changes.
 */
package com.dalbevio.edu.ui.visitplan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ldf.calendar.model.CalendarDate;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.BaseResult;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.data.QuesDetailPeopleBean;
import com.dalbevio.edu.data.VisitDoctorBean;
import com.dalbevio.edu.data.VisitMatterResult;
import com.dalbevio.edu.data.VisitPlan;
import com.dalbevio.edu.data.VisitPlanBean;
import com.dalbevio.edu.manage.SelectAllDocActivity;
import com.dalbevio.edu.okhttp.visitplan.VisitPlanConfig;
import com.dalbevio.edu.ui.SearchActivity;
import com.dalbevio.edu.utils.LoadingDialog;
import com.dalbevio.edu.utils.MultiplePicker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddOtherPlanActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_planDate)
    TextView tvPlanDate;
    @BindView(R.id.et_planPlace)
    EditText etPlanPlace;
    @BindView(R.id.et_planOption)
    TextView etPlanOption;
    @BindView(R.id.et_planPerson)
    TextView etPlanPerson;
    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Date shown in tvPlanDate. It starts at today and is replaced only by a pick that chooseDate
     * accepts; updateContent compares its text with today's to detect a change in add mode.
     */
    private CalendarDate calendarDate;
    /**
     * Flat list of leaf matters that chooseOption builds from the cached tree; chooseOptions and
     * setOptionsIndex read names and positions from it.
     */
    private List<VisitMatterResult.Matter> matters = new ArrayList<>();
    /**
     * Positions in matters of the names last picked in the multiple picker, rebuilt on each pick.
     */
    private List<Integer> optionsIndex = new ArrayList<>();
    /**
     * Index into doctors chosen in the option picker; -1 until a pick is made.
     */
    private int currentDoctor = -1;
    /**
     * Doctor list fetched once by getDoctors and reused on later calls.
     */
    private List<VisitDoctorBean.Doctor> doctors = new ArrayList<>();
    /**
     * Matter codes to submit: filled from the loaded plan in edit mode and replaced by each
     * ChooseOptionActivity result.
     */
    private List<VisitPlan.PlanMatter> planMatters = new ArrayList<>();
    private LoadingDialog loadingDialog;

    /**
     * Plan loaded in edit mode; it stays null in add mode, which is how updateContent tells the
     * two modes apart.
     */
    private VisitPlanBean result;
    /**
     * Id of a doctor the user picked; null means no doctor was chosen on this screen, and edit
     * mode then keeps the loaded doctor.
     */
    private String doctorId;

    private static final String TAG = "AddOtherPlanActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_other_plan);
        ButterKnife.bind(this);
        // Registration lets onEventDoc receive the doctor picked in SelectAllDocActivity;
        // onDestroy removes it.
        EventBus.getDefault().register(this);
        calendarDate = new CalendarDate();
        tvPlanDate.setText(calendarDate.toString());
        initData();
    }

    private void initData() {
        boolean isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            // Date and place are locked in edit mode because updatePlan sends only the plan
            // detail, so changes to them would not be saved.
            tvPlanDate.setEnabled(false);
            etPlanPlace.setEnabled(false);
            // The OkHttp callbacks run off the main thread, so every view update and toast is
            // posted with runOnUiThread.
            VisitPlanConfig.getPlan(getIntent().getStringExtra("id"), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(() -> showToast(e.getMessage()));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String string = response.body().string();
                    Log.e("---------", string);
                    VisitPlanBean bean = new Gson().fromJson(string, VisitPlanBean.class);
                    runOnUiThread(() -> {
                        // Only the first plan detail is shown and edited, matching updatePlan,
                        // which sends a single detail. The option field shows the number of
                        // matters, not their names.
                        if (Integer.valueOf(bean.getCode()) == 0) {
                            result = bean;
                            tvPlanDate.setText(result.getDate());
                            etPlanPlace.setText(result.getPlace_name());
                            etPlanOption.setText(result.getPlandetail().get(0).getPlanmatter().size() + "");
                            etPlanPerson.setText(result.getPlandetail().get(0).getDoctor_name());
                            etDetail.setText(result.getPlandetail().get(0).getContent());
                            // Rebuilding planMatters lets ChooseOptionActivity start from the
                            // saved selection and gives updateContent a list to compare against.
                            PlanmatterBeanToPlanMatter(result.getPlandetail().get(0).getPlanmatter());
                        } else {
                            showToast(bean.getMessage());
                        }
                    });
                }
            });
        }
    }

    /**
     * Resolves each saved matter code against the tree cached in Hawk. Each root's children are
     * level one (r0), their children (r1) are searched, then r1's children (r2). Only the code is
     * copied into the new PlanMatter. A code found at neither depth is dropped, so planMatters can
     * end up shorter than the loaded list, which updateContent then reports as a change.
     */
    private void PlanmatterBeanToPlanMatter(List<VisitPlanBean.PlandetailBean.PlanmatterBean> planmatter) {
        List<VisitMatterResult.Matter> matters = Hawk.get("matters");
        // Each planned matter is added once, at its first match in the second or third level
        nextBean:
        for (VisitPlanBean.PlandetailBean.PlanmatterBean matterBean : planmatter) {
            for (VisitMatterResult.Matter matter : matters) {
                // The local list shadows the field of the same name; only the Hawk tree is
                // searched here.
                List<VisitMatterResult.Matter> one = matter.getMatter();
                for (VisitMatterResult.Matter r0 : one) {
                    if (r0.getMatter().isEmpty()) {
                        continue;
                    }
                    for (VisitMatterResult.Matter r1 : r0.getMatter()) {
                        if (matterBean.getMatter_code().equals(r1.getCode())) {
                            VisitPlan.PlanMatter planMatter = new VisitPlan.PlanMatter();
                            planMatter.setMatter_code(r1.getCode());
                            planMatters.add(planMatter);
                            continue nextBean;
                        }
                        List<VisitMatterResult.Matter> two = r1.getMatter();
                        if (!two.isEmpty()) {
                            for (VisitMatterResult.Matter r2 : two) {
                                if (matterBean.getMatter_code().equals(r2.getCode())) {
                                    VisitPlan.PlanMatter planMatter = new VisitPlan.PlanMatter();
                                    planMatter.setMatter_code(r2.getCode());
                                    planMatters.add(planMatter);
                                    continue nextBean;
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    @OnClick({R.id.iv_back, R.id.tv_planDate, R.id.et_planOption, R.id.et_planPerson, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_planDate:
                chooseDate();
                break;
            case R.id.et_planOption:
                // The current selection is sent as JSON so the chooser opens with it; the new list
                // returns through onActivityResult with request 1000.
                Intent intent = new Intent(this, ChooseOptionActivity.class);
                intent.putExtra("optionType", 0);
                intent.putExtra("matters", new Gson().toJson(planMatters));
                startActivityForResult(intent, 1000);
                break;
            case R.id.et_planPerson:
                // This screen is not started for a result; the chosen doctor comes back as a
                // QuesDetailPeopleBean event handled by onEventDoc.
                startActivity(new Intent(this, SelectAllDocActivity.class).putExtra("type", "4"));
                break;
            case R.id.tv_submit:
                submitData();
                break;
        }
    }

    /**
     * Runs on the main thread, so it updates the view directly. Setting doctorId makes
     * updateContent report a change and makes both submit paths send this doctor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDoc(QuesDetailPeopleBean quesDetailPeopleBean) {
        doctorId = quesDetailPeopleBean.getId();
        etPlanPerson.setText(quesDetailPeopleBean.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // When something changed, the positive button saves through submitData and the negative
        // button closes without saving. If submitData stops on a missing place or matter, the
        // screen stays open with a toast.
        if (updateContent()) {
            new MaterialDialog.Builder(this)
                    .title("温馨提示")
                    .titleGravity(GravityEnum.CENTER)
                    .content("是否保存修改？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .onAny((dialog, which) -> {
                        if (DialogAction.POSITIVE == which) {
                            submitData();
                        } else {
                            finish();
                        }
                    }).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Add mode counts as unchanged only when every field is still at its starting value: today's
     * date, empty place, no matters, no doctor and empty detail. Edit mode never compares date or
     * place, since those views are locked. The matter check is order-sensitive: loaded codes [a,
     * b] against chosen [b, a] have equal sizes, but the first step finds a differing from b, so
     * the result is true.
     */
    private Boolean updateContent() {
        if (result == null) {
            // 添加
            if (calendarDate.toString().equals(new CalendarDate().toString()) &&
                    TextUtils.isEmpty(etPlanPlace.getText().toString()) &&
                    planMatters.isEmpty() &&
                    doctorId == null &&
                    TextUtils.isEmpty(etDetail.getText().toString())) {
                return false;
            } else {
                return true;
            }
        } else {
            // 修改
            boolean isChanged = doctorId != null;
            // Edit mode counts as changed if a doctor was chosen, the detail text differs from the
            // loaded text, or the matters differ from the loaded ones in number or code.
            isChanged = isChanged || !etDetail.getText().toString().equals(result.getPlandetail().get(0).getContent());
            isChanged = isChanged || planMatters.size() != result.getPlandetail().get(0).getPlanmatter().size();
            // The loop stops at the first differing code because the condition checks isChanged
            // before each step.
            for (int i = 0; !isChanged && i < planMatters.size(); i++)
                isChanged = !planMatters.get(i).getMatter_code().equals(result.getPlandetail().get(0).getPlanmatter().get(i).getMatter_code());
            return isChanged;
        }

    }

    /**
     * The place is required in both modes; in edit mode it holds the loaded value. At least one
     * matter is required, while the detail text may be empty. The mode is read from the intent
     * again rather than inferred from result.
     */
    private void submitData() {
        String place = etPlanPlace.getText().toString();
        if (TextUtils.isEmpty(place)) {
            showToast("请输入计划地点");
            return;
        }
        if (planMatters.isEmpty()) {
            showToast("请选择计划事项");
            return;
        }
        final String content = etDetail.getText().toString();
        boolean isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            updatePlan(content);
        } else {
            addPlan(place, content);
        }
    }

    /**
     * Builds the single detail sent in edit mode. The doctor falls back to the loaded one when
     * none was picked. modify is set when a doctor was picked, the text differs, or planMatters is
     * non-empty, even if its codes equal the loaded ones. An empty planMatters falls back to
     * copies of the loaded codes.
     */
    private void updatePlan(String content) {
        VisitPlan.PlanDetail planDetail = new VisitPlan.PlanDetail();
        boolean modify = false;
        if (doctorId != null) {
            planDetail.setDoctor_id(doctorId);
            modify = true;
        } else {
            planDetail.setDoctor_id(result.getPlandetail().get(0).getDoctor_id());
        }
        planDetail.setContent(content);
        if (!content.equals(result.getPlandetail().get(0).getContent())) {
            modify = true;
        }
        List<VisitPlan.PlanMatter> planMatters = new ArrayList<>();
        if (!this.planMatters.isEmpty()) {
            planMatters.addAll(this.planMatters);
            modify = true;
        } else {
            for (VisitPlanBean.PlandetailBean.PlanmatterBean bean : result.getPlandetail().get(0).getPlanmatter()) {
                VisitPlan.PlanMatter planMatter = new VisitPlan.PlanMatter();
                planMatter.setMatter_code(bean.getMatter_code());
                planMatters.add(planMatter);
            }
        }
        planDetail.setPlanmatter(planMatters);

        // With nothing modified, no request is sent and the screen stays open.
        if (modify) {
            updatePlan(planDetail);
        }

    }

    /**
     * The plan id from the intent selects which plan to modify; only the detail list is sent. The
     * loading dialog is created lazily and shared with addPlan. A server code of "0" returns the
     * date to the caller through setResult.
     */
    private void updatePlan(VisitPlan.PlanDetail planDetail) {
        final List<VisitPlan.PlanDetail> planDetails = new ArrayList<>();
        planDetails.add(planDetail);
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        VisitPlanConfig.modifyPlan(getIntent().getStringExtra("id"), planDetails, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
                runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                loadingDialog.dismiss();
                String string = response.body().string();
                BaseResult baseResult = new Gson().fromJson(string, BaseResult.class);
                runOnUiThread(() -> {
                    if (baseResult.getCode().equals("0")) {
                        showToast("修改成功");
                        setResult();
                    } else {
                        showToast(baseResult.getMessage());
                    }
                });

            }
        });
    }

    /**
     * The user id comes from the LoginBean stored in Hawk under "loginbean". place_id is empty
     * because the place is free text sent as place_name. The date is taken from the displayed
     * text, so it matches the last accepted pick. doctorId is sent even when null, meaning no
     * doctor was chosen.
     */
    private void addPlan(String place, String content) {
        VisitPlan visitPlan = new VisitPlan();
        visitPlan.setUser_id(((LoginBean) Hawk.get("loginbean")).getId());
        visitPlan.setPlace_id("");
        visitPlan.setType("99");
        visitPlan.setDate(tvPlanDate.getText().toString());
        visitPlan.setPlace_name(place);
        VisitPlan.PlanDetail planDetail = new VisitPlan.PlanDetail();
        planDetail.setDoctor_id(doctorId);
        planDetail.setContent(content);
        // The planMatters list is passed as is; it is not copied.
        planDetail.setPlanmatter(planMatters);
        List<VisitPlan.PlanDetail> details = new ArrayList<>();
        details.add(planDetail);
        visitPlan.setPlandetail(details);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(AddOtherPlanActivity.this);
        }
        loadingDialog.show();
        VisitPlanConfig.addPlan(visitPlan, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
                runOnUiThread(() -> showToast("提交失败：" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                loadingDialog.dismiss();
                // For any status other than 200, the body is closed and a failure message is shown.
                if (response.code() == 200) {
                    String string = response.body().string();
                    BaseResult result = new Gson().fromJson(string, BaseResult.class);
                    if (result.getCode().equals("0")) {
                        setResult();
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    response.close();
                    showToast("提交失败：" + response.code());
                }
            }
        });
    }

    /**
     * Returns the displayed date under "date" with RESULT_OK and closes the screen. It calls the
     * framework's two-argument setResult under the same name.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("date", tvPlanDate.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The first call downloads the doctor list, caches it and opens SearchActivity with it as
     * JSON. A successful but empty list shows a toast and opens nothing. Later calls reuse the
     * cache without a request. The chosen doctor returns as request 1010.
     */
    private void getDoctors() {
        if (doctors.isEmpty()) {
            VisitPlanConfig.getDoctorList(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(() -> showToast(e.getMessage()));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String string = response.body().string();
                    VisitDoctorBean doctorBean = new Gson().fromJson(string, VisitDoctorBean.class);
                    runOnUiThread(() -> {
                        if ("0".equals(doctorBean.getCode())) {
                            if (doctorBean.getDoctor().isEmpty()) {
                                showToast("服务异常");
                            } else {
                                doctors.addAll(doctorBean.getDoctor());
                                Intent intent = new Intent(AddOtherPlanActivity.this, SearchActivity.class);
                                intent.putExtra("data", new Gson().toJson(doctors));
                                startActivityForResult(intent, 1010);
                            }
                        } else {
                            showToast("code:" + doctorBean.getMessage_code() + "\n" + doctorBean.getMessage());
                        }
                    });
                }
            });
        } else {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("data", new Gson().toJson(doctors));
            startActivityForResult(intent, 1010);
        }
    }

    /**
     * The names array follows the order of doctors, so the picked index maps back to the same
     * doctor. The pick is stored only in currentDoctor and the label; doctorId is not changed.
     */
    private void chooseDoctor() {
        String[] s = new String[doctors.size()];
        for (int i = 0; i < doctors.size(); i++) {
            s[i] = doctors.get(i).getName();
        }
        OptionPicker picker = new OptionPicker(this, s);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setShadowColor(Color.RED, 40);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setTextSize(11);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                currentDoctor = index;
                etPlanPerson.setText(item);
            }
        });
        picker.show();
    }

    /**
     * Builds the leaf list only from roots of type "99". A call that finds the list empty only
     * builds it, and the picker opens on a call made once the list is filled.
     */
    private void chooseOption() {
        if (matters.isEmpty()) {
            List<VisitMatterResult.Matter> matter = Hawk.get("matters");
            for (int i = 0; i < matter.size(); i++) {
                VisitMatterResult.Matter matter1 = matter.get(i);
                if (matter1.getType().equals("99")) {
                    // 添加最小的子级
                    List<VisitMatterResult.Matter> one = matter1.getMatter();
                    for (VisitMatterResult.Matter r0 : one) {
                        List<VisitMatterResult.Matter> two = r0.getMatter();
                        for (VisitMatterResult.Matter r1 : two) {
                            List<VisitMatterResult.Matter> three = r1.getMatter();
                            // A node without children is itself a leaf and is added. A node with,
                            // for example, three children adds those three and not itself.
                            if (three.size() == 0) {
                                matters.add(r1);
                            } else {
                                for (VisitMatterResult.Matter r2 : three) {
                                    matters.add(r2);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            chooseOptions();
        }
    }

    /**
     * The picker shows matter names in list order. Its listener puts the first argument into the
     * option field and maps the selected names back to positions.
     */
    private void chooseOptions() {
        String[] s = new String[matters.size()];
        for (int i = 0; i < matters.size(); i++) {
            s[i] = matters.get(i).getName();
        }
        MultiplePicker picker = new MultiplePicker(this, s);
        picker.setOnItemPickListener((position, selected) -> {
            etPlanOption.setText(position + "");
            setOptionsIndex(selected);
        });
        picker.show();
    }

    /**
     * Each selected name maps to the first matter with that name, so duplicate names always
     * resolve to the earliest one. A name with no match adds nothing.
     */
    private void setOptionsIndex(List<String> selected) {
        optionsIndex.clear();
        for (int i = 0; i < selected.size(); i++) {
            for (int j = 0; j < matters.size(); j++) {
                if (selected.get(i).equals(matters.get(j).getName())) {
                    optionsIndex.add(j);
                    break;
                }
            }
        }
    }

    private void chooseDate() {
        // This local starts at today for the check below; an accepted pick also goes to the field,
        // which the back-press check compares.
        final CalendarDate calendarDate = new CalendarDate();
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        // The picker's allowed range is fixed here; the check below further rejects any day before
        // today.
        picker.setRangeEnd(2051, 1, 11);
        picker.setRangeStart(1950, 8, 29);
        picker.setSelectedItem(calendarDate.year, calendarDate.month, calendarDate.day);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Compares year, then month, then day. If the check date has month 5 and day 10 in
                // the same year, a pick of month 5 day 9 is rejected, and month 6 day 1 passes
                // because the month is already later.
                if (calendarDate.getYear() > Integer.valueOf(year)) {
                    showToast("不可添加今日之前的计划");
                    return;
                } else if (calendarDate.getYear() == Integer.valueOf(year)) {
                    if (calendarDate.month > Integer.valueOf(month)) {
                        showToast("不可添加今日之前的计划");
                        return;
                    } else if (calendarDate.month == Integer.valueOf(month)) {
                        if (calendarDate.day > Integer.valueOf(day)) {
                            showToast("不可添加今日之前的计划");
                            return;
                        }
                    }
                }
                // Only an accepted pick reaches this point, so a rejected date leaves the field
                // and the label unchanged.
                calendarDate.setDay(Integer.valueOf(day));
                calendarDate.setMonth(Integer.valueOf(month));
                calendarDate.setYear(Integer.valueOf(year));
                tvPlanDate.setText(calendarDate.toString());
                AddOtherPlanActivity.this.calendarDate = calendarDate;
            }

        });
        // The title tracks the wheels as they turn, combining the moved wheel's value with the
        // other two selections.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" +
                        picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" +
                        picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" +
                        picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // The list's contents are replaced in place, so the same list object stays in use,
            // including the one addPlan attaches to its detail. The option field shows the new
            // count.
            String planmatter = data.getExtras().getString("planmatter");
            List<VisitPlan.PlanMatter> planMatters = new Gson().fromJson(planmatter, new TypeToken<List<VisitPlan.PlanMatter>>() {
            }.getType());
            this.planMatters.clear();
            this.planMatters.addAll(planMatters);
            etPlanOption.setText(this.planMatters.size() + "");
        } else if (requestCode == 1010 && resultCode == RESULT_OK) {
            // The doctor comes back as JSON from SearchActivity; its id becomes doctorId, which
            // marks a change and is sent on submit.
            String doctor = data.getStringExtra("doctor");
            VisitDoctorBean.Doctor doctor1 = new Gson().fromJson(doctor, VisitDoctorBean.Doctor.class);
            doctorId = doctor1.getId();
            etPlanPerson.setText(doctor1.getName());
        }
    }

}
