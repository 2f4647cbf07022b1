/*
 * Keeps the lender's sign-count state in one SignCountPackages sized by NEED_SIGN_NUM. load
 * fetches and stores the TimeCardHomeBean; package and coupon selections change that state, then
 * showSelected repaints the price lines. pay does nothing until a load has succeeded; after that
 * it goes straight to the sign password page or opens the pay type page for the chosen package and
 * coupon. After paying, onPaySuccess reloads and opens signing only if nothing is lacking.
 * confirmSign then confirms on the server.
 */
package com.hm.iou.create.business.elecborrow.qjcode

import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.base.utils.RxSchedulers
import com.hm.iou.create.api.CreateApi
import com.hm.iou.create.bean.LenderConfirmInfo
import com.hm.iou.create.business.comm.SignCountPackages
import com.hm.iou.db.IouDbHelper
import com.hm.iou.pay.bean.TimeCardHomeBean
import com.hm.iou.router.Router
import com.hm.iou.sharedata.dict.IOUStatusEnum
import com.hm.iou.tools.MoneyUtils

/**
 * The lender's confirmation of a QJ-code borrow note takes one signing count, bought as a
 * time-card package when lacking; then the sign password page, then the confirmation.
 */
class QJCodePayByConfirmPresenter(context: Context, view: QJCodePayByConfirmView) : BasePresenter<QJCodePayByConfirmView>(context, view) {

    private var iouId: String? = null
    private val counts = SignCountPackages(NEED_SIGN_NUM)

    fun setIouId(id: String?) {
        iouId = id
    }

    fun loadPayInfo() {
        load(false)
    }

    /** Back from the pay page: on to signing when the bought counts came in. */
    fun onPaySuccess() {
        load(true)
    }

    /**
     * signIfEnough is true only after a payment, so the first load never opens signing on its own.
     */
    private fun load(signIfEnough: Boolean) {
        mView.showLoadingView()
        counts.load()
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : HttpSubscriber<TimeCardHomeBean>(mView) {
                    override fun handleResult(data: TimeCardHomeBean?) {
                        mView.dismissLoadingView()
                        // A null body still hides the loading view but leaves the state and the
                        // pay button as they were.
                        data ?: return
                        counts.update(data)
                        mView.setHaveSignatureNum(data.canUseNum)
                        mView.setNeedSignatureNum(NEED_SIGN_NUM)
                        showSelected()
                        mView.setPayButtonEnabled(true)
                        // Reached only from onPaySuccess: a lack of 0 opens signing with pay type
                        // 0; otherwise a toast says payment is not finished.
                        if (signIfEnough) {
                            if (counts.lack() == 0) mView.openSignPwdPage(0) else mView.toastMessage("支付未完成")
                        }
                    }

                    override fun handleException(e: Throwable?, code: String?, msg: String?) {
                        mView.dismissLoadingView()
                        // The pay button stays disabled until a later load succeeds.
                        mView.setPayButtonEnabled(false)
                    }
                })
    }

    private fun showSelected() {
        val pkg = counts.selected
        // With no package selected, the text says nothing needs to be bought.
        mView.setExtraMoneyText(pkg?.timeCardContent ?: "无需购买")
        mView.setNeedMoneyText(counts.needMoney())
        mView.setCouponVisibility(counts.couponVisibility())
        mView.setCouponInfoText(counts.couponInfo())
    }

    fun onHaveSignatureNumHelpClick() {
        // Does nothing until a load has stored the home data.
        val data = counts.home ?: return
        mView.showAvailableSignCount(data.canUseNum, data.disabledNum)
    }

    fun onNeedSignatureNumHelpClick() {
        mView.showNeedConsumeCount("确认当前借条需要${NEED_SIGN_NUM}次签章。")
    }

    fun pay() {
        counts.home ?: return
        // When enough counts are already held, no purchase is needed and the sign password page
        // opens directly.
        if (counts.lack() == 0) {
            mView.openSignPwdPage(0)
            return
        }
        val pkg = counts.selected
        if (pkg == null) {
            mView.toastMessage("请选择签章套餐")
            return
        }
        // The price is formatted from the package money; the coupon id and name are null when no
        // coupon is chosen.
        mView.openSelectPayType(pkg.timeCardContent, MoneyUtils.formatMoney(pkg.money), pkg.count.toString(), pkg.packageId,
                counts.coupon?.couponId, counts.coupon?.name)
    }

    fun onExtraMoneyClick() {
        counts.home ?: return
        mView.showPackageList(counts.items(), counts.lack(), counts.selectedIndex())
    }

    fun onCouponInfoClick() {
        mView.showCouponList(counts.couponItems(), counts.couponIndex())
    }

    /**
     * Each selection repaints the price lines right away through showSelected.
     */
    fun selectPackage(packageId: String?) {
        counts.select(packageId)
        showSelected()
    }

    fun selectCoupon(couponId: String?) {
        counts.selectCoupon(couponId)
        showSelected()
    }

    /** The lender signs: the note takes effect, locally too, and its detail page opens. */
    fun confirmSign(id: String?, signId: String?, pwd: String?) {
        val info = LenderConfirmInfo()
        info.signId = signId
        info.signPwd = pwd
        mView.showLoadingView()
        CreateApi.lenderConfirm(id, info)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : HttpSubscriber<String>(mView) {
                    override fun handleResult(data: String?) {
                        mView.dismissLoadingView()
                        // The local copy, when one is stored, is marked Offical so that the
                        // database matches the note having taken effect.
                        IouDbHelper.findIouById(id)?.let {
                            it.iouStatus = IOUStatusEnum.Offical.value
                            IouDbHelper.saveIou(it)
                        }
                        mView.toastMessage("借条已生效")
                        Router.getInstance().build("hmiou://m.router.example/iou/elec_borrow_detail_v2")
                                .withString("iou_id", id)
                                .navigation(mContext)
                        mView.closeCurrPage()
                    }

                    override fun handleException(e: Throwable?, code: String?, msg: String?) {
                        mView.dismissLoadingView()
                    }
                })
    }

    companion object {
        /**
         * One signing count confirms a note; this value sizes the purchase check and the help
         * text.
         */
        const val NEED_SIGN_NUM = 1
    }
}
