/*
 * Lists the filled-in feedback for one questionnaire and group, given as the "questionnaire_id"
 * and "groupid" intent extras. Each load asks getQuestionnaireFeedbackList for them, rebuilds the
 * shared res list through DocBeanUtils.getDocData, and lets DoctorAdapter show it expanded.
 * Tapping an entry opens FeedBackDetailActivity with type 0. Tapping delete sends the delete
 * request at once and reloads after success. Unlike the detail screens, this one does not reload
 * in onRestart and shows no message for an empty result.
 */
package com.dalbevio.edu.questionnaire;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.DoctorPeopleBean;
import com.dalbevio.edu.manage.DoctorAdapter;
import com.dalbevio.edu.okhttp.CrmOkHttpCallBack;
import com.dalbevio.edu.utils.DocBeanUtils;

import java.util.ArrayList;
import java.util.List;

public class QuesDocFeedBackActivity extends BaseActivity {
    @BindView(R.id.rv_show)
    RecyclerView rvShow;

    private DoctorAdapter adapter;
    /**
     * The same list object given to the adapter; each refresh changes it in place.
     */
    ArrayList<MultiItemEntity> res;

    private String questionnaire_id, groupid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ques_docfrrdback);
        ButterKnife.bind(this);
        initTopTitle("已填写问卷", "");

        // initView must run first because it creates res and the adapter, which the load callback
        // and initLisinter use.
        initView();
        initHttpData();
        initLisinter();
    }

    private void initView() {
        res = new ArrayList<MultiItemEntity>();
        rvShow.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DoctorAdapter(res, true);
        rvShow.setAdapter(adapter);
    }

    /**
     * 初始化数据
     */
    private void initHttpData() {
        // The extras are read again on every load; the intent does not change, so the values are
        // the same each time.
        Intent intent = getIntent();
        questionnaire_id = intent.getStringExtra("questionnaire_id");
        groupid = intent.getStringExtra("groupid");
        QuestionConfig.getQuestionnaireFeedbackList(groupid, questionnaire_id, new CrmOkHttpCallBack<List<DoctorPeopleBean>>("feedback") {
            @Override
            public void parseData(final List<DoctorPeopleBean> data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // There is no empty check, so an empty or null result goes straight to
                        // getDocData without a toast.
                        res.clear();
                        res.addAll(DocBeanUtils.getDocData(data));
                        // Expands every group header, then redraws the whole list.
                        adapter.expandAll();
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFail(String errorNo, String strMsg) {
                showToast(strMsg);
            }

            @Override
            public void onNull(String msg) {}
        });
    }

    /**
     * 删除填写问卷
     */
    private void deleteRpt(final String id) {
        // On success the payload is ignored and the list reloads on the main thread; on failure
        // the server message is shown.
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
            public void onFail(String errorNo, String strMsg) {
                showToast(strMsg);
            }

            @Override
            public void onNull(String msg) {}
        });
    }

    private void initLisinter() {
        adapter.setLisinter(new DoctorAdapter.onDocClickLisinter() {
            @Override
            public void onDocClickLisinter(DoctorPeopleBean bean) {
                // Sends the entry id, type 0, the questionnaire id from the extras, and the whole
                // bean.
                startActivity(new Intent(QuesDocFeedBackActivity.this, FeedBackDetailActivity.class).
                        putExtra("id", bean.getId()).putExtra("type", 0).putExtra("quesid", questionnaire_id).putExtra("data", bean));
            }
        });
        adapter.setDeleteLisinter(new DoctorAdapter.onDocDeleteLisinter() {
            @Override
            public void onDocDeleteLisinter(DoctorPeopleBean bean) {
                // This screen shows no confirmation dialog, so a tap on delete sends the request
                // at once.
                deleteRpt(bean.getId());
            }
        });
    }
}
