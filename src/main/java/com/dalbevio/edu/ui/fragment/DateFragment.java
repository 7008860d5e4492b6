/*
 * Shows a month calendar paged by MonthPager above a list of fixed strings, and keeps a year-month
 * header in step with the page the user lands on. initView builds the list adapter, a
 * CalendarViewAdapter with a date-selection listener, a fading page transformer and a page-change
 * listener. That listener takes the selected page's seed date to rewrite the header.
 * refreshMonthPager, run once through onWindowFocusChanged, resets the adapter to today. The
 * header text is built in the same zero-padded way in three places.
 */
package com.dalbevio.edu.ui.fragment;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.R;
import com.dalbevio.edu.view.CustomDayView;

import java.util.ArrayList;
import java.util.List;

public class DateFragment extends BaseFragment {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.calendar_view)
    MonthPager monthPager;
    @BindView(R.id.list)
    RecyclerView rvToDoList;
    @BindView(R.id.content)
    CoordinatorLayout content;

    /**
     * Month shown in the header. It starts as today and is replaced by the seed date of each
     * selected page.
     */
    private CalendarDate currentDate;
    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener onSelectDateListener;
    /**
     * Page list read from calendarAdapter.getPagers on every page selection and indexed modulo its
     * size.
     */
    private ArrayList<Calendar> currentCalendars;
    /**
     * Adapter position of the page most recently selected.
     */
    private int mCurrentPage;

    /**
     * Ensures refreshMonthPager runs only on the first onWindowFocusChanged call.
     */
    private boolean initiated = false;

    @Override
    public void initView() {
        super.initView();
        // Gives the pager a fixed height taken from a dimension resource.
        monthPager.setViewHeight(getResources().getDimensionPixelSize(R.dimen.W396));
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of the list box.
        rvToDoList.setHasFixedSize(true);
        rvToDoList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each string from getData is written into the text_view of one item_date_layout row.
        rvToDoList.setAdapter(new BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_date_layout,getData()) {
            @Override
            protected void convert(BaseViewHolder help, String item) {
                help.setText(R.id.text_view,item);
            }
        });
        currentDate = new CalendarDate();
        // Pads single-digit months with a zero: month 3 gives year + "年03月", while month 11 gives
        // year + "年11月".
        if(currentDate.getMonth()<10){
            tvDate.setText(currentDate.getYear()+"年0"+currentDate.getMonth()+"月");
        }else {
            tvDate.setText(currentDate.getYear()+"年"+currentDate.getMonth()+"月");
        }

        // Tapping a day shows a toast with its year and month. Tapping a day of a neighbouring
        // month moves the pager by the given offset.
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                Toast.makeText(getContext(), "点击了" + date.getYear() + "年" + date.getMonth() + "月", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                monthPager.selectOtherMonth(offset);
            }
        };

        CustomDayView customDayView = new CustomDayView(getContext(), R.layout.custom_day);
        // Weeks start on Monday, and customDayView supplies the layout used to draw each day cell.
        calendarAdapter = new CalendarViewAdapter(
                getContext(),
                onSelectDateListener,
                CalendarAttr.WeekArrayType.Monday,
                customDayView);
        calendarAdapter.setOnCalendarTypeChangedListener(new CalendarViewAdapter.OnCalendarTypeChanged() {
            @Override
            public void onCalendarTypeChanged(CalendarAttr.CalendarType type) {
                //日历类型发生变化的时候触发该回调函数
                rvToDoList.scrollToPosition(0);
            }
        });
        monthPager.setAdapter(calendarAdapter);
        // Opens the pager on the page the library marks as the current day.
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        //设置渐变效果
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades pages by distance from centre: position 0 gives alpha 1, position ±0.75
                // gives sqrt(0.25) = 0.5, and position ±1 gives 0.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //page滑动的时候会触发该回调函数
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                currentCalendars = calendarAdapter.getPagers();
                // Adapter positions run past the pager count, so the modulo maps them back. With 3
                // pagers, position 1000 reads index 1000 % 3 = 1. A null entry leaves the header
                // unchanged.
                if (currentCalendars.get(position % currentCalendars.size()) != null) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    currentDate = date;
                    if(currentDate.getMonth()<10){
                        tvDate.setText(currentDate.getYear()+"年0"+currentDate.getMonth()+"月");
                    }else {
                        tvDate.setText(currentDate.getYear()+"年"+currentDate.getMonth()+"月");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public void onWindowFocusChanged() {
        // The flag makes the reset to today happen once, however often focus changes.
        if (! initiated) {
            refreshMonthPager();
            initiated = true;
        }
    }

    private void refreshMonthPager() {
        CalendarDate today = new CalendarDate();
        // Points the calendar adapter back at today, then writes the header from the same date.
        calendarAdapter.notifyDataChanged(today);
        if(today.getMonth()<10){
            tvDate.setText(today.getYear()+"年0"+today.getMonth()+"月");
        }else {
            tvDate.setText(today.getYear()+"年"+today.getMonth()+"月");
        }
    }

    /**
     * Returns a new list of 34 entries each time, made of the same 17 strings added twice in
     * order.
     */
    private List<String> getData(){
        List<String> datas = new ArrayList<>();
        datas.add("Android");
        datas.add("IOS");
        datas.add("JAVA");
        datas.add("C++");
        datas.add("Ruby");
        datas.add("Web");
        datas.add("HTML");
        datas.add("Kotlin");
        datas.add("fulter");
        datas.add("C");
        datas.add("GO");
        datas.add("Python");
        datas.add("Swift");
        datas.add("C#");
        datas.add("PHP");
        datas.add("CSS");
        datas.add("....");
        datas.add("Android");
        datas.add("IOS");
        datas.add("JAVA");
        datas.add("C++");
        datas.add("Ruby");
        datas.add("Web");
        datas.add("HTML");
        datas.add("Kotlin");
        datas.add("fulter");
        datas.add("C");
        datas.add("GO");
        datas.add("Python");
        datas.add("Swift");
        datas.add("C#");
        datas.add("PHP");
        datas.add("CSS");
        datas.add("....");
        return datas;
    }

    @Override
    public int getLayoutRes() {
        // Layout inflated for this fragment; it must contain every id bound by
        // DateFragment_ViewBinding.
        return R.layout.fragment_date;
    }
}
