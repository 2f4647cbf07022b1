/*
 * Runs the payment screen for an electronic receipt that is billed by the number of signature
 * stamps. It restores the receipt summary bean, fills the header from it, then asks the presenter
 * to load data. The presenter drives the rest through the ElecReceivePayView callbacks, which fill
 * in stamp counts, price, coupon and package pickers and VIP card offers, while taps are routed
 * back to presenter methods from onClick and the dialog listeners. Payment and card-detail pages
 * are opened for a result with request codes 102 and 101, and onActivityResult turns a successful
 * return into a presenter refresh. When the presenter reports a VIP card, the fragment swaps
 * itself in the host container for PayByVipCardFragment.
 */
package com.hm.iou.create.business.elecreceive.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.hm.iou.base.BaseFragment
import com.hm.iou.create.CreateRouter
import com.hm.iou.create.bean.ElecReceiveVipCardInfo
import com.hm.iou.create.bean.PayByCreateElecReceivePDFParamBean
import com.hm.iou.pay.bean.VipCardPackageBean
import com.hm.iou.create.business.comm.CouponAdapter
import com.hm.iou.create.business.comm.PackageAdapter
import com.hm.iou.create.dict.ThingTypeEnum
import com.hm.iou.create.mvp.elecreceive.ElecReceivePayView
import com.hm.iou.create.elecreceive.ElecReceivePayPresenter
import com.hm.iou.pay.business.timecard.view.VipCardPackageItem
import com.hm.iou.professional.R
import com.hm.iou.router.Router
import com.hm.iou.tools.DensityUtils
import com.hm.iou.tools.MoneyUtils
import com.hm.iou.tools.ext.BundleUtils
import com.hm.iou.uikit.dialog.BottomViewDialog
import com.hm.iou.uikit.dialog.CommonDialog
import kotlinx.android.synthetic.main.ioucreate_fragment_elec_receive_pay_by_signer_num.*
import java.text.SimpleDateFormat
import java.util.ArrayList

/**
 * 描述：电子收条按印签次数购买
 */
class ElecReceivePayBySignerNumFragment : BaseFragment<ElecReceivePayPresenter>(), ElecReceivePayView, View.OnClickListener {

    /**
     * Receipt summary passed in through the arguments under "iou_info". It is nullable, and when
     * it is absent the header views keep their layout defaults. It is written back in
     * onSaveInstanceState so it survives recreation.
     */
    private var payParam: PayByCreateElecReceivePDFParamBean? = null

    override fun getLayoutId(): Int {
        return R.layout.ioucreate_fragment_elec_receive_pay_by_signer_num
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key as newInstance, so initViews can read the bean from either bundle.
        BundleUtils.putValue(outState, "iou_info", payParam)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The arguments are read first and then overridden by saved state when there is any, so a
        // restored instance prefers the saved copy. The safe cast yields null instead of throwing
        // on a missing or wrongly typed value.
        payParam = arguments?.getSerializable("iou_info") as? PayByCreateElecReceivePDFParamBean
        if (savedInstanceState != null) {
            payParam = savedInstanceState.get("iou_info") as? PayByCreateElecReceivePDFParamBean
        }
        // Views and listeners are wired before refreshData because the presenter's callbacks write
        // into these views.
        initViews()
        mPresenter.refreshData()
    }

