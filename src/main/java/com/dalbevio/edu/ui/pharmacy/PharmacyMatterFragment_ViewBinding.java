/*
 * Finds the fragment's counter, name, undone and finish buttons, remark input and question list in
 * the given root view and assigns them to its fields. unbind sets those fields back to null and
 * throws if called twice.
 */
package com.dalbevio.edu.ui.pharmacy;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class PharmacyMatterFragment_ViewBinding implements Unbinder {
  private PharmacyMatterFragment target;

  @UiThread
  public PharmacyMatterFragment_ViewBinding(PharmacyMatterFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent from the layout or has a
    // different view type.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvMatterName = Utils.findRequiredViewAsType(source, R.id.tv_matterName, "field 'tvMatterName'", TextView.class);
    target.tvUndone = Utils.findRequiredViewAsType(source, R.id.tv_undone, "field 'tvUndone'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", EditText.class);
    target.rvQuest = Utils.findRequiredViewAsType(source, R.id.rv_quest, "field 'rvQuest'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PharmacyMatterFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvMatterName = null;
    target.tvUndone = null;
    target.tvFinish = null;
    target.tvRemark = null;
    target.rvQuest = null;
  }
}
