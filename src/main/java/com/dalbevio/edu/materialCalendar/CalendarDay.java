/*
 * Immutable year, month and day value, with the month zero-based as in Calendar. Factories build
 * it from a Calendar or a Date, returning null for null input. getDate turns it back into a
 * midnight Date in the default time zone, and ordering, equality and hashing all use one packed
 * integer key.
 */
package com.dalbevio.edu.materialCalendar;

import java.util.Calendar;
import java.util.Date;

/**
 * 日历中的一天（月份从0开始）
 */
public final class CalendarDay {
	private final int year;
	private final int month;
	private final int day;

	private CalendarDay(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	public static CalendarDay today() {
		return from(CalendarUtils.getInstance());
	}

	public static CalendarDay from(Calendar calendar) {
		return calendar == null ? null : new CalendarDay(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
	}

	public static CalendarDay from(Date date) {
		return date == null ? null : from(CalendarUtils.getInstance(date));
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}

	public Date getDate() {
		Calendar calendar = Calendar.getInstance();
		// clear zeroes the time fields, so two calls for the same day give equal Dates.
		calendar.clear();
		calendar.set(year, month, day);
		return calendar.getTime();
	}

	public boolean isBefore(CalendarDay other) {
		return key() < other.key();
	}

	public boolean isAfter(CalendarDay other) {
		return key() > other.key();
	}

	private int key() {
		// Packs the date so that numeric order is date order: year 2024, month 2, day 5 gives
		// 20240205. Month and day stay below 100, so the fields never overlap.
		return year * 10000 + month * 100 + day;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CalendarDay && ((CalendarDay) o).key() == key();
	}

	@Override
	public int hashCode() {
		return key();
	}

	@Override
	public String toString() {
		return "CalendarDay{" + year + "-" + month + "-" + day + "}";
	}
}
