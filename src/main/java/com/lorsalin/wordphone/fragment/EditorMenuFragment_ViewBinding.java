/*
 * Connects an EditorMenuFragment to its inflated menu layout: the constructor looks up five
 * display views into the fragment's fields and attaches click listeners to thirty-one views. Three
 * of those clicks go to dedicated handlers for font family, font size and line height. The other
 * twenty-eight all go to onClickAction, which receives the tapped view so the fragment can tell
 * them apart by id. Every lookup is required, so the layout must contain each id or construction
 * fails before the fragment can use any field.
 */
package com.lorsalin.wordphone.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsalin.wordphone.R;
import com.lorsalin.wordphone.view.ColorPaletteView;

public class EditorMenuFragment_ViewBinding implements Unbinder {
    /**
     * Expects the root view the menu layout was inflated into, since every id below is searched
     * under that root. The fragment is captured as final so the anonymous listeners can call back
     * into it later.
     */
    public EditorMenuFragment_ViewBinding(final EditorMenuFragment editorMenuFragment, View view) {
        // findRequiredViewAsType throws an IllegalStateException, with the quoted description in
        // its message, when the id is missing or the view is not a TextView, so a renamed layout
        // id fails right here instead of leaving a null field.
        editorMenuFragment.tvFontSize = Utils.findRequiredViewAsType(view, R.id.tv_font_size, "field 'tvFontSize'", TextView.class);
        // The font name view is both a field and a click target, so it is looked up once as a
        // plain View and reused for the cast and the listener. The description names both uses so
        // that a missing id reports them together.
        View fontNameView = Utils.findRequiredView(view, R.id.tv_font_name, "field 'tvFontName' and method 'onClickFontFamily'");
        editorMenuFragment.tvFontName = Utils.castView(fontNameView, R.id.tv_font_name, "field 'tvFontName'", TextView.class);
        // DebouncingOnClickListener ignores a click that arrives before its shared enabled flag is
        // re-posted on the main thread, so a fast double tap across any of these buttons triggers
        // only one handler call.
        fontNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickFontFamily();
            }
        });
        // tvFontSpacing and the two ColorPaletteView fields are display-only here and get no click
        // listener from this class.
        editorMenuFragment.tvFontSpacing = Utils.findRequiredViewAsType(view, R.id.tv_font_spacing, "field 'tvFontSpacing'", TextView.class);
        editorMenuFragment.cpvFontTextColor = Utils.findRequiredViewAsType(view, R.id.cpv_font_text_color, "field 'cpvFontTextColor'", ColorPaletteView.class);
        editorMenuFragment.cpvHighlightColor = Utils.findRequiredViewAsType(view, R.id.cpv_highlight_color, "field 'cpvHighlightColor'", ColorPaletteView.class);
        // The font size row is only a click target, so no field is assigned, and the looked-up
        // view is used solely to attach the listener.
        View fontSizeView = Utils.findRequiredView(view, R.id.ll_font_size, "method 'onClickFontSize'");
        fontSizeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickFontSize();
            }
        });
        // The line height row, like the font size row, calls a no-argument handler, so the tapped
        // view is not passed on.
        View lineHeightView = Utils.findRequiredView(view, R.id.ll_line_height, "method 'onClickLineHeight'");
        lineHeightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickLineHeight();
            }
        });
        // From here on, every listener forwards to onClickAction with the tapped view, so the
        // handler receives the button itself and must distinguish buttons by view id.
        View boldView = Utils.findRequiredView(view, R.id.iv_action_bold, "method 'onClickAction'");
        boldView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Here view is the listener's own parameter, the clicked button, which shadows the
                // constructor's root view. Passing the root instead would make every button look
                // the same to onClickAction.
                editorMenuFragment.onClickAction(view);
            }
        });
        View italicView = Utils.findRequiredView(view, R.id.iv_action_italic, "method 'onClickAction'");
        italicView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        View underlineView = Utils.findRequiredView(view, R.id.iv_action_underline, "method 'onClickAction'");
        underlineView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        View strikethroughView = Utils.findRequiredView(view, R.id.iv_action_strikethrough, "method 'onClickAction'");
        strikethroughView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        // The four justify buttons follow the same pattern, and onClickAction gets whichever one
        // was tapped.
        View justifyLeftView = Utils.findRequiredView(view, R.id.iv_action_justify_left, "method 'onClickAction'");
        justifyLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        View justifyCenterView = Utils.findRequiredView(view, R.id.iv_action_justify_center, "method 'onClickAction'");
        justifyCenterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        View justifyRightView = Utils.findRequiredView(view, R.id.iv_action_justify_right, "method 'onClickAction'");
        justifyRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        View justifyFullView = Utils.findRequiredView(view, R.id.iv_action_justify_full, "method 'onClickAction'");
        justifyFullView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        // Subscript and superscript are separate views with separate ids, each forwarding itself.
        View subscriptView = Utils.findRequiredView(view, R.id.iv_action_subscript, "method 'onClickAction'");
        subscriptView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        View superscriptView = Utils.findRequiredView(view, R.id.iv_action_superscript, "method 'onClickAction'");
        superscriptView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        // The list, indent and outdent buttons continue the shared onClickAction route.
        View insertNumbersView = Utils.findRequiredView(view, R.id.iv_action_insert_numbers, "method 'onClickAction'");
        insertNumbersView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        View insertBulletsView = Utils.findRequiredView(view, R.id.iv_action_insert_bullets, "method 'onClickAction'");
        insertBulletsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        View indentView = Utils.findRequiredView(view, R.id.iv_action_indent, "method 'onClickAction'");
        indentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        View outdentView = Utils.findRequiredView(view, R.id.iv_action_outdent, "method 'onClickAction'");
        outdentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        // Code view, blockquote and code block are bound the same way, and this class adds no
        // behavior beyond forwarding the click.
        View codeViewView = Utils.findRequiredView(view, R.id.iv_action_code_view, "method 'onClickAction'");
        codeViewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        View blockquoteView = Utils.findRequiredView(view, R.id.iv_action_blockquote, "method 'onClickAction'");
        blockquoteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        View codeBlockView = Utils.findRequiredView(view, R.id.iv_action_code_block, "method 'onClickAction'");
        codeBlockView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        // The normal and heading choices are bound by ll_ ids rather than iv_ ids, so the view
        // handed to onClickAction is that row container, and its id is what the handler sees.
        View normalView = Utils.findRequiredView(view, R.id.ll_normal, "method 'onClickAction'");
        normalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        View h1View = Utils.findRequiredView(view, R.id.ll_h1, "method 'onClickAction'");
        h1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        View h2View = Utils.findRequiredView(view, R.id.ll_h2, "method 'onClickAction'");
        h2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        View h3View = Utils.findRequiredView(view, R.id.ll_h3, "method 'onClickAction'");
        h3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        View h4View = Utils.findRequiredView(view, R.id.ll_h4, "method 'onClickAction'");
        h4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        View h5View = Utils.findRequiredView(view, R.id.ll_h5, "method 'onClickAction'");
        h5View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        View h6View = Utils.findRequiredView(view, R.id.ll_h6, "method 'onClickAction'");
        h6View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        // The last four insert actions end the list. A layout that lacks any one of these ids
        // fails the whole constructor, not just that button.
        View insertImageView = Utils.findRequiredView(view, R.id.iv_action_insert_image, "method 'onClickAction'");
        insertImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        View insertLinkView = Utils.findRequiredView(view, R.id.iv_action_insert_link, "method 'onClickAction'");
        insertLinkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        View tableView = Utils.findRequiredView(view, R.id.iv_action_table, "method 'onClickAction'");
        tableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
        View lineView = Utils.findRequiredView(view, R.id.iv_action_line, "method 'onClickAction'");
        lineView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editorMenuFragment.onClickAction(view);
            }
        });
    }

    /**
     * unbind clears nothing, so the fragment keeps its view fields and the views keep listeners
     * that reference the fragment after this call.
     */
    @Override
    public void unbind() {
        // Nothing is released here.
    }
}
