/*
 * Supplies the fragment_test layout through getLayoutRes and marks the tv_target text view for
 * ButterKnife binding.
 */
package com.dalbevio.edu.ui.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.R;

public class TestFragment extends BaseFragment {
    @BindView(R.id.tv_target)
    TextView tvTarget;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_test;
    }
}
