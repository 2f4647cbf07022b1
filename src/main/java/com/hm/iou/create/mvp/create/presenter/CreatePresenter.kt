/*
 * Backs the owe note's second step with a draft cached through SPDataUtil. loadCache copies the
 * cached fields into the view, and each save method rewrites one part of the cache at once through
 * update. The only thing held in the presenter itself is whether the extra treaty was agreed. That
 * agreement arrives from a web page as an EventBus event, is shown as text, and comes back through
 * saveTreaty. submit creates the note from the whole cache, clears the cache and opens the
 * signature payment page.
 */
package com.hm.iou.create.mvp.create.presenter

import android.app.Activity
import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.base.utils.RxSchedulers
import com.hm.iou.base.webview.event.JsEvent
import com.hm.iou.create.CreateRouter
import com.hm.iou.create.api.ElecQianTiaoApi
import com.hm.iou.create.bean.PayByCreateElecQianTiaoPDFParamBean
import com.hm.iou.create.bean.ElecQiantiaoDisputeOriginationBean
import com.hm.iou.create.bean.req.ElecQianTiaoDraftReqBean
import com.hm.iou.create.dict.AccountTypeEnum
import com.hm.iou.create.mvp.create.CreateView
import com.hm.iou.create.util.SPDataUtil
import com.hm.iou.iouqrcode.api.IouQrCodeApi
import com.hm.iou.iouqrcode.bean.req.SaveSuperInterestLimitInfoReqBean
import com.hm.iou.sharedata.dict.OverdueRateEnum
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The owe note's second step, kept in the form cache; submit makes the note on the server from
 * the whole cache and goes on to paying for its signature.
 */
class CreatePresenter(context: Context, view: CreateView) : BasePresenter<CreateView>(context, view) {

    /** "1" when the extra treaty was agreed. */
    private var treaty: String? = null

    /**
     * Registration lasts until onDestroy; a presenter that is never destroyed stays subscribed.
     */
    init {
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJsEvent(event: JsEvent) {
        if ("treatyOne" == event.tag) {
            // The view gets text rather than a flag; saveTreaty turns that text back into "1" only
            // when it equals AGREED.
            mView.setTreatyText(if ("1" == event.value) AGREED else null)
        }
    }

    fun loadCache() {
        val bean = SPDataUtil.getCreateElecQianTiaoCache(mContext)
        mView.setCreditorName(bean.loanerName)
        mView.setCreditorEmail(bean.loanerEmail)
        mView.setReceiveAccount(bean.loanerAccount, bean.loanerRemitWay?.let { AccountTypeEnum.getInstance(it) })
        // -1 stands for no interest; saveTotalInterest turns any negative value back into null, so
        // -1 round-trips to null while 0 stays 0.
        mView.setTotalInterest(bean.interest ?: -1)
        // A stored "yyyy-MM-dd HH:mm:ss" is cut at the space and shown as "yyyy.MM.dd".
        mView.setReturnTime(bean.scheduleReturnDate?.split(" ")?.get(0)?.replace("-", "."))
        mView.setOverdueRate(bean.overdueInterestType?.let { OverdueRateEnum.getOverdueRateByType(it) })
        mView.setDisputeOrigination(if (bean.disputeManageCode == null) null
        else ElecQiantiaoDisputeOriginationBean(bean.disputeManageCode, bean.disputeManageName, bean.disputeManageAlert))
    }

    fun saveCreditorEmail(email: String?) = update { it.loanerEmail = email }

    fun saveReceiveAccount(number: String?, type: AccountTypeEnum?) = update {
        it.loanerAccount = number
        it.loanerRemitWay = type?.type
    }

    fun saveTotalInterest(interest: Int?) = update { it.interest = interest?.takeIf { i -> i >= 0 } }

    /** [time] is "yyyy.MM.dd". */
    fun saveReturnTime(time: String?) = update { it.scheduleReturnDate = time?.let { t -> t.replace(".", "-") + " 00:00:00" } }

    fun saveOverdueRate(rate: OverdueRateEnum?) = update { it.overdueInterestType = rate?.type }

    fun saveDisputeOrigination(bean: ElecQiantiaoDisputeOriginationBean?) = update {
        it.disputeManageCode = bean?.code
        it.disputeManageName = bean?.name
        it.disputeManageAlert = bean?.alert
    }

    fun saveTreaty(s: String?) {
        treaty = if (AGREED == s) "1" else null
    }

    fun saveSuperInterestLimitInfo(req: SaveSuperInterestLimitInfoReqBean) {
        IouQrCodeApi.saveSuperInterestLimitInfo(req)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : HttpSubscriber<Any>(mView) {
                    // Fire and forget: success and failure are both ignored, and no error is
                    // shown.
                    override fun handleResult(data: Any?) {}
                    override fun handleException(e: Throwable?, code: String?, msg: String?) {}
                    override fun isShowBusinessError() = false
                    override fun isShowCommError() = false
                })
    }

    fun submit() {
        // The agreement lives only in this presenter, not in the cache, so each new presenter
        // needs it given again.
        if (treaty != "1") {
            mView.toastMessage("请先阅读并同意补充条款")
            return
        }
        mView.showLoadingView()
        // The cache read here is also passed on to the pay page.
        val draft = SPDataUtil.getCreateElecQianTiaoCache(mContext)
        ElecQianTiaoApi.create(draft)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : HttpSubscriber<String>(mView) {
                    override fun handleResult(iouId: String?) {
                        mView.dismissLoadingView()
                        // The cache is cleared only after a successful create; on failure it stays
                        // for another try.
                        SPDataUtil.saveCreateElecQianTiaoCache(mContext, null)
                        CreateRouter.toPayByCreateElecQianTiaoPdf(mContext, PayByCreateElecQianTiaoPDFParamBean(iouId, draft))
                        (mContext as Activity).setResult(Activity.RESULT_OK)
                        mView.closeCurrPage()
                    }

                    override fun handleException(e: Throwable?, code: String?, msg: String?) {
                        mView.dismissLoadingView()
                    }
                })
    }

    private fun update(change: (ElecQianTiaoDraftReqBean) -> Unit) {
        // Read, change, write: each save works on the latest cache, so saves made one after
        // another never drop each other's fields.
        val bean = SPDataUtil.getCreateElecQianTiaoCache(mContext)
        change(bean)
        SPDataUtil.saveCreateElecQianTiaoCache(mContext, bean)
    }

    companion object {
        /** The treaty row's text once agreed. */
        const val AGREED = "完全同意"

    }
}
