/*
 * Binds the six view fields of CheckRelationshipActivity to the views with matching ids, and
 * clears them again on unbind. The constructor fills the fields and unbind sets them to null, and
 * unbind may run only once for each binding.
 */
package com.dalbevio.edu.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dalbevio.edu.R;

public class CheckRelationshipActivity_ViewBinding implements Unbinder {
  private CheckRelationshipActivity target;

  @UiThread
  public CheckRelationshipActivity_ViewBinding(CheckRelationshipActivity target) {
    // Searches the activity's decor view, so the activity must call setContentView before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckRelationshipActivity_ViewBinding(CheckRelationshipActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the source view or the view is not of the
    // stated type; the quoted field name appears in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mSrlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'mSrlContent'", RefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckRelationshipActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.iv_back = null;
    target.tvDate = null;
    target.tvName = null;
    target.mSrlContent = null;
    target.rvContent = null;
    target.rl_nodata = null;
  }
}
