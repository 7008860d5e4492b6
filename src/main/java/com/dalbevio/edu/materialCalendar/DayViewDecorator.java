/*
 * Picks days with shouldDecorate, then styles each chosen day's cell facade in decorate.
 */
package com.dalbevio.edu.materialCalendar;

public interface DayViewDecorator {

	boolean shouldDecorate(CalendarDay day);

	void decorate(DayViewFacade view);
}
