/*
 * Covers the message tab: openPage logs in, clears the activities MainActivity started on its own,
 * opens the tab and returns its list. Tests change the server's message store before or after the
 * list loads and then check paging by last id, reading a message, downloading an attachment into
 * ReadActivity, refusal of a removed message and the empty view. row scrolls before its layout so
 * positions past the first screen get a holder.
 */
package com.dalbevio.edu.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbevio.edu.AppTestBase;
import com.dalbevio.edu.R;
import com.dalbevio.edu.ui.MainActivity;
import com.dalbevio.edu.ui.MessageDetailActivity;
import com.dalbevio.edu.ui.fragment.MessageListFragment;
import com.dalbevio.edu.ui.task.ReadActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class MessageTest extends AppTestBase {
    private MainActivity m;
    private View page;

    private RecyclerView openPage(String user, String password) {
        m = login(user, password);
        while (shadowOf(m).getNextStartedActivity() != null) ; // MainActivity's permission request
        click(m, R.id.main_rl_message);
        page = m.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageListFragment).findFirst().get().getView();
        return page.findViewById(R.id.rv_content);
    }

    private static View row(RecyclerView rv, int position) {
        // Scrolling first lets a position beyond the first screen be laid out and bound.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Opens the message of the row on MessageDetailActivity. */
    private MessageDetailActivity read(int position) {
        RecyclerView rv = openPage("zhangsan", "123456");
        // Three messages are stored at the start, so the full list has three rows.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        row(rv, position).performClick();
        return next(m, MessageDetailActivity.class);
    }

    @Test
    public void listsMessagesAPageAtATimeByLastId() {
        // Ten copies of message 2 with ids 4 to 13 bring the store to thirteen.
        for (int i = 4; i <= 13; i++) {
            JsonObject o = server.find("messages", "id", "2").deepCopy();
            o.addProperty("id", String.valueOf(i));
            o.addProperty("title", "通知" + i);
            server.list("messages").add(o);
        }
        RecyclerView rv = openPage("zhangsan", "123456");
        // A page holds ten messages, newest id first, so row 0 is 通知13.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("通知13", text(row(rv, 0), R.id.tv_title));
        ((SmartRefreshLayout) page.findViewById(R.id.srl_content)).autoLoadmore();
        // Loading more, keyed by the last shown id, brings the remaining three, and row 12 is the
        // oldest stored message.
        waitFor(() -> rv.getAdapter().getItemCount() == 13);
        assertEquals("关于本月拜访计划的通知", text(row(rv, 12), R.id.tv_title));
        assertEquals(View.GONE, page.findViewById(R.id.rl_nodata).getVisibility());
    }

    @Test
    public void readingAMessageShowsItAndMarksItRead() {
        MessageDetailActivity d = read(2);
        assertEquals("关于本月拜访计划的通知", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("请于本周内完成拜访计划。", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        // Opening row 2 sets status "2" on message 1, and the unread count badge hides.
        assertEquals("2", server.find("messages", "id", "1").get("message_user_status").getAsString());
        waitFor(() -> m.findViewById(R.id.tv_message_count).getVisibility() == View.GONE);
    }

    @Test
    public void anAttachmentIsDownloadedAndOpenedInReadActivity() throws Exception {
        MessageDetailActivity d = read(0);
        RecyclerView files = d.findViewById(R.id.rv_files);
        View file = row(files, 0);
        assertEquals("产品资料.pdf", text(file, R.id.item_tv_fileTitle));
        file.findViewById(R.id.item_iv_state).performClick();
        // The attachment click asks for permission; any activity started with the request is
        // popped so the poll below sees only the reader.
        String[] asked = shadowOf(d).getLastRequestedPermission().requestedPermissions;
        shadowOf(d).getNextStartedActivity();
        // An int array of zeros reports every permission as PERMISSION_GRANTED, which lets the
        // download go ahead.
        d.onRequestPermissionsResult(1000, asked, new int[asked.length]);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(d).getNextStartedActivity()) != null);
        assertEquals(ReadActivity.class.getName(), started[0].getComponent().getClassName());
        File got = new File(started[0].getStringExtra("path"));
        // The downloaded file must match the served sample byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/sample.pdf").toPath()), Files.readAllBytes(got.toPath()));
    }

    @Test
    public void aGoneMessageIsRefusedAndNoMessagesShowTheEmptyView() {
        RecyclerView rv = openPage("zhangsan", "123456");
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // The stored message behind row 2 is removed after the list has loaded, so clicking it
        // brings the server's refusal and no detail screen.
        server.list("messages").remove(0);
        row(rv, 2).performClick();
        waitFor(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(m).getNextStartedActivity());
        server.list("messages").remove(0);
        server.list("messages").remove(0);
        ((SmartRefreshLayout) page.findViewById(R.id.srl_content)).autoRefresh();
        waitFor(() -> page.findViewById(R.id.rl_nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, rv.getAdapter().getItemCount());
    }
}
