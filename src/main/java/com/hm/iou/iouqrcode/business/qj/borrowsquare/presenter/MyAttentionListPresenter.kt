/*
 * Loads the whole followed-request list in one request and can clear it. loaded separates the
 * first load, which shows a spinner and a full-page error on failure, from later refreshes, which
 * keep the list shown and let the subscriber report communication errors. cancelAllAttention
 * leaves the view in the same state an empty result does.
 */
package com.hm.iou.iouqrcode.business.qj.borrowsquare.presenter

import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.iouqrcode.api.IouQrCodeApi
import com.hm.iou.iouqrcode.bean.SquareApplyBean
import com.hm.iou.iouqrcode.contract.borrow.attention.AttentionListView
import com.trello.rxlifecycle2.android.ActivityEvent

/** The requests I follow (the server keeps at most 50). */
class MyAttentionListPresenter(context: Context, view: AttentionListView) : BasePresenter<AttentionListView>(context, view) {

    /**
     * Set by the first successful load and never cleared. refreshAttentionList does nothing until
     * then.
     */
    private var loaded = false

    fun loadAttentionList() {
        if (!loaded) mView.setLoading(true)
        IouQrCodeApi.attentionList()
                .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(object : HttpSubscriber<List<SquareApplyBean>>(mView) {
                    override fun handleResult(data: List<SquareApplyBean>?) {
                        loaded = true
                        val list = data ?: emptyList()
                        mView.setLoading(false)
                        mView.finishRefresh()
                        mView.showAttentionList(list)
                        // An empty list shows the hint bar instead of the clear button.
                        mView.updateLoadingBar(list.isEmpty())
                    }

                    override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {
                        mView.finishRefresh()
                        // After a first success, a failed refresh keeps the current list on
                        // screen.
                        if (!loaded) mView.showLoadError()
                    }

                    override fun isShowCommError() = loaded
                })
    }

    fun refreshAttentionList() {
        if (loaded) loadAttentionList()
    }

    fun cancelAllAttention() {
        mView.showLoadingView()
        IouQrCodeApi.cancelAllAttention()
                .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(object : HttpSubscriber<Any>(mView) {
                    override fun handleResult(data: Any?) {
                        mView.dismissLoadingView()
                        mView.clearAttentionList()
                        // Gives the same bar state as an empty load result, since the list is now
                        // empty.
                        mView.updateLoadingBar(true)
                    }

                    override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {
                        // On failure only the progress dialog closes, and the list stays as it
                        // was.
                        mView.dismissLoadingView()
                    }
                })
    }
}
