/*
 * Fills the activity's two view fields from the given root view, failing fast if either is missing
 * or of the wrong type; unbind clears them and throws if called a second time.
 */
package com.dalbevio.edu.ui.reviewagenda;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class PlanReviewActivity_ViewBinding implements Unbinder {
  private PlanReviewActivity target;

  public PlanReviewActivity_ViewBinding(PlanReviewActivity target) {
    // Uses the window's decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PlanReviewActivity_ViewBinding(PlanReviewActivity target, View source) {
    this.target = target;

    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.rvPlan = Utils.findRequiredViewAsType(source, R.id.rv_plan, "field 'rvPlan'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlanReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.rvPlan = null;
  }
}
