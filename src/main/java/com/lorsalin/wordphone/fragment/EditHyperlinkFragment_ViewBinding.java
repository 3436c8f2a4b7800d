package com.lorsalin.wordphone.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.lorsalin.wordphone.R;

/**
 * Binds the address and display-text fields and sends back and OK clicks to the fragment. The
 * layout must provide all four ids.
 */
public class EditHyperlinkFragment_ViewBinding implements Unbinder {
  public EditHyperlinkFragment_ViewBinding(final EditHyperlinkFragment target, View source) {
    target.etAddress = c.c(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etDisplayText = c.c(source, R.id.et_display_text, "field 'etDisplayText'", EditText.class);
    // One variable is reused for each clickable view.
    View view;
    view = c.b(source, R.id.iv_back, "method 'onClickBack'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onClickBack();
      }
    });
    view = c.b(source, R.id.btn_ok, "method 'onClickOK'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onClickOK();
      }
    });
  }

  /**
   * Does nothing, so bound fields remain set.
   */
  @Override
  public void unbind() {
  }
}
