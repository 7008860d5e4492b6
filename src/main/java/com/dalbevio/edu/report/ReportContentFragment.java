/*
 * Shows the list of reports for one report tab. The tab kind and type id come from the fragment
 * arguments, along with the group filter held in groubid. initHttpData fetches the list, reverses
 * it and puts it in the adapter. It runs on every resume, after a group is picked, and after a
 * mark-all-read finishes. Tapping a row opens ReportDetailActivity with that report. On the
 * pending-review tab, a VisitEvent with code 125 sends the shown ids to the server in batches; num
 * counts the successful batches against map.size() to detect completion. EventBus registration
 * happens in initData and is undone in onDestroy.
 */
package com.dalbevio.edu.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.data.VisitEvent;
import com.dalbevio.edu.okhttp.CrmOkHttpCallBack;
import com.dalbevio.edu.questionnaire.QuestionConfig;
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

public class ReportContentFragment extends BaseFragment {


    @BindView(R.id.rv_show)
    RecyclerView rvShow;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.ll_department)
    LinearLayout llDepartment;
    @BindView(R.id.ll_topgroup)
    LinearLayout llTopgroup;


    /**
     * Tab kind as set by ReportFragment: "1" for the user's own reports, "2" for reports pending
     * review, "3" for server report types; anything but "1" shows the group row, and only "2"
     * handles mark-all-read.
     */
    private String type;
    /**
     * Report type id sent with list requests; ReportFragment passes an empty string for the two
     * fixed tabs.
     */
    private String id;
    private ReportContentAdapter adapter;
    private List<LoginBean.UsergroupBean> groupList;
    /**
     * Created on the first tap of the department row and reused afterwards, so its option list is
     * built only once from groupList.
     */
    OptionPicker optionPicker;
    /**
     * Group filter sent with list requests; set here only when there is a single group or when the
     * user picks one.
     */
    String groubid;
    /**
     * Id batches from DocBeanUtils.classifyList; its size is the number of successful readReport
     * replies that completes one mark-all-read run.
     */
    private Map<Integer, List<String>> map;
    /**
     * Successful batch replies in the current mark-all-read run; reset to 0 when a run starts.
     */
    int num;


    /**
     * Type and id go into the arguments Bundle so they survive fragment recreation; initData reads
     * them back.
     */
    public static ReportContentFragment newInstance(String type, String id) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("id", id);
        ReportContentFragment fragment = new ReportContentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    boolean isfresh;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_report_content;
    }


    /**
     * Requests the list for id, type and groubid; only a successful parse changes the adapter,
     * while onFail and onNull leave the current rows in place.
     */
    private void initHttpData() {

        QuestionConfig.getReportList(id, type, groubid, new CrmOkHttpCallBack<List<ReportListBean>>("report") {
            @Override
            public void parseData(final List<ReportListBean> data) {
                // The reply can arrive after the fragment has been detached; getActivity is then
                // null and the data is dropped.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reversed in place so the server's last item shows at the top; e.g. [a,
                        // b, c] displays as c, b, a.
                        Collections.reverse(data);
                        adapter.setNewData(data);

                    }
                });

            }

            @Override
            public void onFail(String code, String message) {

            }

            @Override
            public void onNull(String code) {

            }
        });
    }


    @Override
    public void initData() {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        type = getArguments().getString("type");
        id = getArguments().getString("id");

        // Groups come from the login bean cached in Hawk under "loginbean", filtered by the key
        // "6" in getUsergroup.
        groupList = ((LoginBean) Hawk.get("loginbean")).getUsergroup("6");

        // With a single group there is nothing to choose, so it is fixed
        if (groupList.size() <= 1) {
            groubid = groupList.get(0).getId();
            tvGroup.setText(groupList.get(0).getName());
            llDepartment.setEnabled(false);

        }


        // The group selector row is hidden only on the user's own-reports tab.
        if (!type.equals("1")) {
            llTopgroup.setVisibility(View.VISIBLE);
        } else {
            llTopgroup.setVisibility(View.GONE);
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
                // The tapped bean is passed as a Serializable extra under "data";
                // ReportDetailActivity reads it back with getSerializableExtra.
                startActivity(new Intent(getContext(), ReportDetailActivity.class).putExtra("data", (Serializable) adapter.getData().get(position)));
            }
        });

        llDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Names are added in groupList order, so the picker's position indexes straight
                // back into groupList.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < groupList.size(); i++) {
                    list.add(groupList.get(i).getName());
                }
                if (optionPicker == null) {
                    optionPicker = CrmSelectPicker.show(getActivity(), list);
                    optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(int position, String option) {
                            // Maps the picked position back to its group id, then reloads the list
                            // with that filter.
                            groubid = groupList.get(position).getId();
                            tvGroup.setText(option);
                            initHttpData();

                        }
                    });


                } else {
                    optionPicker.show();

                }
            }
        });

    }

    // Marks every listed pending report as read, sending the ids in batches
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startBridge(VisitEvent visitEvent) {
        // ReportFragment posts code 125 from the pending tab. Every registered
        // ReportContentFragment receives it, but only the type "2" instance acts on it.
        if (visitEvent.getCode() == 125) {
            if (type.equals("2")) {
                num = 0;

                List<String> list = new ArrayList<>();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    list.add(adapter.getData().get(i).getId());
                }

                if (map != null) {
                    map.clear();
                }
                // Each map entry's list is sent as one JSON array, so the number of requests
                // equals map.size().
                map = DocBeanUtils.classifyList(list);

                for (Integer key : map.keySet()) {
                    List<String> mList = map.get(key);
                    reardReport(new Gson().toJson(mList));

                }

            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume picks up reports that were read or deleted in
        // ReportDetailActivity.
        initHttpData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sends one batch. Each success bumps num on the UI thread, and the reply that makes num equal
     * map.size() shows the completion toast and reloads. With 3 batches, only the third success
     * reloads. A failed or empty reply never counts, so that run shows no completion toast.
     */
    private void reardReport(String json) {
        QuestionConfig.readReport(json, new CrmOkHttpCallBack<String>("code") {
            @Override
            public void parseData(String data) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread, as startBridge does, so the count and its reset
                        // are not updated concurrently.
                        num++;
                        if (num == map.size()) {
                            showToast("全部阅读成功");
                            initHttpData();
                        }

                    }
                });

            }

            @Override
            public void onFail(String code, String message) {

            }

            @Override
            public void onNull(String code) {

            }
        });

    }


}
