/*
 * Loads the detail of one QJ-code request and runs the borrower and lender actions on it. Every
 * action goes through operate, which posts an action name and an optional extra for the stored
 * applyId and calls back on success or failure. Actions that open another page set needRefresh,
 * and onResume turns that flag into one reload when the user returns. Each reload also stores the
 * detail in QrCodeManager.
 */
package com.hm.iou.iouqrcode.business.qj.detail

import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.iouqrcode.IouQrCodeRouter
import com.hm.iou.iouqrcode.api.IouQrCodeApi
import com.hm.iou.iouqrcode.bean.QJCodeDetailBean
import com.hm.iou.iouqrcode.common.QrCodeManager
import com.trello.rxlifecycle2.android.ActivityEvent

class QJCodeDetailPresenter(context: Context, view: QJCodeDetailContractView) : BasePresenter<QJCodeDetailContractView>(context, view) {

    private var applyId = ""
    private var needRefresh = false
    /**
     * Last loaded detail. restartPublish and toSign do nothing until it is set.
     */
    private var detail: QJCodeDetailBean? = null

    fun load(applyId: String) {
        this.applyId = applyId
        mView.showLoading()
        reload()
    }

    fun onResume() {
        if (needRefresh) {
            // Cleared before reloading, so one return gives exactly one reload.
            needRefresh = false
            reload()
        }
    }

    fun setNeedRefresh(need: Boolean) {
        needRefresh = need
    }

    /** Borrower: takes the request off the square. */
    fun confirmSoldOut() = operate("soldOut", null) { reload() }

    /** Borrower: edits a taken-down request in the borrow form, whose saving puts it back on the square; the detail reloads on return. */
    fun restartPublish() {
        val data = detail ?: return
        needRefresh = true
        IouQrCodeRouter.openApplyEdit(mContext, data)
    }

    /** Borrower: signs with a lender who asked to lend; a lender who has left is dropped from the list. */
    fun onLoanerClick(id: String, loanerUid: String?) = operate("sign", id, { mView.removeLoaner(id) }) { reload() }

    /** Follows (star) or unfollows the request. */
    fun onStartToggled(started: Boolean) = operate(if (started) "start" else "stop", null, { mView.updateStart(!started) }) {
        mView.updateStart(started)
    }

    /** Lender: withdraws the offer to lend, giving a reason. */
    fun closeOrder(reason: String) = operate("close", reason) {
        needRefresh = true
        mView.showOrderClosed()
    }

    /**
     * Success only shows a toast, and the detail is not reloaded.
     */
    fun urgeRepay() = operate("urge", null) { mView.toastMessage("已提醒对方尽快签约") }

    /** Lender: confirms the terms and signs; the detail reloads on return. */
    fun toSign() {
        val data = detail ?: return
        needRefresh = true
        IouQrCodeRouter.openLenderConfirm(mContext, data)
    }

    private fun reload() {
        IouQrCodeApi.qjDetail(applyId)
                .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(object : HttpSubscriber<QJCodeDetailBean>(mView) {
                    override fun handleResult(data: QJCodeDetailBean?) {
                        // A successful response without a body is shown as a load error with no
                        // message.
                        if (data == null) {
                            mView.showLoadError(null)
                            return
                        }
                        QrCodeManager.setCurrentData(data)
                        detail = data
                        mView.showDetail(data)
                    }

                    override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {
                        mView.showLoadError(errorMessage)
                    }

                    override fun isShowBusinessError() = false
                    override fun isShowCommError() = false
                })
    }

    /**
     * onFail defaults to doing nothing. The progress dialog closes on both paths before the
     * callback runs.
     */
    private fun operate(action: String, extra: String?, onFail: () -> Unit = {}, onDone: () -> Unit) {
        mView.showLoadingView()
        IouQrCodeApi.qjOperate(applyId, action, extra)
                .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(object : HttpSubscriber<Any>(mView) {
                    override fun handleResult(data: Any?) {
                        mView.dismissLoadingView()
                        onDone()
                    }

                    override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {
                        mView.dismissLoadingView()
                        onFail()
                    }
                })
    }
}
