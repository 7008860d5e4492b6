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

    public VacationDecorator(Context context) {
        radius = 3 * context.getResources().getDisplayMetrics().density;
        dates = new HashSet<>();
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(DateUtils.getDay(day.getDate()));
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(radius, Color.parseColor("#53bb63")));
    }

    /**
     * Replaces the whole set. Null or empty input clears every mark.
     */
    public void setDates(Collection<String> dates) {
        this.dates.clear();
        if (dates != null) {
            this.dates.addAll(dates);
        }
    }
}
