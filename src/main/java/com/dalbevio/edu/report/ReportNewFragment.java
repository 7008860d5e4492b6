/*
 * Shows a list of reports under a row of tabs and reloads it whenever the tab, the group or the
 * screen's resume state changes. initData registers on EventBus, fetches the report types and
 * reads the user's groups. upDataView then builds the tabs "我的" (type "1") and "待审阅" (type "2")
 * followed by the server types (type "3"). Every load goes through initHttpData, which sends the
 * current id, type and groubid fields and puts the reversed result into the adapter. An Integer
 * event of 5 either marks every shown report as read, on tab 1, or opens AddReportActivity.
 */
package com.dalbevio.edu.report;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.data.ReporttypeBean;
import com.dalbevio.edu.okhttp.CrmOkHttpCallBack;
import com.dalbevio.edu.questionnaire.QuestionConfig;
import com.dalbevio.edu.ui.MainActivity;
import com.dalbevio.edu.utils.CrmSelectPicker;
import com.dalbevio.edu.utils.DocBeanUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportNewFragment extends BaseFragment {

    /**
     * Index of the selected tab, written only by the tab listener; it stays 0 until a tab is
     * selected, which matches the "我的" tab.
     */
    private int position;
    OptionPicker optionPicker;
    List<String> tabTitles;
    @BindView(R.id.tab_top)
    TabLayout tabTop;
    @BindView(R.id.ll_topgroup)
    LinearLayout llTopgroup;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.ll_department)
    LinearLayout llDepartment;
    @BindView(R.id.rv_show)
    RecyclerView rvShow;

    private ReportContentAdapter adapter;
    /**
     * Starts as "1", the type of the first tab, so loads made before any tab is selected ask for
     * the user's own reports.
     */
    private String type = "1";
    /**
     * Report type id sent with each list request; null until a tab is selected, and "" for the two
     * fixed tabs.
     */
    private String id;
    private List<LoginBean.UsergroupBean> groupList;
    //分组ID
    String groubid;
    /**
     * Batches of report ids from DocBeanUtils.classifyList; its size is the number of successful
     * read callbacks readAll waits for.
     */
    private Map<Integer, List<String>> map;
    /**
     * Counts read requests that succeeded since the last readAll, which resets it to 0.
     */
    int num;


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_report;
    }

    @Override
    public void initData() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initTitleData();
        // The call on the next line assumes a LoginBean is stored under "loginbean".
        LoginBean loginbean = Hawk.get("loginbean");
        // getUsergroup("6") may return no group at all.
        groupList = loginbean.getUsergroup("6");
        // With a single group there is nothing to choose, so lock the selector
        if (groupList.size() <= 1) {
            if (!groupList.isEmpty()) {
                groubid = groupList.get(0).getId();
                tvGroup.setText(groupList.get(0).getName());
            }
            // A disabled view does not fire tap clicks, so the group picker in onViewClicked
            // cannot be opened.
            llDepartment.setEnabled(false);
        }

        rvShow.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ReportContentAdapter();
        rvShow.setAdapter(adapter);
        initLisinter();

    }

    private void initLisinter() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is passed as the "data" extra; the cast throws
                // ClassCastException if the item type is not Serializable.
                startActivity(new Intent(getContext(),ReportDetailActivity.class).putExtra("data", (Serializable) adapter.getData().get(position)));


            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startBridge(Integer action) {
        // Only the Integer value 5 acts; all other values are ignored.
        if (action == 5) {


            // Tab 1 shows the "all read" icon and every other tab shows the add icon, so the same
            // event either marks all as read or opens the add screen.
            if (position == 1) {
                readAll();
            } else {
                startActivity(new Intent(getContext(), AddReportActivity.class));
            }


        }
    }

    private void readAll() {
        // Only the "待审阅" tab has type "2", so reports are marked as read only from that tab.
        if (type.equals("2")) {

            num = 0;
            List<String> listid = new ArrayList<>();
            // Collects the id of every report currently in the adapter, casting each item to
            // ReportListBean.
            for (int i = 0; i < adapter.getData().size(); i++) {
                listid.add(((ReportListBean) adapter.getData().get(i)).getId());

            }

            if (map != null) {
                map.clear();
            }
            // One read request is sent per batch, each carrying a JSON array of ids such as
            // ["a","b"]. With 3 batches, 3 requests go out and the third success triggers the
            // toast and the reload.
            map = DocBeanUtils.classifyList(listid);
            for (int key : map.keySet()) {
                List<String> strings = map.get(key);
                reardReport(new Gson().toJson(strings));


            }


        }
    }

    private void upDataView(final List<ReporttypeBean> dataList) {
        // The first addTab selects tab 0 before the listener is attached, so that selection fires
        // no callback; this call loads the first tab's list instead.
        initHttpData();
        tabTitles = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            // Server types are all marked "3", which separates them from the two fixed tabs.
            dataList.get(i).setType("3");

        }
        ReporttypeBean bean1 = new ReporttypeBean("", "待审阅", "2");
        ReporttypeBean bean2 = new ReporttypeBean("", "我的", "1");
        dataList.add(0, bean1);
        // Inserting both entries at index 0 puts "我的" first and "待审阅" second, so tab indices map
        // straight onto dataList indices.
        dataList.add(0, bean2);
        for (int i = 0; i < dataList.size(); i++) {
            tabTitles.add(dataList.get(i).getName());
            tabTop.addTab(tabTop.newTab().setText(dataList.get(i).getName()));
        }
        // The two fixed tabs are always present, so the lower bound always holds. Up to 2 server
        // types gives 2 to 4 fixed-width tabs; 3 server types gives 5 tabs, and the layout's own
        // mode is kept.
        if (tabTitles.size() < 5 && tabTitles.size() > 1) {
            tabTop.setTabMode(TabLayout.MODE_FIXED);
        }
        tabTop.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                position = tabTop.getSelectedTabPosition();
                // dataList is the same list that already holds the fixed entries, so the tab
                // position indexes it directly.
                type = dataList.get(position).getType();
                id = dataList.get(position).getId();
                // The group row is hidden on the "我的" tab.
                if (position == 0) {
                    llTopgroup.setVisibility(View.GONE);

                } else {
                    llTopgroup.setVisibility(View.VISIBLE);
                }
                if (position == 1) {
                    ((MainActivity) getActivity()).imaTopRight.setImageResource(R.drawable.icon_allread);
                } else {
                    ((MainActivity) getActivity()).imaTopRight.setImageResource(R.drawable.icon_add_item);

                }
                initHttpData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.ll_department)
    public void onViewClicked() {
        // The names are rebuilt on every click, but only the first click uses them; later clicks
        // show the same picker again.
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < groupList.size(); i++) {
            strings.add(groupList.get(i).getName());
        }

        if (optionPicker == null) {
            optionPicker = CrmSelectPicker.show(getActivity(), strings);
            optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    // The picked index maps into groupList; the group id is stored and the list is
                    // reloaded for that group.
                    groubid = groupList.get(index).getId();
                    tvGroup.setText(item);
                    initHttpData();
                }
            });
        } else {
            optionPicker.show();
        }
    }

    private void initTitleData() {
        QuestionConfig.getReportTypeList(new CrmOkHttpCallBack<List<ReporttypeBean>>("reporttype") {
            @Override
            public void onNull(String code) {

            }


            @Override
            public void parseData(final List<ReporttypeBean> dataList) {
                // The response can arrive after the fragment has left its activity; it is dropped
                // in that case.
                if (getActivity() == null) {
                    return;
                }
                // Views are touched only on the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (dataList != null) {
                            Hawk.put("reprottype", dataList);
                            upDataView(dataList);
                        }

                    }
                });
            }

            @Override
            public void onFail(String code, String msg) {
                showToast(msg);
            }
        });
    }

    private void initHttpData() {


        // id and groubid may still be null here. If two loads overlap, whichever response arrives
        // last fills the list.
        QuestionConfig.getReportList(id, type, groubid, new CrmOkHttpCallBack<List<ReportListBean>>("report") {
            @Override
            public void onNull(String code) {

            }


            @Override
            public void parseData(final List<ReportListBean> data) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The order is reversed in place before display, so [A,B,C] is shown as C,
                        // B, A.
                        Collections.reverse(data);
                        adapter.setNewData(data);
                    }
                });
            }

            @Override
            public void onFail(String code, String msg) {
                showToast(msg);
            }
        });
    }

    private void reardReport(String data) {
        QuestionConfig.readReport(data, new CrmOkHttpCallBack<String>("code") {
            @Override
            public void onNull(String code) {

            }


            @Override
            public void parseData(String data) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only successes increment num. If any batch fails, num never reaches
                        // map.size(), so the toast and the reload are skipped for that round.
                        num++;
                        if (num == map.size()) {
                            showToast("全部阅读成功");
                            initHttpData();
                        }

                    }
                });
            }

            @Override
            public void onFail(String code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on the detail or add screens show up when the
        // user returns.
        initHttpData();

    }
}
