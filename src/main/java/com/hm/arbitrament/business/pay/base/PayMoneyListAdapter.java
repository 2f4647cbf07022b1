/*
 * Shows a list of PayMoney items in rows built from one layout. Each row gets the item's name and
 * content text, and a warning icon is toggled per item.
 */
package com.hm.arbitrament.business.pay.base;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.hm.iou.professional.R;

public class PayMoneyListAdapter extends BaseQuickAdapter<PayMoney, BaseViewHolder> {

    public PayMoneyListAdapter() {
        // Every row uses this single layout, and there is no per-item view type.
        super(R.layout.arbitrament_item_pay_money_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMoney item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_content, item.getContent());
        // the warning icon is shown only when the item carries a warning tip
        helper.setGone(R.id.iv_warn, !TextUtils.isEmpty(item.getWarnTip()));
    }
}
