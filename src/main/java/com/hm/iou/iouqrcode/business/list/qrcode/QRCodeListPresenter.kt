/*
 * Presenter of the share-code list. It loads pages through IouQrCodeApi.list and counts the
 * publishing codes on page 1 to enforce MAX_PUBLISHING before opening the create page. It runs
 * stop and other operations, and listens on EventBus for refresh requests. A refresh request only
 * sets a flag, and onResume reloads page 1 the next time the page comes back. init must be called
 * once to show loading and load page 1; onDestroy unregisters from EventBus.
 */
package com.hm.iou.iouqrcode.business.list.qrcode

import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.iouqrcode.IouQrCodeRouter
import com.hm.iou.iouqrcode.api.IouQrCodeApi
import com.hm.iou.iouqrcode.bean.QRCodeListResBean
import com.hm.iou.iouqrcode.event.QRCodeListRefreshEvent
import com.hm.iou.sharedata.dict.OperateQRCodeEnum
import com.trello.rxlifecycle2.android.ActivityEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class QRCodeListPresenter(context: Context, view: QRCodeListView) : BasePresenter<QRCodeListView>(context, view) {

    companion object {
        const val PAGE_SIZE = 10
        /** At most this many offers may be published at once. */
        const val MAX_PUBLISHING = 4
    }

    /**
     * Last page loaded successfully; loadMore asks for the one after it.
     */
    private var page = 1
    /**
     * Set only from page 1's rows and lowered on a successful stop.
     */
    private var publishingCount = 0
    /**
     * Set by the refresh event, cleared and acted on in onResume.
     */
    private var needRefresh = false

    init {
        // Pairs with unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    fun init() {
        mView.showLoading()
        load(1)
    }

    fun refresh() = load(1)

    fun loadMore() = load(page + 1)

    fun onResume() {
        if (needRefresh) {
            needRefresh = false
            refresh()
        }
    }

    fun onCreateClick() {
        // E.g. with 4 codes publishing, the dialog shows and the create page does not open.
        if (publishingCount >= MAX_PUBLISHING) {
            mView.showErrorDialog("一个账户最多发布${MAX_PUBLISHING}条出借信息")
            return
        }
        IouQrCodeRouter.openCreateCode(mContext)
    }

    fun operate(codeId: String, type: OperateQRCodeEnum) {
        mView.showLoadingView()
        IouQrCodeApi.operate(codeId, type.type)
                .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(object : HttpSubscriber<Any>(mView) {
                    override fun handleResult(data: Any?) {
                        mView.dismissLoadingView()
                        // A stop updates the row and the count in place. Any other operation
                        // removes the row and reloads page 1, which recounts publishingCount.
                        if (type == OperateQRCodeEnum.Stop) {
                            publishingCount--
                            mView.markCodeCompleted(codeId)
                        } else {
                            mView.removeCode(codeId)
                            refresh()
                        }
                    }

                    override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {
                        mView.dismissLoadingView()
                    }
                })
    }

    private fun load(target: Int) {
        IouQrCodeApi.list(target, PAGE_SIZE)
                .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(object : HttpSubscriber<QRCodeListResBean>(mView) {
                    override fun handleResult(data: QRCodeListResBean?) {
                        val list = data?.list ?: emptyList()
                        // As with the contract list, page moves only on success.
                        page = target
                        mView.hideLoading()
                        mView.finishRefresh()
                        // The badge is refreshed on every page load, not only page 1.
                        mView.setHistoryBadge(data?.historyNum ?: 0)
                        if (target == 1) {
                            // Counts rows whose status text equals "发布中"; rows on later pages are
                            // not counted.
                            publishingCount = list.count { "发布中" == it.status }
                            mView.showList(list)
                        } else {
                            mView.addList(list)
                        }
                        // Fewer than PAGE_SIZE rows means there is no next page.
                        if (list.size < PAGE_SIZE) mView.loadMoreEnd() else mView.loadMoreComplete()
                    }

                    override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {
                        mView.finishRefresh()
                        // Page 1 failures go to the error state; later ones only fail load-more.
                        if (target == 1) mView.showError(errorMessage) else mView.loadMoreFail()
                    }

                    // The subscriber shows errors itself only for later pages.
                    override fun isShowBusinessError() = target != 1
                    override fun isShowCommError() = target != 1
                })
    }

    @Subscribe
    fun onRefreshEvent(event: QRCodeListRefreshEvent) {
        needRefresh = true
    }

    override fun onDestroy() {
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this)
    }
}
