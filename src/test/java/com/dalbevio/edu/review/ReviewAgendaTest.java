/*
 * Robolectric tests for the plan-checking page of the main screen. A department, a person and a
 * date are chosen and queried, which opens PlanReviewActivity with the plans that were drawn up,
 * or carried out when the second tab is selected. Its check button sets a flag on plan 10. The
 * tests also cover how changing the department clears the person, and the toast for each missing
 * or unknown choice. openPage stores the activity and page view in fields. pick, tap and pickToday
 * drive the choices in order, and query runs the whole form.
 */
package com.dalbevio.edu.review;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbevio.edu.AppTestBase;
import com.dalbevio.edu.R;
import com.dalbevio.edu.ui.MainActivity;
import com.dalbevio.edu.ui.fragment.ReviewAgendaFragment;
import com.dalbevio.edu.ui.reviewagenda.PlanReviewActivity;
import com.google.android.material.tabs.TabLayout;

import crmserver.CrmServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ReviewAgendaTest extends AppTestBase {
    private MainActivity m;
    private View page;

    private void openPage() {
        m = login("zhangsan", "123456");
        while (shadowOf(m).getNextStartedActivity() != null) ; // MainActivity's permission request
        click(m, R.id.main_tv_reviewAgenda);
        page = m.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ReviewAgendaFragment).findFirst().get().getView();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Taps the field and picks the item of the picker it opens; answers the items offered. */
    private CharSequence[] pick(int field, int item) {
        // The previous dialog is kept so the wait can tell when a new picker has opened; otherwise
        // a stale dialog from an earlier pick would be used.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        page.findViewById(field).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(d).getItems();
        shadowOf(d).clickOnItem(item);
        return items;
    }

    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a view and runs what the tap posts (ButterKnife takes no second click before that). */
    private void tap(int id) {
        page.findViewById(id).performClick();
        waitFor(() -> true);
    }

    private void pickToday() {
        tap(R.id.tv_date);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    private PlanReviewActivity query(boolean implement) {
        openPage();
        // Tab 1 switches the query to plans that were carried out.
        if (implement) ((TabLayout) page.findViewById(R.id.tab_top)).getTabAt(1).select();
        assertArrayEquals(new CharSequence[]{"华东一区", "华东二区"}, pick(R.id.tv_group, 0));
        assertArrayEquals(new CharSequence[]{"王五", "赵六"}, pick(R.id.tv_person, 0));
        pickToday();
        tap(R.id.btn_query);
        PlanReviewActivity a = next(m, PlanReviewActivity.class);
        // The info line joins the department, the person and the date, each separated by two
        // spaces.
        assertEquals("华东一区  王五  " + CrmServer.today(), ((TextView) a.findViewById(R.id.tv_info)).getText().toString());
        return a;
    }

    private static View row(PlanReviewActivity a, int position) {
        RecyclerView rv = a.findViewById(R.id.rv_plan);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void listsThePlansDrawnUpAndRecordsTheSpotCheck() {
        PlanReviewActivity a = query(false);
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rv_plan)).getAdapter().getItemCount());
        View r = row(a, 0);
        assertEquals("上海市第一人民医院", text(r, R.id.item_tv_place));
        // One line per doctor, giving the number of items, joined with a newline.
        assertEquals("王医生  事项数 2\n刘医生  事项数 1", text(r, R.id.item_tv_detail));
        r.findViewById(R.id.item_tv_check).performClick();
        toast("抽查成功");
        // The spot check is stored on the server as drawup_inspect_flg "1" for plan 10.
        assertEquals("1", server.find("plans", "id", "10").get("drawup_inspect_flg").getAsString());
    }

    @Test
    public void listsThePlansCarriedOutAndRecordsTheSpotCheck() {
        PlanReviewActivity a = query(true);
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rv_plan)).getAdapter().getItemCount());
        View r = row(a, 0);
        // Each doctor's line shows executed over planned, so 1/2 means one of two items was done.
        assertEquals("王医生  已执行 1/2\n刘医生  已执行 1/1", text(r, R.id.item_tv_detail));
        r.findViewById(R.id.item_tv_check).performClick();
        toast("抽查成功");
        assertEquals("1", server.find("plans", "id", "10").get("implement_inspect_flg").getAsString());
    }

    @Test
    public void changingTheDepartmentDropsThePersonAndListsItsOwnPeople() {
        openPage();
        pick(R.id.tv_group, 0);
        pick(R.id.tv_person, 0);
        pick(R.id.tv_group, 1);
        // Choosing another department clears the chosen person, so the query then asks for a
        // person again.
        assertEquals("", text(R.id.tv_person));
        pickToday();
        tap(R.id.btn_query);
        toast("请选择审阅的人员");
        // The second department offers only its own person, 孙七.
        assertArrayEquals(new CharSequence[]{"孙七"}, pick(R.id.tv_person, 0));
        tap(R.id.btn_query);
        toast("没有可选择人员");
        // No plan screen may have been started by the refused query.
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAndAnUnknownDepartmentAreRefused() {
        openPage();
        tap(R.id.btn_query);
        toast("请选择审阅的部门");
        // Tapping the person before any department is chosen is refused with a toast.
        tap(R.id.tv_person);
        toast("请选择部门再试");
        pick(R.id.tv_group, 0);
        pick(R.id.tv_person, 0);
        tap(R.id.btn_query);
        toast("请选择审阅的具体日期");
        // The second department is removed on the server while the picker still offers it, so the
        // person tap gets "部门不存在".
        server.list("usergroups").remove(1);
        pick(R.id.tv_group, 1);
        tap(R.id.tv_person);
        toast("部门不存在");
    }
}
