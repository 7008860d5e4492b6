/*
 * Connects MatterFragment's view fields to the views of its inflated layout and clears them again.
 * The constructor looks up each view by id in source; Utils.findRequiredViewAsType throws if a
 * view is missing or has the wrong type, naming the field in its message. After unbind the fields
 * are null, so getRemark and getIsFinish in MatterFragment take their fallback branches.
 */
package com.dalbevio.edu.ui.visitplan;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class MatterFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private MatterFragment target;

  /**
   * Every field is required, so the layout given as source must contain each listed id.
   */
  public MatterFragment_ViewBinding(MatterFragment target, View source) {
    this.target = target;

    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_departmentName, "field 'tvDepartmentName'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctorName, "field 'tvDoctorName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvMatterName = Utils.findRequiredViewAsType(source, R.id.tv_matterName, "field 'tvMatterName'", TextView.class);
    target.tvUndone = Utils.findRequiredViewAsType(source, R.id.tv_undone, "field 'tvUndone'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", EditText.class);
    target.rvQuest = Utils.findRequiredViewAsType(source, R.id.rv_quest, "field 'rvQuest'", RecyclerView.class);
    target.tv_czp_tag = Utils.findRequiredViewAsType(source, R.id.tv_czp_tag, "field 'tv_czp_tag'", TextView.class);
    target.tv_ln_tag = Utils.findRequiredViewAsType(source, R.id.tv_ln_tag, "field 'tv_ln_tag'", TextView.class);
    target.tv_lef_tag = Utils.findRequiredViewAsType(source, R.id.tv_lef_tag, "field 'tv_lef_tag'", TextView.class);
    target.tv_online_tag = Utils.findRequiredViewAsType(source, R.id.tv_online_tag, "field 'tv_online_tag'", TextView.class);
    target.tv_airan_tag = Utils.findRequiredViewAsType(source, R.id.tv_airan_tag, "field 'tv_airan_tag'", TextView.class);
  }

  @Override
  public void unbind() {
    MatterFragment target = this.target;
    // A second unbind fails with IllegalStateException, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepartmentName = null;
    target.tvDoctorName = null;
    target.tvNumber = null;
    target.tvMatterName = null;
    target.tvUndone = null;
    target.tvFinish = null;
    target.tvRemark = null;
    target.rvQuest = null;
    target.tv_czp_tag = null;
    target.tv_ln_tag = null;
    target.tv_lef_tag = null;
    target.tv_online_tag = null;
    target.tv_airan_tag = null;
  }
}
