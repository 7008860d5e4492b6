/*
 * Binds tvDocName and flSign from the given root and routes clicks on the name, clear and
 * top-right views to onViewClicked, which tells them apart by id. The name view is both a field
 * and a click target, so it is found once and then cast. unbind nulls the fields, removes the
 * three listeners and throws if the binding was already cleared.
 */
package com.dalbevio.edu.ui.task;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class SingInActivity_ViewBinding implements Unbinder {
  private SingInActivity target;

  /**
   * Held only so unbind can remove their listeners; the clear and top-right views have no field on
   * the activity.
   */
  private View tvDocNameView;
  private View tvClearView;
  private View tvTopRightView;

  public SingInActivity_ViewBinding(SingInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SingInActivity_ViewBinding(final SingInActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_doc_name, "field 'tvDocName' and method 'onViewClicked'");
    // castView fails with the given description if the found view is not a TextView.
    target.tvDocName = Utils.castView(view, R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
    tvDocNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The signature frame takes no clicks; the pad added into it handles its own touches.
    target.flSign = Utils.findRequiredViewAsType(source, R.id.fl_sign, "field 'flSign'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_right, "method 'onViewClicked'");
    tvTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SingInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDocName = null;
    target.flSign = null;

    tvDocNameView.setOnClickListener(null);
    tvDocNameView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvTopRightView.setOnClickListener(null);
    tvTopRightView = null;
  }
}
