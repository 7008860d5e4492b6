// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout interface: only the members this app calls, plus
// autoRefresh/autoLoadmore, which stand in for the pull-down and pull-up gestures.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public interface RefreshLayout {
    View getRefreshHeader();

    void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);

    void setEnableLoadmore(boolean enable);

    void finishRefresh();

    void finishLoadmore();

    boolean autoRefresh();

    boolean autoLoadmore();
}
