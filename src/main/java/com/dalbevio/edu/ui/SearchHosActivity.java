/*
 * Shows hospitals for the logged-in user's groups, one tab per group, and hands the tapped
 * hospital to other screens over EventBus before closing. initData reads the stored login from
 * Hawk and builds ids in the same order as the tabs, so a tab position indexes its group id. Each
 * tab selection sends a request, and requestSeq lets only the latest response replace dataList,
 * which the adapter shows and the click handler reads.
 */
package com.dalbevio.edu.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.HospitalListBean;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.manage.HospitalAdapter;
import com.dalbevio.edu.okhttp.CrmOkHttpCallBack;
import com.dalbevio.edu.okhttp.visitplan.VisitPlanConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchHosActivity extends BaseActivity {

    @BindView(R.id.rl_top_back)
    RelativeLayout rlTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_top_right)
    TextView tvTopRight;
    @BindView(R.id.tab_top)
    TabLayout tabTop;
    @BindView(R.id.rv_show)
    RecyclerView rvShow;

    private List<String> ids = new ArrayList<>();
    private HospitalAdapter hospitalAdapter;
    /**
     * Owned here and passed to setNewData, so adapter positions index this list.
     */
    List<HospitalListBean.HospitalBean> dataList;
    /** Number of the latest hospital request; only its response is shown. */
    private int requestSeq;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_hos2);
        ButterKnife.bind(this);
        initTopTitle("选择医院", "");
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        hospitalAdapter.setOnItemClickListener((adapter, view, position) -> {
            //通过事件总线发送所选医院
            EventBus.getDefault().post(dataList.get(position));
            finish();
        });
    }

    private void initData() {
        LoginBean loginbean = (LoginBean) Hawk.get("loginbean");
        // Only the first authority entry is used; its user groups become the tabs.
        LoginBean.Authority authority = (LoginBean.Authority) loginbean.getAuthority().get(0);
        List<LoginBean.UsergroupBean> usergroup = authority.getUsergroup();
        for (int i = 0; i < usergroup.size(); i++) {
            ids.add(usergroup.get(i).getId());
        }
        initTabLayout(usergroup);
    }


    private void initHttpData(String id) {
        // Example: the first load takes seq 1 and a tab switch takes seq 2; if the first response
        // comes back later it sees requestSeq 2 and is dropped.
        final int seq = ++requestSeq;
        VisitPlanConfig.getHospitalList4Filter(id, new CrmOkHttpCallBack<List<HospitalListBean.HospitalBean>>("hospital") {
            @Override
            public void parseData(List<HospitalListBean.HospitalBean> dataStr) {
                runOnUiThread(() -> {
                    // Checked on the UI thread, where requestSeq is also incremented, so it
                    // compares against the latest request.
                    if (seq != requestSeq) {
                        return;
                    }
                    // Refills the same list instead of replacing it, keeping the adapter and the
                    // click handler on one list.
                    if (dataList.size() > 0) {
                        dataList.clear();
                    }
                    dataList.addAll(dataStr);
                    hospitalAdapter.setNewData(dataList);
                });
            }

            @Override
            public void onFail(String errcode, String message) {
                showToast(message);
            }

            @Override
            public void onNull(String message) {
            }
        });
    }

    private void initView() {
        dataList = new ArrayList<>();
        rvShow.setLayoutManager(new LinearLayoutManager(this));
        hospitalAdapter = new HospitalAdapter();
        rvShow.setAdapter(hospitalAdapter);
    }

    @OnClick(R.id.rl_top_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * 初始化TabLayout
     */
    private void initTabLayout(List<LoginBean.UsergroupBean> list) {
        for (int i = 0; i < list.size(); i++) {
            tabTop.addTab(tabTop.newTab().setText(list.get(i).getName()));
        }
        // The listener is added after the tabs, so the first tab's automatic selection does not
        // trigger it; the explicit call below loads that tab.
        tabTop.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                initHttpData(ids.get(tab.getPosition()));
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Needs at least one user group, since ids.get(0) throws on an empty list.
        initHttpData(ids.get(0));
    }

}
