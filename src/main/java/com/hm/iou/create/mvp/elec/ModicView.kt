package com.hm.iou.create.mvp.elec

import com.hm.iou.base.mvp.BaseView
import com.hm.iou.create.bean.ElecQianTiaoTypeBean
import com.hm.iou.create.bean.ElecQiantiaoAboutEvidenceBean
import com.hm.iou.create.bean.ElecQiantiaoDisputeOriginationBean
import com.hm.iou.create.dict.AccountTypeEnum
import com.hm.iou.sharedata.dict.OverdueRateEnum

/** The one-page editor of an owe-note draft. */
interface ModicView : BaseView {
    fun setCreditorName(l: String?)
    fun setCreditorEmail(b: String?)
    fun setReceiveAccount(m: String?, ate: AccountTypeEnum?)
    fun setDebtorData(d: String?, e: String?, f: String?)
    fun setDebtorEmail(g: String?)
    fun setDebtMoney(money: String?, type: ElecQianTiaoTypeBean?)
    fun setAboutEvidence(j: ElecQiantiaoAboutEvidenceBean?)
    fun setSubmitTime(k: String?)
    fun setDebtReason(l: String?)
    fun setInterest(n: Int?)
    fun setReturnTime(o: String?)
    fun setOverdueRate(p: OverdueRateEnum?)
    fun setDisputeOrigination(q: ElecQiantiaoDisputeOriginationBean?)
    fun setAppendTreaty(s: String?)
}
