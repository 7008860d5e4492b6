/*
 * End-to-end login checks against the test server. A good login stores the operator and opens
 * MainActivity on its first page. The visible menu entries differ per user. A wrong password or an
 * empty field leaves the app on LoginActivity with a toast.
 */
package com.dalbevio.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.dalbevio.edu.ui.LoginActivity;
import com.dalbevio.edu.ui.MainActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestBase {
    private static String text(MainActivity m, int id) {
        return ((TextView) m.findViewById(id)).getText().toString();
    }

    @Test
    public void goodLoginOpensMainWithTheUsersMenus() {
        MainActivity m = login("zhangsan", "123456");
        // The stored operator value "1" is what the server's data yields for this user.
        assertEquals("1", Hawk.get("operator"));
        assertEquals("每日任务", text(m, R.id.tv_main_title));
        assertEquals(View.VISIBLE, m.findViewById(R.id.main_tv_ssdm).getVisibility());
        // The message badge is filled by a later answer, so the test waits for both the stored
        // matters and a visible badge before reading the count.
        waitFor(() -> Hawk.get("matters") != null && m.findViewById(R.id.tv_message_count).getVisibility() == View.VISIBLE);
        assertEquals("1", text(m, R.id.tv_message_count));
        // Clicking a menu entry switches the title synchronously, as the assert follows without
        // waiting.
        click(m, R.id.main_tv_trainingMaterials);
        assertEquals("培训资料", text(m, R.id.tv_main_title));
    }

    @Test
    public void userWithoutAMenuDoesNotSeeItsPage() {
        MainActivity m = login("lisi", "654321");
        // For this user the daily-report entry is GONE, and the title shows the training-materials
        // page MainActivity opens first instead.
        assertEquals(View.GONE, m.findViewById(R.id.main_tv_daily_report).getVisibility());
        assertEquals(View.VISIBLE, m.findViewById(R.id.main_tv_trainingMaterials).getVisibility());
        assertEquals("培训资料", text(m, R.id.tv_main_title));
    }

    @Test
    public void wrongPasswordOrEmptyFieldStaysOnLogin() {
        LoginActivity a = typeLogin("zhangsan", "wrong");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the error toast, no activity has been started.
        assertNull(shadowOf(a).getNextStartedActivity());
        // Checked immediately with no wait, so the empty-name toast must come synchronously from
        // the click, before any network call, replacing the previous toast.
        typeLogin("", "123456");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
    }
}
