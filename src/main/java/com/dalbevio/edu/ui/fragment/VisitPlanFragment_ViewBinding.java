/*
 * Wires VisitPlanFragment's view fields to its layout and sends clicks on the three add-plan rows
 * to the fragment's onViewClicked. The constructor looks up each view by id and type. unbind later
 * nulls those fields and detaches the click listeners, and it may run only once.
 */
package com.dalbevio.edu.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ldf.calendar.view.MonthPager2;
import com.dalbevio.edu.R;

public class VisitPlanFragment_ViewBinding implements Unbinder {
  private VisitPlanFragment target;

  /**
   * Holds the add-visit-plan row so unbind can remove its listener; the next two fields do the
   * same for the other two rows.
   */
  private View view7f090203;

  private View view7f090201;

  private View view7f090202;

  public VisitPlanFragment_ViewBinding(final VisitPlanFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the stated class, so a layout
    // change that breaks this shows up when the binding is constructed.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.tvWeek1 = Utils.findRequiredViewAsType(source, R.id.tv_week_1, "field 'tvWeek1'", TextView.class);
    target.tvWeek2 = Utils.findRequiredViewAsType(source, R.id.tv_week_2, "field 'tvWeek2'", TextView.class);
    target.tvWeek3 = Utils.findRequiredViewAsType(source, R.id.tv_week_3, "field 'tvWeek3'", TextView.class);
    target.tvWeek4 = Utils.findRequiredViewAsType(source, R.id.tv_week_4, "field 'tvWeek4'", TextView.class);
    target.tvWeek5 = Utils.findRequiredViewAsType(source, R.id.tv_week_5, "field 'tvWeek5'", TextView.class);
    target.tvWeek6 = Utils.findRequiredViewAsType(source, R.id.tv_week_6, "field 'tvWeek6'", TextView.class);
    target.tvWeek7 = Utils.findRequiredViewAsType(source, R.id.tv_week_7, "field 'tvWeek7'", TextView.class);
    target.layoutWeek = Utils.findRequiredViewAsType(source, R.id.layout_week, "field 'layoutWeek'", LinearLayout.class);
    target.monthPager = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'monthPager'", MonthPager2.class);
    target.rvToDoList = Utils.findRequiredViewAsType(source, R.id.rv_visitPlan, "field 'rvToDoList'", RecyclerView.class);
    target.nsvScroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nsvScroll'", NestedScrollView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CoordinatorLayout.class);
    target.visitLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.visit_layout_empty, "field 'visitLayoutEmpty'", LinearLayout.class);
    target.layoutAgo = Utils.findRequiredViewAsType(source, R.id.layout_ago, "field 'layoutAgo'", RelativeLayout.class);
    // All three rows call the same onViewClicked with the clicked view, and the fragment tells
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.rl_add_visitPlan, "method 'onViewClicked'");
    view7f090203 = view;
    // DebouncingOnClickListener ignores a click that follows too closely on the previous one, so a
    // double tap gives a single doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_otherPlan, "method 'onViewClicked'");
    view7f090201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_pharmacyPlan, "method 'onViewClicked'");
    view7f090202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VisitPlanFragment target = this.target;
    // target is cleared first, so a repeated unbind throws instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvToday = null;
    target.tvWeek1 = null;
    target.tvWeek2 = null;
    target.tvWeek3 = null;
    target.tvWeek4 = null;
    target.tvWeek5 = null;
    target.tvWeek6 = null;
    target.tvWeek7 = null;
    target.layoutWeek = null;
    target.monthPager = null;
    target.rvToDoList = null;
    target.nsvScroll = null;
    target.content = null;
    target.visitLayoutEmpty = null;
    target.layoutAgo = null;

    // The listeners capture target, so removing them drops the views' references to the fragment.
    view7f090203.setOnClickListener(null);
    view7f090203 = null;
    view7f090201.setOnClickListener(null);
    view7f090201 = null;
    view7f090202.setOnClickListener(null);
    view7f090202 = null;
  }
}
