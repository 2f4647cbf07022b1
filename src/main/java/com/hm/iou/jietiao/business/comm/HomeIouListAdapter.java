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

    /**
     * The context argument is not used; only the item layout is passed to the base adapter.
     */
    public HomeIouListAdapter(Context context) {
        super(R.layout.jietiao_item_home_iou_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, IouListItem item) {
        ((ImageView) helper.getView(R.id.iv_iou)).setImageResource(item.getIconResId());
        helper.setText(R.id.tv_type, item.getType());
        helper.setText(R.id.tv_thingName, item.getThingName());
        helper.setText(R.id.tv_iou_loaner_label, item.getLoanerLabel());
        helper.setText(R.id.tv_iou_loaner_name, item.getLoanerName());
        helper.setText(R.id.tv_iou_borrower_label, item.getBorrowerLabel());
        helper.setText(R.id.tv_iou_borrower_name, item.getBorrowerName());
        helper.setText(R.id.tv_returnway, item.getReturnWay());
        helper.setText(R.id.tv_returnway_label, item.getReturnWayLabel());
        helper.setText(R.id.tv_return_time, item.getReturnTime());
        helper.setText(R.id.tv_time_label, item.getTimeLabel());

        // The tag image is set only for tagged items; for untagged ones the view is hidden and
        // keeps its old image.
        helper.setGone(R.id.iv_iou_tag, item.isTagged());
        if (item.isTagged()) {
            helper.setImageResource(R.id.iv_iou_tag, item.getTagResId());
        }
        ImageView ivRemindFlag = helper.getView(R.id.iv_iou_remind_flag);
        ImageView ivRemindStatus = helper.getView(R.id.iv_iou_remind_status);
        // Recycled holders keep their filter, so the grey tint is applied only the first time a
        // view is bound.
        if (ivRemindFlag.getColorFilter() == null) {
            ivRemindFlag.setColorFilter(0xffd8d8d8);
        }
        ivRemindFlag.setImageResource(item.getRemindFlagResId());
        ivRemindStatus.setImageResource(item.getRemindStatusResId());
    }
}
