/*
 * Message dialog showing the given title and text with one positive button, which only dismisses
 * it.
 */
package com.dalbevio.edu.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 说明对话框
 */
public class IllustrateDialog extends AlertDialog {
    public IllustrateDialog(Context context, String title, String content) {
        super(context);
        setTitle(title);
        setMessage(content);
        setButton(BUTTON_POSITIVE, "知道了", (dialog, which) -> dismiss());
    }
}
