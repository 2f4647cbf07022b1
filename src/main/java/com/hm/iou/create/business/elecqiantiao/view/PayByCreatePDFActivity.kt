/*
 * Shows the payment screen for signature stamps before an electronic IOU PDF is generated, and
 * passes the user's choices to PayByCreatePDFPresenter. On start it takes the IOU parameters from
 * a PreferenceDelegate-backed property, which the saved-state bundle overrides when one exists. It
 * fills the debt summary, gives the presenter the IOU id and then asks it to refresh. The
 * presenter calls back through IPayByCreatePDFView to show counts, price, coupon text, pickers and
 * the pay button's state. Payment and signing run through other screens started for a result, and
 * onActivityResult sends their outcomes back to the presenter.
 */
package com.hm.iou.create.business.elecqiantiao.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter

import com.hm.iou.base.BaseActivity
import com.hm.iou.create.CreateRouter
import com.hm.iou.create.bean.PayByCreateElecQianTiaoPDFParamBean
import com.hm.iou.create.business.comm.CouponAdapter
import com.hm.iou.create.business.comm.CouponAdapter.CouponItem
import com.hm.iou.create.business.comm.PackageAdapter
import com.hm.iou.create.business.comm.PackageAdapter.PackageItem
import com.hm.iou.create.module.pay.IPayByCreatePDFView
import com.hm.iou.create.module.pay.presenter.PayByCreatePDFPresenter
import com.hm.iou.logger.LogUtil
import com.hm.iou.professional.R
import com.hm.iou.router.Router
import com.hm.iou.tools.MoneyUtils
import com.hm.iou.tools.ext.BundleUtils
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.uikit.dialog.CommonDialog
import com.hm.iou.uikit.dialog.BottomViewDialog

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList

/**
 * 描述：生成电子欠条PDF前的签章支付界面
 */
class PayByCreatePDFActivity : BaseActivity<PayByCreatePDFPresenter>(), IPayByCreatePDFView, View.OnClickListener {

    /**
     * Request codes given to the screens started from here, so that onActivityResult can tell
     * their results apart.
     */
    companion object {
        private const val REQ_CODE_FOR_SIGN_PWD = 100
        private const val REQ_CODE_FOR_PAY = 101
        private const val REQ_CODE_FOR_SELECT_PAY_TYPE = 102

        /**
         * Used as the PreferenceDelegate key and also as the key in the saved-state bundle.
         */
        private const val IOU_INFO = "iou_info"

        /**
         * Output pattern for the recent return time, with the parts joined by dots.
         */
        private const val DATE_PATTERN = "yyyy.MM.dd"
    }

    /**
     * Every read and write goes through PreferenceDelegate under IOU_INFO, with null as the
     * default, so the value is not held in a plain field.
     */
    private var mPayByCreatePDFParam: PayByCreateElecQianTiaoPDFParamBean? by PreferenceDelegate(IOU_INFO, null)

    /**
     * Holds the formatted price from setNeedMoney for the exit dialog; it stays null until the
     * presenter has reported a price.
     */
    private var moneyText: String? = null

