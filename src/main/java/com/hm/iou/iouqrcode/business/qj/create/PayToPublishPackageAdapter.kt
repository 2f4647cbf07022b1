/*
 * Renders a list of publish packages, each row showing money, title and content, with a check icon
 * marking one selected row that starts at the first. Callers move the selection with
 * setSelectedPosition, which redraws every row, and read it back with getSelectedItem.
 */
package com.hm.iou.iouqrcode.business.qj.create

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hm.iou.iouqrcode.bean.PublishQJCodePackageBean
import com.hm.iou.professional.R

class PayToPublishPackageAdapter: BaseQuickAdapter<PublishPackageItem, BaseViewHolder>(R.layout.iouqrcode_adapter_pay_to_publish_package_item) {

    private var selectedPosition: Int = 0

    override fun convert(helper: BaseViewHolder, item: PublishPackageItem) {
        helper.setText(R.id.tv_money, item.iMoney).setText(R.id.tv_title, item.iTitle).setText(R.id.tv_content, item.iContent)
        if (selectedPosition == helper.layoutPosition) {
            helper.setImageResource(R.id.iv_check, R.mipmap.uikit_icon_check_green)
        } else {
            helper.setImageResource(R.id.iv_check, R.mipmap.uikit_icon_check_default)
        }
        // The select-me label shows only on the first row, whichever row is selected.
        helper.setVisible(R.id.tv_select_me, helper.layoutPosition == 0)
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun getSelectedItem(): PublishQJCodePackageBean? {
        // Returns null for an empty list; otherwise the item at the selected position, cast to the
        // bean type.
        return if (data.isEmpty()) {
            null
        } else {
            getItem(selectedPosition) as PublishQJCodePackageBean
        }
    }

}
