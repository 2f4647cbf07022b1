/*
 * Adapts TimeCardInfo items to rows of pay_item_time_card_recharge, showing each card's content
 * and discount text.
 */
package com.hm.iou.pay.business.timecard.view;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.hm.iou.pay.model.TimeCardInfo;
import com.hm.iou.professional.R;

public class TimeCardRechargeAdapter extends BaseQuickAdapter<TimeCardInfo, BaseViewHolder> {

    public TimeCardRechargeAdapter(Context context) {
        super(R.layout.pay_item_time_card_recharge);
    }

    @Override
    protected void convert(BaseViewHolder holder, TimeCardInfo item) {
        // Holders are reused across rows, so both texts are set on every bind to overwrite the
        // previous row's values.
        holder.setText(R.id.tv_package_name, item.getTimeCardContent());
        holder.setText(R.id.tv_package_desc, item.getTimeCardDiscounts());
    }
}
