/*
 * Binds each TypeItem into the game_adapter_type_list_item layout. BaseQuickAdapter inflates that
 * layout for each row and calls convert with the row's item.
 */
package com.hm.iou.game.module.type;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hm.iou.professional.R;

/** Lists the types to choose from (investments, expenses). */
public class TypeListAdapter extends BaseQuickAdapter<TypeItem, BaseViewHolder> {

    public TypeListAdapter() {
        super(R.layout.game_adapter_type_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeItem item) {
        // Both ints are used directly as drawable resource ids.
        helper.setImageResource(R.id.iv_icon, item.getIcon());
        helper.setImageResource(R.id.iv_title, item.getTitleImage());
        helper.setText(R.id.tv_desc, item.getDesc());
    }
}
