/*
 * Binds MatterDetailsActivity's back icon, submit text and ViewPager. Both clickable views feed
 * the same onViewClicked(View), which tells them apart by view id. unbind() clears the three
 * fields and detaches both listeners, and it may run only once.
 */
package com.dalbevio.edu.ui.visitplan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class MatterDetailsActivity_ViewBinding implements Unbinder {
  private MatterDetailsActivity target;

  private View ivBackView;
  private View tvSubmitView;

  public MatterDetailsActivity_ViewBinding(MatterDetailsActivity target) {
    // The decor view is the search root, so every id must exist in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MatterDetailsActivity_ViewBinding(final MatterDetailsActivity target, View source) {
    this.target = target;

    View view;
    // This view is required, and both a field and a click method need it. The message names both,
    // so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // The cast checks that the found view really is an ImageView before it is assigned.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager gets no listener, so unbind() only clears the field.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MatterDetailsActivity target = this.target;
    // Calling unbind() twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSubmit = null;
    target.viewpager = null;

    // Both listeners are removed so neither clickable view keeps the activity alive.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
