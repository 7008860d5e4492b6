/*
 * Binds GroundLocationActivity's three TextViews and routes clicks on tv_top_right to
 * onViewClicked(). unbind() later clears those fields and removes the listener, and it may run
 * only once per binding.
 */
package com.dalbevio.edu.ui.visitplan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class GroundLocationActivity_ViewBinding implements Unbinder {
  private GroundLocationActivity target;

  private View tvTopRightView;

  public GroundLocationActivity_ViewBinding(GroundLocationActivity target) {
    // The window's decor view is the root searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  public GroundLocationActivity_ViewBinding(final GroundLocationActivity target, View source) {
    this.target = target;

    View view;
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // tv_top_right is looked up but not stored on the activity. It is kept in tvTopRightView only
    // so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_top_right, "method 'onViewClicked'");
    tvTopRightView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GroundLocationActivity target = this.target;
    // A second unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlace = null;
    target.tvAddress = null;
    target.tvLocation = null;

    // Removing the listener stops the view from keeping a reference to the finished activity.
    tvTopRightView.setOnClickListener(null);
    tvTopRightView = null;
  }
}
