/*
 * Collects the remaining terms of an electronic IOU on one form: creditor email, receiving
 * account, total interest, return date, overdue rate, dispute origination and treaty agreement.
 * Each row opens its own input screen for a result, and onActivityResult routes the reply to a
 * setter. Every setter updates the row text, resets its icon to the arrow, stores the value, saves
 * it through the presenter and refreshes the submit button's look. The transfer date and owed
 * amount come from SPDataUtil's cached create bean. On submit, empty rows are flagged, the return
 * date is checked against the transfer date, and the total interest is compared with the 24% and
 * 36% yearly limits before the presenter submits.
 */
package com.hm.iou.create.business.elecqiantiao.view.create

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.BaseBizAppLike
import com.hm.iou.create.CreateRouter
import com.hm.iou.create.bean.ElecQiantiaoDisputeOriginationBean
import com.hm.iou.iouqrcode.bean.req.SaveSuperInterestLimitInfoReqBean
import com.hm.iou.create.mvp.create.CreateView
import com.hm.iou.create.mvp.create.presenter.CreatePresenter
import com.hm.iou.create.dict.AccountTypeEnum
import com.hm.iou.create.util.SPDataUtil
import com.hm.iou.iouqrcode.business.create.input.InputOverdueInterestActivity
import com.hm.iou.logger.LogUtil
import com.hm.iou.professional.R
import com.hm.iou.sharedata.dict.OverdueRateEnum
import com.hm.iou.tools.MoneyUtils
import com.hm.iou.uikit.HMBottomBarView
import com.hm.iou.uikit.HMTopBarView
import com.hm.iou.uikit.dialog.CommonDialog
import kotlinx.android.synthetic.main.ioucreate_activity_elec_qiantiao_create.*
import java.text.DecimalFormat
import java.text.SimpleDateFormat

class CreateActivity : BaseActivity<CreatePresenter>(), CreateView, View.OnClickListener {

    /**
     * Not persisted by this class; it is inserted into the creditor explainer dialog and the
     * over-limit report.
     */
    private var creditorName: String? = null
    private var creditorEmail: String? = null
    private var accountType: AccountTypeEnum? = null
    private var accountNumber: String? = null
    /**
     * Principal read from the cached create bean at startup; it is the divisor for the yearly rate
     * and the base for both interest limits.
     */
    private var oweAmount: Int? = null
    /**
     * Read from the cache at startup; the clear-data action does not reset it, and the day count
     * parses only its leading date part.
     */
    private var transDate: String? = null//format: yyyy-MM-dd HH:mm:ss
    private var returnTime: String? = null//format: yyyy.MM.dd
    private var overdueRate: OverdueRateEnum? = null
    private var disputeOrigination: ElecQiantiaoDisputeOriginationBean? = null
    /**
     * Starts at -1 until a cached or entered value arrives; null means cleared and 0 means
     * interest-free, as shown by setTotalInterest.
     */
    private var interest: Int? = -1//total interest


