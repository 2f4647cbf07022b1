/*
 * Loads the publishing packages for one QJ-code request and opens payment at a staff price on long
 * press. loadPackages must run first, because it stores the request id both here, for innerPrice,
 * and in QJCodeCache. Package load failures go only to the retry view, with the subscriber's own
 * error toasts off.
 */
package com.hm.iou.iouqrcode.business.qj.create

import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.iouqrcode.api.IouQrCodeApi
import com.hm.iou.iouqrcode.bean.PublishQJCodePackageBean
import com.hm.iou.iouqrcode.data.QJCodeCache
import com.trello.rxlifecycle2.android.ActivityEvent

class PublishQJCodePresenter(context: Context, view: PublishQJCodeView) : BasePresenter<PublishQJCodeView>(context, view) {

    private var applyId = ""

    fun loadPackages(qjCodeApplyId: String) {
        applyId = qjCodeApplyId
        QJCodeCache.setQJCodeId(qjCodeApplyId)
        mView.showLoading()
        IouQrCodeApi.publishPackages(qjCodeApplyId)
                .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(object : HttpSubscriber<List<PublishQJCodePackageBean>>(mView) {
                    override fun handleResult(data: List<PublishQJCodePackageBean>?) {
                        mView.hideLoading()
                        mView.showPackages(data ?: emptyList())
                    }

                    override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {
                        mView.showLoadErrorWithRetry(errorMessage ?: "加载失败")
                    }

                    override fun isShowBusinessError() = false
                    override fun isShowCommError() = false
                })
    }

    /** The server gives a staff member's price for the package; it refuses everyone else. */
    fun onPackageLongClick(bean: PublishQJCodePackageBean) {
        mView.showLoadingView()
        // Uses the request id stored by loadPackages, so this depends on that call having run
        // first.
        IouQrCodeApi.innerPrice(applyId, bean.publishType)
                .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(object : HttpSubscriber<String>(mView) {
                    override fun handleResult(data: String?) {
                        mView.dismissLoadingView()
                        // A null or empty price opens nothing, so the long press has no visible
                        // effect beyond the progress dialog.
                        if (!data.isNullOrEmpty()) mView.navigateToPay(bean, true, data)
                    }

                    override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {
                        // Failure only closes the progress dialog, and no payment page opens.
                        mView.dismissLoadingView()
                    }
                })
    }
}
