/*
 * Loads the confirmation details for one month's norm type and lets the user submit a
 * confirmation. onCreate reads the "date" and "norm_type" extras, attaches the back and confirm
 * click listeners, and then calls getDetail to fill the name, type and content views. Tapping
 * confirm calls confirm, which posts addNormConfirm and closes the screen when the server answers
 * with code "0". Both requests send the year and month split from date together with normType.
 */
package com.dalbevio.edu.ui.task;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.BaseResult;
import com.dalbevio.edu.data.NormConfirmDetailBean;
import com.dalbevio.edu.okhttp.task.DailyReportConfig;
import com.dalbevio.edu.utils.DateUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ConfirmIndicatorActivity extends BaseActivity{

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_norm_type)
    TextView tv_norm_type;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * date comes in yyyy-MM-dd form, and both requests are built from its year and month parts.
     */
    private String date,normType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_indicator);
        ButterKnife.bind(this);
        date = getIntent().getStringExtra("date");
        normType = getIntent().getStringExtra("norm_type");
        // Only the year and month are shown in the header.
        tv_date.setText(DateUtils.dateConvert(date, "yyyy-MM-dd", "yyyy-MM"));
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The detail request starts after the listeners are attached, so confirm can be tapped
        // before the details have arrived.
        getDetail();
    }

    private void getDetail(){
        safeShowDialog();
        DailyReportConfig.getNormConfirmDetail(DateUtils.dateConvert(date, "yyyy-MM-dd", "yyyy"), DateUtils.dateConvert(date, "yyyy-MM-dd", "MM"),
                normType, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                safeDismissDialog();
                runOnUiThread(() -> {
                    showToast(e.getMessage());
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The progress dialog is dismissed before the body is read and before the response
                // is checked, so it closes for every outcome.
                safeDismissDialog();
                String res = response.body().string();
                runOnUiThread(() -> {
                    // A non-200 status, JSON that fails to parse, or a null result (which Gson
                    // returns for an empty body) all return without any message, leaving the views
                    // as they were.
                    if (response.code()!=200){
                        return;
                    }
                    NormConfirmDetailBean bean;
                    try {
                        bean = new Gson().fromJson(res, NormConfirmDetailBean.class);
                    } catch (JsonParseException e) {
                        return;
                    }
                    if (bean == null){
                        return;
                    }
                    tv_content.setText(bean.getConfirmPop());
                    tv_name.setText("姓名："+bean.getUser_name());
                    tv_norm_type.setText(bean.getNorm_type_name());
                    // Type codes "1" to "3" get green text and "4" and "6" get red; any other
                    // code, or a null code, keeps the text color from the layout.
                    if (bean.getNorm_type() != null) switch (bean.getNorm_type()){
                        case "1":
                        case "2":
                        case "3":
                            tv_norm_type.setTextColor(Color.parseColor("#70B603"));
                            break;
                        case "4":
                        case "6":
                            tv_norm_type.setTextColor(Color.parseColor("#F2465C"));
                            break;
                    }

                });
            }
        });
    }

    private void confirm(){
        safeShowDialog();
        DailyReportConfig.addNormConfirm(DateUtils.dateConvert(date, "yyyy-MM-dd", "yyyy"), DateUtils.dateConvert(date, "yyyy-MM-dd", "MM"),
                normType, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                safeDismissDialog();
                runOnUiThread(() -> {
                    showToast(e.getMessage());
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                safeDismissDialog();
                String res = response.body().string();
                runOnUiThread(() -> {
                    // The screen closes only when the HTTP status is 200 and the body code is "0";
                    // a body with another code shows the server's message, and any other status
                    // shows a fixed text.
                    if (response.code()==200){
                        BaseResult result = new Gson().fromJson(res, BaseResult.class);
                        if (result.getCode().equals("0")){
                            finish();
                        }else {
                            showToast(result.getMessage());
                        }
                    }else {
                        showToast("提交失败");
                    }

                });
            }
        });
    }
}
