/*
 * Adds two hooks, onLoadMore and openDetail, that every list fragment must implement on top of
 * BaseFragment's setup order.
 */
package com.lorsalin.wordphone.common;

import com.lorsalin.wordphone.base.BaseFragment;

/**
 * A fragment of a list that loads more pages and opens an item's detail.
 */
public abstract class CommonFragment extends BaseFragment {

    protected abstract void onLoadMore();

    protected abstract void openDetail();
}
