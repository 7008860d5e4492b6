/*
 * Connects seven activity fields to views in the given root. Clicks from five of them (back, plan
 * date, option, person and submit) go to the single onViewClicked, which must tell them apart by
 * id. Views that are both fields and click targets are found once with findRequiredView and then
 * cast, while the place and detail inputs are plain fields. Each description string names the
 * field or method in the error thrown when a view is missing or of the wrong type. unbind clears
 * fields first, then listeners, and may run only once.
 */
package com.dalbevio.edu.ui.visitplan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class AddOtherPlanActivity_ViewBinding implements Unbinder {
  private AddOtherPlanActivity target;

  /**
   * One reference per clickable view, kept so unbind can detach its listener without another
   * lookup.
   */
  private View ivBackView;
  private View tvPlanDateView;
  private View etPlanOptionView;
  private View etPlanPersonView;
  private View tvSubmitView;

  public AddOtherPlanActivity_ViewBinding(AddOtherPlanActivity target) {
    // The window's decor view serves as the root, so the activity's content view has to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public AddOtherPlanActivity_ViewBinding(final AddOtherPlanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_planDate, "field 'tvPlanDate' and method 'onViewClicked'");
    target.tvPlanDate = Utils.castView(view, R.id.tv_planDate, "field 'tvPlanDate'", TextView.class);
    tvPlanDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPlanPlace = Utils.findRequiredViewAsType(source, R.id.et_planPlace, "field 'etPlanPlace'", EditText.class);
    // The option and person views are cast to TextView, so the layout may declare them as any
    // TextView subclass.
    view = Utils.findRequiredView(source, R.id.et_planOption, "field 'etPlanOption' and method 'onViewClicked'");
    target.etPlanOption = Utils.castView(view, R.id.et_planOption, "field 'etPlanOption'", TextView.class);
    etPlanOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_planPerson, "field 'etPlanPerson' and method 'onViewClicked'");
    target.etPlanPerson = Utils.castView(view, R.id.et_planPerson, "field 'etPlanPerson'", TextView.class);
    etPlanPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only bound as a field; no click is wired for the detail input.
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddOtherPlanActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvPlanDate = null;
    target.etPlanPlace = null;
    target.etPlanOption = null;
    target.etPlanPerson = null;
    target.etDetail = null;
    target.tvSubmit = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPlanDateView.setOnClickListener(null);
    tvPlanDateView = null;
    etPlanOptionView.setOnClickListener(null);
    etPlanOptionView = null;
    etPlanPersonView.setOnClickListener(null);
    etPlanPersonView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
