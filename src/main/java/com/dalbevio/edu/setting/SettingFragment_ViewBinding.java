/*
 * ButterKnife view binding for SettingFragment. The constructor assigns five view fields from the
 * given source view. The two clickable rows serve as both fields and click sources, and each
 * forwards its clicks to onViewClicked with the clicked view. unbind nulls the fields and removes
 * both listeners.
 */
package com.dalbevio.edu.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;

    /**
     * Both row views are kept so unbind can detach their listeners.
     */
    private View view7f09016b;
    private View view7f090168;

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The view is found once and then cast, so the same instance backs the field and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_login_out, "field 'llLoginOut' and method 'onViewClicked'");
        target.llLoginOut = Utils.castView(view, R.id.ll_login_out, "field 'llLoginOut'", LinearLayout.class);
        view7f09016b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edi_password, "field 'llEdiPassword' and method 'onViewClicked'");
        target.llEdiPassword = Utils.castView(view, R.id.ll_edi_password, "field 'llEdiPassword'", LinearLayout.class);
        view7f090168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAppCode = Utils.findRequiredViewAsType(source, R.id.tv_app_code, "field 'tvAppCode'", TextView.class);
        target.tvUpDetail = Utils.findRequiredViewAsType(source, R.id.tv_up_detail, "field 'tvUpDetail'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingFragment target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.llLoginOut = null;
        target.llEdiPassword = null;
        target.tvAppCode = null;
        target.tvUpDetail = null;

        // Listeners are detached so the views no longer hold a reference to the fragment.
        view7f09016b.setOnClickListener(null);
        view7f09016b = null;
        view7f090168.setOnClickListener(null);
        view7f090168 = null;
    }
}
