/*
 * Binds each saved document to the shared item_title row; BaseQuickAdapter inflates the row and
 * calls convert per position.
 */
package com.lorsalin.wordphone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.wordphone.R;
import com.lorsalin.wordphone.entity.DocumentEntityVo;

/**
 * One row a document: its title.
 */
public class DocumentAdapter extends BaseQuickAdapter<DocumentEntityVo, BaseViewHolder> {
    public DocumentAdapter() {
        super(R.layout.item_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocumentEntityVo item) {
        // Only the title is shown; the content stays in the entity for whoever handles a click.
        helper.setText(R.id.title, item.getTitle());
    }
}
