package com.hm.iou.create.mvp.elecborrow

import com.hm.iou.base.mvp.BaseView

/** A borrow note on the fixed terms of a lender's borrow code. */
interface ICreateBorrowCodeView : BaseView {

    /** The treaty page's answer: added (agreed) or not, and the text to show. */
    fun setAppendTreatyState(isAdded: Boolean, text: String)

    /** The note is drafted: pay and sign it. */
    fun createElecBorrowPdf(iouId: String)
}
