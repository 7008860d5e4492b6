/*
 * Connects AddReportActivity's views for ButterKnife. The three selector texts each get a field
 * and a click, the content box and image grid get only a field, and the top-right text gets only a
 * click; every click goes to onViewClicked. The click views are kept so that unbind can detach
 * their listeners and drop all references.
 */
package com.dalbevio.edu.report;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class AddReportActivity_ViewBinding implements Unbinder {
  private AddReportActivity target;

  /**
   * Kept only so unbind can remove the listeners set below.
   */
  private View tvTypeView;
  private View tvGroupView;
  private View tvDocView;
  private View tvTopRightView;

  public AddReportActivity_ViewBinding(AddReportActivity target) {
    // Without a source view, the lookup searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddReportActivity_ViewBinding(final AddReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and castView throws when the view has another
    // type; the quoted text names the member in that error.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so onViewClicked runs once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group, "field 'tvGroup' and method 'onViewClicked'");
    target.tvGroup = Utils.castView(view, R.id.tv_group, "field 'tvGroup'", TextView.class);
    tvGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_doc, "field 'tvDoc' and method 'onViewClicked'");
    target.tvDoc = Utils.castView(view, R.id.tv_doc, "field 'tvDoc'", TextView.class);
    tvDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get only fields; no clicks are routed from them.
    target.ediContent = Utils.findRequiredViewAsType(source, R.id.edi_content, "field 'ediContent'", EditText.class);
    target.rvIma = Utils.findRequiredViewAsType(source, R.id.rv_ima, "field 'rvIma'", RecyclerView.class);
    // The submit text has no field, only the click.
    view = Utils.findRequiredView(source, R.id.tv_top_right, "method 'onViewClicked'");
    tvTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddReportActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvGroup = null;
    target.tvDoc = null;
    target.ediContent = null;
    target.rvIma = null;

    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvGroupView.setOnClickListener(null);
    tvGroupView = null;
    tvDocView.setOnClickListener(null);
    tvDocView = null;
    tvTopRightView.setOnClickListener(null);
    tvTopRightView = null;
  }
}
