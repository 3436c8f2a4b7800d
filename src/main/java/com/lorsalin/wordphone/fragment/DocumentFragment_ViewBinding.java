/*
 * Connects a DocumentFragment to its layout: it finds the top bar, list and placeholder by id and
 * stores them in the fragment's fields. It sends clicks on the add button to onViewClick.
 */
package com.lorsalin.wordphone.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsalin.wordphone.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class DocumentFragment_ViewBinding implements Unbinder {
  public DocumentFragment_ViewBinding(final DocumentFragment target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // Each lookup throws with the quoted field name if the id is missing from source.
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    View view;
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onViewClick'");
    // Clicks that arrive before the main thread has handled the previous one are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
