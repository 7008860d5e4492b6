/*
 * Connects ShowPicActivity's imaShow and rlShow fields to their views and sends taps on the image
 * to onViewClicked through a DebouncingOnClickListener, which ignores rapid repeat taps. unbind
 * clears the fields and the listener.
 */
package com.dalbevio.edu.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class ShowPicActivity_ViewBinding implements Unbinder {
  private ShowPicActivity target;

  private View view2131296501;

  /**
   * For an activity, the window's decor view is used as the root that the views are searched
   * under.
   */
  @UiThread
  public ShowPicActivity_ViewBinding(ShowPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPicActivity_ViewBinding(final ShowPicActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup supplies both the imaShow field and the click target.
    view = Utils.findRequiredView(source, R.id.ima_show, "field 'imaShow' and method 'onViewClicked'");
    target.imaShow = Utils.castView(view, R.id.ima_show, "field 'imaShow'", ImageView.class);
    // The image view is kept here so unbind can remove its click listener.
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.rlShow = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rlShow'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShowPicActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imaShow = null;
    target.rlShow = null;

    view2131296501.setOnClickListener(null);
    view2131296501 = null;
  }
}
