/*
 * Connects ReportFragment's tab bar and pager fields to views found by id under the given source
 * view. unbind nulls both fields and drops the target, and a second unbind throws.
 */
package com.dalbevio.edu.report;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalbevio.edu.R;
import com.dalbevio.edu.view.MyViewPager;

public class ReportFragment_ViewBinding implements Unbinder {
    private ReportFragment target;

    public ReportFragment_ViewBinding(ReportFragment target, View source) {
        this.target = target;

        target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", TabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", MyViewPager.class);
    }

    @Override
    public void unbind() {
        ReportFragment target = this.target;
        // A null target means unbind already ran; throwing here stops a second release from going
        // unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabTop = null;
        target.vpContent = null;
    }
}
