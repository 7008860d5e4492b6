/*
 * Shows two tabs over one pager, each page a child fragment: the patient query and the unanswered
 * list.
 */
package com.dalbevio.edu.ssdm;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.R;
import com.dalbevio.edu.questionnaire.TabViewPageAdapter;
import com.dalbevio.edu.view.MyViewPager;

/**
 * Patient numbers: the query page and the list of unanswered entries, one tab each.
 */
public class SsdmFragment extends BaseFragment {
    @BindView(R.id.tab_top)
    TabLayout tabTop;
    @BindView(R.id.vp_content)
    MyViewPager vpContent;

    @Override
    public int getLayoutRes() {
        // The layout holds only the tab bar and the pager bound below.
        return R.layout.fragment_tabs;
    }

    @Override
    public void initView() {
        // Titles and fragments pair by index, so the two arrays must keep the same order and
        // length; the pages live in the child fragment manager.
        vpContent.setAdapter(new TabViewPageAdapter(getChildFragmentManager(), new String[]{"患者数量", "未答题"},
                new Fragment[]{new PatientFragment(), new NomesPatientFragment()}));
        // Linking the tabs after the adapter is set gives one tab per page.
        tabTop.setupWithViewPager(vpContent);
    }
}
