/*
 * Shows one salesperson's morning-visit calendar for a chosen month, with a month summary above
 * it. The fragment arguments give the user entity and an optional yyyyMMdd date. initView must run
 * before initData, because initData only falls back to the server or device date when the argument
 * was empty. initCalendar then builds the calendar and its decorators. onResume and each month
 * change call getMonthData, whose OkHttp callback returns to the UI thread. There setMonthData
 * fills the summary, and setCalendarData sorts the returned days by status into string lists and
 * decorator sets. Tapping a day runs openDetail, which picks a detail screen by the list that
 * holds the day. currentMonthDate and mSelectDate are shared yyyyMMdd strings that every handler
 * reads or rewrites.
 */
package com.dalbevio.edu.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.CRMApplication;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.MorningVisitMonthInfoEntity;
import com.dalbevio.edu.data.MorningVisitMonthInfoResult;
import com.dalbevio.edu.data.SalesManMorningVisitMonthInfoEntity;
import com.dalbevio.edu.materialCalendar.CalendarDay;
import com.dalbevio.edu.materialCalendar.CalendarMode;
import com.dalbevio.edu.materialCalendar.MaterialCalendarView;
import com.dalbevio.edu.materialCalendar.OnDateSelectedListener;
import com.dalbevio.edu.materialCalendar.OnMonthChangedListener;
import com.dalbevio.edu.okhttp.earlyvisit.EarlyVisitConfig;
import com.dalbevio.edu.ui.morningvisit.BusinessTripsActivity;
import com.dalbevio.edu.ui.morningvisit.MorningVisitDetailActivity;
import com.dalbevio.edu.utils.DatePickerUtils;
import com.dalbevio.edu.utils.DateUtils;
import com.dalbevio.edu.view.BusinessTripsDecorator;
import com.dalbevio.edu.view.EarlyVisitSelectedDecorator;
import com.dalbevio.edu.view.EffectiveVisitDecorator;
import com.dalbevio.edu.view.InvalidVisitDecorator;
import com.dalbevio.edu.view.MeetingDecorator;
import com.dalbevio.edu.view.NormalCalendarDecorator;
import com.dalbevio.edu.view.OtherDecorator;
import com.dalbevio.edu.view.VacationDecorator;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MorningVisitTeamsCalendarFragment extends BaseFragment {
    @BindView(R.id.calendar_view)
    MaterialCalendarView calendar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_completion_rate)
    TextView tv_completion_rate;
    @BindView(R.id.tv_working_days)
    TextView tv_working_days;
    @BindView(R.id.tv_business_trip_days)
    TextView tv_business_trip_days;
    @BindView(R.id.tv_early_visit_days)
    TextView tv_early_visit_days;
    @BindView(R.id.tv_actual_early_visit_days)
    TextView tv_actual_early_visit_days;
    @BindView(R.id.ll_month_detail)
    LinearLayout ll_month_detail;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Height for a full six-row month. refreshCalendarLayout divides it by 6 to get one row, so
     * shorter months get a proportionally shorter calendar. It is read from the application's
     * resources at field initialisation, before the fragment is attached.
     */
    private final float mCalendarHeight = CRMApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.H540);
    private DatePickerUtils datePickerUtils;
    private EarlyVisitSelectedDecorator earlyVisitSelectedDecorator;
    private EffectiveVisitDecorator effectiveVisitDecorator;
    private InvalidVisitDecorator invalidVisitDecorator;
    private BusinessTripsDecorator businessTripsDecorator;
    private VacationDecorator vacationDecorator;
    private OtherDecorator otherDecorator;
    private MeetingDecorator meetingDecorator;
    /**
     * Selected day as yyyyMMdd, the same form as the entries in the status lists, so openDetail
     * can compare them directly.
     */
    private String mSelectDate;
    /**
     * A day inside the displayed month, as yyyyMMdd. Only its year and month are used, by the
     * request and by the height calculation.
     */
    private String currentMonthDate;
    /**
     * Its user id is sent with every month request and passed to both detail screens.
     */
    private SalesManMorningVisitMonthInfoEntity salesManMorningVisitMonthInfoEntity;

    @Override
    public void initView() {
        super.initView();
        // Needs the arguments set by newInstance. Without a "user" entry the next line throws a
        // NullPointerException.
        salesManMorningVisitMonthInfoEntity = (SalesManMorningVisitMonthInfoEntity) getArguments().getSerializable("user");
        currentMonthDate = getArguments().getString("date");
        tv_name.setText(salesManMorningVisitMonthInfoEntity.getUser_name());
    }

    /**
     * The date must be yyyyMMdd because it is later parsed with that pattern. A null or empty date
     * makes initData use the current date instead.
     */
    public static MorningVisitTeamsCalendarFragment newInstance(SalesManMorningVisitMonthInfoEntity entity, String date) {
        MorningVisitTeamsCalendarFragment fragment = new MorningVisitTeamsCalendarFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", entity);
        bundle.putSerializable("date", date);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        // CRMApplication.system_date is in yyyy-MM-dd form and is preferred over the device clock.
        // Either way the result is reformatted to yyyyMMdd.
        if (TextUtils.isEmpty(currentMonthDate)) {
            if (!TextUtils.isEmpty(CRMApplication.system_date)) {
                currentMonthDate = DateUtils.dateConvert(CRMApplication.system_date, "yyyy-MM-dd", "yyyyMMdd");
            } else {
                currentMonthDate = DateUtils.getStringData(new Date(), "yyyyMMdd");
            }
            Log.e("currentMonthDate:", currentMonthDate);
        }
        // The selection always starts on the current day, even when the month argument points at
        // another month.
        if (!TextUtils.isEmpty(CRMApplication.system_date)) {
            mSelectDate = DateUtils.dateConvert(CRMApplication.system_date, "yyyy-MM-dd", "yyyyMMdd");
        } else {
            mSelectDate = DateUtils.getStringData(new Date(), "yyyyMMdd");
        }
        // The header shows year and month with the 年 and 月 suffixes.
        tvDate.setText(DateUtils.dateConvert(currentMonthDate, "yyyyMMdd", "yyyy年MM月"));
        initCalendar();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Closing any picker still showing before creating a new one keeps a single picker on
        // screen.
        tvDate.setOnClickListener(view -> {
            if (datePickerUtils != null && datePickerUtils.isShow()) {
                datePickerUtils.close();
            }
            // The picker opens on the displayed month, converted to yyyy-MM-dd.
            datePickerUtils = new DatePickerUtils(getActivity(), 1, DateUtils.dateConvert(currentMonthDate, "yyyyMMdd", "yyyy-MM-dd"));
            // A picked day becomes both the selected day and the displayed month. The selection is
            // moved and highlighted, month mode is re-applied, and the height is recomputed for
            // the new month. This handler makes no direct getMonthData call.
            datePickerUtils.setLisinter(date -> {
                Log.e("setLisinter:", date);
                mSelectDate = DateUtils.dateConvert(date, "yyyy-MM-dd", "yyyyMMdd");
                currentMonthDate = DateUtils.dateConvert(date, "yyyy-MM-dd", "yyyyMMdd");
                Log.e("currentMonthDate:", currentMonthDate);
                tvDate.setText(DateUtils.dateConvert(date, "yyyy-MM-dd", "yyyy年MM月"));
                calendar.setSelectedDate(DateUtils.getDateForPattern("yyyyMMdd", mSelectDate));
                earlyVisitSelectedDecorator.setDate(DateUtils.getDateForPattern("yyyyMMdd", mSelectDate));
                calendar.state().edit().setCalendarDisplayMode(CalendarMode.MONTHS).commit();
                refreshCalendarLayout(mSelectDate);
                calendar.invalidateDecorators();
                calendar.invalidate();
            });
            datePickerUtils.show();

        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_morning_visit_teams_calendar;
    }

    /**
     * 页面可见时刷新月份数据
     */
    @Override
    public void onResume() {
        super.onResume();
        getMonthData();
    }


    /**
     * 初始化日历
     */
    private void initCalendar() {
        // Decorators are kept in fields so that setCalendarData and the selection handlers can
        // replace their date sets later without re-adding them.
        earlyVisitSelectedDecorator = new EarlyVisitSelectedDecorator(getContext());
        invalidVisitDecorator = new InvalidVisitDecorator(getContext());
        effectiveVisitDecorator = new EffectiveVisitDecorator(getContext());
        businessTripsDecorator = new BusinessTripsDecorator(getContext());
        vacationDecorator = new VacationDecorator(getContext());
        meetingDecorator = new MeetingDecorator(getContext());
        otherDecorator = new OtherDecorator(getContext());

        // Assigned through the class, so the flag applies to every MaterialCalendarView instance,
        // not just this one.
        MaterialCalendarView.isShowTodayDate = true;
        calendar.setTopbarVisible(false);
        calendar.setDayViewGravity(Gravity.CENTER_HORIZONTAL);
        calendar.setPaddings(0, getResources().getDimensionPixelSize(R.dimen.H15), 0, 0);
        // The allowed range spans ten years either side. The minimum is the first of the month ten
        // years back. The maximum sets day 31 of the current month ten years ahead; in a shorter
        // month, lenient Calendar rolls that day into the next month.
        final Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.YEAR, -10);
        minDate.set(Calendar.DAY_OF_MONTH, 1);
        final Calendar maxDate = Calendar.getInstance();
        maxDate.set(Calendar.DAY_OF_MONTH, 31);
        maxDate.add(Calendar.YEAR, 10);
        calendar.setShowOtherDates(4);
        calendar.setSelectedDate(DateUtils.getDateForPattern("yyyyMMdd", currentMonthDate));
        // Monday as first day matches the Monday-first week count used in refreshCalendarLayout,
        // so the computed row count equals the rows the calendar draws.
        calendar.state().edit().setMinimumDate(minDate).setMaximumDate(maxDate).setFirstDayOfWeek(Calendar.MONDAY).setCalendarDisplayMode(CalendarMode.MONTHS).commit();
        // The normal decorator receives the same bounds as the calendar state. The status
        // decorators start empty until setCalendarData fills them.
        calendar.addDecorators(new NormalCalendarDecorator(getContext(), minDate, maxDate)
                , earlyVisitSelectedDecorator
                , effectiveVisitDecorator
                , invalidVisitDecorator
                , businessTripsDecorator
                , vacationDecorator
                , otherDecorator
                , meetingDecorator
        );
        calendar.setDynamicHeightEnabled(true);
        // Swiping months updates currentMonthDate and the header. It then requests that month's
        // data and resizes the calendar to the month's week count.
        calendar.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                currentMonthDate = DateUtils.getDateForPattern("yyyyMMdd", date.getDate());
                Log.e("onMonthChanged:  ", currentMonthDate + "   " + date.toString());
                Log.e("currentMonthDate:", currentMonthDate);
                tvDate.setText(DateUtils.dateConvert(currentMonthDate, "yyyyMMdd", "yyyy年MM月"));
                getMonthData();
                refreshCalendarLayout(currentMonthDate);
            }
        });
        // Selecting a day moves the highlight. openDetail does nothing until the first successful
        // month response has created the lists.
        calendar.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                // Formatting as yyyyMMdd matches the list entries built in setCalendarData.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                mSelectDate = formatter.format(date.getDate());
                Log.e("onDateSelected:  ", "   " + date.toString());
                if (mSelectDate != null) {
                    earlyVisitSelectedDecorator.setDate(DateUtils.getDateForPattern("yyyyMMdd", mSelectDate));
                }
                calendar.invalidateDecorators();
                openDetail();
            }
        });
        // initData always sets mSelectDate before calling initCalendar, so this highlights the
        // current day on first display.
        if (mSelectDate != null) {
            earlyVisitSelectedDecorator.setDate(DateUtils.getDateForPattern("yyyyMMdd", mSelectDate));
        }
        refreshCalendarLayout(currentMonthDate);
        calendar.invalidate();
        calendar.invalidateDecorators();
    }

    /**
     * 按当月周数重新设置日历高度 并刷新Decorator
     */
    private void refreshCalendarLayout(String date) {
        // An empty argument falls back to DateUtils.getDay for the current date.
        if (TextUtils.isEmpty(date)) {
            date = DateUtils.getDay(new Date());
        }
        // 获取当前月份下有几行数据
        Calendar calendar = Calendar.getInstance();
        // Day 1 is set before the year and month so that a current day such as the 31st cannot
        // roll into the following month when the target month is shorter.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, Integer.valueOf(DateUtils.getYearFromDate(date)).intValue());
        calendar.set(Calendar.MONTH, Integer.valueOf(DateUtils.getMonthFromDate(date)).intValue() - 1);
        // Week rows in the target month. When the first week needs only one day, a 31-day month
        // starting on a Sunday spans 6 Monday-first weeks, and a 28-day month starting on a Monday
        // spans 4.
        int count = calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
        // Integer row height times row count, so a 5-week month gets 5/6 of the full height, minus
        // any truncation.
        int rowHeight = (int) (mCalendarHeight / 6f);
        // The local Calendar shadows the field, so the view is reached through this.calendar.
        ViewGroup.LayoutParams layoutParams = this.calendar.getLayoutParams();
        layoutParams.height = rowHeight * count;
        this.calendar.setLayoutParams(layoutParams);
        this.calendar.invalidate();
        this.calendar.invalidateDecorators();
    }

    /**
     * 获取月份数据
     */
    private void getMonthData() {
        // Requests one user's month by the year and month of currentMonthDate. The callback runs
        // on an OkHttp worker thread. It leaves the UI untouched if the fragment has lost its
        // activity, and otherwise posts the UI work with runOnUiThread.
        EarlyVisitConfig.getMorningVisitMonthInfo(salesManMorningVisitMonthInfoEntity.getUser_id(),
                DateUtils.getYearFromDate(currentMonthDate),
                DateUtils.getMonthFromDate(currentMonthDate), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(() -> showToast(e.getMessage()));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read on the worker thread, because OkHttp's string() blocks
                        // and can be read only once.
                        String res = response.body().string();
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(() -> {
                            // Only HTTP 200 with a non-empty body is parsed, and an empty body
                            // changes nothing. An application code of "0" updates both the summary
                            // and the calendar. Any other code shows the server's message.
                            if (response.code() == 200) {
                                if (!TextUtils.isEmpty(res)) {
                                    Log.e("---", res);
                                    MorningVisitMonthInfoResult morningVisitMonthInfoResult = new Gson().fromJson(res, MorningVisitMonthInfoResult.class);
                                    if ("0".equals(morningVisitMonthInfoResult.getCode())) {
                                        setMonthData(morningVisitMonthInfoResult);
                                        setCalendarData(morningVisitMonthInfoResult.getDate_list());
                                    } else {
                                        showToast(morningVisitMonthInfoResult.getMessage());
                                    }
                                }
                            } else {
                                showToast("请求失败：");
                            }
                        });
                    }
                });

    }

    /**
     * 设置月份数据
     */
    private void setMonthData(MorningVisitMonthInfoResult morningVisitMonthInfoResult) {
        // The summary shows only when the month has at least one dated entry. Otherwise the
        // no-data layout replaces it.
        if (morningVisitMonthInfoResult != null && morningVisitMonthInfoResult.getDate_list() != null && morningVisitMonthInfoResult.getDate_list().size() > 0) {
            ll_month_detail.setVisibility(View.VISIBLE);
            rl_nodata.setVisibility(View.GONE);
            tv_name.setText(morningVisitMonthInfoResult.getUser_name());
            tv_completion_rate.setText(morningVisitMonthInfoResult.getVisit_coverage_complete());
            // Day counts are shown with the 天 unit appended.
            tv_working_days.setText(morningVisitMonthInfoResult.getWork_days() + "天");
            tv_business_trip_days.setText(morningVisitMonthInfoResult.getTrip_days() + "天");
            tv_early_visit_days.setText(morningVisitMonthInfoResult.getPlan_visit_days() + "天");
            tv_actual_early_visit_days.setText(morningVisitMonthInfoResult.getPlan_visit_days_complete() + "天");
        } else {
            ll_month_detail.setVisibility(View.GONE);
            rl_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These stay null until the first successful response. openDetail treats a null
     * effectiveVisitList as data not yet loaded.
     */
    private List<String> effectiveVisitList, invalidVisitList, businessTripsList, vacationList, otherList, meetingList;

    /**
     * 设置日历数据
     */
    private void setCalendarData(List<MorningVisitMonthInfoEntity> dateList) {
        // Fresh lists on each response keep days from a previously shown month out of openDetail's
        // lookups.
        effectiveVisitList = new ArrayList<>();
        invalidVisitList = new ArrayList<>();
        businessTripsList = new ArrayList<>();
        vacationList = new ArrayList<>();
        otherList = new ArrayList<>();
        meetingList = new ArrayList<>();
        if (dateList != null && dateList.size() > 0) {
            for (MorningVisitMonthInfoEntity entityResult : dateList) {
                // Each server date is converted from yyyy-MM-dd to yyyyMMdd to match mSelectDate.
                // Entries whose status is not one of the six listed cases are not placed in any
                // list.
                switch (entityResult.getStatus()) {
                    //有效晨访
                    case "1":
                        effectiveVisitList.add(DateUtils.dateConvert(entityResult.getDate(), "yyyy-MM-dd", "yyyyMMdd"));
                        break;
                    //无效晨访
                    case "2":
                        invalidVisitList.add(DateUtils.dateConvert(entityResult.getDate(), "yyyy-MM-dd", "yyyyMMdd"));
                        break;
                    //出差
                    case "3":
                        businessTripsList.add(DateUtils.dateConvert(entityResult.getDate(), "yyyy-MM-dd", "yyyyMMdd"));
                        break;
                    //会议
                    case "4":
                        meetingList.add(DateUtils.dateConvert(entityResult.getDate(), "yyyy-MM-dd", "yyyyMMdd"));
                        break;
                    //休假
                    case "5":
                        vacationList.add(DateUtils.dateConvert(entityResult.getDate(), "yyyy-MM-dd", "yyyyMMdd"));
                        break;
                    //其他
                    case "9":
                        otherList.add(DateUtils.dateConvert(entityResult.getDate(), "yyyy-MM-dd", "yyyyMMdd"));
                        break;
                }
            }
            // Each decorator's date set is replaced with a copy of its list, and
            // invalidateDecorators then redraws them.
            if (effectiveVisitDecorator != null) {
                effectiveVisitDecorator.setDates(getDecoratorData(effectiveVisitList));
            }
            if (invalidVisitDecorator != null) {
                invalidVisitDecorator.setDates(getDecoratorData(invalidVisitList));
            }
            if (businessTripsDecorator != null) {
                businessTripsDecorator.setDates(getDecoratorData(businessTripsList));
            }
            if (vacationDecorator != null) {
                vacationDecorator.setDates(getDecoratorData(vacationList));
            }
            if (otherDecorator != null) {
                otherDecorator.setDates(getDecoratorData(otherList));
            }
            if (meetingDecorator != null) {
                meetingDecorator.setDates(getDecoratorData(meetingList));
            }
        }
        calendar.invalidateDecorators();
    }

    /**
     * Copies into a HashSet, so duplicate days collapse. A null list yields an empty set.
     */
    private HashSet<String> getDecoratorData(List<String> list) {
        HashSet<String> decaorList = new HashSet<>();
        if (list != null) {
            for (String str : list) {
                decaorList.add(str);
            }
        }
        return decaorList;
    }

    /**
     * 晨访日历打开详情
     */
    private void openDetail() {
        // 月份数据尚未加载成功时不打开详情
        if (effectiveVisitList == null) {
            return;
        }
        // Detail screens take the day in yyyy-MM-dd form.
        String selectDate = DateUtils.dateConvert(mSelectDate, "yyyyMMdd", "yyyy-MM-dd");
        // Valid and invalid visit days open the visit detail. Trip, other and meeting days open
        // the trip detail. Vacation and unmarked days open nothing. The visit lists are checked
        // first, so a day found in both groups opens the visit detail.
        if (effectiveVisitList.contains(mSelectDate) || invalidVisitList.contains(mSelectDate)){
            MorningVisitDetailActivity.openVisitDetail(getContext(), selectDate,salesManMorningVisitMonthInfoEntity.getUser_id());
        } else if (businessTripsList.contains(mSelectDate) || otherList.contains(mSelectDate) || meetingList.contains(mSelectDate)) {
            BusinessTripsActivity.openTripDetail(getContext(), selectDate, salesManMorningVisitMonthInfoEntity.getUser_id());
        }
    }
}