    override fun createPresenter(): ElecReceivePayPresenter {
        return ElecReceivePayPresenter(mContext, this)
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        // Leaving the screen needs confirmation. The negative button gives up signing, navigates
        // to the main page and finishes the host activity, while the positive button only closes
        // the dialog.
        tv_back.setOnClickListener {
            val builder = CommonDialog.CommonDialogBuilder(mContext)
            builder.setTheme(3)
            builder.setTitle("温馨提醒")
            builder.setMessage("签章将为该份契约收条提供法律保障，无签章该契约收条无法生成，是否放弃该保障？")
            builder.setPositiveButton("继续签署")
            builder.setNegativeButton("放弃")
            builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
                override fun onNegClick() {
                    Router.getInstance().build("hmiou://m.54jietiao.com/main/index").navigation(mContext)
                    mContext.finish()
                }

                override fun onPosClick() {
                }
            })
            builder.create().show()
        }
        tv_history.setOnClickListener {
            Router.getInstance().build("hmiou://m.54jietiao.com/pay/history").navigation(mContext)
        }
        if (payParam != null) {
            // Money receipts get the money cover and an amount grouped into thousands. Any other
            // thing type gets the material cover and shows the value text unchanged.
            when (payParam?.thingType) {
                ThingTypeEnum.Money -> {
                    //是钱
                    val money: String? = try {
                        // The pattern groups by thousands and keeps no fractional digits, rounding
                        // half-even, so "1234567.5" becomes "1,234,568". If formatting throws, the
                        // catch branch falls back to the raw thingValue string.
                        val df = java.text.DecimalFormat("###,###")
                        df.format(payParam?.thingValue?.toBigDecimal())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        payParam?.thingValue
                    }
                    iv_iou.setImageResource(R.mipmap.jietiao_ic_cover_elec_receive_money)
                    tv_borrow_money.text = "¥$money"
                }
                else -> {
                    //是物
                    iv_iou.setImageResource(R.mipmap.jietiao_ic_cover_elec_receive_material)
                    tv_borrow_money.text = payParam!!.thingValue
                }
            }
            // The !! assertions lean on the null check above, and payParam is only assigned in
            // initViews, before this block runs.
            tv_submit_person_name.text = payParam!!.submitPersonalName ?: ""
            tv_signer_person_name.text = payParam!!.signerPersonalName ?: ""
            tv_remark.text = payParam!!.remark ?: ""
            // A missing time becomes an empty string, which formatDate turns into empty text.
            val submitTime = formatDate(payParam?.submitTime ?: "", "yyyy.MM.dd")
            tv_submit_time.text = submitTime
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
     * Parses text in the "yyyy-MM-dd HH:mm:ss" pattern and re-renders it in targetFormat, so with
     * "yyyy.MM.dd" only the date part remains, joined by dots. Empty input, unparsable input and
     * an instant equal to epoch zero all give an empty string. Both formatters use the default
     * locale and time zone.
     */
    private fun formatDate(orgDateStr: String, targetFormat: String): String {
        if (TextUtils.isEmpty(orgDateStr)) {
            return ""
        }
        try {
            //将yyyy-MM-dd HH:mm:ss格式转换为目标格式
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date = format.parse(orgDateStr)
            if (date.time == 0L) {
                return ""
            }
            val sdf = SimpleDateFormat(targetFormat)
            return sdf.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Dispatches on view identity. Each branch hands the action to the presenter, except iv_back,
     * which finishes the host activity directly. Views that are not listed fall through and do
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v) {
            iv_warn_have_signature_num -> {
                mPresenter.showHaveSignWarning()
            }
            iv_warn_need_signature_num -> {
                mPresenter.showNeedSignWarning()
            }
            iv_back -> {
                mContext.finish()
            }
            btn_refresh -> {
                mPresenter.refreshData()
            }
            btn_pay -> {
                //去支付
                mPresenter.pay()
            }
            ll_pay_extra_money -> {
                mPresenter.showExtraMoneyDetail()
            }
            ll_pay_coupon_info -> {
                mPresenter.openCouponList()
            }
        }
    }

    override fun showVipCardPackages(list: List<VipCardPackageItem>?) {
        // Old cards are cleared first so that repeated refreshes don't stack them. A null or empty
        // list leaves the row empty.
        ll_vip_card_package_content.removeAllViews()
        if (list == null || list.isEmpty()) {
            return
        }
        val MAX_SHOW_ITEM_COUNT = 3 //最多显示三个item
        // At most three cards are drawn, each with equal weight across the row; with a list of
        // five, only indices 0 to 2 appear.
        for (i in 0 until MAX_SHOW_ITEM_COUNT) {
            if (i >= list.size) {
                break
            }
            val item = LayoutInflater.from(mContext).inflate(R.layout.ioucreate_item_elec_receive_vip_card_package, null)
            val itemBean = list[i]
            item.findViewById<TextView>(R.id.tv_card_name).text = itemBean.name
            item.findViewById<TextView>(R.id.tv_card_money).text = itemBean.money
            item.findViewById<TextView>(R.id.tv_card_desc).text = itemBean.desc
            item.findViewById<TextView>(R.id.tv_card_tag).visibility = if (itemBean.isShowTag) View.VISIBLE else View.INVISIBLE
            val layoutParam = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParam.weight = 1f
            ll_vip_card_package_content.addView(item, layoutParam)
            // Whether a 10dp spacer is added is decided against the fixed maximum rather than the
            // list length, so with two cards a spacer follows each of them.
            if (i < MAX_SHOW_ITEM_COUNT - 1) {
                val divideView = View(mContext)
                val divideLayoutParam = LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 10f), 10)
                ll_vip_card_package_content.addView(divideView, divideLayoutParam)
            }
            // The package bean is stored in the view's tag so the click listener can recover the
            // card that was tapped. It is serialized to JSON for the detail page, and any
            // exception while routing is printed and the tap has no effect.
            item.tag = itemBean.packageBean
            item.setOnClickListener {
                val bean = it.tag as VipCardPackageBean
                try {
                    val jsonStr = Gson().toJson(bean)
                    val builder = Router
                            .getInstance()
                            .build("hmiou://m.54jietiao.com/pay/elec_receive_vip_card_package_detail")
                    builder.withString("package_info", jsonStr)
                    // Back from the card's payment (101) the page refreshes; a bought card moves
                    // it to the card's fragment.
                    builder.navigation(mContext, 101)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun goToSignature() {
        // Opens the signing password page for a result with request code 100.
        CreateRouter.toSignPwdPage(mContext, 100)
    }

    override fun showHaveSignatureNum(num: Int) {
        tv_have_signature_num.text = "$num 次"
    }

    override fun showNeedSignatureNum(num: Int) {
        tv_need_signature_num.text = "$num 次"
    }

    override fun showNeedMoney(money: Int) {
        try {
            // Negative amounts are clamped to zero before formatting. Formatted text that is
            // exactly "0.00" is shortened to "0", and "元" is appended either way. A formatter
            // exception is printed and leaves the previous text in place.
            val fen = if (money < 0) 0 else money
            val moneyStr = MoneyUtils.formatMoney(fen)
            var moneyText = if ("0.00" == moneyStr) "0" else moneyStr
            moneyText += "元"
            tv_need_money.text = moneyText
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setCouponInfoVisibility(visibility: Int) {
        ll_pay_coupon_info.visibility = visibility
    }

    override fun showCouponInfo(msg: String) {
        tv_pay_coupon_info.text = msg
    }

    override fun showExtraMoney(msg: String) {
        tv_pay_extra_money.text = msg
    }

    override fun showAvailableSignCount(availableCount: Int, occupyCount: Int) {
        // Inflates a fresh layout and dialog on each call. Concatenating with "" turns the two
        // counts into text.
        val view = layoutInflater.inflate(R.layout.ioucreate_item_available_sign_count, null)
        val tvAvailableCount = view.findViewById<TextView>(R.id.tv_available_count)
        val tvOccupyCount = view.findViewById<TextView>(R.id.tv_occupy_count)
        tvAvailableCount.text = "" + availableCount
        tvOccupyCount.text = "" + occupyCount
        val builder = CommonDialog.CommonDialogBuilder(mContext)
        builder.setTitle("可用签章次数")
        builder.setContentView(view)
        builder.setPositiveButton("知道了")
        builder.create().show()
    }

    override fun showConsumeCountDialog(content: String?) {
        // A null content shows no dialog at all.
        content ?: return
        val builder = CommonDialog.CommonDialogBuilder(mContext)
        builder.setTitle("需要消耗次数")
        builder.setMessage(content)
        builder.setPositiveButton("知道了")
        builder.create().show()
    }

    /**
     * Opens a bottom sheet of packages. The line saying how many stamps must still be bought is
     * hidden when needBuyCount is zero or less. The selection index from the presenter is applied
     * after the adapter is attached.
     */
    override fun showPackageList(packageList: ArrayList<PackageAdapter.PackageItem>, needBuyCount: Int, selectedIndex: Int) {
        val view = LayoutInflater.from(mContext).inflate(R.layout.ioucreate_layout_pay_package_list, null)
        val builder = BottomViewDialog.BottomViewBuilder(mContext)
        builder.setTitle("购买签章费用")
        builder.setContentView2(view)
        val dialog = builder.create()
        //显示需要购买的次数
        val tvPackageNeedBuyCount = view.findViewById<TextView>(R.id.tv_package_need_buy_count)
        if (needBuyCount > 0) {
            tvPackageNeedBuyCount.text = String.format("签署当前合同，您至少还需要充%d次签章", needBuyCount)
        } else {
            tvPackageNeedBuyCount.visibility = View.GONE
        }
        //加载套餐列表
        val rvPackageList = view.findViewById<RecyclerView>(R.id.rv_package_list)
        rvPackageList.layoutManager = LinearLayoutManager(mContext)
        val adapter = PackageAdapter()
        adapter.setNewData(packageList)
        // The dialog is created before this listener so that the lambda can close it. A tap marks
        // the row, reports its packageId to the presenter and dismisses the sheet. If the adapter
        // has no item at that position, the id passed on is null.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val myAdapter = adapter as PackageAdapter
            myAdapter.setSelectedPosition(position)
            val item = myAdapter.getItem(position)
            mPresenter.selectPackage(item?.packageId)
            dialog.dismiss()
        }
        rvPackageList.adapter = adapter
        adapter.setSelectedPosition(selectedIndex)
        dialog.show()
    }

    /**
     * Follows the same flow as the package picker, but the RecyclerView itself is the sheet's
     * content and a tap reports the couponId to selectCoupon.
     */
    override fun showCouponList(couponList: ArrayList<CouponAdapter.CouponItem>, selectedIndex: Int) {
        val rvCouponList = RecyclerView(mContext)
        // Over-scroll effects are turned off for the list inside the sheet.
        rvCouponList.overScrollMode = View.OVER_SCROLL_NEVER
        val builder = BottomViewDialog.BottomViewBuilder(mContext)
        builder.setTitle("费用优惠")
        builder.setContentView2(rvCouponList)
        val couponListDialog = builder.create()
        rvCouponList.layoutManager = LinearLayoutManager(mContext)
        val adapter = CouponAdapter()
        adapter.setNewData(couponList)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val myAdapter = adapter as CouponAdapter
            myAdapter.setSelectedPosition(position)
            val item = myAdapter.getItem(position)
            mPresenter.selectCoupon(item?.couponId)
            couponListDialog.dismiss()
        }
        rvCouponList.adapter = adapter
        adapter.setSelectedPosition(selectedIndex)
        couponListDialog.show()
    }

    override fun setPayButtonEnabled(enabled: Boolean) {
        btn_pay.isEnabled = enabled
    }

    /**
     * Sends every purchase detail to the pay-type page as a string extra, with null allowed.
     * Request code 102 is what onActivityResult matches before calling refreshAfterPay.
     */
    override fun gotoSelectPayType(timeCardName: String?, timeCardPayMoney: String?, timeCardAddNum: String?, packageId: String?, couponId: String?, couponDesc: String?) {
        val builder = Router.getInstance().build("hmiou://m.54jietiao.com/pay/select_pay_type")
        builder.withString("time_card_name", timeCardName)
        builder.withString("time_card_pay_money", timeCardPayMoney)
        builder.withString("time_card_add_num", timeCardAddNum)
        builder.withString("package_id", packageId)
        builder.withString("coupon_id", couponId)
        builder.withString("coupon_desc", couponDesc)
        builder.navigation(context, 102)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from a payment page (code 102, or 101 for a VIP card, with
        // RESULT_OK) refreshes the data; cancelling leaves the screen as it was.
        if (102 == requestCode && Activity.RESULT_OK == resultCode) {
            mPresenter.refreshAfterPay()
        } else if (101 == requestCode && Activity.RESULT_OK == resultCode) {
            mPresenter.refreshData()
        }
    }

    /**
     * Replaces whatever sits in fl_pay_content with the VIP card fragment. When fragmentManager is
     * null, the safe calls skip the transaction and nothing changes.
     */
    override fun showVipCard(card: ElecReceiveVipCardInfo) {
        fragmentManager?.beginTransaction()?.replace(R.id.fl_pay_content, PayByVipCardFragment.newInstance(card))?.commit()
    }

    companion object {

        /**
         * Stores the bean under "iou_info", the key that initViews and onSaveInstanceState also
         * use. A null bean leaves payParam null, and the header is then not filled.
         */
        fun newInstance(bean: PayByCreateElecReceivePDFParamBean?): ElecReceivePayBySignerNumFragment {
            val fragment = ElecReceivePayBySignerNumFragment()
            val args = Bundle()
            args.putSerializable("iou_info", bean)
            fragment.arguments = args
            return fragment
        }

    }

}
