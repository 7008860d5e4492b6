/*
 * Wraps a date picker dialog for an activity. The constructor builds and configures the picker,
 * and show opens it. Each confirmed pick is written into one CalendarDate, and that date's string
 * form goes to the listener set through setLisinter.
 */
package com.dalbevio.edu.utils;

import android.app.Activity;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.ldf.calendar.model.CalendarDate;

public  class    TimePickerUtils {
    Activity context;
    private final DatePicker picker;
    private final CalendarDate calendarDate;
    DataLisinter lisinter;

    public TimePickerUtils(Activity context) {
        this.context = context;
        picker = new DatePicker(context);
        // This no-argument CalendarDate supplies the initially selected year, month and day and is
        // then overwritten on every pick, so a later show starts from the last picked date.
        calendarDate = new CalendarDate();
        setDataPicker();
    }

    public void setLisinter(DataLisinter lisinter) {
        this.lisinter = lisinter;
    }

    private void setDataPicker() {
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);

        picker.setTopPadding(ConvertUtils.toPx(context, 10));
        // Limits the wheels to the range given by these two calls; the end is set before the
        // start.
        picker.setRangeEnd(2051, 1, 11);
        picker.setRangeStart(1950, 8, 29);

        picker.setSelectedItem(calendarDate.year, calendarDate.month, calendarDate.day);
        picker.setResetWhileWheel(false);
        picker.setTitleText("选择时间");
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
            calendarDate.setDay(Integer.valueOf(day));
            calendarDate.setMonth(Integer.valueOf(month));
            calendarDate.setYear(Integer.valueOf(year));
            // The listener is optional; without one a pick still updates calendarDate but is
            // reported nowhere.
            if (lisinter != null) {
                lisinter.getData(calendarDate.toString());
            }
        });
    }

    public void show() {
        if (picker != null) {
            picker.show();
        }
    }

    public interface DataLisinter {
        void getData(String dataString);
    }
}
