/*
 * Keeps VacationDecorator's date-set matching and dot, and passes only a grey color to its
 * protected constructor.
 */
package com.dalbevio.edu.view;

import android.content.Context;

/**
 * 其它：DateUtils.getDay 字符串在集合中的日期下方画一个 #999999 圆点（与休假标记相同，只是颜色不同）
 */
public class OtherDecorator extends VacationDecorator {
    public OtherDecorator(Context context) {
        super(context, "#999999");
    }
}
