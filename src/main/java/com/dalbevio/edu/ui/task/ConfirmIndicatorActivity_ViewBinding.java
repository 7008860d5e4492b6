/*
 * Binds the six view fields of ConfirmIndicatorActivity to the views with matching ids and sets
 * them to null again on unbind. The target is stored so that unbind can clear it, and unbind may
 * be called only once.
 */
package com.dalbevio.edu.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class ConfirmIndicatorActivity_ViewBinding implements Unbinder {
  private ConfirmIndicatorActivity target;

  @UiThread
  public ConfirmIndicatorActivity_ViewBinding(ConfirmIndicatorActivity target) {
    // Uses the activity's decor view as the source, so setContentView must have run before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmIndicatorActivity_ViewBinding(ConfirmIndicatorActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under the source view or the view has the wrong
    // type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_norm_type = Utils.findRequiredViewAsType(source, R.id.tv_norm_type, "field 'tv_norm_type'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmIndicatorActivity target = this.target;
    // A repeated unbind throws, because the stored target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_date = null;
    target.tv_name = null;
    target.tv_norm_type = null;
    target.tv_content = null;
    target.tv_confirm = null;
  }
}
