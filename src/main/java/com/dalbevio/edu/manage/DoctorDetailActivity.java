/*
 * Shows one person's detail record, fetched by the id passed in the launching intent, and fetches
 * it again each time the activity restarts. The OkHttp callback parses the JSON off the main
 * thread, then posts to the UI thread. There, isOut on the returned system_date either logs out or
 * fills the screen. updataView writes into row and tag views taken by index from the
 * ViewManageDetail view. It shows the edit button only when the record's user_id equals the stored
 * login id, and shows a QR panel when the flag and URL allow it. The save button captures the QR
 * panel through the screenshot helper, which also receives activity results.
 */
package com.dalbevio.edu.manage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.DocDetailBean;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.glide.GlideUtils;
import com.dalbevio.edu.questionnaire.QuestionConfig;
import com.dalbevio.edu.utils.GsonUtils;
import com.dalbevio.edu.utils.ScreenShotUtils;
import com.dalbevio.edu.view.ViewManageDetail;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DoctorDetailActivity extends BaseActivity {

    @BindView(R.id.rl_top_back)
    RelativeLayout rlTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_top_right)
    TextView tvTopRight;
    @BindView(R.id.md_show)
    ViewManageDetail mdShow;
    @BindView(R.id.ll_qrcode)
    LinearLayout ll_qrcode;
    @BindView(R.id.ll_qrcode_content)
    LinearLayout ll_qrcode_content;
    @BindView(R.id.tv_dr_name)
    TextView tv_dr_name;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.tv_save)
    TextView tv_save;
    /**
     * Indices 0 to 8 are written by updataView, so the list from ViewManageDetail must hold at
     * least nine views.
     */
    private List<TextView> tvList;
    private List<TextView> mListTag;
    private String id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_detail);
        ButterKnife.bind(this);
        initTopTitle("客户资料", "编辑");
        // Kept hidden until the fetched record shows the logged-in user owns it.
        tvTopRight.setVisibility(View.GONE);
        // Null if the extra is absent; it is passed to the request and to the edit screen
        // unchanged.
        id = getIntent().getStringExtra("id");
        // The fields read in updataView are assigned below, after the request starts. This still
        // works because the result is posted to the main thread, which only runs it after onCreate
        // returns.
        initHttpData();
        tvList = mdShow.getTvContentList();
        mListTag = mdShow.getTagTextViewList();

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures only the QR content panel, which holds the name and the QR image.
                ScreenShotUtils.screenshotView1(ll_qrcode_content);
            }
        });
    }

    private void initHttpData() {
        QuestionConfig.getDoctorDetail(id, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast("请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so the string is kept and used for both logging
                // and parsing.
                String string = response.body().string();
                Log.e("data: ", string);
                DocDetailBean docDetailBean = GsonUtils.parseJson(string, DocDetailBean.class);

                Log.e("text: ", GsonUtils.toString(docDetailBean));
                // Success means a parsed bean whose code is the string "0"; a failed parse or any
                // other code goes to the failure toast.
                if (docDetailBean != null && "0".equals(docDetailBean.getCode())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String system_date = docDetailBean.getSystem_date();
                            // When isOut reports the server date, the screen is not filled and the
                            // user is logged out instead.
                            if (isOut(system_date)) {
                                outLogin();
                            } else {
                                updataView(docDetailBean);
                            }
                        }
                    });
                } else {
                    showToast("请求失败");
                }
            }
        });
    }

    private void updataView(DocDetailBean docDetailBean) {

        LoginBean loginbean = Hawk.get("loginbean");

        // Decides the edit button on every refresh, so it tracks ownership whenever the record is
        // reloaded.
        if (docDetailBean.getUser_id().equals(loginbean.getId())) {
            tvTopRight.setVisibility(View.VISIBLE);
        } else {
            tvTopRight.setVisibility(View.GONE);
        }
        // Tag view i gets list entry i. Unlike the adapter's version, a null or short list leaves
        // a view's visibility as it was.
        for (int i = 0; i < mListTag.size(); i++) {
            setTag(mListTag.get(i), docDetailBean.getTag_name_list(), i);
        }
        tvList.get(0).setText(docDetailBean.getUser_name());
        tvList.get(1).setText(docDetailBean.getName());
        tvList.get(2).setText(docDetailBean.getSex());
        tvList.get(6).setText(docDetailBean.getQualifications_name());
        tvList.get(7).setText(docDetailBean.getEdu_qualifications_name());

        // Only the string "1" gives the registered label; any other value, including null, gives
        // the unregistered one.
        tvList.get(8).setText("1".equals(docDetailBean.getSsdm_flg()) ? "SSDM已注册" : "SSDM未注册");
        DocDetailBean.WorkBean work = docDetailBean.getWork();
        // Returning here also skips the QR section, so rows 3 to 5 and the QR panel keep their
        // previous content when work is null.
        if (work == null) {
            return;
        }
        tvList.get(3).setText(work.getHospital_name());
        tvList.get(4).setText(work.getDepartment_name());
        tvList.get(5).setText(work.getDuty_name());
        // The QR panel needs both flag "1" and a non-empty URL; the image is loaded asynchronously
        // into iv_qrcode.
        if ("1".equals(docDetailBean.getSsdm_flg()) && !TextUtils.isEmpty(docDetailBean.getSsdm_qrcode_url())) {
            ll_qrcode.setVisibility(View.VISIBLE);
            tv_dr_name.setText(docDetailBean.getName());
            GlideUtils.loadNormalPic(DoctorDetailActivity.this, docDetailBean.getSsdm_qrcode_url(), iv_qrcode);
        } else {
            ll_qrcode.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as the adapter's setTag, except that a null or too-short list leaves the view
     * untouched.
     */
    private void setTag(TextView textView, List<String> list, int position) {
        if (list != null && list.size() > position) {
            if (!TextUtils.isEmpty(list.get(position))) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(list.get(position));
            } else {
                textView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onCreate does the first load, so this reloads only when the activity comes back, for
        // example after returning from the edit screen.
        initHttpData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded so the screenshot helper can complete any work that depends on
        // it.
        ScreenShotUtils.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.tv_top_right)
    public void onViewClicked() {
        // Passes the same id to the edit screen; when this activity restarts, onRestart fetches
        // the record again.
        startActivity(new Intent(this, EdiDoctorActivity.class).putExtra("id", id));
    }
}
