/*
 * Adds a MeetingSpan icon to calendar days whose day string appears in the set passed to setDates.
 */
package com.dalbevio.edu.view;

import android.content.Context;

import com.dalbevio.edu.materialCalendar.CalendarDay;
import com.dalbevio.edu.materialCalendar.DayViewDecorator;
import com.dalbevio.edu.materialCalendar.DayViewFacade;
import com.dalbevio.edu.utils.DateUtils;

import java.util.Collection;
import java.util.HashSet;

public class MeetingDecorator implements DayViewDecorator {
    private HashSet<String> dates;
    private Context context;
    public MeetingDecorator(Context context) {
        this.context=context;
        dates = new HashSet<>();
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Matches on the string DateUtils.getDay makes from the day, so setDates must supply
        // strings in that same format.
        String currentDay= DateUtils.getDay(day.getDate());
        return dates.contains(currentDay);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new MeetingSpan(context));
    }

    /**
     * Replaces the whole set: null leaves it empty, and duplicate strings collapse into one entry.
     */
    public void setDates(Collection<String> dates) {
        this.dates.clear();
        if (dates != null) {
            this.dates.addAll(dates);
        }
    }
}
