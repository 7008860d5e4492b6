/*
 * Fills the activity's annotated view fields from a layout and wires the edit button's click to
 * onViewClicked. Each lookup fails with an error naming the field if the id is missing or the view
 * has the wrong type. unbind nulls every field, removes the one stored click listener, and throws
 * if called a second time.
 */
package com.dalbevio.edu.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;
import com.dalbevio.edu.view.ViewManageDetail;

public class DoctorDetailActivity_ViewBinding implements Unbinder {
  private DoctorDetailActivity target;

  private View tvTopRightView;

  public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; onCreate
    // calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DoctorDetailActivity_ViewBinding(final DoctorDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rlTopBack = Utils.findRequiredViewAsType(source, R.id.rl_top_back, "field 'rlTopBack'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    // One view serves both as a field and as a click target, so it is looked up first and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = Utils.castView(view, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
    // Kept so unbind can detach the listener after the target's field has been cleared.
    tvTopRightView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open the edit
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mdShow = Utils.findRequiredViewAsType(source, R.id.md_show, "field 'mdShow'", ViewManageDetail.class);
    target.ll_qrcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'll_qrcode'", LinearLayout.class);
    target.ll_qrcode_content = Utils.findRequiredViewAsType(source, R.id.ll_qrcode_content, "field 'll_qrcode_content'", LinearLayout.class);
    target.tv_dr_name = Utils.findRequiredViewAsType(source, R.id.tv_dr_name, "field 'tv_dr_name'", TextView.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  public void unbind() {
    DoctorDetailActivity target = this.target;
    // target becomes null after the first unbind, so a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTopBack = null;
    target.tvTopTitle = null;
    target.tvTopRight = null;
    target.mdShow = null;
    target.ll_qrcode = null;
    target.ll_qrcode_content = null;
    target.tv_dr_name = null;
    target.iv_qrcode = null;
    target.tv_save = null;

    // The listener holds a reference to the activity; detaching it lets that reference go.
    tvTopRightView.setOnClickListener(null);
    tvTopRightView = null;
  }
}
