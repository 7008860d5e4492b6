// Stand-in for AndroidPicker's DatePicker, over the platform DatePickerDialog: only the members this app calls.
// Picks and wheel moves are reported as zero-padded strings ("2024", "03", "05"); the wheel-look settings have
// nothing to act on here.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;
    private final Activity activity;
    private final int mode;
    /**
     * Without setRangeStart and setRangeEnd, both bounds stay at construction time, so only that
     * day can be picked here; AndroidPicker's default range spans several years.
     */
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private int year, month, day;
    private CharSequence title;
    private boolean canceledOnTouchOutside = true;
    private int topPadding;
    private OnDatePickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private DatePickerDialog dialog;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        Calendar now = Calendar.getInstance();
        setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    public void setUseWeight(boolean useWeight) {
    }

    public void setResetWhileWheel(boolean reset) {
    }

    public void setTopPadding(int px) {
        topPadding = px;
    }

    public void setRangeStart(int year, int month, int day) {
        start.set(year, month - 1, day, 0, 0, 0);
    }

    public void setRangeEnd(int year, int month, int day) {
        end.set(year, month - 1, day, 23, 59, 59);
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setSelectedItem(int year, int month) {
        setSelectedItem(year, month, 1);
    }

    public void setTitleText(CharSequence title) {
        this.title = title;
        if (dialog != null) dialog.setTitle(title);
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return two(month);
    }

    public String getSelectedDay() {
        return two(day);
    }

    private static String two(int n) {
        return String.format(Locale.US, "%02d", n);
    }

    public void show() {
        // The platform dialog shows a day column even in YEAR_MONTH mode, where AndroidPicker
        // shows only year and month wheels; here the day picked is stored in day but not reported.
        dialog = new DatePickerDialog(activity, (view, y, m, d) -> {
            setSelectedItem(y, m + 1, d);
            if (mode == YEAR_MONTH && onDatePickListener instanceof OnYearMonthPickListener) {
                ((OnYearMonthPickListener) onDatePickListener).onDatePicked(getSelectedYear(), getSelectedMonth());
            } else if (onDatePickListener instanceof OnYearMonthDayPickListener) {
                ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
            }
        }, year, month - 1, day);
        android.widget.DatePicker picker = dialog.getDatePicker();
        picker.setMinDate(start.getTimeInMillis());
        picker.setMaxDate(end.getTimeInMillis());
        picker.setPadding(0, topPadding, 0, 0);
        picker.setOnDateChangedListener((view, y, m, d) -> {
            int oldYear = year, oldMonth = month, oldDay = day;
            setSelectedItem(y, m + 1, d);
            if (onWheelListener == null) return;
            if (y != oldYear) onWheelListener.onYearWheeled(y - start.get(Calendar.YEAR), getSelectedYear());
            if (m + 1 != oldMonth) onWheelListener.onMonthWheeled(m, getSelectedMonth());
            if (d != oldDay) onWheelListener.onDayWheeled(d - 1, getSelectedDay());
        });
        if (title != null) dialog.setTitle(title);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
