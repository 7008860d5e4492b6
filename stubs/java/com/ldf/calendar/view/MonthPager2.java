// Stand-in for the ldf calendar widget's MonthPager2: the same pager as MonthPager.
package com.ldf.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

public class MonthPager2 extends MonthPager {
    public MonthPager2(Context context) {
        super(context);
    }

    public MonthPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
