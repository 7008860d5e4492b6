/*
 * Shows one submitted questionnaire answer sheet, read-only. onCreate reads the "type" and
 * "quesid" extras and first fetches the questionnaire definition. Only after that arrives and is
 * stored does initHttpData request the feedback for the "id" extra, because building each row
 * looks up titles, answer types and option text in the definition. Once the feedback arrives, its
 * question list is reversed. upDataView then fills a doctor header (type 0) or another person's
 * header from the "data" extra, appends one row per answered question to llShow, and ends with a
 * signature image when there is one.
 */
package com.dalbevio.edu.questionnaire;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.DoctorPeopleBean;
import com.dalbevio.edu.data.FeedBackDetailBean;
import com.dalbevio.edu.data.QuesDetailBean;
import com.dalbevio.edu.data.QuesDetailPeopleBean;
import com.dalbevio.edu.okhttp.CrmOkHttpCallBack;
import com.dalbevio.edu.report.ReportContentImaAdapter;
import com.dalbevio.edu.utils.DocBeanUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FeedBackDetailActivity extends BaseActivity {

    @BindView(R.id.tv_top_right)
    TextView tvTopRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hos_name)
    TextView tvHosName;
    @BindView(R.id.tv_doc_name)
    TextView tvDocName;
    @BindView(R.id.tv_offices_name)
    TextView tvOfficesName;
    @BindView(R.id.ll_top_doc)
    LinearLayout llTopDoc;
    @BindView(R.id.tv_other_name)
    TextView tvOtherName;
    @BindView(R.id.tv_other_group)
    TextView tvOtherGroup;
    @BindView(R.id.ll_top_other)
    LinearLayout llTopOther;
    @BindView(R.id.ll_show)
    LinearLayout llShow;
    /**
     * The questionnaire definition from the first request. Every DocBeanUtils lookup in upDataView
     * reads it, so it must be set before that method runs.
     */
    private QuesDetailBean.QuestionnaireBean quesDetailBean;
    private String quesid;
    /**
     * With 0 the header comes from a DoctorPeopleBean extra; any other value uses a
     * QuesDetailPeopleBean. It is 0 when the extra is missing.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);
        ButterKnife.bind(this);
        initTopTitle("查看问卷", "");
        type = getIntent().getIntExtra("type", 0);
        quesid = getIntent().getStringExtra("quesid");
        initQuesData();//获取问卷信息
        initLisinter();
    }

    private void initQuesData() {//获取问卷信息

        QuestionConfig.getQuestionnaireDetail(quesid, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast("请求失败");
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's worker thread. Gson returns null for an empty body, and the
                // next check treats that, or any code other than "0", as a failure.
                final QuesDetailBean docDetailBean = new Gson().fromJson(response.body().string(), QuesDetailBean.class);

                if (docDetailBean == null || !"0".equals(docDetailBean.getCode())) {
                    showToast("请求失败");
                    return;
                }
                // The login check, the stored definition and the second request all happen on the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String system_date = docDetailBean.getSystem_date();
                        // When isOut returns true for the server's system date, outLogin runs and
                        // the feedback is never requested.
                        if (isOut(system_date)) {
                            outLogin();
                            return;
                        }

                        quesDetailBean = docDetailBean.getQuestionnaire();
                        // Chained here so that quesDetailBean is set before any feedback row is
                        // built.
                        initHttpData();
                    }
                });

            }
        });


    }


    private void initHttpData() {

        String id = getIntent().getStringExtra("id");
        // The callback hands a parsed FeedBackDetailBean to parseData. onNull has an empty body,
        // so that outcome leaves the screen without rows.
        QuestionConfig.getQuestionnaireFeedbackDetail(id, new CrmOkHttpCallBack<FeedBackDetailBean>("feedback") {
            @Override
            public void parseData(final FeedBackDetailBean data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reverses the bean's own list in place, so upDataView walks the questions
                        // in the opposite order to the response.
                        Collections.reverse(data.getQuestion());
                        upDataView(data);
                    }
                });

            }

            @Override
            public void onNull(String s) {

            }

            @Override
            public void onFail(String code, String msg) {
                showToast(msg);
            }
        });
    }


    private void upDataView(FeedBackDetailBean bean) {
        if (bean == null) {
            return;
        }
        tvTitle.setText(bean.getTitle());

        if (type == 0) {//医生

            llTopDoc.setVisibility(View.VISIBLE);
            llTopOther.setVisibility(View.GONE);
            // The header comes from the launching Intent, not the response. When the extra is
            // absent, the header texts stay as laid out.
            DoctorPeopleBean peopleBean = (DoctorPeopleBean) getIntent().getSerializableExtra("data");

            if (peopleBean != null) {
                tvDocName.setText(peopleBean.getDoctor_name());
                tvOfficesName.setText(peopleBean.getDepartment_name());
                tvHosName.setText(peopleBean.getHospital_name());
            }
        } else {//其他


            QuesDetailPeopleBean peopleBean = (QuesDetailPeopleBean) getIntent().getSerializableExtra("data");

            llTopOther.setVisibility(View.VISIBLE);

            llTopDoc.setVisibility(View.GONE);

            if (peopleBean != null) {

                tvOtherName.setText(peopleBean.getUser_name());
                tvOtherGroup.setText(peopleBean.getUsergroup_name());

            }
        }

        List<FeedBackDetailBean.QuestionBean> data = bean.getQuestion();

        // A question marked false by getQuesType becomes a text row, and one marked true becomes
        // an image grid. Each call appends to llShow, so calling upDataView again would add the
        // rows a second time.
        for (FeedBackDetailBean.QuestionBean listBean : data) {
            boolean quesType = DocBeanUtils.getQuesType(quesDetailBean, listBean.getQuestion_id());

            if (!quesType) {

                LinearLayout main = (LinearLayout) getLayoutInflater().inflate(R.layout.item_feedback_detail, null);
                TextView tvTitle = main.findViewById(R.id.tv_ques_title);
                TextView tvContent = main.findViewById(R.id.tv_ques_content);
                String title = DocBeanUtils.getQuesTitle(quesDetailBean, listBean.getQuestion_id());
                tvTitle.setText(title);
                String content = "";
                // Joins answers with a blank line between them: prefixes "p1" and "p2" with
                // answers "x" and "y" give "p1x\n\np2y". With no options, the content view keeps
                // its layout text.
                for (int i = 0; i < listBean.getOption().size(); i++) {
                    FeedBackDetailBean.QuestionBean.OptionBean optionBean = (FeedBackDetailBean.QuestionBean.OptionBean) listBean.getOption().get(i);


                    String id = DocBeanUtils.getQuesContent(quesDetailBean, listBean.getQuestion_id(), optionBean.getOption_id());

                    if (i == 0) {
                        content = id + optionBean.getAnswer();
                    } else {
                        content = content + "\n\n" + id + optionBean.getAnswer();
                    }
                    // Set on every pass, so the last pass leaves the full joined text.
                    tvContent.setText(content);

                }
                llShow.addView(main);
            } else {
                LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.item_ques_ima, null);
                TextView tvTitle = view.findViewById(R.id.tv_ques_title_3);
                String title = DocBeanUtils.getQuesTitle(quesDetailBean, listBean.getQuestion_id());
                tvTitle.setText(title);
                RecyclerView recyclerView = view.findViewById(R.id.rv_doctors);
                // Uploaded images are shown three per row.
                GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
                recyclerView.setLayoutManager(layoutManager);
                ReportContentImaAdapter adapter = new ReportContentImaAdapter(true);

                recyclerView.setAdapter(adapter);
                adapter.setNewData(listBean.getUpload());
                llShow.addView(view);
            }
        }

        String signatured_url = bean.getSignatured_url();

        if (!TextUtils.isEmpty(signatured_url)) {
            LinearLayout view1 = (LinearLayout) getLayoutInflater().inflate(R.layout.view_signatured, null);

            ImageView imaSignatured = view1.findViewById(R.id.ima_signatured);
            // String.valueOf turns a missing base URL into the text "null", which then prefixes
            // the path.
            String fileBaseUrl = String.valueOf((Object) Hawk.get("FileBaseUrl"));
            String signatured_url1 = fileBaseUrl + bean.getSignatured_url();
            Glide.with(this)
                    .load(signatured_url1)
                    .fitCenter()
                    .into(imaSignatured);
            llShow.addView(view1);

        }
    }

    private void initLisinter() {

    }
}
