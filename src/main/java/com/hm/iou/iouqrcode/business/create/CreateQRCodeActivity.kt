/*
 * Collects the terms of a lending offer and publishes it as a QR code once a signing password is
 * entered. Each row opens an input screen for its result, except the treaty row, whose text comes
 * back through setTreatyMessage. Every result goes through an update method that shows the value,
 * keeps it in a field and calls checkFormComplete, which restyles the submit button from the shown
 * texts. Submitting checks the form and compares the total interest with two limits derived from
 * amount and days. It then shows a warning dialog or opens the signing-password page, whose result
 * builds the request handed to the presenter. Field values are saved as a parameter bean plus the
 * treaty text and put back by initEventAndData.
 */
package com.hm.iou.iouqrcode.business.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.BaseBizAppLike
import com.hm.iou.logger.LogUtil
import com.hm.iou.user.UserManager
import com.hm.iou.iouqrcode.QRCodeConfig
import com.hm.iou.iouqrcode.bean.CreateQRCodeParameterBean
import com.hm.iou.iouqrcode.bean.req.CreateQRCodeReqBean
import com.hm.iou.iouqrcode.bean.req.SaveSuperInterestLimitInfoReqBean
import com.hm.iou.iouqrcode.business.create.input.InputBorrowMoneyActivity
import com.hm.iou.iouqrcode.business.create.input.InputBorrowTimeActivity
import com.hm.iou.iouqrcode.business.create.input.InputBorrowerLimitActivity
import com.hm.iou.iouqrcode.business.create.input.InputOverdueInterestActivity
import com.hm.iou.iouqrcode.business.create.input.InputSignaturePayTypeActivity
import com.hm.iou.iouqrcode.business.create.input.InputTotalInterestActivity
import com.hm.iou.iouqrcode.business.create.input.InputTreatyActivity
import com.hm.iou.iouqrcode.dict.SignaturePayTypeEnum
import com.hm.iou.professional.R
import com.hm.iou.router.Router
import com.hm.iou.sharedata.dict.OverdueRateEnum
import com.hm.iou.tools.MoneyUtils
import com.hm.iou.tools.Md5Util
import com.hm.iou.tools.ext.BundleUtils
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.uikit.HMBottomBarView
import com.hm.iou.uikit.HMTopBarView
import com.hm.iou.uikit.dialog.CommonDialog
import kotlinx.android.synthetic.main.iouqrcode_activity_create_qrcode.*
import java.text.DecimalFormat

/**
 * Acts as the click listener for every form row and as the view the presenter calls back,
 * including setTreatyMessage.
 */
class CreateQRCodeActivity : BaseActivity<CreateQRCodePresenter>(), CreateQRCodeView, View.OnClickListener {

    override fun initPresenter(): CreateQRCodePresenter {
        return CreateQRCodePresenter(this, this)
    }

    /**
     * Each of these fields holds the last accepted value of one row, with null meaning nothing
     * chosen yet. onClick sends them as extras to the matching input screen, and
     * createQRCodeWithPassword reads them.
     */
    private var borrowLimit: Boolean? = null //借款人限制
    private var borrowLimitCodeList: ArrayList<String>? = null
    private var borrowMoney: String? = null //出借金额
    private var borrowNumber: Int? = null //出借份数
    private var borrowTime: String? = null //出借时间
    /**
     * Starts at -1 rather than null. updateTotalInterest shows no text for negative values, so the
     * form still counts as incomplete until a real value arrives.
     */
    private var totalInterest: Int? = -1 // 总利息
    private var overdueRate: OverdueRateEnum? = null //逾期利率
    private var signaturePayType: SignaturePayTypeEnum? = null // 签约支付方式

    /**
     * Delegated property. initEventAndData writes a restored bean into it and then reads it back
     * through the getter.
     */
    private var mCreateQRCodeParameter: CreateQRCodeParameterBean? by PreferenceDelegate(PREF_KEY_CREATE_QRCODE_PARAMETER, null)

