// Stand-in for the ldf calendar widget's IDayRenderer: one day cell of a calendar page.
package com.ldf.calendar.interf;

import com.ldf.calendar.view.Day;

public interface IDayRenderer {
    void setDay(Day day);

    void refreshContent();

    /** A fresh cell of the same kind; each cell of each page is one copy. */
    IDayRenderer copy();
}
