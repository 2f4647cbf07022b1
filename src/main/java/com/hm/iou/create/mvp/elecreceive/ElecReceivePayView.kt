/*
 * Declares what the receipt's pay-by-count page shows: signing counts held and needed, the money
 * due, packages and coupons to choose from, and the pay button state. It also declares the
 * hand-offs to signing, to a VIP card view and to choosing a pay type.
 */
package com.hm.iou.create.mvp.elecreceive

import com.hm.iou.base.mvp.BaseView
import com.hm.iou.create.bean.ElecReceiveVipCardInfo
import com.hm.iou.create.business.comm.CouponAdapter
import com.hm.iou.create.business.comm.PackageAdapter
import com.hm.iou.pay.business.timecard.view.VipCardPackageItem
import java.util.ArrayList

/** The receipt's pay page by signing counts. Money is in fen. */
interface ElecReceivePayView : BaseView {
    fun showVipCardPackages(list: List<VipCardPackageItem>?)
    fun goToSignature()
    fun showHaveSignatureNum(num: Int)
    fun showNeedSignatureNum(num: Int)
    fun showNeedMoney(money: Int)
    fun setCouponInfoVisibility(visibility: Int)
    fun showCouponInfo(msg: String)
    fun showExtraMoney(msg: String)
    fun showAvailableSignCount(availableCount: Int, occupyCount: Int)
    fun showConsumeCountDialog(content: String?)
    fun showPackageList(packageList: ArrayList<PackageAdapter.PackageItem>, needBuyCount: Int, selectedIndex: Int)
    fun showCouponList(couponList: ArrayList<CouponAdapter.CouponItem>, selectedIndex: Int)
    fun setPayButtonEnabled(enabled: Boolean)
    /** The user has a VIP card: the page moves to the card's fragment. */
    fun showVipCard(card: ElecReceiveVipCardInfo)
    /**
     * Every argument is a nullable string, including the money and the count.
     */
    fun gotoSelectPayType(timeCardName: String?, timeCardPayMoney: String?, timeCardAddNum: String?, packageId: String?, couponId: String?, couponDesc: String?)
}
