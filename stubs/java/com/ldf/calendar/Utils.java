// Stand-in for the ldf calendar widget's Utils: the members this app calls (mark data, dates) and the date
// arithmetic the calendar stand-in shares.
package com.ldf.calendar;

import com.ldf.calendar.model.CalendarDate;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public final class Utils {
    private static final HashMap<String, String> markData = new HashMap<>();

    /** Day markers keyed by CalendarDate.toString(), read by the day renderers. */
    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    public static Date getDateFromString(int year, int month, int day) {
        return toCalendar(new CalendarDate(year, month, day)).getTime();
    }

    private static Calendar toCalendar(CalendarDate date) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(date.year, date.month - 1, date.day);
        return c;
    }

    /** date moved by amount of a java.util.Calendar field (DATE, MONTH). */
    public static CalendarDate add(CalendarDate date, int field, int amount) {
        Calendar c = toCalendar(date);
        c.add(field, amount);
        return new CalendarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** The Monday on or before date. */
    public static CalendarDate weekStart(CalendarDate date) {
        return add(date, Calendar.DATE, -date.getDayOfWeek());
    }

    /** The first day of the six-week grid showing date's month. */
    public static CalendarDate monthGridStart(CalendarDate date) {
        return weekStart(new CalendarDate(date.year, date.month, 1));
    }

    public static int daysBetween(CalendarDate from, CalendarDate to) {
        return (int) Math.round((toCalendar(to).getTimeInMillis() - toCalendar(from).getTimeInMillis()) / 86400000.0);
    }
}
