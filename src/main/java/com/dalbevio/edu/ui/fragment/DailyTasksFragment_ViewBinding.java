/*
 * Binds DailyTasksFragment's views and later releases them. These cover a date header with weekday
 * labels, a MaterialCalendarView, a collapse control, a scroll container, job and report lists,
 * data/no-data containers and a score panel. The constructor finds each view by id, casts it and
 * writes it into the fragment's field. unbind clears the same 33 fields. The binder must be
 * constructed once and then unbound once, because unbinding a second time throws.
 */
package com.dalbevio.edu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;
import com.dalbevio.edu.materialCalendar.MaterialCalendarView;

public class DailyTasksFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. Nulled by unbind, which then refuses any further call.
   */
  private DailyTasksFragment target;

  /**
   * Any missing id or mismatched widget type makes findRequiredViewAsType throw
   * IllegalStateException. The fields after the failing line stay unassigned.
   */
  public DailyTasksFragment_ViewBinding(DailyTasksFragment target, View source) {
    this.target = target;

    // Several field names differ from their ids, for example tvDate from tv_date and rlJobs from
    // rl_jobs. The quoted text names the field, not the id.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // tvWeek1 through tvWeek7 map one to one onto tv_week_1 through tv_week_7, giving seven
    // separately bound weekday labels.
    target.tvWeek1 = Utils.findRequiredViewAsType(source, R.id.tv_week_1, "field 'tvWeek1'", TextView.class);
    target.tvWeek2 = Utils.findRequiredViewAsType(source, R.id.tv_week_2, "field 'tvWeek2'", TextView.class);
    target.tvWeek3 = Utils.findRequiredViewAsType(source, R.id.tv_week_3, "field 'tvWeek3'", TextView.class);
    target.tvWeek4 = Utils.findRequiredViewAsType(source, R.id.tv_week_4, "field 'tvWeek4'", TextView.class);
    target.tvWeek5 = Utils.findRequiredViewAsType(source, R.id.tv_week_5, "field 'tvWeek5'", TextView.class);
    target.tvWeek6 = Utils.findRequiredViewAsType(source, R.id.tv_week_6, "field 'tvWeek6'", TextView.class);
    target.tvWeek7 = Utils.findRequiredViewAsType(source, R.id.tv_week_7, "field 'tvWeek7'", TextView.class);
    // The field calendar comes from id calendar_view and is cast to the project's own
    // MaterialCalendarView. The layout must declare that exact class, or the cast check throws.
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendar'", MaterialCalendarView.class);
    target.ll_collapse = Utils.findRequiredViewAsType(source, R.id.ll_collapse, "field 'll_collapse'", LinearLayout.class);
    target.tv_collapse = Utils.findRequiredViewAsType(source, R.id.tv_collapse, "field 'tv_collapse'", TextView.class);
    target.iv_collapse = Utils.findRequiredViewAsType(source, R.id.iv_collapse, "field 'iv_collapse'", ImageView.class);
    target.nsv_scroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nsv_scroll'", NestedScrollView.class);
    target.tv_select_date = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
    target.rlJobs = Utils.findRequiredViewAsType(source, R.id.rl_jobs, "field 'rlJobs'", RelativeLayout.class);
    target.rvJobs = Utils.findRequiredViewAsType(source, R.id.rv_jobs, "field 'rvJobs'", RecyclerView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    target.rvReport = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'rvReport'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);

    // The score section starts here. From this point the field names match their ids exactly.
    target.ll_data=Utils.findRequiredViewAsType(source,R.id.ll_data,"field 'll_data'", LinearLayout.class);
    target.ll_score=Utils.findRequiredViewAsType(source,R.id.ll_score,"field 'll_score'", LinearLayout.class);
    target.tv_tips=Utils.findRequiredViewAsType(source,R.id.tv_tips,"field 'tv_tips'", TextView.class);

    target.ll_sale_score=Utils.findRequiredViewAsType(source,R.id.ll_sale_score,"field 'll_sale_score'", LinearLayout.class);
    target.tv_sale_total_score=Utils.findRequiredViewAsType(source,R.id.tv_sale_total_score,"field 'tv_sale_total_score'", TextView.class);

    target.ll_manager_score=Utils.findRequiredViewAsType(source,R.id.ll_manager_score,"field 'll_manager_score'", LinearLayout.class);
    target.ll_manager_score_name=Utils.findRequiredViewAsType(source,R.id.ll_manager_score_name,"field 'll_manager_score_name'", LinearLayout.class);

    // These six TextViews hold score values, a remark and full-score labels for the sale and
    // manager parts.
    target.tv_sale_score=Utils.findRequiredViewAsType(source,R.id.tv_sale_score,"field 'tv_sale_score'", TextView.class);
    target.tv_manager_score=Utils.findRequiredViewAsType(source,R.id.tv_manager_score,"field 'tv_manager_score'", TextView.class);
    target.tv_total_score=Utils.findRequiredViewAsType(source,R.id.tv_total_score,"field 'tv_total_score'", TextView.class);
    target.tv_remark=Utils.findRequiredViewAsType(source,R.id.tv_remark,"field 'tv_remark'", TextView.class);
    target.tv_sale_full_score=Utils.findRequiredViewAsType(source,R.id.tv_sale_full_score,"field 'tv_sale_full_score'", TextView.class);
    target.tv_full_score=Utils.findRequiredViewAsType(source,R.id.tv_full_score,"field 'tv_full_score'", TextView.class);

  }

  @Override
  public void unbind() {
    DailyTasksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into an IllegalStateException rather than a
    // second pass.
    this.target = null;

    target.tvDate = null;
    target.tvWeek1 = null;
    target.tvWeek2 = null;
    target.tvWeek3 = null;
    target.tvWeek4 = null;
    target.tvWeek5 = null;
    target.tvWeek6 = null;
    target.tvWeek7 = null;
    target.calendar = null;
    target.ll_collapse = null;
    target.tv_collapse = null;
    target.iv_collapse = null;
    target.nsv_scroll = null;
    target.tv_select_date = null;
    target.rlJobs = null;
    target.rvJobs = null;
    target.rl_nodata = null;
    target.rlData = null;
    target.rvReport = null;
    target.content = null;


    // The score-section fields are nulled here as well, so all 33 constructor assignments have a
    // matching null.
    target.ll_data=null;
    target.ll_score=null;
    target.tv_tips=null;

    target.ll_sale_score=null;
    target.tv_sale_total_score=null;

    target.ll_manager_score=null;
    target.ll_manager_score_name=null;
    target.tv_sale_score=null;
    target.tv_manager_score=null;
    target.tv_total_score=null;
    target.tv_remark=null;
    target.tv_sale_full_score=null;
    target.tv_full_score=null;
  }
}
