/*
 * Renders each TimeCardInfo as a recharge option row with its card content and discount text, and
 * highlights the row whose adapter position equals mSelectedPosition. setSelectedPosition stores
 * the position and redraws every row through notifyDataSetChanged, so the old highlight is removed
 * and the new one drawn in the same pass. The starting value -1 matches no position, so no row
 * begins selected.
 */
package com.hm.iou.pay.business.expend.view;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hm.iou.logger.LogUtil;
import com.hm.iou.pay.model.TimeCardInfo;
import com.hm.iou.professional.R;

/**
 * **************************************
 * *@describe: adapter适配器
 * **************************************
 */

public class ExpendRechargeAdapter extends BaseQuickAdapter<TimeCardInfo, BaseViewHolder> {


    /**
     * Color of the card-content text on unselected rows, read from the uikit resources.
     */
    private int mAuxiliaryTextColor;
    //提示文字颜色
    private int mHintTextColor;
    //选中的颜色
    private int mSelectedColor;
    /**
     * Adapter position of the highlighted row; -1 means none is selected.
     */
    private int mSelectedPosition = -1;

    public ExpendRechargeAdapter(Context context) {
        super(R.layout.pay_item_expend_recharge);
        mAuxiliaryTextColor = context.getResources().getColor(R.color.uikit_text_auxiliary);
        mHintTextColor = context.getResources().getColor(R.color.uikit_text_hint);
        // A fixed ARGB value, not read from resources, used for both texts of the selected row.
        mSelectedColor = 0xfff8f8f9;
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeCardInfo item) {
        helper.setText(R.id.tv_timeCardNum, item.getTimeCardContent());
        helper.setText(R.id.tv_discountsMoney, item.getTimeCardDiscounts());
        int selectedPosition = mSelectedPosition;
        helper.getLayoutPosition();
        LogUtil.log("layoutPosition" + selectedPosition + "---adapterPosition" + helper.getLayoutPosition());

        // 选中的条目显示为选中样式
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setBackgroundRes(R.id.ll_background, R.drawable.pay_selector_bg_item_time_card_recharge_select);
            helper.setTextColor(R.id.tv_timeCardNum, mSelectedColor);
            helper.setTextColor(R.id.tv_discountsMoney, mSelectedColor);

        } else {
            // Every style that the selected branch sets is reset here, because a recycled holder
            // may still carry the selected look from another row.
            helper.setTextColor(R.id.tv_timeCardNum, mAuxiliaryTextColor);
            helper.setTextColor(R.id.tv_discountsMoney, mHintTextColor);
            helper.setBackgroundRes(R.id.ll_background, R.drawable.pay_selector_bg_item_time_card_recharge_unselect);
        }

    }

    /**
     * Example: selecting 2 after 0 rebinds all rows, so row 0 gets the unselected colors and row 2
     * the selected ones; passing -1 clears the highlight.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }
}
