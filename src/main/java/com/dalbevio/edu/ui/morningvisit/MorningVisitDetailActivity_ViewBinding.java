/*
 * Connects MorningVisitDetailActivity's six view fields to its layout for ButterKnife. A
 * constructor finds and casts each view under a root view and assigns it to the activity, and
 * unbind clears them again.
 */
package com.dalbevio.edu.ui.morningvisit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class MorningVisitDetailActivity_ViewBinding implements Unbinder {
  private MorningVisitDetailActivity target;

  public MorningVisitDetailActivity_ViewBinding(MorningVisitDetailActivity target) {
    // The decor view is the root, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MorningVisitDetailActivity_ViewBinding(MorningVisitDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected class, and names
    // the field in the message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_visit_state = Utils.findRequiredViewAsType(source, R.id.tv_visit_state, "field 'tv_visit_state'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MorningVisitDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_date = null;
    target.tv_visit_state = null;
    target.rv = null;
    target.rl_nodata = null;
    target.ll_data = null;
  }
}
