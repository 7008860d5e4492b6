/*
 * Connects SelectDocActivity's annotated view fields and its onViewClicked handler to the views
 * under a given root. The one-argument constructor uses the activity window's decor view as that
 * root. Each field is looked up by id and checked to be present and of the expected type. The
 * search icon and cancel text get debouncing click listeners that forward to onViewClicked. unbind
 * clears the fields and listeners, and a second call throws.
 */
package com.dalbevio.edu.questionnaire;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class SelectDocActivity_ViewBinding implements Unbinder {
  private SelectDocActivity target;

  private View viewImaSearch;

  private View viewTvCancle;

  @UiThread
  public SelectDocActivity_ViewBinding(SelectDocActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDocActivity_ViewBinding(final SelectDocActivity target, View source) {
    this.target = target;

    View view;
    target.rvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rvShow'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ima_search, "field 'imaSearch' and method 'onViewClicked'");
    target.imaSearch = Utils.castView(view, R.id.ima_search, "field 'imaSearch'", ImageView.class);
    // The raw view is kept so unbind can remove its listener after the field has been cleared.
    viewImaSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ediKeyword = Utils.findRequiredViewAsType(source, R.id.edi_keyword, "field 'ediKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    viewTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gv_tag = Utils.findRequiredViewAsType(source, R.id.gv_tag, "field 'gv_tag'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDocActivity target = this.target;
    // target is set to null before anything else is cleared, so calling unbind twice fails here
    // rather than touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShow = null;
    target.imaSearch = null;
    target.ediKeyword = null;
    target.tvCancle = null;
    target.gv_tag = null;

    // Removing the listeners drops their references to target along with the field references.
    viewImaSearch.setOnClickListener(null);
    viewImaSearch = null;
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
  }
}
