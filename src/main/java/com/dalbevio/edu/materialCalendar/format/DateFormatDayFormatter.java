/*
 * Formats a CalendarDay as its day-of-month number without padding, using the default locale.
 */
package com.dalbevio.edu.materialCalendar.format;

import com.dalbevio.edu.materialCalendar.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期数字格式化，如 5
 */
public class DateFormatDayFormatter implements DayFormatter {
	/**
	 * SimpleDateFormat is not thread-safe, so this instance should stay on one thread.
	 */
	private final DateFormat dateFormat = new SimpleDateFormat("d", Locale.getDefault());

	@Override
	public String format(CalendarDay day) {
		return dateFormat.format(day.getDate());
	}
}
