/*
 * Hosts the report tabs. initTitleData fetches the server report types, caches them in Hawk and
 * hands them to upDataView. upDataView adds the fixed "mine" and "pending" tabs, backs each tab
 * with a ReportContentFragment and wires the tabs to the pager. The tab listener records the
 * selected position and swaps MainActivity's top-right icon. startBridge uses that position to
 * decide whether an Integer event 5 triggers mark-all-read or opens AddReportActivity.
 */
package com.dalbevio.edu.report;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.ReporttypeBean;
import com.dalbevio.edu.data.VisitEvent;
import com.dalbevio.edu.okhttp.CrmOkHttpCallBack;
import com.dalbevio.edu.questionnaire.QuestionConfig;
import com.dalbevio.edu.ui.MainActivity;
import com.dalbevio.edu.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportFragment extends BaseFragment {
    @BindView(R.id.tab_top)
    TabLayout tabTop;
    @BindView(R.id.vp_content)
    MyViewPager vpContent;
    private View view;
    List<Fragment> tabFrames;
    List<String> tabTitles;
    /**
     * Index of the selected tab, updated only by the tab listener; it starts at 0, so before any
     * selection a code 5 opens AddReportActivity.
     */
    private int position;


    /**
     * Only a non-null list builds the tabs; on failure a toast shows the message and no tabs are
     * created.
     */
    private void initTitleData() {
        QuestionConfig.getReportTypeList(new CrmOkHttpCallBack<List<ReporttypeBean>>("reporttype") {
            @Override
            public void parseData(final List<ReporttypeBean> dataList) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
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
            public void onFail(String code, String message) {
                showToast(message);
            }

            @Override
            public void onNull(String code) {

            }
        });

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_questionlist;
    }

    @Override
    public void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initTitleData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startBridge(Integer code) {
        if (code == 5) {
            if (position == 1) {

                EventBus.getDefault().post(new VisitEvent(125));

            } else {
                startActivity(new Intent(getContext(), AddReportActivity.class));

            }

        }
    }


    private void upDataView(List<ReporttypeBean> reporttypeBeans) {
        tabFrames = new ArrayList<>();
        tabTitles = new ArrayList<>();

        // Every server type gets type "3", so its fragment shows the group row and ignores the
        // mark-all-read event.
        for (int i = 0; i < reporttypeBeans.size(); i++) {
            reporttypeBeans.get(i).setType("3");


        }

        // Both are inserted at index 0, pending first, so "mine" ends up in front. For example,
        // server types [X, Y] become [我的, 待审阅, X, Y].
        ReporttypeBean questionContType = new ReporttypeBean("", "待审阅", "2");
        ReporttypeBean myReport = new ReporttypeBean("", "我的", "1");
        reporttypeBeans.add(0, questionContType);
        reporttypeBeans.add(0, myReport);
        for (int i = 0; i < reporttypeBeans.size(); i++) {
            tabTitles.add(reporttypeBeans.get(i).getName());
            tabTop.addTab(tabTop.newTab().setText(reporttypeBeans.get(i).getName()));
            tabFrames.add(ReportContentFragment.newInstance(reporttypeBeans.get(i).getType(), reporttypeBeans.get(i).getId()));
        }

        // With the two fixed tabs there are always at least 2; zero to two server types give 2 to
        // 4 fixed-width tabs, while three or more keep the layout's default mode.
        if (tabFrames.size() < 5 && tabFrames.size() > 1) {
            tabTop.setTabMode(TabLayout.MODE_FIXED);
        }


        ReportTabAdapter YOAAdapter = new ReportTabAdapter(getChildFragmentManager(), tabTitles, tabFrames);
        vpContent.setAdapter(YOAAdapter);
        tabTop.setupWithViewPager(vpContent);
        // Keeps up to three pages on each side of the current one alive. With five tabs and tab 0
        // selected, tabs 0 to 3 stay attached and keep their state.
        vpContent.setOffscreenPageLimit(3);

        tabTop.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                position = tabTop.getSelectedTabPosition();


                // The icon matches what startBridge does for code 5: the all-read icon on the
                // pending tab, the add icon elsewhere.
                if (position == 1) {
                    ((MainActivity) getActivity()).imaTopRight.setImageResource(R.drawable.icon_allread);
                } else {
                    ((MainActivity) getActivity()).imaTopRight.setImageResource(R.drawable.icon_add_item);

                }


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
        // Mirrors the registration in initData, so a destroyed fragment stops receiving Integer
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
