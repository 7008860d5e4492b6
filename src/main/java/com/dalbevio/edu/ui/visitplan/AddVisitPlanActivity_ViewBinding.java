/*
 * Binds nine activity fields from the given root, among them a tab strip, two RecyclerViews for
 * doctors and selected doctors, and the plan address text. Back, search, submit, plan date and
 * plan place are also click targets. Each has its own DebouncingOnClickListener that calls the one
 * onViewClicked, so that method has to branch on the view id. Any missing or mistyped view throws
 * at once, so none of the fields after it get set. unbind nulls the fields, detaches the five
 * listeners and throws if run twice.
 */
package com.dalbevio.edu.ui.visitplan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalbevio.edu.R;

public class AddVisitPlanActivity_ViewBinding implements Unbinder {
  private AddVisitPlanActivity target;

  /**
   * Kept per clickable view so unbind can clear its listener; views that are only fields need no
   * such reference.
   */
  private View ivBackView;
  private View tvSearchView;
  private View tvSubmitView;
  private View tvPlanDateView;
  private View tvPlanPlaceView;

  public AddVisitPlanActivity_ViewBinding(AddVisitPlanActivity target) {
    // Uses the decor view, so it can run only after the layout has been set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public AddVisitPlanActivity_ViewBinding(final AddVisitPlanActivity target, View source) {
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
    // Field-only views are looked up and cast in one call, with no listener attached.
    target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", TabLayout.class);
    target.rvDoctors = Utils.findRequiredViewAsType(source, R.id.rv_doctors, "field 'rvDoctors'", RecyclerView.class);
    target.rvSelectedDoctors = Utils.findRequiredViewAsType(source, R.id.rv_selectedDoctors, "field 'rvSelectedDoctors'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_planPlace, "field 'tvPlanPlace' and method 'onViewClicked'");
    target.tvPlanPlace = Utils.castView(view, R.id.tv_planPlace, "field 'tvPlanPlace'", TextView.class);
    tvPlanPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The address text is displayed only; unlike the plan place view, it takes no click.
    target.tvPlanAddress = Utils.findRequiredViewAsType(source, R.id.tv_planAddress, "field 'tvPlanAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    AddVisitPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the guard above.
    this.target = null;

    target.ivBack = null;
    target.tabTop = null;
    target.rvDoctors = null;
    target.rvSelectedDoctors = null;
    target.tvSearch = null;
    target.tvSubmit = null;
    target.tvPlanDate = null;
    target.tvPlanPlace = null;
    target.tvPlanAddress = null;

    // Listeners are removed before dropping the references, so the views no longer call into the
    // unbound activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvPlanDateView.setOnClickListener(null);
    tvPlanDateView = null;
    tvPlanPlaceView.setOnClickListener(null);
    tvPlanPlaceView = null;
  }
}
