/*
 * ButterKnife view binding for EdiPassWordActivity. The constructor finds the three password
 * EditTexts by id and stores them in the activity's fields. It then hooks the top-right view's
 * click to onViewClicked. unbind reverses this by nulling the fields and detaching the listener.
 */
package com.dalbevio.edu.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class EdiPassWordActivity_ViewBinding implements Unbinder {
    private EdiPassWordActivity target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View view7f09034f;

    public EdiPassWordActivity_ViewBinding(EdiPassWordActivity target) {
        // With no explicit source, the window's decor view is the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public EdiPassWordActivity_ViewBinding(final EdiPassWordActivity target, View source) {
        this.target = target;

        View view;
        target.ediOldPass = Utils.findRequiredViewAsType(source, R.id.edi_old_pass, "field 'ediOldPass'", EditText.class);
        target.ediNewpass = Utils.findRequiredViewAsType(source, R.id.edi_newpass, "field 'ediNewpass'", EditText.class);
        target.ediNewpasstrue = Utils.findRequiredViewAsType(source, R.id.edi_newpasstrue, "field 'ediNewpasstrue'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_top_right, "method 'onViewClicked'");
        view7f09034f = view;
        // The debouncing listener suppresses rapid repeat clicks, so one tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EdiPassWordActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ediOldPass = null;
        target.ediNewpass = null;
        target.ediNewpasstrue = null;

        view7f09034f.setOnClickListener(null);
        view7f09034f = null;
    }
}
