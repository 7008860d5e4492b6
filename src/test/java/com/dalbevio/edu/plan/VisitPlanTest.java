/*
 * Robolectric tests of hospital visit plans, from the plan page's list to their execution. They
 * cover listing a day's plans and deleting a later one, adding and editing plans with place,
 * doctors and matters, executing a plan, handling unlocated and far places at sign-in, and
 * reviewing a past plan read-only. Every test starts from plans, near the first hospital except
 * the locating test, which starts at 0, 0 and moves the device later. Screens are driven by
 * visible text through PlanTestBase, and results reach a parent only through finishTo. Checks read
 * the test server's stored plans: an added plan is expected as id 13, and codes renders each
 * doctor with its matter codes.
 */
package com.dalbevio.edu.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbevio.edu.R;
import com.dalbevio.edu.manage.SelectAllDocActivity;
import com.dalbevio.edu.manage.SelectHosActivity;
import com.dalbevio.edu.ui.MainActivity;
import com.dalbevio.edu.ui.SearchActivity;
import com.dalbevio.edu.ui.fragment.VisitPlanFragment;
import com.dalbevio.edu.ui.visitplan.AddVisitPlanActivity;
import com.dalbevio.edu.ui.visitplan.ChooseOptionActivity;
import com.dalbevio.edu.ui.visitplan.ExecutePlanActivity;
import com.dalbevio.edu.ui.visitplan.GroundLocationActivity;
import com.dalbevio.edu.ui.visitplan.MatterDetailsActivity;
import com.dalbevio.edu.ui.visitplan.SigntureConfirmActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Hospital visit plans, from the plan page's list to their execution. */
public class VisitPlanTest extends PlanTestBase {
    /**
     * Passed to plans and later compared with the stored sign-in latitude, so an in-range sign-in
     * records exactly this value.
     */
    private static final double LAT = 31.2481, LON = 121.4841; // by hospital 1

    /**
     * Opens a row's execute screen through its execute icon and waits until the place field
     * matches, meaning the plan has loaded.
     */
    private ExecutePlanActivity execute(VisitPlanFragment f, String place) {
        waitFor(() -> shows(f, place));
        tapInRow(f, place, R.id.item_iv_execute);
        ExecutePlanActivity e = next(f.getActivity(), ExecutePlanActivity.class);
        waitFor(() -> text(e, R.id.tv_planPlance).equals(place));
        return e;
    }

    @Test
    public void listsTheDaysPlansAndDeletesALaterOne() {
        VisitPlanFragment f = plans(LAT, LON);
        waitFor(() -> shows(f, "杭州市中医院") && shows(f, "客户数 2"));
        // Ten days ahead lists a different set of plans, which the wait below confirms.
        day(f, 10);
        waitFor(() -> !shows(f, "杭州市中医院") && shows(f, "上海市第一人民医院"));
        JsonObject p = plan("9");
        server.list("plans").remove(p); // gone meanwhile: the server refuses and the row stays
        // On a later day's row, the execute icon asks to delete after a confirmation dialog
        // instead of executing.
        tapInRow(f, "上海市第一人民医院", R.id.item_iv_execute);
        dialogOk();
        waitFor(() -> toast("计划不存在"));
        assertTrue(shows(f, "上海市第一人民医院"));
        // Putting the same object back lets the second delete go through.
        server.list("plans").add(p);
        tapInRow(f, "上海市第一人民医院", R.id.item_iv_execute);
        dialogOk();
        waitFor(() -> toast("删除成功"));
        // The plan is gone both from the server and from the list.
        assertNull(plan("9"));
        assertFalse(shows(f, "上海市第一人民医院"));
    }

