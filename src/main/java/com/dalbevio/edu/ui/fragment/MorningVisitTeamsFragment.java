/*
 * Shows, for one selected month, a list of salespeople with their morning-visit data, and reloads
 * it whenever the month changes or the fragment resumes. initData picks the starting month and
 * sets up the list and adapter. initEvent wires the month picker and the row taps, which open a
 * calendar screen for that person and month. getTeamsData fetches the month on an OkHttp thread
 * and applies the result on the UI thread. It does so only if the month is still selected, so a
 * slow reply cannot overwrite a newer choice.
 */
package com.dalbevio.edu.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.CRMApplication;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.GetSalesManMorningVisitMonthInfoResult;
import com.dalbevio.edu.data.SalesManMorningVisitMonthInfoEntity;
import com.dalbevio.edu.okhttp.earlyvisit.EarlyVisitConfig;
import com.dalbevio.edu.ui.MainActivity;
import com.dalbevio.edu.ui.adapter.MorningVisitTeamsAdapter;
import com.dalbevio.edu.ui.morningvisit.MorningVisitTeamsCalendarActivity;
import com.dalbevio.edu.utils.DatePickerUtils;
import com.dalbevio.edu.utils.DateUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MorningVisitTeamsFragment extends BaseFragment {


    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    private DatePickerUtils datePickerUtils;
    /**
     * Held as a full yyyyMMdd date, although only its year and month are requested and displayed.
     */
    private String currentMonthDate;//当前查询月份
    /**
     * Refilled in place by getTeamsData, and indexed by adapter position in the row click handler,
     * so its contents must match what the list shows.
     */
    private List<SalesManMorningVisitMonthInfoEntity> mList;
    private MorningVisitTeamsAdapter teamsAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_morning_visit_teams;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        String currentDateStr;
        // CRMApplication.system_date, given as yyyy-MM-dd, is preferred over the device clock; the
        // current device date is the fallback when it is empty.
        if (!TextUtils.isEmpty(CRMApplication.system_date)) {
            currentDateStr = DateUtils.dateConvert(CRMApplication.system_date, "yyyy-MM-dd", "yyyyMMdd");
        } else {
            currentDateStr = DateUtils.getStringData(new Date(), "yyyyMMdd");
        }
        currentMonthDate = currentDateStr;
        // The label drops the day and shows the year and month in the yyyy年MM月 pattern.
        String currentMonth = DateUtils.dateConvert(currentDateStr, "yyyyMMdd", "yyyy年MM月");
        tvDate.setText(currentMonth);

        mList = new ArrayList<>();//需要显示得用户列表
        // initEvent calls setClickListener on teamsAdapter, so the adapter has to be created here
        // before events are wired.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        teamsAdapter = new MorningVisitTeamsAdapter(getContext(), mList);
        rv.setAdapter(teamsAdapter);
    }


    @Override
    public void initEvent() {
        super.initEvent();
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An open picker is closed before a new one is built, so only one is on screen at
                // a time.
                if (datePickerUtils != null && datePickerUtils.isShow()) {
                    datePickerUtils.close();
                }
                // The picker takes its start value as yyyy-MM-dd, so the stored yyyyMMdd date is
                // converted back.
                datePickerUtils = new DatePickerUtils(getActivity(), 1, DateUtils.dateConvert(currentMonthDate,"yyyyMMdd","yyyy-MM-dd"));
                datePickerUtils.setLisinter(date -> {
                    // The picked yyyy-MM-dd date replaces currentMonthDate before the reload.
                    // getTeamsData reads it both for the request and for the staleness check.
                    currentMonthDate = DateUtils.dateConvert(date, "yyyy-MM-dd", "yyyyMMdd");
                    Log.e("currentMonthDate:",currentMonthDate);
                    tvDate.setText(DateUtils.dateConvert(date, "yyyy-MM-dd", "yyyy年MM月"));
                    getTeamsData();
                });
                datePickerUtils.show();
            }
        });

        teamsAdapter.setClickListener(new MorningVisitTeamsAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pisition) {
                Intent intent = new Intent(getContext(), MorningVisitTeamsCalendarActivity.class);
                // The entity is cast to Serializable to travel in the Intent. The month is sent
                // too, so the calendar opens on the month being viewed.
                intent.putExtra("user", (Serializable) mList.get(pisition));
                intent.putExtra("date", currentMonthDate);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading here covers the first display as well as returning from the calendar screen.
        getTeamsData();
    }

    private void getTeamsData() {
        // Snapshot of the month this request is for. Each reply is compared with the then-current
        // currentMonthDate, which the picker may have changed meanwhile.
        final String requestMonthDate = currentMonthDate;
        ((MainActivity) getActivity()).safeShowDialog();
        // Only the year and month parts of the yyyyMMdd date are sent.
        EarlyVisitConfig.getSalesManMorningVisitMonthInfo(
                DateUtils.getYearFromDate(currentMonthDate),
                DateUtils.getMonthFromDate(currentMonthDate),
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Callbacks run off the UI thread, and getActivity is null once the
                        // fragment is detached, so the toast is posted only while an activity
                        // exists.
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).safeDismissDialog();
                            getActivity().runOnUiThread(() -> showToast(e.getMessage()));
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read here on the network thread; an OkHttp body can be
                        // consumed only once.
                        String json = response.body().string();
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                // A response for a month that is no longer selected is ignored.
                                if (!requestMonthDate.equals(currentMonthDate)) {
                                    return;
                                }
                                // Only HTTP 200 is parsed. A 200 with an empty body changes
                                // nothing and shows no message.
                                if (response.code() == 200) {
                                    if (!TextUtils.isEmpty(json)) {
                                        Log.e("---", json);
                                        GetSalesManMorningVisitMonthInfoResult result = new Gson().fromJson(json, GetSalesManMorningVisitMonthInfoResult.class);
                                        // The string code "0" means success. Any other code shows
                                        // the server message and leaves the current list as it
                                        // was.
                                        if ("0".equals(result.getCode())) {
                                            mList.clear();
                                            mList.addAll(result.getData_list());
                                            // An empty month hides the list and shows the no-data
                                            // layout. The null checks cover views already cleared
                                            // by unbinding.
                                            if(mList.size()>0){
                                                if (rv != null) {
                                                    rv.setVisibility(View.VISIBLE);
                                                }
                                                if (rl_nodata != null) {
                                                    rl_nodata.setVisibility(View.GONE);
                                                }
                                            }else {
                                                if (rv != null) {
                                                    rv.setVisibility(View.GONE);
                                                }
                                                if (rl_nodata != null) {
                                                    rl_nodata.setVisibility(View.VISIBLE);
                                                }
                                            }
                                            teamsAdapter.notifyDataSetChanged();
                                        } else {
                                            showToast(result.getMessage());
                                        }
                                    }
                                } else {
                                    showToast("请求失败：");
                                }
                            });
                            ((MainActivity) getActivity()).safeDismissDialog();
                        }
                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
