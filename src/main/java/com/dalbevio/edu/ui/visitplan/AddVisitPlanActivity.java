/*
 * Builds a new visit plan, or edits an existing one, by picking a date, a place and a set of
 * doctors, each with chosen matters. onCreate sets up the tabs and both lists, loads the hospital
 * and doctor lists, and loads the plan when a non-empty "id" extra is given. Tapping a doctor row,
 * picking a search result or receiving a doctor event opens ChooseOptionActivity. Its result is
 * merged into the shared plandetail and names lists, which drive the selected-doctor strip and the
 * per-doctor matter counts. Submitting either posts a whole new plan or, in edit mode, sends only
 * the plan's details for the loaded plan id.
 */
package com.dalbevio.edu.ui.visitplan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ldf.calendar.model.CalendarDate;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.BaseResult;
import com.dalbevio.edu.data.HospitalListBean;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.data.QuesDetailPeopleBean;
import com.dalbevio.edu.data.VisitDoctorBean;
import com.dalbevio.edu.data.VisitPlan;
import com.dalbevio.edu.data.VisitPlanBean;
import com.dalbevio.edu.manage.SelectAllDocActivity;
import com.dalbevio.edu.manage.SelectHosActivity;
import com.dalbevio.edu.okhttp.visitplan.VisitPlanConfig;
import com.dalbevio.edu.ui.SearchActivity;
import com.dalbevio.edu.utils.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddVisitPlanActivity extends BaseActivity {
    private static final String TAG = "AddVisitPlanActivity";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_top)
    TabLayout tabTop;
    @BindView(R.id.rv_doctors)
    RecyclerView rvDoctors;
    @BindView(R.id.rv_selectedDoctors)
    RecyclerView rvSelectedDoctors;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_planDate)
    TextView tvPlanDate;
    @BindView(R.id.tv_planPlace)
    TextView tvPlanPlace;
    @BindView(R.id.tv_planAddress)
    TextView tvPlanAddress;

    /**
     * Holds one title per tab: two titles give "my customers" and "all customers", while a single
     * title means only "all customers"; onTabSelected uses its length to map a tab position to
     * isAll.
     */
    String[] tabTitles;
    /**
     * Flattened rows shown by rvDoctors: hospital headers, department headers and doctor rows in
     * display order. The adapter is built on this same list, so it is changed in place and then
     * notified rather than replaced.
     */
    private List<VisitDoctorBean.Doctor> data = new ArrayList<>();
    private List<HospitalListBean.HospitalBean> hospitalBeanList = new ArrayList<>();
    private String hosid;//医院id
    /**
     * Per-doctor selections to submit; kept parallel to names, so index i in both lists refers to
     * the same doctor, and the selected-doctor strip removes entries by position.
     */
    private List<VisitPlan.PlanDetail> plandetail = new ArrayList<>();
    private List<String> names = new ArrayList<>();
    /**
     * Raw doctor list from the last fetch, before grouping; it is serialized for SearchActivity.
     */
    private List<VisitDoctorBean.Doctor> doctorData = new ArrayList<>();
    private int currentHospital = -1;
    /**
     * Chooses which doctor endpoint getDoctor calls and which search screen tv_search opens.
     */
    private boolean isAll = true;
    /**
     * Read from the launching intent and forwarded to ChooseOptionActivity when a row in the list
     * is tapped.
     */
    private boolean isToday = false;
    private LoadingDialog loadingDialog;
    /**
     * Set only after a successful getPlan response; while it is null, updatePlan does nothing.
     */
    private VisitPlanBean planBean;

    /**
     * The "id" extra must be present: an empty string starts a new plan, and any other value opens
     * that plan for editing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_visit_plan);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        LoginBean bean = Hawk.get("loginbean");
        // Uses the first entry of the user's group list, and parses its position as an int to
        // decide which tabs are shown.
        LoginBean.UsergroupBean usergroupBean = bean.getUsergroup("1").get(0);
        int userLevel = Integer.valueOf(usergroupBean.getUser_position());
        // Level 2 and above see only the all-customers tab, so isAll stays true; lower levels
        // start on "my customers" with isAll false.
        if (userLevel>=2){
            tabTitles = new String[]{"全部客户"};
            tabTop.addTab(tabTop.newTab().setText(tabTitles[0]));
        }else{
            tabTitles = new String[]{"我的客户", "全部客户"};
            tabTop.addTab(tabTop.newTab().setText(tabTitles[0]));
            tabTop.addTab(tabTop.newTab().setText(tabTitles[1]));
            isAll = false;
        }

        rvDoctors.setLayoutManager(new LinearLayoutManager(this));
        rvDoctors.setAdapter(new DoctorAdapter(data));

        rvSelectedDoctors.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Shows the selected doctors' names in a horizontal strip; the adapter is backed directly
        // by names.
        rvSelectedDoctors.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_selected_doctor_layout, names) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.item_tv_name, item);
                helper.itemView.setOnClickListener(v -> {
                    // Removes by layout position in plandetail, which relies on names and
                    // plandetail staying aligned. Both lists are then redrawn so the tapped
                    // doctor's matter count in the main list drops back to "0".
                    names.remove(item);
                    plandetail.remove(helper.getLayoutPosition());
                    rvDoctors.getAdapter().notifyDataSetChanged();
                    rvSelectedDoctors.getAdapter().notifyDataSetChanged();
                });
            }
        });

        // The tab listener is added in initEvent only after the tabs exist, so adding the first
        // tab does not trigger a fetch; the first doctor load comes from initData.
        initData();
        initEvent();

        isToday = getIntent().getBooleanExtra("today", false);
        String id = getIntent().getStringExtra("id");
        // In edit mode the date and place cannot be changed, because updatePlan sends only the
        // plan details.
        if (!id.isEmpty()) {
            tvPlanDate.setEnabled(false);
            tvPlanPlace.setEnabled(false);
            getPlan(id);
        }

    }

    /**
     * Loads an existing plan and fills in the date, place and address. Each stored detail is then
     * converted into a VisitPlan.PlanDetail that carries only the doctor id and the matter codes.
     */
    private void getPlan(String id) {
        VisitPlanConfig.getPlan(id, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The callback runs off the UI thread, so all view work below is posted with
                // runOnUiThread.
                String data = response.body().string();
                planBean = new Gson().fromJson(data, new TypeToken<VisitPlanBean>() {
                }.getType());

                runOnUiThread(() -> {
                    // A non-"0" code clears planBean, so a later submit in edit mode returns
                    // silently.
                    if (!"0".equals(planBean.getCode())) {
                        showToast(planBean.getMessage());
                        planBean = null;
                        return;
                    }
                    tvPlanDate.setText(planBean.getDate());
                    tvPlanPlace.setText(planBean.getPlace_name());
                    tvPlanAddress.setText(planBean.getAddr());

                    for (VisitPlanBean.PlandetailBean bean1 : planBean.getPlandetail()) {
                        VisitPlan.PlanDetail item = new VisitPlan.PlanDetail();
                        item.setDoctor_id(bean1.getDoctor_id());

                        List<VisitPlan.PlanMatter> matters = new ArrayList<>();
                        for (VisitPlanBean.PlandetailBean.PlanmatterBean matter : bean1.getPlanmatter()) {
                            VisitPlan.PlanMatter planMatter = new VisitPlan.PlanMatter();
                            planMatter.setMatter_code(matter.getMatter_code());
                            matters.add(planMatter);
                        }
                        item.setPlanmatter(matters);

                        // Same merge rule as onActivityResult. Any existing entry for this doctor
                        // is dropped, and the doctor and its name are appended at the end of both
                        // lists, so each doctor appears at most once.
                        if (plandetail.size() == 0) {
                            plandetail.add(item);
                            names.add(bean1.getDoctor_name());
                        } else {
                            for (Iterator<VisitPlan.PlanDetail> iterator = plandetail.iterator(); iterator.hasNext(); ) {
                                if (iterator.next().getDoctor_id().equals(item.getDoctor_id())) {
                                    iterator.remove();
                                }
                            }
                            names.remove(bean1.getDoctor_name());
                            names.add(bean1.getDoctor_name());
                            plandetail.add(item);
                        }

                        // plandetail has just been added to, so the strip becomes visible and both
                        // lists redraw on each pass through the loop.
                        if (plandetail.size() > 0) {
                            rvSelectedDoctors.setVisibility(View.VISIBLE);
                            rvSelectedDoctors.getAdapter().notifyDataSetChanged();
                            rvDoctors.getAdapter().notifyDataSetChanged();
                        } else {
                            rvSelectedDoctors.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Wires tab switches to reload the doctor list. Doctor rows in the list open
     * ChooseOptionActivity with the doctor's current matters under request 1000.
     */
    private void initEvent() {
        tabTop.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int selectedTabPosition = tab.getPosition();
                // Example: with two tabs, position 0 gives isAll false and position 1 gives true;
                // with one tab, isAll is always true.
                isAll = !(selectedTabPosition == 0 && tabTitles.length == 2);
                getDoctor();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        ((DoctorAdapter) rvDoctors.getAdapter()).setOnItemClickListener((adapter, view, position) -> {
            VisitDoctorBean.Doctor item = data.get(position);
            // Header rows (types 1 and 2) ignore taps; only doctor rows open the matter chooser.
            if (item.getItemType() != 3) {
                return;
            }
            // The doctor's already chosen matters are passed in so the chooser can start from
            // them; a doctor not yet selected gets an empty list.
            Intent intent = new Intent(this, ChooseOptionActivity.class);
            intent.putExtra("data", new Gson().toJson(item))
                    .putExtra("optionType", 1)
                    .putExtra("today", isToday)
                    .putExtra("matters", new Gson().toJson(getItemMatter(item.getId())));
            startActivityForResult(intent, 1000);
        });
    }

    private void initData() {
        getHospitals();
        getDoctor();

    }

    /**
     * Fetches doctors from the all-customers or the filtered endpoint, depending on isAll. On
     * success it rebuilds both doctorData and the grouped rows in data.
     */
    private void getDoctor() {
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                VisitDoctorBean doctorBean = new Gson().fromJson(data, new TypeToken<VisitDoctorBean>() {
                }.getType());
                runOnUiThread(() -> {
                    if (Integer.valueOf(doctorBean.getCode()) == 0) {
                        // The outer class name is needed because the local response string is also
                        // called data and hides the field.
                        AddVisitPlanActivity.this.data.clear();
                        doctorData.clear();
                        doctorData.addAll(doctorBean.getDoctor());
                        // Appends to data, which was cleared just above; skipping the clear would
                        // duplicate every group on each tab switch.
                        sortData(doctorBean.getDoctor());
                        rvDoctors.getAdapter().notifyDataSetChanged();
                    } else {
                        showToast(doctorBean.getMessage());
                    }
                });

            }
        };

        if (isAll) {
            VisitPlanConfig.getDoctorListForAll(callback);
        } else {
            VisitPlanConfig.getDoctorListForFilter(callback);
        }
    }


    /**
     * Fills hospitalBeanList from the server; the list is added to and never cleared, so a second
     * call would append duplicates.
     */
    private void getHospitals() {
        VisitPlanConfig.getHospitalList(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Skips the failure toast once the activity is finishing or destroyed.
                if (!isFinishing() && !isDestroyed()) {
                    runOnUiThread(() -> showToast(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                runOnUiThread(() -> {
                    if (data != null) {
                        HospitalListBean listBean = new Gson().fromJson(data, new TypeToken<HospitalListBean>() {
                        }.getType());
                        if (Integer.valueOf(listBean.getCode()) == 0) {
                            hospitalBeanList.addAll(listBean.getHospital());
                        } else {
                            showToast(listBean.getMessage());
                        }

                    }
                });
            }
        });
    }

    /**
     * Groups doctors by hospital and then by department into the flat row list. Hospital header
     * rows get level 1, department headers level 2 and doctor rows level 3, matching the three
     * layouts the adapter registers.
     */
    private void sortData(List<VisitDoctorBean.Doctor> doctors) {
        // HashMap grouping means hospital and department order follows hash iteration, not server
        // order; within a department, doctors keep their input order.
        Map<String, List<VisitDoctorBean.Doctor>> mapA = new HashMap<>();//第一级map
        for (VisitDoctorBean.Doctor doctor : doctors) {
            List<VisitDoctorBean.Doctor> doctorList = mapA.get(doctor.getHospital_name());
            if (doctorList == null) {
                List<VisitDoctorBean.Doctor> doctorList2 = new ArrayList<>();
                doctorList2.add(doctor);
                mapA.put(doctor.getHospital_name(), doctorList2);
            } else {
                doctorList.add(doctor);
            }
        }

        // Example: A(H1, D1), B(H1, D2), C(H1, D1) become H1 header, then D1 header, A, C and D2
        // header, B, with D1 and D2 in hash order.
        for (Map.Entry<String, List<VisitDoctorBean.Doctor>> entry : mapA.entrySet()) {//第一级
            VisitDoctorBean.Doctor hostitalBean = new VisitDoctorBean.Doctor();
            hostitalBean.setLevel(1);
            hostitalBean.setHospital_name(entry.getKey());
            data.add(hostitalBean);

            //下面第二级
            Map<String, List<VisitDoctorBean.Doctor>> mapB = new HashMap<>();
            // Every incoming doctor object is set to level 3 in place, whether it starts a new
            // department group or joins one.
            for (int i = 0; i < entry.getValue().size(); i++) {
                VisitDoctorBean.Doctor doctor = entry.getValue().get(i);
                List<VisitDoctorBean.Doctor> doctorList = mapB.get(doctor.getDepartment_name());
                if (doctorList == null) {
                    List<VisitDoctorBean.Doctor> doctorList2 = new ArrayList<>();
                    doctor.setLevel(3);
                    doctorList2.add(doctor);
                    mapB.put(doctor.getDepartment_name(), doctorList2);
                } else {
                    doctor.setLevel(3);
                    doctorList.add(doctor);
                }
            }

            //第三级
            for (Map.Entry<String, List<VisitDoctorBean.Doctor>> entry1 : mapB.entrySet()) {
                // A synthetic row carries only the department name and level 2; the department's
                // doctors follow it directly.
                VisitDoctorBean.Doctor doctor = new VisitDoctorBean.Doctor();
                doctor.setLevel(2);
                doctor.setDepartment_name(entry1.getKey());
                data.add(doctor);
                data.addAll(entry1.getValue());
            }

        }


    }

    /**
     * Routes the header buttons. Picking a place or searching in all-customers mode starts a
     * screen without a result request; the choices arrive through the EventBus handlers below.
     */
    @OnClick({R.id.iv_back, R.id.tv_planDate, R.id.tv_planPlace, R.id.tv_search, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_planDate:
                chooseDate();
                break;
            case R.id.tv_planPlace:
                startActivity(new Intent(this, SelectHosActivity.class).putExtra("type", 2));
                break;
            case R.id.tv_search:
                // In all-customers mode search goes to SelectAllDocActivity. Otherwise the fetched
                // doctorData is handed to SearchActivity, whose pick returns under request 1050.
                if (isAll) {
                    startActivity(new Intent(this, SelectAllDocActivity.class).putExtra("type", "4"));
                } else {
                    Intent intent = new Intent(this, SearchActivity.class);
                    intent.putExtra("data", new Gson().toJson(doctorData));
                    startActivityForResult(intent, 1050);
                }
                break;
            case R.id.tv_submit:
                // Edit mode skips the checks below; updatePlan applies its own checks.
                if (!getIntent().getStringExtra("id").isEmpty()) {
                    updatePlan();
                    return;
                }
                String date = tvPlanDate.getText().toString();
                if (TextUtils.isEmpty(date)) {
                    showToast("请先选择拜访时间");
                    return;
                }
                // hosid is set only by onEvent, so a place must have been picked from the hospital
                // screen, not just shown as text.
                if (hosid == null) {
                    showToast("请先选择拜访地点");
                    return;
                }
                if (names.isEmpty()) {
                    showToast("请先客户以及事宜");
                    return;
                }
                String placeName = tvPlanPlace.getText().toString();

                // Builds the new plan from the current user id, the date and place labels, the
                // place id and the shared plandetail list.
                VisitPlan visitPlan = new VisitPlan();
                visitPlan.setUser_id(((LoginBean) Hawk.get("loginbean")).getId());
                visitPlan.setDate(date);
                visitPlan.setPlace_id(hosid);
                visitPlan.setPlace_name(placeName);
                visitPlan.setType("1");
                visitPlan.setPlandetail(plandetail);
                VisitPlanConfig.addPlan(visitPlan, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(() -> {
                            showToast("提交失败：" + e.getMessage());
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Only HTTP 200 bodies are parsed. Other statuses close the response and
                        // report the status code.
                        if (response.code() == 200) {
                            String data = response.body().string();
                            BaseResult result = new Gson().fromJson(data, BaseResult.class);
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

                break;
        }
    }

    /**
     * Returns the matters already chosen for a doctor id, or a new empty list if that doctor is
     * not in plandetail.
     */
    private List<VisitPlan.PlanMatter> getItemMatter(String id) {
        if (plandetail.size() == 0) {
            return new ArrayList<>();
        }
        for (VisitPlan.PlanDetail detail : plandetail) {
            if (id.equals(detail.getDoctor_id())) {
                return detail.getPlanmatter();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Sends only plandetail for the loaded plan's id. On success it shows a message and returns
     * the date to the caller.
     */
    private void updatePlan() {
        if (planBean == null) {
            return;
        }

        if (names.isEmpty()) {
            showToast("客户以及事宜不能为空");
            return;
        }

        // The loading dialog is created once and reused on later submits.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show("保存中");

        VisitPlanConfig.modifyPlan(planBean.getId(), plandetail, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
                runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                loadingDialog.dismiss();
                String data = response.body().string();
                BaseResult result = new Gson().fromJson(data, new TypeToken<BaseResult>() {
                }.getType());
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
     * Hands the plan date text back to the caller as the "date" extra with RESULT_OK, then closes
     * the screen.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("date", tvPlanDate.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 is the matter chooser. Its "doctor" and "planmatter" JSON extras become one
        // PlanDetail entry.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            VisitPlan.PlanDetail item = new VisitPlan.PlanDetail();

            Bundle bundle = data.getExtras();
            String doc = bundle.getString("doctor");
            VisitDoctorBean.Doctor doctor = new Gson().fromJson(doc, new TypeToken<VisitDoctorBean.Doctor>() {
            }.getType());
            item.setDoctor_id(doctor.getId());
            String planmatter = bundle.getString("planmatter");
            List<VisitPlan.PlanMatter> matters = new Gson().fromJson(planmatter, new TypeToken<List<VisitPlan.PlanMatter>>() {
            }.getType());
            item.setPlanmatter(matters);
            // An existing entry for this doctor is replaced and moved to the end of both lists,
            // keeping names and plandetail parallel.
            if (plandetail.size() == 0) {
                plandetail.add(item);
                names.add(doctor.getName());
            } else {
                for (Iterator<VisitPlan.PlanDetail> iterator = plandetail.iterator(); iterator.hasNext(); ) {
                    VisitPlan.PlanDetail detail = iterator.next();
                    if (detail.getDoctor_id().equals(item.getDoctor_id())) {
                        iterator.remove();
                    }
                }
                names.remove(doctor.getName());
                names.add(doctor.getName());
                plandetail.add(item);
            }

            if (plandetail.size() > 0) {
                rvSelectedDoctors.setVisibility(View.VISIBLE);
                rvSelectedDoctors.getAdapter().notifyDataSetChanged();
                rvDoctors.getAdapter().notifyDataSetChanged();
            } else {
                rvSelectedDoctors.setVisibility(View.GONE);
            }
        }else if (requestCode == 1050&&resultCode ==RESULT_OK){
            // A search pick does not go straight into the plan. It reopens the matter chooser
            // under request 1000, so the branch above does the merging.
            String doc = data.getStringExtra("doctor");
            VisitDoctorBean.Doctor doctor = new Gson().fromJson(doc, new TypeToken<VisitDoctorBean.Doctor>() {
            }.getType());
            Intent intent = new Intent(this, ChooseOptionActivity.class);
            intent.putExtra("data", doc)
                    .putExtra("optionType", 1)
                    .putExtra("matters", new Gson().toJson(getItemMatter(doctor.getId())));
            startActivityForResult(intent, 1000);
        }

    }

    /**
     * Unregisters from EventBus, matching the register call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A doctor event opens the matter chooser the same way a tapped row does, with the doctor's
     * current matters preloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDoc(QuesDetailPeopleBean bean) {
        String data = new Gson().toJson(bean);
        Intent intent = new Intent(this, ChooseOptionActivity.class);
        intent.putExtra("data", data)
                .putExtra("optionType", 1)
                .putExtra("matters", new Gson().toJson(getItemMatter(bean.getId())));
        startActivityForResult(intent, 1000);
    }

    /**
     * A hospital event sets the place used by a new plan, fills in its name and address, and
     * scrolls the doctor list to that hospital.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HospitalListBean.HospitalBean bean) {
        hosid = bean.getId();
        tvPlanPlace.setText(bean.getName());
        tvPlanAddress.setText(bean.getAddr());

        // Only hospital header rows are compared. The first header whose name matches is scrolled
        // to the top with offset 0, and if none match the list stays where it is.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemType() == 1 && bean.getName().equals(data.get(i).getHospital_name())) {
                ((LinearLayoutManager) rvDoctors.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                break;
            }
        }

    }

    /**
     * Opens a date wheel starting at the fields of a new CalendarDate and rejects picks earlier
     * than those fields.
     */
    private void chooseDate() {
        DatePicker picker = new DatePicker(this);
        CalendarDate calendarDate = new CalendarDate();
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(2051, 1, 11);
        picker.setRangeStart(1950, 8, 29);

        picker.setSelectedItem(calendarDate.year, calendarDate.month, calendarDate.day);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Compares year, then month, then day. A later year is accepted whatever the
                // month, while the same year and month with a smaller day is rejected.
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
                // On acceptance the reference CalendarDate is overwritten with the picked values,
                // and its string form becomes the plan date.
                calendarDate.setDay(Integer.valueOf(day));
                calendarDate.setMonth(Integer.valueOf(month));
                calendarDate.setYear(Integer.valueOf(year));

                tvPlanDate.setText(calendarDate.toString());
            }
        });
        // Keeps the title in step while the wheels turn. Each handler uses the value just wheeled
        // for its own field and the picker's current selection for the other two.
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

    /**
     * Renders the flattened rows with one layout per row type: hospital header, department header
     * and doctor row.
     */
    private class DoctorAdapter extends BaseMultiItemQuickAdapter<VisitDoctorBean.Doctor, BaseViewHolder> {

        public DoctorAdapter(List<VisitDoctorBean.Doctor> data) {
            super(data);
            addItemType(1, R.layout.item_visit_hospital_layout);
            addItemType(2, R.layout.item_visit_group_layout);
            addItemType(3, R.layout.item_visit_doctor_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, VisitDoctorBean.Doctor item) {
            switch (helper.getItemViewType()) {
                case 1:
                    // A hospital header's root view is itself the TextView, so the name is set on
                    // itemView directly.
                    TextView tvName = (TextView) helper.itemView;
                    tvName.setText(item.getHospital_name());
                    break;
                case 2:
                    helper.setText(R.id.item_tv_groupName, item.getDepartment_name());
                    break;
                case 3:
                    helper.setText(R.id.item_tv_doctorName, item.getName());
                    // Shows how many matters are chosen for this doctor; it reads plandetail,
                    // which is why this list is redrawn after every selection change.
                    helper.setText(R.id.item_tv_count, getItemCount(item.getId()));
                    // Tag slots 0 to 4 map to list indexes 0 to 4; for example, a doctor with two
                    // tags shows the first two slots and hides the other three.
                    setTag(helper.getView(R.id.tv_czp_tag), item.getTag_name_list(), 0);
                    setTag(helper.getView(R.id.tv_lef_tag), item.getTag_name_list(), 1);
                    setTag(helper.getView(R.id.tv_ln_tag), item.getTag_name_list(), 2);

                    setTag(helper.getView(R.id.tv_online_tag), item.getTag_name_list(), 3);
                    setTag(helper.getView(R.id.tv_airan_tag), item.getTag_name_list(), 4);
                    break;
            }
        }

        private void setTag(TextView view, List<String> tags, int index) {
            // Hides the view when the list is null or shorter than index + 1.
            if (tags == null || tags.size() <= index) {
                view.setVisibility(View.INVISIBLE);
                return;
            }
            // An empty tag string also hides the view. INVISIBLE keeps the view's space, so the
            // tag slots do not shift position.
            if (!TextUtils.isEmpty(tags.get(index))) {
                view.setVisibility(View.VISIBLE);
                view.setText(tags.get(index));
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Returns the matter count as text, or "0" when the doctor has no entry in plandetail.
         */
        private String getItemCount(String id) {
            if (plandetail.size() == 0) {
                return "0";
            }
            for (VisitPlan.PlanDetail detail : plandetail) {
                if (id.equals(detail.getDoctor_id())) {
                    return detail.getPlanmatter().size() + "";
                }
            }
            return "0";
        }
    }
}
