/*
 * Wires ReviewAgendaFragment's views for ButterKnife. The constructor finds each required view by
 * id in the inflated layout and casts it into the fragment's field. It also routes clicks on the
 * group, person, date and query views to onViewClicked. It keeps its own references to those four
 * views so that unbind can remove their listeners. unbind nulls every bound field and may run only
 * once.
 */
package com.dalbevio.edu.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalbevio.edu.R;

public class ReviewAgendaFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null here to detect a second call.
   */
  private ReviewAgendaFragment target;

  private View tvGroupView;
  private View tvPersonView;
  private View tvDateView;
  private View btnQueryView;

  public ReviewAgendaFragment_ViewBinding(final ReviewAgendaFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is absent from source, so a layout that lacks
    // any of these views fails at binding time.
    target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_group, "field 'tvGroup' and method 'onViewClicked'");
    target.tvGroup = Utils.castView(view, R.id.tv_group, "field 'tvGroup'", TextView.class);
    tvGroupView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person, "field 'tvPerson' and method 'onViewClicked'");
    target.tvPerson = Utils.castView(view, R.id.tv_person, "field 'tvPerson'", TextView.class);
    tvPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onViewClicked'");
    target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
    btnQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReviewAgendaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTop = null;
    target.tvGroup = null;
    target.tvPerson = null;
    target.tvDate = null;
    target.btnQuery = null;

    // Listeners are removed so the views no longer reach the fragment through their click
    // handlers.
    tvGroupView.setOnClickListener(null);
    tvGroupView = null;
    tvPersonView.setOnClickListener(null);
    tvPersonView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    btnQueryView.setOnClickListener(null);
    btnQueryView = null;
  }
}