    override fun initPresenter(): PayByCreatePDFPresenter {
        return PayByCreatePDFPresenter(this, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.ioucreate_activity_elec_qiantiao_pay_by_create_pdf
    }

    /**
     * On recreation the bean from the bundle is written over the delegated value; `as?` turns a
     * value of any other type into null.
     */
    override fun initEventAndData(savedInstanceState: Bundle?) {
        var obj: Any? = null
        savedInstanceState?.let {
            obj = it.get(IOU_INFO)
            mPayByCreatePDFParam = obj as? PayByCreateElecQianTiaoPDFParamBean
        }
        // Views are bound before the presenter is called, so its callbacks find the widgets ready.
        initViews()
        // The id must be set before refreshData, which the presenter runs for this IOU; the id is
        // null when no parameters are present.
        mPresenter.setIouId(mPayByCreatePDFParam?.id)
        mPresenter.refreshData()
    }

    private fun initViews() {

        // The exit confirmation quotes the current price, the debtor's name and the debt amount
        // read at click time.
        findViewById<TextView>(R.id.tv_back).setOnClickListener {
            val money = mPayByCreatePDFParam?.debtMoney
            val name = mPayByCreatePDFParam?.debtorName

            val totalContent = String.format("支付%S可以将您与%S之间产生的¥%S欠款进行合法约定债务关系及具体偿还时间，您确定要退出并终止签署吗？", moneyText, name, money)
            var dialog = CommonDialog.CommonDialogBuilder(mContext)
                    .setTheme(3)
                    .setTitle("温馨提醒")
                    .setMessage(totalContent)
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .setDialogClickListener(object : CommonDialog.DialogClickListener {
                        // "确定" leaves: it routes to the main index and closes this screen.
                        override fun onNegClick() {
                        }

                        // The positive button routes to the main index and then closes this
                        // screen.
                        override fun onPosClick() {
                            Router.getInstance().build("hmiou://m.app.example/main/index").navigation(mContext)
                            finish()
                        }
                    })
                    .create();
            dialog.show();
        }

        findViewById<TextView>(R.id.tv_history).setOnClickListener {
            Router.getInstance().build("hmiou://m.app.example/pay/history").navigation(mContext)
        }
        // Copied to a local val because a delegated var cannot be smart-cast inside let.
        val paramBean = mPayByCreatePDFParam
        paramBean?.let {
            // 欠款金额格式化
            var debtMoney: String?
            try {
                // "###,###" groups thousands and drops fraction digits by rounding, so "12345.6"
                // becomes "12,346".
                var df = DecimalFormat("###,###")
                val strNum = df.format(it.debtMoney?.toBigDecimal())
                debtMoney = strNum

            } catch (e: Exception) {
                // A null or non-numeric amount makes the conversion or format throw, and the raw
                // string is shown unchanged instead.
                e.printStackTrace()
                debtMoney = it.debtMoney
            }

            val tvDebtMoney = findViewById<TextView>(R.id.tv_debt_money)
            tvDebtMoney.text = "¥$debtMoney"
            val tvCreditorName = findViewById<TextView>(R.id.tv_creditor_name)
            tvCreditorName.text = it.creditorName
            val tvDebtorName = findViewById<TextView>(R.id.tv_debtor_name)
            tvDebtorName.text = it.debtorName
            val tvReturnType = findViewById<TextView>(R.id.tv_return_type)
            tvReturnType.text = it.returnType

            val tvRecentReturnTime = findViewById<TextView>(R.id.tv_recent_return_time)
            // The server value is turned into the dotted display pattern, and formatDate returns
            // an empty string on bad input.
            val returnTime = formatDate(it.recentReturnTime, DATE_PATTERN)
            tvRecentReturnTime.text = returnTime
        }

        // Each of these views sends its click to onClick, which picks the action by comparing
        // views.
        findViewById<ImageView>(R.id.iv_warn_have_signature_num).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_warn_need_signature_num).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<Button>(R.id.btn_refresh).setOnClickListener(this)
        findViewById<Button>(R.id.btn_pay).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_pay_extra_money).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_pay_coupon_info).setOnClickListener(this)
    }

    /**
     * Parses input in "yyyy-MM-dd HH:mm:ss" form and re-formats it with pattern. It returns "" for
     * empty input, for a parse failure, or when the parsed instant is epoch millisecond 0.
     */
    private fun formatDate(dateStr: String?, pattern: String): String {
        if (TextUtils.isEmpty(dateStr)) {
            return ""
        }
        try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date = format.parse(dateStr)
            if (date.time == 0L) {
                return ""
            }
            val simpleDateFormat = SimpleDateFormat(pattern)
            val newTimeStr = simpleDateFormat.format(date)
            return newTimeStr

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    override fun setCouponInfo(msg: String) {
        var tvCouponInfo = findViewById<TextView>(R.id.tv_pay_coupon_info)
        tvCouponInfo.text = msg
    }

    override fun setExtraMoney(msg: String) {
        var tvPayExtraMoney = findViewById<TextView>(R.id.tv_pay_extra_money)
        tvPayExtraMoney.text = msg

    }

    override fun setCouponInfoVisible(visibility: Int) {
        val llCouponInfo = findViewById<LinearLayout>(R.id.ll_pay_coupon_info)
        llCouponInfo.visibility = visibility
    }

    override fun setHaveSignatureNum(num: Int) {
        val tvHaveSignatureNum = findViewById<TextView>(R.id.tv_have_signature_num)
        tvHaveSignatureNum.text = "$num 次"
    }

    override fun setNeedSignatureNum(num: Int) {
        val tvNeedSignatureNum = findViewById<TextView>(R.id.tv_need_signature_num)
        tvNeedSignatureNum.text = "$num 次"
    }

    /**
     * Negative amounts are clamped to 0 before formatting. A result of "0.00" is shown as "0", so
     * the text becomes "0元", and it is kept in moneyText for the exit dialog.
     */
    override fun setNeedMoney(num: Int) {
        try {
            var money = num;
            if (money < 0) {
                money = 0
            }
            var moneytxt = MoneyUtils.formatMoney(money)

            if ("0.00" == moneytxt) {
                moneytxt = "0";
            }
            moneyText = moneytxt + "元";
            val tvNeedMoney = findViewById<TextView>(R.id.tv_need_money)
            tvNeedMoney.text = moneyText
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The presenter turns paying on or off by enabling this button.
     */
    override fun setPayEnabled(enabled: Boolean) {
        val btnPay = findViewById<Button>(R.id.btn_pay)
        btnPay.isEnabled = enabled
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The sign-password screen returns the extras "pwd" and "sign_id". The contract is signed
        // only when the result is OK, data exists and the IOU id is known.
        if (REQ_CODE_FOR_SIGN_PWD == requestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val signPwd = data.getStringExtra("pwd")
                val signId = data.getStringExtra("sign_id")
                LogUtil.log("SignPwd =" + mPayByCreatePDFParam?.id)
                LogUtil.log("SignId = " + signId)
                val iouId = mPayByCreatePDFParam?.id
                if (iouId != null) {
                    mPresenter.signContract(iouId, signId, signPwd);
                }
            }
        } else if (REQ_CODE_FOR_PAY == requestCode) {
            // After a successful payment the presenter goes on with the flow; a cancelled payment
            // does nothing.
            if (resultCode == Activity.RESULT_OK) {
                mPresenter.onPaySuccess()
            }
        }
    }


    /**
     * Each branch looks the view up again by id and compares it with the clicked view, so only the
     * views registered in initViews match.
     */
    override fun onClick(v: View) {
        if (v == findViewById<View>(R.id.iv_warn_have_signature_num)) {
            //已签署：
            mPresenter.showHaveSignatureNumInfo()
        } else if (v == findViewById<View>(R.id.iv_warn_need_signature_num)) {
            //需要签署：
            mPresenter.showNeedSignatureNumInfo()
        } else if (v == findViewById<View>(R.id.iv_back)) {
            // The toolbar back icon closes the screen without the confirmation dialog that tv_back
            // shows.
            finish()
        } else if (v == findViewById<View>(R.id.btn_refresh)) {
            //刷新界面
            mPresenter.refreshData()
        } else if (v == findViewById<View>(R.id.btn_pay)) {
            //按钮：支付
            mPresenter.pay()
        } else if (v == findViewById<View>(R.id.ll_pay_extra_money)) {
            // Package and coupon selection are decided by the presenter, which replies with
            // showPackageList or showCouponList.
            mPresenter.choosePackage()
        } else if (v == findViewById<View>(R.id.ll_pay_coupon_info)) {
            mPresenter.chooseCoupon()
        }
    }

    /**
     * A null message shows no dialog.
     */
    override fun showNeedConsumeCount(msg: String?) {
        if (msg != null) {
            val dialog = CommonDialog.CommonDialogBuilder(mContext)
                    .setTitle("需要消耗次数")
                    .setMessage(msg)
                    .setNegativeButton("知道了")
                    .create()
            dialog.show()
        }
    }

    override fun jumpToSelectPayType(title: String?, money: String?, addNum: String?
                                     , packageId: String?, couponId: String?, couponDesc: String?) {
        // The package and coupon choices are passed as string extras. The screen is started for
        // REQ_CODE_FOR_PAY, so its result reaches the pay branch of onActivityResult.
        Router.getInstance().build("hmiou://m.app.example/pay/select_pay_type")
                .withString("time_card_name", title)
                .withString("time_card_pay_money", money)
                .withString("time_card_add_num", addNum)
                .withString("package_id", packageId)
                .withString("coupon_id", couponId)
                .withString("coupon_desc", couponDesc)
                .navigation(mContext, REQ_CODE_FOR_PAY)
    }

    override fun navigateToSign(iouType: Int) {
        // Starts the signing-password page for REQ_CODE_FOR_SIGN_PWD; the password and sign id
        // come back through onActivityResult.
        CreateRouter.toSignPwdPage(mContext, REQ_CODE_FOR_SIGN_PWD)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        // The bean is stored under IOU_INFO so that initEventAndData can restore it when the
        // activity is recreated.
        super.onSaveInstanceState(outState)
        outState?.let {
            BundleUtils.putValue(it, IOU_INFO, mPayByCreatePDFParam)
        }
    }

    override fun showAvailableSignCount(sign_number: Int, depot_number: Int) {
        // The layout is inflated without a parent because the dialog hosts it as its content view.
        val view = layoutInflater.inflate(R.layout.ioucreate_item_available_sign_count, null)
        val tvAvailableCount = view.findViewById<TextView>(R.id.tv_available_count)
        val tvOccupyCount = view.findViewById<TextView>(R.id.tv_occupy_count)
        // Concatenating with "" turns the integer counts into the text shown.
        tvAvailableCount.text = "" + sign_number
        tvOccupyCount.text = "" + depot_number
        val dialog = CommonDialog.CommonDialogBuilder(mContext)
                .setTitle("可用签章次数")
                .setContentView(view)
                .setNegativeButton("知道了")
                .create()
        dialog.show()
    }

    override fun showPackageList(dataList: ArrayList<PackageItem>, needBuyCount: Int, selectedPos: Int) {
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.ioucreate_layout_pay_package_list, null);
        val builder = BottomViewDialog.BottomViewBuilder(mContext)
                .setTitle("购买签章费用")
                .setContentView2(rootView)
        val dialog = builder.create()
        val tvNeedCount = rootView.findViewById<TextView>(R.id.tv_package_need_buy_count)
        // The minimum-purchase hint is shown only when more stamps are needed; for 0 or below the
        // line is hidden.
        if (needBuyCount > 0) {
            val content = String.format("签署当前合同，您至少还需要充%d次签章", needBuyCount)
            tvNeedCount.text = content
        } else {
            tvNeedCount.visibility = View.GONE
        }
        val rvPackageList = rootView.findViewById<RecyclerView>(R.id.rv_package_list)
        rvPackageList.layoutManager = LinearLayoutManager(mContext)
        val adapter = PackageAdapter()
        adapter.setNewData(dataList);
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            // A tap marks the row selected, reports its packageId (possibly null) to the presenter
            // and closes the dialog captured above.
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val adapterPackage = adapter as PackageAdapter
                adapterPackage.setSelectedPosition(position)
                mPresenter.selectPackage(adapterPackage.getItem(position)?.packageId)
                dialog.dismiss()
            }
        })
        rvPackageList.adapter = adapter
        // The preselected row is applied after the adapter is attached, so the presenter's current
        // choice shows as selected when the dialog opens.
        adapter.setSelectedPosition(selectedPos)
        dialog.show()
    }

    override fun showCouponList(dataList: ArrayList<CouponItem>, defaultPos: Int) {
        // The coupon list is built in code rather than inflated, with over-scroll turned off.
        val recyclerView = RecyclerView(mContext)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        val builder = BottomViewDialog.BottomViewBuilder(mContext)
                .setTitle("费用优惠")
                .setContentView2(recyclerView)
        val dialog = builder.create()
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        val adapter = CouponAdapter()
        adapter.setNewData(dataList);
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            // Works like the package picker: marks the row, sends its couponId to the presenter
            // and dismisses the dialog.
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val adapterCoupon = adapter as CouponAdapter
                adapterCoupon.setSelectedPosition(position)
                mPresenter.selectCoupon(adapterCoupon.getItem(position)?.couponId)
                dialog.dismiss()
            }
        })
        recyclerView.adapter = adapter
        // defaultPos marks the coupon the presenter treats as currently applied.
        adapter.setSelectedPosition(defaultPos)
        dialog.show()
    }
}
