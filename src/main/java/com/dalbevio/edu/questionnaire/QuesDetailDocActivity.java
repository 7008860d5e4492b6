/*
 * Shows one questionnaire's title and intro, taken from the QuesListBean passed as the "data"
 * extra, above a list of feedback entries for one user group. initHttpData sends the selected
 * group id and questionnaire id to QuestionConfig.getQuestionnaireFeedbackList. It then rebuilds
 * the shared res list through DocBeanUtils.getDocData, and DoctorAdapter draws that list fully
 * expanded. The group starts as the first one from the cached login bean, can be changed with a
 * picker, and is applied only when tv_check is tapped. Deleting an entry asks for confirmation
 * first, then reloads. Coming back to this screen also reloads.
 */
package com.dalbevio.edu.questionnaire;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.DoctorPeopleBean;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.data.QuesListBean;
import com.dalbevio.edu.manage.DoctorAdapter;
import com.dalbevio.edu.okhttp.CrmOkHttpCallBack;
import com.dalbevio.edu.utils.CrmSelectPicker;
import com.dalbevio.edu.utils.DocBeanUtils;

import java.util.ArrayList;
import java.util.List;

public class QuesDetailDocActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.rv_show)
    RecyclerView rvShow;

    private DoctorAdapter adapter;
    /**
     * The same list object given to the adapter; each refresh clears and refills it in place
     * instead of assigning a new list.
     */
    ArrayList<MultiItemEntity> res;

    /**
     * groubid is the group used for queries and stays null while no group exists; quesid comes
     * from the intent bean and goes to every query and to the screens opened from here.
     */
    private String groubid, quesid;
    private List<LoginBean.UsergroupBean> groupList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ques_detaildoc);
        ButterKnife.bind(this);
        initTopTitle("问卷详情", "填写");

        // initView must run first because it creates the adapter that initLisinter attaches its
        // callbacks to.
        initView();
        initLisinter();
    }

    private void initView() {
        // The caller must pass a QuesListBean under "data"; its id becomes quesid.
        QuesListBean bean = (QuesListBean) getIntent().getSerializableExtra("data");
        quesid = bean.getId();
        tvTitle.setText(bean.getTitle());
        tvIntro.setText(bean.getIntro());

        res = new ArrayList<MultiItemEntity>();
        rvShow.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DoctorAdapter(res, true);
        rvShow.setAdapter(adapter);

        // Groups come from the login bean stored in Hawk under "loginbean", filtered with "5".
        // Only the first group is preselected; with none, groubid and the group label stay unset.
        groupList = ((LoginBean) Hawk.get("loginbean")).getUsergroup("5");
        if (groupList.size()>=1){
            groubid = groupList.get(0).getId();
            tvGroup.setText(groupList.get(0).getName());
        }
        // The first load runs whether or not a group was preselected, so groubid may be null here.
        initHttpData();
    }

    private void initLisinter() {
        adapter.setLisinter(new DoctorAdapter.onDocClickLisinter() {
            @Override
            public void onDocClickLisinter(DoctorPeopleBean bean) {
                // Sends the entry id, type 0, the questionnaire id and the whole bean.
                // QuesDetailOtherActivity opens the same screen with type 1.
                startActivity(new Intent(QuesDetailDocActivity.this, FeedBackDetailActivity.class).
                        putExtra("id", bean.getId()).putExtra("type", 0).putExtra("quesid", quesid).putExtra("data", bean));
            }
        });
        adapter.setDeleteLisinter(new DoctorAdapter.onDocDeleteLisinter() {
            @Override
            public void onDocDeleteLisinter(DoctorPeopleBean peopleBean) {
                // Nothing is deleted until the user confirms in the dialog; only then does
                // onDelete start the server delete.
                CrmSelectPicker.deleteDialog(QuesDetailDocActivity.this, new CrmSelectPicker.OnDeleteLisinter() {
                    @Override
                    public void onDelete() {
                        deleteRpt(peopleBean.getId());
                    }
                });
            }
        });
    }

    /**
     * Butter Knife wires all three views to this one handler, and the view id picks the branch.
     */
    @OnClick({R.id.tv_top_right, R.id.tv_check, R.id.ll_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_top_right:
                // Opens the fill-in screen for this questionnaire with type 0; onRestart reloads
                // the list when the user comes back.
                startActivity(new Intent(this, QuesFeedBackActivity.class).
                        putExtra("id", quesid).putExtra("type", 0));
                break;
            case R.id.tv_check:
                // A reload needs a group, so it stops with a prompt until one has been chosen.
                if (TextUtils.isEmpty(groubid)) {
                    showToast("请先选择部门");
                    return;
                }
                initHttpData();
                break;
            case R.id.ll_group:
                // The group list is read again from Hawk so the picker's positions line up with
                // groupList, which the callback indexes by the picked position.
                groupList = ((LoginBean) Hawk.get("loginbean")).getUsergroup("5");
                List<String> list = new ArrayList<>();
                for (int i = 0; i < groupList.size(); i++) {
                    list.add(groupList.get(i).getName());
                }
                CrmSelectPicker.show(QuesDetailDocActivity.this, list).setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // Picking only changes the selection and label; the list keeps showing the
                        // old group until tv_check is tapped.
                        groubid = groupList.get(index).getId();
                        tvGroup.setText(item);
                    }
                });
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initHttpData() {
        // Each call rebuilds the list for the current groubid and quesid; callers include
        // onCreate, tv_check, a successful delete and onRestart.
        QuestionConfig.getQuestionnaireFeedbackList(groubid, quesid, new CrmOkHttpCallBack<List<DoctorPeopleBean>>("feedback") {
            @Override
            public void parseData(final List<DoctorPeopleBean> data) {
                // The list and adapter are changed inside runOnUiThread, because Android views may
                // only be updated on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The toast appears only when nothing is shown yet and the result is empty
                        // or null. If rows are already shown, an empty result still clears the
                        // list and passes the result to getDocData. Example: 3 rows shown, then a
                        // group with 0 entries is checked, and the old rows are cleared.
                        if (res.size() == 0 && (data == null || data.size() == 0)) {
                            showToast("没有您查找的信息");
                            return;
                        }
                        res.clear();
                        res.addAll(DocBeanUtils.getDocData(data));
                        // expandAll opens every group header so its entries show without a tap;
                        // notifyDataSetChanged then redraws the whole list.
                        adapter.expandAll();
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFail(String errorNo, String strMsg) {
                showToast(strMsg);
            }

            // A null result is ignored, with no message and no change to the list.
            @Override
            public void onNull(String msg) {}
        });
    }

    /**
     * 删除填写问卷
     */
    private void deleteRpt(final String id) {
        // The success payload is not read; success just reloads the list on the main thread. A
        // failure shows the server message and leaves the list unchanged.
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

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the activity comes back from being stopped, such as after the detail or
        // fill-in screen, so changes made there appear.
        initHttpData();
    }
}
