/*
 * Fetches one code's detail by id and hands it to the view, including a null body. Failures go
 * only to showError, with the subscriber's own error toasts off.
 */
package com.hm.iou.iouqrcode.business.qrcode

import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.iouqrcode.api.IouQrCodeApi
import com.hm.iou.iouqrcode.bean.BorrowCodeDetailRouteBean
import com.trello.rxlifecycle2.android.ActivityEvent

class QRCodeDetailPresenter(context: Context, view: QRCodeDetailView) : BasePresenter<QRCodeDetailView>(context, view) {

    fun getQRCodeDetail(id: String) {
        mView.showLoading()
        IouQrCodeApi.detail(id)
                .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(object : HttpSubscriber<BorrowCodeDetailRouteBean>(mView) {
                    override fun handleResult(data: BorrowCodeDetailRouteBean?) {
                        mView.hideLoading()
                        mView.showDetail(data)
                    }

                    override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {
                        // hideLoading runs only on success. On failure the view gets only
                        // showError.
                        mView.showError(errorMessage)
                    }

                    override fun isShowBusinessError() = false
                    override fun isShowCommError() = false
                })
    }
}
