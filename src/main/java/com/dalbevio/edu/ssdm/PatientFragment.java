/*
 * Collects a hospital and a date range, then opens PatientDetailActivity with them. Tapping the
 * hospital field opens SelectHosActivity, and the choice comes back as a HospitalBean on EventBus.
 * The two date fields share one TimePickerUtils, and the check button validates all inputs before
 * launching. The fragment registers on the default bus in initView and unregisters in onDestroy,
 * and hosid, hosname, startTime and endtime keep their values between taps.
 */
package com.dalbevio.edu.ssdm;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.HospitalListBean;
import com.dalbevio.edu.manage.SelectHosActivity;
import com.dalbevio.edu.utils.DateUtils;
import com.dalbevio.edu.utils.TimePickerUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatientFragment extends BaseFragment {
    @BindView(R.id.tv_hos_name)
    TextView tvHosName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    private TimePickerUtils pickerUtils;
    private String hosid;
    private String startTime;
    private String endtime;
    private String hosname;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_patient;
    }

    @Override
    public void initView() {
        // The guard avoids a second registration if initView runs again, because EventBus throws
        // on one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void initData() {

    }

    /**
     * MAIN thread mode lets the handler set text directly; hosid and hosname are taken from the
     * same bean, so the two stay paired.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HospitalListBean.HospitalBean bean) {
        tvHosName.setText(bean.getName());
        hosid = bean.getId();
        hosname = bean.getName();
    }

    @OnClick({R.id.tv_hos_name,R.id.tv_end_time, R.id.tv_start_time, R.id.tv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hos_name:
                startActivity(new Intent(getContext(), SelectHosActivity.class));
                break;
            case R.id.tv_start_time:
                if (pickerUtils == null) {
                    pickerUtils = new TimePickerUtils(getActivity());
                }
                // Both date fields reuse one picker, and setting its listener before each show
                // sends the chosen time to the field that opened it.
                pickerUtils.setLisinter(new TimePickerUtils.DataLisinter() {
                    @Override
                    public void getData(String time) {
                        tvStartTime.setText(time);
                        startTime = time;

                    }
                });
                pickerUtils.show();
                break;
            case R.id.tv_end_time:
                if (pickerUtils == null) {
                    pickerUtils = new TimePickerUtils(getActivity());
                }
                pickerUtils.setLisinter(new TimePickerUtils.DataLisinter() {
                    @Override
                    public void getData(String time) {
                        tvEndTime.setText(time);
                        endtime = time;

                    }
                });
                pickerUtils.show();
                break;
            case R.id.tv_check:
                // Checks run in a fixed order and stop at the first failure with a toast:
                // hospital, then start time, then end time, then date order.
                if (TextUtils.isEmpty(hosid)){
                    showToast("请选择医院");
                    return;
                }
                if (TextUtils.isEmpty(startTime)){
                    showToast("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(endtime)){
                    showToast("请选择结束时间");
                    return;
                }
                // Compared as dates: the picker does not pad its fields ("2024-3-9"). Equal times pass.
                if (DateUtils.getDateForPattern("yyyy-MM-dd", startTime).after(DateUtils.getDateForPattern("yyyy-MM-dd", endtime))){
                    // With start 2024-3-10 and end 2024-3-9, the start date is after the end date,
                    // so this toast shows and nothing is launched.
                    showToast("开始时间不能大于结束时间");
                    return;
                }
                // The extra keys must match the ones PatientDetailActivity reads: hosid,
                // starttime, endtime and hosname.
                startActivity(new Intent(getContext(),PatientDetailActivity.class)
                        .putExtra("hosid", hosid)
                        .putExtra("starttime",startTime)
                        .putExtra("endtime",endtime)
                        .putExtra("hosname",hosname)
                );
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initView; without it the bus would keep delivering
        // to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
