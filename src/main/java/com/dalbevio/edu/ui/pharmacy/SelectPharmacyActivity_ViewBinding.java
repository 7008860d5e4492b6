/*
 * Looks up the activity's three view fields in the given root and wires the search icon and the
 * cancel text to its onViewClicked, which tells them apart by id. Both click listeners are
 * DebouncingOnClickListener, which drops a repeated click arriving too soon after the last one.
 * unbind reverses everything and may run only once.
 */
package com.dalbevio.edu.ui.pharmacy;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalbevio.edu.R;

public class SelectPharmacyActivity_ViewBinding implements Unbinder {
  private SelectPharmacyActivity target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View imaSearchView;
  private View tvCancleView;

  public SelectPharmacyActivity_ViewBinding(SelectPharmacyActivity target) {
    // Searching from the window's decor view means the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPharmacyActivity_ViewBinding(final SelectPharmacyActivity target, View source) {
    this.target = target;

    View view;
    target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", TabLayout.class);
    target.rvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rvShow'", RecyclerView.class);
    target.ediKeyword = Utils.findRequiredViewAsType(source, R.id.edi_keyword, "field 'ediKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ima_search, "method 'onViewClicked'");
    imaSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPharmacyActivity target = this.target;
    // A second unbind throws instead of nulling fields on a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTop = null;
    target.rvShow = null;
    target.ediKeyword = null;

    imaSearchView.setOnClickListener(null);
    imaSearchView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
