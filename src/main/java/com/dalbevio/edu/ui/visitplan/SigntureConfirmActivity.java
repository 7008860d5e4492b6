/*
 * Shows how far the user is from the visit place, which comes from the intent's latitude and
 * longitude, and asks them to confirm. In sign-in mode the user must type their current address,
 * which goes back as the "address" extra with RESULT_OK. In sign-out mode the address box is
 * hidden and an empty address is returned.
 */
package com.dalbevio.edu.ui.visitplan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.utils.LocationHolder;

/**
 * Confirms a sign-in (or, with isoverSignIn, a sign-out) made out of the place's range. A sign-in
 * returns the address the user gives for where they are.
 */
public class SigntureConfirmActivity extends BaseActivity {
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.edi_address)
    EditText ediAddress;
    /**
     * True for sign-out, read from the isoverSignIn extra. It chooses both the title and whether
     * the address is required.
     */
    private boolean isOver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signture_confirm);
        ButterKnife.bind(this);
        isOver = getIntent().getBooleanExtra("isoverSignIn", false);
        initTopTitle(isOver ? "签退确认" : "签到确认", "确定");
        tvPlace.setText(getIntent().getStringExtra("place"));
        // Both extras must be numeric strings, or parsing throws and onCreate fails. DPoint takes
        // latitude first.
        DPoint place = new DPoint(Double.valueOf(getIntent().getStringExtra("latitude")), Double.valueOf(getIntent().getStringExtra("longitude")));
        // This is the straight-line distance in metres from the LocationHolder position to the
        // place.
        float distance = CoordinateConverter.calculateLineDistance(new DPoint(LocationHolder.latitude, LocationHolder.longitude), place);
        // The cast truncates the distance, so 152.8 shows as 152. The text always says "out of
        // range", whatever the value.
        tvDistance.setText("当前位置距拜访地点" + (int) distance + "米,超出范围");
        ediAddress.setVisibility(isOver ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.tv_top_right)
    public void onViewClicked() {
        String address = ediAddress.getText().toString().trim();
        // Only sign-in needs an address. A sign-out sends back the hidden box's trimmed text.
        if (!isOver && TextUtils.isEmpty(address)) {
            showToast("请填写当前地址");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("address", address));
        finish();
    }
}
