/*
 * Robolectric tests of the morning-visit page opened from the main screen's early-visit entry.
 * They log in, open the page, and check the month figures, the spans on day cells, the screens a
 * day cell opens, the team list shown to a second user, and how refusals and empty months appear.
 * openPage stores the logged-in MainActivity in the field m, and later steps pass m to next to
 * find the activity a click started, so openPage, or a direct login, must run first. The static
 * helpers read views directly: day walks the calendar grid for a day's cell, marked checks that
 * cell's text for a span class, row lays out a RecyclerView so it binds its rows, and monthFigures
 * waits until the summary texts match.
 */
package com.dalbevio.edu.morningvisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbevio.edu.AppTestBase;
import com.dalbevio.edu.R;
import com.dalbevio.edu.materialCalendar.MaterialCalendarView;
import com.dalbevio.edu.ui.MainActivity;
import com.dalbevio.edu.ui.fragment.MorningVisitCalendarFragment;
import com.dalbevio.edu.ui.fragment.MorningVisitFragment;
import com.dalbevio.edu.ui.fragment.MorningVisitTeamsFragment;
import com.dalbevio.edu.ui.morningvisit.BusinessTripsActivity;
import com.dalbevio.edu.ui.morningvisit.MorningVisitDetailActivity;
import com.dalbevio.edu.ui.morningvisit.MorningVisitTeamsCalendarActivity;
import com.dalbevio.edu.view.BusinessTripsSpan;
import com.dalbevio.edu.view.EffectiveVisitSpan;
import com.dalbevio.edu.view.InvalidVisitSpan;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MorningVisitTest extends AppTestBase {
    /**
     * Current month as yyyy-MM, taken once when the class loads. The detail screens show dates
     * with this prefix, for example MONTH + "-02" for day 2 of the month on screen.
     */
    private static final String MONTH = new SimpleDateFormat("yyyy-MM").format(new Date());
    /**
     * Main activity of the current login. Tests use it as the parent when asking next for the
     * screen a click opened.
     */
    private MainActivity m;

    /** Logs in, opens page 2 and answers the page it shows (my calendar or my team). */
    private Fragment openPage(String user, String password) {
        m = login(user, password);
        click(m, R.id.main_tv_earlyVisit);
        // The early-visit container is the first MorningVisitFragment among the activity's
        // fragments, and get() fails the test if there is none. The page it shows decides which
        // kind of page the user gets.
        Fragment page = m.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MorningVisitFragment).findFirst().get();
        // The container adds its child page after the click returns, so this wait keeps the code
        // from reading an empty child list. The first child is then the page returned.
        waitFor(() -> !page.getChildFragmentManager().getFragments().isEmpty());
        return page.getChildFragmentManager().getFragments().get(0);
    }

    /**
     * The cast fails with ClassCastException if the id is not a TextView. The text is read as a
     * plain string, dropping any spans.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Same lookup over an activity's whole window, through its decor view.
     */
    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The cell of day d of the month shown. */
    private static TextView day(View page, int d) {
        // The grid of day cells is taken as the calendar view's third child. Each child of the
        // grid is a row whose children are TextView cells.
        ViewGroup grid = (ViewGroup) ((MaterialCalendarView) page.findViewById(R.id.calendar_view)).getChildAt(2);
        for (int r = 0; r < grid.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView t = (TextView) row.getChildAt(c);
                // Cells are matched on their plain text and searched row by row, so the first cell
                // that reads the number wins. For example, d = 5 returns the first cell showing
                // "5".
                if (String.valueOf(d).equals(t.getText().toString())) return t;
            }
        }
        throw new AssertionError("no day " + d);
    }

    private static boolean marked(View page, int d, Class<?> span) {
        CharSequence s = day(page, d).getText();
        // A cell without any styling holds a plain String, not a Spanned, so it counts as
        // unmarked. Otherwise, any span of the given class over the whole text marks it.
        return s instanceof Spanned && ((Spanned) s).getSpans(0, s.length(), span).length > 0;
    }

    private static View row(RecyclerView rv, int position) {
        // A fixed 720 x 1280 measure and layout makes the list bind view holders for the visible
        // positions. Without a layout, findViewHolderForAdapterPosition has no holder to return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks year and month (1-12) on the picker tv_date opens. */
    private static void pickMonth(View page, int year, int month) {
        // The earlier dialog is kept so the wait below can tell the new picker from one that is
        // still reported as the latest.
        Dialog before = ShadowDialog.getLatestDialog();
        page.findViewById(R.id.tv_date).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 3 is passed as 2. Day 1 keeps any month
        // valid.
        d.updateDate(year, month - 1, 1);
        d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
    }

    private static void monthFigures(View page, String coverage, String work, String trip, String plan, String done) {
        // Only the coverage and working-days texts are waited on, because they mark the end of the
        // reload. The other three are asserted right after, each as the number followed by the day
        // suffix: trip "1" expects "1天".
        waitFor(() -> coverage.equals(text(page, R.id.tv_completion_rate)) && (work + "天").equals(text(page, R.id.tv_working_days)));
        assertEquals(trip + "天", text(page, R.id.tv_business_trip_days));
        assertEquals(plan + "天", text(page, R.id.tv_early_visit_days));
        assertEquals(done + "天", text(page, R.id.tv_actual_early_visit_days));
    }

    @Test
    public void myCalendarShowsTheMonthAndReloadsOnMonthChange() {
        // The first test user's default page is the personal calendar. The figures and marks below
        // are those the test server returns for the current month.
        Fragment f = openPage("wangwu", "111111");
        assertTrue(f instanceof MorningVisitCalendarFragment);
        View page = f.getView();
        monthFigures(page, "50%", "3", "1", "2", "1");
        assertTrue(marked(page, 2, EffectiveVisitSpan.class));
        assertTrue(marked(page, 3, BusinessTripsSpan.class));
        assertTrue(marked(page, 5, InvalidVisitSpan.class));
        // A day without a visit carries no effective-visit span, so marks are set day by day.
        assertTrue(!marked(page, 4, EffectiveVisitSpan.class));
        Calendar earlier = Calendar.getInstance();
        // Forty days back always falls in an earlier month, because no month has more than 31
        // days. Picking that month forces a reload.
        earlier.add(Calendar.DAY_OF_MONTH, -40);
        // Calendar.MONTH is zero-based, and pickMonth takes 1-12, hence the + 1.
        pickMonth(page, earlier.get(Calendar.YEAR), earlier.get(Calendar.MONTH) + 1);
        monthFigures(page, "100%", "1", "0", "1", "1");
        // The day-of-month of that earlier date, now shown, is marked as an effective visit.
        assertTrue(marked(page, earlier.get(Calendar.DAY_OF_MONTH), EffectiveVisitSpan.class));
        // A month with data keeps the month detail panel visible, unlike the empty month in the
        // refusal test.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_month_detail).getVisibility());
    }

    @Test
    public void aDayOpensItsVisitsOrItsTrip() {
        View page = openPage("wangwu", "111111").getView();
        // Waiting for the mark means the calendar has loaded before a cell is clicked.
        waitFor(() -> marked(page, 2, EffectiveVisitSpan.class));
        day(page, 2).performClick();
        MorningVisitDetailActivity d = next(m, MorningVisitDetailActivity.class);
        RecyclerView rv = d.findViewById(R.id.rv);
        // The day has two visits; row 1 below is the second one.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(MONTH + "-02", text(d, R.id.tv_date));
        assertEquals("有效晨访", text(d, R.id.tv_visit_state));
        assertEquals("瑞金医院", text(row(rv, 1), R.id.tv_hospital));
        // A day marked as a trip opens the business-trip screen instead of the visit details.
        day(page, 3).performClick();
        BusinessTripsActivity t = next(m, BusinessTripsActivity.class);
        waitFor(() -> "王五".equals(text(t, R.id.tv_applicant)));
        assertEquals("华东一区", text(t, R.id.tv_application_department));
        assertEquals(MONTH + "-03", text(t, R.id.tv_trip_date));
        assertEquals("南京鼓楼医院学术会议", text(t, R.id.tv_trip_reason));
        assertEquals("已通过", text(t, R.id.tv_approval_result));
    }

    @Test
    public void myTeamListsTheMembersAndOpensOnesCalendar() {
        // The second test user's default page is the team list rather than a personal calendar.
        Fragment f = openPage("zhangsan", "123456");
        assertTrue(f instanceof MorningVisitTeamsFragment);
        RecyclerView rv = f.getView().findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        View first = row(rv, 0);
        assertEquals("王五", text(first, R.id.tv_name));
        assertEquals("华东一区", text(first, R.id.tv_group));
        assertEquals("50%", text(first, R.id.tv_coverage_complete));
        // Clicking a member opens that member's calendar in its own activity. Its first fragment
        // uses the same calendar layout, so day, marked and monthFigures work on it.
        row(rv, 1).performClick();
        MorningVisitTeamsCalendarActivity c = next(m, MorningVisitTeamsCalendarActivity.class);
        View page = c.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("赵六", text(page, R.id.tv_name));
        monthFigures(page, "100%", "2", "0", "1", "1");
        waitFor(() -> marked(page, 2, EffectiveVisitSpan.class));
        day(page, 4).performClick();
        // The trip screen is looked up as started from the member's calendar activity, not from m.
        BusinessTripsActivity t = next(c, BusinessTripsActivity.class);
        waitFor(() -> "区域季度会议".equals(text(t, R.id.tv_trip_reason)));
        assertEquals("会议", text(t, R.id.tv_trip_type));
    }

    @Test
    public void aGoneTripOrAnEmptyMonthShowTheServersMessageOrTheNoDataPanel() {
        View page = openPage("wangwu", "111111").getView();
        waitFor(() -> marked(page, 3, BusinessTripsSpan.class));
        // The calendar already holds the day-3 trip mark when this stored morning-visit entry is
        // removed. The trip screen still opens, and shows the server's refusal as a toast.
        server.list("morning_visits").remove(1);
        day(page, 3).performClick();
        next(m, BusinessTripsActivity.class);
        waitFor(() -> "当日无出差记录".equals(ShadowToast.getTextOfLatestToast()));
        Calendar later = Calendar.getInstance();
        // Two months ahead holds no data, so picking it swaps the month detail panel for the
        // no-data panel.
        later.add(Calendar.MONTH, 2);
        pickMonth(page, later.get(Calendar.YEAR), later.get(Calendar.MONTH) + 1);
        waitFor(() -> page.findViewById(R.id.rl_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.ll_month_detail).getVisibility());
    }

    @Test
    public void aRefusedDefaultPageShowsTheMessageAndNoPage() {
        m = login("zhangsan", "123456");
        // Removing the user with id 1 between login and the click makes the default-page request
        // fail. The toast carries the server's message, and the container adds no child page.
        server.list("users").remove(server.find("users", "id", "1"));
        click(m, R.id.main_tv_earlyVisit);
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        Fragment page = m.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MorningVisitFragment).findFirst().get();
        assertTrue(page.getChildFragmentManager().getFragments().isEmpty());
    }
}
