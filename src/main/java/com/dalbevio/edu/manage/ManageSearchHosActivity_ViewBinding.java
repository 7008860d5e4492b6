/*
 * Binds the views of a ManageSearchHosActivity by id from a root view into the activity's fields
 * and routes clicks on the search icon and cancel text to its onViewClicked. The constructor sets
 * the fields and listeners, and unbind later clears them.
 */
package com.dalbevio.edu.manage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class ManageSearchHosActivity_ViewBinding implements Unbinder {
  private ManageSearchHosActivity target;

  /**
   * Kept so that unbind can remove this view's listener even after the target's field has been
   * nulled.
   */
  private View imaSearchView;

  private View tvCancleView;

  @UiThread
  public ManageSearchHosActivity_ViewBinding(ManageSearchHosActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageSearchHosActivity_ViewBinding(final ManageSearchHosActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under the root or if it has another type.
    target.rvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rvShow'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ima_search, "field 'imaSearch' and method 'onViewClicked'");
    target.imaSearch = Utils.castView(view, R.id.ima_search, "field 'imaSearch'", ImageView.class);
    imaSearchView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both clickable views share onViewClicked, which tells them apart by view id.
        target.onViewClicked(clicked);
      }
    });
    target.ediKeyword = Utils.findRequiredViewAsType(source, R.id.edi_keyword, "field 'ediKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageSearchHosActivity target = this.target;
    // Unbinding is allowed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShow = null;
    target.imaSearch = null;
    target.ediKeyword = null;
    target.tvCancle = null;

    // Detaching the listeners drops the anonymous classes' reference to the target activity.
    imaSearchView.setOnClickListener(null);
    imaSearchView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
