/*
 * Shows QR code entries in a BaseQuickAdapter list, filling each row's text views from a
 * QRCodeItem and drawing a dot badge for the waiting-to-sign count. Lookup and removal by
 * iQRCodeId both scan mData in order. The more icon, the row body and the remind count are
 * registered as child clicks, so the owning screen handles them through its
 * onItemChildClickListener.
 */
package com.hm.iou.iouqrcode.business.list.qrcode.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hm.iou.professional.R
import com.hm.iou.uikit.HMDotTextView

/**
 * Binds QRCodeItem rows into the list item layout; the more icon, the row body and its contract count
 * report clicks as child clicks.
 */
class QRCodeListAdapter : BaseQuickAdapter<QRCodeItem, BaseViewHolder>(R.layout.iouqrcode_adapter_qrcode_list_item) {

    /**
     * Returns the first item in mData whose iQRCodeId equals codeId, or null when nothing matches
     * or the list is empty.
     */
    fun findItemById(codeId: String): QRCodeItem? {
        mData.let {
            for(i in it.indices){
                if(codeId == it[i].iQRCodeId) {
                    return it[i]
                }
            }
        }
        return null
    }

    fun removeItemById(codeId: String) {
        // The -1 sentinel stands for no match, so an unknown codeId removes nothing; remove(index)
        // lets the adapter notify that single position.
        val index = mData.run {
            var position = -1
            for(i in indices){
                if(codeId == this[i].iQRCodeId) {
                    position = i
                    break
                }
            }
            position
        }
        if (index >= 0) {
            remove(index)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: QRCodeItem?) {
        // A null item leaves the recycled row's views as they were.
        item ?: return
        helper?.setText(R.id.tv_status, item.iQRCodeStatus)
        helper?.setText(R.id.tv_borrow_time, item.iBorrowTime)
        helper?.setText(R.id.tv_borrow_money, item.iBorrowMoney)
        helper?.setText(R.id.tv_total_interest, item.iTotalInterest)
        helper?.setText(R.id.tv_return_type, item.iReturnType)
        helper?.setText(R.id.tv_return_total_money, item.iReturnTotalMoney)
        helper?.setText(R.id.tv_overdue_interest_rate, item.iOverDueInterestRate)
        helper?.setText(R.id.tv_signature_pay_type, item.iSignaturePayType)
        helper?.setText(R.id.tv_remind_num, item.iRemindContractNum)
        helper?.getView<HMDotTextView>(R.id.dt_message)?.let {
            // A null count counts as 0; for example 150 shows the overflow mark, 7 shows "7", and
            // 0 hides the badge while keeping its space.
            val signNum = item.iWaiteSignContractNum ?: 0
            if (signNum > 99) {
                it.visibility = View.VISIBLE
                it.showOverflow()
            } else if (signNum >= 1) {
                it.visibility = View.VISIBLE
                it.text = signNum.toString()
            } else {
                it.visibility = View.INVISIBLE
            }
        }
        // Only ids registered here reach onItemChildClickListener; dropping one here silences its
        // handler in the screen.
        helper?.addOnClickListener(R.id.iv_more)
        helper?.addOnClickListener(R.id.ll_content)
        helper?.addOnClickListener(R.id.tv_remind_num)
    }
}
