/*
 * Screen contract for the borrower's step; CompleteBorrowerInfoPresenter fills it from the user
 * and the form cache.
 */
package com.hm.iou.create.business.elecborrow

import com.hm.iou.base.mvp.BaseView
import com.hm.iou.create.dict.AccountTypeEnum

/** Step 2 of an electronic borrow note: the borrower's own contact and receiving account. */
interface CompleteBorrowerInfoView : BaseView {

    fun setBorrowerName(name: String?)

    fun setBorrowerMobile(mobile: String?)

    /**
     * The presenter asks for this at most once, and the flow continues only when
     * onCloseUploadHeaderDialog is called.
     */
    fun showUploadHeaderDialog()

    /** With saveToCache (a user's edit) the value is also saved by the presenter. */
    fun setBorrowerEmailInfo(email: String?, saveToCache: Boolean = true)

    fun setAccountReceiveInfo(accountNo: String?, accountType: AccountTypeEnum?, saveToCache: Boolean = true)
}
