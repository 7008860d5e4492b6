/*
 * Gives every calendar day inside an inclusive range a dark text color span. The range is fixed at
 * construction by converting two Calendar values to CalendarDay; shouldDecorate tests a day
 * against it, and decorate adds the span.
 */
package com.dalbevio.edu.view;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.dalbevio.edu.materialCalendar.CalendarDay;
import com.dalbevio.edu.materialCalendar.DayViewDecorator;
import com.dalbevio.edu.materialCalendar.DayViewFacade;

import java.util.Calendar;

/**
 * Days between min and max (both included) get the normal dark text; the others stay dimmed.
 */
public class NormalCalendarDecorator implements DayViewDecorator {

    private CalendarDay min;
    private CalendarDay max;

    public NormalCalendarDecorator(Context context, Calendar min, Calendar max) {
        this.min = CalendarDay.from(min);
        this.max = CalendarDay.from(max);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Both ends are included: with min on the 1st and max on the 31st, each of those days
        // passes because it is neither before min nor after max.
        return !day.isBefore(min) && !day.isAfter(max);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // A new span object is created on each decorate call.
        view.addSpan(new ForegroundColorSpan(Color.parseColor("#333333")));
    }
}
