// Stand-in for the ldf calendar widget's CalendarViewAdapter: pages of months (or weeks in week mode) counted from
// a seed date at a seed position, drawn on a ring of three Calendar pages; it holds the selected date.
package com.ldf.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.Day;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.Arrays;

public class CalendarViewAdapter extends PagerAdapter {
    private final ArrayList<Calendar> pagers = new ArrayList<>();
    private final int[] positions = new int[3];
    private final OnSelectDateListener onSelectDateListener;
    private OnCalendarTypeChanged onCalendarTypeChanged;
    private CalendarAttr.CalendarType calendarType = CalendarAttr.CalendarType.MONTH;
    private CalendarDate seedDate = new CalendarDate();
    private CalendarDate selectedDate = seedDate;
    private int seedPosition = MonthPager.CURRENT_DAY_INDEX;
    private MonthPager monthPager;

    /**
     * The weekArrayType argument is ignored in this stub, so weeks always start on Monday, whereas
     * the library can also lay out weeks starting on Sunday.
     */
    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener, CalendarAttr.WeekArrayType weekArrayType, IDayRenderer dayRenderer) {
        this.onSelectDateListener = onSelectDateListener;
        for (int i = 0; i < positions.length; i++) pagers.add(new Calendar(context, this, dayRenderer));
        Arrays.fill(positions, -1);
    }

    public void setMonthPager(MonthPager monthPager) {
        this.monthPager = monthPager;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Calendar calendar = pagers.get(position % pagers.size());
        positions[position % pagers.size()] = position;
        if (calendar.getParent() != null) ((ViewGroup) calendar.getParent()).removeView(calendar);
        container.addView(calendar);
        calendar.showDate(dateAt(position));
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (positions[position % pagers.size()] == position) {
            positions[position % pagers.size()] = -1;
            container.removeView((View) object);
        }
    }

    private CalendarDate dateAt(int position) {
        return calendarType == CalendarAttr.CalendarType.MONTH
                ? Utils.add(seedDate, java.util.Calendar.MONTH, position - seedPosition)
                : Utils.add(seedDate, java.util.Calendar.DATE, 7 * (position - seedPosition));
    }

    private int currentPosition() {
        return monthPager == null ? seedPosition : monthPager.getCurrentItem();
    }

    private void refresh() {
        for (int i = 0; i < pagers.size(); i++) {
            if (positions[i] >= 0) pagers.get(i).showDate(dateAt(positions[i]));
        }
    }

    private void setCalendarType(CalendarAttr.CalendarType type, CalendarDate seed) {
        seedDate = seed;
        seedPosition = currentPosition();
        boolean changed = calendarType != type;
        calendarType = type;
        refresh();
        if (monthPager != null) monthPager.requestLayout();
        if (changed && onCalendarTypeChanged != null) onCalendarTypeChanged.onCalendarTypeChanged(type);
    }

    public ArrayList<Calendar> getPagers() {
        return pagers;
    }

    public CalendarAttr.CalendarType getCalendarType() {
        return calendarType;
    }

    public CalendarDate getSelectedDate() {
        return selectedDate;
    }

    public int getCellHeight() {
        return monthPager == null ? 0 : monthPager.getCellHeight();
    }

    public void setOnCalendarTypeChangedListener(OnCalendarTypeChanged listener) {
        onCalendarTypeChanged = listener;
    }

    /** Shows and selects date on the current page. */
    public void notifyDataChanged(CalendarDate date) {
        selectedDate = date;
        setCalendarType(calendarType, date);
    }

    public void switchToMonth() {
        setCalendarType(CalendarAttr.CalendarType.MONTH, dateAt(currentPosition()));
    }

    /** Shows row rowIndex of the current month page as a week; paging then moves by weeks. */
    public void switchToWeek(int rowIndex) {
        CalendarDate weekStart = Utils.add(Utils.monthGridStart(dateAt(currentPosition())), java.util.Calendar.DATE, 7 * rowIndex);
        int offset = Utils.daysBetween(weekStart, selectedDate);
        setCalendarType(CalendarAttr.CalendarType.WEEK, offset >= 0 && offset < 7 ? selectedDate : weekStart);
    }

    public int getRowIndex() {
        int days = Utils.daysBetween(Utils.monthGridStart(dateAt(currentPosition())), selectedDate);
        return days >= 0 && days < 42 ? days / 7 : 0;
    }

    public void onClickDate(Day day) {
        selectedDate = day.getDate();
        if (day.getState() == State.PAST_MONTH) onSelectDateListener.onSelectOtherMonth(-1);
        if (day.getState() == State.NEXT_MONTH) onSelectDateListener.onSelectOtherMonth(1);
        refresh();
        onSelectDateListener.onSelectDate(selectedDate);
    }

    public interface OnCalendarTypeChanged {
        void onCalendarTypeChanged(CalendarAttr.CalendarType type);
    }
}
