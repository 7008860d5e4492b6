/*
 * Butter Knife binding for QuesDetailOtherActivity. It stores three views in the activity's fields
 * and sends clicks on the top-right view to onViewClicked through a debouncing listener. unbind
 * clears both.
 */
package com.dalbevio.edu.questionnaire;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class QuesDetailOtherActivity_ViewBinding implements Unbinder {
    private QuesDetailOtherActivity target;

    /**
     * Kept so unbind can remove its click listener.
     */
    private View view7f09034f;

    public QuesDetailOtherActivity_ViewBinding(QuesDetailOtherActivity target) {
        // Searches from the window's decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public QuesDetailOtherActivity_ViewBinding(final QuesDetailOtherActivity target, View source) {
        this.target = target;

        // Throws if an id is missing or the view has the wrong type; the quoted text names the
        // field in the error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
        target.rvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rvShow'", RecyclerView.class);

        view7f09034f = Utils.findRequiredView(source, R.id.tv_top_right, "method 'onViewClicked'");
        // Further clicks are dropped until the current one has been handled.
        view7f09034f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuesDetailOtherActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvIntro = null;
        target.rvShow = null;

        view7f09034f.setOnClickListener(null);
        view7f09034f = null;
    }
}
