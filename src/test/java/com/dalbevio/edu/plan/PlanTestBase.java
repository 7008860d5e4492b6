package com.dalbevio.edu.plan;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbevio.edu.AppTestBase;
import com.dalbevio.edu.R;
import com.dalbevio.edu.ui.MainActivity;
import com.dalbevio.edu.ui.fragment.VisitPlanFragment;
import com.dalbevio.edu.ui.visitplan.ChooseOptionActivity;
import com.dalbevio.edu.ui.visitplan.GroundLocationActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.State;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Day;
import com.ldf.calendar.view.MonthPager2;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

/** Drives the plan screens: the plan page, views found by their text, the date dialog, the device position. */
public abstract class PlanTestBase extends AppTestBase {
    /** Logs in as zhangsan at this position and opens the plan page, once it lists today's plans. */
    static VisitPlanFragment plans(double latitude, double longitude) {
        MainActivity m = login("zhangsan", "123456");
        locate(latitude, longitude);
        click(m, R.id.main_tv_visitPlan);
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof VisitPlanFragment)) continue;
            waitFor(() -> ((RecyclerView) f.getView().findViewById(R.id.rv_visitPlan)).getAdapter().getItemCount() > 0);
            return (VisitPlanFragment) f;
        }
        throw new AssertionError("no plan page");
    }

    static void locate(double latitude, double longitude) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // LocationHolder takes one update per 5 s
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(l);
        waitFor(() -> true);
    }

    private static Calendar after(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return c;
    }

    static String day(int days) {
        return String.format("%tF", after(days));
    }

    /** Taps the day `days` after today in the plan page's calendar. */
    static void day(VisitPlanFragment f, int days) {
        Calendar c = after(days);
        MonthPager2 pager = f.getView().findViewById(R.id.calendar_view);
        CalendarDate date = new CalendarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        ((CalendarViewAdapter) pager.getAdapter()).onClickDate(new Day(State.CURRENT_MONTH, date));
    }

    /** Clicks view id and picks the day `days` after today in the date dialog it opens. */
    static void pickDate(Activity a, int id, int days) {
        click(a, id);
        Calendar c = after(days);
        DatePickerDialog d = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    static void dialogOk() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The first shown TextView with this text in an activity, fragment or view, laid out on a 720 px wide screen. */
    static TextView find(Object screen, String text) {
        View v = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : screen instanceof Fragment ? ((Fragment) screen).getView() : (View) screen;
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 720, v.getMeasuredHeight());
        return search(v, text);
    }

    private static TextView search(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = search(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    static boolean shows(Object screen, String text) {
        return find(screen, text) != null;
    }

    /** Clicks the text, or the nearest enclosing view that listens for clicks (a list row). */
    static void tap(Object screen, String text) {
        View v = find(screen, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        waitFor(() -> true);
    }

    /** Clicks view id in the list row that shows text. */
    static void tapInRow(Object screen, String text, int id) {
        View v = find(screen, text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.findViewById(id).performClick();
        waitFor(() -> true);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Hands the result of a finished screen to the one that started it, as Android does. */
    static void finishTo(Activity child, Activity parent) {
        waitFor(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        waitFor(() -> true);
    }

    /** Chooses a matter in the ChooseOptionActivity that `from` opened, and hands the choice back. */
    static void choose(Activity from, String... matters) {
        ChooseOptionActivity c = next(from, ChooseOptionActivity.class);
        waitFor(() -> shows(c, matters[matters.length - 1]));
        for (String matter : matters) tap(c, matter);
        click(c, R.id.tv_submit);
        finishTo(c, from);
    }

    /** Signs in or out at a place with no position: the screen asks to locate it first, at the device's position. */
    static void locateAndSign(Activity execute) {
        click(execute, R.id.btn_signin);
        dialogOk();
        GroundLocationActivity g = next(execute, GroundLocationActivity.class);
        click(g, R.id.tv_top_right);
        finishTo(g, execute);
    }

    JsonObject plan(String id) {
        return server.find("plans", "id", id);
    }

    /** A stored plan's doctors and matter codes, e.g. "1:H11 2:H12,H11". */
    static String codes(JsonObject plan) {
        StringBuilder b = new StringBuilder();
        for (JsonElement d : plan.getAsJsonArray("plandetail")) {
            b.append(b.length() > 0 ? " " : "").append(d.getAsJsonObject().get("doctor_id").getAsString()).append(':');
            for (JsonElement m : d.getAsJsonObject().getAsJsonArray("planmatter")) b.append(m.getAsJsonObject().get("matter_code").getAsString()).append(',');
            b.setLength(b.length() - 1);
        }
        return b.toString();
    }

    /** The first matter of a stored plan's first detail. */
    JsonObject firstMatter(String plan) {
        return plan(plan).getAsJsonArray("plandetail").get(0).getAsJsonObject().getAsJsonArray("planmatter").get(0).getAsJsonObject();
    }
}
