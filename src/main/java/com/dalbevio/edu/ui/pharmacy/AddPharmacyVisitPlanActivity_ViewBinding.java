/*
 * Binds the activity's six view fields and its clicks. Each of the five clickable views is looked
 * up in the source view, cast, stored into the activity field and given a debouncing listener that
 * forwards to onViewClicked, while tvPlanAddress is only bound. The one-argument constructor uses
 * the window's decor view as the source. unbind clears every field and listener and works once; a
 * second call throws IllegalStateException.
 */
package com.dalbevio.edu.ui.pharmacy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class AddPharmacyVisitPlanActivity_ViewBinding implements Unbinder {
  private AddPharmacyVisitPlanActivity target;

  /**
   * Kept so unbind can detach the listeners after the activity's fields are nulled.
   */
  private View ivBackClickView;
  private View tvSubmitClickView;
  private View tvPlanDateClickView;
  private View tvPlanPlaceClickView;
  private View tvPlanMatterClickView;

  public AddPharmacyVisitPlanActivity_ViewBinding(AddPharmacyVisitPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPharmacyVisitPlanActivity_ViewBinding(AddPharmacyVisitPlanActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws when the id is absent from the layout; the message names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_planDate, "field 'tvPlanDate' and method 'onViewClicked'");
    target.tvPlanDate = Utils.castView(view, R.id.tv_planDate, "field 'tvPlanDate'", TextView.class);
    tvPlanDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_planPlace, "field 'tvPlanPlace' and method 'onViewClicked'");
    target.tvPlanPlace = Utils.castView(view, R.id.tv_planPlace, "field 'tvPlanPlace'", TextView.class);
    tvPlanPlaceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The address view has no click handler, so it is bound by type only and keeps no listener
    // reference.
    target.tvPlanAddress = Utils.findRequiredViewAsType(source, R.id.tv_planAddress, "field 'tvPlanAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_planMatter, "field 'tvPlanMatter' and method 'onViewClicked'");
    target.tvPlanMatter = Utils.castView(view, R.id.tv_planMatter, "field 'tvPlanMatter'", TextView.class);
    tvPlanMatterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddPharmacyVisitPlanActivity target = this.target;
    // Nulling target first makes any repeated unbind fail fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSubmit = null;
    target.tvPlanDate = null;
    target.tvPlanPlace = null;
    target.tvPlanAddress = null;
    target.tvPlanMatter = null;

    // Detaching each listener drops its reference to the activity held through target.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
    tvPlanDateClickView.setOnClickListener(null);
    tvPlanDateClickView = null;
    tvPlanPlaceClickView.setOnClickListener(null);
    tvPlanPlaceClickView = null;
    tvPlanMatterClickView.setOnClickListener(null);
    tvPlanMatterClickView = null;
  }
}
