/*
 * Shows the details of one day's business trip for one user. openTripDetail starts the screen with
 * a date and a user id as Intent extras. onCreate binds the views, reads those extras and wires
 * the back button. Every onResume then calls getData, which fetches the record through
 * EarlyVisitConfig.getDayTripInfo, parses it with Gson and copies it field by field into the text
 * views, or shows a toast when the request or the result code fails.
 */
package com.dalbevio.edu.ui.morningvisit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.GetDayTripInfoResult;
import com.dalbevio.edu.okhttp.earlyvisit.EarlyVisitConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BusinessTripsActivity extends BaseActivity {

    /**
     * Entry point for other screens. The extra keys "date" and "user_id" must match the ones
     * onCreate reads; otherwise both fields stay null and the request is sent without them.
     */
    public static void openTripDetail(Context content, String date, String userId) {
        Intent intent = new Intent(content, BusinessTripsActivity.class);
        intent.putExtra("date", date);
        intent.putExtra("user_id", userId);
        content.startActivity(intent);

    }

    /**
     * ButterKnife.bind in onCreate assigns these fields, so they are null until then and no method
     * may touch them earlier.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_applicant)
    TextView tv_applicant;
    @BindView(R.id.tv_application_department)
    TextView tv_application_department;
    @BindView(R.id.tv_trip_date)
    TextView tv_trip_date;
    @BindView(R.id.tv_trip_type)
    TextView tv_trip_type;
    @BindView(R.id.tv_trip_location)
    TextView tv_trip_location;
    @BindView(R.id.tv_transportation_reimbursement)
    TextView tv_transportation_reimbursement;
    @BindView(R.id.tv_trip_reason)
    TextView tv_trip_reason;
    @BindView(R.id.tv_submission_date)
    TextView tv_submission_date;
    @BindView(R.id.tv_approval_date)
    TextView tv_approval_date;
    @BindView(R.id.tv_approval_name)
    TextView tv_approval_name;
    @BindView(R.id.tv_approval_result)
    TextView tv_approval_result;
    private String date;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_trips);
        // Binding must come before initAction, which sets a listener on iv_back.
        ButterKnife.bind(this);
        date = getIntent().getStringExtra("date");
        userId = getIntent().getStringExtra("user_id");
        initView();
        initData();
        initAction();

    }

    private void initView() {
    }

    private void initData() {
    }

    private void initAction() {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the record each time the screen returns to
        // the foreground, so changes made on other screens show up after coming back.
        getData();
    }

    private void getData() {
        safeShowDialog();
        EarlyVisitConfig.getDayTripInfo(userId, date, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                safeDismissDialog();
                runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                safeDismissDialog();
                // The body is read here, on the callback's thread, because it is a one-shot stream
                // and reading it inside the UI lambda would do network I/O on the main thread.
                String body = response.body().string();
                // View updates and toasts are posted to the main thread because the callback may
                // arrive on a worker thread.
                runOnUiThread(() -> {
                    if (response.code() == 200) {
                        // An HTTP 200 with an empty body changes nothing and shows no message.
                        if (!TextUtils.isEmpty(body)) {
                            Log.e("---", body);
                            GetDayTripInfoResult dayTripInfoResult = new Gson().fromJson(body, GetDayTripInfoResult.class);
                            // A result code of "0" marks success. Any other code shows the
                            // server's message instead of filling the views, so values from an
                            // earlier load stay visible.
                            if ("0".equals(dayTripInfoResult.getCode())) {
                                tv_applicant.setText(dayTripInfoResult.getUser_name());
                                tv_application_department.setText(dayTripInfoResult.getUsergroup_name());
                                tv_trip_date.setText(dayTripInfoResult.getTrip_date());
                                tv_trip_type.setText(dayTripInfoResult.getTrip_visit_type_name());
                                tv_trip_location.setText(dayTripInfoResult.getTrip_district_fullname());
                                tv_transportation_reimbursement.setText(dayTripInfoResult.getFare_flg_name());
                                tv_trip_reason.setText(dayTripInfoResult.getTrip_reason());
                                tv_submission_date.setText(dayTripInfoResult.getApply_datetime());
                                tv_approval_date.setText(dayTripInfoResult.getAduit_datetime());
                                tv_approval_name.setText(dayTripInfoResult.getAduit_user_name());
                                tv_approval_result.setText(dayTripInfoResult.getAduit_status_name());
                            } else {
                                showToast(dayTripInfoResult.getMessage());
                            }
                        }
                    } else {
                        showToast("请求失败：");
                    }
                });
            }
        });
    }

}
