/*
 * Fills one contract row per ContractItem: five text fields are copied from the item, and the tag
 * image is shown only when the item gives a nonzero resource id. Taps on rl_content go to the host
 * through the adapter's item-child click listener.
 */
package com.hm.iou.iouqrcode.business.list.qrcode

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hm.iou.iouqrcode.business.list.contract.ContractItem
import com.hm.iou.professional.R

class ReceiveContractAdapter(context: Context) : BaseQuickAdapter<ContractItem, BaseViewHolder>(R.layout.iouqrcode_adapter_receive_contract_list_item) {

    init {
        // Sets the base adapter's mContext from the constructor argument, so it holds a context
        // before any row is bound.
        mContext = context
    }

    override fun convert(helper: BaseViewHolder, item: ContractItem) {
        helper.setText(R.id.tv_title, item.getITitle())
        helper.setText(R.id.tv_lender_name, item.getLenderName())
        helper.setText(R.id.tv_borrower_name, item.getBorrowerName())
        helper.setText(R.id.tv_back_time, item.getBackTime())
        helper.setText(R.id.tv_back_type, item.getBackType())
        // Zero is treated as "no tag". The else branch must set visibility back to true, because a
        // recycled row may have been hidden earlier.
        if (item.getTagResId() == 0) {
            helper.setVisible(R.id.iv_iou_tag, false)
        } else {
            helper.setVisible(R.id.iv_iou_tag, true)
            helper.setImageResource(R.id.iv_iou_tag, item.getTagResId())
        }
        // Registers rl_content for item-child clicks; the host sets onItemChildClickListener and
        // checks the view id.
        helper.addOnClickListener(R.id.rl_content)
    }
}
