/*
 * Connects an EditTableFragment to its layout: it stores the row and column count fields. It
 * routes the back icon to onClickBack and the OK button to onClickOK.
 */
package com.lorsalin.wordphone.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsalin.wordphone.R;

public class EditTableFragment_ViewBinding implements Unbinder {
  public EditTableFragment_ViewBinding(final EditTableFragment target, View source) {
    // A missing id or a view that is not an EditText makes the lookup throw, naming the field.
    target.etRows = Utils.findRequiredViewAsType(source, R.id.et_rows, "field 'etRows'", EditText.class);
    target.etCols = Utils.findRequiredViewAsType(source, R.id.et_cols, "field 'etCols'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    // Debounced, so a quick double tap runs onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickOK'");
    // Also debounced, so a fast second tap does not call onClickOK twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOK();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
