/*
 * Shows a two-tab morning visit screen whose content area holds either a calendar child fragment
 * or a teams child fragment. During data setup it asks the server, through EarlyVisitConfig, for
 * the default page of the current year and month. The returned show_type picks the first page, and
 * after that the two tab labels switch pages on click. changePage keeps the tab styling and the
 * child in fl_content in step, and any show_type other than the two constants is treated as the
 * own (calendar) page.
 */
package com.dalbevio.edu.ui.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.CRMApplication;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.MorningVisitDefaultPageResult;
import com.dalbevio.edu.okhttp.earlyvisit.EarlyVisitConfig;
import com.dalbevio.edu.ui.MainActivity;
import com.dalbevio.edu.utils.DateUtils;

import java.io.IOException;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MorningVisitFragment extends BaseFragment{

    /**日历页面*/
    public static final String TYPE_OWN = "1";
    /**团队页面*/
    public static final String TYPE_TEAMS = "2";

    MorningVisitCalendarFragment calendarFragment;
    MorningVisitTeamsFragment teamsFragment;

    @BindView(R.id.tv_own)
    TextView tv_own;
    @BindView(R.id.tv_teams)
    TextView tv_teams;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        calendarFragment = new MorningVisitCalendarFragment();
        teamsFragment = new MorningVisitTeamsFragment();

        // No child fragment is placed until this request answers, so the content area stays empty
        // if it fails.
        getData();
    }

    @Override
    public void initEvent() {
        super.initEvent();

        tv_own.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePage(TYPE_OWN);
            }
        });

        tv_teams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePage(TYPE_TEAMS);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_morning_visit;
    }

    /**
     * Each call builds a new child instance, so switching tabs drops the previous child's state.
     * commitAllowingStateLoss lets this run from the network callback even after the fragment's
     * state was saved, though such a transaction is not restored.
     */
    public void changePage(String show_type){
        setBottomUI(show_type);
        if(TYPE_OWN.equals(show_type)){
            getChildFragmentManager().beginTransaction().replace(R.id.fl_content,new
                    MorningVisitCalendarFragment()).commitAllowingStateLoss();
        }else if(TYPE_TEAMS.equals(show_type)){
            getChildFragmentManager().beginTransaction().replace(R.id.fl_content,new
                    MorningVisitTeamsFragment()).commitAllowingStateLoss();
        }else {
            getChildFragmentManager().beginTransaction().replace(R.id.fl_content,new
                    MorningVisitCalendarFragment()).commitAllowingStateLoss();
        }
    }

    /**
     * The chosen tab gets the filled background with white text and the other tab gets the
     * outlined background with grey text. Unknown values style the own tab, matching the fallback
     * in changePage.
     */
    public void setBottomUI(String show_type){
        if(TYPE_OWN.equals(show_type)){
            tv_own.setBackgroundResource(R.drawable.bg_00bcd4_round_5);
            tv_own.setTextColor(getResources().getColor(R.color.white));
            tv_teams.setBackgroundResource(R.drawable.bg_ffffff_line_999999_corner_5);
            tv_teams.setTextColor(getResources().getColor(R.color.color_666666));
        }else if(TYPE_TEAMS.equals(show_type)){
            tv_teams.setBackgroundResource(R.drawable.bg_00bcd4_round_5);
            tv_teams.setTextColor(getResources().getColor(R.color.white));
            tv_own.setBackgroundResource(R.drawable.bg_ffffff_line_999999_corner_5);
            tv_own.setTextColor(getResources().getColor(R.color.color_666666));
        }else {
            tv_own.setBackgroundResource(R.drawable.bg_00bcd4_round_5);
            tv_own.setTextColor(getResources().getColor(R.color.white));
            tv_teams.setBackgroundResource(R.drawable.bg_ffffff_line_999999_corner_5);
            tv_teams.setTextColor(getResources().getColor(R.color.color_666666));
        }
    }

    private void getData() {
        // Builds a yyyyMMdd string from the application's system date (held as yyyy-MM-dd) when it
        // is set, otherwise from the device clock, then splits it into the year and month sent to
        // the server.
        String dateStr = "";
        if (!TextUtils.isEmpty(CRMApplication.system_date)) {
            dateStr = DateUtils.dateConvert(CRMApplication.system_date, "yyyy-MM-dd", "yyyyMMdd");
        } else {
            dateStr = DateUtils.getStringData(new Date(), "yyyyMMdd");
        }
        String currentYear = DateUtils.getYearFromDate(dateStr);
        String currentMonth = DateUtils.getMonthFromDate(dateStr);
        EarlyVisitConfig.getMorningVisitDefaultPage(currentYear, currentMonth, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs this callback on a background thread, and the fragment may already
                // be detached; getActivity then returns null and the result is dropped.
                MainActivity activity = (MainActivity) getActivity();
                if (activity == null) {
                    return;
                }
                activity.safeDismissDialog();
                activity.runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MainActivity activity = (MainActivity) getActivity();
                if (activity == null) {
                    return;
                }
                activity.safeDismissDialog();
                // The body is read here, off the UI thread, because reading may block on the
                // network; it can be consumed only once, so the lambda reuses this string.
                String responseString = response.body().string();
                activity.runOnUiThread(() -> {
                    if (response.code() == 200) {
                        // A 200 response with an empty body is ignored.
                        if (!TextUtils.isEmpty(responseString)) {
                            Log.e("---", responseString);
                            MorningVisitDefaultPageResult result = new Gson().fromJson(responseString, MorningVisitDefaultPageResult
                                    .class);
                            // A code of "0" means success, and the server's show_type then drives
                            // both the tab styling and the child fragment; any other code shows
                            // the server's message.
                            if("0".equals(result.getCode())){
                                String show_type = result.getShow_type();
                                changePage(show_type);
                            }else {
                                showToast(result.getMessage());
                            }
                        }
                    } else {
                        showToast("请求失败：");
                    }
                });
            }
        });


    }
}
