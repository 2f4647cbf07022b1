/*
 * Shows a signature-payment confirmation screen for a loan note and hands every user action to its
 * presenter, which calls back the view setters here to fill in counts, costs and button state. The
 * note parameters live in a preference-backed property, are copied into the instance-state bundle
 * on save, and are read back on restore before the views are filled. Package and coupon choices
 * are made in bottom dialogs and sent to the presenter by id. Two screens are opened for a result:
 * the sign-password page with request code 100 and the pay-type selection with code 101, and
 * onActivityResult sends their outcomes to the presenter.
 */
package com.hm.iou.create.business.elecborrow.qjcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hm.iou.base.BaseActivity
import com.hm.iou.create.CreateRouter
import com.hm.iou.create.bean.PayByConfirmElecBorrowPDFParamBean
import com.hm.iou.create.business.comm.AmountFormatter
import com.hm.iou.create.business.comm.CouponAdapter
import com.hm.iou.create.business.comm.CouponAdapter.CouponItem
import com.hm.iou.create.business.comm.PackageAdapter
import com.hm.iou.create.business.comm.PackageAdapter.PackageItem
import com.hm.iou.logger.LogUtil
import com.hm.iou.professional.R
import com.hm.iou.router.Router
import com.hm.iou.tools.MoneyUtils
import com.hm.iou.tools.ext.BundleUtils
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.uikit.dialog.BottomViewDialog
import com.hm.iou.uikit.dialog.CommonDialog
import kotlinx.android.synthetic.main.ioucreate_activity_elec_borrow_pay_by_confirm_pdf.*
import java.text.SimpleDateFormat
import java.util.ArrayList

