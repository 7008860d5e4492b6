/*
 * Binds SearchHosActivity's top bar, tab and list views to its fields by id, and routes a
 * debounced tap on the back area to onViewClicked. unbind nulls those fields, detaches the
 * listener and throws IllegalStateException if run a second time.
 */
package com.dalbevio.edu.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalbevio.edu.R;

public class SearchHosActivity_ViewBinding implements Unbinder {
  private SearchHosActivity target;

  /**
   * Held so unbind can detach its click listener.
   */
  private View rlTopBackView;

  public SearchHosActivity_ViewBinding(SearchHosActivity target) {
    // Given only the activity, it binds against the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchHosActivity_ViewBinding(final SearchHosActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.rl_top_back, "field 'rlTopBack' and method 'onViewClicked'");
    target.rlTopBack = Utils.castView(view, R.id.rl_top_back, "field 'rlTopBack'", RelativeLayout.class);
    rlTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
    target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", TabLayout.class);
    target.rvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rvShow'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchHosActivity target = this.target;
    // target is nulled right after this check, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTopBack = null;
    target.tvTopTitle = null;
    target.tvTopRight = null;
    target.tabTop = null;
    target.rvShow = null;

    rlTopBackView.setOnClickListener(null);
    rlTopBackView = null;
  }
}
