/*
 * Wraps a DatePicker dialog with two modes, year-month-day (0) and year-month (1), and hands the
 * picked date to a listener as a string. Each constructor creates the picker and a CalendarDate
 * and then calls setDataPicker, which sets the range, the initial selection and the pick listener,
 * so mode, bounds and calendarDate must be assigned before that call. The listener field is read
 * only when a date is picked, so setLisinter can be called after construction. show, isShow and
 * close pass through to the picker.
 */
package com.dalbevio.edu.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.ldf.calendar.model.CalendarDate;

/**
 * 选中日历
 */
public class DatePickerUtils {
    private final DatePicker picker;
    Activity context;
    private int mode;//0 年月日 1年月
    private String minDate;
    private String maxDate;
    private final CalendarDate calendarDate;
    DataLisinter lisinter;

    public void setLisinter(DataLisinter lisinter) {
        this.lisinter = lisinter;
    }

    public DatePickerUtils(Activity context) {
        this.context = context;
        mode = 0;
        picker = new DatePicker(context);
        calendarDate = new CalendarDate();
        setDataPicker();
    }

    /**
     * Bounds given as yyyy-MM-dd are converted to yyyyMMdd, so "2020-03-05" becomes "20200305";
     * bounds without a dash are used as given, and empty bounds leave the fields null so the fixed
     * defaults apply.
     */
    public DatePickerUtils(Activity context, int mode, String initial, String min, String max) {
        this.context = context;
        this.mode = mode;
        picker = new DatePicker(context, mode);
        if (!TextUtils.isEmpty(min)) {
            if (min.contains("-")) {
                minDate = DateUtils.dateConvert(min, "yyyy-MM-dd", "yyyyMMdd");
            } else {
                minDate = min;
            }
        }
        if (!TextUtils.isEmpty(max)) {
            if (max.contains("-")) {
                maxDate = DateUtils.dateConvert(max, "yyyy-MM-dd", "yyyyMMdd");
            } else {
                maxDate = max;
            }
        }
        calendarDate = new CalendarDate(initial);
        setDataPicker();
    }

    /**
     * Sets no bounds, so minDate and maxDate stay null and setDataPicker uses its fixed default
     * range.
     */
    public DatePickerUtils(Activity context, int mode, String initial) {
        this.context = context;
        picker = new DatePicker(context, mode);
        this.mode = mode;
        calendarDate = new CalendarDate(initial);
        setDataPicker();
    }

    private void setDataPicker() {
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(context, 10));
        // An empty bound falls back to a fixed date. Otherwise year, month and day are taken from
        // the yyyyMMdd string and parsed with Integer.valueOf, which throws NumberFormatException
        // on non-numeric parts.
        if (TextUtils.isEmpty(maxDate)) {
            picker.setRangeEnd(2051, 1, 11);
        } else {
            picker.setRangeEnd(Integer.valueOf(DateUtils.getYearFromDate(maxDate)), Integer.valueOf(DateUtils.getMonthFromDate(maxDate)), Integer.valueOf(DateUtils.getDayFromDate(maxDate)));
        }
        if (TextUtils.isEmpty(minDate)) {
            picker.setRangeStart(1950, 8, 29);
        } else {

            picker.setRangeStart(Integer.valueOf(DateUtils.getYearFromDate(minDate)), Integer.valueOf(DateUtils.getMonthFromDate(minDate)), Integer.valueOf(DateUtils.getDayFromDate(minDate)));
        }
        // Modes other than 0 and 1 get neither an initial selection nor a pick listener.
        if (mode == 0) {
            picker.setSelectedItem(calendarDate.year, calendarDate.month, calendarDate.day);
        } else if (mode == 1) {
            picker.setSelectedItem(calendarDate.year, calendarDate.month);
        }
        picker.setResetWhileWheel(false);
        picker.setTitleText("选择时间");
        if (mode == 0) {
            picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
                Log.e("YEAR_MONTH_DAY", year + "  " + month + "  " + day);
                // The picker hands back strings. They are parsed and written into the shared
                // calendarDate, whose toString() is what the listener receives.
                calendarDate.setDay(Integer.valueOf(day));
                calendarDate.setMonth(Integer.valueOf(month));
                calendarDate.setYear(Integer.valueOf(year));


                // Nothing is reported when no listener has been set.
                if (lisinter != null) {
                    lisinter.getData(calendarDate.toString());
                }
            });
        } else if (mode == 1) {
            picker.setOnDatePickListener((DatePicker.OnYearMonthPickListener) (year, month) -> {
                Log.e("YEAR_MONTH", year + "  " + month);
                // Year-month mode pins the day to 1, so the reported date is the first day of the
                // picked month.
                calendarDate.setDay(1);
                calendarDate.setMonth(Integer.valueOf(month));
                calendarDate.setYear(Integer.valueOf(year));
                if (lisinter != null) {
                    lisinter.getData(calendarDate.toString());
                }
            });
        }

    }


    public void show() {
        if (picker != null) {
            picker.show();
        }
    }

    public boolean isShow() {
        if (picker != null) {
            return picker.isShowing();
        }
        return false;
    }
    public interface DataLisinter {
        void getData(String date);
    }
    public void close(){
        if (picker!=null){
            picker.dismiss();
        }
    }
}
