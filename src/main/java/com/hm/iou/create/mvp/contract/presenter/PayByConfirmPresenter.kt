/*
 * Drives the lender's confirm page. It loads the time-card home into a SignCountPackages holder
 * and shows the counts, package and coupon. Every load and every selection re-renders through
 * showSelected, so the view follows the holder. pay either opens the pay page or moves on to
 * signing, and refreshAfterPay reloads after a purchase and proceeds only when nothing is lacking.
 * confirmSign tells the server, sets the local copy to Offical status and opens the note's detail
 * page.
 */
package com.hm.iou.create.mvp.contract.presenter

import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.base.utils.RxSchedulers
import com.hm.iou.create.api.CreateApi
import com.hm.iou.create.bean.LenderConfirmInfo
import com.hm.iou.create.business.comm.SignCountPackages
import com.hm.iou.create.mvp.contract.PayByConfirmView
import com.hm.iou.db.IouDbHelper
import com.hm.iou.pay.bean.TimeCardHomeBean
import com.hm.iou.router.Router
import com.hm.iou.sharedata.dict.IOUStatusEnum
import com.hm.iou.tools.MoneyUtils

/**
 * The lender's confirmation of a borrow note takes one signing count. Lacking counts are bought as
 * a time-card package on the pay page; with enough counts the sign password page follows.
 */
class PayByConfirmPresenter(context: Context, view: PayByConfirmView) : BasePresenter<PayByConfirmView>(context, view) {

    private var iouId: String? = null
    /**
     * Shared by every method here; it holds the loaded home and the package and coupon choices,
     * and it is asked for one signing count.
     */
    private val counts = SignCountPackages(NEED_SIGN_NUM)

    fun setIouId(id: String?) {
        iouId = id
    }

    fun loadPayInfo() {
        load(false)
    }

    /** Back from the pay page: on to signing when the bought counts came in. */
    fun refreshAfterPay() {
        load(true)
    }

    /**
     * signIfEnough is true only from refreshAfterPay; the first load only shows the figures.
     */
    private fun load(signIfEnough: Boolean) {
        mView.showLoadingView()
        counts.load()
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : HttpSubscriber<TimeCardHomeBean>(mView) {
                    override fun handleResult(data: TimeCardHomeBean?) {
                        mView.dismissLoadingView()
                        // A null body leaves the screen as it was, apart from the dismissed
                        // loading view.
                        data ?: return
                        // The holder must be updated before showSelected and lack() read it.
                        counts.update(data)
                        mView.showHaveSignatureNum(data.canUseNum)
                        mView.showNeedSignatureNum(NEED_SIGN_NUM)
                        showSelected()
                        mView.setPayButtonEnabled(true)
                        if (signIfEnough) {
                            // When lack() reports 0 after a purchase, signing follows; otherwise a
                            // toast is shown and the user stays on this page.
                            if (counts.lack() == 0) mView.gotoBuySignCount(NEED_SIGN_NUM) else mView.toastMessage("支付未完成")
                        }
                    }

                    override fun handleException(e: Throwable?, code: String?, msg: String?) {
                        mView.dismissLoadingView()
                        // A failed load disables paying, and pay() also returns early while no
                        // home is held.
                        mView.setPayButtonEnabled(false)
                    }
                })
    }

    private fun showSelected() {
        val pkg = counts.selected
        // With no package selected, a fixed text stands in for the package content.
        mView.showExtraMoney(pkg?.timeCardContent ?: "无需购买")
        mView.showNeedMoney(counts.needMoney())
        mView.setCouponInfoVisibility(counts.couponVisibility())
        mView.showCouponInfo(counts.couponInfo())
    }

    fun showHaveSignatureNumInfo() {
        val data = counts.home ?: return
        mView.showAvailableSignCount(data.canUseNum, data.disabledNum)
    }

    fun showNeedSignatureNumInfo() {
        mView.showNeedConsumeDialog("确认当前借条需要${NEED_SIGN_NUM}次签章。")
    }

    fun pay() {
        // Nothing happens until a load has succeeded.
        counts.home ?: return
        // A lack of 0 skips the pay page entirely.
        if (counts.lack() == 0) {
            mView.gotoBuySignCount(NEED_SIGN_NUM)
            return
        }
        val pkg = counts.selected
        if (pkg == null) {
            mView.toastMessage("请选择签章套餐")
            return
        }
        mView.jumpToSelectPayType(pkg.timeCardContent, MoneyUtils.formatMoney(pkg.money), pkg.count.toString(), pkg.packageId,
                counts.coupon?.couponId, counts.coupon?.name)
    }

    fun selectPackage() {
        counts.home ?: return
        mView.showPackageList(counts.items(), counts.lack(), counts.selectedIndex())
    }

    fun selectCoupon() {
        mView.showCouponList(counts.couponItems(), counts.couponIndex())
    }

    fun onPackageSelected(packageId: String?) {
        counts.select(packageId)
        showSelected()
    }

    fun onCouponSelected(couponId: String?) {
        counts.selectCoupon(couponId)
        showSelected()
    }

    /** The lender signs: the note takes effect, locally too, and its detail page opens. */
    fun confirmSign(id: String, info: LenderConfirmInfo) {
        CreateApi.lenderConfirm(id, info)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : HttpSubscriber<String>(mView) {
                    override fun handleResult(data: String?) {
                        // The local row is changed only if it exists; the toast and the detail
                        // page follow either way.
                        IouDbHelper.findIouById(id)?.let {
                            it.iouStatus = IOUStatusEnum.Offical.value
                            IouDbHelper.saveIou(it)
                        }
                        mView.toastMessage("借条已生效")
                        Router.getInstance().build("hmiou://m.router.example/iou/elec_borrow_detail_v2")
                                .withString("iou_id", id)
                                .navigation(mContext)
                    }

                    override fun handleException(e: Throwable?, code: String?, msg: String?) {
                    }
                })
    }

    companion object {
        /**
         * Every confirmation here costs this many counts; the number appears in
         * showNeedSignatureNumInfo's dialog and is passed to gotoBuySignCount.
         */
        const val NEED_SIGN_NUM = 1
    }
}
