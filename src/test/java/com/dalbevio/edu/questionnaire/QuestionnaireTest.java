/*
 * Robolectric UI tests for the questionnaire screens. They cover the tabbed list, the per-group
 * feedback list with delete and detail, filling and submitting a feedback with images, a chosen
 * customer and a signature, and the error toasts. page() logs in and stores the MainActivity and
 * the tab adapter in fields, and openQuestionnaire reuses them so one test can open both tabs
 * under a single login. Rows in a RecyclerView exist only after layout, so lay() forces a
 * fixed-size layout, and texts() and find() call it as they walk the view tree. Results are
 * checked against the toasts, the views and the records held by the test server.
 */
package com.dalbevio.edu.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalbevio.edu.AppTestBase;
import com.dalbevio.edu.R;
import com.dalbevio.edu.report.ReportTabAdapter;
import com.dalbevio.edu.ui.MainActivity;
import com.dalbevio.edu.ui.task.SingInActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

public class QuestionnaireTest extends AppTestBase {
    /**
     * Set by page(). Every later next() call in the test starts from this activity.
     */
    private MainActivity m;
    /**
     * Null until page() runs; openQuestionnaire uses that to log in and open the page only once
     * per test.
     */
    private ReportTabAdapter tabs;

    /** Logs in, opens the questionnaire page from the drawer and waits for its tabs. */
    private TabLayout page() {
        m = login("zhangsan", "123456");
        click(m, R.id.main_tv_questionnaireSurvey);
        // A one-element array, because the lambda can only capture an effectively final variable
        // but still has to hand back the fragment it finds.
        Fragment[] f = new Fragment[1];
        waitFor(() -> {
            for (Fragment x : m.getSupportFragmentManager().getFragments()) if (x instanceof QuestionNaireFragment) f[0] = x;
            // The wait ends only once the fragment exists and its tab bar holds at least one tab,
            // so the questionnaire types have arrived.
            return f[0] != null && ((TabLayout) f[0].getView().findViewById(R.id.tab_top)).getTabCount() > 0;
        });
        // The cast to ReportTabAdapter exposes tabFrames, the fragment shown for each tab, which
        // openQuestionnaire and the first test read.
        tabs = (ReportTabAdapter) ((ViewPager) f[0].getView().findViewById(R.id.vp_content)).getAdapter();
        return f[0].getView().findViewById(R.id.tab_top);
    }

    /** Taps the first questionnaire of tab `tab` and opens the screen it starts. */
    private <T extends Activity> T openQuestionnaire(int tab, Class<T> type) {
        if (tabs == null) page();
        // A tab's fragment view is created lazily, so this waits until it is non-null before
        // searching inside it.
        waitFor(() -> tabs.tabFrames.get(tab).getView() != null);
        // The list is laid out first, because otherwise getChildAt(0) has no row to return.
        lay(tabs.tabFrames.get(tab).getView().findViewById(R.id.rv_show)).getChildAt(0).performClick();
        return next(m, type);
    }

    /**
     * Measures and lays out the list at an exact 720x1280 so it binds the rows that fit. Rows
     * below that height are never created. The same list is returned for chaining.
     */
    private static RecyclerView lay(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv;
    }

