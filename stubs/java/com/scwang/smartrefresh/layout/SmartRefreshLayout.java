// Stand-in for SmartRefreshLayout 1.0.x's SmartRefreshLayout: a vertical layout holding a ClassicsHeader (the one
// declared in the layout, or a default one), which shows while refreshing, and the content child. The pull
// gestures are autoRefresh() and autoLoadmore(); the finish calls may come from any thread.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.Date;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private ClassicsHeader header;
    private OnRefreshLoadmoreListener listener;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ClassicsHeader) header = (ClassicsHeader) getChildAt(i);
        }
        // With no ClassicsHeader declared, this stub adds a ClassicsHeader, whereas the library's
        // default creator supplies a BezierRadarHeader.
        if (header == null) {
            header = new ClassicsHeader(getContext());
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        header.setVisibility(View.GONE);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
                ((LayoutParams) child.getLayoutParams()).weight = 1;
                child.getLayoutParams().height = 0;
            }
        }
    }

    @Override
    public View getRefreshHeader() {
        return header;
    }

    @Override
    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || listener == null) return false;
        refreshing = true;
        header.setState("正在刷新...");
        // Here the header simply appears and pushes the content down, whereas the library slides
        // the header and content with the pull.
        header.setVisibility(View.VISIBLE);
        listener.onRefresh(this);
        return true;
    }

    @Override
    public void finishRefresh() {
        post(() -> {
            refreshing = false;
            header.setState("下拉可以刷新");
            header.setLastUpdateTime(new Date());
            header.setVisibility(View.GONE);
        });
    }

    @Override
    public boolean autoLoadmore() {
        if (loading || !enableLoadmore || listener == null) return false;
        loading = true;
        listener.onLoadmore(this);
        return true;
    }

    @Override
    public void finishLoadmore() {
        post(() -> loading = false);
    }
}
