/*
 * Display setters for the owe note's second step, filled by CreatePresenter from the form cache.
 */
package com.hm.iou.create.mvp.create

import com.hm.iou.base.mvp.BaseView
import com.hm.iou.create.bean.ElecQiantiaoDisputeOriginationBean
import com.hm.iou.create.dict.AccountTypeEnum
import com.hm.iou.sharedata.dict.OverdueRateEnum

/** The owe note's second step: the creditor's side and the return terms. */
interface CreateView : BaseView {
    fun setCreditorName(name: String?)
    fun setCreditorEmail(email: String?)
    fun setReceiveAccount(accountNumber: String?, type: AccountTypeEnum?)
    /**
     * CreatePresenter passes -1 when no interest is cached.
     */
    fun setTotalInterest(interest: Int?)
    fun setReturnTime(tm: String?)
    fun setOverdueRate(rate: OverdueRateEnum?)
    fun setDisputeOrigination(disputeOrigination: ElecQiantiaoDisputeOriginationBean?)
    /**
     * Gets the agreed text, or null, after the treaty web page reports back.
     */
    fun setTreatyText(s: String?)
}
