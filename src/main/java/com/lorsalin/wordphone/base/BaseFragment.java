/*
 * Base for fragments: every time a view is created, onCreateView inflates getLayoutId, binds
 * fields, then calls initView, initData and lazyLoad in that order. All hooks are empty by
 * default.
 */
package com.lorsalin.wordphone.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Inflates the fragment's layout, binds its views and runs initView, initData and lazyLoad.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void lazyLoad() {
    }

    protected void openEditor() {
    }

    /** Runs the fragment's action, whatever the caller's two flags: opens the editor. */
    protected void startAction(boolean first, boolean second) {
        openEditor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        // lazyLoad runs right after initData within onCreateView, with no check of whether the
        // fragment is visible.
        lazyLoad();
        return view;
    }
}
