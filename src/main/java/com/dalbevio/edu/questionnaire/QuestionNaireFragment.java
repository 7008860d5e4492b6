/*
 * Loads the user's questionnaires, groups them into named categories and shows one tab per
 * category, each holding a QuestionListFragment with that category's entries. initData starts the
 * request. On success the callback moves to the UI thread, stores the grouped map in typeMap and
 * rebuilds the tabs and pager through updataView. An empty map hides the pager and shows the
 * no-data layout.
 */
package com.dalbevio.edu.questionnaire;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.QuesListBean;
import com.dalbevio.edu.okhttp.CrmOkHttpCallBack;
import com.dalbevio.edu.report.ReportTabAdapter;
import com.dalbevio.edu.utils.DocBeanUtils;
import com.dalbevio.edu.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuestionNaireFragment extends BaseFragment {
    @BindView(R.id.tab_top)
    TabLayout tabTop;
    @BindView(R.id.vp_content)
    MyViewPager vpContent;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNoData;
    private View view;
    List<String> tabTitles;
    List<Fragment> tabFrames;
    private Map<String, List<QuesListBean>> typeMap;

    @Override
    public void initData() {
        initHttpData();
    }
    /**
     * Runs only after the request callback has set typeMap; calling it earlier would hit a null
     * map.
     */
    private void updataView() {
        tabTitles = new ArrayList<>();
        tabFrames = new ArrayList<>();
        if (typeMap.size() > 0) {
            vpContent.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        } else {
            vpContent.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        }

        // Fixed mode applies only for two to four categories, so one category or five and more
        // keep whatever mode the layout sets.
        if (typeMap.size() < 5&&typeMap.size()>1) {
            tabTop.setTabMode(TabLayout.MODE_FIXED);
        }
        // Tab order follows the key order of the map from DocBeanUtils. Titles, tabs and fragments
        // are added in step, so index i matches across all three.
        for (String name:typeMap.keySet()) {
            tabTitles.add(name);
            tabTop.addTab(tabTop.newTab().setText(name));
            tabFrames.add(QuestionListFragment.newInstance(typeMap.get(name)));
        }
        //初始化tab页
        ReportTabAdapter adapter = new ReportTabAdapter(getChildFragmentManager(), tabTitles, tabFrames);
        vpContent.setAdapter(adapter);
        tabTop.setupWithViewPager(vpContent);
        // Keeps up to two pages on each side of the current one alive instead of the ViewPager
        // default of one.
        vpContent.setOffscreenPageLimit(2);
    }
    private void initHttpData() {
        QuestionConfig.getQuestionnaireList(new CrmOkHttpCallBack<List<QuesListBean>>("questionnaire") {
            @Override
            public void parseData(List<QuesListBean> data) {
                // The response can arrive after the fragment is detached; getActivity is then null
                // and the result is dropped.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        
                        typeMap = DocBeanUtils.getQuesTypeData(data);
                        updataView();
                    }
                });
            }

            @Override
            public void onFail(String message, String errorCode) {

            }

            @Override
            public void onNull(String message) {

            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_questionlist;
    }
}
