/*
 * Loads the user's signing counts into SignCountPackages and drives whichever receipt pay view it
 * was given. The first display and the return from payment use the same load, and a flag only
 * decides whether signing follows. For an ElecReceivePayView, a VIP card in the data replaces the
 * package display. Otherwise the counts, selected package, price and coupon are shown and paying
 * is enabled. The later actions read the shared counts state, and most return early while
 * counts.home is null.
 */
package com.hm.iou.create.elecreceive

import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.mvp.BaseView
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.base.utils.RxSchedulers
import com.hm.iou.create.bean.ElecReceiveVipCardInfo
import com.hm.iou.create.business.comm.SignCountPackages
import com.hm.iou.create.mvp.elecreceive.ElecReceivePayByVipCardView
import com.hm.iou.create.mvp.elecreceive.ElecReceivePayView
import com.hm.iou.pay.bean.TimeCardHomeBean
import com.hm.iou.pay.business.timecard.view.VipCardPackageItem
import com.hm.iou.tools.MoneyUtils

/**
 * Paying a receipt's signing: a receipt takes one signing count. Lacking counts are bought as a
 * time-card package on the pay page; with enough counts (or a VIP card) the signature follows. A
 * VIP card the user has moves the per-count page to the card's page.
 */
class ElecReceivePayPresenter(context: Context, view: BaseView) : BasePresenter<BaseView>(context, view) {

    /**
     * Package, coupon and count state for one needed signing; load, update and every selection
     * call act on this one object.
     */
    private val counts = SignCountPackages(NEED_SIGN_NUM)

    fun refreshData() {
        load(false)
    }

    /** Back from the pay page: signs on when the bought counts came in. */
    fun refreshAfterPay() {
        load(true)
    }

    private fun load(signIfEnough: Boolean) {
        mView.showLoadingView()
        counts.load()
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : HttpSubscriber<TimeCardHomeBean>(mView) {
                    override fun handleResult(data: TimeCardHomeBean?) {
                        mView.dismissLoadingView()
                        // A null body only clears the loading view, leaving the counts as they
                        // were.
                        data ?: return
                        // Updated before any view call because show, showSelected and pay all read
                        // from it.
                        counts.update(data)
                        val view = mView
                        if (view is ElecReceivePayView) {
                            val card = ElecReceiveVipCardInfo.of(data)
                            // With a VIP card the packages are not shown and no signing follows,
                            // even on the return from payment.
                            if (card != null) {
                                view.showVipCard(card)
                                return
                            }
                            show(view, data)
                            if (signIfEnough) {
                                // A zero lack() goes straight to signing; anything else reports
                                // the payment as unfinished.
                                if (counts.lack() == 0) view.goToSignature() else view.toastMessage("支付未完成")
                            }
                        } else if (view is ElecReceivePayByVipCardView) {
                            // The server lists no per-card uses, so the record list stays empty.
                            view.showRecordList(emptyList())
                        }
                    }

                    // A failed load disables the pay button on the per-count page; the VIP card
                    // page gets nothing.
                    override fun handleException(e: Throwable?, code: String?, msg: String?) {
                        mView.dismissLoadingView()
                        (mView as? ElecReceivePayView)?.setPayButtonEnabled(false)
                    }
                })
    }

    private fun show(view: ElecReceivePayView, data: TimeCardHomeBean) {
        view.showVipCardPackages(data.vipPackages?.map { VipCardPackageItem(it) })
        view.showHaveSignatureNum(data.canUseNum)
        view.showNeedSignatureNum(NEED_SIGN_NUM)
        showSelected(view)
        view.setPayButtonEnabled(true)
    }

    private fun showSelected(view: ElecReceivePayView) {
        val pkg = counts.selected
        // With no package selected, the extra-money row shows fixed text instead of a package.
        view.showExtraMoney(pkg?.timeCardContent ?: "无需购买")
        view.showNeedMoney(counts.needMoney())
        view.setCouponInfoVisibility(counts.couponVisibility())
        view.showCouponInfo(counts.couponInfo())
    }

    fun showHaveSignWarning() {
        val data = counts.home ?: return
        (mView as ElecReceivePayView).showAvailableSignCount(data.canUseNum, data.disabledNum)
    }

    fun showNeedSignWarning() {
        (mView as ElecReceivePayView).showConsumeCountDialog("签署当前收条需要${NEED_SIGN_NUM}次签章。")
    }

    /** Signs with enough counts; otherwise pays the chosen package. */
    fun pay() {
        // The cast means pay can be called only while the view is an ElecReceivePayView.
        val view = mView as ElecReceivePayView
        counts.home ?: return
        if (counts.lack() == 0) {
            view.goToSignature()
            return
        }
        val pkg = counts.selected
        // If counts are lacking and no package is chosen, the user gets a prompt instead of the
        // pay page.
        if (pkg == null) {
            view.toastMessage("请选择签章套餐")
            return
        }
        // The price is formatted for display, and the coupon id and name are passed as null when
        // no coupon is chosen.
        view.gotoSelectPayType(pkg.timeCardContent, MoneyUtils.formatMoney(pkg.money), pkg.count.toString(), pkg.packageId,
                counts.coupon?.couponId, counts.coupon?.name)
    }

    fun showExtraMoneyDetail() {
        counts.home ?: return
        (mView as ElecReceivePayView).showPackageList(counts.items(), counts.lack(), counts.selectedIndex())
    }

    fun openCouponList() {
        (mView as ElecReceivePayView).showCouponList(counts.couponItems(), counts.couponIndex())
    }

    fun selectPackage(packageId: String?) {
        // A selection repaints only the price rows and does not reload.
        counts.select(packageId)
        showSelected(mView as ElecReceivePayView)
    }

    fun selectCoupon(couponId: String?) {
        counts.selectCoupon(couponId)
        showSelected(mView as ElecReceivePayView)
    }

    companion object {
        const val NEED_SIGN_NUM = 1
    }
}