    /**
     * The return time must be later than the transfer date.
     */
    private fun isReturnTimeValid(): Boolean {
        // A null return time counts as invalid, so validateAndSubmit flags the row and shows the
        // time dialog.
        if (returnTime == null) return false
        try {
            // The transfer date is read again from the cache here rather than from the transDate
            // field.
            val bean = SPDataUtil.getCreateElecQianTiaoCache(mContext)
            val returnTime = returnTime!!.replace(".", "").toInt()//compared as yyyyMMdd
            // Example: return "2020.01.10" becomes 20200110 and transfer "2020-01-01 10:00:00"
            // becomes 20200101, so the check passes. The same day gives equal numbers and fails. A
            // missing cached date or a non-numeric part throws and ends in the catch, which
            // returns false.
            return returnTime > bean.transDate!!.split(" ")[0].replace("-", "").toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Highlights the submit button once every field is filled in.
     */
    private fun updateSubmitButtonState() {
        // This only changes the button's look; the title click always runs validateAndSubmit. The
        // treaty row counts as filled only when its text equals the exact agreement string, and
        // the same condition is repeated in validateAndSubmit.
        if (tv_creditor_email.length() > 0
                && tv_receive_money_account.length() > 0
                && tv_interest.length() > 0
                && tv_return_money_time.length() > 0
                && tv_overdue_interest_rate.length() > 0
                && tv_dispute_origination.length() > 0
                && "完全同意" == tv_append_treaty.text?.toString()
        ) {
            // Filled style; the else branch gives the dimmed minor style.
            bottomBar.setTitleBackgournd(R.drawable.uikit_shape_common_btn_normal)
            bottomBar.setTitleTextColor(R.color.uikit_text_main_content)
        } else {
            bottomBar.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small)
            bottomBar.setTitleTextColor(R.color.uikit_text_auxiliary)
        }
    }

    /**
     * Marks missing fields, then checks the interest rate before submitting.
     */
    private fun validateAndSubmit() {
        // All warnings are set before any early return, so every empty row turns red in one tap.
        // Each setter puts the arrow icon back once a value is chosen.
        if (tv_creditor_email.length() == 0) {
            iv_creditor_email.setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (tv_receive_money_account.length() == 0) {
            iv_receive_money_account.setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (tv_interest.length() == 0) {
            iv_interest.setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (tv_creditor_email.length() == 0) {
            iv_creditor_email.setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (tv_return_money_time.length() == 0) {
            iv_return_money_time.setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (tv_overdue_interest_rate.length() == 0) {
            iv_overdue_interest_rate.setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (tv_dispute_origination.length() == 0) {
            iv_dispute_origination.setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if ("完全同意" != tv_append_treaty.text?.toString()) {
            iv_append_treaty.setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        // The date check runs even when other rows are empty, and its early return skips the
        // interest check entirely.
        if (tv_return_money_time.length() > 0 && !isReturnTimeValid()) {
            iv_return_money_time.setImageResource(R.mipmap.uikit_icon_warn_red)
            showTimeInvalidDialog()
            return
        }
        // This must stay identical to the condition in updateSubmitButtonState, or the button
        // could look ready while submitting does nothing.
        if (tv_creditor_email.length() > 0
                && tv_receive_money_account.length() > 0
                && tv_interest.length() > 0
                && tv_return_money_time.length() > 0
                && tv_overdue_interest_rate.length() > 0
                && tv_dispute_origination.length() > 0
                && "完全同意" == tv_append_treaty.text?.toString()
        ) {

            // A missing owed amount is treated as 0.
            val money = oweAmount ?: 0
            try {
                //number of days from the transfer date to the return date, both included
                val dateStart = SimpleDateFormat("yyyy-MM-dd").parse(transDate)
                val dateEnd = SimpleDateFormat("yyyy.MM.dd").parse(returnTime)
                // Only the date part of the transfer time is parsed, so both ends are at midnight,
                // and the +1 counts both end days. Example: a transfer on 2020-01-01 10:00:00 with
                // return 2020.01.10 gives 9 full days plus 1 = 10.
                val totalDays = ((dateEnd.time - dateStart.time) / (24 * 3600 * 1000)).toInt() + 1

                // Logs the total day count before the rate math.
                LogUtil.log("借款总天数：" + totalDays)

                // A null interest becomes 0 for the rate, but the branch below tests the field
                // itself.
                val totalInterest: Float = interest?.toFloat() ?: 0.toFloat()
                LogUtil.log("总的利息是" + totalInterest + "借款金额" + money + "借款总天数：" + totalDays)

                //annual rate in percent: interest / amount / days * 365 * 100
                val yearInterestRate: Float = totalInterest / money.toFloat() / totalDays.toFloat() * 36500
                //interest limits for 24% and 36% per year
                val max24RateInterest: Float = money.toFloat() * totalDays * 0.0006575f
                val max36RateInterest: Float = money.toFloat() * totalDays * 0.0009863f

                // Example: amount 10000 over 10 days with interest 100 gives a rate of 100 / 10000
                // / 10 * 36500 = 36.5. The 24% limit is 10000 * 10 * 0.0006575 = 65.75 and the 36%
                // limit is 98.63. Since 100 > 98.63, the super-rate dialog opens, showing 65
                // because toInt truncates. Interest of 80 would open the warning dialog instead,
                // and 60 would submit directly.
                if (interest != null) {
                    if (interest!!.toFloat() > max36RateInterest) {
                        showSuperRateDialog(yearInterestRate, max24RateInterest.toInt())
                        return
                    } else if (interest!!.toFloat() > max24RateInterest) {
                        showInterestWarningDialog(yearInterestRate, max24RateInterest.toInt())
                        return
                    } else {
                        requestSubmit()
                        return
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Reports a loan whose interest exceeds the allowed limit.
     */
    private fun submitSuperInterestLimit() {
        // Built from the form fields and the cached borrower name, with missing values replaced by
        // 0 or an empty string. The return time changes format, so "2020.01.10" becomes
        // "2020-01-10 00:00:00".
        val req = SaveSuperInterestLimitInfoReqBean(
                oweAmount ?: 0,
                -1,
                creditorName ?: "",
                SPDataUtil.getCreateElecQianTiaoCache(mContext).borrowerName ?: "",
                (returnTime?.replace(".", "-") ?: "") + " 00:00:00",
                interest ?: 0,
                transDate ?: "",
                2
        )
        // The presenter sends the over-limit record; this class does not act on the outcome.
        mPresenter.saveSuperInterestLimitInfo(req)
    }

    /**
     * Shown when the return date is not after the transfer date. It has only an acknowledge button
     * and no listener.
     */
    private fun showTimeInvalidDialog() {
        val builder = CommonDialog.CommonDialogBuilder(this)
        builder.setTitle("时间不规范")
        builder.setMessage("要求“欠条归还时间”大于“汇款时间”，当前时间不符合要求。")
        builder.setPositiveButton("知道了")
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Single route to the presenter's submit, used by the direct path in validateAndSubmit and by
     * the warning dialog's accept button.
     */
    private fun requestSubmit() {
        mPresenter.submit()
    }


    /**
     * The text and the icon of each row share this listener, so tapping either opens the same
     * input screen. The creditor name row shows an explainer instead.
     */
    private fun initView() {

        ll_creditor_name.setOnClickListener(this)
        tv_creditor_email.setOnClickListener(this)
        iv_creditor_email.setOnClickListener(this)
        tv_receive_money_account.setOnClickListener(this)
        iv_receive_money_account.setOnClickListener(this)
        tv_interest.setOnClickListener(this)
        iv_interest.setOnClickListener(this)
        tv_return_money_time.setOnClickListener(this)
        iv_return_money_time.setOnClickListener(this)
        tv_overdue_interest_rate.setOnClickListener(this)
        iv_overdue_interest_rate.setOnClickListener(this)
        tv_dispute_origination.setOnClickListener(this)
        iv_dispute_origination.setOnClickListener(this)

        tv_append_treaty.setOnClickListener(this)
        iv_append_treaty.setOnClickListener(this)

        topBar.setOnMenuClickListener(object : HMTopBarView.OnMenuClickListener {
            override fun onClickImageMenu() {

            }

            // The text menu asks before clearing every entered field.
            override fun onClickTextMenu() {
                val builder = CommonDialog.CommonDialogBuilder(mContext)
                builder.setTitle("清空数据")
                builder.setMessage("是否要清空当前页已经填完的所有数据？")
                // The positive button is the cancel choice and its callback is empty; the negative
                // button does the clearing.
                builder.setPositiveButton("取消")
                builder.setNegativeButton("清空数据")
                builder.setDialogClickListener(object : CommonDialog.DialogClickListener {

                    override fun onPosClick() {

                    }

                    // Each setter is called with null, so the cleared values are also saved
                    // through the presenter and the icons and button state reset.
                    // setReceiveAccount stores AliPay as the type even when cleared.
                    override fun onNegClick() {
                        setCreditorEmail(null)
                        setReceiveAccount(null, null)
                        setTotalInterest(null)
                        setReturnTime(null)
                        setOverdueRate(null)
                        setDisputeOrigination(null)
                        setTreatyText(null)
                    }
                })
                val dialog = builder.create()
                dialog.show()
            }
        })

        bottomBar.setOnTitleClickListener(object : HMBottomBarView.OnTitleClickListener {
            override fun onClickTitle() {
                // The button stays clickable in either style, so validation is what blocks an
                // incomplete form.
                validateAndSubmit()
            }
        })
    }

    override fun setReturnTime(tm: String?) {

        // The value is shown as received from the return-time screen, in yyyy.MM.dd form.
        tv_return_money_time.text = tm ?: ""
        iv_return_money_time.setImageResource(R.mipmap.uikit_ic_arrow_right)

        returnTime = tm
        // Saved before the button refresh, so the presenter holds the same value the screen shows.
        mPresenter.saveReturnTime(returnTime)

        updateSubmitButtonState()
    }

    override fun getLayoutId(): Int {
        return R.layout.ioucreate_activity_elec_qiantiao_create
    }

    override fun initEventAndData(bundle: Bundle?) {
        // Both values must be read before loadCache, since the cache may trigger setters and later
        // validation needs them. The cache is read once for each value.
        transDate = SPDataUtil.getCreateElecQianTiaoCache(mContext).transDate
        oweAmount = SPDataUtil.getCreateElecQianTiaoCache(mContext).oweAmount

        initView()
        // Runs after initView so any setter the presenter calls finds the views and listeners
        // ready.
        mPresenter.loadCache()
    }

    /**
     * Unlike the other setters, this one neither saves through the presenter nor touches the
     * submit button state.
     */
    override fun setCreditorName(name: String?) {
        tv_creditor_name.text = name ?: ""
        this.creditorName = name
    }

    override fun initPresenter(): CreatePresenter {
        return CreatePresenter(this, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes 100 to 105 pair with the startActivityForResult calls in onClick and the
        // re-edit buttons of the rate dialogs. Cancelled results and null data leave the form
        // unchanged.
        if (Activity.RESULT_OK == resultCode && 100 == requestCode) {
            if (data != null) {
                val email = data.getStringExtra("creditor_email")
                LogUtil.log("债权人邮箱=$email")
                setCreditorEmail(email)
            }
        } else if (Activity.RESULT_OK == resultCode && 101 == requestCode) {
            if (data != null) {
                val number = data.getStringExtra(InputReceiveAccountActivity.getAccountNumberKey())
                val type = data.getSerializableExtra(InputReceiveAccountActivity.getAccountTypeKey()) as AccountTypeEnum
                LogUtil.log("收款账号=${number}账号类型$type")
                setReceiveAccount(number, type)
            }
        } else if (Activity.RESULT_OK == resultCode && 102 == requestCode) {
            if (data != null) {
                // A reply without the extra yields 0, which setTotalInterest shows as
                // interest-free.
                val interest = data.getIntExtra("total_interest", 0)
                setTotalInterest(interest)
            }
        } else if (Activity.RESULT_OK == resultCode && 103 == requestCode) {
            if (data != null) {
                val time = data.getStringExtra("return_time")
                setReturnTime(time)
            }
        } else if (Activity.RESULT_OK == resultCode && 104 == requestCode) {
            if (data != null) {
                val type = data.getSerializableExtra("type") as OverdueRateEnum
                setOverdueRate(type)
            }
        } else if (Activity.RESULT_OK == resultCode && 105 == requestCode) {
            if (data != null) {
                val disputeOrigination = data.getSerializableExtra("dispute_origination") as ElecQiantiaoDisputeOriginationBean
                setDisputeOrigination(disputeOrigination)
            }
        }
    }

    override fun onClick(v: View?) {
        // Branches compare the clicked view by identity with the synthetic view properties.
        when (v) {
            ll_creditor_name -> {
                // With no creditor name yet, tapping the row does nothing.
                if (creditorName != null) {
                    // The creditor name is inserted three times, each directly before one of the
                    // marker phrases found below.
                    val sb = StringBuffer()
                    sb.append("《青禾欠条》按照国家规定，欠条协议必须由“债权人”（")
                            .append(creditorName)
                            .append("）本人亲自起草内容：\n\n")
                            .append("第一步：")
                            .append(creditorName)
                            .append("书写真实欠条信息，签名确认；\n")
                            .append("第二步：债务人收到欠条，确认欠条事实，签名确认；\n")
                            .append("第三步：")
                            .append(creditorName)
                            .append("收到《青禾欠条》，协议生效！")
                            .append("\n\n")
                            .append("备注：“债权人”在收到《青禾欠条》后请上传原始汇款凭证等相关凭证信息。以便发生纠纷时，快速提取相应凭证。 ")
                    val sourceStr = sb.toString()
                    val style = SpannableString(sb.toString())
                    // Each index is the first position of a marker phrase. The name ends exactly
                    // there, so the span runs from index minus the name length to the index.
                    // Example: a 3-character name before a marker at 30 is coloured from 27 to 30.
                    val index1 = sourceStr.indexOf("）本人亲自起草内容：")
                    val index2 = sourceStr.indexOf("书写真实欠条信息")
                    val index3 = sourceStr.indexOf("收到《青禾欠条》")
                    val index4 = sourceStr.indexOf("备注：")

                    //highlight the creditor's name and the remark
                    val color = Color.parseColor("#2782E2")
                    style.setSpan(ForegroundColorSpan(color), index1 - creditorName!!.length, index1, 0)
                    style.setSpan(ForegroundColorSpan(color), index2 - creditorName!!.length, index2, 0)
                    style.setSpan(ForegroundColorSpan(color), index3 - creditorName!!.length, index3, 0)
                    // The remark is coloured from its label to the end of the text.
                    style.setSpan(ForegroundColorSpan(color), index4, sourceStr.length, 0)

                    val builder = CommonDialog.CommonDialogBuilder(mContext)
                    builder.setTitle("债权人")
                    builder.setMessage(style)
                    builder.setPositiveButton("知道了")
                    val dialog = builder.create()
                    dialog.show()
                }
            }
            tv_creditor_email, iv_creditor_email -> {
                val intent = Intent(mContext, InputCreditorEmailActivity::class.java)
                // The current value is passed under the same key the result is read back from.
                intent.putExtra("creditor_email", creditorEmail)
                startActivityForResult(intent, 100)
            }
            tv_receive_money_account, iv_receive_money_account -> {
                val intent = Intent(mContext, InputReceiveAccountActivity::class.java)
                intent.putExtra(InputReceiveAccountActivity.getAccountTypeKey(), accountType)
                intent.putExtra(InputReceiveAccountActivity.getAccountNumberKey(), accountNumber)
                startActivityForResult(intent, 101)
            }
            tv_interest, iv_interest -> {
                val intent = Intent(mContext, InputTotalInterestActivity::class.java)
                intent.putExtra("total_interest", interest)
                startActivityForResult(intent, 102)
            }
            tv_return_money_time, iv_return_money_time -> {
                val intent = Intent(mContext, InputReturnTimeActivity::class.java)
                intent.putExtra("return_time", returnTime)
                // The transfer date goes along under "submit_time", next to the current return
                // time.
                intent.putExtra("submit_time", transDate)
                startActivityForResult(intent, 103)
            }
            tv_overdue_interest_rate, iv_overdue_interest_rate -> {
                val intent = Intent(mContext, InputOverdueInterestActivity::class.java)
                intent.putExtra("type", overdueRate)
                startActivityForResult(intent, 104)
            }
            tv_dispute_origination, iv_dispute_origination -> {
                val intent = Intent(mContext, InputDisputeOriginationActivity::class.java)
                intent.putExtra("dispute_origination", disputeOrigination)
                startActivityForResult(intent, 105)
            }
            tv_append_treaty, iv_append_treaty -> {
                // Opened without a request code, so this screen's onActivityResult never sees a
                // result from the page.
                CreateRouter.openWebPage(this, BaseBizAppLike.getInstance().getH5Server() + "/IOU-LVY/moreTreaty-debt.html", "treatyOne")
            }
        }
    }

    /**
     * Not kept in a field; updateSubmitButtonState and validateAndSubmit read the agreement
     * straight from the TextView text.
     */
    override fun setTreatyText(s: String?) {

        tv_append_treaty.text = s ?: ""
        iv_append_treaty.setImageResource(R.mipmap.uikit_ic_arrow_right)

        mPresenter.saveTreaty(s)

        updateSubmitButtonState()
    }

    override fun setCreditorEmail(email: String?) {

        // A null email shows an empty row, which counts as unfilled.
        tv_creditor_email.text = email ?: ""
        iv_creditor_email.setImageResource(R.mipmap.uikit_ic_arrow_right)

        creditorEmail = email
        mPresenter.saveCreditorEmail(creditorEmail)

        updateSubmitButtonState()
    }

    /**
     * Without a type the account defaults to AliPay.
     */
    override fun setReceiveAccount(accountNumber: String?, type: AccountTypeEnum?) {

        if (accountNumber != null) {
            // %S upper-cases its arguments, so an account number "abc123" is shown as "ABC123". An
            // empty row counts as unfilled for validation.
            tv_receive_money_account.text = String.format("%S/%S", type?.getName(), accountNumber)
        } else {
            tv_receive_money_account.text = ""
        }
        iv_receive_money_account.setImageResource(R.mipmap.uikit_ic_arrow_right)

        this.accountNumber = accountNumber
        // The AliPay default applies to the stored and saved type, not to the text built above.
        this.accountType = type ?: AccountTypeEnum.AliPay

        mPresenter.saveReceiveAccount(this.accountNumber, this.accountType)

        updateSubmitButtonState()
    }

    /**
     * A total interest of 0 means interest-free.
     */
    override fun setTotalInterest(interest: Int?) {

        // Null shows an empty row, which counts as unfilled, while 0 shows the interest-free label
        // and still counts as filled.
        if (interest == null) {
            tv_interest.text = ""
            tv_interest_left.visibility = View.GONE
        } else if (interest == 0) {
            tv_interest.text = "免息"
            tv_interest_left.visibility = View.GONE
        } else if (interest > 0) {
            // For positive amounts the text is the number followed by the MoneyUtils capital form
            // in full-width brackets. If that conversion throws, the old text stays while the new
            // value is still stored below.
            try {
                val bigNum = MoneyUtils.toChineseCapital(interest.toString())
                val showStr = String.format("%d（%s圆整）", interest, bigNum)
                tv_interest.text = showStr
                tv_interest_left.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        iv_interest.setImageResource(R.mipmap.uikit_ic_arrow_right)

        // Negative values such as the initial -1 change no text but are still stored and saved.
        this.interest = interest

        mPresenter.saveTotalInterest(this.interest)

        updateSubmitButtonState()

    }

    override fun setOverdueRate(rate: OverdueRateEnum?) {

        // The rate description is shown with a per-day suffix; null clears the row.
        tv_overdue_interest_rate.text = if (rate == null) "" else rate.desc + " / 每日"
        iv_overdue_interest_rate.setImageResource(R.mipmap.uikit_ic_arrow_right)

        this.overdueRate = rate

        mPresenter.saveOverdueRate(this.overdueRate)

        updateSubmitButtonState()
    }

    override fun setDisputeOrigination(disputeOrigination: ElecQiantiaoDisputeOriginationBean?) {
        // Only the bean's name is displayed; the whole bean is kept for the next edit and saved
        // through the presenter.
        tv_dispute_origination.text = disputeOrigination?.name ?: ""
        iv_dispute_origination.setImageResource(R.mipmap.uikit_ic_arrow_right)

        this.disputeOrigination = disputeOrigination

        mPresenter.saveDisputeOrigination(this.disputeOrigination)

        updateSubmitButtonState()
    }

    /**
     * Shown when the annual rate exceeds 36%; the loan cannot be submitted.
     */
    private fun showSuperRateDialog(yearInterestRate: Float, max24RateInterest: Int) {

        // "###.##" keeps at most two decimals and drops trailing zeros, so 36.5 prints as "36.5".
        val df = DecimalFormat("###.##")

        val stb = StringBuffer()

        stb.append("目前合计利息=")
                .append("¥")
                .append(interest)
                .append("（年利率为")
                .append(df.format(yearInterestRate.toDouble()))
                .append("%）")
                .append("\n")
                .append("国家标准：建议年化24%")
                .append("=¥")
                .append(max24RateInterest)
                .append("\n\n")
                .append("普法提示：以超过36%的实际年利率实施非法放贷行为，用户可以收集相关信息予以警告或者报警处理。")
        val str = stb.toString()
        val ss = SpannableString(stb.toString())

        // Adding 2 covers the two characters of "%）", so the dark colour spans the whole first
        // line.
        val index1 = str.indexOf("%）") + 2
        ss.setSpan(ForegroundColorSpan(0xFF111111.toInt()), 0, index1, 0)

        val index2 = str.indexOf("国家标准")
        val index3 = str.indexOf("\n\n")
        // Blue covers the 24% standard line, up to the blank line before the legal note.
        ss.setSpan(ForegroundColorSpan(0xFF4A90E2.toInt()), index2, index3, 0)

        val size = (11 * mContext.resources.displayMetrics.density).toInt()
        // The size is 11 times the screen density in pixels and covers everything before the legal
        // note, which keeps the dialog's default size.
        ss.setSpan(AbsoluteSizeSpan(size), 0, index3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val builder = CommonDialog.CommonDialogBuilder(this)
        builder.setTitle("平台严禁超利贷")
        builder.setMessage(ss)
        // Only a re-edit button is set, so this dialog offers no way to submit.
        builder.setPositiveButton("重新修改")

        builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
            override fun onPosClick() {
                // Reopens the interest input with code 102, so the new value goes through
                // setTotalInterest.
                val intent = Intent(mContext, InputTotalInterestActivity::class.java)
                intent.putExtra("total_interest", interest)
                startActivityForResult(intent, 102)
            }

            override fun onNegClick() {

            }
        })

        val dialog = builder.create()
        dialog.show()

        // The report is sent as soon as the dialog shows, whatever the user does next.
        submitSuperInterestLimit()

    }

    /**
     * Shown when the annual rate is between 24% and 36%; the user may still submit.
     */
    private fun showInterestWarningDialog(yearInterestRate: Float, max24RateInterest: Int) {
        val df = DecimalFormat("###.##")

        val stb = StringBuffer()

        stb.append("目前合计利息=")
                .append("¥")
                .append(interest)
                .append("（年利率为")
                .append(df.format(yearInterestRate.toDouble()))
                .append("%）")
                .append("\n")
                .append("国家标准：建议年化24%")
                .append("=¥")
                .append(max24RateInterest)
                .append("\n\n")
                .append("普法提示：年利率在24%~36%的民间借贷属于自然债务，当事人愿意自动履行，法院也不反对，如果产生纠纷，借款人不能要求返还已经支付的利息。")
        val str = stb.toString()
        val ss = SpannableString(stb.toString())

        // The spans below mirror showSuperRateDialog, so text changes must keep both marker
        // strings in both builders.
        val index1 = str.indexOf("%）") + 2
        ss.setSpan(ForegroundColorSpan(0xFF111111.toInt()), 0, index1, 0)

        val index2 = str.indexOf("国家标准")
        val index3 = str.indexOf("\n\n")
        ss.setSpan(ForegroundColorSpan(0xFF4A90E2.toInt()), index2, index3, 0)

        val size = (11 * mContext.resources.displayMetrics.density).toInt()
        ss.setSpan(AbsoluteSizeSpan(size), 0, index3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val builder = CommonDialog.CommonDialogBuilder(this)
        builder.setTitle("超过24%年利率")
        builder.setMessage(ss)
        // Accepting submits despite the rate, while the negative button reopens the interest
        // input.
        builder.setPositiveButton("自愿接受")
        builder.setNegativeButton("重新修改")

        builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
            override fun onPosClick() {
                requestSubmit()
            }

            override fun onNegClick() {
                val intent = Intent(mContext, InputTotalInterestActivity::class.java)
                intent.putExtra("total_interest", interest)
                startActivityForResult(intent, 102)
            }
        })

        val dialog = builder.create()
        dialog.show()
    }

    companion object
}
