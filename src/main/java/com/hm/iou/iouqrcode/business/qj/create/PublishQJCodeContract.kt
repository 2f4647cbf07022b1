/*
 * Package page operations that PublishQJCodePresenter drives. navigateToPay carries the chosen
 * package and, for the inner route, the price the server returned.
 */
package com.hm.iou.iouqrcode.business.qj.create

import com.hm.iou.base.mvp.BaseView
import com.hm.iou.iouqrcode.bean.PublishQJCodePackageBean

interface PublishQJCodeView : BaseView {
    fun showPackages(packageList: List<PublishPackageItem>)
    fun showLoadErrorWithRetry(msg: String)
    fun showLoading()
    fun showLoadingBlank()
    fun hideLoading()
    fun navigateToPay(currentSelectItem: PublishQJCodePackageBean, inner: Boolean, innerPrice: String)
}
