package com.dalbevio.edu.materialCalendar.format;

import com.dalbevio.edu.materialCalendar.CalendarDay;

public interface DayFormatter {

	/**
	 * Shared instance. Implementations must never return null from format.
	 */
	DayFormatter DEFAULT = new DateFormatDayFormatter();

	/**
	 * @param day to be formatted
	 * @return a non-null String representation of the day
	 */
	String format(CalendarDay day);
}
