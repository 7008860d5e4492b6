/*
 * Fills the fragment's three view fields by looking up their ids in the inflated layout, and sets
 * them back to null on unbind. After unbind the fragment holds no references to the old views.
 */
package com.dalbevio.edu.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class MorningVisitTeamsFragment_ViewBinding implements Unbinder {
  private MorningVisitTeamsFragment target;

  public MorningVisitTeamsFragment_ViewBinding(MorningVisitTeamsFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw; the quoted field name labels
    // that error.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MorningVisitTeamsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.rv = null;
    target.rl_nodata = null;
  }
}
