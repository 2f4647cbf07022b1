/*
 * Presenter of the create form. It publishes an offer through IouQrCodeApi.create and, on success,
 * opens the code list and closes the form. It also reports over-limit offers without showing
 * errors. It registers on EventBus when built, so that a TreatyAgreedEvent posted by
 * InputTreatyActivity can mark the treaty as agreed. It unregisters in onDestroy.
 */
package com.hm.iou.iouqrcode.business.create

import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.iouqrcode.IouQrCodeRouter
import com.hm.iou.iouqrcode.api.IouQrCodeApi
import com.hm.iou.iouqrcode.bean.req.CreateQRCodeReqBean
import com.hm.iou.iouqrcode.bean.req.SaveSuperInterestLimitInfoReqBean
import com.hm.iou.iouqrcode.event.TreatyAgreedEvent
import com.trello.rxlifecycle2.android.ActivityEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CreateQRCodePresenter(context: Context, view: CreateQRCodeView) : BasePresenter<CreateQRCodeView>(context, view) {

    init {
        // Registering here means the presenter must be destroyed through onDestroy, or EventBus
        // keeps a reference to it.
        EventBus.getDefault().register(this)
    }

    /** Publishes the offer; on success opens the code list and closes the form. */
    fun createQRCode(req: CreateQRCodeReqBean) {
        // The loading view is dismissed on both the success and the error path below.
        mView.showLoadingView()
        IouQrCodeApi.create(req)
                .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(object : HttpSubscriber<String>(mView) {
                    override fun handleResult(data: String?) {
                        mView.dismissLoadingView()
                        mView.toastMessage("发布成功")
                        // The code list opens before the form closes, so the user lands on the
                        // list.
                        IouQrCodeRouter.openMyCodes(mContext)
                        mView.closeCurrPage()
                    }

                    // Only the loading view is dismissed here; the form stays open so the user can
                    // retry.
                    override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {
                        mView.dismissLoadingView()
                    }
                })
    }

    /** Reports an offer above the 36 % limit; errors are not shown. */
    fun saveSuperInterestLimitInfo(req: SaveSuperInterestLimitInfoReqBean) {
        IouQrCodeApi.saveSuperInterestLimitInfo(req)
                .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(object : HttpSubscriber<Any>(mView) {
                    override fun handleResult(data: Any?) {}
                    override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {}
                    // Both error kinds are silenced, so a failed report never interrupts the user.
                    override fun isShowBusinessError() = false
                    override fun isShowCommError() = false
                })
    }

    @Subscribe
    fun onTreatyAgreed(event: TreatyAgreedEvent) {
        // Sets a fixed message whenever any TreatyAgreedEvent arrives, whatever the treaty.
        mView.setTreatyMessage("完全同意")
    }

    override fun onDestroy() {
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this)
    }
}
