/*
 * Builds a read-only detail layout with one row per title in the docdetailtitle array; each row is
 * a fixed-width, right-aligned title followed by content, and a separator view follows every row.
 * Row 1 holds five tag labels on two lines, three above and two below, each with its own colour
 * and background, and all created invisible. Every other row holds one content TextView. Callers
 * fill the rows through the live lists returned by getTvContentList and getTagTextViewList.
 */
package com.dalbevio.edu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevio.edu.R;

import java.util.ArrayList;
import java.util.List;

public class ViewManageDetail extends LinearLayout {

    /**
     * Row titles; their count sets the number of rows built.
     */
    String[] titleArray;
    /**
     * Content views in row order with row 1 skipped, so title index 0 maps to list index 0 and
     * title i from 2 on maps to i-1; title 3 is entry 2.
     */
    List<TextView> tvContentList;
    /**
     * Five tag views, in the order j = 0 to 4 that decides their colours.
     */
    List<TextView> mListTagTextView;

    /**
     * setRating forwards to this only while it is non-null.
     */
    private ViewStar viewStar;


    /**
     * Builds no rows and leaves the lists null, so the getters return fresh empty lists.
     */
    public ViewManageDetail(Context context) {
        super(context);
    }

    public ViewManageDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The styled attributes are obtained and recycled without any value being read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewManageDetail);
        typedArray.recycle();
        tvContentList = new ArrayList<>();
        mListTagTextView = new ArrayList<>();
        //每一项的标题
        titleArray = getResources().getStringArray(R.array.docdetailtitle);
        for (int i = 0; i < titleArray.length; i++) {
            creatItemView(i);
        }
    }


    private void creatItemView(int i) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.H100));
        linearLayout.setLayoutParams(layoutParams2);
        linearLayout.setPadding(getResources().getDimensionPixelSize(R.dimen.W23), 0, getResources().getDimensionPixelSize(R.dimen.W23), 0);
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.W120), LayoutParams.MATCH_PARENT);
        textView.setTextColor(Color.parseColor("#555555"));
        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.W27));
        textView.setText(titleArray[i]);
        textView.setLayoutParams(layoutParams);
        // Row 1 is the only tag row; this same index also picks the thicker separator below it.
        if (i == 1) {
            //标签项：两行，第一行3个，第二行2个
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
            layoutParams1.setMargins(getResources().getDimensionPixelSize(R.dimen.W42), 0, 0, 0);
            LinearLayout linearLayout1 = new LinearLayout(getContext());
            linearLayout1.setOrientation(LinearLayout.VERTICAL);
            linearLayout1.setVerticalGravity(Gravity.CENTER_VERTICAL);
            LinearLayout linearLayout2 = new LinearLayout(getContext());
            LinearLayout linearLayout3 = new LinearLayout(getContext());
            linearLayout2.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.W5));
            linearLayout3.setPadding(0, getResources().getDimensionPixelSize(R.dimen.W5), 0, 0);
            // One params object shared by all five tags gives each the same W110 by W40 size and a
            // W10 left gap.
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.W110), getResources().getDimensionPixelSize(R.dimen.W40));
            layoutParams3.setMargins(getResources().getDimensionPixelSize(R.dimen.W10), 0, 0, 0);

            for (int j = 0; j < 5; j++) {
                TextView textView1 = new TextView(getContext());
                // INVISIBLE keeps each tag's space, so making one visible later does not shift the
                // others.
                textView1.setVisibility(INVISIBLE);
                textView1.setGravity(Gravity.CENTER);
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.W24));
                if (j == 0) {
                    textView1.setTextColor(Color.parseColor("#0095EB"));
                    textView1.setBackgroundResource(R.drawable.bg_czp_tag);
                } else if (j == 1) {
                    textView1.setTextColor(Color.parseColor("#37931E"));
                    textView1.setBackgroundResource(R.drawable.bg_lef_tag);
                } else if (j == 2) {
                    textView1.setTextColor(Color.parseColor("#D1004A"));
                    textView1.setBackgroundResource(R.drawable.bg_ln_tag);
                } else if (j == 3) {
                    textView1.setTextColor(Color.parseColor("#00BCD4"));
                    textView1.setBackgroundResource(R.drawable.bg_online_tag);
                } else if (j == 4) {
                    textView1.setTextColor(Color.parseColor("#E22B00"));
                    textView1.setBackgroundResource(R.drawable.bg_airan_tag);
                }
                textView1.setLayoutParams(layoutParams3);
                mListTagTextView.add(textView1);
                // Tags 0 to 2 fill the first line and tags 3 and 4 the second.
                if (j < 3) {
                    linearLayout2.addView(textView1);
                } else {
                    linearLayout3.addView(textView1);
                }
            }
            linearLayout1.addView(linearLayout2);
            linearLayout1.addView(linearLayout3);
            linearLayout1.setLayoutParams(layoutParams1);
            linearLayout.addView(textView);
            linearLayout.addView(linearLayout1);
        } else {
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
            TextView textView1 = new TextView(getContext());
            textView1.setTextColor(Color.parseColor("#C1C1C1"));
            textView1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView1.setPadding(getResources().getDimensionPixelSize(R.dimen.W42), 0, 0, 0);
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.W27));
            textView1.setLayoutParams(layoutParams1);
            linearLayout.addView(textView);
            tvContentList.add(textView1);
            linearLayout.addView(textView1);
        }

        View view1 = new View(getContext());
        view1.setBackgroundColor(Color.parseColor("#E8E8E8"));
        LayoutParams layoutParams1;
        // After row 1 the separator is H10 tall and full width; after other rows it is H2 tall and
        // inset by W23 on each side, matching the row padding.
        if (i == 1) {
            layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.H10));
        } else {
            layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.H2));
            layoutParams1.setMargins(getResources().getDimensionPixelSize(R.dimen.W23), 0, getResources().getDimensionPixelSize(R.dimen.W23), 0);
        }
        view1.setLayoutParams(layoutParams1);
        addView(linearLayout);
        addView(view1);
    }

    /**
     * 获取tvContentList
     */
    public List<TextView> getTvContentList() {
        if (tvContentList == null) {
            return new ArrayList<>();
        }
        return tvContentList;
    }

    /**
     * Does nothing while viewStar is null.
     */
    public void setRating(float rating) {
        if (viewStar != null) {
            viewStar.setRating(rating);
        }
    }

    /**
     * Returns the live list, so callers set the text and visibility of the tag views through it.
     */
    public List<TextView> getTagTextViewList() {
        if (mListTagTextView == null) {
            return new ArrayList<>();
        }
        return mListTagTextView;
    }
}
