/*
 * Connects HospitalFragment to its layout. The constructor looks up the group-name label and the
 * list and assigns them to the fragment's fields. It also routes clicks on the department and
 * search areas to onViewClicked, which tells them apart by view id. The two click views are kept
 * in fields so unbind can remove their listeners and clear every reference.
 */
package com.dalbevio.edu.manage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class HospitalFragment_ViewBinding implements Unbinder {
  private HospitalFragment target;

  private View llDepartmentView;
  private View llSearchView;

  public HospitalFragment_ViewBinding(final HospitalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.rvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rvShow'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_department, "method 'onViewClicked'");
    llDepartmentView = view;
    // DebouncingOnClickListener ignores further clicks until the first has been handled, so a
    // quick double tap acts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HospitalFragment target = this.target;
    // A second unbind throws, because the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;
    target.rvShow = null;

    // Removing the listeners stops the views from holding the fragment after unbinding.
    llDepartmentView.setOnClickListener(null);
    llDepartmentView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
