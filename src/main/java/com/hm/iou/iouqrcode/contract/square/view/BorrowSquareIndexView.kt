/*
 * Square front-page operations that BorrowSquareIndexPresenter drives: the rotating top cards, the
 * request list, and the footer with its update time.
 */
package com.hm.iou.iouqrcode.contract.square.view

import com.hm.iou.base.mvp.BaseView
import com.hm.iou.iouqrcode.business.qj.borrowsquare.view.BorrowItem
import com.hm.iou.iouqrcode.business.qj.borrowsquare.view.BorrowSquareCard

interface BorrowSquareIndexView : BaseView {
    fun setLoadingVisible(visible: Boolean)
    /**
     * Slots past the remaining cards arrive as null, as happens when a group holds fewer than
     * three.
     */
    fun showTopItems(first: BorrowSquareCard?, second: BorrowSquareCard?, third: BorrowSquareCard?)
    fun appendBorrowItems(items: List<BorrowItem>?)
    fun clearList()
    fun notifyListChanged()
    fun setFooterTime(time: String)
    fun setFooterMoreText(text: String)
    fun showLoadError(errMsg: String)
    fun showUpdateTimeDialog(msg: String?)
}
