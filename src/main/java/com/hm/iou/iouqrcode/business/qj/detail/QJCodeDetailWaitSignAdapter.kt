/*
 * Binds each WaitSignItem to an avatar and name row, exposes two child views as click targets, and
 * lets callers drop an item by id.
 */
package com.hm.iou.iouqrcode.business.qj.detail

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hm.iou.professional.R
import com.hm.iou.tools.ImageLoader

class QJCodeDetailWaitSignAdapter(context: Context)
    : BaseQuickAdapter<WaitSignItem, BaseViewHolder>(R.layout.iouqrcode_adapter_qjcode_detail_by_borrower_wait_sign_list_item) {

    init {
        mContext = context
    }

    override fun convert(helper: BaseViewHolder, item: WaitSignItem) {
        ImageLoader.getInstance(mContext).displayImage(item.iHeaderUrl, helper.getView<ImageView>(R.id.iv_header), R.mipmap.uikit_icon_header_unknow, R.mipmap.uikit_icon_header_unknow)
        helper.setText(R.id.tv_name, item.iName)

        // Clicks on these two views go to the adapter's item-child click listener rather than the
        // row click.
        helper.addOnClickListener(R.id.rl_content)
        helper.addOnClickListener(R.id.btn_detail)
    }

    /**
     * Removes only the first item whose id matches and does nothing when none does.
     */
    fun removeItemById(loanerId: String) {
        for (i in 0 until data.size) {
            val item = data[i]
            if (item.id == loanerId) {
                remove(i)
                break
            }
        }
    }
}
