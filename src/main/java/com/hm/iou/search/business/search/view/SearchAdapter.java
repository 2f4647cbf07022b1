/*
 * Shows each string in the list as one grid cell, writing it into the item layout's text view.
 */
package com.hm.iou.search.business.search.view;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.hm.iou.professional.R;

public class SearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchAdapter() {
        super(R.layout.iousearch_item_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, String keyword) {
        helper.setText(R.id.textView, keyword);
    }
}
