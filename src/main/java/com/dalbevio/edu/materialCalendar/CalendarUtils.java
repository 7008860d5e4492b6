/*
 * Builds Calendar objects in the default zone, cut back to the start of a day, so dates are
 * aligned before they become a CalendarDay.
 */
package com.dalbevio.edu.materialCalendar;

import java.util.Calendar;
import java.util.Date;

public class CalendarUtils {

	/**
	 * Today at midnight.
	 */
	public static Calendar getInstance() {
		return getInstance(new Date());
	}

	/**
	 * The given day at midnight.
	 */
	public static Calendar getInstance(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		// The six-field set leaves milliseconds untouched, so they are zeroed here.
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}
}
