/*
 * Robolectric tests for training files, PDF reading sessions, task notices and details, signing
 * for a task, and how the app handles lists the server refuses. page logs in, drains the
 * permission request that MainActivity starts, clicks a drawer entry unless given 0, and returns
 * the fragment of the given type; details builds on it to open task 1. Downloaded files are
 * compared byte by byte with the stub server's sample PDF, and reading sessions are checked
 * through ReadActivity's result intent and the study_records row it produces. answerPermissions
 * feeds a permission answer back into an activity that has a request open, as the system would.
 */
package com.dalbevio.edu.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbevio.edu.AppTestBase;
import com.dalbevio.edu.R;
import com.dalbevio.edu.manage.SelectAllDocActivity;
import com.dalbevio.edu.ui.MainActivity;
import com.dalbevio.edu.ui.fragment.NoticeListFragment;
import com.dalbevio.edu.ui.fragment.TrainingMaterialsFragment;
import com.dalbevio.edu.ui.task.ReadActivity;
import com.dalbevio.edu.ui.task.ReceiptsActivity;
import com.dalbevio.edu.ui.task.SingInActivity;
import com.dalbevio.edu.ui.task.TaskDetailsActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import crmserver.CrmServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Arrays;

public class TaskTest extends AppTestBase {
    /**
     * Set by page and used to follow the activities the main screen starts and the results handed
     * back to it.
     */
    private MainActivity m;

