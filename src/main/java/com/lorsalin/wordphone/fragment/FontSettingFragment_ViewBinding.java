/*
 * Assigns the fragment's single RecyclerView field from the root view passed in. The lookup is
 * required, so a layout without rv_container fails at construction, and unbind leaves the field
 * set.
 */
package com.lorsalin.wordphone.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.wordphone.R;

public class FontSettingFragment_ViewBinding implements Unbinder {
    public FontSettingFragment_ViewBinding(FontSettingFragment fontSettingFragment, View view) {
        fontSettingFragment.rvContainer = Utils.findRequiredViewAsType(view, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Nothing is released here.
    }
}
