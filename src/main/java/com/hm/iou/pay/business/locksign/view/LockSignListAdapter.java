package com.hm.iou.pay.business.locksign.view;

import android.content.Context;

import c.a.a.a.a.b_2;
import c.a.a.a.a.d_2;

import com.hm.iou.professional.R;

public class LockSignListAdapter extends b_2<LockSignItemData, d_2> {

    public LockSignListAdapter(Context context) {
        super(R.layout.pay_item_lock_sign_list);
    }

    @Override
    protected void convert(d_2 helper, LockSignItemData item) {
        // Every field is set on every bind, so a recycled row never keeps text from a previous
        // item.
        helper.setText(R.id.tv_name_value, item.getITitle());
        helper.setText(R.id.tv_contract_id_value, item.getIContractId());
        helper.setText(R.id.tv_start_time_value, item.getIStartTime());
        helper.setText(R.id.tv_end_time_value, item.getIEndTime());
        helper.setText(R.id.tv_lock_sign_num_value, item.getILockSignNum());
        helper.setText(R.id.tv_status_desc, item.getIStatusDesc());
        helper.setTextColor(R.id.tv_status_desc, item.getIStatusDescTextColor());
    }
}
