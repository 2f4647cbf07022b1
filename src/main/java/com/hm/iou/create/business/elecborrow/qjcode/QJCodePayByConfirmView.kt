/*
 * Screen that QJCodePayByConfirmPresenter fills with sign counts, package price and coupon. The
 * presenter also opens the package and coupon lists, the pay type page and the sign password page
 * from it.
 */
package com.hm.iou.create.business.elecborrow.qjcode

import com.hm.iou.base.mvp.BaseView
import com.hm.iou.create.business.comm.CouponAdapter
import com.hm.iou.create.business.comm.PackageAdapter
import java.util.ArrayList

/** The lender's pay-then-confirm page of a QJ-code borrow note. Money is in fen. */
interface QJCodePayByConfirmView : BaseView {
    fun setCouponInfoText(couponInfoText: String)
    fun setExtraMoneyText(extraMoneyText: String)
    fun setHaveSignatureNum(haveNum: Int)
    fun setNeedSignatureNum(needNum: Int)
    fun setNeedMoneyText(needMoney: Int)
    fun setCouponVisibility(couponVisibility: Int)
    fun setPayButtonEnabled(canPay: Boolean)
    fun showNeedConsumeCount(text: String?)
    /**
     * QJCodePayByConfirmPresenter always passes 0.
     */
    fun openSignPwdPage(payType: Int)
    /**
     * occupyCount receives the disabled count from the loaded data.
     */
    fun showAvailableSignCount(availableCount: Int, occupyCount: Int)
    /**
     * needBuyCount receives the number of counts still lacking.
     */
    fun showPackageList(packageList: ArrayList<PackageAdapter.PackageItem>, needBuyCount: Int, selectPosition: Int)
    fun showCouponList(couponList: ArrayList<CouponAdapter.CouponItem>, selectPosition: Int)
    fun openSelectPayType(timeCardName: String?, timeCardPayMoney: String?, timeCardAddNum: String?, packageId: String?, couponId: String?, couponDesc: String?)
}
