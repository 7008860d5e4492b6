/*
 * Exercises the business-situation page inside MainActivity against the test server's data. It
 * covers the current month's SSDM list with its sort, filter popup and search, the date popup and
 * refresh, the AR and CZP tabs, the detail activity opened from rows, and the error toasts. Every
 * test starts with open(), which logs in, finds the fragment's view and waits for the two-row
 * list. Rows are read after measuring each RecyclerView so its holders exist, and popup views are
 * found through the application's latest popup window.
 */
package com.dalbevio.edu.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbevio.edu.AppTestBase;
import com.dalbevio.edu.R;
import com.dalbevio.edu.ui.MainActivity;
import com.dalbevio.edu.ui.business.BusinessDetailActivity;
import com.dalbevio.edu.ui.fragment.BusinessSituationFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

public class BusinessTest extends AppTestBase {
    /**
     * Read once, and all expected date texts come from it: withDayOfMonth(1) and lastDayOfMonth
     * give the month's ISO first and last days joined by "~".
     */
    private static final LocalDate TODAY = LocalDate.now();
    private MainActivity m;
    private View page;

    /** Logs in, opens business situation and waits for the SSDM list of this month. */
    private RecyclerView open() {
        m = login("zhangsan", "123456");
        click(m, R.id.main_tv_business);
        // The fragment is picked by type from the support manager, and get() throws if it is
        // absent, failing the test at this point.
        page = m.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BusinessSituationFragment)
                .findFirst().get().getView();
        RecyclerView rv = page.findViewById(R.id.rv_ssdm);
        // Two rows is the server's SSDM data for the current month, so this wait marks the first
        // load as finished.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // Measuring and laying out makes the RecyclerView bind its view holders; without it,
        // findViewHolderForAdapterPosition returns null. The 1280 px height fits every row these
        // tests read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Each row's texts of the given views, "a/b" per row. */
    private static List<String> rows(RecyclerView rv, int... ids) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            StringBuilder s = new StringBuilder();
            // Texts are joined by "/", e.g. hospital then name gives "杭州市中医院/陈医生".
            for (int id : ids) s.append(s.length() > 0 ? "/" : "").append(((TextView) row(rv, i).findViewById(id)).getText());
            out.add(s.toString());
        }
        return out;
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private void search(String keyword) {
        ((EditText) page.findViewById(R.id.et_search)).setText(keyword);
        page.findViewById(R.id.tv_search).performClick();
    }

    private static View popup(int id) {
        // Reads from the popup most recently shown, so it must be called after the click that
        // opened that popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private BusinessDetailActivity detail(RecyclerView rv, int position, String count) {
        row(rv, position).findViewById(R.id.con_dr_name).performClick();
        BusinessDetailActivity d = next(m, BusinessDetailActivity.class);
        // The count text reaching the expected value shows that the detail's data has arrived.
        waitFor(() -> count.equals(((TextView) d.findViewById(R.id.tv_count)).getText().toString()));
        return d;
    }

    private static String text(BusinessDetailActivity d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void ssdmListOfTheMonthWithFilterSearchAndSort() {
        RecyclerView rv = open();
        // The range label shows the current month as "first~last", e.g. the 1st to the 30th or
        // 31st.
        assertEquals(TODAY.withDayOfMonth(1) + "~" + TODAY.with(TemporalAdjusters.lastDayOfMonth()), text(R.id.tv_screening_conditions));
        assertEquals("[杭州市中医院/陈医生/0/0/0/0, 上海市第一人民医院/王医生/2/0/1/1]",
                rows(rv, R.id.tv_hospital, R.id.tv_name, R.id.tv_new, R.id.tv_consultant, R.id.tv_medicine, R.id.tv_visit).toString());
        page.findViewById(R.id.con_ssdm_new).performClick();
        // Clicking the new-count header puts 王医生, with 2, before 陈医生, with 0.
        assertEquals("[王医生, 陈医生]", rows(rv, R.id.tv_name).toString());
        page.findViewById(R.id.rl_conditional_screening).performClick();
        RecyclerView visited = (RecyclerView) popup(R.id.rv_visited), zero = (RecyclerView) popup(R.id.rv_other);
        // The second entry of the visit list is chosen, and the third check expects the label 已拜访.
        row(visited, 1).findViewById(R.id.tv_content).performClick();
        // Clicks the first three entries of the second list.
        for (int i = 0; i < 3; i++) row(zero, i).findViewById(R.id.tv_content).performClick();
        popup(R.id.tv_confirm).performClick();
        assertEquals("已拜访", text(R.id.tv_visit_state));
        // Confirming hides the extra-filter row.
        assertEquals(View.GONE, page.findViewById(R.id.ll_other_screen).getVisibility());
        // The filtered answer holds 刘医生, who was absent from the unfiltered list, and drops 陈医生.
        assertEquals("[王医生/1, 刘医生/1]", rows(rv, R.id.tv_name, R.id.tv_visit).toString());
        search("刘");
        assertEquals("[刘医生]", rows(rv, R.id.tv_name).toString());
        // The search leaves one row, and the count label follows it.
        assertEquals("1条", text(R.id.tv_qualified_quantity));
    }

    @Test
    public void datePopupChoosesLastMonthAndRefreshReloads() {
        RecyclerView rv = open();
        page.findViewById(R.id.rl_time_screening).performClick();
        // The second date option gives last month's range, as the next assert checks.
        row((RecyclerView) popup(R.id.rv_date), 1).findViewById(R.id.tv_content).performClick();
        popup(R.id.tv_search).performClick();
        LocalDate last = TODAY.withDayOfMonth(1).minusMonths(1);
        assertEquals(last + "~" + last.with(TemporalAdjusters.lastDayOfMonth()), text(R.id.tv_screening_conditions));
        // The new range triggers a reload from the server, which has three rows for that month.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("[王医生/0, 刘医生/0, 陈医生/0]", rows(rv, R.id.tv_name, R.id.tv_new).toString());
        // Copies the first business event, dates it in last month and appends it on the server.
        // The wait for "王医生/1" then shows that refresh fetches again rather than reusing the
        // earlier answer.
        JsonObject ev = server.list("business_events").get(0).getAsJsonObject().deepCopy();
        ev.addProperty("date", last.toString());
        server.list("business_events").add(ev);
        m.findViewById(R.id.tv_business_refresh).performClick();
        waitFor(() -> rows(rv, R.id.tv_name, R.id.tv_new).contains("王医生/1"));
    }

    @Test
    public void arAndCzpTabsListAndSearchTheirOwnRows() {
        open();
        page.findViewById(R.id.rl_ar).performClick();
        RecyclerView ar = page.findViewById(R.id.rv_ar);
        waitFor(() -> ar.getAdapter().getItemCount() == 2);
        // The AR tab's range uses only the yyyy-MM part of the date, which is substring(0, 7), on
        // both sides.
        assertEquals(TODAY.toString().substring(0, 7) + "~" + TODAY.toString().substring(0, 7), text(R.id.tv_screening_conditions));
        assertEquals("[杭州市中医院/3/0, 上海市第一人民医院/5/2]", rows(ar, R.id.tv_hospital, R.id.tv_purchase_volume, R.id.tv_visit).toString());
        search("上海");
        assertEquals("[上海市第一人民医院]", rows(ar, R.id.tv_hospital).toString());
        page.findViewById(R.id.rl_czp).performClick();
        RecyclerView czp = page.findViewById(R.id.rv_czp);
        waitFor(() -> czp.getAdapter().getItemCount() == 3);
        // CZP rows show name, new count and tag.
        assertEquals("[刘医生/0/B级, 王医生/1/A级, 陈医生/2/A级]", rows(czp, R.id.tv_name, R.id.tv_new, R.id.tv_tag).toString());
        search("杭州");
        assertEquals("[陈医生]", rows(czp, R.id.tv_name).toString());
    }

    @Test
    public void aRowsDetailByMonthAndDay() {
        // Row 1 is 王医生, whose detail count of 2 matches the new count in the list.
        BusinessDetailActivity d = detail(open(), 1, "2");
        assertEquals("客户开展情况明细（SSDM） 客户姓名：王医生 新增患者", text(d, R.id.tv_title) + " " + text(d, R.id.tv_dr_name) + " " + text(d, R.id.tv_type));
        RecyclerView months = d.findViewById(R.id.rv_data);
        // The first month row is labelled year/month, with the month taken as substring(5, 7) of
        // the ISO date.
        assertEquals(TODAY.getYear() + "/" + TODAY.toString().substring(5, 7), rows(months, R.id.tv_ym).get(0));
        // The third option of the detail's filter switches the type label and reloads the count.
        row(d.findViewById(R.id.rv_screen), 2).findViewById(R.id.tv_content).performClick();
        waitFor(() -> "延续用药 1".equals(text(d, R.id.tv_type) + " " + text(d, R.id.tv_count)));

        // The fragment's page is still reachable behind the detail activity, so its tabs can be
        // clicked directly.
        page.findViewById(R.id.rl_czp).performClick();
        RecyclerView czp = page.findViewById(R.id.rv_czp);
        waitFor(() -> czp.getAdapter().getItemCount() == 3);
        BusinessDetailActivity c = detail(czp, 2, "2");
        assertEquals("客户姓名：陈医生 A级 医院名称：杭州市中医院", text(c, R.id.tv_dr_name) + " " + text(c, R.id.tv_dr_tag) + " " + text(c, R.id.tv_hospital_name));

        page.findViewById(R.id.rl_ar).performClick();
        RecyclerView ar = page.findViewById(R.id.rv_ar);
        waitFor(() -> ar.getAdapter().getItemCount() == 2);
        row(ar, 1).findViewById(R.id.con_hospital).performClick();
        BusinessDetailActivity a = next(m, BusinessDetailActivity.class);
        waitFor(() -> "5".equals(text(a, R.id.tv_count)));
        // A detail opened from an AR row hides the doctor-name row.
        assertEquals(View.GONE, a.findViewById(R.id.rl_dr_name).getVisibility());
    }

    @Test
    public void errorsOfTheDatePickerTheListAndTheDetail() {
        RecyclerView rv = open();
        page.findViewById(R.id.rl_time_screening).performClick();
        // The third date option is the one whose end-date field opens a DatePickerDialog.
        row((RecyclerView) popup(R.id.rv_date), 2).findViewById(R.id.tv_content).performClick();
        popup(R.id.tv_end_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate before = TODAY.withDayOfMonth(1).minusDays(1);
        // Picks the day before the month's first day. The month passed to updateDate is 0-based,
        // hence the minus 1.
        picker.updateDate(before.getYear(), before.getMonthValue() - 1, before.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "截止时间不可早于起始时间".equals(ShadowToast.getTextOfLatestToast()));
        // After the rejection, the end date still shows the month's last day.
        assertEquals(TODAY.with(TemporalAdjusters.lastDayOfMonth()).toString(), ((TextView) popup(R.id.tv_end_date)).getText().toString());

        // With the first doctor removed on the server, the detail for row 1 gets the error toast
        // and an empty month list.
        server.list("doctors").remove(0);
        row(rv, 1).findViewById(R.id.con_dr_name).performClick();
        BusinessDetailActivity d = next(m, BusinessDetailActivity.class);
        waitFor(() -> "客户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) d.findViewById(R.id.rv_data)).getAdapter().getItemCount());

        // Removing the first user on the server makes the refresh answer with the toast checked
        // next.
        server.list("users").remove(0);
        m.findViewById(R.id.tv_business_refresh).performClick();
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
