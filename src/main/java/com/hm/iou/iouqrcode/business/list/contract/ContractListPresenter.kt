/*
 * Presenter of the contracts signed through one code. loadFirstPage stores the code id that every
 * later load uses. refreshList reloads page 1 and loadMore asks for the next page. page only
 * advances when a load succeeds. A short page ends load-more, and errors on page 1 go to the
 * view's error state.
 */
package com.hm.iou.iouqrcode.business.list.contract

import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.iouqrcode.api.IouQrCodeApi
import com.hm.iou.iouqrcode.bean.ReceiveContractBean
import com.trello.rxlifecycle2.android.ActivityEvent

class ContractListPresenter(context: Context, view: ContractListView) : BasePresenter<ContractListView>(context, view) {

    /**
     * Empty until loadFirstPage sets it, so call that first.
     */
    private var qrCodeId = ""
    /**
     * Updated only on success, so a failed loadMore retries the same page.
     */
    private var page = 1

    fun loadFirstPage(qrCodeId: String) {
        this.qrCodeId = qrCodeId
        mView.showLoading()
        load(1)
    }

    fun refreshList() = load(1)

    fun loadMore() = load(page + 1)

    /**
     * Empty on purpose: nothing is reloaded on resume.
     */
    fun onViewResume() {}

    private fun load(target: Int) {
        IouQrCodeApi.contractList(qrCodeId, target, PAGE_SIZE)
                .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(object : HttpSubscriber<List<ReceiveContractBean>>(mView) {
                    override fun handleResult(data: List<ReceiveContractBean>?) {
                        val list = data ?: emptyList()
                        page = target
                        mView.finishRefresh()
                        // showList runs even for an empty first page, so old rows are cleared.
                        if (target == 1) {
                            if (list.isEmpty()) mView.showEmpty() else mView.hideLoading()
                            mView.showList(list)
                        } else {
                            mView.appendList(list)
                        }
                        // E.g. 7 rows is fewer than 10, so load-more ends; a full last page needs
                        // one more empty load to end.
                        if (list.size < PAGE_SIZE) mView.onLoadMoreEnd() else mView.onLoadMoreComplete()
                    }

                    override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {
                        mView.finishRefresh()
                        if (target == 1) mView.showError(errorMessage) else mView.onLoadMoreFail()
                    }

                    // On page 1 the view shows errors itself through showError, so the subscriber
                    // stays quiet.
                    override fun isShowBusinessError() = target != 1
                    override fun isShowCommError() = target != 1
                })
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
