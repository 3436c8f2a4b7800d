/*
 * Adds nothing to the library class; layouts reference this package's name while all editing
 * behaviour comes from jp.wasabeef.richeditor.RichEditor.
 */
package com.lorsalin.wordphone.doc;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The document editor: the richeditor-android WebView over its contenteditable page in assets.
 */
public class RichEditor extends jp.wasabeef.richeditor.RichEditor {
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
