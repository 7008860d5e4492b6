/*
 * Shows a week or month calendar above a list of visit plans for one selected day, and loads that
 * list from the server whenever the date changes. Date picks, header taps, the one-time setup in
 * onResume and results from the add, edit and execute screens all call getPlanByDay. getPlanByDay
 * asks VisitPlanConfig for the day over OkHttp, parses the reply with Gson and, on the UI thread,
 * hands it to showPlan or showEmpty. showPlan tags each plan with an itemType (0 past, 1 today, 2
 * near future, 3 further ahead), and the list adapter's convert uses it to choose icons, counters
 * and click targets. The listeners share selectDate, currentDate, weekIndex and the data list.
 * onResume registers with EventBus and onPause unregisters, so VisitEvent messages only arrive
 * while the fragment is resumed.
 */
package com.dalbevio.edu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ldf.calendar.Tools;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.ldf.calendar.view.MonthPager2;
import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.BaseResult;
import com.dalbevio.edu.data.VisitEvent;
import com.dalbevio.edu.data.VisitPlanResult;
import com.dalbevio.edu.okhttp.visitplan.VisitPlanConfig;
import com.dalbevio.edu.ui.MainActivity;
import com.dalbevio.edu.ui.pharmacy.AddPharmacyVisitPlanActivity;
import com.dalbevio.edu.ui.pharmacy.ExecutePharmacyPlanActivity;
import com.dalbevio.edu.ui.visitplan.AddOtherPlanActivity;
import com.dalbevio.edu.ui.visitplan.AddVisitPlanActivity;
import com.dalbevio.edu.ui.visitplan.ExecutePlanActivity;
import com.dalbevio.edu.ui.visitplan.OtherPlanDetailActivity;
import com.dalbevio.edu.view.CustomDayView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host activity must be a MainActivity, because several methods cast getActivity() to it to
 * show and dismiss the loading dialog.
 */
