/*
 * Connects BusinessDetailActivity's view fields to its layout. The constructor finds each id under
 * a root view and assigns it to the matching field, which must not be private so this class in the
 * same package can write it. unbind clears those fields again and can run only once.
 */
package com.dalbevio.edu.ui.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class BusinessDetailActivity_ViewBinding implements Unbinder {

    private BusinessDetailActivity target;

    public BusinessDetailActivity_ViewBinding(BusinessDetailActivity target) {
        // Without an explicit root, the window's decor view is searched, so the content view must
        // be set first; onCreate binds only after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public BusinessDetailActivity_ViewBinding(BusinessDetailActivity target, View view) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another class, fails here with a
        // message that names the field.
        target.iv_back = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.rl_dr_name = Utils.findRequiredViewAsType(view, R.id.rl_dr_name, "field 'rl_dr_name'", RelativeLayout.class);
        target.tv_dr_name = Utils.findRequiredViewAsType(view, R.id.tv_dr_name, "field 'tv_dr_name'", TextView.class);
        target.tv_dr_tag = Utils.findRequiredViewAsType(view, R.id.tv_dr_tag, "field 'tv_dr_tag'", TextView.class);
        target.tv_hospital_name = Utils.findRequiredViewAsType(view, R.id.tv_hospital_name, "field 'tv_hospital_name'", TextView.class);
        target.rv_screen = Utils.findRequiredViewAsType(view, R.id.rv_screen, "field 'rv_screen'", RecyclerView.class);
        target.tv_type = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(view, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.rv_data = Utils.findRequiredViewAsType(view, R.id.rv_data, "field 'rv_data'", RecyclerView.class);
        target.rl_nodata = Utils.findRequiredViewAsType(view, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
        target.tv_nodata = Utils.findRequiredViewAsType(view, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    }

    @Override
    public void unbind() {
        BusinessDetailActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields read as null, so any code that runs later sees
        // null views.
        target.iv_back = null;
        target.tv_title = null;
        target.tv_date = null;
        target.rl_dr_name = null;
        target.tv_dr_name = null;
        target.tv_dr_tag = null;
        target.tv_hospital_name = null;
        target.rv_screen = null;
        target.tv_type = null;
        target.tv_count = null;
        target.rv_data = null;
        target.rl_nodata = null;
        target.tv_nodata = null;
    }
}