    /** Logs in, lets MainActivity's own permission request go, and opens the drawer page (0: the landing page). */
    private <T extends Fragment> T page(String user, String password, int drawerItem, Class<T> type) {
        m = login(user, password);
        while (shadowOf(m).getNextStartedActivity() != null) ; // MainActivity's permission request
        // drawerItem 0 keeps the landing page, which differs per user.
        if (drawerItem != 0) click(m, drawerItem);
        // The fragment is found by type among MainActivity's fragments; get throws if that page
        // was not added.
        return type.cast(m.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static byte[] samplePdf() throws Exception {
        // The path is relative to the working directory the tests run in.
        return Files.readAllBytes(new File("stubs/server/files/sample.pdf").toPath());
    }

    /** Opens task 1's details from the task notices page. */
    private TaskDetailsActivity details() {
        NoticeListFragment f = page("zhangsan", "123456", R.id.main_tv_taskAnnouncement, NoticeListFragment.class);
        RecyclerView rv = f.getView().findViewById(R.id.rv_noticeList);
        // Two task notices are listed, and row 0 is task 1.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        row(rv, 0).performClick();
        return next(m, TaskDetailsActivity.class);
    }

    @Test
    public void trainingFilesAreDownloadedReadAndTheStudyTimeRecorded() throws Exception {
        TrainingMaterialsFragment f = page("lisi", "654321", 0, TrainingMaterialsFragment.class); // lisi lands here
        TabLayout tabs = f.getView().findViewById(R.id.tab_top);
        RecyclerView rv = f.getView().findViewById(R.id.rv_files);
        // Waits for two category tabs and for the single file in the first one.
        waitFor(() -> tabs.getTabCount() == 2 && rv.getAdapter().getItemCount() == 1);
        assertEquals("销售技巧", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        // Switching tabs reloads the list, so the title is polled until the other category's file
        // shows.
        waitFor(() -> text(row(rv, 0), R.id.item_tv_fileTitle).equals("拜访话术.pdf"));
        tabs.getTabAt(0).select();
        waitFor(() -> text(row(rv, 0), R.id.item_tv_fileTitle).equals("产品手册.pdf"));
        // Granting storage up front lets the download go ahead without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tapping the state icon downloads the file and opens ReadActivity with the saved path as
        // its extra.
        row(rv, 0).findViewById(R.id.item_iv_state).performClick();
        ReadActivity r = next(m, ReadActivity.class);
        assertArrayEquals(samplePdf(), Files.readAllBytes(new File(r.getIntent().getStringExtra("path")).toPath()));
        // Three seconds on the reader give the session a length before it is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(r, R.id.tv_out);
        assertTrue(r.isFinishing());
        // The reader's result is handed to the main screen by hand, and that result triggers the
        // save of the study time.
        shadowOf(m).receiveResult(r.getIntent(), Activity.RESULT_OK, shadowOf(r).getResultIntent());
        waitFor(() -> toast("阅读时间保存成功"));
        // The saved record names file 1 and user 2, the account logged in here.
        JsonObject record = server.list("study_records").get(0).getAsJsonObject();
        assertEquals("1", record.get("file_id").getAsString());
        assertEquals("2", record.get("user_id").getAsString());
        Intent read = shadowOf(r).getResultIntent();
        // Each "extra:column" pair is split at the colon, so the start, end and length extras must
        // equal begin_datetime, end_datetime and second.
        for (String k : new String[]{"start:begin_datetime", "end:end_datetime", "length:second"}) {
            assertEquals(read.getStringExtra(k.split(":")[0]), record.get(k.split(":")[1]).getAsString());
        }
        row(rv, 0).performClick(); // downloaded now: the row opens the file
        assertEquals(r.getIntent().getStringExtra("path"), next(m, ReadActivity.class).getIntent().getStringExtra("path"));
        tabs.getTabAt(1).select(); // the same row view now shows a file not downloaded yet
        waitFor(() -> text(row(rv, 0), R.id.item_tv_fileTitle).equals("拜访话术.pdf"));
        // After the tab switch, tapping the row of a file that has not been downloaded must start
        // no reader.
        row(rv, 0).performClick();
        assertEquals(null, shadowOf(m).getNextStartedActivity()); // the earlier file does not open
    }

    /** Answers the permission request the activity has open, as the system's dialog does. */
    private static void answerPermissions(Activity a, int result) {
        // Builds a results array the same length as the requested permissions, filled with the one
        // answer.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, result);
        // Dispatches under the requestPermissions key with the names and results extras, so the
        // activity routes the answer to onRequestPermissionsResult.
        shadowOf(a).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void refusingAPagesStorageRequestKeepsTheMainScreen() {
        TrainingMaterialsFragment f = page("lisi", "654321", 0, TrainingMaterialsFragment.class);
        answerPermissions(m, PackageManager.PERMISSION_GRANTED); // MainActivity's own request at the start
        RecyclerView rv = f.getView().findViewById(R.id.rv_files);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Tapping a file's state icon makes the page request storage, which is then refused.
        row(rv, 0).findViewById(R.id.item_iv_state).performClick();
        answerPermissions(m, PackageManager.PERMISSION_DENIED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The refusal shows its toast, and the main screen stays open.
        assertTrue(toast("你拒绝了我们获取存储权限,我们无法识下载打开图片，请打开获取存储权限"));
        assertFalse(m.isFinishing());
    }

    @Test
    public void readingAPdfShowsItsPagesAndReturnsTheSession() throws Exception {
        // The PDF is copied into the cache directory so the reader can open it by path.
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sample.pdf");
        Files.write(pdf.toPath(), samplePdf());
        // isRecord true makes the reader time the session, and id 7 has to come back in the
        // result.
        ActivityController<ReadActivity> c = Robolectric.buildActivity(ReadActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("path", pdf.getAbsolutePath()).putExtra("isRecord", true).putExtra("id", "7")).setup();
        ReadActivity r = c.get();
        View pdfView = r.findViewById(R.id.pdf_view);
        assertEquals(View.VISIBLE, pdfView.getVisibility());
        assertEquals(1, ((ViewGroup) ((ViewGroup) pdfView).getChildAt(0)).getChildCount()); // one page
        assertEquals(null, ShadowToast.getTextOfLatestToast()); // no load error
        // After 75 seconds the shown length starts with 00:01:, for example 00:01:15.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
        String shown = text(r.getWindow().getDecorView(), R.id.tv_length);
        assertTrue(shown, shown.startsWith("00:01:"));
        // The back key is consumed, so onKeyUp returns true.
        assertTrue(r.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        c.pause().stop(); // leaving the screen ends the session
        assertTrue(r.isFinishing());
        Intent result = shadowOf(r).getResultIntent();
        assertEquals("7", result.getStringExtra("id"));
        // The length extra is the shown time in seconds, for example 00:01:15 parses to 75.
        assertEquals(String.valueOf(LocalTime.parse(shown).toSecondOfDay()), result.getStringExtra("length"));
        assertTrue(result.getStringExtra("start").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The timestamps have a fixed width, so string order matches time order and the end can
        // never sort before the start.
        assertTrue(result.getStringExtra("end").compareTo(result.getStringExtra("start")) >= 0);
    }

    @Test
    public void taskNoticesCountDownAndOpenTheDetailsWithFilesAndProgress() throws Exception {
        server.find("tasks", "id", "2").addProperty("end_date", LocalDate.now().plusDays(365).toString()); // across a year's end
        server.find("plans", "id", "1").getAsJsonArray("plandetail").get(0).getAsJsonObject().getAsJsonArray("planmatter")
                .get(0).getAsJsonObject().addProperty("implement_flg", "1"); // one H11 carried out
        NoticeListFragment f = page("zhangsan", "123456", R.id.main_tv_taskAnnouncement, NoticeListFragment.class);
        RecyclerView rv = f.getView().findViewById(R.id.rv_noticeList);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("新品上市推广", text(row(rv, 0), R.id.item_tv_content));
        assertEquals("距离结束还有 11 天", text(row(rv, 0), R.id.item_tv_countDown));
        // An end date 365 days from today shows as 366 days left, so the countdown counts the end
        // day itself.
        assertEquals("距离结束还有 366 天", text(row(rv, 1), R.id.item_tv_countDown));
        row(rv, 0).performClick();
        TaskDetailsActivity d = next(m, TaskDetailsActivity.class);
        View v = d.getWindow().getDecorView();
        assertEquals("开始时间：" + server.find("tasks", "id", "1").get("begin_date").getAsString(), text(v, R.id.tv_startDate));
        assertEquals("本月内向负责的医院完成新品介绍，并请客户签收资料。", text(v, R.id.tv_content));
        assertEquals(View.VISIBLE, d.findViewById(R.id.iv_signIn).getVisibility());
        // One of four plan items carried out shows 25% (1/4), and the bar is set to 25.
        waitFor(() -> text(v, R.id.tv_progress).equals("25% (1/4)"));
        assertEquals(25, ((ProgressBar) d.findViewById(R.id.progressBar)).getProgress());
        RecyclerView files = d.findViewById(R.id.rv_files);
        assertEquals("产品手册.pdf", text(row(files, 0), R.id.item_tv_fileTitle));
        row(files, 0).findViewById(R.id.item_iv_state).performClick();
        // The details page's own permission request is answered by calling
        // onRequestPermissionsResult directly with request code 1000 and an all-zero array, zero
        // being PERMISSION_GRANTED.
        String[] asked = shadowOf(d).getLastRequestedPermission().requestedPermissions;
        // Drains the activity the permission request started, so next returns the reader.
        shadowOf(d).getNextStartedActivity();
        d.onRequestPermissionsResult(1000, asked, new int[asked.length]);
        ReadActivity r = next(d, ReadActivity.class);
        assertArrayEquals(samplePdf(), Files.readAllBytes(new File(r.getIntent().getStringExtra("path")).toPath()));
        assertEquals(View.VISIBLE, r.findViewById(R.id.tv_out2).getVisibility()); // not timed
    }

    @Test
    public void signsForATaskThenListsAndDeletesTheReceipts() {
        TaskDetailsActivity d = details();
        click(d, R.id.iv_signIn);
        SingInActivity s = next(d, SingInActivity.class);
        click(s, R.id.tv_top_right);
        // Submitting without a customer is refused first.
        assertTrue(toast("请选择客户"));
        click(s, R.id.tv_doc_name);
        SelectAllDocActivity c = next(s, SelectAllDocActivity.class);
        RecyclerView doctors = c.findViewById(R.id.rv_show);
        waitFor(() -> doctors.getAdapter().getItemCount() > 1);
        int i = 0;
        while (row(doctors, i).findViewById(R.id.tv_doc_name) == null || !text(row(doctors, i), R.id.tv_doc_name).equals("王医生")) i++;
        // Tapping the person row returns the chosen doctor to the sign-in page.
        row(doctors, i).findViewById(R.id.ll_people_show).performClick();
        waitFor(() -> text(s.getWindow().getDecorView(), R.id.tv_doc_name).equals("王医生"));
        click(s, R.id.tv_top_right);
        // With a customer set, submitting without a signature is refused next.
        assertTrue(toast("请签名"));
        View pad = ((ViewGroup) s.findViewById(R.id.fl_sign)).getChildAt(0);
        // A down event at (10,10) and a move to (80,40) draw one stroke on the pad.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 40, 0));
        click(s, R.id.tv_top_right);
        waitFor(() -> toast("签名成功") && s.isFinishing());
        // The new signature gets id 102 and records doctor 1 and user 1.
        JsonObject signed = server.find("task_signatures", "id", "102");
        assertEquals("1", signed.get("doctor_id").getAsString());
        assertEquals("1", signed.get("user_id").getAsString());
        // The stored url begins with a slash, which is dropped to look up the uploaded image, and
        // the image must not be empty.
        assertTrue(server.uploads.get(signed.get("url").getAsString().substring(1)).length > 0);
        click(d, R.id.iv_signList);
        ReceiptsActivity r = next(d, ReceiptsActivity.class);
        RecyclerView rv = r.findViewById(R.id.rv_receipts);
        waitFor(() -> rv.getAdapter().getItemCount() == 4); // hospital, department, two signatures
        assertEquals("上海市第一人民医院", text(row(rv, 0), R.id.item_tv_hospital));
        assertEquals("心内科", text(row(rv, 1), R.id.item_tv_groupName));
        assertEquals("王医生", text(row(rv, 3), R.id.item_tv_doctorName));
        // Deletes the new signature, and confirming in the dialog leaves a single record on the
        // server.
        row(rv, 3).findViewById(R.id.item_iv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> toast("删除成功") && rv.getAdapter().getItemCount() == 3);
        assertEquals(1, server.list("task_signatures").size());
    }

    @Test
    public void refusedListsShowTheServersMessage() {
        // Both list endpoints answer with code "1" and a message, which the pages are expected to
        // show as toasts.
        server.on("getFolderList", r -> CrmServer.fail("1", "资料库维护中"));
        server.on("getTaskList", r -> CrmServer.fail("1", "任务服务维护中"));
        NoticeListFragment f = page("zhangsan", "123456", R.id.main_tv_taskAnnouncement, NoticeListFragment.class);
        waitFor(() -> ShadowToast.showedToast("任务服务维护中") && ShadowToast.showedToast("资料库维护中")); // the next page loads too
        // With the task list refused, the page shows its no-data view.
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void aReceiptDeletedMeanwhileStaysAndNoReceiptsAreSaid() {
        TaskDetailsActivity d = details();
        click(d, R.id.iv_signList);
        ReceiptsActivity r = next(d, ReceiptsActivity.class);
        RecyclerView rv = r.findViewById(R.id.rv_receipts);
        // Three rows: hospital, department and the one seeded signature.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        server.list("task_signatures").remove(0); // deleted elsewhere meanwhile
        // Deleting a receipt the server no longer has shows the not-found toast and keeps the row
        // in the list.
        row(rv, 2).findViewById(R.id.item_iv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> toast("回执不存在"));
        assertEquals(3, rv.getAdapter().getItemCount());
        // Reopening the receipts shows the no-data toast, since the server now holds no
        // signatures.
        click(d, R.id.iv_signList);
        next(d, ReceiptsActivity.class);
        waitFor(() -> toast("当前无数据"));
    }
}
