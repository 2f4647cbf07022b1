/*
 * Loads the borrow square's front page: the top cards, the request list and the list's update
 * time. The cards rotate three at a time through rotate, which reposts itself on the main-thread
 * handler every ROTATE_MILLIS while there are more than three cards. Each load and onDestroy first
 * remove any pending post, so only one rotation runs.
 */
package com.hm.iou.iouqrcode.business.qj.borrowsquare.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.iouqrcode.api.IouQrCodeApi
import com.hm.iou.iouqrcode.bean.SquareIndexResBean
import com.hm.iou.iouqrcode.contract.square.view.BorrowSquareIndexView
import com.trello.rxlifecycle2.android.ActivityEvent

class BorrowSquareIndexPresenter(context: Context, view: BorrowSquareIndexView) : BasePresenter<BorrowSquareIndexView>(context, view) {

    private val handler = Handler(Looper.getMainLooper())
    private var cards: List<BorrowSquareCardModel> = emptyList()
    /**
     * Index of the next group of three to show. It is kept so that group * 3 stays below
     * cards.size.
     */
    private var group = 0
    private var updateTime = ""

    /** Shows the next group of 3 top cards every few seconds. */
    private val rotate = object : Runnable {
        override fun run() {
            showGroup()
            if (cards.size > 3) handler.postDelayed(this, ROTATE_MILLIS)
        }
    }

    fun init() {
        mView.setLoadingVisible(true)
        IouQrCodeApi.squareIndex()
                .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(object : HttpSubscriber<SquareIndexResBean>(mView) {
                    override fun handleResult(data: SquareIndexResBean?) {
                        mView.setLoadingVisible(false)
                        cards = data?.cards?.map { BorrowSquareCardModel(it) } ?: emptyList()
                        group = 0
                        handler.removeCallbacks(rotate)
                        // Empty cards never start the rotation, so showGroup never takes a
                        // remainder by zero.
                        if (cards.isNotEmpty()) rotate.run()
                        mView.clearList()
                        mView.appendBorrowItems(data?.list)
                        updateTime = data?.updateTime ?: ""
                        mView.setFooterTime(updateTime)
                        mView.setFooterMoreText("数据说明")
                    }

                    override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {
                        mView.showLoadError(errorMessage ?: "加载失败")
                    }

                    override fun isShowBusinessError() = false
                    override fun isShowCommError() = false
                })
    }

    /** The footer explains when the square's list was last brought up to date. */
    fun onFooterClick() {
        // An empty updateTime, which is the value before any load succeeds or when the server
        // sends none, gives the not-yet-updated message.
        mView.showUpdateTimeDialog(if (updateTime.isEmpty()) "广场列表暂未更新" else "广场列表更新于$updateTime，每天定时更新")
    }

    private fun showGroup() {
        val start = (group * 3) % cards.size
        mView.showTopItems(cards.getOrNull(start), cards.getOrNull(start + 1), cards.getOrNull(start + 2))
        // For 7 cards, group 0 shows cards 0 to 2 and group 1 shows 3 to 5. Group 2 shows card 6
        // with two null slots, and then group wraps to 0.
        group = if ((group + 1) * 3 >= cards.size) 0 else group + 1
    }

    override fun onDestroy() {
        handler.removeCallbacks(rotate)
    }

    companion object {
        const val ROTATE_MILLIS = 3000L
    }
}
