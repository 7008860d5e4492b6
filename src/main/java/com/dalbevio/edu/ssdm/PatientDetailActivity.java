/*
 * Shows the per-doctor patient counts of one hospital over a date range. onCreate reads hosid,
 * hosname, starttime and endtime from the launching Intent, which PatientFragment supplies, then
 * shows the range and hospital name, builds the list and requests the counts. The OkHttp callback
 * reads the body on its own thread and moves parsing and all view updates onto the UI thread,
 * where the doctor rows go to PatientDetailAdapter and the two totals go to their text views.
 */
package com.dalbevio.edu.ssdm;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.questionnaire.QuestionConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PatientDetailActivity extends BaseActivity {
    @BindView(R.id.tv_hos_name)
    TextView tvHosName;
    @BindView(R.id.tv_patient_sum)
    TextView tvPatientSum;
    @BindView(R.id.tv_patient_num)
    TextView tvPatientNum;
    @BindView(R.id.tv_doc_id)
    TextView tvDocId;
    @BindView(R.id.tv_doc_name)
    TextView tvDocName;
    @BindView(R.id.tv_ordinary)
    TextView tvOrdinary;
    @BindView(R.id.tv_effective)
    TextView tvEffective;
    @BindView(R.id.rv_show)
    RecyclerView rvShow;
    @BindView(R.id.tv_time)
    TextView tvTime;
    List<String[]> dataList;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.rl_top_back)
    RelativeLayout rlTopBack;
    @BindView(R.id.tv_top_right)
    TextView tvTopRight;
    private PatientDetailAdapter adapter;
    private String hosid;
    private String startTime;
    private String endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_detail);
        // Binding must come before any use of the annotated views below; ButterKnife finds
        // PatientDetailActivity_ViewBinding by its name.
        ButterKnife.bind(this);
        initTopTitle("患者数量","");
        Intent intent = getIntent();
        hosid = intent.getStringExtra("hosid");
        startTime = intent.getStringExtra("starttime");
        endTime = intent.getStringExtra("endtime");
        // With starttime 2024-3-1 and endtime 2024-3-9, this shows "2024-3-1", a tab, "-", a tab,
        // then "2024-3-9".
        tvTime.setText(startTime+"\t-\t"+endTime);
        tvHosName.setText(intent.getStringExtra("hosname"));
        // initView runs before initHttpData because the response handler writes into adapter.
        initView();
        initHttpData();
        initLisinter();
    }

    private void initView() {
        dataList = new ArrayList<>();
        rvShow.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PatientDetailAdapter();
        rvShow.setAdapter(adapter);
    }

    private void initHttpData() {
        QuestionConfig.getPatientCountList(hosid,startTime,endTime, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the UI thread, and only the finished string crosses
                // into runOnUiThread.
                final String s = response.body().string();
                runOnUiThread(()->{
                    if (s ==null){
                        showToast("数据异常");
                    }else {
                        SsdmDoctorBean bean = new Gson().fromJson(s, SsdmDoctorBean.class);
                        // A server date that isOut rejects ends the session: the user is logged
                        // out and no data is shown.
                        if (isOut(bean.getSystem_date())) {
                            outLogin();
                            return;
                        }
                        // A code of 0 means success; any other value shows the server's message
                        // and leaves the list as it was.
                        if (Integer.valueOf(bean.getCode())==0){
                            adapter.setNewData(bean.getDoctor());
                            tvPatientSum.setText(bean.getGeneral_patients_count_total());
                            tvPatientNum.setText(bean.getEffective_patients_count_total());

                        }else {
                            showToast(bean.getMessage());
                        }

                    }

                });
            }
        });
    }

    private void initLisinter() {

    }
}
