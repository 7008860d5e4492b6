/*
 * Applies a font from the app's assets to every TextView in a view tree. It starts either from a
 * given view or from the first child of an activity's content frame, and recurses through each
 * ViewGroup's children.
 */
package com.dalbevio.edu.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 *
 * Description:字体管理器
 */
public class TypefaceUtil {
    public static void replaceFont(Activity activityContext, String fontPath) {
        View view = getRootView(activityContext);
        replaceFont(view, fontPath);
    }

    public static void replaceFont(View view, String fontPath) {
        // A null view or an empty path ends the call without changes, which also covers an empty
        // content frame.
        if (view == null || TextUtils.isEmpty(fontPath)) return;
        if (view instanceof TextView) {
            // Keeps the TextView's current style, such as bold, or 0 (normal) when it has no
            // typeface, so only the font family changes.
            int s = ((TextView) view).getTypeface() == null ? 0 : ((TextView) view).getTypeface().getStyle();
            ((TextView) view).setTypeface(createTypeface(view.getContext(), fontPath), s);
        } else if (view instanceof ViewGroup) {
            ViewGroup mViewGroup = (ViewGroup) view;
            for (int i = 0; i < mViewGroup.getChildCount(); i++) {
                replaceFont(mViewGroup.getChildAt(i), fontPath);
            }
        }
    }

    public static Typeface createTypeface(Context context, String fontPath) {
        return Typeface.createFromAsset(context.getAssets(), fontPath);
    }


    public static View getRootView(Activity context) {
        // Child 0 of the content frame is the root of the layout passed to setContentView.
        return ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
    }
}
