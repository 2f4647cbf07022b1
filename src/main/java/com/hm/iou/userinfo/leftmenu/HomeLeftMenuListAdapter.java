/*
 * Binds each LeftMenuItem to a side-menu row that always shows the module name and then either a
 * red-badge message or the item's description, never both.
 */
package com.hm.iou.userinfo.leftmenu;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.hm.iou.professional.R;

public class HomeLeftMenuListAdapter extends BaseQuickAdapter<LeftMenuItem, BaseViewHolder> {

    private int subContentColor;

    public HomeLeftMenuListAdapter(Context context) {
        super(R.layout.person_layout_home_left_menu_list_item);
        mContext = context;

        // The arrow tint colour is read once here and reused for every row; mContext has to be
        // assigned first because the lookup goes through it.
        subContentColor = mContext.getResources().getColor(R.color.uikit_text_sub_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeftMenuItem item) {
        helper.setText(R.id.tv_menu_name, item.getIModuleName());
        String redMsg = item.getRedMsg();
        ImageView iv_arrow = helper.getView(R.id.iv_arrow);
        iv_arrow.setColorFilter(subContentColor);
        // A non-empty red message shows the badge (setGone(id, true) means visible) and blanks the
        // description. Rows are recycled, so each branch must reset both views.
        if (!TextUtils.isEmpty(redMsg)) {
            helper.setGone(R.id.tv_menu_red_msg, true);
            helper.setText(R.id.tv_menu_desc, "");
            helper.setText(R.id.tv_menu_red_msg, redMsg);
        } else {
            helper.setGone(R.id.tv_menu_red_msg, false);
            helper.setText(R.id.tv_menu_desc, item.getDesc());
        }
    }
}
