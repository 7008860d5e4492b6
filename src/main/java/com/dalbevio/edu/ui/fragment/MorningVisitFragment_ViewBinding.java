/*
 * Fills the fragment's two tab label fields by looking them up by id in the inflated layout,
 * failing if either view is missing or of the wrong type, and clears them again on unbind.
 */
package com.dalbevio.edu.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class MorningVisitFragment_ViewBinding implements Unbinder{
    private MorningVisitFragment target;

    public MorningVisitFragment_ViewBinding(MorningVisitFragment target, View source) {
        this.target = target;

        target.tv_own = Utils.findRequiredViewAsType(source, R.id.tv_own, "field 'tv_own'", TextView.class);
        target.tv_teams = Utils.findRequiredViewAsType(source, R.id.tv_teams, "field 'tv_teams'", TextView.class);
    }


    @Override
    public void unbind() {
        MorningVisitFragment target = this.target;
        if (target == null) {
            // A second unbind finds target already null and throws instead of clearing twice.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tv_own = null;
            target.tv_teams = null;
        }
    }
}
