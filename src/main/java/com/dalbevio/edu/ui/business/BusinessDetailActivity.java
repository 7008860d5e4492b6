/*
 * Shows a customer detail screen for one of three statistic types, 1, 2 or 3, which the titles
 * label SSDM, AR and CZP. The static open methods pack their arguments into intent extras.
 * onCreate reads these back into fields and builds the header, the optional filter menu and the
 * result list, and onResume starts the fetch. Each fetch method calls a BusinessConfig endpoint
 * with an OkHttp callback, parses the JSON body with Gson on the UI thread and passes it to
 * setResult. setResult refills the shared mList, configures the adapter, and updates the
 * empty-state view and the total. For type 1, the menu choice held in ssdmType picks which of
 * three endpoints is called.
 */
package com.dalbevio.edu.ui.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.BusinessDetailDayBean;
import com.dalbevio.edu.data.BusinessDetailMenuBean;
import com.dalbevio.edu.data.BusinessDetailMonthBean;
import com.dalbevio.edu.data.BusinessDetailResult;
import com.dalbevio.edu.okhttp.task.BusinessConfig;
import com.dalbevio.edu.ui.adapter.BusinessDetailMenuAdapter;
import com.dalbevio.edu.ui.adapter.BusinessDetailMonthAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * safeShowDialog, safeDismissDialog and showToast used below are inherited from BaseActivity.
 */
public class BusinessDetailActivity extends BaseActivity {

    /**
     * Stores the doctor id under the shared "id" key and sets neither the tag nor the month flag,
     * so onCreate reads drTag as null and isYM as false.
     */
    public static void openSsdmDetail(Context context, int businessType, String startDate, String endDate, String drId, String drName, String hospital) {
        Intent intent = new Intent(context, BusinessDetailActivity.class);
        intent.putExtra(EXTRA_TYPE, businessType);
        intent.putExtra(EXTRA_START_DATE, startDate);
        intent.putExtra(EXTRA_END_DATE, endDate);
        intent.putExtra(EXTRA_DRID, drId);
        intent.putExtra(EXTRA_DRNAME, drName);
        intent.putExtra(EXTRA_HOSPITAL, hospital);
        context.startActivity(intent);
    }

    /**
     * Puts the same extras as openSsdmDetail plus the tag, which initView shows only for type 3.
     */
    public static void openCzpDetail(Context context, int businessType, String startDate, String endDate, String doctorId, String drName, String hospital, String tag) {
        Intent intent = new Intent(context, BusinessDetailActivity.class);
        intent.putExtra(EXTRA_TYPE, businessType);
        intent.putExtra(EXTRA_START_DATE, startDate);
        intent.putExtra(EXTRA_END_DATE, endDate);
        intent.putExtra(EXTRA_DRID, doctorId);
        intent.putExtra(EXTRA_DRNAME, drName);
        intent.putExtra(EXTRA_HOSPITAL, hospital);
        intent.putExtra(EXTRA_DR_TAG, tag);
        context.startActivity(intent);
    }

    /**
     * Stores the hospital id under the same "id" key used for doctor ids, and sends isYM instead
     * of a doctor name, so drName is null on this path; initView hides the name row when
     * businessType is 2.
     */
    public static void openArDetail(Context context, int businessType, boolean isYM, String startDate, String endDate, String hospitalId, String hospital) {
        Intent intent = new Intent(context, BusinessDetailActivity.class);
        intent.putExtra(EXTRA_TYPE, businessType);
        intent.putExtra(EXTRA_START_DATE, startDate);
        intent.putExtra(EXTRA_END_DATE, endDate);
        intent.putExtra(EXTRA_DRID, hospitalId);
        intent.putExtra(EXTRA_YM, isYM);
        intent.putExtra(EXTRA_HOSPITAL, hospital);
        context.startActivity(intent);
    }