    /**
     * Walks the tree depth-first and joins each TextView's text, each followed by "|". A title row
     * and a subtitle row therefore give "A|B|", and views with no text add nothing. EditText is a
     * TextView, so typed answers are included too.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        if (v instanceof RecyclerView) lay((RecyclerView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    /** The view `id` in the list row that shows `text`, or the view showing `text` itself when id is 0. */
    private static View find(View v, String text, int id) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof RecyclerView) lay((RecyclerView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i), hit = find(c, text, id);
            if (hit != null) return id != 0 && v instanceof RecyclerView ? c.findViewById(id) : hit;
        }
        return null;
    }

    private static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * The customer row must be visible before the tap. Afterwards the chooser must be finishing
     * and the chosen name must be copied into tv_doc_name.
     */
    private static void pickCustomer(QuesFeedBackActivity a, String name) {
        assertTrue(a.findViewById(R.id.ll_checkdoc).isShown());
        click(a, R.id.ll_checkdoc);
        SelectDocActivity sel = next(a, SelectDocActivity.class);
        // Waits until the chooser's list has data; tapping earlier would find no row.
        waitFor(() -> ((RecyclerView) sel.findViewById(R.id.rv_show)).getAdapter().getItemCount() > 0);
        find(sel.findViewById(R.id.rv_show), name, R.id.ll_people_show).performClick();
        assertTrue(sel.isFinishing());
        assertEquals(name, ((TextView) a.findViewById(R.id.tv_doc_name)).getText().toString());
    }

    /** Signs on the pad and confirms; gives the customer name the screen showed. */
    private static String sign(SingInActivity sign) {
        View pad = ((FrameLayout) sign.findViewById(R.id.fl_sign)).getChildAt(0);
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState. This pair
        // draws one stroke from (10,10) to (60,40) 5 ms later, so the pad is not blank when
        // confirm is pressed.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 60, 40, 0));
        click(sign, R.id.tv_top_right);
        // The name is read after the confirm tap, from the signing screen's own tv_doc_name.
        return ((TextView) sign.findViewById(R.id.tv_doc_name)).getText().toString();
    }

    @Test
    public void listsOpenQuestionnairesAsTabsByTypeAndOpensOne() {
        TabLayout tabTop = page();
        // The tabs are built from the questionnaire types in the server data, in this order.
        assertEquals(2, tabTop.getTabCount());
        assertEquals("医生调研", tabTop.getTabAt(0).getText());
        assertEquals("内部调研", tabTop.getTabAt(1).getText());
        waitFor(() -> tabs.tabFrames.get(0).getView() != null);
        // Each list row adds its title followed by "|", so a single title here means exactly one
        // questionnaire is listed in the first tab.
        assertEquals("门诊用药情况调研|", texts(tabs.tabFrames.get(0).getView()));  // the closed one is not listed
        QuesDetailDocActivity doc = openQuestionnaire(0, QuesDetailDocActivity.class);
        assertTrue(shown(doc).contains("门诊用药情况调研|了解医生门诊降压药的使用情况"));
        QuesDetailOtherActivity other = openQuestionnaire(1, QuesDetailOtherActivity.class);
        // The group and user header fills in separately from the title, so this waits for it
        // before checking the rest.
        waitFor(() -> shown(other).contains("华东一区|张三|"));
        assertTrue(shown(other).contains("学术会议反馈|会后请参会客户签名确认。|"));
    }

    @Test
    public void feedbacksByGroupDeleteOneAndViewOne() {
        QuesDetailDocActivity d = openQuestionnaire(0, QuesDetailDocActivity.class);
        // The feedback list loads after the screen opens, so this waits for a known name before
        // asserting on the rows.
        waitFor(() -> shown(d).contains("王医生"));
        assertEquals("华东一区", ((TextView) d.findViewById(R.id.tv_group)).getText().toString());
        assertTrue(shown(d).contains("陈医生"));
        assertTrue(!shown(d).contains("赵医生"));  // a feedback of another group
        find(d.findViewById(R.id.rv_show), "陈医生", R.id.ima_delete).performClick();
        // Deleting asks for confirmation, and only the positive button sends the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !shown(d).contains("陈医生"));
        // The server record of the deleted feedback, id 2, must be gone, not just the row.
        assertNull(server.find("feedbacks", "id", "2"));

        find(d.findViewById(R.id.rv_show), "王医生", R.id.ll_people_show).performClick();
        FeedBackDetailActivity fb = next(d, FeedBackDetailActivity.class);
        LinearLayout show = fb.findViewById(R.id.ll_show);
        // Waits for ll_show to hold its three entries before reading the detail.
        waitFor(() -> show.getChildCount() == 3);
        String s = shown(fb);
        assertTrue(s, s.contains("门诊用药情况调研|王医生|心内科|上海市第一人民医院|"));
        assertTrue(s, s.contains("每周门诊量（人次）|120|") && s.contains("您在门诊最常用的降压药是？|ARB类|"));
        // A signature image view is present because this feedback was signed.
        assertNotNull(show.findViewById(R.id.ima_signatured));
    }

    @Test
    public void fillsAndSubmitsWithImageCustomerAndSignature() throws Exception {
        QuesDetailDocActivity d = openQuestionnaire(0, QuesDetailDocActivity.class);
        click(d, R.id.tv_top_right);
        QuesFeedBackActivity a = next(d, QuesFeedBackActivity.class);
        LinearLayout show = a.findViewById(R.id.ll_show);
        // Four children in ll_show means all four questions are rendered; the steps below use them
        // by index.
        waitFor(() -> show.getChildCount() == 4);
        ViewGroup first = show.getChildAt(0).findViewById(R.id.rg_type1);
        // Passing 0 as the id returns the option's own TextView, which is then tapped.
        find(first, "其他（请注明）", 0).performClick();
        // The last child of the option group holds the input of the "other" option. Choosing that
        // option must enable this box.
        EditText other = first.getChildAt(first.getChildCount() - 1).findViewById(R.id.edi_input);  // its own box, not ACEI's
        assertTrue(other.isEnabled());
        find(show.getChildAt(1), "安全性", 0).performClick();
        ((EditText) show.getChildAt(2).findViewById(R.id.edi_type3)).setText("120");
        lay(show.getChildAt(3).findViewById(R.id.rv_doctors)).getChildAt(0).findViewById(R.id.ima_add).performClick();
        // The image picker is started for a result, so the intent is taken from the result-start
        // queue.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        File image = new File(a.getCacheDir(), "rx.png");
        Files.write(image.toPath(), new byte[]{1, 2, 3, 4});
        // Ten picked items are returned under request code 1004, one more than the grid takes.
        shadowOf(a).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items",
                new ArrayList<>(Collections.nCopies(10, new ImageItem(image.getPath())))));
        // Only nine uploads reach the server. The wait also holds until the progress dialog
        // closes, so the upload step has finished.
        waitFor(() -> server.list("uploads").size() == 9 && !ShadowDialog.getLatestDialog().isShowing());
        // Nine images and no add tile: once the grid is full, the add tile is dropped rather than
        // kept as a tenth item.
        assertEquals(9, ((RecyclerView) show.getChildAt(3).findViewById(R.id.rv_doctors)).getAdapter().getItemCount());  // no add tile
        pickCustomer(a, "王医生");

        click(a, R.id.tv_top_right);
        // Submitting is refused while the chosen "other" option has empty text, because it counts
        // as a required answer left blank.
        assertEquals("必填项必须填", ShadowToast.getTextOfLatestToast());
        other.setText("利尿剂");
        click(a, R.id.tv_top_right);
        assertEquals("王医生", sign(next(a, SingInActivity.class)));
        waitFor(a::isFinishing);
        assertEquals("填写成功", ShadowToast.getTextOfLatestToast());
        JsonObject f = server.find("feedbacks", "id", "5");
        // The new feedback id 5 carries doctor 1, group 11, and a signature URL taken from the
        // tenth upload (index 9), which comes after the nine images.
        assertEquals("1|11|" + server.list("uploads").get(9).getAsJsonObject().get("url").getAsString(),
                f.get("doctor_id").getAsString() + "|" + f.get("usergroup_id").getAsString() + "|" + f.get("signatured_url").getAsString());
        String answers = f.get("question").toString();
        // The answers JSON ends in a bracket, not ".png", so split leaves no trailing piece. Ten
        // parts therefore means exactly nine image URLs were saved.
        assertTrue(answers, answers.contains("{\"option_id\":\"1003\",\"answer\":\"利尿剂\"}") && answers.contains("\"option_id\":\"1005\"")
                && answers.contains("\"answer\":\"120\"") && answers.split("\\.png").length == 10);
    }

    @Test
    public void signedQuestionnaireNeedsCustomerAndRequiredAnswersAndFailuresShow() {
        QuesDetailOtherActivity o = openQuestionnaire(1, QuesDetailOtherActivity.class);
        click(o, R.id.tv_top_right);
        QuesFeedBackActivity a = next(o, QuesFeedBackActivity.class);
        // This questionnaire renders two questions.
        waitFor(() -> ((LinearLayout) a.findViewById(R.id.ll_show)).getChildCount() == 2);
        click(a, R.id.tv_top_right);
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
        // The required-answer check runs only after a customer is set, so "必填项必须填" appears on the
        // next tap.
        pickCustomer(a, "陈医生");  // the customer row shows in the other-users flow too when a signature is due
        click(a, R.id.tv_top_right);
        assertEquals("必填项必须填", ShadowToast.getTextOfLatestToast());
        find(a.findViewById(R.id.ll_show), "满意", 0).performClick();
        // The questionnaire is removed from the server list, so the final submit gets a failed
        // answer.
        server.list("questionnaires").remove(server.find("questionnaires", "id", "2"));  // closed meanwhile
        click(a, R.id.tv_top_right);
        sign(next(a, SingInActivity.class));
        // After the failure the confirm button must be enabled again so the user can retry.
        waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()) && a.findViewById(R.id.tv_top_right).isEnabled());

        // A feedback screen opened with an unknown id must show the request-failure toast rather
        // than crash.
        open(QuesFeedBackActivity.class, new Intent().putExtra("id", "99").putExtra("type", 1));
        waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        open(FeedBackDetailActivity.class, new Intent().putExtra("id", "99").putExtra("quesid", "1"));
        waitFor(() -> "反馈不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
