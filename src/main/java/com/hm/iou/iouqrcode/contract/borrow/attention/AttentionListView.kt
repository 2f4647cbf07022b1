/*
 * Followed-list screen operations that MyAttentionListPresenter drives. updateLoadingBar gets true
 * whenever the list is empty, after a load or after clearing everything.
 */
package com.hm.iou.iouqrcode.contract.borrow.attention

import com.hm.iou.base.mvp.BaseView
import com.hm.iou.iouqrcode.business.qj.borrowsquare.view.BorrowItem

interface AttentionListView : BaseView {
    fun setLoading(isLoading: Boolean)
    fun showLoadError()
    fun updateLoadingBar(isShow: Boolean)
    fun showAttentionList(dataList: List<BorrowItem>)
    fun finishRefresh()
    fun clearAttentionList()
}
