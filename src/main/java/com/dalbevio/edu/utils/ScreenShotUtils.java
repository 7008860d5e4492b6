/*
 * Renders a view into a bitmap, asks the system document picker for a PNG destination, and writes
 * the file when the result returns. The two steps share state through static fields, so the host
 * activity must forward its onActivityResult here. Only one capture can be pending: a second
 * capture before the result replaces the first bitmap.
 */
package com.dalbevio.edu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import java.io.OutputStream;

/**
 * 把View截图保存为PNG: screenshotView1让用户选择保存位置, 结果经onActivityResult写入
 */
public class ScreenShotUtils {
    /**
     * Results carrying any other request code are ignored by onActivityResult.
     */
    private static final int REQUEST_SAVE = 0x5C;
    private static Bitmap bitmap;
    private static Context appContext;

    public static void screenshotView1(View view) {
        // The view must already be laid out, because Bitmap.createBitmap rejects a width or height
        // of 0.
        bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        Context context = view.getContext();
        while (!(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        // The application context is kept for the later toast and content resolver, rather than
        // the activity.
        appContext = context.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType("image/png").putExtra(Intent.EXTRA_TITLE, "screenshot_" + System.currentTimeMillis() + ".png");
        ((Activity) context).startActivityForResult(intent, REQUEST_SAVE);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A foreign request code, a cancelled picker, a missing intent or no pending bitmap
        // returns early without clearing the bitmap.
        if (requestCode != REQUEST_SAVE || resultCode != Activity.RESULT_OK || data == null || bitmap == null) return;
        try (OutputStream out = appContext.getContentResolver().openOutputStream(data.getData())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(appContext, "保存成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(appContext, "保存失败", Toast.LENGTH_SHORT).show();
        }
        // Cleared after success and after failure, so a repeated result cannot write the same
        // capture twice.
        bitmap = null;
    }
}
