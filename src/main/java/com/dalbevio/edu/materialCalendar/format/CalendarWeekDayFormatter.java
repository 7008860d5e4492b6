/*
 * Turns a Calendar day-of-week number (SUNDAY = 1) into its short Chinese name. It sets the number
 * on the Calendar it holds and reads that Calendar's display name.
 */
package com.dalbevio.edu.materialCalendar.format;

import java.util.Calendar;
import java.util.Locale;

/**
 * 星期的中文简称，如 周一
 */
public class CalendarWeekDayFormatter implements WeekDayFormatter {
	private final Calendar calendar;

	public CalendarWeekDayFormatter(Calendar calendar) {
		this.calendar = calendar;
	}

	@Override
	public CharSequence format(int dayOfWeek) {
		// Changes the Calendar passed in on every call, so sharing that instance across threads
		// needs care.
		calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
		return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.CHINA);
	}
}
