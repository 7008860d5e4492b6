/*
 * Finds the tab bar, pager and no-data layout of the questionnaire fragment by id and clears them
 * on unbind. findRequiredViewAsType fails at bind time if an id is missing or the view has another
 * type, rather than leaving a null field.
 */
package com.dalbevio.edu.questionnaire;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalbevio.edu.R;
import com.dalbevio.edu.view.MyViewPager;

public class QuestionNaireFragment_ViewBinding implements Unbinder {
  private QuestionNaireFragment target;

  public QuestionNaireFragment_ViewBinding(QuestionNaireFragment target, View source) {
    this.target = target;

    target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", MyViewPager.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QuestionNaireFragment target = this.target;
    // Throws on a second unbind, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTop = null;
    target.vpContent = null;
    target.rlNoData = null;
  }
}
