/*
 * Connects ReadActivity to its layout by looking up each view by id into the activity's fields.
 * Clicks on both out labels are routed to onViewClicked through debouncing listeners. unbind
 * reverses this by nulling the fields and removing the two click listeners, and it may run only
 * once.
 */
package com.dalbevio.edu.ui.task;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.dalbevio.edu.R;

public class ReadActivity_ViewBinding implements Unbinder {
    private ReadActivity target;

    /**
     * The two clickable views are kept here so unbind can detach their listeners after the
     * activity's fields have been cleared.
     */
    private View view7f09030d;
    private View view7f09030e;

    public ReadActivity_ViewBinding(ReadActivity target) {
        // The window's decor view serves as the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public ReadActivity_ViewBinding(final ReadActivity target, View source) {
        this.target = target;

        View view;
        target.layoutRead = Utils.findRequiredViewAsType(source, R.id.layout_read, "field 'layoutRead'", FrameLayout.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
        // Required lookups throw with the given description when the id is absent from the layout,
        // so a mismatched layout fails at bind time.
        view = Utils.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onViewClicked'");
        target.tvOut = Utils.castView(view, R.id.tv_out, "field 'tvOut'", TextView.class);
        view7f09030d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_out2, "field 'tvOut2' and method 'onViewClicked'");
        target.tvOut2 = Utils.castView(view, R.id.tv_out2, "field 'tvOut2'", TextView.class);
        view7f09030e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", RelativeLayout.class);
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PDFView.class);
    }

    @Override
    public void unbind() {
        ReadActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutRead = null;
        target.tvStart = null;
        target.tvLength = null;
        target.tvOut = null;
        target.tvOut2 = null;
        target.layoutTime = null;
        target.pdfView = null;

        view7f09030d.setOnClickListener(null);
        view7f09030d = null;
        view7f09030e.setOnClickListener(null);
        view7f09030e = null;
    }
}
