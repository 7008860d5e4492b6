/*
 * Marks calendar days whose DateUtils.getDay string appears in a held set, adding a
 * BusinessTripsSpan to each such day.
 */
package com.dalbevio.edu.view;

import android.content.Context;

import com.dalbevio.edu.materialCalendar.CalendarDay;
import com.dalbevio.edu.materialCalendar.DayViewDecorator;
import com.dalbevio.edu.materialCalendar.DayViewFacade;
import com.dalbevio.edu.utils.DateUtils;

import java.util.Collection;
import java.util.HashSet;

public class BusinessTripsDecorator implements DayViewDecorator {
    private Context context;
    /**
     * Entries must use the same format that DateUtils.getDay produces, or no day will match.
     */
    private HashSet<String> dates;

    public BusinessTripsDecorator(Context context) {
        this.context = context;
        dates = new HashSet<>();
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(DateUtils.getDay(day.getDate()));
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new BusinessTripsSpan(context));
    }

    /**
     * Replaces the whole set rather than adding to it; null leaves the set empty, so no day is
     * marked.
     */
    public void setDates(Collection<String> dates) {
        this.dates.clear();
        if (dates != null) {
            this.dates.addAll(dates);
        }
    }
}
