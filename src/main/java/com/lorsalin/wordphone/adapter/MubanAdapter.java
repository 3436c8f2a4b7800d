/*
 * Binds each template to the shared item_title row; BaseQuickAdapter inflates the row and calls
 * convert per position.
 */
package com.lorsalin.wordphone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.wordphone.R;
import com.lorsalin.wordphone.entity.MubanEntityVo;

/**
 * One row a template: its title.
 */
public class MubanAdapter extends BaseQuickAdapter<MubanEntityVo, BaseViewHolder> {
    public MubanAdapter() {
        super(R.layout.item_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, MubanEntityVo item) {
        // Only the title is shown; the cover, category and flags stay in the entity.
        helper.setText(R.id.title, item.getTitle());
    }
}
