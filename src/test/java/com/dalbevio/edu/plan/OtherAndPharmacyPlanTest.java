/*
 * Robolectric tests of other plans and pharmacy plans on the plan page. They cover adding and
 * editing plans, the prompt on back, read-only views of past plans, and executing a pharmacy plan
 * through sign-in, matter answers, sign-out and submit. Each test starts with plans, which logs
 * in, sets the device position near the first store and opens the plan page. Screens are then
 * driven by their visible text through the PlanTestBase helpers. A child screen's result reaches
 * its parent only through finishTo, so each return to an earlier screen calls it before checking
 * that screen. Assertions read back the test server's stored plans, where a newly added plan is
 * expected under id 13.
 */
package com.dalbevio.edu.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.dalbevio.edu.R;
import com.dalbevio.edu.manage.SelectAllDocActivity;
import com.dalbevio.edu.ui.MainActivity;
import com.dalbevio.edu.ui.fragment.VisitPlanFragment;
import com.dalbevio.edu.ui.pharmacy.AddPharmacyVisitPlanActivity;
import com.dalbevio.edu.ui.pharmacy.ExecutePharmacyPlanActivity;
import com.dalbevio.edu.ui.pharmacy.PharmacyMatterDetailsActivity;
import com.dalbevio.edu.ui.pharmacy.SelectPharmacyActivity;
import com.dalbevio.edu.ui.visitplan.AddOtherPlanActivity;
import com.dalbevio.edu.ui.visitplan.ChooseOptionActivity;
import com.dalbevio.edu.ui.visitplan.OtherPlanDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Other plans and pharmacy plans. */
public class OtherAndPharmacyPlanTest extends PlanTestBase {
    /**
     * Passed to plans, so the location fix the page gets lies next to the store the pharmacy tests
     * execute at.
     */
    private static final double LAT = 31.2501, LON = 121.4801; // by store 1
    /**
     * Rows and the execute screen's place field are found by this exact text.
     */
    private static final String STORE = "老百姓大药房(虹口店)";

    /**
     * Opens the matter picker through the given field, then hands the chosen matters back with
     * choose. Matters are tapped in order, and the picker is waited on only until the last one
     * shows.
     */
    private static void chooseMatter(Activity from, int id, String... matters) {
        click(from, id);
        choose(from, matters);
    }

    /**
     * Opens the execute screen for a store's row. An icon of 0 taps the row itself, and any other
     * id taps that view inside the row. It waits until the place field equals the store, so
     * callers get a loaded screen.
     */
    private ExecutePharmacyPlanActivity execute(VisitPlanFragment f, String store, int icon) {
        waitFor(() -> shows(f, store));
        if (icon == 0) tap(f, store); else tapInRow(f, store, icon);
        ExecutePharmacyPlanActivity e = next(f.getActivity(), ExecutePharmacyPlanActivity.class);
        waitFor(() -> text(e, R.id.tv_planPlance).equals(store));
        return e;
    }

    @Test
    public void addsAnOtherPlan() {
        VisitPlanFragment f = plans(LAT, LON);
        MainActivity m = (MainActivity) f.getActivity();
        click(m, R.id.iv_menu_other);
        AddOtherPlanActivity a = next(m, AddOtherPlanActivity.class);
        // An empty form reports the first missing field and stays open: the place is checked
        // before the matter.
        click(a, R.id.tv_submit);
        assertTrue(toast("请输入计划地点"));
        type(a, R.id.et_planPlace, "客户答谢会");
        click(a, R.id.tv_submit);
        assertTrue(toast("请选择计划事项"));
        chooseMatter(a, R.id.et_planOption, "内部会议");
        // After one matter is chosen, the matter field shows the count "1", not the matter's name.
        assertEquals("1", text(a, R.id.et_planOption));
        click(a, R.id.et_planPerson);
        SelectAllDocActivity s = next(a, SelectAllDocActivity.class);
        waitFor(() -> shows(s, "刘医生"));
        tap(s, "刘医生");
        assertEquals("刘医生", text(a, R.id.et_planPerson));
        type(a, R.id.et_detail, "邀请三位主任");
        // The date is set to tomorrow, one day after today.
        pickDate(a, R.id.tv_planDate, 1);
        click(a, R.id.tv_submit);
        finishTo(a, m);
        // The new plan's row shows its chosen person once the page reloads after finishTo.
        waitFor(() -> shows(f, "委托人 刘医生"));
        JsonObject p = plan("13");
        // Four fields are checked in one string: type 99, the place name, tomorrow as yyyy-MM-dd
        // from day(1), and codes. For example, "2:O11" means doctor id 2 with matter O11.
        assertEquals("99|客户答谢会|" + day(1) + "|2:O11", p.get("type").getAsString() + "|" + p.get("place_name").getAsString()
                + "|" + p.get("date").getAsString() + "|" + codes(p));
        // The typed detail text is stored inside plandetail.
        assertTrue(p.get("plandetail").toString().contains("邀请三位主任"));
    }

