/*
 * Works the owe note pay page in three steps. It loads the signing counts into SignCountPackages
 * and shows them. It lets the user pick a package and coupon. It then either goes straight to
 * signing or hands the chosen package to the pay page. After payment the same load runs again and
 * moves on to signing only if the counts now suffice. signContract signs through ElecQianTiaoApi,
 * stores the returned note locally, opens its detail page and closes this one.
 */
package com.hm.iou.create.module.pay.presenter

import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.base.utils.RxSchedulers
import com.hm.iou.create.api.ElecQianTiaoApi
import com.hm.iou.create.business.comm.SignCountPackages
import com.hm.iou.create.module.pay.IPayByCreatePDFView
import com.hm.iou.database.table.IouData
import com.hm.iou.db.IouDbHelper
import com.hm.iou.pay.bean.TimeCardHomeBean
import com.hm.iou.router.Router
import com.hm.iou.tools.MoneyUtils

/**
 * Signing an owe note draft takes one signing count. Lacking counts are bought as a time-card
 * package on the pay page; with enough counts the sign password page follows, then the signing.
 */
class PayByCreatePDFPresenter(context: Context, view: IPayByCreatePDFView) : BasePresenter<IPayByCreatePDFView>(context, view) {

    private var iouId: String? = null
    /**
     * Package, coupon and count state for one needed signing; load, update and the selection calls
     * all act on it.
     */
    private val counts = SignCountPackages(NEED_SIGN_NUM)

    fun setIouId(id: String?) {
        iouId = id
    }

    fun refreshData() {
        load(false)
    }

    /** Back from the pay page: signs on when the bought counts came in. */
    fun onPaySuccess() {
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
                        // Updated before the view calls because showSelected and pay read from it.
                        counts.update(data)
                        mView.setHaveSignatureNum(data.canUseNum)
                        mView.setNeedSignatureNum(NEED_SIGN_NUM)
                        showSelected()
                        mView.setPayEnabled(true)
                        if (signIfEnough) {
                            // A zero lack() goes on to signing with IOU_TYPE; anything else
                            // reports the payment as unfinished.
                            if (counts.lack() == 0) mView.navigateToSign(IOU_TYPE) else mView.toastMessage("支付未完成")
                        }
                    }

                    override fun handleException(e: Throwable?, code: String?, msg: String?) {
                        mView.dismissLoadingView()
                        // A failed load disables paying until a later load succeeds.
                        mView.setPayEnabled(false)
                    }
                })
    }

    private fun showSelected() {
        val pkg = counts.selected
        // With no package selected, the extra-money row shows fixed text instead of a package.
        mView.setExtraMoney(pkg?.timeCardContent ?: "无需购买")
        mView.setNeedMoney(counts.needMoney())
        mView.setCouponInfoVisible(counts.couponVisibility())
        mView.setCouponInfo(counts.couponInfo())
    }

    fun showHaveSignatureNumInfo() {
        val data = counts.home ?: return
        mView.showAvailableSignCount(data.canUseNum, data.disabledNum)
    }

    fun showNeedSignatureNumInfo() {
        mView.showNeedConsumeCount("签署当前欠条需要${NEED_SIGN_NUM}次签章。")
    }

    /** Signs with enough counts; otherwise pays the chosen package. */
    fun pay() {
        // Nothing happens until a load has set counts.home.
        counts.home ?: return
        if (counts.lack() == 0) {
            mView.navigateToSign(IOU_TYPE)
            return
        }
        val pkg = counts.selected
        // If counts are lacking and no package is chosen, the user gets a prompt instead of the
        // pay page.
        if (pkg == null) {
            mView.toastMessage("请选择签章套餐")
            return
        }
        // The price is formatted for display, and the coupon id and name are passed as null when
        // no coupon is chosen.
        mView.jumpToSelectPayType(pkg.timeCardContent, MoneyUtils.formatMoney(pkg.money), pkg.count.toString(), pkg.packageId,
                counts.coupon?.couponId, counts.coupon?.name)
    }

    fun choosePackage() {
        // The list needs the loaded counts, so it is skipped until counts.home is set.
        counts.home ?: return
        mView.showPackageList(counts.items(), counts.lack(), counts.selectedIndex())
    }

    fun chooseCoupon() {
        mView.showCouponList(counts.couponItems(), counts.couponIndex())
    }

    fun selectPackage(packageId: String?) {
        // A selection repaints only the price rows and does not reload.
        counts.select(packageId)
        showSelected()
    }

    fun selectCoupon(couponId: String?) {
        counts.selectCoupon(couponId)
        showSelected()
    }

    /** Signs the draft; the note then waits for the debtor, is kept locally, and its detail page opens. */
    fun signContract(id: String, signId: String?, pwd: String?) {
        mView.showLoadingView()
        ElecQianTiaoApi.sign(id, signId, pwd)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : HttpSubscriber<IouData>(mView) {
                    override fun handleResult(data: IouData?) {
                        mView.dismissLoadingView()
                        // Only a non-null note is stored, but the toast, navigation and page close
                        // follow in either case.
                        data?.let { IouDbHelper.saveIou(it) }
                        mView.toastMessage("欠条已签署，等待债务人确认")
                        // Opens the detail page with the note's id, then closes this page.
                        Router.getInstance().build("hmiou://m.router.example/iou/elec_qiantiao_detail")
                                .withString("iou_id", data?.iouId)
                                .navigation(mContext)
                        mView.closeCurrPage()
                    }

                    override fun handleException(e: Throwable?, code: String?, msg: String?) {
                        // A failed signing only hides the loading view, and this page stays open.
                        mView.dismissLoadingView()
                    }
                })
    }

    companion object {
        /**
         * One count per note; IOU_TYPE is the value navigateToSign receives.
         */
        const val NEED_SIGN_NUM = 1
        /** The electronic owe note kind. */
        const val IOU_TYPE = 8
    }
}
