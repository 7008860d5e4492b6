/*
 * Butter Knife binding for HospitalMessageActivity. The constructor looks up six TextViews by id,
 * stores them in the activity's fields, and puts a debounced click listener on the top-right view
 * that calls onViewClicked. unbind() undoes this: it nulls the same fields, removes the listener
 * and drops its own references, so it can run only once per binding.
 */
package com.dalbevio.edu.manage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class HospitalMessageActivity_ViewBinding implements Unbinder {
  private HospitalMessageActivity target;

  private View tvTopRightView;

  public HospitalMessageActivity_ViewBinding(HospitalMessageActivity target) {
    // The one-argument form searches the activity's whole window decor view, so setContentView
    // must have run first or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public HospitalMessageActivity_ViewBinding(final HospitalMessageActivity target, View source) {
    this.target = target;

    View view;
    target.tvHosName = Utils.findRequiredViewAsType(source, R.id.tv_hos_name, "field 'tvHosName'", TextView.class);
    target.tvHosDep = Utils.findRequiredViewAsType(source, R.id.tv_hos_dep, "field 'tvHosDep'", TextView.class);
    target.tvHosCity = Utils.findRequiredViewAsType(source, R.id.tv_hos_city, "field 'tvHosCity'", TextView.class);
    target.tvHosPhone = Utils.findRequiredViewAsType(source, R.id.tv_hos_phone, "field 'tvHosPhone'", TextView.class);
    target.tvHosAddr = Utils.findRequiredViewAsType(source, R.id.tv_hos_addr, "field 'tvHosAddr'", TextView.class);
    target.tvKeshi = Utils.findRequiredViewAsType(source, R.id.tv_keshi, "field 'tvKeshi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_right, "method 'onViewClicked'");
    // Kept here so unbind can clear the listener, because the activity itself holds only the
    // TextView fields.
    tvTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HospitalMessageActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHosName = null;
    target.tvHosDep = null;
    target.tvHosCity = null;
    target.tvHosPhone = null;
    target.tvHosAddr = null;
    target.tvKeshi = null;

    tvTopRightView.setOnClickListener(null);
    tvTopRightView = null;
  }
}
