/*
 * Holds the owe note's first step in one cached draft bean, read and written through SPDataUtil.
 * Every save method goes through update, a read-modify-write of the whole bean, so each call
 * changes only its own fields. loadInitData stores the user as creditor before reloadData shows
 * the cached values. clearData empties the draft but keeps that creditor.
 */
package com.hm.iou.create.mvp.elecqiantiao.presenter

import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.create.bean.ElecQianTiaoTypeBean
import com.hm.iou.create.bean.ElecQiantiaoAboutEvidenceBean
import com.hm.iou.create.bean.req.ElecQianTiaoDraftReqBean
import com.hm.iou.create.mvp.elecqiantiao.CreatePrepareView
import com.hm.iou.create.util.SPDataUtil
import com.hm.iou.user.UserManager

/** Keeps the owe note's first step in the form cache; the creditor is the user. */
class CreatePrepareActivityPresenter(context: Context, view: CreatePrepareView) :
        BasePresenter<CreatePrepareView>(context, view) {

    fun loadInitData() {
        val user = UserManager.getInstance(mContext).userInfo
        // The creditor is stored in the cache so that clearData can keep it; the screen gets the
        // name directly on the next line.
        update { it.loanerName = user.name }
        mView.setCreditorName(user.name)
        reloadData()
    }

    /** Shows what the cache holds (emptied once the note is made). */
    fun reloadData() {
        val bean = SPDataUtil.getCreateElecQianTiaoCache(mContext)
        mView.setDebtorInfo(bean.borrowerName, bean.borrowerIDCardwith, bean.borrowerMobile)
        mView.setDebtorEmail(bean.borrowerEmail)
        // A type is rebuilt only when its code is cached, and evidence only when its name is
        // cached.
        mView.setDebtMoney(bean.oweAmount?.toString(),
                if (bean.oweTypeCode == null) null else ElecQianTiaoTypeBean(bean.oweTypeCode, bean.oweTypeName))
        mView.setAboutEvidence(if (bean.certTypeName == null) null else ElecQiantiaoAboutEvidenceBean(bean.certTypeName,
                bean.certTypeCode, bean.originCertFilePath, bean.originCertFileId, bean.cutCertFilePath, bean.cutCertFileId))
        // Takes the date part before the first space and turns dashes back into dots, so
        // yyyy-MM-dd 00:00:00 becomes yyyy.MM.dd.
        mView.setSubmitMoneyTime(bean.transDate?.split(" ")?.get(0)?.replace("-", "."))
        mView.setDebtReason(bean.todo)
    }

    fun clearData() {
        val loaner = SPDataUtil.getCreateElecQianTiaoCache(mContext).loanerName
        // Replaces the cache with a new bean that keeps only the creditor name.
        SPDataUtil.saveCreateElecQianTiaoCache(mContext, ElecQianTiaoDraftReqBean().apply { loanerName = loaner })
    }

    fun saveDebtorInfo(name: String?, idCard: String?, mobile: String?) = update {
        it.borrowerName = name
        it.borrowerIDCardwith = idCard
        it.borrowerMobile = mobile
    }

    fun saveDebtorEmail(email: String?) = update { it.borrowerEmail = email }

    fun saveDebtMoney(money: String?, type: ElecQianTiaoTypeBean?) = update {
        // Text that is not a whole number, such as "12.5" or "", is stored as null, and reloadData
        // then shows no amount.
        it.oweAmount = money?.toIntOrNull()
        it.oweTypeCode = type?.code
        it.oweTypeName = type?.name
    }

    fun saveAboutEvidence(evidence: ElecQiantiaoAboutEvidenceBean?) = update {
        it.certTypeName = evidence?.evidenceName
        it.certTypeCode = evidence?.evidenceType
        it.originCertFilePath = evidence?.imagePath
        it.originCertFileId = evidence?.imageId
        it.cutCertFilePath = evidence?.cropImagePath
        it.cutCertFileId = evidence?.cropImageId
    }

    /** [time] is "yyyy.MM.dd"; the cache keeps "yyyy-MM-dd 00:00:00". */
    fun saveSubmitMoneyTime(time: String?) = update { it.transDate = time?.let { t -> t.replace(".", "-") + " 00:00:00" } }

    fun saveDebtReason(reason: String?) = update { it.todo = reason }

    /**
     * Each call reads the cache again, so changes made by earlier calls are kept rather than
     * overwritten by an old copy.
     */
    private fun update(change: (ElecQianTiaoDraftReqBean) -> Unit) {
        val bean = SPDataUtil.getCreateElecQianTiaoCache(mContext)
        change(bean)
        SPDataUtil.saveCreateElecQianTiaoCache(mContext, bean)
    }
}
