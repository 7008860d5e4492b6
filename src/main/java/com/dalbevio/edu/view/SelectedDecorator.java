/*
 * Highlights the single day given to setDate with white text and a rounded, filled background.
 * Nothing is highlighted until setDate is first called, since date starts null. The background
 * drawable is built once and shared by every decorate call.
 */
package com.dalbevio.edu.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.style.ForegroundColorSpan;

import com.dalbevio.edu.materialCalendar.CalendarDay;
import com.dalbevio.edu.materialCalendar.DayViewDecorator;
import com.dalbevio.edu.materialCalendar.DayViewFacade;

import java.util.Date;

/**
 * 选中日期：白字，#00bcd4 圆角背景
 */
public class SelectedDecorator implements DayViewDecorator {

    private CalendarDay date;
    private GradientDrawable backage;

    public SelectedDecorator(Context context) {
        backage = new GradientDrawable();
        backage.setColor(Color.parseColor("#00bcd4"));
        // Corner radius of 5 dp converted to pixels, e.g. 5 × 2.0 = 10 px at density 2.
        backage.setCornerRadius(5 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Compared with equals on CalendarDay, so it matches by day rather than by exact time.
        return date != null && day.equals(date);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(Color.WHITE));
        // The selection drawable supplies the rounded background, while the span turns the text
        // white over it.
        view.setSelectionDrawable(backage);
    }

    /**
     * Replaces the previously chosen day. Only one day is decorated at a time.
     */
    public void setDate(Date date) {
        this.date = CalendarDay.from(date);
    }
}
