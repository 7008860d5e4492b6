// Stand-in for the ldf calendar widget's CalendarAttr: only the values this app uses.
package com.ldf.calendar.component;

public class CalendarAttr {
    public enum WeekArrayType {
        Monday
    }

    public enum CalendarType {
        WEEK, MONTH
    }
}
