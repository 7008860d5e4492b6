/*
 * Assigns the fragment's list and no-data views from the inflated layout by id and clears both on
 * unbind. After unbinding, the fragment no longer points at views of a destroyed layout.
 */
package com.dalbevio.edu.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class NoticeListFragment_ViewBinding implements Unbinder {
  private NoticeListFragment target;

  public NoticeListFragment_ViewBinding(NoticeListFragment target, View source) {
    this.target = target;

    // Throws if either id is absent or has another view type, naming the field in the message.
    target.rvNoticeList = Utils.findRequiredViewAsType(source, R.id.rv_noticeList, "field 'rvNoticeList'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeListFragment target = this.target;
    // Unbinding twice is an error here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNoticeList = null;
    target.tvNoData = null;
  }
}
