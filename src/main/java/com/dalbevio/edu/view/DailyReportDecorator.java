/*
 * Marks calendar days whose DateUtils.getDay string is in a held set, adding a DailyReportSpan to
 * each such day. The constructor supplies the first set and setDates replaces it.
 */
package com.dalbevio.edu.view;

import android.content.Context;

import com.dalbevio.edu.materialCalendar.CalendarDay;
import com.dalbevio.edu.materialCalendar.DayViewDecorator;
import com.dalbevio.edu.materialCalendar.DayViewFacade;
import com.dalbevio.edu.utils.DateUtils;

import java.util.Collection;
import java.util.HashSet;

public class DailyReportDecorator implements DayViewDecorator {

    private Context context;
    /**
     * Entries must match the string format DateUtils.getDay returns.
     */
    private HashSet<String> dates;

    public DailyReportDecorator(Context context, Collection<String> dates) {
        this.context = context;
        // Copies the given collection, so later changes to the caller's collection have no effect.
        // A null here throws in HashSet's copy constructor, whereas setDates treats null as empty.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(DateUtils.getDay(day.getDate()));
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DailyReportSpan(context));
    }

    /**
     * Replaces the dates to decorate
     *
     * @param dates Collection of dates to decorate
     */
    public void setDates(Collection<String> dates) {
        this.dates.clear();
        if (dates != null) {
            this.dates.addAll(dates);
        }
    }
}
