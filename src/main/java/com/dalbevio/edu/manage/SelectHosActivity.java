/*
 * Shows the hospitals of one user group per tab and returns or opens the one the user taps. The
 * tabs come from the login data cached in Hawk, and the "type" extra picks which group list is
 * used. The tab whose id equals the "groupid" extra is selected shortly after layout. Each tab
 * selection stores its index in position and calls initHttpData, which requests that group's
 * hospitals and fills the adapter. A keyword filters the loaded rows locally, and an empty keyword
 * reloads them from the server.
 */
package com.dalbevio.edu.manage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.HospitalListBean;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.okhttp.CrmOkHttpCallBack;
import com.dalbevio.edu.okhttp.visitplan.VisitPlanConfig;
import com.dalbevio.edu.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectHosActivity extends BaseActivity {

    @BindView(R.id.tab_top)
    TabLayout tabTop;
    @BindView(R.id.rv_show)
    RecyclerView rvShow;
    private List<LoginBean.UsergroupBean> usergroupBeanList;
    @BindView(R.id.ima_search)
    ImageView imaSearch;
    @BindView(R.id.edi_keyword)
    EditText ediKeyword;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;

    /**
     * Index into usergroupBeanList that initHttpData reads to choose the group to load; the tab
     * listener updates it before each load.
     */
    private int position;
    private HospitalAdapter hospitalAdapter;
    /**
     * Starts as the "groupid" extra so a tab can be preselected, then holds the id of the latest
     * requested group so late responses for an earlier tab can be dropped.
     */
    private String groupid = "";
    private int type;
    /**
     * Stays 0 when no group id matches the extra.
     */
    private int initindex;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_hos);
        ButterKnife.bind(this);
        groupid = getIntent().getStringExtra("groupid");
        type = getIntent().getIntExtra("type", 0);
        initTabView();
        initView();
        initHttpData();
        initLisinter();
    }

    //初始化标签
    private void initTabView() {
        // usergroupBeanList is assigned only for type 0, 1 or 2.
        LoginBean loginBean = (LoginBean) Hawk.get("loginbean");
        switch (type) {
            case (0):
                usergroupBeanList = loginBean.getUsergroup("8");
                break;
            case (1):
                usergroupBeanList = loginBean.getUsergroup("7");
                break;
            case (2):
                usergroupBeanList = loginBean.getUsergroup("1");
                break;
        }

        // Two to four groups get fixed-width tabs; with one group or five or more, the mode is
        // left unchanged.
        if (usergroupBeanList.size() < 5 && usergroupBeanList.size() > 1) {
            tabTop.setTabMode(TabLayout.MODE_FIXED);
        }

        for (int i = 0; i < usergroupBeanList.size(); i++) {
            tabTop.addTab(tabTop.newTab().setText(usergroupBeanList.get(i).getName()));
            // If several groups match, the last matching index wins.
            if (usergroupBeanList.get(i).getId().equals(groupid)) {
                initindex = i;
            }
        }
    }

    private void initView() {
        // onCreate has already loaded tab 0. If initindex is 0 that tab is already selected, so
        // only onTabReselected fires and that load stands; otherwise onTabSelected, attached later
        // in initLisinter, reloads for the preselected group.
        tabTop.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabTop.getTabAt(initindex).select();
            }
        }, 100);

        rvShow.setLayoutManager(new LinearLayoutManager(this));
        hospitalAdapter = new HospitalAdapter();
        rvShow.setAdapter(hospitalAdapter);
    }

    private void initHttpData() {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        // Because groupid is overwritten here, switching from tab 0 to tab 1 before tab 0's list
        // arrives makes parseData drop tab 0's list, as its id no longer matches.
        String id = usergroupBeanList.get(position).getId();
        groupid = id;
        VisitPlanConfig.getHospitalList4Filter(id, new CrmOkHttpCallBack<List<HospitalListBean.HospitalBean>>("hospital") {
            @Override
            public void parseData(List<HospitalListBean.HospitalBean> hospitalBeans) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!id.equals(groupid)) {
                            return;
                        }
                        loadingDialog.dismiss();
                        hospitalAdapter.setNewData(hospitalBeans);
                    }
                });
            }

            @Override
            public void onNull(String error) {
                loadingDialog.dismiss();
            }

            @Override
            public void onFail(String code, String error) {
                loadingDialog.dismiss();
            }
        });

    }

    private void initLisinter() {
        hospitalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Types 0 and 2 hand the chosen HospitalBean to EventBus subscribers and close;
                // any other type opens the detail screen with the hospital id and keeps this list
                // open.
                if (type == 0 || type == 2) {
                    EventBus.getDefault().post(hospitalAdapter.getData().get(position));
                    finish();
                } else {
                    startActivity(new Intent(SelectHosActivity.this, HospitalMessageActivity.class)
                            .putExtra("id",hospitalAdapter.getData().get(position).getId())
                    );
                }
            }
        });
        tabTop.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing the keyword and rows first keeps the previous tab's data and filter
                // from showing under the new tab.
                ediKeyword.setText("");
                hospitalAdapter.setNewData(null);

                position = tabTop.getSelectedTabPosition();
                initHttpData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        ediKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWorld = ediKeyword.getText().toString().trim();
                    if (TextUtils.isEmpty(keyWorld)) {//如果关键词为空
                        initHttpData();//网络重新获取数据
                    } else {
                        searchHos(keyWorld);
                    }
                }
                // Returning false leaves the action to default handling as well.
                return false;
            }
        });

    }

    /**
     * Matches case-sensitively on names among the rows currently shown, so searching "A" and then
     * "AB" only searches the "A" matches.
     */
    private void searchHos(String keyWorld) {
        List<HospitalListBean.HospitalBean> dataList = new ArrayList<>();
        for (HospitalListBean.HospitalBean data : hospitalAdapter.getData()) {
            if (data.getName().contains(keyWorld)) {
                dataList.add(data);
            }
        }
        hospitalAdapter.setNewData(dataList);
    }


    @OnClick({R.id.ima_search, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The search icon runs the same search as the keyboard action.
            case R.id.ima_search:
                ediKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                break;
            case R.id.tv_cancle:
                finish();
                break;
            default:
        }
    }
}
