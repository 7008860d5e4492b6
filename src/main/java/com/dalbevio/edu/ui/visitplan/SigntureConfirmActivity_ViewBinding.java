/*
 * Binds SigntureConfirmActivity's place and distance TextViews and its address EditText, and
 * routes clicks on tv_top_right to onViewClicked(). unbind() reverses all of this. It may be
 * called only once.
 */
package com.dalbevio.edu.ui.visitplan;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class SigntureConfirmActivity_ViewBinding implements Unbinder {
  private SigntureConfirmActivity target;

  /**
   * The confirm view is held only so unbind() can detach its listener. The activity has no field
   * for it.
   */
  private View tvTopRightView;

  public SigntureConfirmActivity_ViewBinding(SigntureConfirmActivity target) {
    // The lookup root is the decor view, so ids are found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  public SigntureConfirmActivity_ViewBinding(final SigntureConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    // A type mismatch or a missing id throws, instead of leaving a null field.
    target.ediAddress = Utils.findRequiredViewAsType(source, R.id.edi_address, "field 'ediAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_top_right, "method 'onViewClicked'");
    tvTopRightView = view;
    // Debouncing ignores a second tap that comes before the first is handled, so the result is set
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SigntureConfirmActivity target = this.target;
    // A repeated unbind() throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlace = null;
    target.tvDistance = null;
    target.ediAddress = null;

    // Detaching the listener breaks the link from the view back to the activity.
    tvTopRightView.setOnClickListener(null);
    tvTopRightView = null;
  }
}
