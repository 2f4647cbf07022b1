/*
 * Display data the square page needs to draw one top card and to identify it through its id and
 * status.
 */
package com.hm.iou.iouqrcode.business.qj.borrowsquare.view

/** One of the square's rotating top cards. */
interface BorrowSquareCard {
    fun getBgRes(): Int
    fun getBtnTextColor(): Int
    fun getBtnText(): String
    fun getFirstHeadUrl(): String?
    fun getSecondHeadUrl(): String?
    fun isSpecialType(): Boolean
    fun getContent(): String?
    fun getId(): String
    fun getStatus(): String?
}
