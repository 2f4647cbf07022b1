/*
 * View contract of the share-code list. It covers the rows, the history badge, per-row updates
 * after an operation, and the loading, error and load-more states.
 */
package com.hm.iou.iouqrcode.business.list.qrcode

import com.hm.iou.base.mvp.BaseView
import com.hm.iou.iouqrcode.business.list.qrcode.adapter.QRCodeItem

interface QRCodeListView : BaseView {
    fun showList(newData: List<QRCodeItem>?)
    fun addList(newData: List<QRCodeItem>?)
    fun setHistoryBadge(badge: Int)
    /**
     * Marks one row as finished in place, without reloading.
     */
    fun markCodeCompleted(codeId: String)
    fun removeCode(codeId: String)
    fun finishRefresh()
    fun showLoading()
    fun hideLoading()
    fun showError(msg: String?)
    fun loadMoreComplete()
    fun loadMoreEnd()
    fun loadMoreFail()
    fun showErrorDialog(errMsg: String?)
}
