/*
 * Connects ReportDetailActivity's eight bound views and its tv_top_right click handler. The
 * one-argument constructor searches the activity's whole window through its decor view. The
 * two-argument constructor assigns each field, then gives the top-right view a debouncing listener
 * that forwards to onViewClicked. unbind clears the fields, detaches that listener and drops the
 * target; calling it twice throws.
 */
package com.dalbevio.edu.report;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class ReportDetailActivity_ViewBinding implements Unbinder {
    private ReportDetailActivity target;

    /**
     * The clickable view is kept separately so unbind can remove its listener after the target
     * fields are nulled.
     */
    private View viewTopRight;

    public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
        // The decor view is the root of the activity window, so every id in the content layout can
        // be found under it.
        this(target, target.getWindow().getDecorView());
    }

    public ReportDetailActivity_ViewBinding(final ReportDetailActivity target, View source) {
        this.target = target;

        target.mRvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'mRvShow'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvIsread = Utils.findRequiredViewAsType(source, R.id.tv_isread, "field 'tvIsread'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvDoc = Utils.findRequiredViewAsType(source, R.id.tv_doc, "field 'tvDoc'", TextView.class);
        target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
        // Found with findRequiredView and cast afterwards because the same view serves as a field
        // and as a click source; the description names both for error messages.
        View view = Utils.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
        target.tvTopRight = Utils.castView(view, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
        viewTopRight = view;
        // The debouncing listener filters rapid repeat taps, which limits duplicate read or delete
        // requests from the button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ReportDetailActivity target = this.target;
        // A null target means the bindings were already cleared, so a repeat call throws instead
        // of failing on the null view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvShow = null;
        target.tvName = null;
        target.tvIsread = null;
        target.tvTime = null;
        target.tvContent = null;
        target.tvDoc = null;
        target.tvRead = null;
        target.tvTopRight = null;

        // Removing the listener stops the view from referencing the binding and, through it, the
        // activity.
        viewTopRight.setOnClickListener(null);
        viewTopRight = null;
    }
}
