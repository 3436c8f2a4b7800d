/*
 * Binds a template to the item_collection cell of the collection grid; BaseQuickAdapter inflates
 * the layout and calls convert for each bound position.
 */
package com.lorsalin.wordphone.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.wordphone.R;
import com.lorsalin.wordphone.entity.MubanEntityVo;

/**
 * One grid cell a template: its cover, loaded from imgUrl, and its title.
 */
public class CollectionAdapter extends BaseQuickAdapter<MubanEntityVo, BaseViewHolder> {
    public CollectionAdapter() {
        super(R.layout.item_collection);
    }

    @Override
    protected void convert(BaseViewHolder helper, MubanEntityVo item) {
        helper.setText(R.id.title, item.getTitle());
        ImageView cover = helper.getView(R.id.cover);
        // Loading into the same view replaces any request left on a recycled cell, so a cell never
        // keeps another template's cover.
        Glide.with(cover).load(item.getImgUrl()).into(cover);
    }
}
