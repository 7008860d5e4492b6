/*
 * Maps an int day of week to text; DEFAULT wraps CalendarUtils.getInstance() in a
 * CalendarWeekDayFormatter.
 */
package com.dalbevio.edu.materialCalendar.format;

import com.dalbevio.edu.materialCalendar.CalendarUtils;

/**
 * 星期格式化
 */
public interface WeekDayFormatter {

	WeekDayFormatter DEFAULT = new CalendarWeekDayFormatter(CalendarUtils.getInstance());

	CharSequence format(int dayOfWeek);
}
