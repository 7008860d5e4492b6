/*
 * Connects ReportNewFragment's annotated fields to views found under a source view and sends taps
 * on ll_department to onViewClicked through a DebouncingOnClickListener. unbind reverses this by
 * clearing the fields and removing the listener; a second unbind call throws.
 */
package com.dalbevio.edu.report;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalbevio.edu.R;

public class ReportNewFragment_ViewBinding implements Unbinder {
  private ReportNewFragment target;

  /**
   * The department view is kept here so unbind can remove its click listener.
   */
  private View view2131296614;

  @UiThread
  public ReportNewFragment_ViewBinding(final ReportNewFragment target, View source) {
    this.target = target;

    View view;
    target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", TabLayout.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    // A single lookup supplies both the llDepartment field and the click target.
    view = Utils.findRequiredView(source, R.id.ll_department, "field 'llDepartment' and method 'onViewClicked'");
    target.llDepartment = Utils.castView(view, R.id.ll_department, "field 'llDepartment'", LinearLayout.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.llTopgroup = Utils.findRequiredViewAsType(source, R.id.ll_topgroup, "field 'llTopgroup'", LinearLayout.class);
    target.rvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rvShow'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportNewFragment target = this.target;
    // Calling unbind twice throws IllegalStateException, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTop = null;
    target.tvGroup = null;
    target.llDepartment = null;
    target.llTopgroup = null;
    target.rvShow = null;

    view2131296614.setOnClickListener(null);
    view2131296614 = null;
  }
}
