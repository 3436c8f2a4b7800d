/*
 * Binds DocEditorActivity's topBar field to the R.id.topbar view under the given root and fails if
 * that view is missing or has another type; unbind releases nothing.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.wordphone.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class DocEditorActivity_ViewBinding implements Unbinder {

    public DocEditorActivity_ViewBinding(DocEditorActivity activity, View source) {
        activity.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
        // Nothing is released here.
    }
}
