/*
 * Assigns the fragment's RecyclerView and QMUIPullLayout fields from the root view.
 * setupRecyclerView uses both, so this must run before initData, and a missing id fails here with
 * an IllegalStateException.
 */
package com.lorsalin.wordphone.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.wordphone.R;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;

public class OssViewFragment_ViewBinding implements Unbinder {
    public OssViewFragment_ViewBinding(OssViewFragment ossViewFragment, View view) {
        ossViewFragment.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        ossViewFragment.mPullLayout = Utils.findRequiredViewAsType(view, R.id.pull_layout, "field 'mPullLayout'", QMUIPullLayout.class);
    }

    @Override
    public void unbind() {
        // Nothing is released here.
    }
}
