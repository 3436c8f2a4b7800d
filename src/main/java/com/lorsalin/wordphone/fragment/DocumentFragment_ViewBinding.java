package com.lorsalin.wordphone.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.lorsalin.wordphone.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds topbar, list and empty, and routes clicks on btnAdd to onViewClick. The layout must
 * contain each of these ids.
 */
public class DocumentFragment_ViewBinding implements Unbinder {
  public DocumentFragment_ViewBinding(final DocumentFragment target, View source) {
    target.topbar = c.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.list = c.c(source, R.id.list, "field 'list'", RecyclerView.class);
    target.empty = c.b(source, R.id.empty, "field 'empty'");
    View view;
    view = c.b(source, R.id.btnAdd, "method 'onViewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Left empty, so fields and the listener stay set after unbinding.
   */
  @Override
  public void unbind() {
  }
}
