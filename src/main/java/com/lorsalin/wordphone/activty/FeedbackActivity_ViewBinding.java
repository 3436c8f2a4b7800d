/*
 * Assigns FeedbackActivity's topBar from R.id.topbar and attaches a DebouncingOnClickListener to
 * R.id.submit that forwards taps to activity.onClick, so quick repeated taps are filtered out.
 * unbind releases nothing and leaves that listener attached.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsalin.wordphone.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {

    public FeedbackActivity_ViewBinding(FeedbackActivity activity, View source) {
        activity.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        Utils.findRequiredView(source, R.id.submit, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Nothing is released here.
    }
}
