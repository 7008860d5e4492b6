/*
 * Hosts two tabs, a doctor list and a hospital list, in a view pager linked to a tab strip. It
 * also listens on the default EventBus for Integer events delivered on the main thread. An event
 * of 8 opens an add screen chosen by the tab in view: doctor editing on tab 0, hospital adding
 * otherwise, both with isaddhos set to true. Registration happens in initView and is undone in
 * onDestroy.
 */
package com.dalbevio.edu.manage;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.R;
import com.dalbevio.edu.questionnaire.TabViewPageAdapter;
import com.dalbevio.edu.view.MyViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Customer management: a doctor tab and a hospital tab. MainActivity's top-right action (event 8)
 * adds a doctor or a hospital, after the tab shown.
 */
public class ManageFragment extends BaseFragment implements onMainRightClick {
    @BindView(R.id.tab_top)
    TabLayout tabTop;
    @BindView(R.id.vp_content)
    MyViewPager vpContent;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_tabs;
    }

    @Override
    public void initView() {
        vpContent.setAdapter(new TabViewPageAdapter(getChildFragmentManager(), new String[]{"客户", "医院"},
                new Fragment[]{new DoctorFragment(), new HospitalFragment()}));
        tabTop.setupWithViewPager(vpContent);
        // The guard keeps a repeated initView from registering twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainRight(Integer index) {
        // The value is unboxed before comparing, so every number but 8 is ignored.
        if (index == 8) onRightClick();
    }

    @Override
    public void onRightClick() {
        // Tab 0 is the doctor page, listed first in the adapter arrays; any other index opens the
        // hospital screen.
        startActivity(new Intent(getContext(), vpContent.getCurrentItem() == 0 ? EdiDoctorActivity.class : AddHospitalActivity.class)
                .putExtra("isaddhos", true));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