public class VisitPlanFragment extends BaseFragment {
    private static final String TAG = "VisitPlanFragment";
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_today)
    TextView tvToday;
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
    @BindView(R.id.calendar_view)
    MonthPager2 monthPager;
    @BindView(R.id.layout_week)
    LinearLayout layoutWeek;
    @BindView(R.id.nsv_scroll)
    NestedScrollView nsvScroll;
    @BindView(R.id.rv_visitPlan)
    RecyclerView rvToDoList;
    @BindView(R.id.visit_layout_empty)
    LinearLayout visitLayoutEmpty;
    @BindView(R.id.layout_ago)
    RelativeLayout layoutAgo;
    @BindView(R.id.content)
    CoordinatorLayout content;
    /**
     * Refreshed from calendarAdapter.getPagers() on every page change and read there by position
     * modulo its size.
     */
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener onSelectDateListener;
    /**
     * Seed date of the calendar page now shown; initData and the tvDate click request plans for
     * it.
     */
    private CalendarDate currentDate;
    /**
     * Index of the highlighted weekday header in weeksViews, taken straight from
     * CalendarDate.getDayOfWeek, so it must stay within 0 to 6 to index the seven headers.
     */
    private int weekIndex = 0;
    /**
     * Empty until initView fills it, so nothing may index it before initView runs.
     */
    private View[] weeksViews = new View[]{};
    /**
     * Backing list shared with the RecyclerView adapter; showPlan replaces its contents and
     * deletedPlan removes from it, each followed by notifyDataSetChanged.
     */
    private List<VisitPlanResult.Plan> data = new ArrayList<>();
    /**
     * False until onResume has done its one-time week-mode setup; a VisitEvent with code 2 clears
     * it so the next onResume repeats that setup.
     */
    private boolean initDate = false;
    /**
     * Last server error message from getPlanByDay, reset to empty on a successful reply and shown
     * on demand by showErrorMessage.
     */
    private String errorMessage = "";
    /**
     * True while a getPlanByDay request is in flight; onResume skips its own request while it is
     * set, so two loads are not started together.
     */
    private boolean isRequestData = false;

    /**
     * Day the user last chose; used to reload after returning from the edit and execute screens,
     * and to decide whether the weekday header stays highlighted in week mode.
     */
    private CalendarDate selectDate;
    /**
     * The order matters: weeksViews must exist before initCurrentDate indexes it, and the adapter
     * must be set before any load calls notifyDataSetChanged. initCalendarView must also run
     * before initToolbarClickListener, whose handlers use calendarAdapter.
     */
    @Override
    public void initView() {
        super.initView();
        weeksViews = new View[]{tvWeek1, tvWeek2, tvWeek3, tvWeek4, tvWeek5, tvWeek6, tvWeek7};
        // Full month height of the pager; the tvDate click scrolls by getViewHeight to expand from
        // week to month mode.
        monthPager.setViewHeight(getResources().getDimensionPixelSize(R.dimen.W396));

        rvToDoList.setHasFixedSize(true);
        rvToDoList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter wraps the data field itself, so changing that list and notifying the adapter
        // is enough to redraw.
        BaseQuickAdapter<VisitPlanResult.Plan, BaseViewHolder> adapter = new BaseQuickAdapter<VisitPlanResult.Plan, BaseViewHolder>(R.layout.item_visit_plan_layout, data) {

            @Override
            protected void convert(BaseViewHolder helper, VisitPlanResult.Plan item) {
                // getType is a string; Integer.valueOf throws NumberFormatException if it is not
                // numeric.
                int type = Integer.valueOf(item.getType());
                // 1 拜访计划，5 药店拜访，其余为其它计划
                if (type == 1) {

                    //拜访计划
                    helper.setText(R.id.item_tv_type, item.getPlace_name());
                    // Customer count is the number of PlanDetail entries, while the executed and
                    // pending figures count PlanMatter entries across all details.
                    helper.setText(R.id.item_tv_person, "客户数 " + item.getPlandetail().size());
                    // For example, two details whose matters carry flags [1, 0] and [0] give 已执行 1
                    // and 未执行 2.
                    helper.setText(R.id.item_tv_finished, "已执行 " + getFinishedCount(item.getPlandetail(), true));
                    helper.setText(R.id.item_tv_pending, "未执行 " + getFinishedCount(item.getPlandetail(), false));
                    // The pending text is set red here; the other-plan branch sets it back to dark
                    // grey, because row views are reused between items.
                    helper.setTextColor(R.id.item_tv_pending, Color.parseColor("#FF8080"));

                    // Past plans (0) can only be viewed, today's (1) executed or edited,
                    // near-future ones (2) edited by tapping the row, and later ones (3) edited or
                    // deleted.
                    if (item.getItemType() == 0) {
                        //已过期，可以查看
                        helper.getView(R.id.item_tv_finished).setVisibility(View.VISIBLE);
                        helper.getView(R.id.item_tv_pending).setVisibility(View.VISIBLE);

                        helper.getView(R.id.item_iv_execute).setVisibility(View.VISIBLE);//跳转被执行页面
                        helper.setImageResource(R.id.item_iv_execute, R.mipmap.visit_arrow_right);
                        helper.getView(R.id.item_iv_edit).setVisibility(View.GONE);

                        //整个条目点击
                        helper.itemView.setOnClickListener(v -> {
                            // Uses startActivity with no request code, so returning from this
                            // read-only view does not reload the list.
                            startActivity(new Intent(getContext(), ExecutePlanActivity.class)
                                    .putExtra("id", item.getId()).putExtra("itemType", 0));
                        });

                        // Holders are recycled, so listeners left over from a previous binding
                        // must be cleared on views this state does not use.
                        helper.getView(R.id.item_iv_execute).setOnClickListener(null);
                        helper.getView(R.id.item_iv_edit).setOnClickListener(null);
                    } else if (item.getItemType() == 1) {
                        //今天可以执行
                        helper.getView(R.id.item_tv_finished).setVisibility(View.VISIBLE);
                        helper.getView(R.id.item_tv_pending).setVisibility(View.VISIBLE);
                        helper.setImageResource(R.id.item_iv_execute, R.mipmap.visit_execute_icon);
                        helper.getView(R.id.item_iv_execute).setVisibility(View.VISIBLE);//跳转被执行页面
                        helper.getView(R.id.item_iv_edit).setVisibility(View.VISIBLE);
                        //整个条目点击
                        helper.itemView.setOnClickListener(null);

                        // Request code 1001 makes onActivityResult reload selectDate when the
                        // execute screen returns RESULT_OK.
                        helper.getView(R.id.item_iv_execute).setOnClickListener(v -> {
                            startActivityForResult(new Intent(getContext(), ExecutePlanActivity.class)
                                    .putExtra("id", item.getId()).putExtra("itemType", 1),1001);
                        });
                        helper.getView(R.id.item_iv_edit).setOnClickListener(v -> {
                            // Request code 1000: on RESULT_OK, onActivityResult jumps to the
                            // returned "date" extra if there is one, otherwise it reloads
                            // selectDate.
                            startActivityForResult(new Intent(getContext(), AddVisitPlanActivity.class)
                                    .putExtra("id", item.getId()).putExtra("today", true),1000);
                        });
                    } else if (item.getItemType() == 2) {
                        //还没到今天，可以编辑
                        helper.getView(R.id.item_tv_finished).setVisibility(View.GONE);

                        // The execute button is hidden and the pending text is reused to show the
                        // total matter count, for example "事项数 3".
                        helper.getView(R.id.item_iv_execute).setVisibility(View.GONE);
                        helper.getView(R.id.item_iv_edit).setVisibility(View.VISIBLE);
                        helper.setText(R.id.item_tv_pending, "事项数 " + getFinishedCount(item.getPlandetail()));

                        //整个条目点击
                        helper.itemView.setOnClickListener(v -> {
                            startActivityForResult(new Intent(getContext(), AddVisitPlanActivity.class)
                                    .putExtra("id", item.getId()),1000);
                        });

                        helper.getView(R.id.item_iv_execute).setOnClickListener(null);
                        helper.getView(R.id.item_iv_edit).setOnClickListener(null);
                    } else {
                        //更远的将来，可以删除和编辑
                        helper.getView(R.id.item_tv_finished).setVisibility(View.GONE);

                        // The execute slot shows a delete icon here; tapping it asks for
                        // confirmation before deletedPlan runs.
                        helper.setImageResource(R.id.item_iv_execute, R.mipmap.visit_delete_icon);
                        helper.getView(R.id.item_iv_execute).setVisibility(View.VISIBLE);
                        helper.getView(R.id.item_iv_edit).setVisibility(View.VISIBLE);
                        helper.setText(R.id.item_tv_pending, "事项数 " + getFinishedCount(item.getPlandetail()));

                        helper.getView(R.id.item_iv_execute).setOnClickListener(v -> {
                            showDeleteDialog(item);
                        });
                        helper.getView(R.id.item_iv_edit).setOnClickListener(v -> {
                            startActivityForResult(new Intent(getContext(), AddVisitPlanActivity.class)
                                    .putExtra("id", item.getId()),1000);
                        });
                        // Only the two buttons react in this state, not the whole row.
                        helper.itemView.setOnClickListener(null);
                    }
                } else {
                    // Pharmacy plans follow the same four states as type 1, but open the pharmacy
                    // execute and edit screens.
                    if (type == 5) {
                        //药店拜访
                        helper.setText(R.id.item_tv_type, item.getPlace_name());
                        // Cleared so that a recycled holder does not keep a customer count from a
                        // type 1 row.
                        helper.setText(R.id.item_tv_person, "");
                        helper.setText(R.id.item_tv_finished, "已执行 " + getFinishedCount(item.getPlandetail(), true));
                        helper.setText(R.id.item_tv_pending, "未执行 " + getFinishedCount(item.getPlandetail(), false));
                        helper.setTextColor(R.id.item_tv_pending, Color.parseColor("#FF8080"));

                        if (item.getItemType() == 0) {
                            //已过期，可以查看
                            helper.getView(R.id.item_tv_finished).setVisibility(View.VISIBLE);
                            helper.getView(R.id.item_tv_pending).setVisibility(View.VISIBLE);

                            helper.getView(R.id.item_iv_execute).setVisibility(View.VISIBLE);//跳转被执行页面
                            helper.setImageResource(R.id.item_iv_execute, R.mipmap.visit_arrow_right);
                            helper.getView(R.id.item_iv_edit).setVisibility(View.GONE);

                            //整个条目点击
                            helper.itemView.setOnClickListener(v -> {
                                startActivity(new Intent(getContext(), ExecutePharmacyPlanActivity.class)
                                        .putExtra("id", item.getId()).putExtra("itemType", 0));
                            });

                            helper.getView(R.id.item_iv_execute).setOnClickListener(null);
                            helper.getView(R.id.item_iv_edit).setOnClickListener(null);
                        } else if (item.getItemType() == 1) {
                            //今天可以执行
                            helper.getView(R.id.item_tv_finished).setVisibility(View.VISIBLE);
                            helper.getView(R.id.item_tv_pending).setVisibility(View.VISIBLE);
                            helper.setImageResource(R.id.item_iv_execute, R.mipmap.visit_execute_icon);
                            helper.getView(R.id.item_iv_execute).setVisibility(View.VISIBLE);//跳转被执行页面
                            helper.getView(R.id.item_iv_edit).setVisibility(View.VISIBLE);

                            //整个条目点击
                            helper.itemView.setOnClickListener(null);

                            helper.getView(R.id.item_iv_execute).setOnClickListener(v -> {
                                startActivityForResult(new Intent(getContext(), ExecutePharmacyPlanActivity.class)
                                        .putExtra("id", item.getId()).putExtra("itemType", 1),1001);
                            });
                            helper.getView(R.id.item_iv_edit).setOnClickListener(v -> {
                                startActivityForResult(new Intent(getContext(), AddPharmacyVisitPlanActivity.class)
                                        .putExtra("id", item.getId()).putExtra("today", true),1000);
                            });
                        } else if (item.getItemType() == 2) {
                            //还没到今天，可以编辑
                            helper.getView(R.id.item_tv_finished).setVisibility(View.GONE);

                            helper.getView(R.id.item_iv_execute).setVisibility(View.GONE);
                            helper.getView(R.id.item_iv_edit).setVisibility(View.VISIBLE);
                            helper.setText(R.id.item_tv_pending, "事项数 " + getFinishedCount(item.getPlandetail()));

                            //整个条目点击
                            helper.itemView.setOnClickListener(v -> {
                                startActivityForResult(new Intent(getContext(), AddPharmacyVisitPlanActivity.class)
                                        .putExtra("id", item.getId()),1000);
                            });

                            helper.getView(R.id.item_iv_execute).setOnClickListener(null);
                            helper.getView(R.id.item_iv_edit).setOnClickListener(null);
                        } else {

                            //更远的将来，可以删除和编辑
                            helper.getView(R.id.item_tv_finished).setVisibility(View.GONE);

                            helper.setImageResource(R.id.item_iv_execute, R.mipmap.visit_delete_icon);
                            helper.getView(R.id.item_iv_execute).setVisibility(View.VISIBLE);
                            helper.getView(R.id.item_iv_edit).setVisibility(View.VISIBLE);
                            helper.setText(R.id.item_tv_pending, "事项数 " + getFinishedCount(item.getPlandetail()));

                            helper.getView(R.id.item_iv_execute).setOnClickListener(v -> {
                                showDeleteDialog(item);
                            });
                            helper.getView(R.id.item_iv_edit).setOnClickListener(v -> {
                                startActivityForResult(new Intent(getContext(), AddPharmacyVisitPlanActivity.class)
                                        .putExtra("id", item.getId()),1000);
                            });
                            helper.itemView.setOnClickListener(null);
                        }
                    } else {
                        //不是拜访计划或药店拜访的话，基本一样
                        helper.setText(R.id.item_tv_type, item.getPlace_name());
                        // Reads only the first PlanDetail, so a non-visit, non-pharmacy plan must
                        // carry at least one detail, or get(0) throws; a null doctor name shows as
                        // blank.
                        helper.setText(R.id.item_tv_person, "委托人 " + (item.getPlandetail().get(0).getDoctor_name() != null ? item.getPlandetail().get(0).getDoctor_name() : ""));
                        helper.getView(R.id.item_tv_finished).setVisibility(View.GONE);
                        // The matter count comes from the first detail only, unlike the pharmacy
                        // and visit rows, which sum across all details.
                        helper.setText(R.id.item_tv_pending, "事项数 " + item.getPlandetail().get(0).getPlanmatter().size());
                        helper.setTextColor(R.id.item_tv_pending, Color.parseColor("#3F3B3A"));

                        // Other plans are never executed: past ones open a detail view, and later
                        // ones edit through AddOtherPlanActivity with isEdit true.
                        if (item.getItemType() == 0) {
                            //已过期，可以查看
                            helper.getView(R.id.item_iv_execute).setVisibility(View.VISIBLE);
                            helper.setImageResource(R.id.item_iv_execute, R.mipmap.visit_arrow_right);
                            helper.getView(R.id.item_iv_edit).setVisibility(View.GONE);

                            //整个条目点击
                            helper.itemView.setOnClickListener(v -> {
                                startActivity(new Intent(getContext(), OtherPlanDetailActivity.class).putExtra("id", item.getId()));
                            });

                            helper.getView(R.id.item_iv_execute).setOnClickListener(null);
                            helper.getView(R.id.item_iv_edit).setOnClickListener(null);
                        } else if (item.getItemType() == 1) {
                            //今天，只能编辑
                            helper.getView(R.id.item_iv_execute).setVisibility(View.GONE);
                            helper.getView(R.id.item_iv_edit).setVisibility(View.VISIBLE);

                            //编辑
                            helper.getView(R.id.item_iv_edit).setOnClickListener(v -> {
                                startActivityForResult(new Intent(getContext(), AddOtherPlanActivity.class).putExtra("isEdit", true).putExtra("id", item.getId()),1000);
                            });
                            helper.getView(R.id.item_iv_execute).setOnClickListener(null);
                            helper.itemView.setOnClickListener(null);

                        } else if (item.getItemType() == 2) {
                            //还没到今天，可以编辑
                            helper.getView(R.id.item_iv_execute).setVisibility(View.GONE);
                            helper.getView(R.id.item_iv_edit).setVisibility(View.VISIBLE);


                            //编辑
                            helper.getView(R.id.item_iv_edit).setOnClickListener(v -> {
                                startActivityForResult(new Intent(getContext(), AddOtherPlanActivity.class).putExtra("isEdit", true).putExtra("id", item.getId()),1000);
                            });
                            helper.getView(R.id.item_iv_execute).setOnClickListener(null);
                            helper.itemView.setOnClickListener(null);
                        } else {
                            // Further-ahead other plans get delete and edit buttons, and the row
                            // itself stays inert.
                            helper.setImageResource(R.id.item_iv_execute, R.mipmap.visit_delete_icon);
                            helper.getView(R.id.item_iv_execute).setVisibility(View.VISIBLE);
                            helper.getView(R.id.item_iv_edit).setVisibility(View.VISIBLE);

                            helper.getView(R.id.item_iv_execute).setOnClickListener(v -> showDeleteDialog(item));
                            helper.getView(R.id.item_iv_edit).setOnClickListener(v -> {
                                startActivityForResult(new Intent(getContext(), AddOtherPlanActivity.class).putExtra("isEdit", true).putExtra("id", item.getId()),1000);
                            });
                            //整个条目点击无反应
                            helper.itemView.setOnClickListener(null);
                        }
                    }
                }
            }
        };
        rvToDoList.setAdapter(adapter);

        // Hidden at first; onSelectDate shows it only when the chosen day differs from today.
        tvToday.setVisibility(View.GONE);

        // Must follow the weeksViews assignment, since initCurrentDate highlights
        // weeksViews[weekIndex].
        initCurrentDate();
        initCalendarView();
        initToolbarClickListener();
    }

    /**
     * First load, for currentDate; initCurrentDate has set it to today by the time initData runs
     * after initView.
     */
    @Override
    public void initData() {
        super.initData();
        ((MainActivity) getActivity()).safeShowDialog();
        getPlanByDay(currentDate);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause; registering the same subscriber twice makes
        // EventBus throw, so the two must stay balanced.
        EventBus.getDefault().register(this);
        // One-time setup: move the highlight to today's weekday, collapse the calendar to the week
        // row that holds the current row index, then load today unless a load is already running.
        if(!initDate) {
            weeksViews[weekIndex].setSelected(false);
            weekIndex = new CalendarDate().getDayOfWeek();
            weeksViews[weekIndex].setSelected(true);

            // A 200 ms scroll to one cell height collapses the view to a single week row before
            // the adapter switches to week mode.
            Tools.scrollTo(content, nsvScroll, monthPager.getCellHeight(), 200);
            calendarAdapter.switchToWeek(monthPager.getRowIndex());

            Handler handler=new Handler();
            // Resets the pager to today and rewrites the title 950 ms later, well after the 200 ms
            // scroll has finished.
            handler.postDelayed(() -> refreshMonthPager(),950);
            // A fresh CalendarDate is today's date, so after this setup the selection always
            // points at today.
            selectDate = new CalendarDate();
            if (!isRequestData){
                ((MainActivity) getActivity()).safeShowDialog();
                getPlanByDay(selectDate);
            }
            initDate=true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Code 1000 is used for the add and edit screens, 1001 for the execute screens; other codes
     * and non-OK results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == getActivity().RESULT_OK) {
            if (data != null) {
                String date = data.getStringExtra("date");
                // The returned "date" string is parsed into a CalendarDate, which becomes the new
                // selection; the calendar page, weekday highlight and title then follow it.
                CalendarDate calendarDate = new CalendarDate(date);
                selectDate = calendarDate;
                ((MainActivity) getActivity()).safeShowDialog();
                getPlanByDay(calendarDate);
                weeksViews[weekIndex].setSelected(false);
                weekIndex = calendarDate.getDayOfWeek();
                weeksViews[weekIndex].setSelected(true);
                calendarAdapter.notifyDataChanged(calendarDate);
                // Months below 10 get a leading zero, so month 3 shows as "03月" and month 11 as
                // "11月".
                if (calendarDate.getMonth() < 10){
                    tvDate.setText(calendarDate.getYear() + "年" + "0" + calendarDate.getMonth() + "月");
                }else {
                    tvDate.setText(calendarDate.getYear() + "年" + calendarDate.getMonth() + "月");
                }

            } else {
                ((MainActivity) getActivity()).safeShowDialog();
                getPlanByDay(selectDate);
            }
            Log.e("onActivityResult   ",selectDate.toString());
        }else if(requestCode == 1001 && resultCode ==getActivity().RESULT_OK){
            ((MainActivity) getActivity()).safeShowDialog();
            getPlanByDay(selectDate);
        }
    }
    /**
     * Runs on the main thread. Codes 0, 1 and 3 open the same add screens as the buttons in
     * onViewClicked, code 2 re-arms the onResume setup, and any other code does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startBridge(VisitEvent visitEvent){
        if (visitEvent.getCode() == 0){
            startActivityForResult(new Intent(getContext(), AddOtherPlanActivity.class),1000);
        }else if (visitEvent.getCode() == 1){
            startActivityForResult(new Intent(getContext(), AddVisitPlanActivity.class).putExtra("id", ""),1000);
        }else if (visitEvent.getCode() == 2){
            initDate=false;
        }else if (visitEvent.getCode() == 3){
            startActivityForResult(new Intent(getContext(), AddPharmacyVisitPlanActivity.class).putExtra("id", ""),1000);
        }
    }

    /**
     * onAny fires for every button, so the check for POSITIVE is what keeps 取消 from deleting.
     */
    private void showDeleteDialog(VisitPlanResult.Plan item) {

        new MaterialDialog.Builder(getContext())
                .title("温馨提示")
                .titleGravity(GravityEnum.CENTER)
                .content("是否删除该计划")
                .positiveText("确定")
                .negativeText("取消")
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        deletedPlan(item);
                    }
                })
                .show();
    }

    /**
     * OkHttp runs these callbacks on a background thread. Each one returns early if the fragment
     * is detached (getActivity() is null) and moves UI work onto the UI thread.
     */
    private void deletedPlan(VisitPlanResult.Plan item) {
        VisitPlanConfig.deletePlan(item.getId(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    showToast(e.getMessage());
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the background thread, since string() blocks and can only be
                // read once.
                String infoStr = response.body().string();
                BaseResult baseResult = new Gson().fromJson(infoStr, BaseResult.class);
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    // A result code of "0" means success; the item is removed from the shared list
                    // and the list redrawn, with no reload from the server.
                    if (baseResult.getCode().equals("0")) {
                        showToast("删除成功");
                        data.remove(item);
                        rvToDoList.getAdapter().notifyDataSetChanged();
                    } else {
                        showToast(baseResult.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Sums matters across all details: implement_flg "1" counts as finished and "0" as pending;
     * any other value counts in neither total, and an empty list gives 0.
     */
    private int getFinishedCount(List<VisitPlanResult.PlanDetail> plandetail, boolean isFinished) {
        int finishedCount = 0;
        for (VisitPlanResult.PlanDetail planDetail : plandetail) {
            List<VisitPlanResult.PlanMatter> planmatter = planDetail.getPlanmatter();
            for (VisitPlanResult.PlanMatter planMatter : planmatter) {
                if (isFinished && planMatter.getImplement_flg().equals("1")) {
                    finishedCount++;
                } else if (!isFinished && planMatter.getImplement_flg().equals("0")) {
                    finishedCount++;
                }

            }
        }
        return finishedCount;
    }

    /**
     * Counts every matter regardless of its flag; details holding 2 and 3 matters give 5.
     */
    private int getFinishedCount(List<VisitPlanResult.PlanDetail> plandetail) {
        int finishedCount = 0;
        for (VisitPlanResult.PlanDetail planDetail : plandetail) {
            finishedCount += planDetail.getPlanmatter().size();
        }
        return finishedCount;
    }

    /**
     * Moves the calendar to today and resets the title, but leaves selectDate and weekIndex
     * unchanged.
     */
    private void refreshMonthPager() {
        CalendarDate today = new CalendarDate();
        calendarAdapter.notifyDataChanged(today);
        if (today.getMonth() < 10){
            tvDate.setText(today.getYear() + "年" + "0" + today.getMonth() + "月");
        }else {
            tvDate.setText(today.getYear() + "年" + today.getMonth() + "月");
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_visit_plan;
    }

    /**
     * Tapping the title toggles the calendar between week and month mode, then jumps the pager to
     * today and reloads currentDate's plans.
     */
    private void initToolbarClickListener() {
        tvDate.setOnClickListener(v -> {
            if (calendarAdapter.getCalendarType() == CalendarAttr.CalendarType.WEEK) {
                // Expanding scrolls to the full month height; collapsing scrolls to one cell
                // height and switches to week mode at the pager's current row.
                Tools.scrollTo(content, nsvScroll, monthPager.getViewHeight(), 200);
                calendarAdapter.switchToMonth();

            } else {
                Tools.scrollTo(content, nsvScroll, monthPager.getCellHeight(), 200);
                calendarAdapter.switchToWeek(monthPager.getRowIndex());
            }
            refreshMonthPager();
            ((MainActivity) getActivity()).safeShowDialog();
            getPlanByDay(currentDate);
        });

        // The back-to-today button jumps the calendar to today, moves the weekday highlight, loads
        // today's plans and hides itself again.
        tvToday.setOnClickListener(v -> {
            CalendarDate today = new CalendarDate();
            calendarAdapter.notifyDataChanged(today);
            if (today.getMonth() < 10){
                tvDate.setText(today.getYear() + "年" + "0" + today.getMonth() + "月");
            }else {
                tvDate.setText(today.getYear() + "年" + today.getMonth() + "月");
            }
            weeksViews[weekIndex].setSelected(false);
            weekIndex = new CalendarDate().getDayOfWeek();
            weeksViews[weekIndex].setSelected(true);
            ((MainActivity) getActivity()).safeShowDialog();
            getPlanByDay(new CalendarDate());
            tvToday.setVisibility(View.GONE);

        });
    }

    /**
     * initListener must run first, because the adapter constructor receives onSelectDateListener,
     * which would otherwise still be null; weeks start on Monday.
     */
    private void initCalendarView() {
        initListener();
        CustomDayView customDayView = new CustomDayView(getContext(), R.layout.custom_day);
        calendarAdapter = new CalendarViewAdapter(getContext(), onSelectDateListener, CalendarAttr.WeekArrayType.Monday, customDayView);
        initMonthPager();
    }

    /**
     * 初始化monthPager
     */
    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        // Page alpha is sqrt(1 − |position|): the centred page is fully opaque, one at position
        // 0.75 has alpha 0.5, and one fully off screen is invisible.
        monthPager.setPageTransformer(false, (page, position) -> page.setAlpha((float) Math.sqrt(1 - Math.abs(position))));
        //监听月份改变
        monthPager.addOnPageChangeListener(new MonthPager2.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager positions run past the number of cached Calendar pages, so position
                // modulo their count picks the page that holds the seed date.
                currentCalendars = calendarAdapter.getPagers();
                if (currentCalendars.get(position % currentCalendars.size()) != null) {
                    //根据当前页的日期更新日期文字显示
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    // The visible page's seed date becomes currentDate, which the title and later
                    // title taps use.
                    currentDate = date;
                    if (currentDate.getMonth() < 10){
                        tvDate.setText(currentDate.getYear() + "年" + "0" + currentDate.getMonth() + "月");
                    }else {
                        tvDate.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
                    }

                    if (calendarAdapter.getCalendarType() == CalendarAttr.CalendarType.MONTH) {
                        //月模式时取消星期标题的选中
                        weeksViews[weekIndex].setSelected(false);
                    } else {
                        try {
                            // yyyy-M-d这样的格式，避免MM-dd或者dd-MM这样的格式
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-d");
                            // date.toString() must produce text in the "yyyy-M-d" pattern; a
                            // mismatch throws ParseException, which the catch below only prints.
                            long time = simpleDateFormat.parse(date.toString()).getTime();
                            //选中日期在当前周内时保留星期标题的选中
                            Date dateSelect = simpleDateFormat.parse(selectDate.toString());
                            // The highlight stays when the selected day lies from seven days
                            // before the seed date up to the seed date itself; with a seed of day
                            // 10, days 3 to 10 qualify.
                            if (dateSelect.getTime() >= time - 7 * 24 * 60 * 60 * 1000 && dateSelect.getTime() <= time) {
                                weeksViews[weekIndex].setSelected(true);
                            } else {
                                weeksViews[weekIndex].setSelected(false);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Starts on today: currentDate and selectDate point to the same CalendarDate, and later code
     * replaces these fields rather than changing that object.
     */
    private void initCurrentDate() {
        currentDate = new CalendarDate();
        weekIndex = currentDate.getDayOfWeek();
        weeksViews[weekIndex].setSelected(true);

        selectDate = currentDate;
        if (currentDate.getMonth() < 10){
            tvDate.setText(currentDate.getYear() + "年" + "0" + currentDate.getMonth() + "月");
        }else {
            tvDate.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
        }
    }

    /**
     * onSelectDate collapses to week mode if needed, moves the highlight, records and loads the
     * chosen day, updates the today button, and posts past/future status on EventBus.
     */
    private void initListener() {
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                if (calendarAdapter.getCalendarType() != CalendarAttr.CalendarType.WEEK) {
                    Tools.scrollTo(content, nsvScroll, monthPager.getCellHeight(), 200);
                    calendarAdapter.switchToWeek(monthPager.getRowIndex());
                }
                weeksViews[weekIndex].setSelected(false);
                weekIndex = date.getDayOfWeek();
                weeksViews[weekIndex].setSelected(true);
                // This sets the field; further down, the name selectDate refers to a local
                // millisecond value that shadows it.
                selectDate = date;
                ((MainActivity) getActivity()).safeShowDialog();
                getPlanByDay(date);

                //当选择的日期不是今日时 显示回到今日的按钮
                CalendarDate today = new CalendarDate();
                // Both days are turned into millisecond values through Utils.getDateFromString so
                // they can be compared as numbers.
                long selectDate = Utils.getDateFromString(date.year, date.month, date.day).getTime();
                long todayDate = Utils.getDateFromString(today.year, today.month, today.day).getTime();
                if (selectDate != todayDate) {
                    tvToday.setVisibility(View.VISIBLE);
                } else {
                    tvToday.setVisibility(View.GONE);
                }
                // Posts the Integer 10000 for a past day and 10001 for today or later, for any
                // EventBus subscriber of Integer events.
                if (selectDate < todayDate) {
                    EventBus.getDefault().post(Integer.valueOf("10000"));
                } else {
                    EventBus.getDefault().post(Integer.valueOf("10001"));
                }
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                monthPager.selectOtherMonth(offset);
            }
        };
    }
    /**
     * Sets isRequestData before sending, and each callback clears it, including when the fragment
     * has already detached. The loading dialog is dismissed before the reply is handled.
     */
    private void getPlanByDay(CalendarDate date) {
        isRequestData = true;
        VisitPlanConfig.getReportTypeList(date.toString(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MainActivity activity = (MainActivity) getActivity();
                if (activity == null) {
                    isRequestData = false;
                    return;
                }
                activity.safeDismissDialog();
                isRequestData = false;
                activity.runOnUiThread(() -> {
                    showToast(e.getMessage());
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MainActivity activity = (MainActivity) getActivity();
                if (activity == null) {
                    isRequestData = false;
                    return;
                }
                activity.safeDismissDialog();
                isRequestData = false;
                String infoStr = response.body().string();
                Log.e("data: ", infoStr);
                activity.runOnUiThread(() -> {
                    // A non-200 status only shows a toast; the list and placeholders keep whatever
                    // they showed before.
                    if (response.code() == 200) {
                        if (infoStr == null) {
                            showEmpty(date);
                        } else {
                            VisitPlanResult visitPlanResult = new Gson().fromJson(infoStr, VisitPlanResult.class);
                            // A result code of "0" means success; an empty plan list still shows
                            // the placeholder rather than an empty list.
                            if ("0".equals(visitPlanResult.getCode())) {
                                errorMessage = "";
                                if (visitPlanResult.getPlan().isEmpty()) {
                                    showEmpty(date);
                                } else {
                                    showPlan(date, visitPlanResult.getPlan());
                                }
                            } else {
                                // The error is kept for showErrorMessage and shown at once only
                                // when the static MainActivity.firstShowFragmentIndex equals 1;
                                // either way the day shows as empty.
                                errorMessage = visitPlanResult.getMessage();
                                if (MainActivity.firstShowFragmentIndex == 1){
                                    showToast(visitPlanResult.getMessage());
                                }
                                showEmpty(date);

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
     * Shows the stored server error only if the last load failed with one; a successful load has
     * already cleared it.
     */
    public void showErrorMessage() {
        if (!TextUtils.isEmpty(errorMessage)) {
            showToast(errorMessage);
        }
    }

    /**
     * Sets each plan's itemType for the adapter. Today gives 1 and any earlier day 0. A later day
     * gives 2 if isSameDate(today, day) holds, otherwise 3. With today on a Wednesday, the next
     * day or the same Monday-to-Sunday week gives 2, and a date two weeks ahead gives 3.
     */
    private void showPlan(CalendarDate date, List<VisitPlanResult.Plan> plan) {
        CalendarDate today = new CalendarDate();
        long selectDate = Utils.getDateFromString(date.year, date.month, date.day).getTime();
        long today_l = Utils.getDateFromString(today.year, today.month, today.day).getTime();
        for (VisitPlanResult.Plan plan1 : plan) {
            // Checked first by string equality, so today never reaches the isSameDate test.
            if (today.toString().equals(date.toString())) {
                plan1.setItemType(1);
            } else if (selectDate < today_l) {
                plan1.setItemType(0);
            } else if (isSameDate(Utils.getDateFromString(today.year, today.month, today.day), Utils.getDateFromString(date.year, date.month, date.day))) {
                plan1.setItemType(2);
            } else {
                plan1.setItemType(3);
            }
        }
        // Replaces the list contents in place rather than the list itself, because the adapter
        // holds a reference to this list.
        data.clear();
        data.addAll(plan);
        rvToDoList.getAdapter().notifyDataSetChanged();

        rvToDoList.setVisibility(View.VISIBLE);
        visitLayoutEmpty.setVisibility(View.GONE);
        layoutAgo.setVisibility(View.GONE);
    }

    /**
     * Hides the list without clearing data. A day before today shows layoutAgo, and today or later
     * shows visitLayoutEmpty.
     */
    private void showEmpty(CalendarDate date) {
        CalendarDate today = new CalendarDate();
        long selectDate = Utils.getDateFromString(date.year, date.month, date.day).getTime();
        long today_l = Utils.getDateFromString(today.year, today.month, today.day).getTime();

        rvToDoList.setVisibility(View.GONE);

        if (selectDate < today_l) {
            visitLayoutEmpty.setVisibility(View.GONE);
            layoutAgo.setVisibility(View.VISIBLE);
        } else {
            visitLayoutEmpty.setVisibility(View.VISIBLE);
            layoutAgo.setVisibility(View.GONE);
        }
    }

    /**
     * The three add buttons open the matching add screens with request code 1000; the visit and
     * pharmacy screens get an empty id.
     */
    @OnClick({R.id.rl_add_otherPlan, R.id.rl_add_visitPlan, R.id.rl_add_pharmacyPlan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_add_otherPlan:
                startActivityForResult(new Intent(getContext(), AddOtherPlanActivity.class),1000);
                break;
            case R.id.rl_add_visitPlan:
                startActivityForResult(new Intent(getContext(), AddVisitPlanActivity.class).putExtra("id", ""),1000);
                break;
            case R.id.rl_add_pharmacyPlan:
                startActivityForResult(new Intent(getContext(), AddPharmacyVisitPlanActivity.class).putExtra("id", ""), 1000);
                break;
        }
    }

    // 判断两个日期是否同周，或第二个日期是第一个日期的次日
    private boolean isSameDate(Date thisDate1, Date thisDate2) {
        java.util.Calendar thisCalendar1 =java.util.Calendar.getInstance();
        java.util.Calendar thisCalendar2 =java.util.Calendar.getInstance();
        // A Monday week start makes WEEK_OF_YEAR group Monday to Sunday, matching the calendar
        // adapter's Monday-first layout.
        thisCalendar1.setFirstDayOfWeek(java.util.Calendar.MONDAY);
        thisCalendar2.setFirstDayOfWeek(java.util.Calendar.MONDAY);
        thisCalendar1.setTime(thisDate1);
        thisCalendar2.setTime(thisDate2);

        // Despite its name, days holds the difference in years, not days.
        int days = thisCalendar2.get(java.util.Calendar.YEAR) - thisCalendar1.get(java.util.Calendar.YEAR);
        // In the same year, an equal week number or a second day exactly one DAY_OF_YEAR after the
        // first returns true.
        if (days == 0) {
            if (thisCalendar1.get(java.util.Calendar.WEEK_OF_YEAR) == thisCalendar2.get(java.util.Calendar.WEEK_OF_YEAR)) {
                return true;
            }
            if (thisCalendar1.get(java.util.Calendar.DAY_OF_YEAR) + 1 == thisCalendar2.get( java.util.Calendar.DAY_OF_YEAR)) {
                return true;
            }
        } else if (days == 1 && thisCalendar1.get(java.util.Calendar.MONTH) == 11) {
            if (thisCalendar1.get(java.util.Calendar.WEEK_OF_YEAR) == thisCalendar2.get( java.util.Calendar.WEEK_OF_YEAR)) {
                return true;
            }
            // For example, a first date of 31 December and a second date that Calendar places in
            // week 1 of the next year returns true.
            if (thisCalendar1.get( java.util.Calendar.DATE) == 31 && thisCalendar2.get( java.util.Calendar.WEEK_OF_YEAR) == 1) {
                return true;
            }
        }
        // Every other case is false, including a second date in an earlier year.
        return false;
    }

}
