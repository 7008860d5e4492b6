/*
 * Shows the place name and address passed in the intent, along with the current LocationHolder
 * coordinates. Its top-right confirm button finishes with RESULT_OK once a position exists.
 */
package com.dalbevio.edu.ui.visitplan;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.utils.LocationHolder;

/**
 * Shows an unlocated visit place and the current position. Confirming returns RESULT_OK, and the
 * caller takes LocationHolder's position as the place's coordinates.
 */
public class GroundLocationActivity extends BaseActivity {
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ground_location);
        ButterKnife.bind(this);
        initTopTitle("地点定位", "确定");
        tvPlace.setText(getIntent().getStringExtra("place"));
        tvAddress.setText(getIntent().getStringExtra("address"));
        // The coordinates are read once, here, so this text does not update when a fix arrives
        // later.
        tvLocation.setText("经度:" + LocationHolder.longitude + "  纬度:" + LocationHolder.latitude);
    }

    @OnClick(R.id.tv_top_right)
    public void onViewClicked() {
        // A position of exactly 0,0 counts as "still locating", so confirming is refused until
        // LocationHolder holds a fix.
        if (LocationHolder.latitude == 0 && LocationHolder.longitude == 0) {
            showToast("正在定位,请稍后");
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