    @Test
    public void choosesANonCommonSubMatterOfACommonMatter() {
        VisitPlanFragment f = plans(LAT, LON);
        click(f.getActivity(), R.id.iv_menu_other);
        AddOtherPlanActivity a = next(f.getActivity(), AddOtherPlanActivity.class);
        type(a, R.id.et_planPlace, "合规宣讲");
        chooseMatter(a, R.id.et_planOption, "产品知识培训", "合规培训"); // a common one, and one only in the full list under the common 培训
        click(a, R.id.tv_submit);
        finishTo(a, f.getActivity());
        // No person was chosen, so the doctor id before the colon is empty, and both matter codes
        // follow in the order they were tapped.
        assertEquals(":O121,O122", codes(plan("13")));
    }

    @Test
    public void asksOnBackWhenTheDateWasChanged() {
        VisitPlanFragment f = plans(LAT, LON);
        click(f.getActivity(), R.id.iv_menu_other);
        AddOtherPlanActivity a = next(f.getActivity(), AddOtherPlanActivity.class);
        // Changing the date is enough for back to prompt rather than finish.
        pickDate(a, R.id.tv_planDate, 2);
        a.onBackPressed();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals("是否保存修改？", shadowOf(d).getMessage().toString());
        assertFalse(a.isFinishing());
        // The negative button closes the prompt and the screen then finishes.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(a::isFinishing);
    }

    @Test
    public void editsTodaysOtherPlanAndViewsAPastOne() {
        VisitPlanFragment f = plans(LAT, LON);
        waitFor(() -> shows(f, "公司会议室"));
        // Today's other plan opens for editing through its row's edit icon, with its stored fields
        // filled in.
        tapInRow(f, "公司会议室", R.id.item_iv_edit);
        AddOtherPlanActivity a = next(f.getActivity(), AddOtherPlanActivity.class);
        waitFor(() -> text(a, R.id.et_detail).equals("季度总结"));
        assertEquals("王医生|1", text(a, R.id.et_planPerson) + "|" + text(a, R.id.et_planOption));
        // The place cannot be changed while editing.
        assertFalse(a.findViewById(R.id.et_planPlace).isEnabled());
        type(a, R.id.et_detail, "季度总结与计划");
        click(a, R.id.tv_submit);
        // A successful edit shows its toast and finishes the screen by itself. The test then
        // checks the server, not the page.
        waitFor(() -> toast("修改成功") && a.isFinishing());
        assertTrue(plan("3").get("plandetail").toString().contains("季度总结与计划"));
        // Two days back is a past day, whose plans open read-only.
        day(f, -2);
        waitFor(() -> shows(f, "外部培训"));
        tap(f, "外部培训");
        OtherPlanDetailActivity d = next(f.getActivity(), OtherPlanDetailActivity.class);
        waitFor(() -> text(d, R.id.tv_planPrincipal).equals("刘医生"));
        assertEquals("产品培训|1", text(d, R.id.tv_planDetail) + "|" + text(d, R.id.tv_planMatter));
        // On a past plan the matter field still opens the picker, but the picker hides its submit
        // button, so the choice cannot be sent back.
        click(d, R.id.tv_planMatter);
        ChooseOptionActivity c = next(d, ChooseOptionActivity.class);
        waitFor(() -> shows(c, "培训"));
        assertEquals(View.GONE, c.findViewById(R.id.tv_submit).getVisibility());
        server.list("plans").remove(plan("7")); // gone meanwhile: only the server's refusal shows
        // The page still lists the removed plan, so tapping it opens the detail screen, which then
        // shows the server's refusal.
        tap(f, "外部培训");
        next(f.getActivity(), OtherPlanDetailActivity.class);
        waitFor(() -> toast("计划不存在"));
    }

