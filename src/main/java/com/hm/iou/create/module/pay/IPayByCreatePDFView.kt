/*
 * Lists what the owe note pay page shows and where it goes next. PayByCreatePDFPresenter fills the
 * count, package, price and coupon rows after each load and selection, and calls
 * jumpToSelectPayType or navigateToSign from pay.
 */
package com.hm.iou.create.module.pay

import com.hm.iou.base.mvp.BaseView
import com.hm.iou.create.business.comm.CouponAdapter
import com.hm.iou.create.business.comm.PackageAdapter
import java.util.ArrayList

/** The owe note's pay-then-sign page. Money is in fen. */
interface IPayByCreatePDFView : BaseView {
    fun setCouponInfo(msg: String)
    fun setExtraMoney(msg: String)
    fun setCouponInfoVisible(visibility: Int)
    fun setHaveSignatureNum(num: Int)
    fun setNeedSignatureNum(num: Int)
    fun setNeedMoney(num: Int)
    fun setPayEnabled(enabled: Boolean)
    fun showNeedConsumeCount(msg: String?)
    fun jumpToSelectPayType(title: String?, money: String?, addNum: String?, packageId: String?, couponId: String?, couponDesc: String?)
    /**
     * Receives the note kind the presenter passes as IOU_TYPE.
     */
    fun navigateToSign(iouType: Int)
    fun showAvailableSignCount(sign_number: Int, depot_number: Int)
    fun showPackageList(dataList: ArrayList<PackageAdapter.PackageItem>, needBuyCount: Int, selectedPos: Int)
    fun showCouponList(dataList: ArrayList<CouponAdapter.CouponItem>, defaultPos: Int)
}
