/*
 * Shows a month calendar of the logged-in user's morning-visit records, colours each day by the
 * status the server reports, and summarises the month's figures below it. On init, setDefaultDate
 * picks the starting day from CRMApplication.system_date or the device clock, and initCalendar
 * builds the decorators and listeners. onResume and every month change call getMonthData, whose
 * response feeds setMonthData (summary texts) and setCalendarData (per-status date sets).
 * currentMonthDate and mSelectDate, both yyyyMMdd strings, are shared by all these steps. The
 * status lists filled by setCalendarData are what openDetail consults when a day is tapped, and
 * the view height is resized to the week rows of the shown month.
 */
package com.dalbevio.edu.ui.fragment;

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
import com.google.gson.JsonParseException;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.CRMApplication;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.data.MorningVisitMonthInfoEntity;
import com.dalbevio.edu.data.MorningVisitMonthInfoResult;
import com.dalbevio.edu.materialCalendar.CalendarDay;
import com.dalbevio.edu.materialCalendar.CalendarMode;
import com.dalbevio.edu.materialCalendar.MaterialCalendarView;
import com.dalbevio.edu.materialCalendar.OnDateSelectedListener;
import com.dalbevio.edu.materialCalendar.OnMonthChangedListener;
import com.dalbevio.edu.okhttp.earlyvisit.EarlyVisitConfig;
import com.dalbevio.edu.ui.MainActivity;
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

/**
 * 晨访日历
 */
