/*
 * Connects DailyReportActivity to its layout. The constructor finds each view in the source view,
 * casts it to the field's type and assigns it, and gives the back and submit views click listeners
 * that forward to the activity's onClick. The one-argument constructor uses the activity window's
 * decor view as the source. unbind clears every field and both listeners, and may be called only
 * once.
 */
package com.dalbevio.edu.ui.task;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class DailyReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already released.
   */
  private DailyReportActivity target;

  /**
   * The back view is kept so unbind can detach its listener after the activity field is nulled.
   */
  private View view7f090124;

  /**
   * The submit view, kept for the same reason.
   */
  private View view7f090341;

  public DailyReportActivity_ViewBinding(DailyReportActivity target) {
    // Searches the whole window's decor view, so the content view must be set first; onCreate
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public DailyReportActivity_ViewBinding(final DailyReportActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method in the error raised when the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090124 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f090341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without click handlers need only a typed lookup.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.etArh1016CountHosp = Utils.findRequiredViewAsType(source, R.id.et_arh1016_count_hosp, "field 'etArh1016CountHosp'", EditText.class);
    target.etArh1016CountStore = Utils.findRequiredViewAsType(source, R.id.et_arh1016_count_store, "field 'etArh1016CountStore'", EditText.class);
    target.etArh2010CountHosp = Utils.findRequiredViewAsType(source, R.id.et_arh2010_count_hosp, "field 'etArh2010CountHosp'", EditText.class);
    target.etArh2010CountStore = Utils.findRequiredViewAsType(source, R.id.et_arh2010_count_store, "field 'etArh2010CountStore'", EditText.class);
    target.etArh530CountHosp = Utils.findRequiredViewAsType(source, R.id.et_arh530_count_hosp, "field 'etArh530CountHosp'", EditText.class);
    target.etArh530CountStore = Utils.findRequiredViewAsType(source, R.id.et_arh530_count_store, "field 'etArh530CountStore'", EditText.class);
    target.etArh1032CountHosp = Utils.findRequiredViewAsType(source, R.id.et_arh1032_count_hosp, "field 'etArh1032CountHosp'", EditText.class);
    target.etArh1032CountStore = Utils.findRequiredViewAsType(source, R.id.et_arh1032_count_store, "field 'etArh1032CountStore'", EditText.class);
    target.etCimPeopleCountNew = Utils.findRequiredViewAsType(source, R.id.et_cim_people_count_new, "field 'etCimPeopleCountNew'", EditText.class);
    target.etCimMediCountNew = Utils.findRequiredViewAsType(source, R.id.et_cim_medi_count_new, "field 'etCimMediCountNew'", EditText.class);
    target.etCimPeopleCountOld = Utils.findRequiredViewAsType(source, R.id.et_cim_people_count_old, "field 'etCimPeopleCountOld'", EditText.class);
    target.etCimMediCountOld = Utils.findRequiredViewAsType(source, R.id.et_cim_medi_count_old, "field 'etCimMediCountOld'", EditText.class);
    target.etArCount = Utils.findRequiredViewAsType(source, R.id.et_ar_count, "field 'etArCount'", EditText.class);
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
  }

  @Override
  public void unbind() {
    DailyReportActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSubmit = null;
    target.tvDate = null;
    target.etArh1016CountHosp = null;
    target.etArh1016CountStore = null;
    target.etArh2010CountHosp = null;
    target.etArh2010CountStore = null;
    target.etArh530CountHosp = null;
    target.etArh530CountStore = null;
    target.etArh1032CountHosp = null;
    target.etArh1032CountStore = null;
    target.etCimPeopleCountNew = null;
    target.etCimMediCountNew = null;
    target.etCimPeopleCountOld = null;
    target.etCimMediCountOld = null;
    target.etArCount = null;
    target.etFeedback = null;

    // Listeners are removed through the saved views because the activity's fields are already
    // null.
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
    view7f090341.setOnClickListener(null);
    view7f090341 = null;
  }
}
