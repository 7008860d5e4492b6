/*
 * Builds a progress dialog entirely in code: a spinner above a white label on a padded,
 * translucent black panel, centered in a vertical layout. The constructor assembles the views
 * once, and each show call only swaps the label text before displaying, so one instance can be
 * reused with different messages.
 */
package com.dalbevio.edu.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {
    private final TextView tvMessage;

    public LoadingDialog(Context context) {
        super(context);
        // Touching outside the panel does not dismiss it.
        setCanceledOnTouchOutside(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(60, 40, 60, 40);
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        layout.addView(new ProgressBar(context));
        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.WHITE);
        layout.addView(tvMessage);
        setContentView(layout);
        // The window's own background is made transparent so only the translucent panel shows, not
        // a default dialog frame behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void show() {
        // Routing through show(String) makes the plain call reset the label to the default text
        // instead of keeping the previous message.
        show("加载中...");
    }

    public void show(String message) {
        tvMessage.setText(message);
        super.show();
    }
}
