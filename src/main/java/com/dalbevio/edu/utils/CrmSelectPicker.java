/*
 * Shows OptionPicker lists and confirmation dialogs, and checks whether the app runs in the
 * foreground. Every picker overload funnels into the private show(activity, items, pos), which
 * builds the picker, sets the start index and displays it. The group overload takes the user's
 * groups for a menu from the login bean stored in Hawk under "loginbean". It then maps the picked
 * position back to that group's id. The two dialog helpers report the confirming button through
 * OnDeleteLisinter.onDelete().
 */
package com.dalbevio.edu.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.data.LoginBean;

import java.util.List;

import cn.qqtheme.framework.picker.OptionPicker;

public class CrmSelectPicker {
    //职务, 职称, 学历; 第i项的编码为i+1
    private static final String[][] KINDS = {
            {"院长", "副院长", "科主任", "科副主任", "医生", "其他"},
            {"主任医师", "副主任医师", "主治医师", "住院医师", "其他"},
            {"博士", "硕士", "本科", "大专", "其他"}};

    public static OptionPicker show(Activity activity, List<String> list) {
        // A plain list always opens with its first item selected.
        return show(activity, list.toArray(new String[0]), 0);
    }

    public static OptionPicker show(Activity activity, int kind, int pos) {
        // kind must be 0, 1 or 2. Any other value throws ArrayIndexOutOfBoundsException.
        return show(activity, KINDS[kind], pos);
    }

    /**
     * 选择当前用户在menu下的用户组
     */
    public static OptionPicker show(Activity activity, final onSelectGroupLisinter lisinter, String menu, int index) {
        // If no login bean has been stored, the cast yields null and this call throws.
        final List<LoginBean.UsergroupBean> groups = ((LoginBean) Hawk.get("loginbean")).getUsergroup(menu);
        String[] names = new String[groups.size()];
        for (int i = 0; i < names.length; i++) {
            // names[i] comes from groups[i], so a picked position indexes groups directly.
            names[i] = groups.get(i).getName();
        }
        OptionPicker picker = show(activity, names, index);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String item) {
                // For example, picking position 1 reports groups[1]'s name and id, and the
                // position 1.
                lisinter.getType(item, groups.get(position).getId(), position);
            }
        });
        return picker;
    }

    private static OptionPicker show(Activity activity, String[] items, int pos) {
        OptionPicker picker = new OptionPicker(activity, items);
        picker.setSelectedIndex(pos);
        picker.show();
        return picker;
    }

    public static void deleteDialog(Activity activity, final OnDeleteLisinter lisinter) {
        new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage("确定删除吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (dialog, which) -> lisinter.onDelete())
                .show();
    }

    /**
     * 内容有修改时退出: 保存则回调onDelete, 不保存则关闭页面
     */
    public static void showQuitDialog(final Activity activity, final OnDeleteLisinter lisinter) {
        // "Don't save" finishes the activity directly. "Save" leaves closing to the callback.
        new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage("内容已修改，是否保存？")
                .setNegativeButton("不保存", (dialog, which) -> activity.finish())
                .setPositiveButton("保存", (dialog, which) -> lisinter.onDelete())
                .show();
    }

    /**
     * 应用是否在前台
     */
    public static boolean isForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // getRunningAppProcesses() can return null, which counts as not foreground.
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the process whose name equals the package name counts. Its importance decides
            // the answer, and later entries are not checked.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public interface onSelectGroupLisinter {
        void getType(String name, String id, int position);
    }

    public interface OnDeleteLisinter {
        void onDelete();
    }
}
