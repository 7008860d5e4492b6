/*
 * ButterKnife view binding for ExecutePlanActivity: the constructor finds each required view under
 * the root, casts it and stores it in the matching activity field, including date, place, address,
 * sign-in length, start and end texts, the matters list, the sign-in button and the signature
 * layout. Only the back and submit views get click handling, both sent to onViewClicked through
 * DebouncingOnClickListener. unbind clears every field and both listeners and throws if the
 * bindings were already cleared.
 */
package com.dalbevio.edu.ui.visitplan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class ExecutePlanActivity_ViewBinding implements Unbinder {
  private ExecutePlanActivity target;

  private View ivBackView;
  private View tvSubmitView;

  @UiThread
  public ExecutePlanActivity_ViewBinding(ExecutePlanActivity target) {
    // Defaults the lookup root to the window's decor view, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExecutePlanActivity_ViewBinding(final ExecutePlanActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method if the view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Repeat taps that arrive in quick succession are dropped before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound as plain fields here have no click handling in this class.
    target.tvPlanDate = Utils.findRequiredViewAsType(source, R.id.tv_planDate, "field 'tvPlanDate'", TextView.class);
    target.tvPlanPlance = Utils.findRequiredViewAsType(source, R.id.tv_planPlance, "field 'tvPlanPlance'", TextView.class);
    target.tvPlanAddress = Utils.findRequiredViewAsType(source, R.id.tv_planAddress, "field 'tvPlanAddress'", TextView.class);
    target.tvSigninLength = Utils.findRequiredViewAsType(source, R.id.tv_signinLength, "field 'tvSigninLength'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.rvMatters = Utils.findRequiredViewAsType(source, R.id.rv_matters, "field 'rvMatters'", RecyclerView.class);
    target.btnSignin = Utils.findRequiredViewAsType(source, R.id.btn_signin, "field 'btnSignin'", Button.class);
    target.layoutSignature = Utils.findRequiredViewAsType(source, R.id.layout_signature, "field 'layoutSignature'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExecutePlanActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvPlanDate = null;
    target.tvPlanPlance = null;
    target.tvPlanAddress = null;
    target.tvSigninLength = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.rvMatters = null;
    target.btnSignin = null;
    target.layoutSignature = null;
    target.tvSubmit = null;

    // Only the two views that got listeners need them removed; the others were never given one
    // here.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
