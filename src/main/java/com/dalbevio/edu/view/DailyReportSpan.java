/*
 * Draws the small daily-report icon as the line background of a day label. On every draw it
 * decodes the resource, scales it to 87.5%, and places it left of the centre at the top of the
 * line.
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

public class DailyReportSpan implements LineBackgroundSpan {
    private Context context;

    public DailyReportSpan(Context context) {
        this.context = context;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right,
                               int top, int baseline, int bottom, CharSequence charSequence,
                               int start, int end, int lineNum) {
        // 获取图片
        Bitmap baoShi = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_daily_report_record_small);
        // 缩放原图
        Bitmap endbaoShi = zoomImg(baoShi);
        // The x position is the centre minus twice the bitmap width: with left 0, right 100 and a
        // 14-wide bitmap, x is 50 - 28 = 22. That sets the icon well left of centre, while
        // BusinessTripsSpan centres its icon.
        canvas.drawBitmap(endbaoShi, (left + right) / 2 - endbaoShi.getWidth() * 2, top, paint);
    }

    /**
     * Returns a new bitmap scaled by 0.875 in each direction, so a 32 by 32 source becomes 28 by
     * 28. The input is recycled and must not be used afterwards.
     */
    public static Bitmap zoomImg(Bitmap bm) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 缩放比例
        float scaleWidth = 0.875f;
        float scaleHeight = 0.875f;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        // 回收
        bm.recycle();

        return newbm;

    }


}
