/*
 * View contract of the contract list: first page, appended pages, empty and error states, and the
 * load-more states.
 */
package com.hm.iou.iouqrcode.business.list.contract

import com.hm.iou.base.mvp.BaseView

interface ContractListView : BaseView {
    /**
     * Replaces the rows; appendList adds a later page.
     */
    fun showList(list: List<ContractItem>?)
    fun appendList(list: List<ContractItem>?)
    fun showError(s: String?)
    fun showLoading()
    fun showEmpty()
    fun hideLoading()
    fun finishRefresh()
    fun onLoadMoreComplete()
    fun onLoadMoreFail()
    fun onLoadMoreEnd()
}
