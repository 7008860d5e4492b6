/*
 * ButterKnife view binding for ChooseOptionActivity: the constructor finds each required view in
 * the given root, casts it and assigns it to the activity's field, and wires the back and submit
 * views to onViewClicked through DebouncingOnClickListener. unbind reverses this by clearing the
 * fields and both listeners, and may be called once only.
 */
package com.dalbevio.edu.ui.visitplan;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class ChooseOptionActivity_ViewBinding implements Unbinder {
  private ChooseOptionActivity target;

  private View ivBackView;
  private View tvSubmitView;

  @UiThread
  public ChooseOptionActivity_ViewBinding(ChooseOptionActivity target) {
    // With no root given, views are looked up in the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseOptionActivity_ViewBinding(final ChooseOptionActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type makes the lookup fail with a message
    // naming the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeat taps that come close together before passing the click
    // on.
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
    target.tvTargetHospital = Utils.findRequiredViewAsType(source, R.id.tv_targetHospital, "field 'tvTargetHospital'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctorName, "field 'tvDoctorName'", TextView.class);
    target.itemTvGroupName = Utils.findRequiredViewAsType(source, R.id.item_tv_groupName, "field 'itemTvGroupName'", TextView.class);
    target.rvOption = Utils.findRequiredViewAsType(source, R.id.rv_option, "field 'rvOption'", RecyclerView.class);
    target.layoutDepartment = Utils.findRequiredViewAsType(source, R.id.layout_department, "field 'layoutDepartment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseOptionActivity target = this.target;
    // target is set to null on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSubmit = null;
    target.tvTargetHospital = null;
    target.tvDoctorName = null;
    target.itemTvGroupName = null;
    target.rvOption = null;
    target.layoutDepartment = null;

    // Listeners are detached so the views stop calling into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
