package com.dalbevio.edu.materialCalendar;

public interface OnMonthChangedListener {

	/**
	 * @param date first day of the page now shown (of the month, or of the week in WEEKS mode)
	 */
	void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
