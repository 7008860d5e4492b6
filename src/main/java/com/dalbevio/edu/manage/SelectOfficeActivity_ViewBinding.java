/*
 * Assigns SelectOfficeActivity's list and type-label fields from the views with matching ids,
 * searching the window's decor view by default. unbind sets both fields back to null and throws if
 * it is called a second time.
 */
package com.dalbevio.edu.manage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class SelectOfficeActivity_ViewBinding implements Unbinder {
  private SelectOfficeActivity target;

  public SelectOfficeActivity_ViewBinding(SelectOfficeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectOfficeActivity_ViewBinding(SelectOfficeActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another class.
    target.rvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rvShow'", RecyclerView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectOfficeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShow = null;
    target.tvTypeName = null;
  }
}
