// Stand-in for the ldf calendar widget's Calendar: one page, six rows of seven day cells (one row, the seed date's
// week, in week mode); tapping a cell goes to the adapter.
package com.ldf.calendar.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;

public class Calendar extends LinearLayout {
    private final CalendarViewAdapter adapter;
    private final IDayRenderer[] cells = new IDayRenderer[42];
    private final Day[] days = new Day[42];
    private CalendarDate seedDate;

    public Calendar(Context context, CalendarViewAdapter adapter, IDayRenderer renderer) {
        super(context);
        this.adapter = adapter;
        setOrientation(VERTICAL);
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            for (int c = 0; c < 7; c++) {
                int i = r * 7 + c;
                cells[i] = renderer.copy();
                ((View) cells[i]).setOnClickListener(v -> adapter.onClickDate(days[i]));
                row.addView((View) cells[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }

    /** Shows the month (or in week mode the week) of seed, marking the adapter's selected date. */
    public void showDate(CalendarDate seed) {
        seedDate = seed;
        boolean week = adapter.getCalendarType() == CalendarAttr.CalendarType.WEEK;
        CalendarDate first = week ? Utils.weekStart(seed) : Utils.monthGridStart(seed);
        int seedMonth = seed.year * 12 + seed.month;
        for (int r = 0; r < 6; r++) {
            View row = getChildAt(r);
            row.setVisibility(week && r > 0 ? GONE : VISIBLE);
            if (adapter.getCellHeight() > 0) row.getLayoutParams().height = adapter.getCellHeight();
        }
        for (int i = 0; i < 42; i++) {
            CalendarDate date = Utils.add(first, java.util.Calendar.DATE, i);
            int month = date.year * 12 + date.month;
            State state = date.equals(adapter.getSelectedDate()) ? State.SELECT
                    : week || month == seedMonth ? State.CURRENT_MONTH
                    : month < seedMonth ? State.PAST_MONTH : State.NEXT_MONTH;
            days[i] = new Day(state, date);
            cells[i].setDay(days[i]);
        }
        requestLayout();
    }
}
