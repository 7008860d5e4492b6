/*
 * Hosts MorningVisitTeamsCalendarFragment in fl_content, passing it the "user" entity and the
 * "date" string read from the launching Intent, and closes when the back button is tapped.
 */
package com.dalbevio.edu.ui.morningvisit;

import android.os.Bundle;
import android.view.View;

import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.SalesManMorningVisitMonthInfoEntity;
import com.dalbevio.edu.ui.fragment.MorningVisitTeamsCalendarFragment;

public class MorningVisitTeamsCalendarActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morning_visit_teams_calendar);
        SalesManMorningVisitMonthInfoEntity user = (SalesManMorningVisitMonthInfoEntity) getIntent().getSerializableExtra("user");
        String date = getIntent().getStringExtra("date");
        // On recreation the fragment manager restores the fragment itself, so adding it only on a
        // fresh start avoids a second copy. commitAllowingStateLoss does not throw if the state
        // has already been saved.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, MorningVisitTeamsCalendarFragment.newInstance(user,date)).commitAllowingStateLoss();
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
