/*
 * Shows one day's task and report data together with a week-or-month calendar, loading both
 * through DailyReportConfig callbacks. The selected day is kept in mSelectDate and the visible
 * calendar page in currentMonthDate, both as yyyyMMdd strings. nowNormType carries the chosen job
 * into each day request and is reset to "0" when a selection moves to another month. Picking a
 * date, tapping a day or choosing a job calls getDailyReport, whose parsed result in
 * dayMissionInfoResult fills the job grid, score panel and report list. Page changes and onResume
 * fetch week or month completion dates, which mark calendar days through dailyReportDecorator.
 */
package com.dalbevio.edu.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.CRMApplication;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.DailyReportBean;
import com.dalbevio.edu.data.DayMissionInfoResult;
import com.dalbevio.edu.data.MonthCompleteInfoList;
import com.dalbevio.edu.data.NormTypeBean;
import com.dalbevio.edu.data.WeekCompleteInfoList;
import com.dalbevio.edu.dialog.IllustrateDialog;
import com.dalbevio.edu.materialCalendar.CalendarDay;
import com.dalbevio.edu.materialCalendar.CalendarMode;
import com.dalbevio.edu.materialCalendar.MaterialCalendarView;
import com.dalbevio.edu.materialCalendar.OnDateSelectedListener;
import com.dalbevio.edu.materialCalendar.OnMonthChangedListener;
import com.dalbevio.edu.okhttp.task.DailyReportConfig;
import com.dalbevio.edu.ui.MainActivity;
import com.dalbevio.edu.ui.adapter.DailyReportAdapter;
import com.dalbevio.edu.ui.adapter.JobAdapter;
import com.dalbevio.edu.ui.task.CheckRelationshipActivity;
import com.dalbevio.edu.ui.task.ConfirmIndicatorActivity;
import com.dalbevio.edu.ui.task.DailyReportActivity;
import com.dalbevio.edu.utils.DailyReportDataUtils;
import com.dalbevio.edu.utils.DatePickerUtils;
import com.dalbevio.edu.utils.DateUtils;
import com.dalbevio.edu.view.DailyReportDecorator;
import com.dalbevio.edu.view.NormalCalendarDecorator;
import com.dalbevio.edu.view.SelectedDecorator;
import com.dalbevio.edu.view.TodayDecorator;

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

