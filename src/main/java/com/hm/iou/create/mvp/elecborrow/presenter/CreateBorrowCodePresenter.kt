/*
 * Sends a borrow note made from a lender's borrow code, together with the borrower's receiving
 * account, email, deadline and purpose. When the call succeeds, it moves to signing with the
 * returned note id. For its whole life it also listens on EventBus for the treaty page's answer:
 * it registers at construction and unregisters in onDestroy.
 */
package com.hm.iou.create.mvp.elecborrow.presenter

import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.base.utils.RxSchedulers
import com.hm.iou.base.webview.event.JsEvent
import com.hm.iou.create.api.CreateApi
import com.hm.iou.create.mvp.elecborrow.ICreateBorrowCodeView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** Drafts a borrow note on a borrow code's terms with the borrower's own details ("yyyy.MM.dd" date). */
class CreateBorrowCodePresenter(context: Context, view: ICreateBorrowCodeView) :
    BasePresenter<ICreateBorrowCodeView>(context, view) {

    init {
        EventBus.getDefault().register(this)
    }

    fun submitBorrowCode(codeId: String?, account: String?, accountType: Int?, email: String?, lastSendTime: String?, todo: String?) {
        mView.showLoadingView()
        // A missing account type becomes 0. The screen's yyyy.MM.dd deadline becomes yyyy-MM-dd
        // 23:59:59, the end of that day.
        CreateApi.createByBorrowCode(codeId, account, accountType ?: 0, email,
            lastSendTime?.replace(".", "-") + " 23:59:59", todo)
            .compose(RxSchedulers.ioMain())
            .subscribe(object : HttpSubscriber<String>(mView) {
                override fun handleResult(iouId: String) {
                    mView.dismissLoadingView()
                    mView.createElecBorrowPdf(iouId)
                }

                override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {
                    mView.dismissLoadingView()
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJsEvent(event: JsEvent) {
        // Only the treatyOne tag is handled. A value of "1" means agreement; any other value, null
        // included, is refusal.
        if ("treatyOne" == event.tag) {
            val agree = "1" == event.value
            mView.setAppendTreatyState(agree, if (agree) CreatePreparePresenter.TREATY_AGREED else "不同意")
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }
}
