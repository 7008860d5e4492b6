/*
 * Binds six views of OtherPlanDetailActivity: the back icon and four plan text fields, plus
 * tv_planMatter, which is both a field and clickable. Clicks on iv_back and tv_planMatter both go
 * to onViewClicked(View) with the clicked view, and the handler tells them apart by id. unbind()
 * clears every field and detaches the two listeners. A second call throws.
 */
package com.dalbevio.edu.ui.visitplan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class OtherPlanDetailActivity_ViewBinding implements Unbinder {
  private OtherPlanDetailActivity target;

  /**
   * Only the two clickable views are kept here, because unbind() must remove their listeners. The
   * other views exist only as fields on the activity.
   */
  private View ivBackView;
  private View tvPlanMatterView;

  public OtherPlanDetailActivity_ViewBinding(OtherPlanDetailActivity target) {
    // The decor view is the search root, so each id must be present somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public OtherPlanDetailActivity_ViewBinding(final OtherPlanDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing, and its message names both the field and
    // the method so the failure is easy to trace.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no listener, so a lookup plus a type-checked cast is all they need.
    target.tvPlanDate = Utils.findRequiredViewAsType(source, R.id.tv_planDate, "field 'tvPlanDate'", TextView.class);
    target.tvPlanAddress = Utils.findRequiredViewAsType(source, R.id.tv_planAddress, "field 'tvPlanAddress'", TextView.class);
    // tv_planMatter is bound like iv_back. It is a field on the activity and also a click source,
    // so it is stored here for unbind().
    view = Utils.findRequiredView(source, R.id.tv_planMatter, "field 'tvPlanMatter' and method 'onViewClicked'");
    target.tvPlanMatter = Utils.castView(view, R.id.tv_planMatter, "field 'tvPlanMatter'", TextView.class);
    tvPlanMatterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler as the back icon receives this click, so onViewClicked must branch on
        // the view id.
        target.onViewClicked(p0);
      }
    });
    target.tvPlanPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_planPrincipal, "field 'tvPlanPrincipal'", TextView.class);
    target.tvPlanDetail = Utils.findRequiredViewAsType(source, R.id.tv_planDetail, "field 'tvPlanDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherPlanDetailActivity target = this.target;
    // The target is cleared first, so a repeated unbind() fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvPlanDate = null;
    target.tvPlanAddress = null;
    target.tvPlanMatter = null;
    target.tvPlanPrincipal = null;
    target.tvPlanDetail = null;

    // Listeners are removed after the fields are nulled. The views themselves are still held here
    // until this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPlanMatterView.setOnClickListener(null);
    tvPlanMatterView = null;
  }
}
