/*
 * Turns a CalendarDay into title text by formatting its Date with a DateFormat, which defaults to
 * a year-and-month pattern in the device's default locale.
 */
package com.dalbevio.edu.materialCalendar.format;

import com.dalbevio.edu.materialCalendar.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateFormatTitleFormatter implements TitleFormatter {
	private final DateFormat dateFormat;

	public DateFormatTitleFormatter() {
		dateFormat = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
	}

	public DateFormatTitleFormatter(DateFormat dateFormat) {
		this.dateFormat = dateFormat;
	}

	@Override
	public CharSequence format(CalendarDay day) {
		return dateFormat.format(day.getDate());
	}
}
