/*
 * Binds ReceiptsActivity's back image and receipt list by id, and routes debounced clicks on the
 * back image to onViewClicked. unbind clears both fields and the listener, and throws if it is
 * called twice.
 */
package com.dalbevio.edu.ui.task;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class ReceiptsActivity_ViewBinding implements Unbinder {
    private ReceiptsActivity target;

    /**
     * Kept so unbind can remove the back image's click listener.
     */
    private View view7f090124;

    public ReceiptsActivity_ViewBinding(ReceiptsActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public ReceiptsActivity_ViewBinding(final ReceiptsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f090124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rvReceipts = Utils.findRequiredViewAsType(source, R.id.rv_receipts, "field 'rvReceipts'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReceiptsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.rvReceipts = null;

        view7f090124.setOnClickListener(null);
        view7f090124 = null;
    }
}
