/*
 * Connects SelectHosActivity's bound fields and click handler to its views, and undoes that in
 * unbind. The one-argument constructor searches the activity's decor view. The two-argument one
 * looks up each id in source, casts the view to the field's type and assigns it. Clicks on the
 * search icon and the cancel text both go to onViewClicked through a DebouncingOnClickListener.
 */
package com.dalbevio.edu.manage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalbevio.edu.R;

public class SelectHosActivity_ViewBinding implements Unbinder {
  private SelectHosActivity target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View imaSearchClickView;

  private View tvCancleClickView;

  public SelectHosActivity_ViewBinding(SelectHosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectHosActivity_ViewBinding(final SelectHosActivity target, View source) {
    this.target = target;

    View view;
    // This throws if the id is missing or the view has another type; the string names the field in
    // that error.
    target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", TabLayout.class);
    target.rvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rvShow'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ima_search, "field 'imaSearch' and method 'onViewClicked'");
    target.imaSearch = Utils.castView(view, R.id.ima_search, "field 'imaSearch'", ImageView.class);
    imaSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ediKeyword = Utils.findRequiredViewAsType(source, R.id.edi_keyword, "field 'ediKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectHosActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTop = null;
    target.rvShow = null;
    target.imaSearch = null;
    target.ediKeyword = null;
    target.tvCancle = null;

    imaSearchClickView.setOnClickListener(null);
    imaSearchClickView = null;
    tvCancleClickView.setOnClickListener(null);
    tvCancleClickView = null;
  }
}
