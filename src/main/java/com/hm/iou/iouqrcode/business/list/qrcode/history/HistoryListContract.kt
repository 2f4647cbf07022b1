/*
 * Screen operations that HistoryListPresenter drives. Page 1 goes to showList and later pages go
 * to appendList, while markCompleted or removeItem updates one row by its position after an
 * operation.
 */
package com.hm.iou.iouqrcode.business.list.qrcode.history

import com.hm.iou.base.mvp.BaseView
import com.hm.iou.iouqrcode.business.list.qrcode.adapter.QRCodeItem

interface HistoryListView : BaseView {
    fun showList(list: MutableList<out QRCodeItem>?)
    fun appendList(list: MutableList<out QRCodeItem>?)
    fun markCompleted(position: Int)
    fun removeItem(position: Int)
    fun showTipDialog(msg: String?)
    fun showLoadMoreEnd()
    fun showLoadMoreFail()
    fun showLoadMoreComplete()
    fun showLoading()
    fun hideLoading()
    fun showLoadError(msg: String)
    fun finishRefresh()
}