    @Test
    public void addsAPharmacyPlanOnAnEmptyDayAndEditsIt() {
        VisitPlanFragment f = plans(LAT, LON);
        // Tomorrow has no plans, so the empty panel shows with its add-pharmacy entry.
        day(f, 1);
        waitFor(() -> f.getView().findViewById(R.id.visit_layout_empty).getVisibility() == View.VISIBLE);
        tap(f, "添加药店计划");
        AddPharmacyVisitPlanActivity a = next(f.getActivity(), AddPharmacyVisitPlanActivity.class);
        click(a, R.id.tv_submit);
        // Validation runs time, then place, then matter, each stopping the submit with its own
        // toast.
        assertTrue(toast("请先选择拜访时间"));
        pickDate(a, R.id.tv_planDate, 0);
        click(a, R.id.tv_submit);
        assertTrue(toast("请先选择拜访地点"));
        click(a, R.id.tv_planPlace);
        SelectPharmacyActivity s = next(a, SelectPharmacyActivity.class);
        waitFor(() -> shows(s, STORE));
        tap(s, STORE);
        // Choosing a store fills the address field from that store.
        assertEquals("上海市虹口区四川北路1号", text(a, R.id.tv_planAddress));
        click(a, R.id.tv_submit);
        assertTrue(toast("请选择计划事项"));
        chooseMatter(a, R.id.tv_planMatter, "陈列检查");
        click(a, R.id.tv_submit);
        // Today already holds a plan at this store, so the server refuses. Moving the date to
        // tomorrow removes the clash.
        waitFor(() -> toast("当日已有该地点的计划")); // plan 4
        pickDate(a, R.id.tv_planDate, 1);
        click(a, R.id.tv_submit);
        finishTo(a, f.getActivity());
        waitFor(() -> shows(f, STORE));
        JsonObject p = plan("13");
        // Type 5, store id 1, tomorrow, and an empty doctor id with matter P11.
        assertEquals("5|1|" + day(1) + "|:P11", p.get("type").getAsString() + "|" + p.get("place_id").getAsString()
                + "|" + p.get("date").getAsString() + "|" + codes(p));
        tap(f, STORE); // tomorrow's plan: its row opens it for editing
        AddPharmacyVisitPlanActivity edit = next(f.getActivity(), AddPharmacyVisitPlanActivity.class);
        // The edit screen loads the stored plan, whose one matter shows as the count "1".
        waitFor(() -> text(edit, R.id.tv_planMatter).equals("1"));
        chooseMatter(edit, R.id.tv_planMatter, "库存盘点");
        click(edit, R.id.tv_submit);
        waitFor(() -> toast("修改成功") && edit.isFinishing());
        // Both matters are now stored, the first one chosen ahead of the one just added.
        assertEquals(":P11,P12", codes(plan("13")));
    }

