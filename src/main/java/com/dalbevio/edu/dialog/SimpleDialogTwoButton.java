/*
 * Wraps an AlertDialog built from the given Activity. Callers set the title, content and buttons,
 * then call show. The left button maps to the negative button and the right one to the positive
 * button.
 */
package com.dalbevio.edu.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * 标题、内容和左右两个按钮的对话框; 点击按钮先关闭对话框再回调
 */
public class SimpleDialogTwoButton {
    private final AlertDialog dialog;
    /**
     * Null means the right button keeps its default color.
     */
    private Integer rightBtnTextColor;

    public SimpleDialogTwoButton(Activity activity) {
        dialog = new AlertDialog.Builder(activity).create();
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setContent(String content) {
        dialog.setMessage(content);
    }

    public void setRightBtnTextColor(int color) {
        rightBtnTextColor = color;
    }

    public void setButton(String left, String right, final View.OnClickListener leftListener, final View.OnClickListener rightListener) {
        // Each listener receives the clicked Button view, looked up with dialog.getButton(which),
        // rather than the DialogInterface.
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, left, (d, which) -> leftListener.onClick(dialog.getButton(which)));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, right, (d, which) -> rightListener.onClick(dialog.getButton(which)));
    }

    public void show() {
        dialog.show();
        // The color is applied after show() because AlertDialog creates its buttons only when
        // shown, and getButton returns null before then. setButton must also have been called, or
        // the positive button does not exist.
        if (rightBtnTextColor != null) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(rightBtnTextColor);
    }
}
