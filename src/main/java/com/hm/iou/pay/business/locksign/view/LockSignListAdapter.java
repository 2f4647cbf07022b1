/*
 * Fills one lock-sign list row from a LockSignItemData: name, contract id, start and end time,
 * lock-sign count and status text. The status is shown in the item's color.
 */
package com.hm.iou.pay.business.locksign.view;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.hm.iou.professional.R;

public class LockSignListAdapter extends BaseQuickAdapter<LockSignItemData, BaseViewHolder> {

    public LockSignListAdapter(Context context) {
        super(R.layout.pay_item_lock_sign_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LockSignItemData item) {
        // Values are shown as returned by the item; no formatting happens here.
        helper.setText(R.id.tv_name_value, item.getITitle());
        helper.setText(R.id.tv_contract_id_value, item.getIContractId());
        helper.setText(R.id.tv_start_time_value, item.getIStartTime());
        helper.setText(R.id.tv_end_time_value, item.getIEndTime());
        helper.setText(R.id.tv_lock_sign_num_value, item.getILockSignNum());
        helper.setText(R.id.tv_status_desc, item.getIStatusDesc());
        // The color must be a color value, not a resource id.
        helper.setTextColor(R.id.tv_status_desc, item.getIStatusDescTextColor());
    }
}
