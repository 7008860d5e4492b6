/*
 * Butter Knife binding for QuesDetailDocActivity. It finds four views in the activity's layout and
 * stores them in the activity's fields. It routes clicks on three views to onViewClicked through
 * debouncing listeners. unbind clears the fields and detaches the click listeners.
 */
package com.dalbevio.edu.questionnaire;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class QuesDetailDocActivity_ViewBinding implements Unbinder {
    private QuesDetailDocActivity target;

    /**
     * The three clickable views are kept here so unbind can remove their listeners.
     */
    private View view7f09034f;
    private View view7f0902a7;
    private View view7f090169;

    public QuesDetailDocActivity_ViewBinding(QuesDetailDocActivity target) {
        // Searches from the window's decor view, so the content view must already be set; onCreate
        // calls ButterKnife.bind after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public QuesDetailDocActivity_ViewBinding(final QuesDetailDocActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
        target.rvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rvShow'", RecyclerView.class);

        view7f09034f = Utils.findRequiredView(source, R.id.tv_top_right, "method 'onViewClicked'");
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a double tap does not open a screen twice.
        view7f09034f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0902a7 = Utils.findRequiredView(source, R.id.tv_check, "method 'onViewClicked'");
        view7f0902a7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f090169 = Utils.findRequiredView(source, R.id.ll_group, "method 'onViewClicked'");
        view7f090169.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuesDetailDocActivity target = this.target;
        // Clearing target before the rest makes a second unbind call throw instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvIntro = null;
        target.tvGroup = null;
        target.rvShow = null;

        // Removing listeners drops the anonymous listeners, which hold a reference to the
        // activity.
        view7f09034f.setOnClickListener(null);
        view7f09034f = null;
        view7f0902a7.setOnClickListener(null);
        view7f0902a7 = null;
        view7f090169.setOnClickListener(null);
        view7f090169 = null;
    }
}
