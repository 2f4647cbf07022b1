/*
 * Holds the state of a pay screen's signing-count step. load fetches the coupons and then the
 * time-card home, and the caller passes that result to update, which computes the shortfall and
 * picks a package. The sheets read items and couponItems with their selected indexes and answer
 * through select and selectCoupon. needMoney gives the price still to pay.
 */
package com.hm.iou.create.business.comm

import android.view.View
import com.hm.iou.pay.api.PayApi
import com.hm.iou.pay.bean.TimeCardHomeBean
import com.hm.iou.pay.model.TimeCardInfo
import com.hm.iou.sharedata.model.BaseResponse
import com.hm.iou.tools.MoneyUtils
import com.hm.iou.userinfo.api.PersonApi
import com.hm.iou.userinfo.bean.CouponBean
import io.reactivex.Flowable
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * The user's signing counts against the [need] of one signing, and the time-card package that buys
 * what is lacking: the cheapest that covers it, kept while it still does; the user's coupons that
 * apply (not past their end date) and the one chosen, which lowers the package's price. The create
 * pay presenters share it.
 */
class SignCountPackages(private val need: Int) {

    /**
     * The presenters can read these fields, but they change only through load, update and the
     * select methods.
     */
    var home: TimeCardHomeBean? = null
        private set
    var selected: TimeCardInfo? = null
        private set
    var coupons: List<CouponBean> = emptyList()
        private set
    var coupon: CouponBean? = null
        private set

    /** The user's coupons, then the counts for [update]; a used coupon is no longer chosen. */
    fun load(): Flowable<BaseResponse<TimeCardHomeBean>> = PersonApi.getCoupons().flatMap { answer ->
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        // Dates are compared as yyyy-MM-dd strings, where text order is date order. A coupon that
        // ends today is still kept, and one with no end date always is.
        coupons = answer.data.orEmpty().filter { it.endTime == null || it.endTime >= today }
        // Keeps the chosen coupon only if its id is still in the new list; otherwise no coupon is
        // chosen.
        coupon = coupons.firstOrNull { it.couponId == coupon?.couponId }
        PayApi.getTimeCardHome()
    }

    /** Takes the loaded counts and picks the package for what is lacking. */
    fun update(data: TimeCardHomeBean) {
        home = data
        val lack = lack()
        val current = selected
        // If nothing is lacking there is nothing to buy, so no package is chosen.
        if (lack == 0) {
            selected = null
        } else if (current == null || current.count < lack) {
            selected = packages().filter { it.count >= lack }.minByOrNull { it.money }
        }
    }

    /**
     * Never negative: with need 3 and canUseNum 5 the result is 0, and with nothing loaded it is
     * the whole need.
     */
    fun lack(): Int = Math.max(0, need - (home?.canUseNum ?: 0))

    fun packages(): List<TimeCardInfo> = home?.packages.orEmpty()

    /** The packages as the package sheet lists them, with the chosen coupon's saving. */
    fun items(): ArrayList<PackageAdapter.PackageItem> = ArrayList(packages().map { info ->
        Package(info).also { pkg -> coupon?.let { pkg.applyCoupon(it.couponId, yuan(it.amount)) } }
    })

    /**
     * -1 when no package is chosen.
     */
    fun selectedIndex(): Int = packages().indexOf(selected)

    /** An unknown id keeps the package chosen before. */
    fun select(packageId: String?) {
        selected = packages().firstOrNull { it.packageId == packageId } ?: selected
    }

    /** The coupon row shows while a package is to be bought and a coupon applies. */
    fun couponVisibility(): Int = if (selected != null && coupons.isNotEmpty()) View.VISIBLE else View.GONE

    /** The coupon row: the chosen coupon's saving, else how many apply. */
    fun couponInfo(): String = coupon?.let { "-¥" + yuan(it.amount) } ?: "${coupons.size}张可用"

    /** The chosen package's price less the chosen coupon (fen). */
    fun needMoney(): Int = Math.max(0, (selected?.money ?: 0) - Math.round((coupon?.amount ?: 0.0) * 100).toInt())

    /** The coupons as the coupon sheet lists them. */
    fun couponItems(): ArrayList<CouponAdapter.CouponItem> = ArrayList(coupons.map { Coupon(it) })

    /**
     * -1 when no coupon is chosen.
     */
    fun couponIndex(): Int = coupons.indexOf(coupon)

    /** An unknown id keeps the coupon chosen before. */
    fun selectCoupon(couponId: String?) {
        coupon = coupons.firstOrNull { it.couponId == couponId } ?: coupon
    }

    /** A time-card package as the package sheet lists it. */
    class Package(val info: TimeCardInfo) : PackageAdapter.PackageItem {
        private var couponAmount: String? = null
        /**
         * 1 once a coupon saving has been applied, 0 before.
         */
        override fun getCouponType() = if (couponAmount == null) 0 else 1
        override fun getPrice() = info.money
        override fun getDisplayAmount(): String = MoneyUtils.formatMoney(info.money)
        override fun getDesc(): String? = info.timeCardContent
        override fun getPackageId(): String? = info.packageId
        override fun getCouponAmount(): String? = couponAmount
        /**
         * Only the saving is kept; the coupon id is not used.
         */
        override fun applyCoupon(couponId: String?, couponAmount: String?) {
            this.couponAmount = couponAmount
        }
    }

    /** A coupon as the coupon sheet lists it. */
    class Coupon(val bean: CouponBean) : CouponAdapter.CouponItem {
        /**
         * Always true, since load has already dropped expired coupons.
         */
        override fun isAvailable() = true
        override fun getAmount(): String = yuan(bean.amount)
        override fun getDesc(): String? = bean.name
        override fun getCouponId(): String? = bean.couponId
        override fun getInvalidDate(): String? = bean.endTime?.let { it + "到期" }
    }
}

/** Yuan in as few digits as they take: 5.0 gives "5", 0.5 gives "0.5". */
private fun yuan(amount: Double): String = BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString()