    /**
     * These keys are written by the open methods and read back in onCreate, so a renamed key must
     * change on both sides.
     */
    private static final String EXTRA_TYPE = "type"; // 统计类型
    private static final String EXTRA_START_DATE = "startDate"; // 开始日期
    private static final String EXTRA_END_DATE = "endDate"; // 结束日期
    private static final String EXTRA_DRID = "id"; // 医生id或医院id
    private static final String EXTRA_DR_TAG = "dr_tag"; // 医生级别
    private static final String EXTRA_YM = "ym"; // 是否按月
    private static final String EXTRA_DRNAME = "drName";  // 医生姓名 only ssdm,czp
    private static final String EXTRA_HOSPITAL = "hospitalName";  // 医院名称

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.rl_dr_name)
    RelativeLayout rl_dr_name;
    @BindView(R.id.tv_dr_name)
    TextView tv_dr_name;
    @BindView(R.id.tv_dr_tag)
    TextView tv_dr_tag;

    @BindView(R.id.tv_hospital_name)
    TextView tv_hospital_name;
    @BindView(R.id.rv_screen)
    RecyclerView rv_screen;

    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.rv_data)
    RecyclerView rv_data;

    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;

    /**
     * Falls back to 1 when the intent has no type; any other value outside 1 to 3 matches no
     * switch case, so no title is set, the menu is hidden and no request is made.
     */
    private int businessType; // 统计类型 1-ssdm 2-ar 3-czp
    private String startDate;
    private String endDate;
    private String id; // 医生id或医院id
    private boolean isYM; // 是否按月
    private String drName;  // 医生姓名 only ssdm,czp
    private String hospitalName;  // 医院名称

    /**
     * Built only for type 1 and stays null for the other types.
     */
    private List<BusinessDetailMenuBean> mListMenu; // ssdm 指标数据
    private BusinessDetailMenuAdapter menuAdapter;
    /**
     * Starts at 0 and is set to 1 in initData for type 1; it picks the label, the endpoint and the
     * empty-state message, and it is passed to the adapter on every load.
     */
    private int ssdmType = 0;  // 1-新增患者 2-咨询订单 3-延续用药
    private String drTag; // czp 医生级别

    /**
     * The adapter receives this same list instance, so setResult must change it in place and never
     * replace it.
     */
    private List<BusinessDetailMonthBean> mList; // 下面List
    private BusinessDetailMonthAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_detail);
        ButterKnife.bind(this);
        businessType = getIntent().getIntExtra(EXTRA_TYPE, 1);
        startDate = getIntent().getStringExtra(EXTRA_START_DATE);
        endDate = getIntent().getStringExtra(EXTRA_END_DATE);
        // Extras that the launching method did not put come back as null strings or false.
        id = getIntent().getStringExtra(EXTRA_DRID);
        isYM = getIntent().getBooleanExtra(EXTRA_YM, false);
        drName = getIntent().getStringExtra(EXTRA_DRNAME);
        hospitalName = getIntent().getStringExtra(EXTRA_HOSPITAL);
        drTag = getIntent().getStringExtra(EXTRA_DR_TAG);

        // initData must run before any fetch, because setResult writes into mList and adapter;
        // onResume comes after onCreate and triggers the first load.
        initView();
        initData();
        initAction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, so returning to this screen reloads and replaces the
        // list.
        getData();
    }

    private void initView() {
        // If an extra is null, string concatenation renders it as the text "null".
        tv_date.setText("统计时间：" + startDate + "~" + endDate);

        switch (businessType) {
            case 1: // ssdm
                rl_dr_name.setVisibility(View.VISIBLE);
                tv_dr_name.setText("客户姓名：" + drName);
                tv_title.setText("客户开展情况明细（SSDM）");
                break;
            case 2: // ar
                rl_dr_name.setVisibility(View.GONE);
                tv_title.setText("客户开展情况明细（AR）");
                break;
            case 3: // czp
                rl_dr_name.setVisibility(View.VISIBLE);
                tv_dr_name.setText("客户姓名：" + drName);
                tv_dr_tag.setText(drTag);
                tv_title.setText("客户开展情况明细（CZP）");
                break;
        }
        tv_hospital_name.setText("医院名称：" + hospitalName);
    }

    private void initData() {
        if (businessType == 1) {
            ssdmType = 1;
            mListMenu = new ArrayList<>();
            // Names and ids are parallel resource arrays paired by index; the loop counts names,
            // so the id array needs at least as many entries.
            List<String> mListMenuName = Arrays.asList(getResources().getStringArray(R.array.business_ssdm_screen_menu_name));
            int[] mListMenuId = getResources().getIntArray(R.array.business_ssdm_screen_menu_id);
            if (mListMenuName != null && mListMenuId != null) {
                for (int i = 0; i < mListMenuName.size(); i++) {
                    // Only the first entry starts selected.
                    mListMenu.add(new BusinessDetailMenuBean(mListMenuId[i], mListMenuName.get(i), i == 0 ? true : false));
                }
            }
            // Lays out three menu items per row.
            rv_screen.setLayoutManager(new GridLayoutManager(this, 3));
            menuAdapter = new BusinessDetailMenuAdapter(this, mListMenu);
            rv_screen.setAdapter(menuAdapter);
            menuAdapter.setOnItemClickListener(new BusinessDetailMenuAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // The position reported by the adapter becomes ssdmType as is; then the label
                    // and the request are refreshed to follow it.
                    ssdmType = position;
                    setStatisticalTypeUI();
                    getSsdmData();
                }
            });

        }

        // Runs for every type, so types other than 1 hide the menu and get their fixed label.
        setMenuUI();
        setStatisticalTypeUI();

        // Created here so that both the list and its adapter exist before onResume makes the first
        // fetch.
        mList = new ArrayList<>();
        rv_data.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BusinessDetailMonthAdapter(this, mList);
        rv_data.setAdapter(adapter);
    }

    private void initAction() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls Activity.setResult(int), not the private setResult(BusinessDetailResult)
                // overload below, so the caller gets RESULT_OK when the back icon closes the
                // screen.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void setMenuUI() {
        switch (businessType) {
            case 1:
                rv_screen.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
            default:
                rv_screen.setVisibility(View.GONE);
                break;
        }
    }

    private void setStatisticalTypeUI() {
        // Type 1 takes its label from ssdmType; types 2 and 3 use fixed labels; an ssdmType
        // outside 1 to 3 leaves the text unchanged.
        switch (businessType) {
            case 1:
                switch (ssdmType) {
                    case 1:
                        tv_type.setText("新增患者");
                        break;
                    case 2:
                        tv_type.setText("咨询订单");
                        break;
                    case 3:
                        tv_type.setText("延续用药");
                        break;
                }
                break;
            case 2:
                tv_type.setText("进货量");
                break;
            case 3:
                tv_type.setText("新增患者");
                break;
        }
    }

    private void getData() {
        // Picks the endpoint by businessType; type 1 is split again by ssdmType in getSsdmData.
        switch (businessType) {
            case 1:
                getSsdmData();
                break;
            case 2:
                getArData();
                break;
            case 3:
                getCzpData();
                break;
        }
    }

    private void getSsdmData() {
        // An ssdmType of 0 or above 3 matches no case, so no request is sent.
        switch (ssdmType) {
            case 1:
                getSsdmNew();
                break;
            case 2:
                getSsdmConsult();
                break;
            case 3:
                getSsdmMedicine();
                break;
        }
    }

    /**
     * ssdm 新增患者 明细列表
     */
    private void getSsdmNew() {
        // Both callbacks dismiss the dialog, so each request path closes it.
        safeShowDialog();
        BusinessConfig.getBusinessSsdmRegisterDetail(id, startDate, endDate, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the dialog is closed; the list keeps its previous
                // contents and no message is shown.
                safeDismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls this on a background thread, so the body is read here and only the
                // UI work is posted to the main thread; body().string() can be consumed only once.
                safeDismissDialog();
                String resBody = response.body().string();
                runOnUiThread(() -> {
                    // A non-200 status shows a generic failure toast; a 200 with an empty body
                    // leaves the screen unchanged.
                    if (response.code() == 200) {
                        if (!TextUtils.isEmpty(resBody)) {
                            Log.e("ssdm", resBody);
                            // A new Gson instance parses each response into BusinessDetailResult,
                            // whose code decides success in setResult.
                            BusinessDetailResult result = new Gson().fromJson(resBody, BusinessDetailResult.class);
                            setResult(result);
                        }
                    } else {
                        safeDismissDialog();
                        showToast("请求失败：");
                    }
                });
            }
        });
    }

    /**
     * ssdm 咨询订单 明细列表
     */
    private void getSsdmConsult() {
        safeShowDialog();
        // Handles the callback the same way as getSsdmNew; only the BusinessConfig call differs.
        BusinessConfig.getBusinessSsdmConsultDetail(id, startDate, endDate, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                safeDismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                safeDismissDialog();
                String resBody = response.body().string();
                runOnUiThread(() -> {
                    if (response.code() == 200) {
                        if (!TextUtils.isEmpty(resBody)) {
                            Log.e("ssdm", resBody);
                            BusinessDetailResult result = new Gson().fromJson(resBody, BusinessDetailResult.class);
                            setResult(result);
                        }
                    } else {
                        safeDismissDialog();
                        showToast("请求失败：");
                    }
                });
            }
        });
    }

    /**
     * ssdm 延续用药 明细列表
     */
    private void getSsdmMedicine() {
        safeShowDialog();
        // Handles the callback the same way as getSsdmNew; only the BusinessConfig call differs.
        BusinessConfig.getBusinessSsdmBuyDetail(id, startDate, endDate, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                safeDismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                safeDismissDialog();
                String resBody = response.body().string();
                runOnUiThread(() -> {
                    if (response.code() == 200) {
                        if (!TextUtils.isEmpty(resBody)) {
                            Log.e("ssdm", resBody);
                            BusinessDetailResult result = new Gson().fromJson(resBody, BusinessDetailResult.class);
                            setResult(result);
                        }
                    } else {
                        safeDismissDialog();
                        showToast("请求失败：");
                    }
                });
            }
        });
    }

    /**
     * ar 明细列表
     */
    private void getArData() {
        safeShowDialog();
        // isYM decides which pair of date arguments carries the dates; the other pair is passed as
        // empty strings. For example, with isYM true and dates A and B, the call gets "", "", A,
        // B; with isYM false it gets A, B, "", "".
        BusinessConfig.getBusinessArDetail(id, isYM ? "" : startDate, isYM ? "" : endDate, isYM ? startDate : "", isYM ? endDate : "", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                safeDismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                safeDismissDialog();
                String resBody = response.body().string();
                runOnUiThread(() -> {
                    if (response.code() == 200) {
                        if (!TextUtils.isEmpty(resBody)) {
                            Log.e("ssdm", resBody);
                            BusinessDetailResult result = new Gson().fromJson(resBody, BusinessDetailResult.class);
                            setResult(result);
                        }
                    } else {
                        safeDismissDialog();
                        showToast("请求失败：");
                    }
                });
            }
        });
    }

    /**
     * czp 明细列表
     */
    private void getCzpData() {
        safeShowDialog();
        // Handles the callback the same way as getSsdmNew; only the BusinessConfig call differs.
        BusinessConfig.getBusinessCimDetail(id, startDate, endDate, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                safeDismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                safeDismissDialog();
                String resBody = response.body().string();
                runOnUiThread(() -> {
                    if (response.code() == 200) {
                        if (!TextUtils.isEmpty(resBody)) {
                            Log.e("ssdm", resBody);
                            BusinessDetailResult result = new Gson().fromJson(resBody, BusinessDetailResult.class);
                            setResult(result);
                        }
                    } else {
                        safeDismissDialog();
                        showToast("请求失败：");
                    }
                });
            }
        });
    }

    /**
     * Overloads Activity.setResult by parameter type. Only a code of "0" counts as success; any
     * other code, null included, shows the server message and leaves the list as it was.
     */
    private void setResult(BusinessDetailResult result) {
        if ("0".equals(result.getCode())) {
            // Clearing and refilling keeps the list reference the adapter holds; data_list must be
            // non-null for addAll.
            mList.clear();
            mList.addAll(result.getData_list());
            // The display mode, type and sub-type are set before notifyDataSetChanged, so the rows
            // bind with the current settings.
            adapter.setShowNumber(isShowNumber(result.getShow_type()));
            adapter.setBusinessType(businessType);
            adapter.setSsdmType(ssdmType);
            adapter.notifyDataSetChanged();

            // An empty result swaps the list for the no-data view, whose message depends on the
            // type and, for type 1, on ssdmType.
            if (mList.size() > 0) {
                rv_data.setVisibility(View.VISIBLE);
                rl_nodata.setVisibility(View.GONE);
            } else {
                rl_nodata.setVisibility(View.VISIBLE);
                rv_data.setVisibility(View.GONE);
                switch (businessType) {
                    case 1:
                        switch (ssdmType) {
                            case 1:
                                tv_nodata.setText("暂无新增患者");
                                break;
                            case 2:
                                tv_nodata.setText("暂无新增咨询订单");
                                break;
                            case 3:
                                tv_nodata.setText("暂无新增延续用药");
                                break;
                        }
                        break;
                    case 2:
                        tv_nodata.setText("暂无新增进货量");
                        break;
                    case 3:
                        tv_nodata.setText("暂无新增患者");
                        break;
                }
            }
            // The total is recomputed after every successful load, so an empty load shows 0, or 无
            // in presence mode.
            setCount(isShowNumber(result.getShow_type()));
        } else {
            safeDismissDialog();
            showToast(result.getMessage());
        }
    }

    /**
     * Sums every day count across all months; for example, day counts "3" and "4" in one month and
     * "2" in another give 9. Null days, null or empty day lists and empty counts are skipped; any
     * other count must parse as a long.
     */
    private void setCount(boolean number) {
        long total = 0;
        if (mList != null && mList.size() > 0) {
            for (BusinessDetailMonthBean monthBean : mList) {
                if (monthBean.getDaydata_list() != null && monthBean.getDaydata_list().size() > 0) {
                    for (BusinessDetailDayBean dayBean : monthBean.getDaydata_list()) {
                        if (dayBean != null && !TextUtils.isEmpty(dayBean.getCount())) {
                            total += Long.valueOf(dayBean.getCount());
                        }
                    }
                }
            }
        }
        // Number mode shows the sum. Otherwise only presence is shown: 有 when the sum is above 0,
        // and 无 when it is 0 or less.
        if (number) {
            tv_count.setText(String.valueOf(total));
        } else {
            if (total > 0) {
                tv_count.setText("有");
            } else {
                tv_count.setText("无");
            }
        }
    }

    /**
     * "1", null and any unlisted value such as "3" all return true. For example, a total of 5
     * shows 有 when show_type is "2" and shows 5 when it is null.
     */
    private boolean isShowNumber(String showType) {
        // 只有 "2" 时只显示有无，其余显示数量
        if ("1".equals(showType)) {
            return true;
        } else if ("2".equals(showType)) {
            return false;
        } else {
            return true;
        }
    }
}
