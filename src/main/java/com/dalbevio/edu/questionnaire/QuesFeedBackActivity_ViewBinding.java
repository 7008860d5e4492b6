/*
 * Looks up six views of the feedback activity and wires two of them to the activity's shared click
 * handler. The two-argument constructor does the work, and the one-argument form passes the
 * window's decor view as the root. The two clickable views are also kept in their own fields, so
 * unbind can detach their listeners after nulling the activity's references.
 */
package com.dalbevio.edu.questionnaire;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class QuesFeedBackActivity_ViewBinding implements Unbinder {
  private QuesFeedBackActivity target;

  /**
   * Held only so that unbind can remove the listener installed on this view.
   */
  private View checkdocView;

  private View topRightView;

  public QuesFeedBackActivity_ViewBinding(QuesFeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuesFeedBackActivity_ViewBinding(final QuesFeedBackActivity target, View source) {
    this.target = target;

    target.llShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'llShow'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
    target.llQuesDoc = Utils.findRequiredViewAsType(source, R.id.ll_ques_doc, "field 'llQuesDoc'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_checkdoc, "field 'llCheckdoc' and method 'onViewClicked'");
    target.llCheckdoc = Utils.castView(view, R.id.ll_checkdoc, "field 'llCheckdoc'", LinearLayout.class);
    checkdocView = view;
    // Both clickable views forward to the same onViewClicked, so the activity tells them apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = Utils.castView(view, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
    topRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QuesFeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShow = null;
    target.tvTitle = null;
    target.tvDocName = null;
    target.llQuesDoc = null;
    target.llCheckdoc = null;
    target.tvTopRight = null;

    // Removing the listeners drops the anonymous classes that capture target, so the activity can
    // no longer be reached through these views.
    checkdocView.setOnClickListener(null);
    checkdocView = null;
    topRightView.setOnClickListener(null);
    topRightView = null;
  }
}
