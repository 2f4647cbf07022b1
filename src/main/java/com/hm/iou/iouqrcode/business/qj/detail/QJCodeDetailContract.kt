/*
 * Detail screen operations that QJCodeDetailPresenter drives: loading, the error state, the full
 * detail, and small updates after star and sign operations.
 */
package com.hm.iou.iouqrcode.business.qj.detail

import com.hm.iou.base.mvp.BaseView
import com.hm.iou.iouqrcode.bean.QJCodeDetailBean

interface QJCodeDetailContractView : BaseView {
    fun showLoading()
    fun showLoadError(msg: String?)
    fun showDetail(detail: QJCodeDetailBean)
    fun updateStart(started: Boolean)
    fun removeLoaner(loanerId: String)
    fun showOrderClosed()
}