    @Test
    public void addsAPlanWithItsPlaceDoctorsAndMatters() {
        VisitPlanFragment f = plans(LAT, LON);
        MainActivity m = (MainActivity) f.getActivity();
        click(m, R.id.iv_menu_visit);
        AddVisitPlanActivity a = next(m, AddVisitPlanActivity.class);
        waitFor(() -> shows(a, "陈医生"));
        assertFalse(shows(a, "赵医生")); // not my customer
        click(a, R.id.tv_submit);
        assertTrue(toast("请先选择拜访时间"));
        // A past date is rejected as soon as it is picked, with its own toast. A date three days
        // ahead then passes.
        pickDate(a, R.id.tv_planDate, -1);
        assertTrue(toast("不可添加今日之前的计划"));
        pickDate(a, R.id.tv_planDate, 3);
        click(a, R.id.tv_submit);
        assertTrue(toast("请先选择拜访地点"));
        click(a, R.id.tv_planPlace);
        SelectHosActivity h = next(a, SelectHosActivity.class);
        waitFor(() -> shows(h, "上海市第一人民医院"));
        tap(h, "上海市第一人民医院");
        // Choosing a hospital fills the address field from it.
        assertEquals("上海市虹口区海宁路100号", text(a, R.id.tv_planAddress));
        click(a, R.id.tv_submit);
        assertTrue(toast("请先客户以及事宜"));
        // Tapping a doctor in the customer list opens the matter picker for that doctor.
        tap(a, "王医生");
        ChooseOptionActivity c = next(a, ChooseOptionActivity.class);
        waitFor(() -> shows(c, "产品介绍"));
        // Submitting with nothing chosen keeps the picker open with a toast.
        click(c, R.id.tv_submit);
        assertTrue(toast("请先选择事项"));
        tap(c, "产品介绍");
        click(c, R.id.tv_submit);
        finishTo(c, a);
        // Search adds another doctor, and choose then picks that doctor's matter.
        click(a, R.id.tv_search);
        SearchActivity s = next(a, SearchActivity.class);
        tap(s, "刘医生");
        finishTo(s, a);
        choose(a, "学术会议邀请");
        click(a, R.id.tv_submit);
        finishTo(a, m);
        waitFor(() -> shows(f, "客户数 2") && !shows(f, "杭州市中医院")); // the page shows the plan's day
        JsonObject p = plan("13");
        assertEquals(day(3), p.get("date").getAsString());
        assertEquals("1", p.get("place_id").getAsString());
        // Doctor 1 has H11 from the first pick, and doctor 2 has H12 from the search. codes joins
        // the detail entries with spaces.
        assertEquals("1:H11 2:H12", codes(p));
    }

    @Test
    public void editsAPlanAddingADoctorFromAllCustomers() {
        VisitPlanFragment f = plans(LAT, LON);
        waitFor(() -> shows(f, "上海市第一人民医院"));
        // The edit icon opens a plan that already has two doctors, shown as two chips.
        tapInRow(f, "上海市第一人民医院", R.id.item_iv_edit);
        AddVisitPlanActivity a = next(f.getActivity(), AddVisitPlanActivity.class);
        RecyclerView chips = a.findViewById(R.id.rv_selectedDoctors);
        waitFor(() -> chips.getAdapter().getItemCount() == 2 && text(a, R.id.tv_planPlace).equals("上海市第一人民医院"));
        // The place is locked while editing.
        assertFalse(a.findViewById(R.id.tv_planPlace).isEnabled());
        ((TabLayout) a.findViewById(R.id.tab_top)).getTabAt(1).select();
        // The second tab's search opens the all-customers list, which includes doctors outside the
        // user's own list.
        click(a, R.id.tv_search);
        SelectAllDocActivity s = next(a, SelectAllDocActivity.class);
        waitFor(() -> shows(s, "陈医生"));
        tap(s, "陈医生");
        choose(a, "产品介绍");
        // The added doctor appears as a third chip before anything is submitted.
        assertEquals(3, chips.getAdapter().getItemCount());
        click(a, R.id.tv_submit);
        waitFor(() -> toast("修改成功") && a.isFinishing());
        assertEquals("1:H11 2:H12 3:H11", codes(plan("1")));
        // The existing detail keeps its stored id 1-1 after the edit is saved, and is not
        // recreated.
        assertEquals("1-1", plan("1").getAsJsonArray("plandetail").get(0).getAsJsonObject().get("id").getAsString()); // kept
    }

