/*
 * Binds the activity's annotated view fields to the views with matching resource ids, and clears
 * them again. The one-argument constructor searches from the window's decor view, so
 * setContentView must already have run, as onCreate does before ButterKnife.bind. Every lookup is
 * required: a missing id or a view of another type raises an exception naming the field.
 */
package com.dalbevio.edu.questionnaire;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class FeedBackDetailActivity_ViewBinding implements Unbinder {
    private FeedBackDetailActivity target;

    public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target, View source) {
        this.target = target;

        target.tvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvHosName = Utils.findRequiredViewAsType(source, R.id.tv_hos_name, "field 'tvHosName'", TextView.class);
        target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
        target.tvOfficesName = Utils.findRequiredViewAsType(source, R.id.tv_offices_name, "field 'tvOfficesName'", TextView.class);
        target.llTopDoc = Utils.findRequiredViewAsType(source, R.id.ll_top_doc, "field 'llTopDoc'", LinearLayout.class);
        target.tvOtherName = Utils.findRequiredViewAsType(source, R.id.tv_other_name, "field 'tvOtherName'", TextView.class);
        target.tvOtherGroup = Utils.findRequiredViewAsType(source, R.id.tv_other_group, "field 'tvOtherGroup'", TextView.class);
        target.llTopOther = Utils.findRequiredViewAsType(source, R.id.ll_top_other, "field 'llTopOther'", LinearLayout.class);
        target.llShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'llShow'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FeedBackDetailActivity target = this.target;
        // unbind may run only once. A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views.
        target.tvTopRight = null;
        target.tvTitle = null;
        target.tvHosName = null;
        target.tvDocName = null;
        target.tvOfficesName = null;
        target.llTopDoc = null;
        target.tvOtherName = null;
        target.tvOtherGroup = null;
        target.llTopOther = null;
        target.llShow = null;
    }
}
