/*
 * Binds the list fragment's RecyclerView from the fragment's view and clears it on unbind. There
 * is no one-argument constructor, so the caller must pass the source view.
 */
package com.dalbevio.edu.questionnaire;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class QuestionListFragment_ViewBinding implements Unbinder {
  private QuestionListFragment target;

  public QuestionListFragment_ViewBinding(QuestionListFragment target, View source) {
    this.target = target;

    target.rvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rvShow'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuestionListFragment target = this.target;
    // A repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShow = null;
  }
}
