// Stand-in for the ldf calendar widget's Tools: only the members this app calls.
package com.ldf.calendar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

public final class Tools {
    /**
     * Slides child from where it sits now to y px below the top of parent, where the next layout puts it (under a
     * month pager that is about to be y tall: one row in week mode, the whole month in month mode).
     */
    public static void scrollTo(CoordinatorLayout parent, NestedScrollView child, int y, int duration) {
        child.setTranslationY(child.getTop() - y);
        child.animate().translationY(0).setDuration(duration);
    }
}
