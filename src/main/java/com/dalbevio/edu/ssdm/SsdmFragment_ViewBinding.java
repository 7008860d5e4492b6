/*
 * Finds the fragment's tab bar and pager in the given root view and assigns them to its fields;
 * unbind clears both.
 */
package com.dalbevio.edu.ssdm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevio.edu.view.MyViewPager;
import com.google.android.material.tabs.TabLayout;
import com.dalbevio.edu.R;

public class SsdmFragment_ViewBinding implements Unbinder {
  private SsdmFragment target;

  /**
   * There is no target-only form; the caller must pass the fragment's inflated root view.
   */
  public SsdmFragment_ViewBinding(SsdmFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    SsdmFragment target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTop = null;
    target.vpContent = null;
  }
}
