/*
 * Fills the fragment's annotated fields from its inflated view and routes taps on both clickable
 * layouts to onViewClicked, passing the tapped view so its id picks the branch. unbind nulls the
 * four fields, removes both stored listeners, and throws if called twice.
 */
package com.dalbevio.edu.manage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class DoctorFragment_ViewBinding implements Unbinder {
  private DoctorFragment target;

  private View llDepartmentView;

  private View llSearchView;

  public DoctorFragment_ViewBinding(final DoctorFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_department, "field 'llDepartment' and method 'onViewClicked'");
    target.llDepartment = Utils.castView(view, R.id.ll_department, "field 'llDepartment'", LinearLayout.class);
    // Kept so unbind can detach this listener after the field is cleared.
    llDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // Kept for the same reason as the department view; both share one handler method.
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rvShow'", RecyclerView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
  }

  @Override
  public void unbind() {
    DoctorFragment target = this.target;
    // target is nulled on the first unbind, so a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDepartment = null;
    target.llSearch = null;
    target.rvShow = null;
    target.tvGroupName = null;

    // Both listeners hold the fragment, so each is detached before the stored view reference is
    // dropped.
    llDepartmentView.setOnClickListener(null);
    llDepartmentView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
