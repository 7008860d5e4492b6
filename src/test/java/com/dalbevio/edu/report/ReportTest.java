/*
 * Robolectric tests for the reports page and its report screens. They cover tabs built from the
 * report types, each tab's list, the detail screen that marks a report read, deletion by its
 * author, marking a whole tab read, adding a report with a type, doctor and image, and the
 * client-side and server-side checks on adding. openTab logs in, stores the MainActivity and the
 * ReportNewFragment in fields, waits for the first load, then selects a tab and waits for its
 * report ids. The lists are compared as comma-joined ids, and rows are reached through a forced
 * layout. The tests check both the screens and the server's stored reports.
 */
package com.dalbevio.edu.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbevio.edu.AppTestBase;
import com.dalbevio.edu.R;
import com.dalbevio.edu.manage.SelectAllDocActivity;
import com.dalbevio.edu.ui.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ReportTest extends AppTestBase {
    /**
     * Set by openTab. next() and the top-right icon are reached through it.
     */
    private MainActivity m;
    private ReportNewFragment page;

    /** Logs in, opens the reports page and selects the tab once the types have come. */
    private RecyclerView openTab(int tab, String ids) {
        m = login("zhangsan", "123456");
        click(m, R.id.main_tv_reportSuggested);
        page = (ReportNewFragment) m.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ReportNewFragment).findFirst().get();
        // The page is ready only when all five tabs exist and the first list holds reports 5 and
        // 1, in that order.
        waitFor(() -> page.tabTop.getTabCount() == 5 && "5,1".equals(ids(page.rvShow)));
        long settled = System.currentTimeMillis() + 300; // the page loads "mine" twice: let the second answer land
        waitFor(() -> System.currentTimeMillis() > settled);
        // Selecting a tab reloads the list, so the next wait compares ids rather than counting
        // rows.
        page.tabTop.getTabAt(tab).select();
        waitFor(() -> ids.equals(ids(page.rvShow)));
        return page.rvShow;
    }

    /**
     * Joins the adapter's report ids in list order: reports 5, 3 and 2 give "5,3,2", and an empty
     * list gives "".
     */
    private static String ids(RecyclerView rv) {
        return ((ReportContentAdapter) rv.getAdapter()).getData().stream().map(ReportListBean::getId).collect(Collectors.joining(","));
    }

    /**
     * findViewHolderForAdapterPosition gives null for positions that have not been laid out. The
     * list is therefore laid out at 720x1280 first, and only rows within that height can be
     * reached.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Opens the tab, waits for the given ids, taps the row at the position and returns the detail
     * screen it starts.
     */
    private ReportDetailActivity detail(int tab, String ids, int position) {
        row(openTab(tab, ids), position).performClick();
        return next(m, ReportDetailActivity.class);
    }

    /**
     * Scans the report's reportread array for an entry whose read_user_id matches, and returns
     * false if none matches.
     */
    private boolean readBy(String reportId, String userId) {
        for (JsonElement e : server.find("reports", "id", reportId).getAsJsonArray("reportread")) {
            if (e.getAsJsonObject().get("read_user_id").getAsString().equals(userId)) return true;
        }
        return false;
    }

    @Test
    public void tabsFollowTheTypesAndListTheGroupsReports() {
        // Tab 2 holds reports 5, 3 and 2, in that order.
        RecyclerView rv = openTab(2, "5,3,2");
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < 5; i++) tabs.add(page.tabTop.getTabAt(i).getText().toString());
        assertEquals("[我的, 待审阅, 周报, 市场反馈, 竞品信息]", tabs.toString());
        // The group bar is visible on this tab and shows the user's group.
        assertEquals(View.VISIBLE, page.llTopgroup.getVisibility());
        assertEquals("华东一区", page.tvGroup.getText().toString());
        assertEquals("王五·周报", text(row(rv, 1), R.id.tv_name));
        assertEquals("未阅", text(row(rv, 1), R.id.tv_isread));
        // The row's own image list holds the report's two images.
        assertEquals(2, ((RecyclerView) row(rv, 1).findViewById(R.id.rv_ima)).getAdapter().getItemCount());
        page.tabTop.getTabAt(1).select();
        // The same RecyclerView is reused, so switching to tab 1 swaps its data to reports 4 and
        // 3.
        waitFor(() -> "4,3".equals(ids(rv)));
    }

    @Test
    public void detailShowsTheReportAndItsImagesAndMarksItRead() {
        // Position 1 of tab 1 is report 3.
        ReportDetailActivity d = detail(1, "4,3", 1);
        assertEquals("王五·周报", d.tvName.getText().toString());
        assertEquals("王医生·刘医生", d.tvDoc.getText().toString());
        // No reader is named yet, so the read line shows "--".
        assertEquals("已阅主管:--", d.tvRead.getText().toString());
        row(d.mRvShow, 1).findViewById(R.id.ima_show).performClick();
        ShowPicActivity pic = next(d, ShowPicActivity.class);
        // The picture screen receives the image path through the "imaurl" extra.
        assertEquals("/report_2.png", pic.getIntent().getStringExtra("imaurl"));
        assertTrue(pic.imaShow.isShown());
        assertEquals("已阅", d.tvTopRight.getText().toString());
        click(d, R.id.tv_top_right);
        waitFor(d::isFinishing);
        assertEquals("阅读成功", ShadowToast.getTextOfLatestToast());
        // The read must be stored on the server for report 3, for reader id 1.
        assertTrue(readBy("3", "1"));
    }

    @Test
    public void authorDeletesAnUnreadReport() {
        // Position 0 of the first tab is report 5, which is unread and written by this user, so
        // the top-right action offers delete.
        ReportDetailActivity d = detail(0, "5,1", 0);
        assertEquals("删除", d.tvTopRight.getText().toString());
        click(d, R.id.tv_top_right);
        waitFor(d::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("reports", "id", "5"));
    }

    @Test
    public void topRightOnToReviewMarksAllRead() {
        RecyclerView rv = openTab(1, "4,3");
        m.imaTopRight.performClick();
        waitFor(() -> "全部阅读成功".equals(ShadowToast.getTextOfLatestToast()) && rv.getAdapter().getItemCount() == 0);
        // One tap marks both listed reports read, and the tab's list empties.
        assertTrue(readBy("3", "1") && readBy("4", "1"));
    }

    @Test
    public void topRightOnOtherTabsAddsAReportWithDoctorAndImage() throws Exception {
        openTab(2, "5,3,2");
        m.imaTopRight.performClick();
        AddReportActivity a = next(m, AddReportActivity.class);
        click(a, R.id.tv_type);
        // Item 1 of the type dialog is "市场反馈".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("市场反馈", a.tvType.getText().toString());
        a.ediContent.setText("新品上市反馈良好。");
        click(a, R.id.tv_doc);
        SelectAllDocActivity s = next(a, SelectAllDocActivity.class);
        RecyclerView docs = s.findViewById(R.id.rv_show);
        // The doctor list is loaded when it has more than one row; row 1 is then tapped and must
        // fill in 王医生.
        waitFor(() -> docs.getAdapter().getItemCount() > 1);
        row(docs, 1).findViewById(R.id.ll_people_show).performClick();
        assertEquals("王医生", a.tvDoc.getText().toString());
        File image = File.createTempFile("report", ".png");
        // Copies a sample PNG into a temp file so the picker result points to a real file.
        Files.copy(new File("stubs/server/files/report_1.png").toPath(), image.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        row(a.rvIma, 0).findViewById(R.id.ima_add).performClick();
        // Unlike the questionnaire test, the picker here is read from the plain started-activity
        // queue.
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(new ImageItem(image.getPath()));
        shadowOf(a).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", items));
        AddIamBean picked = (AddIamBean) ((AddImaAdapter) a.rvIma.getAdapter()).getData().get(0);
        // Submitting is held until the picked image has a file id, which it gets once the upload
        // has answered.
        waitFor(() -> picked.getFileId() != null);
        click(a, R.id.tv_top_right);
        waitFor(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The new report gets id 6 and stores the content, the type name and the doctor.
        JsonObject added = server.find("reports", "id", "6");
        assertEquals("新品上市反馈良好。", added.get("content").getAsString());
        assertEquals("市场反馈", added.get("report_type_name").getAsString());
        assertEquals("王医生", added.getAsJsonArray("reportdr").get(0).getAsJsonObject().get("doctor_name").getAsString());
        String url = added.getAsJsonArray("upload").get(0).getAsJsonObject().get("url").getAsString();
        // The stored URL starts with "/", so it is cut off before looking the file up in the
        // server's uploads.
        assertTrue(server.uploads.containsKey(url.substring(1)));
    }

    @Test
    public void addChecksTypeContentAndTheServersCode() {
        openTab(0, "5,1");
        m.imaTopRight.performClick();
        AddReportActivity a = next(m, AddReportActivity.class);
        click(a, R.id.tv_top_right);
        // The type is checked first, then the content, each with its own toast and before any
        // request.
        assertEquals("请选择汇报类型", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tv_type);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(a, R.id.tv_top_right);
        assertEquals("请输入汇报内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edi_content)).setText("周报内容");
        // The first report type is dropped from the server, so the server refuses the type this
        // form sent.
        server.list("reporttypes").remove(0);
        click(a, R.id.tv_top_right);
        waitFor(() -> "汇报类型或内容为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // Nothing was added: the report count stays at five and the form stays open.
        assertEquals(5, server.list("reports").size());
    }

    @Test
    public void aReportTheViewerReadOffersNoAction() {
        // Position 2 of tab 2 is report 2.
        ReportDetailActivity d = detail(2, "5,3,2", 2);
        assertEquals("王五·周报", d.tvName.getText().toString());
        assertEquals("已阅主管:张三", d.tvRead.getText().toString());
        // A report this viewer has already read gets an empty top-right label, and the button is
        // disabled.
        assertEquals("", d.tvTopRight.getText().toString());
        assertFalse(d.tvTopRight.isEnabled());
    }
}
