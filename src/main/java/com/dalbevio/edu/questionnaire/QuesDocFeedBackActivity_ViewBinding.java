/*
 * Binds the feedback activity's single list view from its layout and releases it again. The
 * one-argument constructor passes the window's decor view as the search root, and unbind clears
 * the reference and may be called only once.
 */
package com.dalbevio.edu.questionnaire;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class QuesDocFeedBackActivity_ViewBinding implements Unbinder {
  private QuesDocFeedBackActivity target;

  public QuesDocFeedBackActivity_ViewBinding(QuesDocFeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuesDocFeedBackActivity_ViewBinding(QuesDocFeedBackActivity target, View source) {
    this.target = target;

    target.rvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rvShow'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuesDocFeedBackActivity target = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShow = null;
  }
}
