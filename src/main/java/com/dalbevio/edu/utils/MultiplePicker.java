/*
 * Shows a multi-choice dialog over a fixed string array and reports the ticked entries on confirm.
 * The checked array belongs to the instance and is passed into the dialog, so ticks persist across
 * show calls. Because the click listener writes each tick at once, cancelling keeps the ticks made
 * in that session. On confirm, the ticked items are collected in array order and passed, with
 * their count, to the listener if one is set.
 */
package com.dalbevio.edu.utils;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选框
 */
public class MultiplePicker {
    private final Activity activity;
    private final String[] items;
    /**
     * Parallel to items index for index, so both arrays always have the same length; all entries
     * start false.
     */
    private final boolean[] checked;
    private OnItemPickListener onItemPickListener;

    public MultiplePicker(Activity activity, String[] items) {
        this.activity = activity;
        this.items = items;
        this.checked = new boolean[items.length];
    }

    public void setOnItemPickListener(OnItemPickListener onItemPickListener) {
        this.onItemPickListener = onItemPickListener;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setMultiChoiceItems(items, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    List<String> selected = new ArrayList<>();
                    // Scans in array order regardless of tick order: for items {A,B,C} with C
                    // ticked before A, the listener gets count 2 and [A, C].
                    for (int i = 0; i < items.length; i++) {
                        if (checked[i]) selected.add(items[i]);
                    }
                    if (onItemPickListener != null) onItemPickListener.onItemPicked(selected.size(), selected);
                })
                .show();
    }

    public interface OnItemPickListener {
        void onItemPicked(int count, List<String> items);
    }
}
