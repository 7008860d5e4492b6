/*
 * Puts a small colored dot under the day equal to CalendarDay.today(); the dot radius is 3 dp
 * converted to pixels once, in the constructor.
 */
package com.dalbevio.edu.view;

import android.content.Context;
import android.graphics.Color;

import com.dalbevio.edu.materialCalendar.CalendarDay;
import com.dalbevio.edu.materialCalendar.DayViewDecorator;
import com.dalbevio.edu.materialCalendar.DayViewFacade;
import com.dalbevio.edu.materialCalendar.spans.DotSpan;

/**
 * 今天：日期下方一个 #00bcd4 圆点
 */
public class TodayDecorator implements DayViewDecorator {

    private float radius;

    public TodayDecorator(Context context) {
        // 3 dp in pixels, e.g. 3 × 3.0 = 9 px at density 3.
        radius = 3 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // today() is read on each check, so the match uses the date at the moment of the check.
        return day.equals(CalendarDay.today());
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(radius, Color.parseColor("#00bcd4")));
    }
}
