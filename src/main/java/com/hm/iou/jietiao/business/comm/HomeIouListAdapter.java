/*
 * Binds each IouListItem to one row of the home list through BaseQuickAdapter. Each row's texts,
 * cover, tag and remind icons are taken straight from the item's getters.
 */
package com.hm.iou.jietiao.business.comm;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hm.iou.professional.R;

/**
 * 首页采用借条列表的适配器
 *
 */

public class HomeIouListAdapter extends BaseQuickAdapter<IouListItem, BaseViewHolder> {

    public HomeIouListAdapter(Context context) {
        // Every row inflates this single layout.
        super(R.layout.jietiao_item_home_iou_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, IouListItem item) {
        ((ImageView) helper.getView(R.id.iv_iou)).setImageResource(item.getCoverRes());
        helper.setText(R.id.tv_type, item.getLabelPrefix());
        helper.setText(R.id.tv_thingName, item.getAmountText());
        helper.setText(R.id.tv_iou_loaner_label, item.getCounterpartyLabel());
        helper.setText(R.id.tv_iou_loaner_name, item.getTitle());
        helper.setText(R.id.tv_iou_borrower_label, item.getRoleLabel());
        helper.setText(R.id.tv_iou_borrower_name, item.getSubAmount());
        helper.setText(R.id.tv_returnway, item.getMemo());
        helper.setText(R.id.tv_returnway_label, item.getExtraLabel());
        helper.setText(R.id.tv_return_time, item.getDate());
        helper.setText(R.id.tv_time_label, item.getDateCaption());

        // setGone shows the tag when the item has a non-zero icon resource and hides it otherwise,
        // so a recycled row never keeps an earlier item's tag.
        helper.setGone(R.id.iv_iou_tag, item.getTagIconRes() != 0);
        if (item.getTagIconRes() != 0) {
            helper.setImageResource(R.id.iv_iou_tag, item.getTagIconRes());
        }
        ImageView ivRemindFlag = helper.getView(R.id.iv_iou_remind_flag);
        ImageView ivRemindStatus = helper.getView(R.id.iv_iou_remind_status);
        // Rows are recycled, so the grey filter is set only on the first bind of each view and
        // then kept for later items.
        if (ivRemindFlag.getColorFilter() == null) {
            ivRemindFlag.setColorFilter(0xffd8d8d8);
        }
        ivRemindFlag.setImageResource(item.getRemindIconRes());
        ivRemindStatus.setImageResource(item.getRemindDrawableRes());
    }
}
