/*
 * Connects rvShow and tvTypeName of SearchHosActivity to the rv_show and tv_type_name views. The
 * one-argument constructor searches from the window's decor view, which is how
 * ButterKnife.bind(activity) reaches it. unbind may run only once and nulls both fields and the
 * target.
 */
package com.dalbevio.edu.ssdm;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class SearchHosActivity_ViewBinding implements Unbinder {
  private SearchHosActivity target;

  public SearchHosActivity_ViewBinding(SearchHosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchHosActivity_ViewBinding(SearchHosActivity target, View source) {
    this.target = target;

    target.rvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rvShow'", RecyclerView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchHosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShow = null;
    target.tvTypeName = null;
  }
}