    companion object {

        // The same key serves the delegate and the saved-state Bundle entry.
        private const val PREF_KEY_CREATE_QRCODE_PARAMETER = "parameter"

        private const val STATE_TREATY = "treaty"

        // Request codes must stay distinct because onActivityResult routes results by code alone.
        // 105 is used by the router-based signing-password page.
        private const val REQ_CODE_INPUT_BORROWER_LIMIT = 100

        private const val REQ_CODE_INPUT_BORROW_MONEY = 101

        private const val REQ_CODE_INPUT_BORROW_TIME = 102

        private const val REQ_CODE_INPUT_TOTAL_INTEREST = 103

        private const val REQ_CODE_INPUT_OVERDUE_RATE = 104

        private const val REQ_CODE_INPUT_SIGN_PWD = 105

        private const val REQ_CODE_INPUT_SIGNATURE_PAY_TYPE = 106
    }

    /**
     * Restores in two steps: the saved bean is stored first, then read back to refill each row.
     */
    override fun initEventAndData(savedInstanceState: Bundle?) {
        savedInstanceState?.run {
            setCreateQRCodeParameter(savedInstanceState.get(PREF_KEY_CREATE_QRCODE_PARAMETER) as? CreateQRCodeParameterBean)
        }
        initView()

        // Each update call ends with checkFormComplete, so the submit button's style matches the
        // form after the last call.
        getCreateQRCodeParameter()?.run {
            updateBorrowerLimit(this.mBorrowerLimit, this.mBorrowLimitCodeList)
            updateBorrowMoney(this.mBorrowMoney, this.mBorrowNumber)
            updateBorrowTime(this.mBorrowTime)
            updateSignaturePayType(this.mSignaturePayType)
            updateTotalInterest(this.mTotalInterest)
            updateOverdueRate(this.mOverDueInterestRate)
            // Marks the treaty as agreed whenever a parameter bean is present. When saved treaty
            // text exists, the next statement replaces it.
            setTreatyMessage("完全同意")
        }
        // A restored form keeps the treaty as it was shown, agreed or not.
        savedInstanceState?.getString(STATE_TREATY)?.let { setTreatyMessage(it) }
    }

    private fun initView() {
        // Only the text menu does anything; it shows the publishing rules. The image menu handler
        // is empty.
        topBar.setOnMenuClickListener(object :HMTopBarView.OnMenuClickListener{
            override fun onClickImageMenu() {

            }

            override fun onClickTextMenu() {
                var commonDialogBuilder = CommonDialog.CommonDialogBuilder(mContext)
                commonDialogBuilder.setTitle("发布规则")
                commonDialogBuilder.setMessage("共享码为示例平台旗下方便用户发布及签署债务合同的产品\n1.出借金额：500元-10000元之间 \n2.出借份数：1份-10份 \n3.借款周期：2天-1095天 \n4.借款年利率不得超过年化36% \n5.出借信息发布时效为7天 \n6.一个账户最多发布4条出借信息")
                commonDialogBuilder.setPositiveButton("知道了")
                commonDialogBuilder.create().show()
            }
        })

        // The bottom bar's title acts as the submit button.
        bottomBar.setOnTitleClickListener(object : HMBottomBarView.OnTitleClickListener{
            override fun onClickTitle() {
                validateAndSubmit()
            }
        })

        // Each row has a text view and an arrow icon, and both go to the same branch in onClick.
        tv_borrower_limit.setOnClickListener(this)
        iv_borrower_limit.setOnClickListener(this)
        tv_borrow_money.setOnClickListener(this)
        iv_borrow_money.setOnClickListener(this)
        tv_borrow_time.setOnClickListener(this)
        iv_borrow_time.setOnClickListener(this)
        tv_total_interest.setOnClickListener(this)
        iv_total_interest.setOnClickListener(this)
        tv_overdue_interest_rate.setOnClickListener(this)
        iv_overdue_interest_rate.setOnClickListener(this)
        tv_return_type.setOnClickListener(this)
        iv_return_type.setOnClickListener(this)
        tv_signature_pay_type.setOnClickListener(this)
        iv_signature_pay_type.setOnClickListener(this)
        tv_append_treaty.setOnClickListener(this)
        iv_append_treaty.setOnClickListener(this)
    }

