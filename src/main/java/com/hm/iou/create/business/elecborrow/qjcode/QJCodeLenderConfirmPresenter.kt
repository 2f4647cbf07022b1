/*
 * Keeps the QJ code id and last send time from loadQjCode so that unblockBorrower and confirm can
 * reuse them; both are empty strings until loadQjCode runs. Calls go in order: loadQjCode, then
 * unblockBorrower if needed (which reloads), then confirm, which opens the sign password page,
 * then signContract with a password and sign id. Every failure hides the loading view. Failures
 * while loading (other than the blacklist code) and while unblocking also close the page.
 */
package com.hm.iou.create.business.elecborrow.qjcode

import android.app.Activity
import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.create.CreateRouter
import com.hm.iou.create.dict.AccountTypeEnum
import com.hm.iou.iouqrcode.api.IouQrCodeApi

/**
 * A lender's confirmation of a QJ code (a borrow request in the square): the lender's terms, the
 * sign password page (request 103), then the signing puts the lender among those the borrower may
 * sign with.
 */
class QJCodeLenderConfirmPresenter(context: Context, view: QJCodeLenderConfirmView) : BasePresenter<QJCodeLenderConfirmView>(context, view) {

    private var qjCodeId = ""
    private var lastSendTime = ""

    /** The lender's name and mobile; a blacklisted borrower asks first. */
    fun loadQjCode(qjCodeId: String, lastSendTime: String) {
        this.qjCodeId = qjCodeId
        this.lastSendTime = lastSendTime
        mView.showLoadingView()
        IouQrCodeApi.lenderInfo(qjCodeId)
                .subscribeWith(object : HttpSubscriber<Map<String, String>>(mView) {
                    override fun handleResult(data: Map<String, String>?) {
                        mView.dismissLoadingView()
                        // Only the date part is shown, with dots: "YYYY-MM-DD hh:mm" becomes
                        // "YYYY.MM.DD".
                        mView.showLenderInfo(data?.get("name"), data?.get("mobile"), lastSendTime.split(" ")[0].replace("-", "."))
                    }

                    // The blacklist code keeps the page open for the dialog. Any other error
                    // toasts its message when there is one and closes the page.
                    override fun handleException(e: Throwable?, code: String?, msg: String?) {
                        mView.dismissLoadingView()
                        if (CODE_BLACKLISTED == code) {
                            mView.showBlackListDialog(msg)
                        } else {
                            msg?.let { mView.toastErrorMessage(it) }
                            mView.closeCurrPage()
                        }
                    }

                    override fun isShowBusinessError() = false
                })
    }

    fun unblockBorrower(borrowerId: String) {
        IouQrCodeApi.unblock(borrowerId)
                .subscribeWith(object : HttpSubscriber<Any>(mView) {
                    override fun handleResult(data: Any?) {
                        // Reloads with the stored id and time, so loadQjCode must have run first.
                        loadQjCode(qjCodeId, lastSendTime)
                    }

                    override fun handleException(e: Throwable?, code: String?, msg: String?) {
                        mView.closeCurrPage()
                    }
                })
    }

    fun confirm(lastSendTime: String?, email: String?, account: String?, accountType: AccountTypeEnum?) {
        mView.showLoadingView()
        IouQrCodeApi.lenderConfirm(qjCodeId, lastSendTime, email, account, accountType?.type)
                .subscribeWith(object : HttpSubscriber<Any>(mView) {
                    override fun handleResult(data: Any?) {
                        mView.dismissLoadingView()
                        // The request code lets the host activity match the result of the sign
                        // password page.
                        CreateRouter.toSignPwdPage(mContext as Activity, QJCodeLenderConfirmActivity.INPUT_SIGN_CONTRACT_CODE)
                    }

                    override fun handleException(e: Throwable?, code: String?, msg: String?) {
                        mView.dismissLoadingView()
                    }
                })
    }

    fun signContract(pwd: String?, signId: String?) {
        mView.showLoadingView()
        IouQrCodeApi.lenderSign(qjCodeId, signId, pwd)
                .subscribeWith(object : HttpSubscriber<Any>(mView) {
                    override fun handleResult(data: Any?) {
                        mView.dismissLoadingView()
                        mView.toastMessage("签署成功，等待借款人签约")
                        mView.closeCurrPage()
                    }

                    override fun handleException(e: Throwable?, code: String?, msg: String?) {
                        mView.dismissLoadingView()
                    }
                })
    }

    companion object {
        /**
         * Error code on which loadQjCode shows the blacklist dialog instead of closing the page.
         */
        const val CODE_BLACKLISTED = "1101"
    }
}
