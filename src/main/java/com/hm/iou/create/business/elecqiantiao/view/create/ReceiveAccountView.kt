/*
 * Callbacks driven by ReceiveAccountPresenter: the set methods prefill the field for each type,
 * and the others answer a submitted account.
 */
package com.hm.iou.create.business.elecqiantiao.view.create

import com.hm.iou.base.mvp.BaseView

/** The creditor's receiving account input. */
interface ReceiveAccountView : BaseView {
    fun setBankCardText(account: String)
    fun setAlipayText(account: String)
    fun submitAlipayAccount(account: String)
    fun showAbnormalAccountDialog()
    fun showBankCardWarning(tip: String)
}
