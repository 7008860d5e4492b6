/*
 * Connects the views of AddHospitalActivity's layout to its fields and routes clicks on five of
 * them to onViewClicked. The two-argument constructor looks up each view by id in the source view
 * and casts it to the field's type. For the clickable ones it also keeps the view in a field and
 * attaches a DebouncingOnClickListener. The one-argument form uses the activity's decor view as
 * the source. unbind clears the target's fields and those listeners and may run once.
 */
package com.dalbevio.edu.manage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class AddHospitalActivity_ViewBinding implements Unbinder {
    private AddHospitalActivity target;

    /**
     * These five hold the clickable views so unbind can detach their listeners after the target's
     * fields are nulled.
     */
    private View view7f0902df;
    private View view7f0900ee;
    private View view7f090215;
    private View view7f09034f;
    private View view7f090161;

    public AddHospitalActivity_ViewBinding(AddHospitalActivity target) {
        // The decor view is the window's root, so ids anywhere in the activity's content are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public AddHospitalActivity_ViewBinding(final AddHospitalActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_hos_dep, "field 'tvHosDep' and method 'onViewClicked'");
        target.tvHosDep = Utils.castView(view, R.id.tv_hos_dep, "field 'tvHosDep'", TextView.class);
        view7f0902df = view;
        // The debouncing listener drops a click that arrives right after another one, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are looked up and cast in one step and aren't kept here.
        target.ediHosname = Utils.findRequiredViewAsType(source, R.id.edi_hosname, "field 'ediHosname'", EditText.class);
        target.tvHosCity = Utils.findRequiredViewAsType(source, R.id.tv_hos_city, "field 'tvHosCity'", TextView.class);
        target.ediHosPhone = Utils.findRequiredViewAsType(source, R.id.edi_hos_phone, "field 'ediHosPhone'", EditText.class);
        target.ediAddres = Utils.findRequiredViewAsType(source, R.id.edi_addres, "field 'ediAddres'", EditText.class);
        target.ediKeshi = Utils.findRequiredViewAsType(source, R.id.tv_keshi, "field 'ediKeshi'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ima_add, "field 'imaAdd' and method 'onViewClicked'");
        target.imaAdd = Utils.castView(view, R.id.ima_add, "field 'imaAdd'", ImageView.class);
        view7f0900ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAllshow = Utils.findRequiredViewAsType(source, R.id.ll_allshow, "field 'llAllshow'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_top_back, "field 'rlTopBack' and method 'onViewClicked'");
        target.rlTopBack = Utils.castView(view, R.id.rl_top_back, "field 'rlTopBack'", RelativeLayout.class);
        view7f090215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
        target.tvTopRight = Utils.castView(view, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
        view7f09034f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
        target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
        view7f090161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddHospitalActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHosDep = null;
        target.ediHosname = null;
        target.tvHosCity = null;
        target.ediHosPhone = null;
        target.ediAddres = null;
        target.ediKeshi = null;
        target.imaAdd = null;
        target.llAllshow = null;
        target.rlTopBack = null;
        target.tvTopRight = null;
        target.llCity = null;

        // Removing listeners stops the views from calling into the activity after unbinding.
        view7f0902df.setOnClickListener(null);
        view7f0902df = null;
        view7f0900ee.setOnClickListener(null);
        view7f0900ee = null;
        view7f090215.setOnClickListener(null);
        view7f090215 = null;
        view7f09034f.setOnClickListener(null);
        view7f09034f = null;
        view7f090161.setOnClickListener(null);
        view7f090161 = null;
    }
}
