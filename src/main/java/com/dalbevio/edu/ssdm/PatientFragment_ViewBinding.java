/*
 * Connects the four clickable text views of PatientFragment. Each view is found by id, cast to
 * TextView into its field, kept in a private view field, and given a click listener that passes
 * the tapped view to onViewClicked. unbind reverses this by nulling the target's fields, removing
 * each listener and dropping the kept views.
 */
package com.dalbevio.edu.ssdm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class PatientFragment_ViewBinding implements Unbinder {
  private PatientFragment target;

  /**
   * These are kept only so unbind can remove the listeners, because the target's fields are nulled
   * before that point.
   */
  private View tvHosNameView;
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View tvCheckView;

  public PatientFragment_ViewBinding(PatientFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so if the id is missing the error
    // text names both.
    view = Utils.findRequiredView(source, R.id.tv_hos_name, "field 'tvHosName' and method 'onViewClicked'");
    target.tvHosName = Utils.castView(view, R.id.tv_hos_name, "field 'tvHosName'", TextView.class);
    tvHosNameView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's frame has
    // finished, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatientFragment target = this.target;
    // The target is cleared before anything else, so a second unbind throws instead of touching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHosName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvCheck = null;

    tvHosNameView.setOnClickListener(null);
    tvHosNameView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
  }
}
