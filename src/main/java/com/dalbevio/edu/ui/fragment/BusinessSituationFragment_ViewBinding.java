/*
 * Wires the views of a business-situation layout into fields of BusinessSituationFragment, and
 * later releases them. The constructor looks up each view under the given root by resource id,
 * casts it to the declared widget type and stores it directly in the fragment's fields. unbind
 * reverses this by nulling the same fields. The binder keeps its own reference to the fragment, so
 * it must be constructed once and unbound once; a second unbind throws.
 */
package com.dalbevio.edu.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class BusinessSituationFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binder fills. It is set in the constructor and cleared by unbind,
   * which treats null here as meaning the binder is already unbound.
   */
  private BusinessSituationFragment target;

  /**
   * Assigns all 38 view fields from the source tree. findRequiredViewAsType throws
   * IllegalStateException, naming the field, when an id is absent or the view has another type. A
   * layout missing any of these ids therefore fails at that line, and the fields after it are
   * never assigned.
   */
  public BusinessSituationFragment_ViewBinding(BusinessSituationFragment target, View source) {
    this.target = target;

    // The quoted string is used only in the error message. The lookup itself goes by the R.id
    // value.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.ll_screen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'll_screen'", LinearLayout.class);
    // The time filter and the conditional filter are each bound as a RelativeLayout container, a
    // TextView label and an ImageView icon, in that order.
    target.rl_time_screening = Utils.findRequiredViewAsType(source, R.id.rl_time_screening, "field 'rl_time_screening'", RelativeLayout.class);
    target.tv_time_screening = Utils.findRequiredViewAsType(source, R.id.tv_time_screening, "field 'tv_time_screening'", TextView.class);
    target.iv_time_screening = Utils.findRequiredViewAsType(source, R.id.iv_time_screening, "field 'iv_time_screening'", ImageView.class);
    target.rl_conditional_screening = Utils.findRequiredViewAsType(source, R.id.rl_conditional_screening, "field 'rl_conditional_screening'", RelativeLayout.class);
    target.tv_conditional_screening = Utils.findRequiredViewAsType(source, R.id.tv_conditional_screening, "field 'tv_conditional_screening'", TextView.class);
    target.iv_conditional_screening = Utils.findRequiredViewAsType(source, R.id.iv_conditional_screening, "field 'iv_conditional_screening'", ImageView.class);
    target.tv_screening_conditions = Utils.findRequiredViewAsType(source, R.id.tv_screening_conditions, "field 'tv_screening_conditions'", TextView.class);
    target.tv_visit_state = Utils.findRequiredViewAsType(source, R.id.tv_visit_state, "field 'tv_visit_state'", TextView.class);
    target.ll_other_screen = Utils.findRequiredViewAsType(source, R.id.ll_other_screen, "field 'll_other_screen'", LinearLayout.class);
    target.tv_other_screen_title = Utils.findRequiredViewAsType(source, R.id.tv_other_screen_title, "field 'tv_other_screen_title'", TextView.class);
    target.tv_other_screen = Utils.findRequiredViewAsType(source, R.id.tv_other_screen, "field 'tv_other_screen'", TextView.class);
    target.tv_qualified_quantity = Utils.findRequiredViewAsType(source, R.id.tv_qualified_quantity, "field 'tv_qualified_quantity'", TextView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    // The ssdm, ar and czp sections each get a LinearLayout, a RecyclerView, a RelativeLayout and
    // an ImageView across the next twelve lines. These lines are grouped by widget kind, not by
    // section.
    target.ll_ssdm = Utils.findRequiredViewAsType(source, R.id.ll_ssdm, "field 'll_ssdm'", LinearLayout.class);
    target.ll_ar = Utils.findRequiredViewAsType(source, R.id.ll_ar, "field 'll_ar'", LinearLayout.class);
    target.ll_czp = Utils.findRequiredViewAsType(source, R.id.ll_czp, "field 'll_czp'", LinearLayout.class);
    target.rv_ssdm = Utils.findRequiredViewAsType(source, R.id.rv_ssdm, "field 'rv_ssdm'", RecyclerView.class);
    target.rv_ar = Utils.findRequiredViewAsType(source, R.id.rv_ar, "field 'rv_ar'", RecyclerView.class);
    target.rv_czp = Utils.findRequiredViewAsType(source, R.id.rv_czp, "field 'rv_czp'", RecyclerView.class);
    target.rl_ssdm = Utils.findRequiredViewAsType(source, R.id.rl_ssdm, "field 'rl_ssdm'", RelativeLayout.class);
    target.rl_ar = Utils.findRequiredViewAsType(source, R.id.rl_ar, "field 'rl_ar'", RelativeLayout.class);
    target.rl_czp = Utils.findRequiredViewAsType(source, R.id.rl_czp, "field 'rl_czp'", RelativeLayout.class);
    target.iv_ssdm = Utils.findRequiredViewAsType(source, R.id.iv_ssdm, "field 'iv_ssdm'", ImageView.class);
    target.iv_ar = Utils.findRequiredViewAsType(source, R.id.iv_ar, "field 'iv_ar'", ImageView.class);
    target.iv_czp = Utils.findRequiredViewAsType(source, R.id.iv_czp, "field 'iv_czp'", ImageView.class);
    // Five ConstraintLayout containers follow. Each is paired with the ImageView on the next line,
    // whose name ends in _order: ssdm_new, consultant, medicine, purchase_volume and czp_new.
    target.con_ssdm_new = Utils.findRequiredViewAsType(source, R.id.con_ssdm_new, "field 'con_ssdm_new'", ConstraintLayout.class);
    target.iv_ssdm_new_order = Utils.findRequiredViewAsType(source, R.id.iv_ssdm_new_order, "field 'iv_ssdm_new_order'", ImageView.class);
    target.con_consultant = Utils.findRequiredViewAsType(source, R.id.con_consultant, "field 'con_consultant'", ConstraintLayout.class);
    target.iv_consultant_order = Utils.findRequiredViewAsType(source, R.id.iv_consultant_order, "field 'iv_consultant_order'", ImageView.class);
    target.con_medicine = Utils.findRequiredViewAsType(source, R.id.con_medicine, "field 'con_medicine'", ConstraintLayout.class);
    target.iv_medicine_order = Utils.findRequiredViewAsType(source, R.id.iv_medicine_order, "field 'iv_medicine_order'", ImageView.class);
    target.con_purchase_volume = Utils.findRequiredViewAsType(source, R.id.con_purchase_volume, "field 'con_purchase_volume'", ConstraintLayout.class);
    target.iv_purchase_volume_order = Utils.findRequiredViewAsType(source, R.id.iv_purchase_volume_order, "field 'iv_purchase_volume_order'", ImageView.class);
    target.con_czp_new = Utils.findRequiredViewAsType(source, R.id.con_czp_new, "field 'con_czp_new'", ConstraintLayout.class);
    target.iv_czp_new_order = Utils.findRequiredViewAsType(source, R.id.iv_czp_new_order, "field 'iv_czp_new_order'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local before clearing it, so the nulling below can still reach the
    // fragment.
    BusinessSituationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view fields. A repeated call then hits the check above and
    // throws instead of running again.
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added to one list must also
    // be added to the other, or the fragment keeps that view after unbinding.
    target.et_search = null;
    target.tv_search = null;
    target.ll_screen = null;
    target.rl_time_screening = null;
    target.tv_time_screening = null;
    target.iv_time_screening = null;
    target.rl_conditional_screening = null;
    target.tv_conditional_screening = null;
    target.iv_conditional_screening = null;
    target.tv_screening_conditions = null;
    target.tv_visit_state = null;
    target.ll_other_screen = null;
    target.tv_other_screen_title = null;
    target.tv_other_screen = null;
    target.tv_qualified_quantity = null;
    target.rl_nodata = null;
    target.ll_ssdm = null;
    target.ll_ar = null;
    target.ll_czp = null;
    target.rv_ssdm = null;
    target.rv_ar = null;
    target.rv_czp = null;
    target.rl_ssdm = null;
    target.rl_ar = null;
    target.rl_czp = null;
    target.iv_ssdm = null;
    target.iv_ar = null;
    target.iv_czp = null;
    target.con_ssdm_new = null;
    target.iv_ssdm_new_order = null;
    target.con_consultant = null;
    target.iv_consultant_order = null;
    target.con_medicine = null;
    target.iv_medicine_order = null;
    target.con_purchase_volume = null;
    target.iv_purchase_volume_order = null;
    target.con_czp_new = null;
    target.iv_czp_new_order = null;
  }
}
