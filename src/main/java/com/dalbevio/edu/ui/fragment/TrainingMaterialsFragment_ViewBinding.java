/*
 * Connects TrainingMaterialsFragment's tabTop and rvFiles fields to views in the inflated layout,
 * and unbind releases them.
 */
package com.dalbevio.edu.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalbevio.edu.R;

public class TrainingMaterialsFragment_ViewBinding implements Unbinder {
  private TrainingMaterialsFragment target;

  public TrainingMaterialsFragment_ViewBinding(TrainingMaterialsFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type.
    target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", TabLayout.class);
    target.rvFiles = Utils.findRequiredViewAsType(source, R.id.rv_files, "field 'rvFiles'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrainingMaterialsFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTop = null;
    target.rvFiles = null;
  }
}
