/*
 * Drives one login through LoginActivity and waits until either a toast appears or a next activity
 * is started. A toast means the login failed, and its text is printed. Otherwise MainActivity is
 * opened with the started intent, and the run waits until the stored "matters" value exists and
 * two more seconds pass. Each screen is then drawn at 720×1280 to target/<name>.png, and its
 * visible texts are printed in view-tree order.
 */
package com.dalbevio.edu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbevio.edu.ui.LoginActivity;
import com.dalbevio.edu.ui.MainActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The start for a person (README): starts the server stand-in, launches LoginActivity, logs in with
 * -Dcrm.user / -Dcrm.password, prints what each screen shows and writes target/&lt;screen&gt;.png.
 * Not in the default test run: mvn -B test -Dtest=StartRun -Dcrm.user=zhangsan -Dcrm.password=123456
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun extends AppTestBase {
    @Test
    public void start() throws Exception {
        // Credentials come from system properties, with the shown values as defaults.
        LoginActivity login = typeLogin(System.getProperty("crm.user", "zhangsan"), System.getProperty("crm.password", "123456"));
        Intent[] next = new Intent[1];
        // The lambda records the started intent in next[0] as a side effect. An array is used
        // because a lambda can only capture effectively final locals. Because of ||, the intent is
        // not polled once a toast exists.
        waitFor(() -> ShadowToast.getLatestToast() != null || (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        // The login screen is captured in both outcomes, before the branch.
        show(login, "login");
        // No started intent means the toast ended the wait, so the run stops after printing it.
        if (next[0] == null) {
            System.out.println("  Toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        MainActivity main = open(MainActivity.class, next[0]);
        waitFor(() -> Hawk.get("matters") != null);
        // The deadline is fixed once, outside the lambda. The wait keeps idling the main looper so
        // queued UI work runs meanwhile, and the two seconds stay well inside waitFor's 10-second
        // limit.
        long settled = System.currentTimeMillis() + 2000; // the message count and the first page's data
        waitFor(() -> System.currentTimeMillis() > settled);
        show(main, "main");
    }

    static void show(Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        // Exact measure and layout give the decor view a fixed size regardless of the default
        // display, so every PNG is 720×1280.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open.
        try (FileOutputStream o = new FileOutputStream("target/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        StringBuilder s = new StringBuilder("== " + name + " (" + a.getClass().getSimpleName() + "): target/" + name + ".png\n");
        texts(v, s);
        System.out.println(s);
    }

    private static void texts(View v, StringBuilder s) {
        // An INVISIBLE or GONE view is skipped along with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, and each non-empty one goes on its own indented line; a
        // ViewGroup that is also a TextView would be both printed and descended into.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) s.append("  ").append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), s);
        }
    }
}
