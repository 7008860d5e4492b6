/*
 * Called by MaterialCalendarView after a tap selects a shown day; the widget passes true for
 * selected.
 */
package com.dalbevio.edu.materialCalendar;

public interface OnDateSelectedListener {

	void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
