/*
 * Runs the payment step that must precede signing an electronic borrowing contract, with
 * PayByConfirmPresenter doing the loading and deciding and this activity acting as its view. On
 * start it restores the parameter bean, fills the summary fields from it, passes its iouId to the
 * presenter and asks for the payment info. The presenter then calls back into the show and set
 * methods to render signature counts, the amount due, the coupon and package pickers and the pay
 * button state. Clicks are routed to the presenter through onClick. Two results come back into
 * onActivityResult: request 100 from the sign password page leads to confirmSign and closing, and
 * request 101 from the pay type page triggers a refresh.
 */
package com.hm.iou.create.business.elecborrow.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.hm.iou.base.BaseActivity
import com.hm.iou.create.CreateRouter
import com.hm.iou.create.bean.LenderConfirmInfo
import com.hm.iou.create.bean.PayByConfirmElecBorrowPDFParamBean
import com.hm.iou.create.business.comm.AmountFormatter
import com.hm.iou.create.business.comm.CouponAdapter
import com.hm.iou.create.business.comm.CouponAdapter.CouponItem
import com.hm.iou.create.business.comm.PackageAdapter
import com.hm.iou.create.business.comm.PackageAdapter.PackageItem
import com.hm.iou.create.mvp.contract.PayByConfirmView
import com.hm.iou.create.mvp.contract.presenter.PayByConfirmPresenter
import com.hm.iou.logger.LogUtil
import com.hm.iou.user.UserManager
import com.hm.iou.professional.R
import com.hm.iou.router.Router
import com.hm.iou.tools.MoneyUtils
import com.hm.iou.tools.ext.BundleUtils
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.uikit.dialog.BottomViewDialog
import com.hm.iou.uikit.dialog.CommonDialog

import kotlinx.android.synthetic.main.ioucreate_activity_elec_borrow_pay_by_confirm_pdf.*

import java.text.SimpleDateFormat

