/*
 * Binds the views of a SelectAllDocActivity by id from a root view into its fields, including the
 * tab bar and the tag grid. It routes clicks on the search icon and cancel text to the activity's
 * onViewClicked, and unbind clears both the fields and those listeners.
 */
package com.dalbevio.edu.manage;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalbevio.edu.R;

public class SelectAllDocActivity_ViewBinding implements Unbinder {
  private SelectAllDocActivity target;

  /**
   * Kept so that unbind can detach the listener after the activity's field is nulled.
   */
  private View imaSearchView;

  private View tvCancleView;

  @UiThread
  public SelectAllDocActivity_ViewBinding(SelectAllDocActivity target) {
    // The window's decor view is the search root, so setContentView must already have run, as it
    // does in onCreate before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAllDocActivity_ViewBinding(final SelectAllDocActivity target, View source) {
    this.target = target;

    View view;
    target.rvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rvShow'", RecyclerView.class);
    target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", TabLayout.class);
    // Throws if the id is missing under the root; the message names both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.ima_search, "field 'imaSearch' and method 'onViewClicked'");
    target.imaSearch = Utils.castView(view, R.id.ima_search, "field 'imaSearch'", ImageView.class);
    imaSearchView = view;
    // Debouncing drops rapid repeat taps so the search or finish runs once for each tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ediKeyword = Utils.findRequiredViewAsType(source, R.id.edi_keyword, "field 'ediKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only the grid view itself is bound here; the activity installs its item-click listener.
    target.gv_tag = Utils.findRequiredViewAsType(source, R.id.gv_tag, "field 'gv_tag'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAllDocActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShow = null;
    target.tabTop = null;
    target.imaSearch = null;
    target.ediKeyword = null;
    target.tvCancle = null;
    target.gv_tag = null;

    // Removing these listeners releases the anonymous classes' reference to the activity.
    imaSearchView.setOnClickListener(null);
    imaSearchView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