    @Test
    public void executesAPlanInRange() {
        VisitPlanFragment f = plans(LAT, LON);
        MainActivity main = (MainActivity) f.getActivity();
        day(f, 10);
        waitFor(() -> !shows(f, "杭州市中医院"));
        click(main, R.id.main_tv_daily_report); // another menu: the plan page goes back to today when it next resumes
        for (ActivityController<?> c : opened) if (c.get() == main) c.pause().resume(); // back in front after another screen
        click(main, R.id.main_tv_visitPlan);
        // After the resume, the page lists today's plans again.
        waitFor(() -> shows(f, "杭州市中医院"));
        ExecutePlanActivity e = execute(f, "上海市第一人民医院");
        // The execute screen loads the plan's doctor and department before sign-in.
        waitFor(() -> shows(e, "王医生") && shows(e, "神经内科"));
        click(e, R.id.btn_signin);
        waitFor(() -> text(e, R.id.btn_signin).equals("签到结束"));
        // The stored sign-in latitude is the device position in string form, here 31.2481.
        assertEquals(String.valueOf(LAT), plan("1").getAsJsonObject("signin").get("begin_latitude").getAsString());
        click(e, R.id.tv_submit);
        // Submitting before any matter is answered is refused.
        waitFor(() -> toast("请先填写拜访事项"));
        tap(e, "王医生");
        MatterDetailsActivity d = next(e, MatterDetailsActivity.class);
        waitFor(() -> shows(d, "产品介绍") && shows(d, "1.医生对产品的态度(单选题)"));
        click(d, R.id.tv_finish);
        tap(d, "支持");
        click(d, R.id.tv_submit);
        waitFor(() -> toast("保存成功"));
        // Back is sent as a key-up event on the matter screen itself, and finishTo then delivers
        // its result.
        d.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        finishTo(d, e);
        tap(e, "王医生"); // a saved matter's answer can still be changed
        MatterDetailsActivity saved = next(e, MatterDetailsActivity.class);
        waitFor(() -> shows(saved, "中立"));
        tap(saved, "中立");
        click(saved, R.id.tv_submit);
        waitFor(() -> toast("保存成功"));
        saved.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        finishTo(saved, e);
        click(e, R.id.btn_signin);
        waitFor(() -> text(e, R.id.btn_signin).equals("签到开始"));
        click(e, R.id.btn_signin); // signed in and out already: the server refuses
        waitFor(() -> toast("该计划已签到"));
        click(e, R.id.tv_submit);
        waitFor(() -> toast("提交成功") && e.isFinishing());
        finishTo(e, main);
        waitFor(() -> shows(f, "已执行 1")); // the reload shows today's plans, not the other day's
        JsonObject m = firstMatter("1");
        assertEquals("1", m.get("implement_flg").getAsString());
        // The stored answer holds the option id of the latest save, not the first.
        assertTrue(m.get("planquestion").toString().contains("101-2"));
    }

