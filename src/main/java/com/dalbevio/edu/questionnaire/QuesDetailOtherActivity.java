/*
 * Shows one questionnaire's title and intro, taken from the "data" QuesListBean, above a two-level
 * list of feedback entries. Each load sends the first group from the cached login bean and the
 * questionnaire id to getQuestionnaireFeedbackList. It rebuilds the shared res list through
 * DocBeanUtils.getQuesOtherData, and QuesDetailOtherAdapter shows it expanded. There is no group
 * picker. Tapping an entry opens FeedBackDetailActivity with type 1. Deleting asks for
 * confirmation, then reloads, and onRestart reloads too.
 */
package com.dalbevio.edu.questionnaire;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.data.QuesDetailPeopleBean;
import com.dalbevio.edu.data.QuesListBean;
import com.dalbevio.edu.okhttp.CrmOkHttpCallBack;
import com.dalbevio.edu.utils.CrmSelectPicker;
import com.dalbevio.edu.utils.DocBeanUtils;

import java.util.ArrayList;
import java.util.List;

public class QuesDetailOtherActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.rv_show)
    RecyclerView rvShow;

    private QuesDetailOtherAdapter adapter;
    /**
     * The same list object given to the adapter; each refresh clears and refills it in place.
     */
    ArrayList<MultiItemEntity> res;

    private String quesid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ques_other);
        ButterKnife.bind(this);
        initTopTitle("问卷详情", "填写");

        // initView must come first because it creates res, the adapter and quesid, which both
        // initHttpData and initLisinter use.
        initView();
        initHttpData();
        initLisinter();
    }

    private void initView() {
        res = new ArrayList<MultiItemEntity>();
        rvShow.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuesDetailOtherAdapter(res);
        rvShow.setAdapter(adapter);

        // The caller must pass a QuesListBean under "data".
        QuesListBean bean = (QuesListBean) getIntent().getSerializableExtra("data");
        quesid = bean.getId();
        tvTitle.setText(bean.getTitle());
        tvIntro.setText(bean.getIntro());
    }

    /**
     * 初始化数据
     */
    private void initHttpData() {
        // The group is read again from the Hawk login bean on every load and is always the first
        // group for "5", so at least one group must exist.
        String groubid = ((LoginBean) Hawk.get("loginbean")).getUsergroup("5").get(0).getId();
        QuestionConfig.getQuestionnaireFeedbackList(groubid, quesid, new CrmOkHttpCallBack<List<QuesDetailPeopleBean>>("feedback") {
            @Override
            public void parseData(final List<QuesDetailPeopleBean> data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The toast appears only when the list is empty and the result is empty or
                        // null; otherwise the list is cleared and refilled from the result.
                        if (res.size() == 0 && (data == null || data.size() == 0)) {
                            showToast("没有您查找的信息");
                            return;
                        }
                        res.clear();
                        res.addAll(DocBeanUtils.getQuesOtherData(data));
                        // Expands every group header so entries show at once, then redraws the
                        // whole list.
                        adapter.expandAll();
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onNull(String msg) {
                // Unlike the doctor variant, a null result shows a "no data" toast and leaves the
                // list unchanged.
                showToast("暂无数据");
            }

            @Override
            public void onFail(String errorNo, String strMsg) {
                showToast(strMsg);
            }
        });
    }

    /**
     * 删除填写问卷
     */
    private void deleteRpt(final String id) {
        // Success ignores the payload and reloads on the main thread; failure shows the server
        // message.
        QuestionConfig.deleteQuestionnaireFeedback(id, new CrmOkHttpCallBack<String>("code") {
            @Override
            public void parseData(String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initHttpData();
                    }
                });
            }

            @Override
            public void onNull(String msg) {
                // A null delete response shows the same "no data" toast and does not reload.
                showToast("暂无数据");
            }

            @Override
            public void onFail(String errorNo, String strMsg) {
                showToast(strMsg);
            }
        });
    }

    private void initLisinter() {
        adapter.setLisinter(new QuesDetailOtherAdapter.onDocClickLisinter() {
            @Override
            public void onDocClickLisinter(QuesDetailPeopleBean bean) {
                // Same extras as the doctor screen except type 1, and the bean is a
                // QuesDetailPeopleBean.
                startActivity(new Intent(QuesDetailOtherActivity.this, FeedBackDetailActivity.class).
                        putExtra("id", bean.getId()).putExtra("type", 1).putExtra("quesid", quesid).putExtra("data", bean));
            }
        });
        adapter.setDeleteLisinter(new QuesDetailOtherAdapter.onDocDeleteLisinter() {
            @Override
            public void onDocDeleteLisinter(QuesDetailPeopleBean peopleBean) {
                // The delete request is sent only after the user confirms in the dialog.
                CrmSelectPicker.deleteDialog(QuesDetailOtherActivity.this, new CrmSelectPicker.OnDeleteLisinter() {
                    @Override
                    public void onDelete() {
                        deleteRpt(peopleBean.getId());
                    }
                });
            }
        });
    }

    /**
     * Only the top-right button is wired here, and it opens the fill-in screen with type 1.
     */
    @OnClick({R.id.tv_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_top_right:
                startActivity(new Intent(this, QuesFeedBackActivity.class).
                        putExtra("id", quesid).putExtra("type", 1));
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the activity comes back from being stopped, so changes made on screens
        // opened from here appear.
        initHttpData();
    }
}
