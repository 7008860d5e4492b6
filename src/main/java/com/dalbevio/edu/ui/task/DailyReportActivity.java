/*
 * Lets the user enter, edit or view one daily report made of thirteen count fields plus a
 * free-text feedback field. onCreate reads the mode, report id and date from the Intent, forces
 * add mode when there is no id, and, when an id is present, fetches the saved report, whose values
 * fill the fields and become the baseline held in reportDetail. The back button compares the
 * fields with that baseline, or with emptiness when adding, and offers to submit. Submit needs
 * feedback text and counts that pass StringTools.validataInteger, then posts an add or modify
 * request; the screen closes only when that request succeeds.
 */
package com.dalbevio.edu.ui.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.BaseResult;
import com.dalbevio.edu.data.DailyReportDetailBean;
import com.dalbevio.edu.dialog.SimpleDialogTwoButton;
import com.dalbevio.edu.okhttp.task.DailyReportConfig;
import com.dalbevio.edu.utils.DateUtils;
import com.dalbevio.edu.utils.StringTools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DailyReportActivity extends BaseActivity {
    /**
     * Mode values come from the "states" Intent extra; add and modify both show the submit button,
     * while check hides it.
     */
    public static final int STATES_ADD = 1; //增加日报状态
    public static final int STATES_MODIFY = 2; //修改日报状态
    public static final int STATES_CHECK = 3; //查看日报状态
    /**
     * An empty or missing id means there is no saved report, so onCreate forces STATES_ADD and
     * skips the detail request.
     */
    private String dailyReportId = ""; //日报Id
    @BindView(R.id.iv_back)
    ImageView ivBack;// 返回
    @BindView(R.id.tv_title)
    TextView tvTitle; //日报标题
    @BindView(R.id.tv_submit)
    TextView tvSubmit; //日报提交
    @BindView(R.id.tv_date)
    TextView tvDate; //日报时间
    @BindView(R.id.et_arh1016_count_hosp)
    EditText etArh1016CountHosp; //住院ARH1016总数
    @BindView(R.id.et_arh1016_count_store)
    EditText etArh1016CountStore; //门店ARH1016总数
    @BindView(R.id.et_arh2010_count_hosp)
    EditText etArh2010CountHosp; //住院ARH2010总数
    @BindView(R.id.et_arh2010_count_store)
    EditText etArh2010CountStore; //门店ARH2010总数
    @BindView(R.id.et_arh530_count_hosp)
    EditText etArh530CountHosp; //住院ARH530总数
    @BindView(R.id.et_arh530_count_store)
    EditText etArh530CountStore; //门店ARH530总数
    @BindView(R.id.et_arh1032_count_hosp)
    EditText etArh1032CountHosp; //住院arh1032总数
    @BindView(R.id.et_arh1032_count_store)
    EditText etArh1032CountStore; //门店arh1032总数
    @BindView(R.id.et_cim_people_count_new)
    EditText etCimPeopleCountNew; //新增cim人数
    @BindView(R.id.et_cim_medi_count_new)
    EditText etCimMediCountNew; //新增cim组数
    @BindView(R.id.et_cim_people_count_old)
    EditText etCimPeopleCountOld; //老客户cim人数
    @BindView(R.id.et_cim_medi_count_old)
    EditText etCimMediCountOld; //老客户cim组数
    @BindView(R.id.et_ar_count)
    EditText etArCount; //AR总数
    @BindView(R.id.et_feedback)
    EditText etFeedback; //市场反馈
    /**
     * Defaults to STATES_ADD (1) when the Intent has no "states" extra; any value other than 1 to
     * 3 leaves the title and submit button as laid out, and submit then sends nothing.
     */
    private int states; //初始状态
    /**
     * The thirteen count fields in a fixed order; index i must match index i of mListAllData in
     * checkChanged, so both lists must keep the same order when a field is added or moved.
     */
    List<EditText> mlistEditText = new ArrayList<>();
    /**
     * Sent with every add or modify request; the detail response later changes the date label but
     * never this field.
     */
    private String date = ""; //日报日期
    /**
     * Baseline for change detection; it stays null until getReportDetail parses a response, so
     * after a failed fetch checkChanged reports a change only in add mode.
     */
    private DailyReportDetailBean reportDetail; //日报详情
    /**
     * Filled from reportDetail the first time checkChanged runs with a baseline, then reused.
     */
    private List<String> mListAllData; //日报数据


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_report);
        ButterKnife.bind(this);
        // The mode is read before the id check below, which can override it.
        states = getIntent().getIntExtra("states", 1);
        dailyReportId = getIntent().getStringExtra("id");
        date = getIntent().getStringExtra("date");
        if (TextUtils.isEmpty(date)) {
            // Without a date extra, today's date is turned from the yyyyMMdd pattern into
            // yyyy-MM-dd for display and submission.
            date = DateUtils.dateConvert(DateUtils.getCurrentDay(), "yyyyMMdd", "yyyy-MM-dd");
        }
        // A report with no id cannot be viewed or modified, so the mode falls back to adding even
        // if the caller asked for STATES_CHECK or STATES_MODIFY.
        if (TextUtils.isEmpty(dailyReportId)) {
            states = STATES_ADD;
        }
        switch (states) {
            case STATES_ADD:
            case STATES_MODIFY:
                tvTitle.setText("填写当天日报");
                tvSubmit.setVisibility(View.VISIBLE);
                break;
            case STATES_CHECK:
                tvTitle.setText("查看日报");
                tvSubmit.setVisibility(View.GONE);
                break;
        }
            tvDate.setText(date);
        if (!TextUtils.isEmpty(dailyReportId)) {
            // The request is asynchronous; the fields filled below stay empty until the response
            // is applied on the UI thread.
            getReportDetail();
        }
        // This order must match the order in which checkChanged fills mListAllData.
        mlistEditText.add(etArh1016CountHosp);
        mlistEditText.add(etArh1016CountStore);
        mlistEditText.add(etArh2010CountHosp);
        mlistEditText.add(etArh2010CountStore);
        mlistEditText.add(etArh530CountHosp);
        mlistEditText.add(etArh530CountStore);
        mlistEditText.add(etArh1032CountHosp);
        mlistEditText.add(etArh1032CountStore);
        mlistEditText.add(etCimPeopleCountNew);
        mlistEditText.add(etCimMediCountNew);
        mlistEditText.add(etCimPeopleCountOld);
        mlistEditText.add(etCimMediCountOld);
        mlistEditText.add(etArCount);

        // While the feedback box can scroll in either direction, the parent is asked not to
        // intercept the touch stream so drags scroll the box itself; on ACTION_UP the parent may
        // intercept again.
        etFeedback.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (etFeedback.canScrollVertically(1)
                        || etFeedback.canScrollVertically(-1)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the event to the EditText's own handling, so typing,
                // selection and scrolling keep working.
                return false;
            }
        });
    }


    /**
     * Wired to both buttons by the binding class, whose listener suppresses rapid repeat taps.
     */
    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: //返回
                // Asks about saving only when something differs from the baseline; otherwise the
                // screen closes at once.
                if (checkChanged()) { //内容改变
                    SimpleDialogTwoButton dialog = new SimpleDialogTwoButton(this);
                    dialog.setTitle("温馨提示");
                    dialog.setContent("是否保存当前内容，并返回上一页");
                    dialog.setRightBtnTextColor(getResources().getColor(R.color.color_00bcd4));
                    dialog.setButton("是", "否", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {  //提交日报
                            // Runs the same validation and request path as tapping submit; the
                            // screen closes only if that request succeeds.
                            tvSubmit.performClick();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {  //不保存，直接返回
                        finish();
                        }
                    });
                    dialog.show();
                } else {
                    finish();
                }
                break;
            case R.id.tv_submit:
                // Feedback is the one required field; empty counts are allowed and are sent as
                // empty strings.
                if (!TextUtils.isEmpty(etFeedback.getText().toString())) {
                    if (checkValue()) {
                        // In STATES_CHECK neither request is sent.
                        if (states == STATES_ADD) {
                            addReport();
                        } else if (states == STATES_MODIFY) {
                            modifyReport();
                        }
                    }
                } else {
                    showToast("请填写市场及客户反馈的问题");
                }

                break;
        }
    }

    /**
     * editText检测值是否改变
     *
     * @return true, 代表编辑框的内容有修改。 false代表编辑框的内容没有修改；
     */
    private boolean checkChanged() {
        // With no saved baseline, only add mode treats any non-empty field as a change; in modify
        // or check mode this path returns false.
        if (TextUtils.isEmpty(dailyReportId)
                || reportDetail == null) {  //请求接口没获取到数据
            if (states == STATES_ADD) {
                if (mlistEditText != null && mlistEditText.size() > 0) {
                    for (EditText item : mlistEditText) {
                        if (item != null && !TextUtils.isEmpty(item.getText().toString())) {
                            return true;
                        }
                    }
                }
                if (etFeedback != null && !TextUtils.isEmpty(etFeedback.getText().toString())) {
                    return true;
                }
            }


        } else { //请求接口有数据
            // The baseline list is built once, in the same order as mlistEditText.
            if (mListAllData == null) {
                mListAllData = new ArrayList<>();
            }
            if (mListAllData.size() <= 0) {
                mListAllData.add(reportDetail.getArh1016_count_hosp());
                mListAllData.add(reportDetail.getArh1016_count_store());
                mListAllData.add(reportDetail.getArh2010_count_hosp());
                mListAllData.add(reportDetail.getArh2010_count_store());
                mListAllData.add(reportDetail.getArh530_count_hosp());
                mListAllData.add(reportDetail.getArh530_count_store());
                mListAllData.add(reportDetail.getArh1032_count_hosp());
                mListAllData.add(reportDetail.getArh1032_count_store());
                mListAllData.add(reportDetail.getCim_people_count_new());
                mListAllData.add(reportDetail.getCim_medi_count_new());
                mListAllData.add(reportDetail.getCim_people_count_old());
                mListAllData.add(reportDetail.getCim_medi_count_old());
                // The AR count field is compared with getAr_count_hosp, the same value
                // getReportDetail writes into it.
                mListAllData.add(reportDetail.getAr_count_hosp());
            }
            for (int i = 0; i < mlistEditText.size(); i++) {
                EditText item = mlistEditText.get(i);
                // A null stored value compares as empty text, so a blank field matches a missing
                // value. Nothing is trimmed: a stored "12" against a typed "12 " counts as a
                // change.
                if (item != null && !item.getText().toString().equals(mListAllData.get(i) == null ? "" : mListAllData.get(i))) {
                    return true;
                }
            }
            // Feedback is compared the same way, with null treated as empty text.
            if (etFeedback != null && !etFeedback.getText().toString().equals(reportDetail.getFeedback() == null ? "" : reportDetail.getFeedback())) {
                return true;
            }
        }
        return false;
    }

    // editText输入值的校验
    private boolean checkValue() {
        // Stops at the first field that fails, in mlistEditText order; no message names the
        // failing field.
        if (mlistEditText != null && mlistEditText.size() > 0) {
            for (EditText item : mlistEditText) {
                if (!validataValue(item)) {  //输入非法数据
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Null or empty fields pass, so counts are optional; non-empty text must satisfy
     * StringTools.validataInteger.
     */
    private boolean validataValue(EditText editText) {
        if (editText == null || TextUtils.isEmpty(editText.getText().toString())) {
            return true;
        }
        if (StringTools.validataInteger(editText.getText().toString())) {
            return true;
        }
        return false;
    }

    /**
     * 增加日报
     */
    private void addReport() {
        // The progress dialog stays open until one of the callbacks dismisses it.
        safeShowDialog();
        // Arguments are positional: the thirteen counts, then date and feedback. modifyReport
        // inserts dailyReportId before the date.
        DailyReportConfig.addMyDailyReport(getSubmitData(etArh1016CountHosp), getSubmitData(etArh1016CountStore),
                getSubmitData(etArh2010CountHosp), getSubmitData(etArh2010CountStore), getSubmitData(etArh530CountHosp),
                getSubmitData(etArh530CountStore), getSubmitData(etArh1032CountHosp), getSubmitData(etArh1032CountStore),
                getSubmitData(etCimPeopleCountNew), getSubmitData(etCimMediCountNew), getSubmitData(etCimPeopleCountOld),
                getSubmitData(etCimMediCountOld), getSubmitData(etArCount), date, etFeedback.getText().toString(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        safeDismissDialog();
                        // OkHttp runs callbacks off the UI thread, so the toast is posted to it.
                        runOnUiThread(() -> showToast(e.getMessage()));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        safeDismissDialog();
                        // The body is read before switching threads; an OkHttp response body can
                        // be consumed only once.
                        String result = response.body().string();

                        runOnUiThread(() -> {
                            // Success needs both HTTP 200 and a BaseResult code of "0"; any other
                            // code shows the server message, and any other HTTP status shows a
                            // generic failure toast.
                            if (response.code() == 200) {
                                BaseResult baseResult = new Gson().fromJson(result, BaseResult.class);
                                if (baseResult.getCode().equals("0")) { //成功
                                    DailyReportActivity.this.finish();
                                } else {
                                    showToast(baseResult.getMessage());
                                }
                            } else {
                                showToast("提交失败");
                            }
                        });
                    }
                });
    }

    /**
     * 修改日报
     */
    private void modifyReport() {
        safeShowDialog();
        // Same flow as addReport, but dailyReportId is also sent so the saved report is updated.
        DailyReportConfig.modifyMyDailyReport(getSubmitData(etArh1016CountHosp), getSubmitData(etArh1016CountStore),
                getSubmitData(etArh2010CountHosp), getSubmitData(etArh2010CountStore), getSubmitData(etArh530CountHosp),
                getSubmitData(etArh530CountStore), getSubmitData(etArh1032CountHosp), getSubmitData(etArh1032CountStore),
                getSubmitData(etCimPeopleCountNew), getSubmitData(etCimMediCountNew), getSubmitData(etCimPeopleCountOld),
                getSubmitData(etCimMediCountOld), getSubmitData(etArCount), dailyReportId, date, etFeedback.getText().toString(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        safeDismissDialog();
                        runOnUiThread(() -> showToast(e.getMessage()));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        safeDismissDialog();
                        String result = response.body().string();

                        runOnUiThread(() -> {
                            if (response.code() == 200) {
                                BaseResult baseResult = new Gson().fromJson(result, BaseResult.class);
                                if (baseResult.getCode().equals("0")) { //成功
                                    DailyReportActivity.this.finish();
                                } else {
                                    showToast(baseResult.getMessage());
                                }
                            } else {
                                showToast("提交失败");
                            }
                        });
                    }
                });
    }

    /**
     * Null fields and empty text both become "", so each request argument is a non-null string.
     */
    private String getSubmitData(EditText editText) {
        if (editText == null || TextUtils.isEmpty(editText.getText().toString())) {
            return "";
        } else {
            return editText.getText().toString();
        }

    }


    /**
     * 获取日报详情
     */
    private void getReportDetail() {
        safeShowDialog();
        DailyReportConfig.getDailyReportMyDetail(dailyReportId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                safeDismissDialog();
                runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                safeDismissDialog();
                String result = response.body().string();
                runOnUiThread(() -> {
                    // Non-200 responses are dropped without a message, which leaves reportDetail
                    // null and the fields empty.
                    if (response.code() != 200) {
                        return;
                    }
                    DailyReportDetailBean detail;
                    try {
                        // A parse failure is handled the same way as an empty response.
                        detail = new Gson().fromJson(result, DailyReportDetailBean.class);
                    } catch (JsonParseException ex) {
                        detail = null;
                    }
                    if (detail == null) {
                        return;
                    }
                    // Assigned only after a successful parse; from here on checkChanged compares
                    // the fields with this object.
                    reportDetail = detail;
                    setEditTextUI(etArh1016CountHosp, reportDetail.getArh1016_count_hosp());
                    setEditTextUI(etArh1016CountStore, reportDetail.getArh1016_count_store());
                    setEditTextUI(etArh2010CountHosp, reportDetail.getArh2010_count_hosp());
                    setEditTextUI(etArh2010CountStore, reportDetail.getArh2010_count_store());
                    setEditTextUI(etArh530CountHosp, reportDetail.getArh530_count_hosp());
                    setEditTextUI(etArh530CountStore, reportDetail.getArh530_count_store());
                    setEditTextUI(etArh1032CountHosp, reportDetail.getArh1032_count_hosp());
                    setEditTextUI(etArh1032CountStore, reportDetail.getArh1032_count_store());
                    setEditTextUI(etCimPeopleCountNew, reportDetail.getCim_people_count_new());
                    setEditTextUI(etCimMediCountNew, reportDetail.getCim_medi_count_new());
                    setEditTextUI(etCimPeopleCountOld, reportDetail.getCim_people_count_old());
                    setEditTextUI(etCimMediCountOld, reportDetail.getCim_medi_count_old());
                    setEditTextUI(etArCount, reportDetail.getAr_count_hosp());
                    setEditTextUI(etFeedback, reportDetail.getFeedback());
                    // The label shows the server's date, while the date sent on modify keeps the
                    // Intent or default value.
                    tvDate.setText(reportDetail.getDate());
                });
            }
        });
    }

    /**
     * Empty or null values leave the field untouched instead of clearing it, which fits
     * checkChanged treating null as empty text.
     */
    private void setEditTextUI(EditText et, String value) {
        if (et != null && !TextUtils.isEmpty(value)) {
            et.setText(value);
        }
    }
}
