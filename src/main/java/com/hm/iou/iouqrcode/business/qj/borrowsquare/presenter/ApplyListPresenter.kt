/*
 * Pages through the user's own borrow requests, keeping every loaded row in items and giving the
 * view a fresh copy after each page. A page-1 load replaces items, a later page appends to it, and
 * page advances only on success. loaded gates both the first-load spinner and the reload on
 * resume.
 */
package com.hm.iou.iouqrcode.business.qj.borrowsquare.presenter

import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.iouqrcode.api.IouQrCodeApi
import com.hm.iou.iouqrcode.bean.SquareApplyBean
import com.hm.iou.iouqrcode.business.qj.borrowsquare.view.BorrowItem
import com.hm.iou.iouqrcode.contract.borrowsquare.applylist.ApplyListView
import com.trello.rxlifecycle2.android.ActivityEvent

/** My borrow requests in the square. */
class ApplyListPresenter(context: Context, view: ApplyListView) : BasePresenter<ApplyListView>(context, view) {

    private val items = ArrayList<BorrowItem>()
    private var page = 1
    /**
     * True after the first successful load. Until then onActivityResume does nothing.
     */
    private var loaded = false

    fun refreshData() {
        if (!loaded) mView.showLoading(true)
        load(1)
    }

    fun loadMoreData() = load(page + 1)

    /** Reloads when coming back from a detail page, where a request may have changed. */
    fun onActivityResume() {
        if (loaded) load(1)
    }

    private fun load(target: Int) {
        IouQrCodeApi.myApplyList(target, PAGE_SIZE)
                .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(object : HttpSubscriber<List<SquareApplyBean>>(mView) {
                    override fun handleResult(data: List<SquareApplyBean>?) {
                        val list = data ?: emptyList()
                        loaded = true
                        page = target
                        mView.showLoading(false)
                        mView.finishRefresh()
                        if (target == 1) items.clear()
                        items.addAll(list)
                        // Passes a copy, so later clears of and additions to items do not touch
                        // the list the view holds.
                        mView.setListData(ArrayList(items))
                        // The empty view follows the total number of rows, not just this page.
                        mView.showEmptyView(items.isEmpty())
                        if (list.size < PAGE_SIZE) mView.showLoadMoreEnd() else mView.finishLoadMore()
                    }

                    override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {
                        mView.showLoading(false)
                        mView.finishRefresh()
                        // A failed page 1 keeps the rows already shown. Only a failed later page
                        // marks load-more as failed.
                        if (target != 1) mView.showLoadMoreFail()
                    }
                })
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
