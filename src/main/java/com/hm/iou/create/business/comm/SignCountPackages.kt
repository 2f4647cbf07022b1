package com.hm.iou.create.business.comm

import com.hm.iou.pay.bean.TimeCardHomeBean
import com.hm.iou.pay.model.TimeCardInfo
import com.hm.iou.tools.MoneyUtils
import java.util.ArrayList

/**
 * The user's signing counts against the [need] of one signing, and the time-card package that buys
 * what is lacking: the cheapest that covers it, kept while it still does. The create pay presenters
 * share it.
 */
class SignCountPackages(private val need: Int) {

    var home: TimeCardHomeBean? = null
        private set
    var selected: TimeCardInfo? = null
        private set

    /** Takes the loaded counts and picks the package for what is lacking. */
    fun update(data: TimeCardHomeBean) {
        home = data
        val lack = lack()
        val current = selected
        if (lack == 0) {
            selected = null
        } else if (current == null || current.count < lack) {
            selected = packages().filter { it.count >= lack }.minByOrNull { it.money }
        }
    }

    fun lack(): Int = Math.max(0, need - (home?.canUseNum ?: 0))

    fun packages(): List<TimeCardInfo> = home?.packages.orEmpty()

    /** The packages as the package sheet lists them. */
    fun items(): ArrayList<PackageAdapter.PackageItem> = ArrayList(packages().map { Package(it) })

    fun selectedIndex(): Int = packages().indexOf(selected)

    /** An unknown id keeps the package chosen before. */
    fun select(packageId: String?) {
        selected = packages().firstOrNull { it.packageId == packageId } ?: selected
    }

    /** A time-card package as the package sheet lists it. */
    class Package(val info: TimeCardInfo) : PackageAdapter.PackageItem {
        override fun getCouponType() = 0
        override fun getPrice() = info.money
        override fun getDisplayAmount(): String = MoneyUtils.formatMoney(info.money)
        override fun getDesc(): String? = info.timeCardContent
        override fun getPackageId(): String? = info.packageId
        override fun getCouponAmount(): String? = null
        override fun applyCoupon(couponId: String?, couponAmount: String?) {}
    }
}
