/*
 * Reads the stored login record from Hawk, adds one tab per user group it returns, and fetches the
 * selected group's stores whenever a tab becomes selected. Each response replaces stores, the full
 * list of the current group. search then narrows that list by the trimmed keyword into the
 * adapter, so a fresh load, the search key and the search icon all end in the same filter. The
 * cancel view closes the screen without posting anything.
 */
package com.dalbevio.edu.ui.pharmacy;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.data.StoreListBean;
import com.dalbevio.edu.okhttp.CrmOkHttpCallBack;
import com.dalbevio.edu.okhttp.visitplan.VisitPlanConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks a pharmacy from the stores of one "1" user group (one tab each), with a name search. The
 * pick is posted on EventBus and the screen closes.
 */
public class SelectPharmacyActivity extends BaseActivity {
    @BindView(R.id.tab_top)
    TabLayout tabTop;
    @BindView(R.id.rv_show)
    RecyclerView rvShow;
    @BindView(R.id.edi_keyword)
    EditText ediKeyword;
    private List<LoginBean.UsergroupBean> groupList;
    /**
     * Full, unfiltered list of the currently selected group. It stays empty until the first
     * response, so a search before then shows no rows.
     */
    private List<StoreListBean.StoreBean> stores = new ArrayList<>();
    private BaseQuickAdapter<StoreListBean.StoreBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pharmacy);
        ButterKnife.bind(this);
        groupList = ((LoginBean) Hawk.get("loginbean")).getUsergroup("1");
        for (LoginBean.UsergroupBean group : groupList) {
            tabTop.addTab(tabTop.newTab().setText(group.getName()));
        }
        rvShow.setLayoutManager(new LinearLayoutManager(this));
        rvShow.setAdapter(adapter = new BaseQuickAdapter<StoreListBean.StoreBean, BaseViewHolder>(R.layout.item_hospital) {
            @Override
            protected void convert(BaseViewHolder helper, StoreListBean.StoreBean item) {
                helper.setText(R.id.tv_name, item.getName());
            }
        });
        adapter.setOnItemClickListener((a, view, position) -> {
            // Posts the StoreBean object itself, so receivers subscribe by that type.
            EventBus.getDefault().post(adapter.getData().get(position));
            finish();
        });
        tabTop.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                initHttpData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        ediKeyword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search();
            // Returning false leaves the editor action unconsumed, so the keyboard's default
            // handling still runs after the search.
            return false;
        });
        // TabLayout selects the first tab as it is added, before the listener exists, so that
        // first load is started here by hand; with no groups nothing is fetched.
        if (groupList.size() > 0) initHttpData();
    }

    private void initHttpData() {
        safeShowDialog();
        String groupId = groupList.get(tabTop.getSelectedTabPosition()).getId();
        VisitPlanConfig.getStroeList4Filter(groupId, new CrmOkHttpCallBack<List<StoreListBean.StoreBean>>("store") {
            @Override
            public void parseData(List<StoreListBean.StoreBean> data) {
                runOnUiThread(() -> {
                    safeDismissDialog();
                    // Drops a response whose group is no longer the selected tab, so a slow reply
                    // for tab A cannot overwrite the list after the user has moved to tab B.
                    if (!groupId.equals(groupList.get(tabTop.getSelectedTabPosition()).getId())) return;
                    stores = data;
                    search();
                });
            }

            @Override
            public void onNull(String message) {
                safeDismissDialog();
            }

            @Override
            public void onFail(String code, String message) {
                safeDismissDialog();
                showToast(message);
            }
        });
    }

    private void search() {
        String keyword = ediKeyword.getText().toString().trim();
        List<StoreListBean.StoreBean> list = new ArrayList<>();
        for (StoreListBean.StoreBean store : stores) {
            // String.contains with an empty keyword is true, so a blank box shows every store;
            // "Ba" keeps "Bay Store" but not "bay store", as the match is case-sensitive.
            if (store.getName().contains(keyword)) list.add(store);
        }
        adapter.setNewData(list);
    }

    @OnClick({R.id.ima_search, R.id.tv_cancle})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ima_search) search();
        else finish();
    }
}
