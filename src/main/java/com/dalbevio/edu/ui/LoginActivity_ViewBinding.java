/*
 * Binds LoginActivity's two input fields and routes the login button's click, through a debouncing
 * listener, to onViewClicked. unbind clears the fields and detaches the button's listener, and it
 * throws if called twice.
 */
package com.dalbevio.edu.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * The login button view, kept only so unbind can remove its listener.
     */
    private View view7f090061;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Without a source view, the lookup searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not an EditText.
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        view7f090061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no argument, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUsername = null;
        target.etPassword = null;

        view7f090061.setOnClickListener(null);
        view7f090061 = null;
    }
}
