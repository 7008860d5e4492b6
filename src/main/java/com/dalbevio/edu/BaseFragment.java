/*
 * Template for fragments: onCreateView inflates the layout the subclass names, binds ButterKnife
 * to it, then calls initView, initData and initEvent in that order, each empty by default.
 */
package com.dalbevio.edu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {
    public abstract int getLayoutRes();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        // Binding comes before the hooks so they can use the bound views.
        ButterKnife.bind(this, view);
        initView();
        initData();
        initEvent();
        return view;
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initEvent() {
    }

    public void showToast(final String msg) {
        // Uses the application context and the main looper, so it works from any thread and while
        // the fragment is detached.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(CRMApplication.getInstance(), msg, Toast.LENGTH_SHORT).show());
    }
}
