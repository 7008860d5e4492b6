/*
 * Five ImageViews, added in a row by the constructor, show a rating by switching each one between
 * the platform's on and off star drawables. setRating rounds the rating to the nearest whole
 * number and lights that many stars from the left. The constructor starts with all stars off.
 */
package com.dalbevio.edu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 一排五颗星显示评分
 */
public class ViewStar extends LinearLayout {
    private static final int STAR_COUNT = 5;

    public ViewStar(Context context) {
        this(context, null);
    }

    public ViewStar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            addView(new ImageView(context));
        }
        setRating(0);
    }

    public void setRating(float rating) {
        // Worked values: 3.5 rounds to 4 and lights stars 0 to 3, while 2.4 lights two. Any value
        // of 5 or more lights all five, and 0 or a negative value lights none.
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < Math.round(rating)
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }
}
