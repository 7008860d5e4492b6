/*
 * Binds the four annotated views of EdiDoctorActivity from the layout and routes clicks on the
 * back area and on the right-hand title button to onViewClicked through ButterKnife's
 * DebouncingOnClickListener, which drops a click that arrives too soon after another. The
 * one-argument constructor uses the window's decor view as the root for the search. unbind clears
 * the fields and listeners and may run only once.
 */
package com.dalbevio.edu.manage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;
import com.dalbevio.edu.view.ViewAdddoc;

public class EdiDoctorActivity_ViewBinding implements Unbinder {
  private EdiDoctorActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View rlTopBackView;

  private View tvTopRightView;

  public EdiDoctorActivity_ViewBinding(EdiDoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EdiDoctorActivity_ViewBinding(final EdiDoctorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the given description, if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.rl_top_back, "field 'rlTopBack' and method 'onViewClicked'");
    target.rlTopBack = Utils.castView(view, R.id.rl_top_back, "field 'rlTopBack'", RelativeLayout.class);
    rlTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = Utils.castView(view, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
    tvTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.addViewShow = Utils.findRequiredViewAsType(source, R.id.add_view_show, "field 'addViewShow'", ViewAdddoc.class);
  }

  @Override
  public void unbind() {
    EdiDoctorActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTopBack = null;
    target.tvTopTitle = null;
    target.tvTopRight = null;
    target.addViewShow = null;

    rlTopBackView.setOnClickListener(null);
    rlTopBackView = null;
    tvTopRightView.setOnClickListener(null);
    tvTopRightView = null;
  }
}
