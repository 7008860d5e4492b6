/*
 * Contract that turns a CalendarDay into display text for a title.
 */
package com.dalbevio.edu.materialCalendar.format;

import com.dalbevio.edu.materialCalendar.CalendarDay;

public interface TitleFormatter {

	CharSequence format(CalendarDay day);
}
