/*
 * Adapts one BorrowSquareScrollData record to the BorrowSquareCard contract. The record's button
 * type picks the background, text color and label. Head URLs and content pass straight through,
 * the card id is the square apply id, and the status is the title.
 */
package com.hm.iou.iouqrcode.business.qj.borrowsquare.presenter

import com.hm.iou.database.table.BorrowSquareScrollData
import com.hm.iou.iouqrcode.business.qj.borrowsquare.view.BorrowSquareCard
import com.hm.iou.professional.R

class BorrowSquareCardModel(private val data: BorrowSquareScrollData) : BorrowSquareCard {
    override fun getBgRes(): Int {
        // Only button type 1 gets the light blue background; types 2, 3 and any other value share
        // the gray bordered one.
        if(data.getBtnType() == 1) {
            return R.drawable.iouqrcode_bg_square_light_blue
        } else {
            return R.drawable.iouqrcode_bg_square_gray_border
        }
    }

    override fun getBtnTextColor(): Int {
        // Type 1 and unknown types get opaque white; types 2 and 3 share one dark gray.
        return when(data.getBtnType()) {
            1 -> 0xffffffff.toInt()
            2 -> 0xff575b62.toInt()
            3 -> 0xff575b62.toInt()
            else -> 0xffffffff.toInt()
        }
    }

    override fun getBtnText(): String {
        // An unknown button type gives an empty label, never null.
        return when(data.getBtnType()) {
            1 -> "截单"
            2 -> "查看"
            3 -> "回顾"
            else -> ""
        }
    }

    override fun getFirstHeadUrl(): String? {
        return data.getFirstHeadUrl()
    }

    override fun isSpecialType(): Boolean {
        val type = data.getType()
        // Only record types 5, 6 and 8 count as special.
        return type == 5 || type == 6 || type == 8
    }

    override fun getSecondHeadUrl(): String? {
        return data.getSecondHeadUrl()
    }

    override fun getContent(): String? {
        return data.getContent()
    }

    override fun getId(): String {
        return data.getSquareApplyId()
    }

    override fun getStatus(): String? {
        return data.getTitle()
    }
}
