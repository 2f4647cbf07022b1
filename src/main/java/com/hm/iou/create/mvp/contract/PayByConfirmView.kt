/*
 * Display callbacks for the lender's pay-then-confirm page, driven by PayByConfirmPresenter. The
 * presenter reports the owned and needed signing counts, the chosen package and coupon, and the
 * money to pay, then picks either the pay page or signing.
 */
package com.hm.iou.create.mvp.contract

import com.hm.iou.base.mvp.BaseView
import com.hm.iou.create.business.comm.CouponAdapter
import com.hm.iou.create.business.comm.PackageAdapter
import java.util.ArrayList

/** The lender's pay-then-confirm page of a borrow note. Money is in fen. */
interface PayByConfirmView : BaseView {
    fun showAvailableSignCount(availableCount: Int, occupyCount: Int)
    fun showNeedConsumeDialog(msg: String?)
    fun showNeedSignatureNum(num: Int)
    fun showHaveSignatureNum(num: Int)
    fun showNeedMoney(money: Int)
    /** Enough counts: on to the sign password page. */
    fun gotoBuySignCount(needNum: Int)
    /**
     * All values come as strings; PayByConfirmPresenter passes a null coupon id and description
     * when no coupon is chosen.
     */
    fun jumpToSelectPayType(packageName: String?, packagePrice: String?, packageNum: String?, packageId: String?, couponId: String?, couponDesc: String?)
    fun showExtraMoney(msg: String)
    fun showCouponList(items: ArrayList<CouponAdapter.CouponItem>, selectedPosition: Int)
    fun setCouponInfoVisibility(visibility: Int)
    fun setPayButtonEnabled(enabled: Boolean)
    fun showPackageList(items: ArrayList<PackageAdapter.PackageItem>, needPayCount: Int, selectedPosition: Int)
    fun showCouponInfo(msg: String)
}