class QJCodePayByConfirmActivity : BaseActivity<QJCodePayByConfirmPresenter>(),
    QJCodePayByConfirmView, View.OnClickListener {
    /**
     * Holds the last amount text built by setNeedMoneyText, with the unit suffix included.
     */
    private var needMoneyText: String? = null

    // 借条参数，以 "iou_info" 为键保存
    private var mPayByCreatePDFParam: PayByConfirmElecBorrowPDFParamBean? by PreferenceDelegate<PayByConfirmElecBorrowPDFParamBean?>("iou_info", null)

    /**
     * The restore has to happen before initViews, because initViews fills the note fields from
     * mPayByCreatePDFParam, and before the presenter is given the iouId it loads with.
     */
    override fun initEventAndData(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // The safe cast gives null when the bundle entry is missing or of another type, and
            // that null is assigned to the property.
            mPayByCreatePDFParam = savedInstanceState.get("iou_info") as? PayByConfirmElecBorrowPDFParamBean
        }

        initViews()

        mPresenter.setIouId(mPayByCreatePDFParam?.iouId)
        mPresenter.loadPayInfo()
    }

    private fun initViews() {
        // The back text asks for confirmation. Only the negative button leaves, by opening the
        // main page and then finishing this screen.
        tv_back.setOnClickListener {
            val builder = CommonDialog.CommonDialogBuilder(mContext)
            builder.setMessageGravity(3)
            builder.setTitle("温馨提醒")
            builder.setMessage("支付签章，将生成合法有效的《示例借据》，您是否放弃并终止签署？")
            builder.setPositiveButton("取消")
            builder.setNegativeButton("确定")
            builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
                // Left empty, so the positive button just closes the dialog and the user stays on
                // this screen.
                override fun onPosClick() {

                }

                override fun onNegClick() {
                    Router.getInstance().build("hmiou://m.54jietiao.com/main/index")
                        .navigation(mContext)
                    finish()
                }

            })
            builder.create().show()
        }

        tv_history.setOnClickListener {
            Router.getInstance()
                .build("hmiou://m.54jietiao.com/pay/history")
                .navigation(mContext)
        }

        // When no parameters are present, the note fields keep whatever the layout gives them.
        mPayByCreatePDFParam?.let {
            tv_borrow_money.text = AmountFormatter.format(it.borrowMoney)
            tv_lender_name.text = it.lenderName
            tv_borrower_name.text = it.borrowerName
            tv_return_type.text = it.returnTypeDesc
            // The server time comes in "yyyy-MM-dd HH:mm:ss" form and is shown with dots in the
            // form yyyy.MM.dd. An empty or unparseable value gives an empty label.
            val returnDate = formatDate(it.recentReturnTime, "yyyy.MM.dd")
            tv_recent_return_time.text = returnDate
        }

        // All of these views share the single onClick below instead of each having its own lambda.
        iv_warn_have_signature_num.setOnClickListener(this)
        iv_warn_need_signature_num.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        btn_refresh.setOnClickListener(this)
        btn_pay.setOnClickListener(this)
        ll_pay_extra_money.setOnClickListener(this)
        ll_pay_coupon_info.setOnClickListener(this)
    }

    override fun setCouponInfoText(couponInfoText: String) {
        tv_pay_coupon_info.text = couponInfoText
    }

    override fun setExtraMoneyText(extraMoneyText: String) {
        tv_pay_extra_money.text = extraMoneyText
    }

    override fun setHaveSignatureNum(haveNum: Int) {
        tv_have_signature_num.text = "$haveNum 次"

    }

    override fun setNeedSignatureNum(needNum: Int) {
        tv_need_signature_num.text = "$needNum 次"
    }

    /**
     * A negative amount is clamped to 0 before formatting, so -5 is shown as if it were 0. A
     * formatted "0.00" is shortened to "0", giving "0元". If formatting throws, the exception is
     * only printed and the label keeps its previous text.
     */
    override fun setNeedMoneyText(needMoney: Int) {
        try {
            var money = needMoney
            if (money < 0) {
                money = 0
            }
            var moneyText = MoneyUtils.formatMoney(money)
            if ("0.00" == moneyText) {
                moneyText = "0"
            }
            needMoneyText = moneyText + "元"
            tv_need_money.text = needMoneyText
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun setCouponVisibility(couponVisibility: Int) {
        ll_pay_coupon_info.visibility = couponVisibility
    }

    override fun setPayButtonEnabled(canPay: Boolean) {
        btn_pay.isEnabled = canPay
    }

    override fun onClick(v: View?) {
        // The when compares the clicked view with the synthetic view properties. A view with no
        // branch is ignored.
        when (v) {
            iv_warn_have_signature_num -> mPresenter.onHaveSignatureNumHelpClick()
            iv_warn_need_signature_num -> mPresenter.onNeedSignatureNumHelpClick()
            iv_back -> finish()
            btn_refresh -> {
                mPresenter.loadPayInfo()
            }
            btn_pay -> {
                mPresenter.pay()
            }
            ll_pay_extra_money -> {
                mPresenter.onExtraMoneyClick()
            }
            ll_pay_coupon_info -> mPresenter.onCouponInfoClick()
        }
    }

    /**
     * A null text shows no dialog at all.
     */
    override fun showNeedConsumeCount(text: String?) {
        if (null != text) {
            val builder = CommonDialog.CommonDialogBuilder(mContext)
            builder.setTitle("需要消耗次数")
            builder.setMessage(text)
            builder.setPositiveButton("知道了")
            builder.create().show()
        }
    }

    /**
     * payType is not used here. Request code 100 is the one onActivityResult checks for the
     * password result.
     */
    override fun openSignPwdPage(payType: Int) {
        CreateRouter.toSignPwdPage(mContext, 100)
    }

    /**
     * Writes the parameters under the same "iou_info" key that initEventAndData reads after a
     * restore.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        if (outState != null) {
            BundleUtils.putValue(outState, "iou_info", mPayByCreatePDFParam)
        }
    }

    /**
     * The row layout is inflated with no parent because the dialog adds it as its content view.
     */
    override fun showAvailableSignCount(availableCount: Int, occupyCount: Int) {
        val view = layoutInflater.inflate(R.layout.ioucreate_item_available_sign_count, null)
        val tvAvailableCount = view.findViewById<TextView>(R.id.tv_available_count)
        val tvOccupyCount = view.findViewById<TextView>(R.id.tv_occupy_count)
        tvAvailableCount.text = availableCount.toString() + ""
        tvOccupyCount.text = occupyCount.toString() + ""

        val dialogBuilder = CommonDialog.CommonDialogBuilder(mContext)
        dialogBuilder.setTitle("可用签章次数")
        dialogBuilder.setContentView(view)
        dialogBuilder.setPositiveButton("知道了")
        dialogBuilder.create().show()
    }

    /**
     * The dialog is built before the item listener is set so that the listener can dismiss it
     * after a choice is made. When needBuyCount is 0 or less, the hint line is hidden.
     */
    override fun showPackageList(
        packageList: ArrayList<PackageItem>,
        needBuyCount: Int,
        selectPosition: Int
    ) {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.ioucreate_layout_pay_package_list, null)
        val builder = BottomViewDialog.BottomViewBuilder(mContext)
        builder.setTitle("购买签章费用")
        builder.setContentView2(view)
        val dialog = builder.create()
        val tvNeedBuyCount = view.findViewById<TextView>(R.id.tv_package_need_buy_count)
        if (needBuyCount > 0) {
            tvNeedBuyCount.text = String.format("签署当前合同，您至少还需要充%d次签章", needBuyCount)
        } else {
            tvNeedBuyCount.visibility = View.GONE
        }
        val rvPackageList = view.findViewById<RecyclerView>(R.id.rv_package_list)
        rvPackageList.layoutManager = LinearLayoutManager(mContext)
        val adapter = PackageAdapter()
        adapter.setNewData(packageList)
        adapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The cast holds because the only adapter attached to this list is the
                // PackageAdapter set below.
                val packageAdapter = adapter as PackageAdapter
                packageAdapter.setSelectedPosition(position)
                val packageItem = packageAdapter.getItem(position)
                // getItem can return null, and then a null package id is passed on to the
                // presenter.
                mPresenter.selectPackage(packageItem?.packageId)
                dialog.dismiss()
            }
        }
        rvPackageList.adapter = adapter
        // The presenter's current choice is marked after the adapter is attached, so the dialog
        // opens with that package already highlighted.
        adapter.setSelectedPosition(selectPosition)
        dialog.show()
    }

    /**
     * The list is created in code and used directly as the dialog content, with no separate
     * layout.
     */
    override fun showCouponList(couponList: ArrayList<CouponItem>, selectPosition: Int) {
        val rvCoupList = RecyclerView(mContext)
        rvCoupList.overScrollMode = View.OVER_SCROLL_NEVER

        val builder = BottomViewDialog.BottomViewBuilder(mContext)
        builder.setTitle("费用优惠")
        builder.setContentView2(rvCoupList)
        val dialog = builder.create()
        rvCoupList.layoutManager = LinearLayoutManager(mContext)
        val adapter = CouponAdapter()
        adapter.setNewData(couponList)
        adapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val couponAdapter = adapter as CouponAdapter
                couponAdapter.setSelectedPosition(position)
                val couponItem = couponAdapter.getItem(position)
                // The chosen coupon id goes to the presenter, which is expected to recompute the
                // amounts through the view setters. A null item passes a null id.
                mPresenter.selectCoupon(couponItem?.couponId)
                dialog.dismiss()
            }
        }
        rvCoupList.adapter = adapter
        adapter.setSelectedPosition(selectPosition)
        dialog.show()
    }

    override fun openSelectPayType(
        timeCardName: String?,
        timeCardPayMoney: String?,
        timeCardAddNum: String?,
        packageId: String?,
        couponId: String?,
        couponDesc: String?
    ) {

        // All six values are passed as string extras, and any of them may be null. Request code
        // 101 lets onActivityResult call onPaySuccess when this screen returns RESULT_OK.
        Router.getInstance()
            .build("hmiou://m.54jietiao.com/pay/select_pay_type")
            .withString("time_card_name", timeCardName)
            .withString("time_card_pay_money", timeCardPayMoney)
            .withString("time_card_add_num", timeCardAddNum)
            .withString("package_id", packageId)
            .withString("coupon_id", couponId)
            .withString("coupon_desc", couponDesc)
            .navigation(this@QJCodePayByConfirmActivity, 101)

    }

    //支付密码验证结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The password result counts only when it is RESULT_OK with data. Its pwd and sign_id
        // extras are sent with the note's iouId to confirmSign, and nothing is sent if the
        // parameters are null.
        if (100 == requestCode) { //签章支付密码页
            if (Activity.RESULT_OK == resultCode && intent != null) { //密码验证成功
                val sign_pwd = intent.getStringExtra("pwd")
                val sign_id = intent.getStringExtra("sign_id")
                LogUtil.log("SignId = $sign_id")

                mPayByCreatePDFParam?.let {
                    mPresenter.confirmSign(it.iouId, sign_id, sign_pwd)
                }
            }
        } else if (101 == requestCode) {
            // For the pay-type screen only the result code matters, and any returned data is
            // ignored.
            if (Activity.RESULT_OK == resultCode) {
                mPresenter.onPaySuccess()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.ioucreate_activity_elec_borrow_pay_by_confirm_pdf
    }

    override fun initPresenter(): QJCodePayByConfirmPresenter {
        return QJCodePayByConfirmPresenter(this,
            this)
    }

    /**
     * Returns an empty string for a null or empty input, for a parse failure and for a time of
     * zero, so callers always get a string to show. Both formats use the device's default locale.
     */
    private fun formatDate(str: String?, format: String): String {
        if (TextUtils.isEmpty(str)) {
            return ""
        }
        try {
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str)
            // A time of zero milliseconds is treated as no date rather than being shown as the
            // epoch day.
            if (date.time == 0L) {
                return ""
            }
            return SimpleDateFormat(format).format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

    }

    companion object
}