    @Test
    public void executesAPharmacyPlan() {
        VisitPlanFragment f = plans(LAT, LON);
        day(f, 1); // a plan added for today turns the page back to today, the day reloaded after executing
        // Tomorrow's list does not show the store, which confirms the page moved off today.
        waitFor(() -> !shows(f, STORE));
        click(f.getActivity(), R.id.iv_menu_other);
        AddOtherPlanActivity a = next(f.getActivity(), AddOtherPlanActivity.class);
        type(a, R.id.et_planPlace, "客户答谢会");
        chooseMatter(a, R.id.et_planOption, "内部会议");
        click(a, R.id.tv_submit);
        finishTo(a, f.getActivity());
        ExecutePharmacyPlanActivity e = execute(f, STORE, R.id.item_iv_execute);
        // Before any answer, both of the plan's matters count as not executed.
        assertEquals("未执行2", text(e, R.id.tv_undone));
        click(e, R.id.btn_signin);
        // After a successful sign-in, the button switches to its sign-out label.
        waitFor(() -> text(e, R.id.btn_signin).equals("签到结束"));
        click(e, R.id.layout_matter);
        PharmacyMatterDetailsActivity d = next(e, PharmacyMatterDetailsActivity.class);
        waitFor(() -> shows(d, "陈列检查"));
        // tv_finish, then an option, then submit saves one answer. The matter screen stays open
        // afterwards.
        click(d, R.id.tv_finish);
        tap(d, "达标");
        click(d, R.id.tv_submit);
        assertTrue(toast("保存成功"));
        click(d, R.id.iv_back);
        finishTo(d, e);
        // The back icon's result updates the counts to one done and one left.
        assertEquals("已执行1|未执行1", text(e, R.id.tv_done) + "|" + text(e, R.id.tv_undone));
        click(e, R.id.layout_matter);
        PharmacyMatterDetailsActivity closed = next(e, PharmacyMatterDetailsActivity.class);
        closed.onBackPressed(); // the system's back: no result data
        // The result is still handed over, so the execute screen processes it before the sign-out
        // below.
        finishTo(closed, e);
        click(e, R.id.btn_signin);
        // Signing out returns the button to its sign-in label, which leaves the plan ready to
        // submit.
        waitFor(() -> text(e, R.id.btn_signin).equals("签到开始"));
        click(e, R.id.tv_submit);
        waitFor(() -> toast("提交成功") && e.isFinishing());
        finishTo(e, f.getActivity());
        waitFor(() -> shows(f, "已执行 1"));
        // The store's plan is id 4. Its first matter is now marked as implemented, and its answers
        // contain the chosen option's id.
        JsonObject m = firstMatter("4");
        assertEquals("1", m.get("implement_flg").getAsString());
        assertTrue(m.get("planquestion").toString().contains("501-1"));
    }

    @Test
    public void signsOutAtAnUnlocatedStoreAndReviewsAPastPlan() {
        VisitPlanFragment f = plans(LAT, LON);
        // This store has no stored position, so each sign action first goes through locating it.
        ExecutePharmacyPlanActivity e = execute(f, "益丰大药房(西湖店)", R.id.item_iv_execute);
        for (int i = 0; i < 2; i++) { // sign in, then sign out when opened again: both locate the store first
            // The second pass opens a fresh instance with the same intent, so the sign-out starts
            // from a reloaded screen.
            ExecutePharmacyPlanActivity x = i == 0 ? e : open(ExecutePharmacyPlanActivity.class, e.getIntent());
            waitFor(() -> text(x, R.id.tv_planPlance).length() > 0);
            locateAndSign(x);
            // x == e tells the passes apart: the first expects the signed-in label, the second the
            // signed-out one.
            waitFor(() -> text(x, R.id.btn_signin).equals(x == e ? "签到结束" : "签到开始"));
        }
        day(f, -2);
        waitFor(() -> shows(f, "外部培训"));
        // Icon 0 taps the row itself, which for a past plan opens the execute screen read-only.
        ExecutePharmacyPlanActivity past = execute(f, STORE, 0);
        // A past plan hides the signature area, so it cannot be signed again.
        assertEquals(View.GONE, past.findViewById(R.id.layout_signature).getVisibility());
        assertEquals("已执行1", text(past, R.id.tv_done));
        click(past, R.id.layout_matter);
        PharmacyMatterDetailsActivity d = next(past, PharmacyMatterDetailsActivity.class);
        waitFor(() -> shows(d, "陈列检查"));
        assertEquals(View.GONE, d.findViewById(R.id.tv_submit).getVisibility());
        // The stored answer shows as the selected option, and no submit is offered.
        assertTrue(find(d, "未达标").isSelected());
    }
}
