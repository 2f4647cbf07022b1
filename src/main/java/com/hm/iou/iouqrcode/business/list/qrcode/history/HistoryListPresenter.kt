/*
 * Pages through the history code list and runs operations on its codes. load fetches PAGE_SIZE
 * rows and records the page only on success, so loadMore always asks for the page after the last
 * one that arrived. operateQRCode updates one row and sets changed, which onClickBottomTitle reads
 * to make the main code list reload before this page closes.
 */
package com.hm.iou.iouqrcode.business.list.qrcode.history

import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.iouqrcode.api.IouQrCodeApi
import com.hm.iou.iouqrcode.bean.QRCodeRecordBean
import com.hm.iou.iouqrcode.event.QRCodeListRefreshEvent
import com.hm.iou.sharedata.dict.OperateQRCodeEnum
import com.trello.rxlifecycle2.android.ActivityEvent
import org.greenrobot.eventbus.EventBus

class HistoryListPresenter(context: Context, view: HistoryListView) : BasePresenter<HistoryListView>(context, view) {

    /**
     * Last page that loaded successfully. A failed loadMore leaves it unchanged, so a retry asks
     * for the same page again.
     */
    private var page = 1
    /**
     * Set once any operation succeeds, and never reset while this presenter lives.
     */
    private var changed = false

    fun init() {
        mView.showLoading()
        load(1)
    }

    fun refreshList() = load(1)

    fun loadMore() = load(page + 1)

    fun onViewResume() {}

    /** Back to the code list, which reloads when a history code was moved. */
    fun onClickBottomTitle() {
        if (changed) {
            EventBus.getDefault().post(QRCodeListRefreshEvent())
        }
        mView.closeCurrPage()
    }

    fun operateQRCode(id: String, pos: Int, type: OperateQRCodeEnum) {
        mView.showLoadingView()
        IouQrCodeApi.operate(id, type.type)
                .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(object : HttpSubscriber<Any>(mView) {
                    override fun handleResult(data: Any?) {
                        mView.dismissLoadingView()
                        changed = true
                        // Stop keeps the row and marks it completed. Every other operation type
                        // drops the row at pos.
                        if (type == OperateQRCodeEnum.Stop) mView.markCompleted(pos) else mView.removeItem(pos)
                    }

                    override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {
                        mView.dismissLoadingView()
                        // Only a failure with no throwable shows its message in a tip dialog,
                        // because the subscriber's own business-error display is off.
                        if (e == null) mView.showTipDialog(errorMessage)
                    }

                    override fun isShowBusinessError() = false
                })
    }

    private fun load(target: Int) {
        IouQrCodeApi.historyList(target, PAGE_SIZE)
                .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(object : HttpSubscriber<List<QRCodeRecordBean>>(mView) {
                    override fun handleResult(data: List<QRCodeRecordBean>?) {
                        val list = data?.toMutableList() ?: mutableListOf()
                        page = target
                        mView.hideLoading()
                        mView.finishRefresh()
                        if (target == 1) mView.showList(list) else mView.appendList(list)
                        // Fewer than PAGE_SIZE rows marks the end. For example, 7 rows ends
                        // paging, while exactly 10 keeps it open and an empty next page then ends
                        // it.
                        if (list.size < PAGE_SIZE) mView.showLoadMoreEnd() else mView.showLoadMoreComplete()
                    }

                    override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {
                        mView.finishRefresh()
                        if (target == 1) mView.showLoadError(errorMessage ?: "加载失败") else mView.showLoadMoreFail()
                    }

                    // A failure on page 1 shows the full-page error and keeps the subscriber's
                    // toasts off. A failure on a later page leaves errors to the subscriber and
                    // marks load-more as failed.
                    override fun isShowBusinessError() = target != 1
                    override fun isShowCommError() = target != 1
                })
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
