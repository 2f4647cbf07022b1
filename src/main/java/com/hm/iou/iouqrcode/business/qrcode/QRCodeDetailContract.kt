/*
 * Code detail screen operations. showDetail accepts null as well as a detail.
 */
package com.hm.iou.iouqrcode.business.qrcode

import com.hm.iou.base.mvp.BaseView
import com.hm.iou.iouqrcode.bean.BorrowCodeDetailRouteBean

interface QRCodeDetailView : BaseView {
    fun showLoading()
    fun hideLoading()
    fun showDetail(detail: BorrowCodeDetailRouteBean?)
    fun showError(msg: String?)
}
