/*
 * Drives the daily tasks page of MainActivity under Robolectric and checks the results against the
 * test server that the base class holds. Each test calls start first, which logs in and waits
 * until the day's indicator list has rows. The tests then click views and read back row text, span
 * marks on calendar cells, toasts, dialogs and the records the server stores. The fields main, m
 * and report are set only by start and are shared by every helper, so no helper works before start
 * has run. closeMain tears the activity down after each test.
 */
package com.dalbevio.edu.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbevio.edu.AppTestBase;
import com.dalbevio.edu.R;
import com.dalbevio.edu.materialCalendar.MaterialCalendarView;
import com.dalbevio.edu.ui.LoginActivity;
import com.dalbevio.edu.ui.MainActivity;
import com.dalbevio.edu.ui.task.CheckRelationshipActivity;
import com.dalbevio.edu.ui.task.ConfirmIndicatorActivity;
import com.dalbevio.edu.ui.task.DailyReportActivity;
import com.dalbevio.edu.view.DailyReportSpan;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import crmserver.CrmServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class DailyTasksTest extends AppTestBase {
    /**
     * Read once when the class loads; yesterday, the day two back and the other report day are all
     * counted from this value.
     */
    private static final LocalDate TODAY = LocalDate.now();
    /**
     * Kept so that back and closeMain can drive the activity's lifecycle; it stays null until
     * start runs.
     */
    private ActivityController<MainActivity> main;
    private MainActivity m;
    private RecyclerView report;

    /** Logs in as zhangsan, who lands on the daily tasks page, and waits for the day's indicators. */
    private void start() {
        // Logging in starts MainActivity as the next activity, and the intent is kept so the page
        // is built with the extras the login screen put on it.
        LoginActivity a = typeLogin("zhangsan", "123456");
        // A one-element array lets the lambda below store the polled intent, since a lambda can
        // only capture an effectively final local.
        Intent[] next = new Intent[1];
        // getNextStartedActivity pops the pending intent, so it is kept the first time the poll
        // returns one.
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        // setup() takes the activity through create, start and resume, so the page begins fetching
        // as it would on a device.
        main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        m = main.get();
        report = m.findViewById(R.id.rv_report);
        // Both conditions are needed: the data layout turns visible and the adapter has rows, so
        // helpers that read row 0 find it bound.
        waitFor(() -> m.findViewById(R.id.rl_data).getVisibility() == View.VISIBLE && report.getAdapter().getItemCount() > 0);
    }

    @After
    public void closeMain() {
        // Guarded because a test that fails before start leaves main null.
        if (main != null) main.pause().stop().destroy();
    }

    /** Back from a screen the page started: the page resumes and fetches again. */
    private void back() {
        // Only onPause and onResume run here; the activity is never stopped, and its views and the
        // fields set by start stay valid.
        main.pause().resume();
    }

    private static View row(RecyclerView rv, int position) {
        // An exact 720 by 5000 measure and layout bind a holder for every visible position.
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, and
        // .itemView would then throw. The tall height lets the report rows fit without scrolling.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private String button() {
        // The label on the first report row depends on whether the chosen day has a report and
        // whether it can still be edited, so tests use it to tell which state a day is in.
        return text(row(report, 0), R.id.tv_add_report);
    }

    /** The calendar's cell of the day, paging one week (month) back when it is not shown. */
    private TextView cell(LocalDate day, boolean page) {
        MaterialCalendarView cal = m.findViewById(R.id.calendar_view);
        // Child 2 of the calendar view is taken as the day grid, and the first child of child 0 as
        // the paging control, so these indexes follow the calendar's own child order.
        ViewGroup grid = (ViewGroup) cal.getChildAt(2);
        // The grid has six rows of seven cells. Cells are matched by the day-of-month text, so for
        // the 5th the first visible cell whose text is "5" wins, and rows that are not VISIBLE are
        // skipped.
        for (int r = 0; r < 6; r++) {
            ViewGroup cells = (ViewGroup) grid.getChildAt(r);
            for (int c = 0; c < 7 && cells.getVisibility() == View.VISIBLE; c++) {
                TextView t = (TextView) cells.getChildAt(c);
                if (String.valueOf(day.getDayOfMonth()).equals(String.valueOf(t.getText()))) return t;
            }
        }
        // The recursive call passes page as false, so the search pages at most once and returns
        // null if the day still is not shown.
        if (!page) return null;
        ((ViewGroup) cal.getChildAt(0)).getChildAt(0).performClick();
        // Searches the new page after one click on the paging control.
        return cell(day, false);
    }

    private boolean marked(LocalDate day) {
        CharSequence s = cell(day, false).getText();
        // A day counts as marked when its cell text carries at least one DailyReportSpan; the cast
        // relies on the calendar setting Spanned text.
        return ((Spanned) s).getSpans(0, s.length(), DailyReportSpan.class).length > 0;
    }

    private void openDay(LocalDate day, String button) {
        cell(day, true).performClick();
        // Waiting for the expected label shows that the page has loaded the clicked day's
        // indicators and not only moved the selection.
        waitFor(() -> button.equals(button()));
    }

    @Test
    public void calendarMarksReportDaysAndShowsTheDaysIndicatorsAndScoreByNormType() {
        start();
        RecyclerView jobs = m.findViewById(R.id.rv_jobs);
        // The first job tab holds the first norm type, and this tab has four indicator rows.
        assertEquals("客代标准", text(row(jobs, 0), R.id.tv_job));
        assertEquals(4, report.getAdapter().getItemCount());
        assertEquals("6:30", text(row(report, 0), R.id.tv_working_hours_completed));
        assertEquals("5", text(row(report, 0), R.id.tv_dr_completed));
        assertEquals("编辑当日日报", button());
        assertEquals("重点客户", text(row(report, 1), R.id.tv_card_title));
        assertEquals("1", text(row(report, 1), R.id.tv_completed_value));
        assertEquals("65%", text(row(report, 2), R.id.tv_completed_value));
        // The info icon on an indicator row opens an AlertDialog whose message explains that
        // indicator.
        row(report, 1).findViewById(R.id.iv_illustrate).performClick();
        assertEquals("重点客户按月拜访频次达标的人数。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        View manager = m.findViewById(R.id.ll_manager_score);
        assertEquals(View.VISIBLE, manager.getVisibility());
        assertEquals("72", text(manager, R.id.tv_total_score));
        // Today is marked from the week's answer, which may come after the indicators have loaded,
        // hence the wait.
        waitFor(() -> marked(TODAY));

        // Switching to the second job reloads the list, which then has three rows, and shows the
        // sales score block.
        row(jobs, 1).findViewById(R.id.tv_job).performClick();
        waitFor(() -> report.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, m.findViewById(R.id.ll_sale_score).getVisibility());
        assertEquals("81", text(m.findViewById(R.id.ll_sale_score), R.id.tv_sale_total_score));
        assertEquals("75%", text(row(report, 1), R.id.tv_completed_value));

        // a report day of this month outside this week: only the month's answer marks it
        LocalDate other = TODAY.getDayOfMonth() > 7 ? TODAY.withDayOfMonth(1) : TODAY.withDayOfMonth(28);
        // For example, on the 20th other is the 1st, and on the 3rd it is the 28th. Moving stored
        // report 2 to that date means only the month's answer can mark it.
        server.find("daily_reports", "id", "2").addProperty("date", other.toString());
        // Expanding the calendar asks for the month's data, and the label switches to the collapse
        // text.
        click(m, R.id.ll_collapse);
        assertEquals("收起", text(m.findViewById(R.id.ll_collapse), R.id.tv_collapse));
        waitFor(() -> marked(other) && marked(TODAY));
    }

    @Test
    public void writeEditAndViewDailyReports() {
        start();
        LocalDate yesterday = TODAY.minusDays(1);
        // Yesterday is expected to show the write label, so it starts without a report.
        openDay(yesterday, "填写当日日报");
        row(report, 0).findViewById(R.id.tv_add_report).performClick();
        DailyReportActivity write = next(m, DailyReportActivity.class);
        assertEquals(yesterday.toString(), text(write.getWindow().getDecorView(), R.id.tv_date));
        ((EditText) write.findViewById(R.id.et_arh530_count_hosp)).setText("3");
        ((EditText) write.findViewById(R.id.et_feedback)).setText("客户希望增加学术会议。");
        click(write, R.id.tv_submit);
        waitFor(write::isFinishing);
        // The submit created a record keyed by the chosen date, holding both typed fields.
        JsonObject written = server.find("daily_reports", "date", yesterday.toString());
        assertEquals("3", written.get("arh530_count_hosp").getAsString());
        assertEquals("客户希望增加学术会议。", written.get("feedback").getAsString());
        back();
        // After the page resumes, the same day shows the edit label and the calendar marks it from
        // the refetch.
        waitFor(() -> "编辑当日日报".equals(button()) && marked(yesterday));

        row(report, 0).findViewById(R.id.tv_add_report).performClick();
        DailyReportActivity edit = next(m, DailyReportActivity.class);
        EditText count = edit.findViewById(R.id.et_arh530_count_hosp);
        // The edit screen loads the stored record before the count is cleared, so the wait keeps
        // the clear from being overwritten.
        waitFor(() -> "3".equals(count.getText().toString()));
        count.setText("");
        click(edit, R.id.iv_back);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否保存当前内容，并返回上一页", shadowOf(ask).getMessage().toString());
        // The negative button of the leave dialog is expected to save here, which the empty count
        // checked next shows.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(edit::isFinishing);
        // The same record object read earlier is checked, so the save changed that record and did
        // not add a new one.
        assertEquals("", written.get("arh530_count_hosp").getAsString());

        // The day two back is expected to offer only viewing; its screen shows the stored feedback
        // and hides submit.
        openDay(TODAY.minusDays(2), "查看日报");
        row(report, 0).findViewById(R.id.tv_add_report).performClick();
        DailyReportActivity view = next(m, DailyReportActivity.class);
        waitFor(() -> "客户反馈新处方审批周期较长。".equals(text(view.getWindow().getDecorView(), R.id.et_feedback)));
        assertEquals("查看日报", text(view.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(View.GONE, view.findViewById(R.id.tv_submit).getVisibility());
    }

    @Test
    public void confirmTheMonthsIndicators() {
        start();
        // The confirm button sits on the second report row.
        row(report, 1).findViewById(R.id.tv_confirm).performClick();
        ConfirmIndicatorActivity c = next(m, ConfirmIndicatorActivity.class);
        waitFor(() -> "姓名：张三".equals(text(c.getWindow().getDecorView(), R.id.tv_name)));
        assertEquals("客代标准", text(c.getWindow().getDecorView(), R.id.tv_norm_type));
        assertTrue(text(c.getWindow().getDecorView(), R.id.tv_content).contains("客代标准指标：重点客户每月拜访4次"));
        click(c, R.id.tv_confirm);
        waitFor(c::isFinishing);
        // The stored confirmation carries norm type "1", the type of the first job tab.
        assertEquals("1", server.list("norm_confirms").get(0).getAsJsonObject().get("norm_type").getAsString());
        back();
        // After the refetch, the row swaps the confirm button for the confirmed mark.
        waitFor(() -> row(report, 1).findViewById(R.id.tv_confirmed).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(report, 1).findViewById(R.id.tv_confirm).getVisibility());
    }

    @Test
    public void relationshipListRefreshesAndLoadsMore() {
        start();
        row(report, 1).findViewById(R.id.tv_relationship).performClick();
        CheckRelationshipActivity a = next(m, CheckRelationshipActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_content);
        RefreshLayout srl = a.findViewById(R.id.srl_content);
        // The first page has two relationships; autoLoadmore starts the next page, which adds the
        // third.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("姓名：张三", text(a.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("重点客户", text(row(rv, 0), R.id.tv_czp_tag));
        assertTrue(srl.autoLoadmore());
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("浙江省杭州市", text(row(rv, 2), R.id.tv_city));
        // The wait retries autoLoadmore until it returns false, and only then starts the refresh.
        waitFor(() -> !srl.autoLoadmore());
        assertTrue(srl.autoRefresh());
        // A refresh reloads from the first page, so the list goes back to two rows.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void reportNeedsFeedbackAndShowsTheServersRefusal() {
        start();
        row(report, 0).findViewById(R.id.tv_add_report).performClick();
        DailyReportActivity edit = next(m, DailyReportActivity.class);
        EditText feedback = edit.findViewById(R.id.et_feedback);
        // The screen first fills the stored report, and waiting for that keeps the clear from
        // being overwritten.
        waitFor(() -> feedback.length() > 0);
        feedback.setText("");
        click(edit, R.id.tv_submit);
        // An empty feedback is refused with a toast before any request is sent.
        assertEquals("请填写市场及客户反馈的问题", ShadowToast.getTextOfLatestToast());
        feedback.setText("补充反馈");
        // Setting edit_flg to "0" on the stored report makes the server refuse the next submit,
        // and the screen stays open.
        server.find("daily_reports", "date", TODAY.toString()).addProperty("edit_flg", "0");
        click(edit, R.id.tv_submit);
        waitFor(() -> "该日报已不可修改".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void confirmingTwiceShowsTheServersRefusal() {
        start();
        row(report, 1).findViewById(R.id.tv_confirm).performClick();
        ConfirmIndicatorActivity first = next(m, ConfirmIndicatorActivity.class);
        // Both confirm screens open before either submits, so the second one can only be refused
        // by the server and not by the page's confirmed state.
        row(report, 1).findViewById(R.id.tv_confirm).performClick();
        ConfirmIndicatorActivity second = next(m, ConfirmIndicatorActivity.class);
        click(first, R.id.tv_confirm);
        waitFor(first::isFinishing);
        click(second, R.id.tv_confirm);
        waitFor(() -> "该月指标已确认".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
    }

    @Test
    public void refusedCalendarCallsShowTheirOwnMessages() {
        // The handlers are installed before start, so the first week and month requests already
        // fail; the day's indicators still load, which start needs.
        server.on("getWeekCompleteInfoList", r -> CrmServer.fail("1", "周日报数据暂不可用"));
        server.on("getMonthCompleteInfoList", r -> CrmServer.fail("1", "月日报数据暂不可用"));
        start();
        waitFor(() -> ShadowToast.showedToast("周日报数据暂不可用"));
        // Expanding the calendar sends the month request, which fails with its own message.
        click(m, R.id.ll_collapse);
        waitFor(() -> ShadowToast.showedToast("月日报数据暂不可用"));
        // Once the day request is made to fail as well, clicking today shows the day's message and
        // the page shows its no-data view.
        server.on("getDayMissionInfo", r -> CrmServer.fail("1", "指标数据暂不可用"));
        cell(TODAY, false).performClick();
        waitFor(() -> ShadowToast.showedToast("指标数据暂不可用"));
        assertEquals(View.VISIBLE, m.findViewById(R.id.rl_nodata).getVisibility());
    }
}
