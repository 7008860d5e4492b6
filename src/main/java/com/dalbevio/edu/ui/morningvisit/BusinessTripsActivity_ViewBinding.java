/*
 * Connects BusinessTripsActivity's view fields to the views in its layout for ButterKnife, and
 * disconnects them again. A constructor looks up each id under a root view, casts the view to the
 * field's type and assigns it straight onto the activity. unbind nulls the same fields and the
 * stored target.
 */
package com.dalbevio.edu.ui.morningvisit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class BusinessTripsActivity_ViewBinding implements Unbinder {
  private BusinessTripsActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout, and setContentView must already have run.
   */
  public BusinessTripsActivity_ViewBinding(BusinessTripsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessTripsActivity_ViewBinding(BusinessTripsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the root or the view has another
    // type, and the quoted field name goes into that error message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_applicant = Utils.findRequiredViewAsType(source, R.id.tv_applicant, "field 'tv_applicant'", TextView.class);
    target.tv_application_department = Utils.findRequiredViewAsType(source, R.id.tv_application_department, "field 'tv_application_department'", TextView.class);
    target.tv_trip_date = Utils.findRequiredViewAsType(source, R.id.tv_trip_date, "field 'tv_trip_date'", TextView.class);
    target.tv_trip_type = Utils.findRequiredViewAsType(source, R.id.tv_trip_type, "field 'tv_trip_type'", TextView.class);
    target.tv_trip_location = Utils.findRequiredViewAsType(source, R.id.tv_trip_location, "field 'tv_trip_location'", TextView.class);
    target.tv_transportation_reimbursement = Utils.findRequiredViewAsType(source, R.id.tv_transportation_reimbursement, "field 'tv_transportation_reimbursement'", TextView.class);
    target.tv_trip_reason = Utils.findRequiredViewAsType(source, R.id.tv_trip_reason, "field 'tv_trip_reason'", TextView.class);
    target.tv_submission_date = Utils.findRequiredViewAsType(source, R.id.tv_submission_date, "field 'tv_submission_date'", TextView.class);
    target.tv_approval_date = Utils.findRequiredViewAsType(source, R.id.tv_approval_date, "field 'tv_approval_date'", TextView.class);
    target.tv_approval_name = Utils.findRequiredViewAsType(source, R.id.tv_approval_name, "field 'tv_approval_name'", TextView.class);
    target.tv_approval_result = Utils.findRequiredViewAsType(source, R.id.tv_approval_result, "field 'tv_approval_result'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessTripsActivity target = this.target;
    // Clearing target before the fields makes a second unbind call fail with IllegalStateException
    // rather than silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be released after unbinding; any
    // later access to these fields sees null.
    target.iv_back = null;
    target.tv_applicant = null;
    target.tv_application_department = null;
    target.tv_trip_date = null;
    target.tv_trip_type = null;
    target.tv_trip_location = null;
    target.tv_transportation_reimbursement = null;
    target.tv_trip_reason = null;
    target.tv_submission_date = null;
    target.tv_approval_date = null;
    target.tv_approval_name = null;
    target.tv_approval_result = null;
  }
}
