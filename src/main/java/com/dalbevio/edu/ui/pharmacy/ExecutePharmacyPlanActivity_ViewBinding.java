/*
 * Binds fifteen view fields of ExecutePharmacyPlanActivity from the source view and routes clicks
 * on the back view, the submit view and the matter layout through debouncing listeners to its
 * onViewClicked. The matter layout gets a listener but no field, so only its view reference is
 * kept here. unbind nulls the fields and detaches the three listeners, and throws
 * IllegalStateException if called again.
 */
package com.dalbevio.edu.ui.pharmacy;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class ExecutePharmacyPlanActivity_ViewBinding implements Unbinder {
  private ExecutePharmacyPlanActivity target;

  private View ivBackClickView;
  private View submitClickView;
  /**
   * Held only for unbind; the activity has no field for this view.
   */
  private View layoutMatterClickView;

  public ExecutePharmacyPlanActivity_ViewBinding(ExecutePharmacyPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExecutePharmacyPlanActivity_ViewBinding(ExecutePharmacyPlanActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views bound by type from here to layoutSignature are display-only and get no listener.
    target.tvPlanDate = Utils.findRequiredViewAsType(source, R.id.tv_planDate, "field 'tvPlanDate'", TextView.class);
    target.tvPlanPlance = Utils.findRequiredViewAsType(source, R.id.tv_planPlance, "field 'tvPlanPlance'", TextView.class);
    target.tvPlanAddress = Utils.findRequiredViewAsType(source, R.id.tv_planAddress, "field 'tvPlanAddress'", TextView.class);
    target.tvSigninLength = Utils.findRequiredViewAsType(source, R.id.tv_signinLength, "field 'tvSigninLength'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.btnSignin = Utils.findRequiredViewAsType(source, R.id.btn_signin, "field 'btnSignin'", Button.class);
    target.layoutSignature = Utils.findRequiredViewAsType(source, R.id.layout_signature, "field 'layoutSignature'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five fields use underscore names as they stand in the activity and are display-only.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
    target.tv_separator = Utils.findRequiredViewAsType(source, R.id.tv_separator, "field 'tv_separator'", TextView.class);
    target.tv_undone = Utils.findRequiredViewAsType(source, R.id.tv_undone, "field 'tv_undone'", TextView.class);
    target.iv_states = Utils.findRequiredViewAsType(source, R.id.iv_states, "field 'iv_states'", ImageView.class);
    // Bound for its click alone, so the error message mentions only the method.
    view = Utils.findRequiredView(source, R.id.layout_matter, "method 'onViewClicked'");
    layoutMatterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExecutePharmacyPlanActivity target = this.target;
    // Nulling target first makes a second unbind throw here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvPlanDate = null;
    target.tvPlanPlance = null;
    target.tvPlanAddress = null;
    target.tvSigninLength = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.btnSignin = null;
    target.layoutSignature = null;
    target.tvSubmit = null;
    target.tv_name = null;
    target.tv_done = null;
    target.tv_separator = null;
    target.tv_undone = null;
    target.iv_states = null;

    // Only the three clickable views hold listeners, so only they need detaching.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    layoutMatterClickView.setOnClickListener(null);
    layoutMatterClickView = null;
  }
}
