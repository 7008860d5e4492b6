/*
 * A calendar decorator that highlights one chosen day. shouldDecorate matches only the day given
 * to setDate, and decorate gives that day black text and the selection drawable. Until setDate is
 * called, no day is decorated.
 */
package com.dalbevio.edu.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;

import com.dalbevio.edu.R;
import com.dalbevio.edu.materialCalendar.CalendarDay;
import com.dalbevio.edu.materialCalendar.DayViewDecorator;
import com.dalbevio.edu.materialCalendar.DayViewFacade;

import java.util.Date;

/**
 * Use a custom selector
 */
public  class EarlyVisitSelectedDecorator implements DayViewDecorator {


    private CalendarDay date;
    private Context context;
    /**
     * Selection drawable loaded in the constructor; setBackage replaces it for later decorations.
     */
    private Drawable backage;
    public EarlyVisitSelectedDecorator(Context context) {
        this.context=context;
        backage=context.getResources().getDrawable(R.drawable.bg_e9fdff_line_00bcd4_corner_5, context.getTheme());
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return date != null && day.equals(date);
    }

    public void setBackage(Drawable backage) {
        this.backage = backage;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(Color.BLACK));//设置字体颜色
        view.setSelectionDrawable(backage);//设置背景
    }

    public void setDate(Date date) {
        // Converted to CalendarDay so that shouldDecorate can compare days with equals.
        this.date = CalendarDay.from(date);
    }

    public CalendarDay getDate() {
        return date;
    }
}
