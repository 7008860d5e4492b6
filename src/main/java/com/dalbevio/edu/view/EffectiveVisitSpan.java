/*
 * A line background span that draws the effective-visit icon, scaled down slightly, centred
 * horizontally just below a calendar day's text line.
 */
package com.dalbevio.edu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import com.dalbevio.edu.R;

/**
 * 有效拜访
 */
public class EffectiveVisitSpan implements LineBackgroundSpan {

    private Context context;

    public EffectiveVisitSpan(Context context) {
        this.context=context;
    }

    @Override
    public void drawBackground(
            Canvas canvas, Paint paint,
            int left, int right, int top, int baseline, int bottom,
            CharSequence charSequence,
            int start, int end, int lineNum//绘图
    ) {
        // The icon is decoded from resources and scaled again on every draw call.
        Bitmap mbitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_effective);
        Bitmap bitmap = zoomImg(mbitmap);
        // The left edge is the line's midpoint minus half the bitmap width, and the top is placed
        // at bottom, so the icon hangs below the text.
        canvas.drawBitmap(bitmap, (left + right) / 2 - bitmap.getWidth() / 2 , bottom, paint);
    }
    /**
     * Returns a copy scaled to 99% in each direction and recycles the input, so the caller must
     * not use the passed bitmap afterwards.
     */
    public static Bitmap zoomImg(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = 0.99f;
        float scaleHeight = 0.99f;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        bm.recycle();
        return newbm;
    }
}
