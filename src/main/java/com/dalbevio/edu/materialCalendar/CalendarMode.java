/*
 * Chooses whether MaterialCalendarView pages and shows a whole month or a single week.
 */
package com.dalbevio.edu.materialCalendar;

/**
 * 日历显示模式：整月或单周
 */
public enum CalendarMode {
	MONTHS, WEEKS
}
