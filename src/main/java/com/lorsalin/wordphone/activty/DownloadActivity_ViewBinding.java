/*
 * Assigns DownloadActivity's topBar and list fields from the R.id.topbar and R.id.list views under
 * the given root; each view is required and cast to its field's type. unbind releases nothing, so
 * both references stay on the activity.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.wordphone.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class DownloadActivity_ViewBinding implements Unbinder {

    public DownloadActivity_ViewBinding(DownloadActivity activity, View source) {
        activity.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        activity.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Nothing is released here.
    }
}
