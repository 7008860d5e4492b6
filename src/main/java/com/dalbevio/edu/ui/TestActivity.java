/*
 * Hosts one VisitPlanFragment in main_layout under a fixed tag.
 */
package com.dalbevio.edu.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalbevio.edu.R;
import com.dalbevio.edu.ui.fragment.VisitPlanFragment;

public class TestActivity extends AppCompatActivity {
    private static final String TAG = "TestActivity";

    private VisitPlanFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        //获取Fragment管理器
        FragmentManager fragmentManager = getSupportFragmentManager();
        //开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        //创建Fragment
        fragment = (VisitPlanFragment) fragmentManager.findFragmentByTag(TAG);
        // Looking the fragment up by tag first lets a recreated activity reuse the restored one
        // instead of adding a second copy.
        if (fragment == null) {
            fragment = new VisitPlanFragment();

            //把Fragment添加到main_layout布局
            transaction.add(R.id.main_layout, fragment , TAG);
        }
        // Makes the fragment visible if it was hidden; the single commit covers both the add and
        // the show.
        transaction.show(fragment);

        transaction.commit();

    }

}
