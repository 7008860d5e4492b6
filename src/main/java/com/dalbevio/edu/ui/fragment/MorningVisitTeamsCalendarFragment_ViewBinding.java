/*
 * Butter Knife binder for MorningVisitTeamsCalendarFragment. The constructor finds each view the
 * fragment needs by id in the inflated layout, casts it to its declared type and stores it in the
 * fragment's package-visible field. unbind clears those fields and the stored target, so the
 * binder can be released only once.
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

public class MorningVisitTeamsCalendarFragment_ViewBinding implements Unbinder {
    private MorningVisitTeamsCalendarFragment target;

    /**
     * findRequiredViewAsType throws if an id is missing from the layout or the view has the wrong
     * type. The quoted field name appears in that error message.
     */
    public MorningVisitTeamsCalendarFragment_ViewBinding(MorningVisitTeamsCalendarFragment target, View source) {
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
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @Override
    public void unbind() {
        MorningVisitTeamsCalendarFragment target = this.target;
        // A second unbind finds the target already nulled and throws instead of clearing again.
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
        target.tv_name = null;
    }
}
