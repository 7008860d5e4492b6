/*
 * Renders one day cell of a calendar. On each refresh it writes the day number, colours the text
 * and swaps two background views according to the day's state. It also shows a marker for dates
 * found in Utils.loadMarkData. copy returns a new cell built with the same context and layout
 * resource.
 */
package com.dalbevio.edu.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.dalbevio.edu.R;

public class CustomDayView extends DayView {

    private TextView dateTv;
    private ImageView marker;


    /**
     * Fixed when the cell is built and compared by string in renderMarker.
     */
    private final CalendarDate today;

    private View selectedBackground;
    private View todayBackground;

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        today = new CalendarDate();
        dateTv = (TextView) findViewById(R.id.date);
        marker = (ImageView) findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
    }

    @Override
    public void refreshContent() {
        // The three render steps run before super.refreshContent, using the day and state held by
        // the base class.
        renderToday(day.getDate());
        renderSelect(day.getState());
        renderMarker(day.getDate(), day.getState());
        super.refreshContent();
    }

    private void renderMarker(CalendarDate date, State state) {
        // The marker is shown only for dates in the mark map that are neither selected nor equal
        // to today's string.
        if (Utils.loadMarkData().containsKey(date.toString())) {
            if (state == State.SELECT || date.toString().equals(today.toString())) {
                marker.setVisibility(GONE);
            } else {

                marker.setVisibility(VISIBLE);
                // Map values must be Strings or the cast fails; "0" enables the marker and any
                // other value disables it.
                if (((String) Utils.loadMarkData().get(date.toString())).equals("0")) {
                    marker.setEnabled(true);
                } else {
                    marker.setEnabled(false);
                }
            }
        } else {
            marker.setVisibility(GONE);
        }
    }

    private void renderSelect(State state) {
        // Selected days get white text, days from the previous or next month light grey, and all
        // others near-black.
        if (state == State.SELECT) {
            dateTv.setTextColor(Color.WHITE);
        } else if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
            dateTv.setTextColor(Color.parseColor("#d5d5d5"));
        } else {
            dateTv.setTextColor(Color.parseColor("#111111"));
        }

        // A selected day shows the view with id today_background and hides selected_background;
        // every other state does the reverse.
        if (state == State.SELECT) {
            todayBackground.setVisibility(VISIBLE);
            selectedBackground.setVisibility(GONE);
        } else {
            selectedBackground.setVisibility(VISIBLE);
            todayBackground.setVisibility(GONE);
        }

    }

    private void renderToday(CalendarDate date) {
        // A null date leaves whatever text the cell already had.
        if (date == null) {
            return;
        }
        // Appending "" turns the int day into text, e.g. 7 becomes "7".
        dateTv.setText(date.day + "");
    }

    @Override
    public IDayRenderer copy() {
        return new CustomDayView(context, layoutResource);
    }
}
