/*
 * Shows one report passed in the intent extra "data": author and type, time, content, doctor
 * names, reader names and a three-column image grid. The top-right label is chosen in onCreate
 * from whether the cached login user wrote the report and whether it has been read. onViewClicked
 * dispatches on that label text: "已阅" sends a read request and "删除" deletes the report. Both
 * finish the activity on success, which returns to the list that refetches on resume.
 */
package com.dalbevio.edu.report;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.okhttp.CrmOkHttpCallBack;
import com.dalbevio.edu.questionnaire.QuestionConfig;
import com.dalbevio.edu.utils.DocBeanUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailActivity extends BaseActivity {

    @BindView(R.id.rv_show)
    RecyclerView mRvShow;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_isread)
    TextView tvIsread;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_doc)
    TextView tvDoc;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_top_right)
    TextView tvTopRight;

    /**
     * Set from the intent in onCreate before initView or any request uses it.
     */
    private ReportListBean reportListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        // Views must be bound before any setText below, or the fields would still be null.
        ButterKnife.bind(this);
        reportListBean = (ReportListBean) getIntent().getSerializableExtra("data");
        // Sets the title and a default right label; the branches below overwrite the label.
        initTopTitle("查看汇报", "已阅");


        LoginBean loginBean = (LoginBean) Hawk.get("loginbean");
        // The author may delete only while getReportread is empty; once any reader exists the
        // label is blanked and disabled, so no action is possible.
        if (reportListBean.getUser_id().equals(loginBean.getId())) {
            if (reportListBean.getReportread().size() == 0) {
                tvTopRight.setText("删除");
                tvIsread.setVisibility(View.GONE);

            } else {
                tvTopRight.setText("");
                tvIsread.setVisibility(View.GONE);
                tvTopRight.setEnabled(false);

            }

        } else {
            // For other users, an existing read entry for their id removes the action; otherwise
            // the label becomes "已阅" and tapping marks the report read. tvIsread is hidden in all
            // four branches.
            if (DocBeanUtils.isRead(reportListBean.getReportread(), loginBean.getId())) {
                tvIsread.setVisibility(View.GONE);
                tvTopRight.setText("");
                tvTopRight.setEnabled(false);
            } else {
                tvIsread.setVisibility(View.GONE);
                tvTopRight.setText("已阅");

            }

        }


        initView();


    }

    private void initView() {
        tvName.setText(reportListBean.getUser_name() + "·" + reportListBean.getReport_type_name());
        tvTime.setText(reportListBean.getDatetime());
        tvContent.setText(reportListBean.getContent());

        // Joins the names with "·": doctors A, B, C give "A·B·C", and an empty list leaves an
        // empty string.
        String docName = "";
        for (int i = 0; i < reportListBean.getReportdr().size(); i++) {
            if (i == 0) {
                docName = reportListBean.getReportdr().get(i).getDoctor_name();
            } else {
                docName = docName + "·" + reportListBean.getReportdr().get(i).getDoctor_name();
            }

        }
        tvDoc.setText(docName);

        // "--" stays when nobody has read the report; otherwise it is replaced by the joined
        // reader names.
        String readName = "--";

        for (int i = 0; i < reportListBean.getReportread().size(); i++) {
            if (i == 0) {
                readName = reportListBean.getReportread().get(i).getRead_user_name();
            } else {
                readName = readName + "·" + reportListBean.getReportread().get(i).getRead_user_name();
            }
        }


        tvRead.setText("已阅主管:" + readName);

        // The three-column grid uses an adapter built with showMore true, so every upload is
        // shown, not just the first three.
        mRvShow.setLayoutManager(new GridLayoutManager(this, 3));
        ReportContentImaAdapter imaAdapter = new ReportContentImaAdapter(true);
        mRvShow.setAdapter(imaAdapter);
        imaAdapter.setNewData(reportListBean.getUpload());

    }

    /**
     * Wraps the single id in a JSON array, the same payload shape the list fragment sends in
     * batches; failure and empty replies only show a toast and keep the screen open.
     */
    private void reardReport() {

        List<String> list = new ArrayList<>();
        list.add(reportListBean.getId());
        QuestionConfig.readReport(new Gson().toJson(list), new CrmOkHttpCallBack<String>("code") {
            @Override
            public void parseData(String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("阅读成功");
                        finish();

                    }
                });

            }

            @Override
            public void onFail(String code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("阅读失败");
                    }
                });
            }

            @Override
            public void onNull(String code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("阅读失败");
                    }
                });
            }
        });

    }

    /**
     * On success the activity finishes; onFail shows a toast, while onNull gives no feedback.
     */
    private void deleteReport() {
        QuestionConfig.deleteReport(reportListBean.getId(), new CrmOkHttpCallBack<String>("code") {
            @Override
            public void parseData(String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("删除成功");
                        finish();
                    }
                });
            }

            @Override
            public void onFail(String code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("删除失败");
                    }
                });
            }

            @Override
            public void onNull(String code) {

            }
        });


    }


    /**
     * The label text set in onCreate acts as the state here; an empty label matches neither
     * branch, so a tap does nothing.
     */
    @OnClick({R.id.tv_top_right})
    public void onViewClicked() {

        if (tvTopRight.getText().toString().equals("已阅")) {
            reardReport();
        } else if (tvTopRight.getText().toString().equals("删除")) {
            deleteReport();
        }

    }


}