    /**
     * Every branch requires RESULT_OK, so a cancelled input screen leaves the field as it was.
     * Missing int extras default to 0, so an absent total_interest shows as interest-free.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (REQ_CODE_INPUT_BORROWER_LIMIT == requestCode && Activity.RESULT_OK == resultCode) {
            data?.run {
                val borrowLimit = this.getBooleanExtra("borrow_limit", false)
                val borrowLimitCodeList = this.getStringArrayListExtra("borrow_limit_code_list")
                updateBorrowerLimit(borrowLimit, borrowLimitCodeList)
            }
        } else if (REQ_CODE_INPUT_BORROW_MONEY == requestCode && Activity.RESULT_OK == resultCode) {
            data?.run {
                val borrowMoney = this.getStringExtra("borrow_money")
                val borrowNumber = this.getIntExtra("borrow_number", 0)
                updateBorrowMoney(borrowMoney, borrowNumber)
            }
        } else if (REQ_CODE_INPUT_BORROW_TIME == requestCode && Activity.RESULT_OK == resultCode) {
            data?.run {
                val borrowTime = this.getStringExtra("borrow_time")
                updateBorrowTime(borrowTime)
            }
        } else if (REQ_CODE_INPUT_TOTAL_INTEREST == requestCode && Activity.RESULT_OK == resultCode) {
            data?.run {
                val totalInterest = this.getIntExtra("total_interest", 0)
                updateTotalInterest(totalInterest)
            }
        } else if (REQ_CODE_INPUT_OVERDUE_RATE == requestCode && Activity.RESULT_OK == resultCode) {
            data?.run {
                // A missing extra casts to null, which clears the overdue rate and makes the form
                // incomplete.
                val overdueRate = this.getSerializableExtra("type") as OverdueRateEnum?
                updateOverdueRate(overdueRate)
            }
        } else if (REQ_CODE_INPUT_SIGNATURE_PAY_TYPE == requestCode && Activity.RESULT_OK == resultCode) {
            data?.run {
                val signaturePayType = data.getSerializableExtra("signature_pay_type") as SignaturePayTypeEnum?
                updateSignaturePayType(signaturePayType)
            }
        } else if (REQ_CODE_INPUT_SIGN_PWD == requestCode && Activity.RESULT_OK == resultCode) {
            data?.run {
                // The signing password goes straight into the create request, with no further form
                // check at this point.
                val pwd = data.getStringExtra("pwd")
                createQRCodeWithPassword(pwd)
            }
        }
    }


    /**
     * Branches by which view was clicked. Input screens receive the current value so they can show
     * it, and results return through onActivityResult.
     */
    override fun onClick(v: View?) {
        if (v == tv_borrower_limit || v == iv_borrower_limit) { //选择借款人限制
            var intent = Intent(mContext, InputBorrowerLimitActivity::class.java)
            intent.putExtra("borrow_limit", borrowLimit)
            intent.putExtra("borrow_limit_code_list", borrowLimitCodeList)
            this@CreateQRCodeActivity.startActivityForResult(intent, REQ_CODE_INPUT_BORROWER_LIMIT)
        } else if (v == tv_borrow_money || v == iv_borrow_money) { //选择出借金额
            var intent = Intent(mContext, InputBorrowMoneyActivity::class.java)
            intent.putExtra("borrow_money", borrowMoney)
            intent.putExtra("borrow_number", borrowNumber)
            this@CreateQRCodeActivity.startActivityForResult(intent, REQ_CODE_INPUT_BORROW_MONEY)
        } else if (v == tv_borrow_time || v == iv_borrow_time) { //出借时间
            var intent = Intent(mContext, InputBorrowTimeActivity::class.java)
            intent.putExtra("borrow_time", borrowTime)
            this@CreateQRCodeActivity.startActivityForResult(intent, REQ_CODE_INPUT_BORROW_TIME)
        } else if (v == tv_total_interest || v == iv_total_interest) { //填写利息
            var intent = Intent(mContext, InputTotalInterestActivity::class.java)
            intent.putExtra("total_interest", totalInterest)
            this@CreateQRCodeActivity.startActivityForResult(intent, REQ_CODE_INPUT_TOTAL_INTEREST)
        } else if (v == tv_overdue_interest_rate || v == iv_overdue_interest_rate) { //逾期利率
            var intent = Intent(mContext, InputOverdueInterestActivity::class.java)
            intent.putExtra("type", overdueRate)
            this@CreateQRCodeActivity.startActivityForResult(intent, REQ_CODE_INPUT_OVERDUE_RATE)
        } else if (v == tv_return_type || v == iv_return_type) { //还款方式说明
            var commonDialogBuilder = CommonDialog.CommonDialogBuilder(mContext)
            commonDialogBuilder.setTitle("到期归还")
            commonDialogBuilder.setMessage("在预定的还款期限内，需要偿还本金及约定的利息。如逾期还款，视为违约行为，出借人有权走法律途径处理。")
            commonDialogBuilder.setPositiveButton("知道了")
            commonDialogBuilder.create().show()
        } else if (v == tv_signature_pay_type || v == iv_signature_pay_type) { //签约支付方式
            var intent = Intent(mContext, InputSignaturePayTypeActivity::class.java)
            intent.putExtra("signature_pay_type", signaturePayType)
            this@CreateQRCodeActivity.startActivityForResult(intent, REQ_CODE_INPUT_SIGNATURE_PAY_TYPE)
        } else if (v == tv_append_treaty || v == iv_append_treaty) { //补充协议
            // Agreement comes back through the presenter's setTreatyMessage.
            var appLike = BaseBizAppLike.getInstance()
            var url = appLike.getH5Server() + QRCodeConfig.getTreatyUrlPath()
            var intent = Intent(mContext, InputTreatyActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra(InputTreatyActivity.getExtraKeyTreaty(), QRCodeConfig.getTreatyParam())
            this@CreateQRCodeActivity.startActivity(intent)
        }
    }


    /**
     * true shows one label and false another. null shows empty text, which keeps the form
     * incomplete. Resetting the arrow icon clears any red warning icon set by validateAndSubmit.
     */
    private fun updateBorrowerLimit(limit: Boolean?, list: ArrayList<String>?) {

        var desc = ""
        if (true == limit) {
            desc = "有要求"
        } else if (false == limit) {
            desc = "无要求"
        }

        tv_borrower_limit.text = desc
        this.borrowLimit = limit
        this.borrowLimitCodeList = list
        iv_borrower_limit.setImageResource(R.mipmap.uikit_ic_arrow_right)

        checkFormComplete()
    }

    /**
     * A non-empty amount is shown with its Chinese capital form in brackets. If the conversion
     * throws, the raw string is shown instead. The left label is visible only when there is an
     * amount.
     */
    private fun updateBorrowMoney(money: String?, number: Int?) {
        var desc = ""
        if (!TextUtils.isEmpty(money)) {
            try {
                desc = String.format("%s（%s圆整）", money, MoneyUtils.toChineseCapital(money))
                tv_borrow_money!!.text = desc
            } catch (e: Exception) {
                e.printStackTrace()
                tv_borrow_money!!.text = money
            }
            tv_borrow_money_left!!.visibility = View.VISIBLE

        } else {
            tv_borrow_money!!.text = ""
            tv_borrow_money_left!!.visibility = View.GONE
        }
        // The icon is reset and the values stored even when the money text is empty.
        iv_borrow_money!!.setImageResource(R.mipmap.uikit_ic_arrow_right)

        this.borrowMoney = money
        this.borrowNumber = number

        checkFormComplete()
    }

    /**
     * A non-empty day count is shown followed by the day unit. Empty or null gives empty text.
     */
    private fun updateBorrowTime(time: String?) {
        var desc = ""
        if (!TextUtils.isEmpty(time)) {
            desc = String.format("%S天", time)
        }
        tv_borrow_time!!.text = desc
        iv_borrow_time!!.setImageResource(R.mipmap.uikit_ic_arrow_right)

        this.borrowTime = time

        checkFormComplete()
    }

    /**
     * null gives empty text and 0 shows interest-free, with the left label hidden in both cases. A
     * positive value like 80 shows "80（…圆整）" with the label visible. A negative value leaves the
     * old text but is still stored.
     */
    private fun updateTotalInterest(totalInterest: Int?) {
        if (totalInterest == null) {
            tv_total_interest!!.text = ""
            tv_total_interest_left!!.visibility = View.GONE
        } else if (totalInterest == 0) {
            tv_total_interest!!.text = "免息"
            tv_total_interest_left!!.visibility = View.GONE
        } else if (totalInterest > 0) {
            try {
                val chineseMoney = MoneyUtils.toChineseCapital(totalInterest.toString())
                tv_total_interest!!.text = String.format("%d（%s圆整）", totalInterest, chineseMoney)
                tv_total_interest_left!!.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        iv_total_interest!!.setImageResource(R.mipmap.uikit_ic_arrow_right)

        this.totalInterest = totalInterest

        checkFormComplete()
    }

    /**
     * Shows the rate's description with a per-day suffix. null clears the row.
     */
    private fun updateOverdueRate(type: OverdueRateEnum?) {
        var desc = ""
        if (type != null) {
            desc = type.desc + " / 每日"
        }
        tv_overdue_interest_rate!!.text = desc
        iv_overdue_interest_rate!!.setImageResource(R.mipmap.uikit_ic_arrow_right)

        this.overdueRate = type

        checkFormComplete()
    }

    /**
     * A type whose description is null shows empty text, so the form stays incomplete even though
     * the field is set.
     */
    private fun updateSignaturePayType(type: SignaturePayTypeEnum?) {
        var desc = ""
        if (type != null) {
            desc = type.des ?: ""
        }
        tv_signature_pay_type.text = desc
        iv_signature_pay_type.setImageResource(R.mipmap.uikit_ic_arrow_right)

        this.signaturePayType = type

        checkFormComplete()
    }

    /**
     * Uses safe calls on the views. It is reached both from the presenter and from
     * initEventAndData.
     */
    override fun setTreatyMessage(treatyMsg: String) {
        tv_append_treaty?.text = treatyMsg
        iv_append_treaty?.setImageResource(R.mipmap.uikit_ic_arrow_right)

        checkFormComplete()
    }

    /**
     * Flags every empty row with the red warning icon, not just the first one, so the user sees
     * all gaps at once. Only after that does checkFormComplete decide whether to go on.
     */
    private fun validateAndSubmit() {
        //1. 校验表单信息是否完整
        val borrowerLimit = tv_borrower_limit!!.text
        if (borrowerLimit == null || borrowerLimit.length == 0) {
            iv_borrower_limit!!.setImageResource(R.mipmap.uikit_icon_warn_red)
        }

        val borrowMoney = tv_borrow_money!!.text
        if (borrowMoney == null || borrowMoney.length == 0) {
            iv_borrow_money!!.setImageResource(R.mipmap.uikit_icon_warn_red)
        }

        val borrowTime = tv_borrow_time!!.text
        if (borrowTime == null || borrowTime.length == 0) {
            iv_borrow_time!!.setImageResource(R.mipmap.uikit_icon_warn_red)
        }

        val totalInterest = tv_total_interest!!.text
        if (totalInterest == null || totalInterest.length == 0) {
            iv_total_interest!!.setImageResource(R.mipmap.uikit_icon_warn_red)
        }

        val overdueRate = tv_overdue_interest_rate!!.text
        if (overdueRate == null || overdueRate.length == 0) {
            iv_overdue_interest_rate!!.setImageResource(R.mipmap.uikit_icon_warn_red)
        }

        val signatureInfo = tv_signature_pay_type!!.text
        if (signatureInfo == null || signatureInfo.length == 0) {
            iv_signature_pay_type!!.setImageResource(R.mipmap.uikit_icon_warn_red)
        }

        val appendTreaty = tv_append_treaty!!.text
        // The treaty counts only when its text is exactly the agreed phrase.
        if ("完全同意" != appendTreaty?.toString()) {
            iv_append_treaty!!.setImageResource(R.mipmap.uikit_icon_warn_red)
        }

        if (checkFormComplete()) {
            try {
                // A non-numeric string makes toInt throw. The catch below then ends the submit
                // silently.
                var borrowMoneyInt = this.borrowMoney?.toInt() ?: 0

                var totalInterestFloat = this.totalInterest?.toFloat() ?: 0f

                var borrowTimeInt = this.borrowTime?.toInt() ?: 0

                LogUtil.log("借款总天数：" + borrowTimeInt);

                LogUtil.log("总的利息是" + totalInterestFloat + "借款金额" + borrowMoneyInt + "借款总天数：" + borrowTimeInt)

                //年利率(%)=利息/金额/天*36500
                var yearInterest = totalInterestFloat / borrowMoneyInt / borrowTimeInt * 36500
                // Both limits are money amounts, computed as amount × days × a factor. For 1000
                // over 100 days, advice is 65.75 and forbidden is about 98.63.
                var advice = borrowMoneyInt.toFloat() * borrowTimeInt * 0.0006575f//国家标准：建议年利率
                var forbidden = borrowMoneyInt.toFloat() * borrowTimeInt * 0.0009863f//国家标准：绝对不要超过的年利率

                // With a null total interest nothing happens, and no dialog or page opens.
                if (this.totalInterest == null) {

                } else if (this.totalInterest!!.toFloat() > forbidden) {
                    showUsuryDialog(yearInterest, advice.toInt())
                } else if (this.totalInterest!!.toFloat() > advice) {
                    showHighInterestDialog(yearInterest, advice.toInt())
                } else {
                    openSignPasswordPage()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //打开签约密码界面
    private fun openSignPasswordPage() {
        // Navigating with a request code brings the entered password back to onActivityResult
        // under REQ_CODE_INPUT_SIGN_PWD, as the "pwd" extra.
        val route = Router.getInstance().build("hmiou://m.iou.example/signature/check_sign_psd_from_bottom")
        route.withString("desc", "输入签约密码，安全校验通过后发布信息")
        route.navigation(mContext, REQ_CODE_INPUT_SIGN_PWD)
    }

    /**
     * 年利率超过36%
     */
    private fun showUsuryDialog(yearInterest: Float, allowYearInterest: Int) {
        // Shows at most two decimals and drops trailing zeros, so 29.2 prints as "29.2".
        val decimalFormat = DecimalFormat("###.##")//精度到小数点后两位
        //富文本处理
        val sb = StringBuffer()
                .append("目前合计利息=¥")
                .append(totalInterest)
                .append("（年利率为")
                .append(decimalFormat.format(yearInterest.toDouble()))
                .append("%）")
                .append("\n")
                .append("国家标准：建议年化24%=¥")
                .append(allowYearInterest)
                .append("\n\n")
                .append("普法提示：以超过36%的实际年利率实施非法放贷行为，用户可以收集相关信息予以警告或者报警处理。")

        val spannableString = SpannableString(sb)
        val darkStart = 0
        // Sets the span offsets. The dark span runs from the start through the closing "%）", so +2
        // covers both characters. The blue span covers the line that begins with the standard-rate
        // label. Both spans depend on those literal markers staying in the text built above.
        val darkEnd = sb.indexOf("%）", 0, false) + 2
        val blueStart = sb.indexOf("国家标准", 0, false)
        val blueEnd = sb.indexOf("\n\n", 0, false)

        val dark = 0xFF111111.toInt()
        val blue = 0xFF4A90E2.toInt()
        spannableString.setSpan(ForegroundColorSpan(dark), darkStart, darkEnd, 0)
        spannableString.setSpan(ForegroundColorSpan(blue), blueStart, blueEnd, 0)
        // Scaling 11 by the display density gives a pixel size, since AbsoluteSizeSpan is given
        // pixels here. The size applies only up to blueEnd, so the legal notice keeps the dialog's
        // default size.
        val textSize = (mContext.resources.displayMetrics.density * 11).toInt()
        spannableString.setSpan(AbsoluteSizeSpan(textSize), 0, blueEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        //提示框
        val builder = CommonDialog.CommonDialogBuilder(this)
        builder.setTitle("平台严禁超利贷")
        builder.setMessage(spannableString)
        builder.setPositiveButton("重新修改") // 重新修改
        // Only the positive button is set, and it reopens the interest input with the current
        // value. This dialog offers no way to go on to signing.
        builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
            override fun onNegClick() {

            }

            override fun onPosClick() {
                val intent = Intent(mContext, InputTotalInterestActivity::class.java)
                intent.putExtra("total_interest", totalInterest)
                this@CreateQRCodeActivity.startActivityForResult(intent, REQ_CODE_INPUT_TOTAL_INTEREST)
            }
        })
        builder.create().show()
        //上报超过利息信息
        saveSuperInterestLimitInfo()
    }

    /**
     * 年利率在24%~36%之间的警告框
     */
    private fun showHighInterestDialog(yearInterest: Float, allowYearInterest: Int) {
        // Same layout and spans as showUsuryDialog, but the Float is passed straight to the
        // formatter.
        var decimalFormat = DecimalFormat("###.##");//精度到小数点后两位
        //富文本处理
        var sb = StringBuffer().append("目前合计利息=¥")
                .append(totalInterest)
                .append("（年利率为")
                .append(decimalFormat.format(yearInterest))
                .append("%）")
                .append("\n")
                .append("国家标准：建议年化24%=¥")
                .append(allowYearInterest)
                .append("\n\n")
                .append("普法提示：年利率在24%~36%的民间借贷属于自然债务，当事人愿意自动履行，法院也不反对，如果产生纠纷，借款人不能要求返还已经支付的利息。");

        val spannableString = SpannableString(sb)
        val darkStart = 0
        val darkEnd = sb.indexOf("%）", 0, false) + 2
        val blueStart = sb.indexOf("国家标准", 0, false)
        val blueEnd = sb.indexOf("\n\n", 0, false)

        val dark = 0xFF111111.toInt()
        val blue = 0xFF4A90E2.toInt()
        spannableString.setSpan(ForegroundColorSpan(dark), darkStart, darkEnd, 0)
        spannableString.setSpan(ForegroundColorSpan(blue), blueStart, blueEnd, 0)
        val textSize = (mContext.resources.displayMetrics.density * 11).toInt()
        spannableString.setSpan(AbsoluteSizeSpan(textSize), 0, blueEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        //提示框
        val builder = CommonDialog.CommonDialogBuilder(this)
        builder.setTitle("超过24%年利率")
        builder.setMessage(spannableString)
        // The positive button accepts the rate and goes on to signing. The negative button reopens
        // the interest input.
        builder.setPositiveButton("自愿接受")
        builder.setNegativeButton("重新修改")
        builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
            override fun onNegClick() {
                val intent = Intent(mContext, InputTotalInterestActivity::class.java)
                intent.putExtra("total_interest", totalInterest)
                this@CreateQRCodeActivity.startActivityForResult(intent, REQ_CODE_INPUT_TOTAL_INTEREST)
            }

            override fun onPosClick() {
                openSignPasswordPage()
            }

        })
        builder.create().show()
    }

    /**
     * 校验表单信息是否完整
     */
    private fun checkFormComplete(): Boolean {
        val borrowerLimit = tv_borrower_limit!!.text
        if (borrowerLimit == null || borrowerLimit.length == 0) { //借款人要求
            return markFormIncomplete()
        }

        val borrowMoney = tv_borrow_money!!.text
        if (borrowMoney == null || borrowMoney.length == 0) { //借款金额
            return markFormIncomplete()
        }

        val borrowTime = tv_borrow_time!!.text
        if (borrowTime == null || borrowTime.length == 0) { //借款时间
            return markFormIncomplete()
        }

        val totalInterest = tv_total_interest!!.text
        if (totalInterest == null || totalInterest.length == 0) { //总利息
            return markFormIncomplete()
        }

        val overdueRate = tv_overdue_interest_rate!!.text
        if (overdueRate == null || overdueRate.length == 0) { //逾期利率
            return markFormIncomplete()
        }

        val signatureInfo = tv_signature_pay_type.text
        if (signatureInfo == null || signatureInfo.isEmpty()) {
            return markFormIncomplete()
        }

        val appendTreaty = tv_append_treaty!!.text
        // The treaty row must show exactly the agreed phrase. Any other non-empty text counts as
        // incomplete.
        if (appendTreaty == null || "完全同意" != appendTreaty.toString()) { //同意补充协议，必须完全同意
            return markFormIncomplete()
        }

        bottomBar.setTitleBackgournd(R.drawable.uikit_shape_common_btn_normal)
        bottomBar.setTitleTextColor(R.color.uikit_text_main_content)
        return true
    }

    /**
     * 表单未填完时，提交按钮显示为不可用样式
     */
    private fun markFormIncomplete(): Boolean {
        bottomBar.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small)
        bottomBar.setTitleTextColor(R.color.uikit_text_auxiliary)
        return false
    }

    /**
     * 生成二维码
     */
    private fun createQRCodeWithPassword(password: String?) {
        // The day count is parsed from the stored string, and a null time becomes 0. The password
        // is MD5-hashed before it goes into the request. A null signature type sends 0.
        var req = CreateQRCodeReqBean(this.borrowMoney,
                (borrowTime?.toInt()?:0),
                this.totalInterest,
                1,
                this.borrowLimitCodeList,
                borrowNumber,
                this.borrowLimit,
                this.overdueRate?.type,
                1,
                Md5Util.md5(password),
                signaturePayType?.type?:0)
        mPresenter.createQRCode(req)
    }

    /**
     * 超额利息上报
     */
    private fun saveSuperInterestLimitInfo() {
        try {
            var borrowMoney = borrowMoney?.toInt() ?: 0 // 借款金额
            var borrowTime = borrowTime?.toInt() ?: 0 // 借款天数
            var userName = UserManager.getInstance(mContext).userInfo.name // 用户姓名
            var totalInterest = totalInterest ?: 0 // 总利息
            var req = SaveSuperInterestLimitInfoReqBean(borrowMoney, borrowTime, userName, "", "", totalInterest, "", 3)
            mPresenter.saveSuperInterestLimitInfo(req)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Saves the current field values as the parameter, with the treaty's text, so edits made on
     * this screen are part of the saved state.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // The treaty text is not part of the bean, so it is saved under its own key.
        var parameter = CreateQRCodeParameterBean(borrowLimit, borrowLimitCodeList, borrowMoney, borrowNumber,
                borrowTime, signaturePayType, totalInterest, overdueRate)

        if (outState != null) {
            BundleUtils.putValue(outState, PREF_KEY_CREATE_QRCODE_PARAMETER, parameter)
            outState.putString(STATE_TREATY, tv_append_treaty?.text?.toString())
        }
    }

    /**
     * Writes through the delegated property, the only place the restore path stores the bean.
     */
    private fun setCreateQRCodeParameter(createQRCodeParameterBean: CreateQRCodeParameterBean?) {
        mCreateQRCodeParameter = createQRCodeParameterBean
    }

    private fun getCreateQRCodeParameter(): CreateQRCodeParameterBean? {
        return mCreateQRCodeParameter
    }

    /**
     * Layout used for this screen. Its views are reached through the synthetic imports.
     */
    override fun getLayoutId(): Int {
        return R.layout.iouqrcode_activity_create_qrcode
    }
}
