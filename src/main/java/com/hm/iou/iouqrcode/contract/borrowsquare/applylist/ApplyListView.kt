/*
 * List screen operations that ApplyListPresenter drives. setListData receives the full accumulated
 * list, not just the newest page.
 */
package com.hm.iou.iouqrcode.contract.borrowsquare.applylist

import com.hm.iou.base.mvp.BaseView
import com.hm.iou.iouqrcode.business.qj.borrowsquare.view.BorrowItem

interface ApplyListView : BaseView {
    fun clearList()
    fun showEmptyView(show: Boolean)
    fun showLoadMoreEnd()
    fun showLoadMoreFail()
    fun showLoading(show: Boolean)
    fun setListData(list: List<BorrowItem>?)
    fun finishLoadMore()
    fun finishRefresh()
}