public class DailyTasksFragment extends BaseFragment {
    @BindView(R.id.iv_collapse)
    ImageView iv_collapse;
    @BindView(R.id.tv_collapse)
    TextView tv_collapse;
    @BindView(R.id.calendar_view)
    MaterialCalendarView calendar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_collapse)
    LinearLayout ll_collapse;
    @BindView(R.id.tv_week_1)
    TextView tvWeek1;
    @BindView(R.id.tv_week_2)
    TextView tvWeek2;
    @BindView(R.id.tv_week_3)
    TextView tvWeek3;
    @BindView(R.id.tv_week_4)
    TextView tvWeek4;
    @BindView(R.id.tv_week_5)
    TextView tvWeek5;
    @BindView(R.id.tv_week_6)
    TextView tvWeek6;
    @BindView(R.id.tv_week_7)
    TextView tvWeek7;
    @BindView(R.id.nsv_scroll)
    NestedScrollView nsv_scroll;
    @BindView(R.id.rl_jobs)
    RelativeLayout rlJobs;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @BindView(R.id.rv_jobs)
    RecyclerView rvJobs;
    @BindView(R.id.rv_report)
    RecyclerView rvReport;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.ll_score)
    LinearLayout ll_score;
    @BindView(R.id.tv_select_date)
    TextView tv_select_date;
    @BindView(R.id.ll_sale_score)
    LinearLayout ll_sale_score;
    @BindView(R.id.ll_manager_score)
    LinearLayout ll_manager_score;
    @BindView(R.id.ll_manager_score_name)
    LinearLayout ll_manager_score_name;
    @BindView(R.id.tv_sale_score)
    TextView tv_sale_score;
    @BindView(R.id.tv_sale_total_score)
    TextView tv_sale_total_score;
    @BindView(R.id.tv_manager_score)
    TextView tv_manager_score;
    @BindView(R.id.tv_total_score)
    TextView tv_total_score;
    @BindView(R.id.tv_sale_full_score)
    TextView tv_sale_full_score;
    @BindView(R.id.tv_full_score)
    TextView tv_full_score;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    /**
     * Pixel height budgeted for a six-row month. refreshCalendarLayout divides it by 6 to get one
     * week row, so a value of 600 px gives 100 px rows.
     */
    private float mCalendarHeight = CRMApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.H540);
    /**
     * True when the calendar shows whole months and false for single weeks. It chooses between
     * getMonthData and getWeekData, and it sets the calendar height.
     */
    private boolean isExpand;
    /**
     * Backing list handed by reference to jobAdapter. setJobsData refills it in place rather than
     * replacing it, so the adapter keeps seeing it. The job click listener and
     * getIllustrateContent read items from it.
     */
    private List<NormTypeBean> mListJobs = new ArrayList<>();
    /**
     * Backing list of dailyReportAdapter. setDailyReportData rebuilds it with the day indicator
     * entry first, followed by the month indicator entries.
     */
    private List<DailyReportBean> mListReport = new ArrayList<>();
    private JobAdapter jobAdapter;
    private DailyReportAdapter dailyReportAdapter;
    private SelectedDecorator selectedDecorator;
    private TodayDecorator todayDecorator;
    private DailyReportDecorator dailyReportDecorator;
    private DatePickerUtils datePickerUtils;
    /**
     * Last parsed day response, null until getDailyReport parses one. The report adapter callbacks
     * dereference its dailyreport, so they rely on a response having arrived.
     */
    private DayMissionInfoResult dayMissionInfoResult;
    /**
     * The dates here are yyyyMMdd strings. nowNormType is the job id sent with each day request,
     * with "0" sent when no job is carried over; the response's now_norm_type is what marks the
     * chosen job.
     */
    private String mSelectDate, currentMonthDate, nowNormType;
    private IllustrateDialog illustrateDialog;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_daily_tasks;
    }


    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initData() {
        super.initData();
        // The selection and the calendar page both start at today. The same yyyyMMdd string is
        // then reformatted as yyyy-MM-dd for the selected-day label and as yyyy年MM月 for the month
        // header.
        mSelectDate = DateUtils.getDay(new Date());
        tv_select_date.setText(DateUtils.dateConvert(mSelectDate, "yyyyMMdd", "yyyy-MM-dd"));
        currentMonthDate = DateUtils.getDay(new Date());
        tvDate.setText(DateUtils.dateConvert(mSelectDate, "yyyyMMdd", "yyyy年MM月"));
        nowNormType = "0";
        rvJobs.setHasFixedSize(true);
        // Jobs are shown three per row. Both adapters receive the list objects themselves, so a
        // later clear/addAll followed by notifyDataSetChanged redraws them.
        rvJobs.setLayoutManager(new GridLayoutManager(getContext(), 3));
        jobAdapter = new JobAdapter(getContext(), mListJobs);
        rvJobs.setAdapter(jobAdapter);
        // Starts collapsed, which matches the WEEKS mode committed in initCalendar and the "展开"
        // label it sets.
        isExpand = false;
        rvReport.setHasFixedSize(true);
        rvReport.setLayoutManager(new LinearLayoutManager(getContext()));
        dailyReportAdapter = new DailyReportAdapter(getContext(), mListReport);
        rvReport.setAdapter(dailyReportAdapter);
        // Runs last because it reads mSelectDate and currentMonthDate, which are assigned above.
        initCalendar();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume, so changes made in the report, confirm or relationship
        // screens opened from here appear on return. Only the completion request that matches the
        // current mode is sent.
        getDailyReport();
        if (isExpand) {
            getMonthData();
        } else {
            getWeekData();
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is created lazily on the first header click and reused after that.
                if (datePickerUtils == null) {
                    datePickerUtils = new DatePickerUtils(getActivity());
                }
                // The listener is set again on each click and replaces the previous one. The
                // picker returns its date as a yyyy-MM-dd string.
                datePickerUtils.setLisinter(date -> {
                    // Only the yyyyMM parts are compared. A job choice is therefore kept for any
                    // day within the same month, but it drops back to "0" when the new day lies in
                    // another month.
                    if (!DateUtils.dateConvert(date, "yyyy-MM-dd", "yyyyMM").equals(DateUtils.dateConvert(mSelectDate, "yyyyMMdd", "yyyyMM"))) {
                        nowNormType = "0";
                    }
                    mSelectDate = DateUtils.dateConvert(date, "yyyy-MM-dd", "yyyyMMdd");
                    tv_select_date.setText(DateUtils.dateConvert(mSelectDate, "yyyyMMdd", "yyyy-MM-dd"));
                    tvDate.setText(DateUtils.dateConvert(date, "yyyy-MM-dd", "yyyy年MM月"));
                    // Both the selection decorator and the widget's own selection follow the new
                    // date. The current display mode is then committed again unchanged, months or
                    // weeks as isExpand says.
                    selectedDecorator.setDate(DateUtils.getDateForPattern("yyyyMMdd", mSelectDate));
                    calendar.setSelectedDate(DateUtils.getDateForPattern("yyyyMMdd", mSelectDate));
                    if (isExpand) {
                        calendar.state()
                                .edit()
                                .setCalendarDisplayMode(CalendarMode.MONTHS)
                                .commit();
                    } else {
                        calendar.state()
                                .edit()
                                .setCalendarDisplayMode(CalendarMode.WEEKS)
                                .commit();
                    }
                    // Recomputes the height for the picked date's month and redraws the
                    // decorators. Only the day data is requested here.
                    refreshCalendarLayout(mSelectDate);
                    calendar.invalidateDecorators();
                    calendar.invalidate();
                    getDailyReport();

                });
                datePickerUtils.show();
            }
        });
        ll_collapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only flips the flag. setExpandUI then chooses the selection, commits the new
                // mode and resizes the calendar.
                if (isExpand) {
                    isExpand = false;
                } else {
                    isExpand = true;
                }
                setExpandUI();
            }
        });
        jobAdapter.setOnItemClickListener(new JobAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Uses the tapped job's id for the next request on the same day. setJobsData later
                // marks the chosen item from the response's now_norm_type, not from this click.
                nowNormType = mListJobs.get(position).getId();
                getDailyReport();
            }
        });
        dailyReportAdapter.setOnItemClickListener(new DailyReportAdapter.OnItemClickListener() {
            @Override
            public void showIllustrate(String title, int kind, int subType) {
                // At most one explanation dialog is kept. One that is still showing is dismissed
                // before its replacement is built.
                if (illustrateDialog != null && illustrateDialog.isShowing()) {
                    illustrateDialog.dismiss();
                }
                // kind is passed as the category number and subType as the item number for the tip
                // lookup.
                illustrateDialog = new IllustrateDialog(getContext(), title, getIllustrateContent(kind, subType));
                illustrateDialog.show();
            }

            @Override
            public void addReport(int type) {
                Intent intent = new Intent(getContext(), DailyReportActivity.class);
                intent.putExtra("date", dayMissionInfoResult.getDailyreport().getDate());
                if (type == 1) {
                    intent.putExtra("states", 1);
                } else if (type == 2) {
                    intent.putExtra("states", 2);
                    intent.putExtra("id", dayMissionInfoResult.getDailyreport().getId());
                } else if (type == 3) {
                    intent.putExtra("states", 3);
                    intent.putExtra("id", dayMissionInfoResult.getDailyreport().getId());
                }
                startActivity(intent);
            }

            @Override
            public void confirm() {
                Intent intent = new Intent(getContext(), ConfirmIndicatorActivity.class);
                intent.putExtra("date", dayMissionInfoResult.getDailyreport().getDate());
                intent.putExtra("norm_type", dayMissionInfoResult.getNow_norm_type());
                startActivity(intent);
            }

            @Override
            public void checkRelationship() {
                Intent intent = new Intent(getContext(), CheckRelationshipActivity.class);
                intent.putExtra("date", dayMissionInfoResult.getDailyreport().getDate());
                intent.putExtra("norm_type", dayMissionInfoResult.getNow_norm_type());
                startActivity(intent);
            }
        });
    }

    /**
     * Finds the job in mListJobs whose id equals the response's now_norm_type and picks a tip from
     * it by id, categoryNo and categoryItemNo. For example, id "1" with categoryNo 2 and item 2
     * returns getArh_sales_man_importent_dr_tips(), while ids "2", "3" and "6" look only at the
     * item number. Only ids "1", "2", "3", "4" and "6" have branches. A combination with no match
     * breaks out of the switch, the loop carries on, and the method returns "". It also returns ""
     * when there is no response or no jobs.
     */
    private String getIllustrateContent(int categoryNo, int categoryItemNo) {
        if (dayMissionInfoResult != null && mListJobs != null && mListJobs.size() > 0) {
            for (NormTypeBean normTypeBean : mListJobs) {
                if (normTypeBean.getId().equals(dayMissionInfoResult.getNow_norm_type())) {
                    switch (normTypeBean.getId()) {
                        case "1":
                            if (categoryNo == 1) {
                                return normTypeBean.getArh_sales_man_doctor_tips();
                            } else if (categoryNo == 2) {
                                if (categoryItemNo == 1) {
                                    return normTypeBean.getArh_sales_man_target_dr_tips();
                                } else if (categoryItemNo == 2) {
                                    return normTypeBean.getArh_sales_man_importent_dr_tips();
                                }
                            }
                            break;
                        case "2":
                            if (categoryItemNo == 3) {
                                return normTypeBean.getArh_area_mananer_target_dr_tips();
                            } else if (categoryItemNo == 4) {
                                return normTypeBean.getArh_area_mananer_importent_dr_tips();
                            }
                            break;
                        case "3":
                            if (categoryItemNo == 3) {
                                return normTypeBean.getArh_area_group_mananer_target_dr_tips();
                            } else if (categoryItemNo == 5) {
                                return normTypeBean.getArh_area_group_mananer_base_dr_tips();
                            } else if (categoryItemNo == 6) {
                                return normTypeBean.getArh_area_group_mananer_notbase_dr_tips();
                            }
                            break;
                        case "4":
                            if (categoryNo == 1) {
                                return normTypeBean.getAr_sales_man_doctor_tips();
                            } else if (categoryNo == 2) {
                                if (categoryItemNo == 1) {
                                    return normTypeBean.getAr_sales_man_target_dr_tips();
                                }
                            }
                            break;
                        case "6":
                            if (categoryItemNo == 3) {
                                return normTypeBean.getAr_area_group_mananer_target_dr_tips();
                            }
                            break;

                    }
                }
            }
        }
        return "";
    }

    /**
     * Sets up the calendar once. It allows a range of about five years either side of now, starts
     * weeks on Monday (Calendar.MONDAY is 2) and opens in week mode. The selected, today and
     * report decorators are kept in fields so their dates can be changed later.
     */
    private void initCalendar() {
        selectedDecorator = new SelectedDecorator(getContext());
        todayDecorator = new TodayDecorator(getContext());
        // Starts with no marked days. setCalendarData fills it after each week or month request.
        dailyReportDecorator = new DailyReportDecorator(getContext(), new HashSet<>());

        MaterialCalendarView.isShowTodayDate = true;
        calendar.setTopbarVisible(false);
        calendar.setDayViewGravity(Gravity.CENTER_HORIZONTAL);
        calendar.setPaddings(0, getResources().getDimensionPixelSize(R.dimen.H15), 0, 0);
        // The minimum is day 1 of the month five years back. The maximum is day 31 set on the
        // current month and then moved five years ahead. The same bounds are given to
        // NormalCalendarDecorator below.
        Calendar calendarMin = Calendar.getInstance();
        calendarMin.add(Calendar.YEAR, -5);
        calendarMin.set(Calendar.DATE, 1);
        Calendar calendarMax = Calendar.getInstance();
        calendarMax.set(Calendar.DATE, 31);
        calendarMax.add(Calendar.YEAR, 5);
        calendar.setShowOtherDates(4);
        calendar.state()
                .edit()
                .setMinimumDate(calendarMin)
                .setMaximumDate(calendarMax)
                .setFirstDayOfWeek(2)
                .setCalendarDisplayMode(CalendarMode.WEEKS)
                .commit();

        calendar.addDecorators(
                new NormalCalendarDecorator(getContext(), calendarMin, calendarMax),
                selectedDecorator,
                todayDecorator,
                dailyReportDecorator
        );

        calendar.setDynamicHeightEnabled(true);
        // Runs when the visible page changes. currentMonthDate becomes the page's date as
        // yyyyMMdd. In month mode the header shows that month and the month's marks are loaded. In
        // week mode the header takes the month of the selected day if that day is in the shown
        // week, otherwise of today if today is in it, otherwise of the day getWeekMiddleDay
        // returns; then the week's marks are loaded.
        calendar.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                currentMonthDate = DateUtils.getDateForPattern("yyyyMMdd", date.getDate());
                Log.e("onMonthChanged:  ", currentMonthDate + "   " + date.toString());
                if (isExpand) {
                    tvDate.setText(DateUtils.dateConvert(currentMonthDate, "yyyyMMdd", "yyyy年MM月"));
                    getMonthData();
                } else {
                    if (DateUtils.dayIsInWeek(mSelectDate, currentMonthDate)) {
                        tvDate.setText(DateUtils.dateConvert(mSelectDate, "yyyyMMdd", "yyyy年MM月"));
                    } else {
                        if (DateUtils.todayIsInWeek(currentMonthDate)) {
                            tvDate.setText(DateUtils.dateConvert(DateUtils.getCurrentDay(), "yyyyMMdd", "yyyy年MM月"));
                        } else {
                            String middleDay = DateUtils.getWeekMiddleDay(currentMonthDate, "yyyyMMdd");
                            tvDate.setText(DateUtils.dateConvert(middleDay, "yyyyMMdd", "yyyy年MM月"));
                        }
                    }
                    getWeekData();
                }
                // The height follows the page's month, so in month mode the number of rows matches
                // that month.
                refreshCalendarLayout(currentMonthDate);
            }
        });

        //监听 点击日期事件
        calendar.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                // The tapped date is formatted as yyyyMMdd. The same month-change reset of
                // nowNormType as in the picker path applies before mSelectDate is overwritten.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                if (!DateUtils.dateConvert(dateFormat.format(date.getDate()), "yyyyMMdd", "yyyyMM").equals(DateUtils.dateConvert(mSelectDate, "yyyyMMdd", "yyyyMM"))) {
                    nowNormType = "0";
                }
                mSelectDate = dateFormat.format(date.getDate());
                tvDate.setText(DateUtils.dateConvert(mSelectDate, "yyyyMMdd", "yyyy年MM月"));
                tv_select_date.setText(DateUtils.dateConvert(mSelectDate, "yyyyMMdd", "yyyy-MM-dd"));
                Date date_new = DateUtils.getDateForPattern("yyyyMMdd", mSelectDate);
                if (mSelectDate != null) {
                    selectedDecorator.setDate(date_new);
                }
                // Only the selection decorator and the day data refresh here. The page, and so the
                // height and the completion marks, stay as they were.
                calendar.invalidateDecorators();
                getDailyReport();
            }
        });
        // Initial collapsed state: the "展开" label with a down arrow, matching isExpand being
        // false.
        tv_collapse.setText("展开");
        iv_collapse.setImageResource(R.mipmap.icon_blue_arrow_down);

        // Shows today as selected and sizes the calendar for the current month.
        Date date = DateUtils.getDateForPattern("yyyyMMdd", mSelectDate);
        if (mSelectDate != null) {
            selectedDecorator.setDate(date);
        }
        refreshCalendarLayout(currentMonthDate);
        calendar.invalidate();
        calendar.invalidateDecorators();

    }

    /**
     * Applies isExpand. Expanding selects mSelectDate when it lies in the visible week, otherwise
     * the day getWeekMiddleDay gives for that week. Collapsing selects mSelectDate when it lies in
     * the visible month, otherwise today when today is in that month, otherwise currentMonthDate
     * itself. Either way the widget's selection stays inside the period being viewed. The
     * selection is set before the mode is committed. mSelectDate and the selection decorator are
     * not changed here.
     */
    private void setExpandUI() {
        if (isExpand) {
            tv_collapse.setText("收起");
            iv_collapse.setImageResource(R.mipmap.icon_blue_arrow_up);
            String defaultSelectDay = DateUtils.getWeekMiddleDay(currentMonthDate, "yyyyMMdd");
            if (DateUtils.dayIsInWeek(mSelectDate, currentMonthDate)) {
                defaultSelectDay = mSelectDate;
            }
            Log.e("setExpandUI：", defaultSelectDay);
            calendar.setSelectedDate(DateUtils.getDateForPattern("yyyyMMdd", defaultSelectDay));
            calendar.state()
                    .edit()
                    .setCalendarDisplayMode(CalendarMode.MONTHS)
                    .commit();
        } else {
            tv_collapse.setText("展开");
            iv_collapse.setImageResource(R.mipmap.icon_blue_arrow_down);
            String selectMonthDate = DateUtils.dateConvert(mSelectDate, "yyyyMMdd", "yyyyMM");
            String currentMonth = DateUtils.dateConvert(currentMonthDate, "yyyyMMdd", "yyyyMM");
            if (selectMonthDate.equals(currentMonth)) {
                calendar.setSelectedDate(DateUtils.getDateForPattern("yyyyMMdd", mSelectDate));
            } else {
                if (DateUtils.todayIsInMonth(currentMonthDate)) {
                    calendar.setSelectedDate(DateUtils.getDateForPattern("yyyyMMdd", DateUtils.getCurrentDay()));
                } else {
                    calendar.setSelectedDate(DateUtils.getDateForPattern("yyyyMMdd", currentMonthDate));
                }
            }
            calendar.state()
                    .edit()
                    .setCalendarDisplayMode(CalendarMode.WEEKS)
                    .commit();
        }
        refreshCalendarLayout(currentMonthDate);
        calendar.invalidate();
        calendar.invalidateDecorators();
    }

    /**
     * Sets the calendar height from the number of week rows in the month of date, falling back to
     * today when date is empty. Weeks start on Monday, so a 30-day month beginning on a Monday has
     * 5 rows. With 100 px rows that gives 500 px when expanded, while collapsed it is always one
     * row of 100 px.
     */
    private void refreshCalendarLayout(String date) {

        if (TextUtils.isEmpty(date)) {
            date = DateUtils.getDay(new Date());
        }
        int year = Integer.valueOf(DateUtils.getYearFromDate(date));
        int month = Integer.valueOf(DateUtils.getMonthFromDate(date));
        Calendar cal = Calendar.getInstance();//获取当前日期
        cal.setFirstDayOfWeek(Calendar.MONDAY);//设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        int weekNum = cal.getActualMaximum(Calendar.WEEK_OF_MONTH);
        // Integer division after the cast truncates, so the rows may add up to slightly less than
        // mCalendarHeight.
        int weekHeight = (int) (mCalendarHeight / 6);
        ViewGroup.LayoutParams lp = calendar.getLayoutParams();
        if (isExpand) {
            lp.height = weekHeight * weekNum;
        } else {
            lp.height = weekHeight;
        }
        calendar.setLayoutParams(lp);
        calendar.invalidate();
        calendar.invalidateDecorators();

    }


    /***月份***/
    private void getMonthData() {
        // Asks for completion dates in the year and month of currentMonthDate. The callbacks may
        // run off the main thread, so they check that the fragment still has an activity and post
        // view work with runOnUiThread. When the activity is gone, the response is closed and
        // nothing else happens.
        DailyReportConfig.getMonthCompleteInfoList(DateUtils.getYearFromDate(currentMonthDate), DateUtils.getMonthFromDate(currentMonthDate), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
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
                    response.close();
                    return;
                }
                activity.safeDismissDialog();
                // The body is read on the callback thread before posting. OkHttp's string() reads
                // the body fully and closes it.
                String result = response.body().string();
                activity.runOnUiThread(() -> {
                    // Only an HTTP 200 with a non-empty body is parsed. JSON code "0" passes the
                    // dates to setCalendarData, and any other code shows the server message. An
                    // empty 200 body changes nothing.
                    if (response.code() == 200) {
                        if (!TextUtils.isEmpty(result)) {
                            Log.e("---", result);
                            MonthCompleteInfoList monthCompleteInfoList = new Gson().fromJson(result, MonthCompleteInfoList.class);
                            if ("0".equals(monthCompleteInfoList.getCode())) {
                                setCalendarData(monthCompleteInfoList.getDailyreportlist());
                            } else {
                                showToast(monthCompleteInfoList.getMessage());
                            }

                        }

                    } else {
                        showToast("请求失败：");
                    }
                });

            }
        });
    }

    /***周****/
    private void getWeekData() {
        // The request covers the week that contains currentMonthDate, with both ends as yyyyMMdd.
        // The response is handled the same way as in getMonthData.
        String startDay = DateUtils.getWeekStartDay(currentMonthDate, "yyyyMMdd");
        Log.e("++++++start", startDay);
        String endDay = DateUtils.getWeekEndDay(currentMonthDate, "yyyyMMdd");
        Log.e("++++++end", endDay);
        DailyReportConfig.getWeekCompleteInfoList(startDay, endDay, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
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
                    response.close();
                    return;
                }
                activity.safeDismissDialog();
                String result = response.body().string();
                activity.runOnUiThread(() -> {
                    if (response.code() == 200) {
                        if (!TextUtils.isEmpty(result)) {
                            Log.e("---", result);
                            WeekCompleteInfoList weekCompleteInfoList = new Gson().fromJson(result, WeekCompleteInfoList.class);
                            if ("0".equals(weekCompleteInfoList.getCode())) {
                                setCalendarData(weekCompleteInfoList.getDailyreportlist());
                            } else {
                                showToast(weekCompleteInfoList.getMessage());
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
     * Shows the activity's loading dialog and then requests the selected day with nowNormType.
     * Each callback that still finds the activity dismisses the dialog. A transport failure only
     * shows a toast and leaves the current layout in place.
     */
    private void getDailyReport() {
        ((MainActivity) getActivity()).safeShowDialog();
        DailyReportConfig.getDayMissionInfo(
                DateUtils.getYearFromDate(mSelectDate),
                DateUtils.getMonthFromDate(mSelectDate),
                DateUtils.getDayFromDate(mSelectDate),
                nowNormType,

                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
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
                            response.close();
                            return;
                        }
                        activity.safeDismissDialog();
                        String result = response.body().string();
                        activity.runOnUiThread(() -> {
                            if (response.code() == 200) {
                                Log.e("-----", result);
                                if (TextUtils.isEmpty(result)) {
                                    showEmpty();
                                } else {
                                    // The parsed result replaces dayMissionInfoResult before its
                                    // code is checked, so an error response still overwrites the
                                    // previous data.
                                    dayMissionInfoResult = new Gson().fromJson(result, DayMissionInfoResult.class);
                                    if ("0".equals(dayMissionInfoResult.getCode())) {
                                        // Data is shown only for code "0" with a now_norm_type
                                        // that is neither empty nor "0". A received response in
                                        // any other case, including a non-200 status or an empty
                                        // body, switches to the empty layout.
                                        if (!TextUtils.isEmpty(dayMissionInfoResult.getNow_norm_type())
                                                && !"0".equals(dayMissionInfoResult.getNow_norm_type())
                                        ) {
                                            showData();
                                        } else {
                                            showEmpty();
                                        }
                                    } else {
                                        showToast(dayMissionInfoResult.getMessage());
                                        showEmpty();
                                    }


                                }

                            } else {
                                showEmpty();
                                showToast("请求失败：");
                            }
                        });

                    }
                });
    }

    /**
     * Hides the data, jobs and score sections and shows the no-data layout.
     */
    private void showEmpty() {
        rlData.setVisibility(View.GONE);
        rlJobs.setVisibility(View.GONE);
        rl_nodata.setVisibility(View.VISIBLE);
        ll_score.setVisibility(View.GONE);
    }

    /**
     * Shows the data and job sections. setScoreData decides the score panel separately. Afterwards
     * the scroll view returns to the top.
     */
    private void showData() {
        rlData.setVisibility(View.VISIBLE);
        rlJobs.setVisibility(View.VISIBLE);
        rl_nodata.setVisibility(View.GONE);
        setJobsData();
        setScoreData();
        setDailyReportData();
        nsv_scroll.smoothScrollTo(0, 0);
    }

    /**
     * Copies the response's job list into mListJobs and marks each item chosen only when its id
     * equals now_norm_type. When the response has no list, the old jobs stay, but the adapter is
     * still notified.
     */
    private void setJobsData() {
        if (dayMissionInfoResult != null && dayMissionInfoResult.getNormtypelist() != null) {
            mListJobs.clear();
            mListJobs.addAll(dayMissionInfoResult.getNormtypelist());
            if (mListJobs != null && mListJobs.size() > 0) {
                for (int i = 0; i < mListJobs.size(); i++) {
                    if (mListJobs.get(i).getId().equals(dayMissionInfoResult.getNow_norm_type())) {
                        mListJobs.get(i).setChoose(true);
                    } else {
                        mListJobs.get(i).setChoose(false);
                    }
                }
            }
        }
        jobAdapter.notifyDataSetChanged();
    }

    /**
     * The score panel appears only when monthscore exists and score_show_flg is "1".
     * take_part_type "1" shows the manager layout with the sales, manager, total and full-score
     * values plus the remark text. Any other value shows only the sales total layout. A full score
     * of 100 is labelled "总得分/ (100分满分)" in the first layout and "总得分/(100分满分)" in the second.
     */
    private void setScoreData() {
        if (dayMissionInfoResult == null || dayMissionInfoResult.getMonthscore() == null) {
            ll_score.setVisibility(View.GONE);

        } else {
            if ("1".equals(dayMissionInfoResult.getMonthscore().getScore_show_flg())) {
                ll_score.setVisibility(View.VISIBLE);
                if ("1".equals(dayMissionInfoResult.getMonthscore().getTake_part_type())) {
                    ll_manager_score.setVisibility(View.VISIBLE);
                    ll_manager_score_name.setVisibility(View.VISIBLE);
                    tv_remark.setVisibility(View.VISIBLE);
                    tv_tips.setVisibility(View.VISIBLE);
                    ll_sale_score.setVisibility(View.GONE);
                    tv_sale_score.setText(dayMissionInfoResult.getMonthscore().getArh_sales_score());
                    tv_manager_score.setText(dayMissionInfoResult.getMonthscore().getArh_area_mananer_score());
                    tv_total_score.setText(dayMissionInfoResult.getMonthscore().getMonth_score());
                    tv_full_score.setText("总得分/ (" + dayMissionInfoResult.getMonthscore().getFull_score() + "分满分)");
                    tv_tips.setText(dayMissionInfoResult.getMonthscore().getScore_remark());

                } else {
                    ll_manager_score.setVisibility(View.GONE);
                    ll_manager_score_name.setVisibility(View.GONE);
                    tv_remark.setVisibility(View.GONE);
                    tv_tips.setVisibility(View.GONE);
                    ll_sale_score.setVisibility(View.VISIBLE);
                    tv_sale_total_score.setText(dayMissionInfoResult.getMonthscore().getMonth_score());
                    tv_sale_full_score.setText("总得分/("+dayMissionInfoResult.getMonthscore().getFull_score()+"分满分)");
                }
            } else {
                ll_score.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The background is chosen by now_norm_type for ids "1", "2", "3", "4" and "6", and any other
     * id keeps the previous background. Only showData calls this, after a parsed response with
     * code "0", so dayMissionInfoResult is set.
     */
    private void setDailyReportData() {
        if ("1".equals(dayMissionInfoResult.getNow_norm_type())) {
            rlData.setBackgroundResource(R.drawable.bg_e1ffe6_top_corner_24);
        } else if ("2".equals(dayMissionInfoResult.getNow_norm_type())) {
            rlData.setBackgroundResource(R.drawable.bg_acecb7_top_corner_24);
        } else if ("3".equals(dayMissionInfoResult.getNow_norm_type())) {
            rlData.setBackgroundResource(R.drawable.bg_75d083_top_corner_24);
        } else if ("4".equals(dayMissionInfoResult.getNow_norm_type())) {
            rlData.setBackgroundResource(R.drawable.bg_ffe7e1_top_corner_24);
        } else if ("6".equals(dayMissionInfoResult.getNow_norm_type())) {
            rlData.setBackgroundResource(R.drawable.bg_ffb1a2_top_corner_24);
        }

        // Rebuilds the report list with the day entry from getDayIndicatorData at index 0,
        // followed by every entry from getMonthIndicatorData.
        mListReport.clear();
        mListReport.add(DailyReportDataUtils.getDayIndicatorData(dayMissionInfoResult));
        mListReport.addAll(DailyReportDataUtils.getMonthIndicatorData(dayMissionInfoResult));
        dailyReportAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the days into a new set, which drops duplicates. A null list gives an empty set.
     */
    private HashSet<String> getDecoratorData(List<String> days) {
        HashSet<String> set = new HashSet<>();
        if (days != null) {
            for (String day : days) {
                set.add(day);
            }
        }
        return set;
    }

    /**
     * Converts the server days from yyyy-MM-dd to yyyyMMdd and hands them to dailyReportDecorator.
     * setDates is called only when at least one day arrives, so an empty or null list leaves the
     * decorator's earlier days in place. The calendar is redrawn in both cases.
     */
    private void setCalendarData(List<String> days) {
        List<String> newDays = new ArrayList<>();
        if (days != null && days.size() > 0) {
            for (String day : days) {
                newDays.add(DateUtils.dateConvert(day, "yyyy-MM-dd", "yyyyMMdd"));
            }
            if (dailyReportDecorator != null) {
                dailyReportDecorator.setDates(getDecoratorData(newDays));
            }
        }
        calendar.invalidateDecorators();
    }

}
