/*
 * Declares the setters through which the owe note's first-step screen shows the creditor, the
 * debtor's identity and email, the amount and its type, the evidence, the money time and the
 * reason.
 */
package com.hm.iou.create.mvp.elecqiantiao

import com.hm.iou.base.mvp.BaseView
import com.hm.iou.create.bean.ElecQianTiaoTypeBean
import com.hm.iou.create.bean.ElecQiantiaoAboutEvidenceBean

/** The owe note's first step: the debtor and the debt. */
interface CreatePrepareView : BaseView {
    fun setCreditorName(creditorName: String?)
    fun setDebtorInfo(debtorName: String?, debtorIdCard: String?, debtorMobile: String?)
    fun setDebtorEmail(debtorEmail: String?)
    fun setDebtMoney(debtMoney: String?, debtType: ElecQianTiaoTypeBean?)
    fun setAboutEvidence(aboutEvidence: ElecQiantiaoAboutEvidenceBean?)
    fun setSubmitMoneyTime(submitMoneyTime: String?)
    fun setDebtReason(debtReason: String?)
}