class PayByConfirmPDFActivity : BaseActivity<PayByConfirmPresenter>(), PayByConfirmView,
    View.OnClickListener {

    /**
     * Holds the last amount text built by showNeedMoney, including the unit suffix; only
     * showNeedMoney writes it.
     */
    private var needMoneyText: String? = null

    /**
     * Every read and write of this property goes through PreferenceDelegate under the key
     * "iou_info", with null as the default, so getParamBean and setParamBean both work through it.
     */
    private var mPayByCreatePDFParam: PayByConfirmElecBorrowPDFParamBean? by PreferenceDelegate(
        "iou_info",
        null
    )

    override fun getLayoutId(): Int {
        return R.layout.ioucreate_activity_elec_borrow_pay_by_confirm_pdf
    }

    override fun initPresenter(): PayByConfirmPresenter {
        return PayByConfirmPresenter(this, this)
    }

    /**
     * The bean is restored before initViews and setIouId because both of them read it. Without
     * saved state the bean is whatever the delegate yields, and the iouId passed on can be null.
     */
    override fun initEventAndData(savedInstanceState: Bundle?) {
        val extraDataStr = "iou_info"
        if (savedInstanceState != null) {
            val bean: PayByConfirmElecBorrowPDFParamBean? =
                savedInstanceState.get(extraDataStr) as? PayByConfirmElecBorrowPDFParamBean
            setParamBean(bean)
        }
        initViews()
        mPresenter.setIouId(getParamBean()?.iouId)
        mPresenter.loadPayInfo()
    }

    private fun initViews() {
        // The back text asks for confirmation first. The negative button does nothing and leaves
        // the dialog as the only effect.
        tv_back.setOnClickListener {
            CommonDialog.CommonDialogBuilder(mContext)
                .setTheme(3)
                .setTitle("温馨提醒")
                .setMessage("支付签章，将生成合法有效的《安信借条》，您是否放弃并终止签署？")
                .setNegativeButton("取消")
                .setPositiveButton("确定")
                .setDialogClickListener(object : CommonDialog.DialogClickListener {
                    // "确定" leaves: it routes to the main index and finishes.
                    override fun onNegClick() {
                    }

                    override fun onPosClick() {
                        Router.getInstance().build("hmiou://m.54jietiao.com/main/index").navigation(mContext)
                        finish()
                    }
                })
                .create()
                .show()
        }

        tv_history.setOnClickListener {
            Router.getInstance().build("hmiou://m.54jietiao.com/pay/history").navigation(mContext)
        }

        // The summary fields are filled only when a bean exists; otherwise they keep their layout
        // defaults.
        val bean = getParamBean()
        if (bean != null) {
            tv_borrow_money.text = AmountFormatter.format(bean.borrowMoney)
            tv_lender_name.text = bean.lenderName
            tv_borrower_name.text = bean.borrowerName
            tv_return_type.text = bean.returnTypeDesc
            tv_recent_return_time.text = formatDate(bean.recentReturnTime, "yyyy.MM.dd")
        }

        iv_warn_have_signature_num.setOnClickListener(this)
        iv_warn_need_signature_num.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        btn_refresh.setOnClickListener(this)
        btn_pay.setOnClickListener(this)
        ll_pay_extra_money.setOnClickListener(this)
        ll_pay_coupon_info.setOnClickListener(this)
    }

    /**
     * Returns an empty string for null or empty input, for text that fails to parse, and for a
     * parsed instant of exactly epoch zero. Otherwise input in yyyy-MM-dd HH:mm:ss form is
     * rendered again in the given pattern, so callers never get null.
     */
    private fun formatDate(time: String?, pattern: String): String {
        return if (TextUtils.isEmpty(time)) {
            ""
        } else {
            try {
                // Parsing uses the device's default locale and time zone, so the zero check below
                // depends on that zone.
                val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time)
                if (date.time == 0L) {
                    ""
                } else {
                    SimpleDateFormat(pattern).format(date)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }

    /**
     * Both counts go into a separately inflated view, and the dialog has only a dismiss button.
     */
    override fun showAvailableSignCount(availableCount: Int, occupyCount: Int) {
        val infoView = layoutInflater.inflate(R.layout.ioucreate_item_available_sign_count, null)

        val tvAvailableCount = infoView.findViewById<TextView>(R.id.tv_available_count)
        val tvOccupyCount = infoView.findViewById<TextView>(R.id.tv_occupy_count)
        tvAvailableCount.text = "" + availableCount.toString()
        tvOccupyCount.text = "" + occupyCount.toString()

        CommonDialog.CommonDialogBuilder(mContext)
            .setTitle("可用签章次数")
            .setContentView(infoView)
            .setNegativeButton("知道了")
            .create().show()
    }

    /**
     * A null message shows no dialog at all.
     */
    override fun showNeedConsumeDialog(msg: String?) {
        if (msg != null) {
            CommonDialog.CommonDialogBuilder(mContext)
                .setTitle("需要消耗次数")
                .setMessage(msg)
                .setNegativeButton("知道了")
                .create().show()
        }
    }

    override fun showNeedSignatureNum(num: Int) {
        tv_need_signature_num.text = "$num 次"
    }

    override fun showHaveSignatureNum(num: Int) {
        tv_have_signature_num.text = "$num 次"
    }

    /**
     * Negative amounts are clamped to zero before formatting. For example, -5 becomes 0, and if
     * the formatter then yields "0.00" the label shows "0" with the unit. Any exception is
     * swallowed and leaves the previous label text in place.
     */
    override fun showNeedMoney(money: Int) {
        try {
            var fen = money
            if (money < 0) {
                fen = 0
            }
            var moneyText = MoneyUtils.formatMoney(fen).toString()
            if ("0.00" == moneyText) {
                moneyText = "0"
            }
            needMoneyText = "$moneyText" + "元"
            tv_need_money.text = needMoneyText
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * needNum is not used here. The page opened with request code 100 returns "pwd" and "sign_id",
     * which onActivityResult reads.
     */
    override fun gotoBuySignCount(needNum: Int) {
        CreateRouter.toSignPwdPage(mContext, 100)
    }

    /**
     * All six values are forwarded as string extras, and nulls are passed through as they are.
     * Request code 101 ties the result back to refreshAfterPay.
     */
    override fun jumpToSelectPayType(
        packageName: String?,
        packagePrice: String?,
        packageNum: String?,
        packageId: String?,
        couponId: String?,
        couponDesc: String?
    ) {
        //跳转到选择支付方式界面


        Router.getInstance().build("hmiou://m.54jietiao.com/pay/select_pay_type")
            .withString("time_card_name", packageName)
            .withString("time_card_pay_money", packagePrice)
            .withString("time_card_add_num", packageNum)
            .withString("package_id", packageId)
            .withString("coupon_id", couponId)
            .withString("coupon_desc", couponDesc)
            .navigation(this, 101)

    }

    override fun showExtraMoney(msg: String) {
        val tv = findViewById<TextView>(R.id.tv_pay_extra_money)
        tv.text = msg
    }

    /**
     * The list is built in code, and the dialog is created before the click listener is set so the
     * listener can dismiss it. The selected position is applied after the adapter is attached.
     */
    override fun showCouponList(items: ArrayList<CouponItem>, selectedPosition: Int) {
        val recyclerView = RecyclerView(mContext)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        val builder = BottomViewDialog.BottomViewBuilder(mContext)
            .setTitle("费用优惠")
            .setContentView2(recyclerView)
        val dialog = builder.create()

        recyclerView.layoutManager = LinearLayoutManager(mContext)
        val couponAdapter = CouponAdapter()
        couponAdapter.setNewData(items)
        // A click marks the row, hands its couponId to the presenter and closes the sheet. The
        // couponId may be null if getItem finds no row.
        couponAdapter.setOnItemChildClickListener { adapter, view, position ->
            val couponAdapter2 = adapter as CouponAdapter
            couponAdapter2.setSelectedPosition(position)
            val couponItem = couponAdapter2.getItem(position)
            mPresenter.onCouponSelected(couponItem?.couponId)
            dialog.dismiss()
        }
        recyclerView.adapter = couponAdapter
        couponAdapter.setSelectedPosition(selectedPosition)
        dialog.show()
    }

    override fun setCouponInfoVisibility(visibility: Int) {
        val layout = findViewById<LinearLayout>(R.id.ll_pay_coupon_info)
        layout.visibility = visibility
    }

    /**
     * This local val shadows the synthetic btn_pay property inside this method only.
     */
    override fun setPayButtonEnabled(enabled: Boolean) {
        val btn_pay = findViewById<Button>(R.id.btn_pay)
        btn_pay.isEnabled = enabled
    }

    /**
     * Works like showCouponList, but it uses an inflated layout and a hint line. For example,
     * needPayCount 3 shows the hint with 3, while 0 or less hides it.
     */
    override fun showPackageList(
        items: ArrayList<PackageItem>,
        needPayCount: Int,
        selectedPosition: Int
    ) {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.ioucreate_layout_pay_package_list, null)

        val builder = BottomViewDialog.BottomViewBuilder(mContext)
            .setTitle("购买签章费用")
            .setContentView2(view)
        val dialog = builder.create()

        val tvPackageNeedBuyCount = view.findViewById<TextView>(R.id.tv_package_need_buy_count)
        if (needPayCount > 0) {
            tvPackageNeedBuyCount.text =
                String.format("签署当前合同，您至少还需要充%d次签章", needPayCount)
        } else {
            tvPackageNeedBuyCount.visibility = View.GONE
        }
        val rvPackageList = view.findViewById<RecyclerView>(R.id.rv_package_list)
        rvPackageList.layoutManager = LinearLayoutManager(mContext)
        val packageAdapter = PackageAdapter()
        packageAdapter.setNewData(items)
        // Selecting a package forwards its packageId to the presenter and dismisses the sheet, so
        // each opening allows one choice.
        packageAdapter.setOnItemChildClickListener { adapter, view, position ->
            val packageAdapter2 = adapter as PackageAdapter
            packageAdapter2.setSelectedPosition(position)
            val packageItem = packageAdapter2.getItem(position)
            mPresenter.onPackageSelected(packageItem?.packageId)
            dialog.dismiss()
        }
        rvPackageList.adapter = packageAdapter
        packageAdapter.setSelectedPosition(selectedPosition)
        dialog.show()
    }

    override fun showCouponInfo(msg: String) {
        val tv = findViewById<TextView>(R.id.tv_pay_coupon_info)
        tv.text = msg
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 is the one passed to CreateRouter.toSignPwdPage in gotoBuySignCount;
        // the returned intent is read for "pwd" and "sign_id", and the screen only moves on to the
        // confirm-sign step when an iouId is still available.
        if (100 == requestCode) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                val signPwd = data.getStringExtra("pwd")
                val signId = data.getStringExtra("sign_id")

                LogUtil.log("SignId = $signId")

                val iouId = getParamBean()?.iouId
                if (iouId != null) {


                    // The lender's email, account and remit way come from the bean, and the remit
                    // way falls back to 0 when the bean or the field is null.
                    val confirmInfo = LenderConfirmInfo()
                    confirmInfo.signId = signId
                    confirmInfo.signPwd = signPwd
                    confirmInfo.loanerEmail = getParamBean()?.lenderEmail
                    confirmInfo.loanerAccount = getParamBean()?.lenderAccount
                    confirmInfo.loanerRemitWay = getParamBean()?.lenderSendMoneyAccountType ?: 0

                    // The current user's mobile is sent as othersMobile.
                    val userInfo = UserManager.getInstance(this).userInfo
                    confirmInfo.othersMobile = userInfo.mobile

                    mPresenter.confirmSign(iouId, confirmInfo)
                    // The screen reports RESULT_OK to its caller and closes right after handing
                    // the request to the presenter, without waiting for the outcome.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

        }
        //跳转到选择支付方式后收银返回
        else if (101 == requestCode) {
            // Only RESULT_OK triggers a refresh, so a cancelled payment leaves the screen
            // unchanged.
            if (Activity.RESULT_OK == resultCode) {
                mPresenter.refreshAfterPay()
            }
        }
    }

    /**
     * Matches the clicked view by equality against the synthetic view references. A view
     * registered here but matched by no branch is ignored.
     */
    override fun onClick(v: View?) {
        if (v == iv_warn_have_signature_num) {
            mPresenter.showHaveSignatureNumInfo()
        } else if (v == iv_warn_need_signature_num) {
            mPresenter.showNeedSignatureNumInfo()
        } else if (v == iv_back) {//返回
            finish()
        } else if (v == btn_refresh) {//刷新
            mPresenter.loadPayInfo()
        } else if (v == btn_pay) {
            mPresenter.pay()
        } else if (v == ll_pay_extra_money) {
            mPresenter.selectPackage()
        } else if (v == ll_pay_coupon_info) {
            mPresenter.selectCoupon()
        }
    }

    /**
     * Writes the bean under the same "iou_info" key that initEventAndData reads back. A null
     * outState is skipped.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        val extraDataStr = "iou_info"
        if (outState != null) {
            BundleUtils.putValue(outState, extraDataStr, getParamBean())
        }
    }

    /**
     * These two wrappers are the only access to the delegated property, so every read and write of
     * the bean passes through PreferenceDelegate.
     */
    private fun setParamBean(bean: PayByConfirmElecBorrowPDFParamBean?) {
        mPayByCreatePDFParam = bean
    }

    private fun getParamBean(): PayByConfirmElecBorrowPDFParamBean? {
        return mPayByCreatePDFParam
    }

    companion object

}
