/*
 * Puts a colored dot under each day whose DateUtils.getDay string is in a held set. Matching
 * compares strings, so values passed to setDates must have the form that DateUtils.getDay
 * produces. The public constructor uses the default green; subclasses pass another color through
 * the protected one.
 */
package com.dalbevio.edu.view;

import android.content.Context;
import android.graphics.Color;

import com.dalbevio.edu.materialCalendar.CalendarDay;
import com.dalbevio.edu.materialCalendar.DayViewDecorator;
import com.dalbevio.edu.materialCalendar.DayViewFacade;
import com.dalbevio.edu.materialCalendar.spans.DotSpan;
import com.dalbevio.edu.utils.DateUtils;

import java.util.Collection;
import java.util.HashSet;

/**
 * 休假：DateUtils.getDay 字符串在集合中的日期下方画一个 #53bb63 圆点
 */
public class VacationDecorator implements DayViewDecorator {
    private HashSet<String> dates;
    private float radius;
    private int color;

    public VacationDecorator(Context context) {
        this(context, "#53bb63");
    }

    protected VacationDecorator(Context context, String color) {
        // Dot radius of 3 dp in pixels, e.g. 6 px at density 2.
        radius = 3 * context.getResources().getDisplayMetrics().density;
        dates = new HashSet<>();
        this.color = Color.parseColor(color);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(DateUtils.getDay(day.getDate()));
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(radius, color));
    }

    /**
     * Replaces the whole set. Null or empty input clears every mark.
     */
    public void setDates(Collection<String> dates) {
        // The same HashSet is cleared in place rather than replaced, and shouldDecorate always
        // reads that one set.
        this.dates.clear();
        if (dates != null) {
            this.dates.addAll(dates);
        }
    }
}