public class MorningVisitCalendarFragment extends BaseFragment {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.calendar_view)
    MaterialCalendarView calendar;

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

    /**
     * The tapped or picked day as yyyyMMdd; openDetail looks this exact string up in the status
     * lists, so its format must match what setCalendarData stores.
     */
    private String mSelectDate;

    /**
     * Marks the single selected day; its date is reset every time mSelectDate changes, through the
     * picker, a tap, or the initial setup in initCalendar.
     */
    private EarlyVisitSelectedDecorator earlyVisitSelectedDecorator;
    /**
     * Each status decorator receives a fresh set of yyyyMMdd dates for its status from
     * setCalendarData.
     */
    private EffectiveVisitDecorator effectiveVisitDecorator;
    private InvalidVisitDecorator invalidVisitDecorator;
    private BusinessTripsDecorator businessTripsDecorator;
    private VacationDecorator vacationDecorator;
    private OtherDecorator otherDecorator;
    private MeetingDecorator meetingDecorator;
    //日历高度
    private final float mCalendarHeight = CRMApplication.getInstance().getResources()
            .getDimensionPixelSize(R.dimen.calendar_height);
    /**
     * A yyyyMMdd day inside the displayed month. Its year and month drive fetching and height
     * sizing, and the full date seeds the date picker.
     */
    private String currentMonthDate;//当前日历日期
    //有效晨访
    private List<String> effectiveVisitList;
    //无效晨访
    private List<String> invalidVisitList;
    //出差
    private List<String> businessTripsList;
    //其它
    private List<String> otherList;
    //会议
    private List<String> meetingList;
    /**
     * Kept in a field so a picker that is still open can be closed before the next tap creates a
     * new one.
     */
    private DatePickerUtils datePickerUtils;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_morning_visit_calendar;
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * setDefaultDate must run before initCalendar, because initCalendar reads mSelectDate and
     * currentMonthDate to mark the selected day and size the view.
     */
    @Override
    public void initData() {
        super.initData();
        setDefaultDate();
        initCalendar();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Tapping the month title opens a date picker seeded with currentMonthDate converted to
        // yyyy-MM-dd.
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes a picker still on screen, so only one is shown at a time.
                if (datePickerUtils != null && datePickerUtils.isShow()) {
                    datePickerUtils.close();
                }
                datePickerUtils = new DatePickerUtils(getActivity(), 1, DateUtils
                        .dateConvert(currentMonthDate, "yyyyMMdd","yyyy-MM-dd"));
                // The picked yyyy-MM-dd value becomes both the selected day and the current month
                // in yyyyMMdd form. The title shows it as "yyyy年MM月".
                datePickerUtils.setLisinter(time -> {
                    Log.e("setLisinter:", time);
                    mSelectDate = DateUtils.dateConvert(time, "yyyy-MM-dd","yyyyMMdd");
                    currentMonthDate = DateUtils.dateConvert(time, "yyyy-MM-dd", "yyyyMMdd");
                    Log.e("currentMonthDate:", currentMonthDate);
                    tvDate.setText(DateUtils.dateConvert(time, "yyyy-MM-dd", "yyyy年MM月"));
                    // The calendar selection and the selected-day decorator are moved together so
                    // the highlight follows the new day.
                    calendar.setSelectedDate(DateUtils.getDateForPattern("yyyyMMdd",
                            mSelectDate));
                    earlyVisitSelectedDecorator.setDate(DateUtils.getDateForPattern("yyyyMMdd",
                            mSelectDate));
                    // MONTHS mode is committed again after the selection changes.
                    calendar.state().edit()
                            .setCalendarDisplayMode(CalendarMode.MONTHS)
                            .commit();
                    //动态调整高度
                    refreshCalendarLayout(currentMonthDate);
                    // Redraws so the decorators reflect the new selection.
                    calendar.invalidateDecorators();
                    calendar.invalidate();
                });
                datePickerUtils.show();
            }
        });
    }

    /**
     * Reloads the displayed month's statuses each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        getMonthData();
    }

    /**
     * The server date in CRMApplication.system_date (yyyy-MM-dd) is preferred over the device
     * clock. Both branches yield yyyyMMdd, so the initial selected day and current month are the
     * same date.
     */
    private void setDefaultDate() {
        String dateString;
        if (!TextUtils.isEmpty(CRMApplication.system_date)) {
            dateString = DateUtils.dateConvert(CRMApplication.system_date, "yyyy-MM-dd",
                    "yyyyMMdd");
        } else {
            dateString = DateUtils.getStringData(new Date(), "yyyyMMdd");
        }
        currentMonthDate = dateString;
        Log.e("currentMonthDate:", dateString);

        mSelectDate = !TextUtils.isEmpty(CRMApplication.system_date) ?
                DateUtils.dateConvert(CRMApplication.system_date, "yyyy-MM-dd", "yyyyMMdd") :
                DateUtils.getStringData(new Date(), "yyyyMMdd");
        // The title shows year and month only, in "yyyy年MM月" form.
        tvDate.setText(DateUtils.dateConvert(currentMonthDate, "yyyyMMdd", "yyyy年MM月"));
        calendar.setSelectedDate(DateUtils.getDateForPattern("yyyyMMdd",
                mSelectDate));
        calendar.state().edit()
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();
    }

    /**
     * 初始化日历
     */
    private void initCalendar() {
        // Every decorator is created here, before addDecorators and before the listeners below,
        // which call setDate and setDates on them.
        earlyVisitSelectedDecorator = new EarlyVisitSelectedDecorator(getContext());
        invalidVisitDecorator = new InvalidVisitDecorator(getContext());
        effectiveVisitDecorator = new EffectiveVisitDecorator(getContext());
        businessTripsDecorator = new BusinessTripsDecorator(getContext());
        vacationDecorator = new VacationDecorator(getContext());
        meetingDecorator = new MeetingDecorator(getContext());
        otherDecorator = new OtherDecorator(getContext());

        // This is a static field, so setting it affects every MaterialCalendarView, not just this
        // one.
        MaterialCalendarView.isShowTodayDate = true;
        calendar.setTopbarVisible(false);
        calendar.setDayViewGravity(Gravity.CENTER_HORIZONTAL);
        calendar.setPaddings(0, getResources().getDimensionPixelSize(R.dimen.H15), 0, 0);

        // The minimum is the first day of the month ten years back.
        Calendar minDateCalendar = Calendar.getInstance();
        minDateCalendar.add(Calendar.YEAR, -10);
        minDateCalendar.set(Calendar.DAY_OF_MONTH, 1);

        // The maximum sets day 31 and then adds ten years. Calendar is lenient by default, so in a
        // 30-day month day 31 rolls over to the 1st of the following month.
        Calendar maxDateCalendar = Calendar.getInstance();
        maxDateCalendar.set(Calendar.DAY_OF_MONTH, 31);
        maxDateCalendar.add(Calendar.YEAR, 10);

        calendar.setShowOtherDates(4);
        // The week starts on Monday; refreshCalendarLayout uses the same first day so its row
        // count matches the grid.
        calendar.state().edit()
                .setMinimumDate(minDateCalendar)
                .setMaximumDate(maxDateCalendar)
                .setFirstDayOfWeek(Calendar.MONDAY)
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();
        // The base decorator receives the same min and max bounds as the calendar state.
        calendar.addDecorators(
                new NormalCalendarDecorator(getContext(), minDateCalendar, maxDateCalendar),
                earlyVisitSelectedDecorator,
                effectiveVisitDecorator,
                invalidVisitDecorator,
                businessTripsDecorator,
                vacationDecorator,
                otherDecorator,
                meetingDecorator

        );
        calendar.setDynamicHeightEnabled(true);
        //月份切换与日期选中事件
        calendar.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // The new month's CalendarDay is formatted to yyyyMMdd. The title, the data
                // request and the height then follow that month.
                currentMonthDate = DateUtils.getDateForPattern("yyyyMMdd", date.getDate());
                Log.e("onMonthChanged:  ", currentMonthDate + "   " + date.toString());
                Log.e("currentMonthDate:", currentMonthDate);
                tvDate.setText(DateUtils.dateConvert(currentMonthDate, "yyyyMMdd", "yyyy年MM月"));
                // The fetch is asynchronous, so the height is adjusted here at once and again when
                // the response arrives.
                getMonthData();
                //动态调整高度
                refreshCalendarLayout(currentMonthDate);
            }
        });
        // A day tap stores the day, moves the highlight, and then tries to open that day's detail.
        calendar.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                // This local variable shadows the field, which is why the field is written through
                // the outer-class reference.
                String mSelectDate = sdf.format(date.getDate());
                MorningVisitCalendarFragment.this.mSelectDate = mSelectDate;
                Log.e("onDateSelected:  ", "   " + date.toString());
                if (MorningVisitCalendarFragment.this.mSelectDate != null) {
                    earlyVisitSelectedDecorator.setDate(DateUtils.getDateForPattern("yyyyMMdd",
                            MorningVisitCalendarFragment.this.mSelectDate));
                }
                // Redraws the decorators so the selection highlight moves before any detail screen
                // opens.
                calendar.invalidateDecorators();
                //具体的状态
                openDetail();
            }
        });
        // Applies the initial selected-day highlight from setDefaultDate.
        if (mSelectDate != null) {
            earlyVisitSelectedDecorator.setDate(DateUtils.getDateForPattern("yyyyMMdd",
                    mSelectDate));
        }
        //动态调整高度
        refreshCalendarLayout(currentMonthDate);
        calendar.invalidate();
        calendar.invalidateDecorators();
    }

    /**
     * Sets the view height to the number of week rows in the month of date, with each row getting
     * a sixth of mCalendarHeight. For example, a month spanning 5 rows with mCalendarHeight 600 px
     * gives 100 px per row and a height of 500 px. An empty date falls back to DateUtils.getDay
     * for today.
     */
    private void refreshCalendarLayout(String date) {
        if (calendar != null) {
            if (TextUtils.isEmpty(date)) {
                date = DateUtils.getDay(new Date());
            }
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setFirstDayOfWeek(Calendar.MONDAY);
            // The day is set to 1 before the year and month. Otherwise a current day such as 31
            // would roll over when a shorter month is set.
            calendar1.set(Calendar.DAY_OF_MONTH, 1);
            // Integer.valueOf throws NumberFormatException if the extracted year or month is not
            // numeric.
            calendar1.set(Calendar.YEAR,
                    Integer.valueOf(DateUtils.getYearFromDate(date)));
            calendar1.set(Calendar.MONTH,
                    Integer.valueOf(DateUtils.getMonthFromDate(date)) - 1);
            // The Monday week start set above makes this count the same rows the Monday-first grid
            // draws.
            int actualMaximum = calendar1.getActualMaximum(Calendar.WEEK_OF_MONTH);
            // Six rows is the most a month can span, so mCalendarHeight is treated as the height
            // of six rows.
            int newHeight = (int) (mCalendarHeight / 6.0f);
            ViewGroup.LayoutParams layoutParams = calendar.getLayoutParams();
            layoutParams.height = (actualMaximum * newHeight);
            calendar.setLayoutParams(layoutParams);
            calendar.invalidate();
            calendar.invalidateDecorators();
        }
    }

    /**
     * 获取晨访月数据
     */
    private void getMonthData() {
        ((MainActivity) getActivity()).safeShowDialog();
        // The user id comes from the LoginBean stored in Hawk under "loginbean". The year and
        // month come from currentMonthDate at the moment of the call.
        EarlyVisitConfig.getMorningVisitMonthInfo(((LoginBean) Hawk.get("loginbean")).getId(),
                DateUtils.getYearFromDate(currentMonthDate),
                DateUtils.getMonthFromDate(currentMonthDate),
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp runs this on a background thread. If the fragment is detached
                        // there is no activity to show anything on, so the callback stops here.
                        if (getActivity() == null) return;
                        ((MainActivity) getActivity()).safeDismissDialog();
                        // The toast is posted to the UI thread because this callback runs off it.
                        getActivity().runOnUiThread(() -> showToast(e.getMessage()));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read on the callback thread before the detach check. Parsing
                        // and all view updates then happen on the UI thread.
                        final String result = response.body().string();
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(() -> {
                            if (response.code() == 200) {
                                if (!TextUtils.isEmpty(result)) {
                                    Log.e("---", result);
                                    //解析Json
                                    MorningVisitMonthInfoResult periodTomorrowTaskData;
                                    // Malformed JSON shows a generic failure toast and leaves the
                                    // calendar unchanged.
                                    try {
                                        periodTomorrowTaskData = new Gson().fromJson(result,
                                                MorningVisitMonthInfoResult.class);
                                    } catch (JsonParseException e) {
                                        showToast("请求失败：");
                                        return;
                                    }
                                    // Code "0" means success. Any other code shows the server's
                                    // message, and the previous month's decorations stay.
                                    if ("0".equals(periodTomorrowTaskData.getCode())) {
                                        //设置日历数据
                                        setMonthData(periodTomorrowTaskData);
                                        setCalendarData(periodTomorrowTaskData.getDate_list());
                                        //刷新日历布局
                                        refreshCalendarLayout(currentMonthDate);
                                    }else {
                                        showToast(periodTomorrowTaskData.getMessage());
                                    }
                                }
                            }else {
                                showToast("请求失败：");
                            }
                        });
                        ((MainActivity) getActivity()).safeDismissDialog();
                    }
                });
    }

    /**
     * 设置月数据
     */
    private void setMonthData(MorningVisitMonthInfoResult periodTomorrowTaskData) {
        // isAdded and the null checks on the bound views guard against a response arriving after
        // the views were unbound.
        if (isAdded()){
            // An empty or missing date_list hides the summary and shows the no-data view, even if
            // the summary fields are present.
            if (periodTomorrowTaskData == null || periodTomorrowTaskData.getDate_list() == null
                    || periodTomorrowTaskData.getDate_list().size() <= 0){
                if (ll_month_detail != null){
                    ll_month_detail.setVisibility(View.GONE);
                }
                if (rl_nodata != null){
                    rl_nodata.setVisibility(View.VISIBLE);
                }
            }else {
                if(ll_month_detail != null){
                    ll_month_detail.setVisibility(View.VISIBLE);
                }
                if (rl_nodata != null){
                    rl_nodata.setVisibility(View.GONE);
                }
                if (tv_completion_rate != null){
                    tv_completion_rate.setText(periodTomorrowTaskData.getVisit_coverage_complete());
                }
                if (tv_working_days != null){
                    // Each count gets a "天" suffix, while the completion rate is shown as
                    // received.
                    tv_working_days.setText(periodTomorrowTaskData.getWork_days()+"天");
                }
                if (tv_business_trip_days != null){
                    tv_business_trip_days.setText(periodTomorrowTaskData.getTrip_days()+"天");
                }
                if (tv_early_visit_days != null){
                    tv_early_visit_days.setText(periodTomorrowTaskData.getPlan_visit_days()+"天");
                }
                if (tv_actual_early_visit_days != null){
                    tv_actual_early_visit_days.setText(periodTomorrowTaskData.getPlan_visit_days_complete()+"天");
                }
            }
        }
    }

    /**
     * 设置日历数据
     */
    private void setCalendarData(List<MorningVisitMonthInfoEntity> date_list) {
        // The lists are rebuilt on every successful response, so openDetail only ever sees the
        // most recently loaded month.
        effectiveVisitList = new ArrayList<>();
        invalidVisitList = new ArrayList<>();

        businessTripsList = new ArrayList<>();
        // Rest days are collected only for their decorator and are not kept in a field, so
        // openDetail never opens anything for them.
        List<String> vacationList =  new ArrayList<>();

        otherList = new ArrayList<>();
        meetingList = new ArrayList<>();

        //有效晨访
        //无效晨访
        //出差
        //休假
        //会议
        //其它
        if (date_list != null && date_list.size()>0){
            for (MorningVisitMonthInfoEntity morningVisitMonthInfoEntity : date_list) {
                String status = morningVisitMonthInfoEntity.getStatus();
                // A null status throws NullPointerException from this string switch. Codes other
                // than 1, 2, 3, 4, 5 and 9 are ignored. Each date is converted from yyyy-MM-dd to
                // yyyyMMdd to match mSelectDate.
                switch (status){
                    case "1"://有效访问
                        effectiveVisitList.add(DateUtils.dateConvert(morningVisitMonthInfoEntity.getDate(), "yyyy-MM-dd", "yyyyMMdd"));
                        break;
                    case "2"://无效访问
                        invalidVisitList.add(DateUtils.dateConvert(morningVisitMonthInfoEntity.getDate(), "yyyy-MM-dd", "yyyyMMdd"));
                        break;
                    case "3"://出差
                        businessTripsList.add(DateUtils.dateConvert(morningVisitMonthInfoEntity.getDate(), "yyyy-MM-dd", "yyyyMMdd"));
                        break;
                    case "4"://会议
                        meetingList.add(DateUtils.dateConvert(morningVisitMonthInfoEntity.getDate(), "yyyy-MM-dd", "yyyyMMdd"));
                        break;
                    case "5"://休息
                        vacationList.add(DateUtils.dateConvert(morningVisitMonthInfoEntity.getDate(), "yyyy-MM-dd", "yyyyMMdd"));
                        break;
                    case "9"://其它
                        otherList.add(DateUtils.dateConvert(morningVisitMonthInfoEntity.getDate(), "yyyy-MM-dd", "yyyyMMdd"));
                        break;
                }
            }
            if (effectiveVisitDecorator != null){
                effectiveVisitDecorator.setDates(getDecoratorData(effectiveVisitList));
            }
            if (invalidVisitDecorator != null){
                invalidVisitDecorator.setDates(getDecoratorData(invalidVisitList));
            }
            if (businessTripsDecorator != null){
                businessTripsDecorator.setDates(getDecoratorData(businessTripsList));
            }
            if (vacationDecorator != null){
                vacationDecorator.setDates(getDecoratorData(vacationList));
            }
            if (otherDecorator != null){
                otherDecorator.setDates(getDecoratorData(otherList));
            }
            if (meetingDecorator != null){
                meetingDecorator.setDates(getDecoratorData(meetingList));
            }
        }
        // Redraws after every response, even when date_list was empty.
        if (calendar != null){
            calendar.invalidate();
            calendar.invalidateDecorators();
        }
    }

    /**
     * 转换为装饰器使用的日期集合
     */
    private HashSet<String> getDecoratorData(List<String> dataList) {
        // Copies the list into a set, dropping duplicate dates. A null list gives an empty set.
        HashSet<String> hashSet = new HashSet<>();
        if (dataList != null){
            for (String s : dataList) {
                hashSet.add(s);
            }
        }
        return hashSet;
    }

    /**
     * 打开详情
     */
    private void openDetail() {
        //月数据尚未加载
        if (effectiveVisitList == null) {
            // effectiveVisitList stays null until the first successful response. setCalendarData
            // assigns all the status lists in the same call, so checking this one list is enough.
            return;
        }
        // The detail screens take the date in yyyy-MM-dd form.
        String currentDate = DateUtils.dateConvert(mSelectDate,"yyyyMMdd", "yyyy-MM-dd");
        LoginBean loginBean = (LoginBean) Hawk.get("loginbean");
        // A date found in the effective or invalid list wins over the trip, meeting and other
        // lists. A day in none of them opens nothing.
        if (effectiveVisitList.contains(mSelectDate) || invalidVisitList
                .contains(mSelectDate)) {
            //有效无效
            MorningVisitDetailActivity.openVisitDetail(getContext(), currentDate,
                    loginBean.getId());
        } else if (businessTripsList.contains(mSelectDate) || otherList
                .contains(mSelectDate) || meetingList.contains(mSelectDate)) {
            //出差、其它、会议
            BusinessTripsActivity.openTripDetail(getContext(), currentDate, loginBean.getId());
        }
    }
}
