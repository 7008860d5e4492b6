/*
 * Lists the people for a selected user group as adapter rows built by DocBeanUtils. A tap opens
 * the person's detail, and the user can also switch groups or open a search for the current group.
 * initView reads the stored login record, takes the groups under key "7", defaults to the first
 * one, and disables the selector when only one exists. The list reloads on every onResume and
 * right after a group is picked. Responses arrive off the main thread, so the shared res and
 * docList lists are only rebuilt inside runOnUiThread.
 */
package com.dalbevio.edu.manage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.DoctorPeopleBean;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.okhttp.CrmOkHttpCallBack;
import com.dalbevio.edu.questionnaire.QuestionConfig;
import com.dalbevio.edu.questionnaire.SelectDocActivity;
import com.dalbevio.edu.utils.CrmSelectPicker;
import com.dalbevio.edu.utils.DocBeanUtils;

import java.util.ArrayList;
import java.util.List;

public class DoctorFragment extends BaseFragment {
    @BindView(R.id.ll_department)
    LinearLayout llDepartment;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv_show)
    RecyclerView rvShow;
    /**
     * The same list instance is given to the adapter and later refilled in place, so the adapter
     * sees each reload without a new list.
     */
    ArrayList<MultiItemEntity> res;
    private DoctorAdapter adapter;
    List<DoctorPeopleBean> docList;

    @BindView(R.id.tv_group_name)
    TextView tvGroupName;

    /**
     * Empty until a group is known; search is refused while it is empty.
     */
    private String groubid;
    private List<LoginBean.UsergroupBean> groupList;
    private LoginBean loginBean;
    private OptionPicker optionPicker;
    /**
     * The last position chosen in the picker; it is passed in only when the picker is first
     * created.
     */
    int index;


    @Override
    public void initView() {
        res = new ArrayList<>();
        docList = new ArrayList<>();
        rvShow.setLayoutManager(new LinearLayoutManager(getContext()));
        loginBean = Hawk.get("loginbean");
        // If the login has no groups under "7", groubid stays null and onResume loads nothing.
        groupList = loginBean.getUsergroup("7");
        if (groupList.size() > 0) {
            if (groupList.size() == 1) {
                // A disabled view receives no clicks, so with a single group the picker cannot be
                // opened.
                llDepartment.setEnabled(false);
                groubid = groupList.get(0).getId();
                tvGroupName.setText(loginBean.getUsergroup("7").get(0).getName());
            } else {
                groubid = groupList.get(0).getId();
                tvGroupName.setText(loginBean.getUsergroup("7").get(0).getName());
            }
        }

        adapter = new DoctorAdapter(res);
        rvShow.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Only the tap handler is set here; the first data load comes from onResume.
        initLisinter();

    }

    private void initLisinter() {
        adapter.setLisinter(new DoctorAdapter.onDocClickLisinter() {
            @Override
            public void onDocClickLisinter(DoctorPeopleBean bean) {
                startActivity(new Intent(getContext(), DoctorDetailActivity.class)
                        .putExtra("id", bean.getId()));
            }
        });
    }

    private void initHttpData(String groupId) {
        QuestionConfig.getDoctorList(groupId, new CrmOkHttpCallBack<List<DoctorPeopleBean>>("doctor") {
            @Override
            public void parseData(List<DoctorPeopleBean> data) {
                final Activity activity = getActivity();
                // The fragment may be detached when the response arrives; the result is then
                // dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // res is rebuilt from scratch each time, so a repeated load replaces the
                        // rows instead of appending.
                        if (res.size() > 0) {
                            res.clear();
                        }
                        docList.clear();
                        docList.addAll(data);
                        res.addAll(DocBeanUtils.getDocData(docList));
                        // Expands the grouped rows before refreshing so person rows show without a
                        // tap.
                        adapter.expandAll();
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onNull(String tag) {
            }

            @Override
            public void onFail(String code, String msg) {
                showToast(msg);
            }
        });
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_doclist;
    }


    @OnClick({R.id.ll_department, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //选择部门
            case R.id.ll_department:
                // The picker is built once and reused; later opens keep its own selection rather
                // than re-reading index.
                if (null == optionPicker) {
                    optionPicker = CrmSelectPicker.show(getActivity(), new CrmSelectPicker.onSelectGroupLisinter() {
                        @Override
                        public void getType(String name, String id, int index2) {
                            index = index2;
                            groubid = id;
                            tvGroupName.setText(name);
                            // Reloads immediately for the new group instead of waiting for the
                            // next onResume.
                            initHttpData(groubid);
                        }
                    }, "7", index);
                } else {
                    optionPicker.show();
                }
                break;
            case R.id.ll_search:
                //搜索
                if (TextUtils.isEmpty(groubid)) {
                    showToast("请选择所属部门");
                } else {
                    startActivity(new Intent(getContext(), SelectDocActivity.class)
                            .putExtra("type", "7").putExtra("groubid", groubid));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //防止重复添加，先进性数据清除
        if (docList.size() > 0) {
            docList.clear();
        }
        // With no stored group, it loads the first group's list without saving its id to groubid.
        if (TextUtils.isEmpty(groubid)) {
            if (groupList.size() > 0) {
                initHttpData(groupList.get(0).getId());
            }
        } else {
            initHttpData(groubid);
        }
    }
}
