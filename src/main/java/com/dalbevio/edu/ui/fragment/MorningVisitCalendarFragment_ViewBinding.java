/*
 * Binds the fragment's nine view fields to views found by id in the inflated layout, and clears
 * them again on unbind. findRequiredViewAsType fails if a view is missing or has the wrong type,
 * and the field name it is given appears in that error. Because unbind sets the fields to null,
 * the fragment null-checks its views in asynchronous callbacks.
 */
package com.dalbevio.edu.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;
import com.dalbevio.edu.materialCalendar.MaterialCalendarView;

public class MorningVisitCalendarFragment_ViewBinding implements Unbinder {
  /**
   * The fragment is held only until unbind, which sets this reference to null.
   */
  private MorningVisitCalendarFragment target;

  public MorningVisitCalendarFragment_ViewBinding(MorningVisitCalendarFragment target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendar'", MaterialCalendarView.class);
    target.tv_completion_rate = Utils.findRequiredViewAsType(source, R.id.tv_completion_rate, "field 'tv_completion_rate'", TextView.class);
    target.tv_working_days = Utils.findRequiredViewAsType(source, R.id.tv_working_days, "field 'tv_working_days'", TextView.class);
    target.tv_business_trip_days = Utils.findRequiredViewAsType(source, R.id.tv_business_trip_days, "field 'tv_business_trip_days'", TextView.class);
    target.tv_early_visit_days = Utils.findRequiredViewAsType(source, R.id.tv_early_visit_days, "field 'tv_early_visit_days'", TextView.class);
    target.tv_actual_early_visit_days = Utils.findRequiredViewAsType(source, R.id.tv_actual_early_visit_days, "field 'tv_actual_early_visit_days'", TextView.class);
    target.ll_month_detail = Utils.findRequiredViewAsType(source, R.id.ll_month_detail, "field 'll_month_detail'", LinearLayout.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MorningVisitCalendarFragment target = this.target;
    // Unbinding is allowed only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.calendar = null;
    target.tv_completion_rate = null;
    target.tv_working_days = null;
    target.tv_business_trip_days = null;
    target.tv_early_visit_days = null;
    target.tv_actual_early_visit_days = null;
    target.ll_month_detail = null;
    target.rl_nodata = null;
  }
}
