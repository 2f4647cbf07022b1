/*
 * Display setters for the one-page owe-note editor, filled by ModicPresenter from a server draft.
 * Dates arrive as "yyyy.MM.dd", and each group may be null when the draft leaves it blank.
 */
package com.hm.iou.create.mvp.elec

import com.hm.iou.base.mvp.BaseView
import com.hm.iou.create.bean.ElecQianTiaoTypeBean
import com.hm.iou.create.bean.ElecQiantiaoAboutEvidenceBean
import com.hm.iou.create.bean.ElecQiantiaoDisputeOriginationBean
import com.hm.iou.create.dict.AccountTypeEnum
import com.hm.iou.sharedata.dict.OverdueRateEnum

/** The one-page editor of an owe-note draft. */
interface ModicView : BaseView {
    fun setCreditorName(name: String?)
    fun setCreditorEmail(email: String?)
    fun setReceiveAccount(accountNumber: String?, accountType: AccountTypeEnum?)
    fun setDebtorData(name: String?, idCard: String?, mobile: String?)
    fun setDebtorEmail(email: String?)
    /**
     * The amount comes as text; the type is null unless the draft has a type code.
     */
    fun setDebtMoney(money: String?, type: ElecQianTiaoTypeBean?)
    fun setAboutEvidence(evidence: ElecQiantiaoAboutEvidenceBean?)
    fun setSubmitTime(time: String?)
    fun setDebtReason(reason: String?)
    /**
     * A null interest is passed through as is.
     */
    fun setInterest(totalInterest: Int?)
    fun setReturnTime(time: String?)
    fun setOverdueRate(rate: OverdueRateEnum?)
    fun setDisputeOrigination(dispute: ElecQiantiaoDisputeOriginationBean?)
    fun setAppendTreaty(treaty: String?)
}