    @Test
    public void locatesAnUnlocatedPlaceAndConfirmsAFarOne() {
        // Position 0, 0 until locate is called, so the ground-location screen starts without a
        // usable fix.
        VisitPlanFragment f = plans(0, 0);
        ExecutePlanActivity e = execute(f, "杭州市中医院");
        click(e, R.id.btn_signin);
        dialogOk();
        GroundLocationActivity g = next(e, GroundLocationActivity.class);
        click(g, R.id.tv_top_right);
        // Confirming before a fix arrives only shows a please-wait toast, and the screen stays
        // open.
        assertTrue(toast("正在定位,请稍后"));
        // With a fix in place, confirming finishes the screen, and its result carries on into
        // sign-in.
        locate(30.2500, 120.1700);
        click(g, R.id.tv_top_right);
        finishTo(g, e);
        waitFor(() -> text(e, R.id.btn_signin).equals("签到结束"));
        // opened again, the place is still unlocated: locating it goes on to sign out
        ExecutePlanActivity again = open(ExecutePlanActivity.class, e.getIntent());
        // The reopened screen reads the signed-in state from the server.
        waitFor(() -> text(again, R.id.btn_signin).equals("签到结束"));
        locateAndSign(again);
        waitFor(() -> text(again, R.id.btn_signin).equals("签到开始"));
        // A non-empty end time shows the sign-out was stored.
        assertFalse(plan("2").getAsJsonObject("signin").get("end_datetime").getAsString().isEmpty());

        // The device now sits at the position set by locate, far from the first hospital, so
        // signing in there needs confirmation.
        ExecutePlanActivity far = execute(f, "上海市第一人民医院");
        click(far, R.id.btn_signin);
        SigntureConfirmActivity c = next(far, SigntureConfirmActivity.class);
        // The distance text ends with the out-of-range label.
        assertTrue(text(c, R.id.tv_distance).endsWith("超出范围"));
        click(c, R.id.tv_top_right);
        // A far sign-in needs a typed current address before it is accepted.
        assertTrue(toast("请填写当前地址"));
        type(c, R.id.edi_address, "杭州市文三路");
        click(c, R.id.tv_top_right);
        finishTo(c, far);
        waitFor(() -> text(far, R.id.btn_signin).equals("签到结束"));
        // The typed address replaces the address shown for the place.
        assertEquals("杭州市文三路", text(far, R.id.tv_planAddress));
        // The stored flag 1 marks the sign-in as made out of range.
        assertEquals("1", plan("1").getAsJsonObject("signin").get("begin_out_flg").getAsString());
        click(far, R.id.btn_signin); // signing out far away names the place too
        assertEquals("上海市第一人民医院", text(next(far, SigntureConfirmActivity.class), R.id.tv_place));
    }

    @Test
    public void reviewsAPastPlanReadOnly() {
        VisitPlanFragment f = plans(LAT, LON);
        day(f, -2);
        waitFor(() -> shows(f, "外部培训"));
        // Tapping the row itself, not an icon, opens a past plan read-only.
        tap(f, "上海市第一人民医院");
        ExecutePlanActivity e = next(f.getActivity(), ExecutePlanActivity.class);
        waitFor(() -> shows(e, "王医生"));
        assertEquals("1:0:0", text(e, R.id.tv_signinLength));
        // A past plan hides the signature area.
        assertEquals(View.GONE, e.findViewById(R.id.layout_signature).getVisibility());
        tap(e, "王医生");
        MatterDetailsActivity d = next(e, MatterDetailsActivity.class);
        waitFor(() -> shows(d, "学术会议邀请"));
        assertEquals(View.GONE, d.findViewById(R.id.tv_submit).getVisibility());
        // Only the stored answer shows as selected at first.
        assertTrue(find(d, "城市会").isSelected());
        assertFalse(find(d, "科室会").isSelected());
        assertTrue(shows(d, "下月城市会") && shows(d, "已邀请"));
        // The answer is added directly to the stored plan object, so a freshly opened screen reads
        // it on its next request.
        firstMatter("6").getAsJsonArray("planquestion").get(0).getAsJsonObject().getAsJsonArray("plananswer")
                .add(JsonParser.parseString("{\"matter_option_id\":\"102-1\"}")); // two answers: both show chosen
        // A new instance with the same intent loads the plan again, now with two answers.
        ExecutePlanActivity again = open(ExecutePlanActivity.class, e.getIntent());
        waitFor(() -> shows(again, "王医生"));
        tap(again, "王医生");
        MatterDetailsActivity two = next(again, MatterDetailsActivity.class);
        waitFor(() -> shows(two, "学术会议邀请"));
        assertTrue(find(two, "科室会").isSelected() && find(two, "城市会").isSelected());
    }
}
