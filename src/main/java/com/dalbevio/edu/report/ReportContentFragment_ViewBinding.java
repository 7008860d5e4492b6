/*
 * Connects ReportContentFragment's @BindView fields to views in the inflated layout. The
 * constructor looks up the four views by id under source and assigns them to the fragment. unbind
 * nulls them again and clears the stored target, so the binding can be released only once.
 */
package com.dalbevio.edu.report;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class ReportContentFragment_ViewBinding implements Unbinder {
    private ReportContentFragment target;

    public ReportContentFragment_ViewBinding(ReportContentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name is used in that error message.
        target.rvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rvShow'", RecyclerView.class);
        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
        target.llDepartment = Utils.findRequiredViewAsType(source, R.id.ll_department, "field 'llDepartment'", LinearLayout.class);
        target.llTopgroup = Utils.findRequiredViewAsType(source, R.id.ll_topgroup, "field 'llTopgroup'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReportContentFragment target = this.target;
        // A null target means unbind already ran, so a second call fails immediately instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvShow = null;
        target.tvGroup = null;
        target.llDepartment = null;
        target.llTopgroup = null;
    }
}
