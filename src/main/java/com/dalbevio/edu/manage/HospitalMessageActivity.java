/*
 * Loads one hospital's details each time the screen resumes, so returning from the edit screen
 * shows fresh data. The id is read from the intent in onCreate and shared by the request and the
 * edit action. The response is parsed on the network thread and applied on the UI thread after its
 * code and server date are checked.
 */
package com.dalbevio.edu.manage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.HosDetailBean;
import com.dalbevio.edu.questionnaire.QuestionConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * One hospital's details ("id"); the top-right action opens it in AddHospitalActivity for editing.
 */
public class HospitalMessageActivity extends BaseActivity {
    @BindView(R.id.tv_hos_name)
    TextView tvHosName;
    @BindView(R.id.tv_hos_dep)
    TextView tvHosDep;
    @BindView(R.id.tv_hos_city)
    TextView tvHosCity;
    @BindView(R.id.tv_hos_phone)
    TextView tvHosPhone;
    @BindView(R.id.tv_hos_addr)
    TextView tvHosAddr;
    @BindView(R.id.tv_keshi)
    TextView tvKeshi;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_message);
        ButterKnife.bind(this);
        initTopTitle("医院信息", "修改");
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // OkHttp Callback methods run on a background thread, so onResponse only parses and then
        // hands the result to runOnUiThread.
        QuestionConfig.getHosptialDetail(id, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast("请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it, so the body can be read only once.
                HosDetailBean bean = new Gson().fromJson(response.body().string(), HosDetailBean.class);
                runOnUiThread(() -> {
                    // Order matters. A code other than "0" shows the server message. Only a
                    // successful response is passed to isOut with its system date, and a true
                    // result calls outLogin. Otherwise the views are filled.
                    if (!"0".equals(bean.getCode())) showToast(bean.getMessage());
                    else if (isOut(bean.getSystem_date())) outLogin();
                    else updataView(bean);
                });
            }
        });
    }

    private void updataView(HosDetailBean bean) {
        tvHosName.setText(bean.getName());
        tvHosDep.setText(bean.getUsergroup_name());
        tvHosCity.setText(bean.getCity_name());
        tvHosPhone.setText(bean.getTel());
        tvHosAddr.setText(bean.getAddr());
        StringBuilder keshi = new StringBuilder();
        // Joins department names with "、" only between entries: ["A","B","C"] gives "A、B、C". An
        // empty list leaves the text empty.
        for (HosDetailBean.DepartmentBean department : bean.getDepartment()) {
            keshi.append(keshi.length() > 0 ? "、" : "").append(department.getName());
        }
        tvKeshi.setText(keshi);
    }

    @OnClick(R.id.tv_top_right)
    public void onViewClicked() {
        startActivity(new Intent(this, AddHospitalActivity.class).putExtra("id", id));
    }
}
