/*
 * Lets the user review and change a stored IOU draft, with ModicPresenter loading the draft into
 * the view setters and doing the save, delete and interest-limit calls. Each row opens its own
 * input screen under a distinct request code, and onActivityResult routes the returned extras into
 * the same setters the presenter uses. Every setter writes the row's TextView, stores the raw
 * value in a private field and repaints the bottom bar. The title button runs checkInputs, which
 * judges completeness from the TextViews but does its date and interest arithmetic on the fields,
 * so both must be kept in step.
 */
package com.hm.iou.create.business.elecqiantiao.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.BaseBizAppLike
import com.hm.iou.create.CreateRouter
import com.hm.iou.create.bean.ElecQianTiaoTypeBean
import com.hm.iou.create.bean.ElecQiantiaoAboutEvidenceBean
import com.hm.iou.create.bean.ElecQiantiaoDisputeOriginationBean
import com.hm.iou.create.bean.req.ElecQianTiaoDraftReqBean
import com.hm.iou.iouqrcode.bean.req.SaveSuperInterestLimitInfoReqBean
import com.hm.iou.create.business.elecqiantiao.view.create.InputCreditorEmailActivity
import com.hm.iou.create.business.elecqiantiao.view.create.InputDisputeOriginationActivity
import com.hm.iou.iouqrcode.business.create.input.InputOverdueInterestActivity
import com.hm.iou.create.business.elecqiantiao.view.create.InputReceiveAccountActivity
import com.hm.iou.create.business.elecqiantiao.view.create.InputReturnTimeActivity
import com.hm.iou.create.business.elecqiantiao.view.create.InputTotalInterestActivity
import com.hm.iou.create.business.elecqiantiao.view.prepare.InputAboutEvidenceActivity
import com.hm.iou.create.business.elecqiantiao.view.prepare.InputDebtMoneyActivity
import com.hm.iou.create.business.elecqiantiao.view.prepare.InputDebtReasonActivity
import com.hm.iou.create.business.elecqiantiao.view.prepare.InputDebtorDataActivity
import com.hm.iou.create.business.elecqiantiao.view.prepare.InputDebtorEmailActivity
import com.hm.iou.create.business.elecqiantiao.view.prepare.InputSubmitMoneyTimeActivity
import com.hm.iou.create.mvp.elec.ModicView
import com.hm.iou.create.mvp.elec.presenter.ModicPresenter
import com.hm.iou.create.dict.AccountTypeEnum
import com.hm.iou.logger.LogUtil
import com.hm.iou.professional.R
import com.hm.iou.sharedata.dict.OverdueRateEnum
import com.hm.iou.tools.MoneyUtils
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.uikit.HMBottomBarView
import com.hm.iou.uikit.dialog.CommonDialog
import java.text.DecimalFormat
import java.text.SimpleDateFormat

/**
 * Acts both as the ModicView the presenter drives and as the single click listener for every row;
 * onClick tells the rows apart by comparing the clicked view with findViewById results.
 */
class ModicActivity : BaseActivity<ModicPresenter>(), ModicView, View.OnClickListener {

    /**
     * Shown in the header and used in the creditor dialog; only the presenter sets it, through
     * setCreditorName, and it is not one of the rows the completeness checks look at.
     */
    private var creditorName: String? = null
    private var creditorEmail: String? = null
    /**
     * Stays null until setReceiveAccount runs, which then falls back to AccountTypeEnum.AliPay
     * when no type is given.
     */
    private var receiveAccountType: AccountTypeEnum? = null

    private var debtorName: String? = null
    private var debtorIdCard: String? = null
    private var debtorMobile: String? = null
    private var debtorEmail: String? = null
    /**
     * Kept as the string the input screen returned; checkInputs and submitDraft convert it with
     * toInt, so only whole-number amounts get through those steps.
     */
    private var debtMoney: String? = null
    private var debtType: ElecQianTiaoTypeBean? = null
    private var aboutEvidence: ElecQiantiaoAboutEvidenceBean? = null
    /**
     * Submit and return times are held in the dotted yyyy.MM.dd form; every outgoing request
     * rewrites the dots to dashes and appends a midnight time of day.
     */
    private var submitTime: String? = null
    private var debtReason: String? = null
    private var receiveAccount: String? = null

    /**
     * Starts at -1, which setInterest never displays, so the interest row stays blank and the
     * completeness gate stays closed until a value of zero or more arrives.
     */
    private var interest: Int? = -1
    private var returnTime: String? = null
    /**
     * Starts at OverdueRateEnum.Default, so opening the overdue-rate screen before the draft has
     * loaded passes that value rather than null.
     */
    private var overdueRate: OverdueRateEnum? = OverdueRateEnum.Default
    private var disputeOrigination: ElecQiantiaoDisputeOriginationBean? = null

    /**
     * Read through PreferenceDelegate under the key iou_id with an empty-string default; loadDraft
     * and deleteDraft both take it as the draft id.
     */
    private var mIouId: String? by PreferenceDelegate("iou_id", "")

    override fun getLayoutId(): Int {
        return R.layout.ioucreate_activity_elec_qiantiao_modic
    }

    override fun initPresenter(): ModicPresenter {
        return ModicPresenter(this, this)
    }

    /**
     * The id is checked before any listener is set, so a screen without a draft id finishes
     * without wiring views or calling the presenter.
     */
    override fun initEventAndData(savedInstanceState: Bundle?) {
        val id = mIouId
        if (TextUtils.isEmpty(id)) {
            finish()
            return
        }
        // Each editable row registers both its text view and its icon, and onClick treats the pair
        // as one target; the two ll_ rows only open explanation dialogs.
        findViewById<View>(R.id.ll_creditor_name).setOnClickListener(this)
        findViewById<View>(R.id.ll_justice_origination).setOnClickListener(this)
        findViewById<View>(R.id.tv_creditor_email).setOnClickListener(this)
        findViewById<View>(R.id.iv_creditor_email).setOnClickListener(this)
        findViewById<View>(R.id.tv_receive_money_account).setOnClickListener(this)
        findViewById<View>(R.id.iv_receive_money_account).setOnClickListener(this)
        findViewById<View>(R.id.tv_debtor_name).setOnClickListener(this)
        findViewById<View>(R.id.iv_debtor_name).setOnClickListener(this)
        findViewById<View>(R.id.tv_debtor_email).setOnClickListener(this)
        findViewById<View>(R.id.iv_debtor_email).setOnClickListener(this)
        findViewById<View>(R.id.tv_debt_money).setOnClickListener(this)
        findViewById<View>(R.id.iv_debt_money).setOnClickListener(this)
        findViewById<View>(R.id.tv_about_evidence).setOnClickListener(this)
        findViewById<View>(R.id.iv_about_evidence).setOnClickListener(this)
        findViewById<View>(R.id.tv_submit_money_time).setOnClickListener(this)
        findViewById<View>(R.id.iv_submit_money_time).setOnClickListener(this)
        findViewById<View>(R.id.tv_debt_money_reason).setOnClickListener(this)
        findViewById<View>(R.id.iv_debt_money_reason).setOnClickListener(this)
        findViewById<View>(R.id.tv_interest).setOnClickListener(this)
        findViewById<View>(R.id.iv_interest).setOnClickListener(this)
        findViewById<View>(R.id.tv_return_money_time).setOnClickListener(this)
        findViewById<View>(R.id.iv_return_money_time).setOnClickListener(this)
        findViewById<View>(R.id.tv_overdue_interest_rate).setOnClickListener(this)
        findViewById<View>(R.id.iv_overdue_interest_rate).setOnClickListener(this)
        findViewById<View>(R.id.tv_dispute_origination).setOnClickListener(this)
        findViewById<View>(R.id.iv_dispute_origination).setOnClickListener(this)
        findViewById<View>(R.id.tv_append_treaty).setOnClickListener(this)
        findViewById<View>(R.id.iv_append_treaty).setOnClickListener(this)

        // The text menu asks for confirmation first; only the positive button calls deleteDraft,
        // and the negative button just dismisses the dialog.
        findViewById<HMBottomBarView>(R.id.bottomBar).setTextMenu("删除", object : View.OnClickListener {
            override fun onClick(v: View?) {
                val dialog = CommonDialog.CommonDialogBuilder(mContext)
                dialog.setMessage("确定删除当前欠条草稿？")
                dialog.setMessageGravity(Gravity.CENTER)
                dialog.setNegativeButton(R.string.ioucreate_delete_give_up)
                dialog.setPositiveButton(R.string.ioucreate_delete)
                dialog.setDialogClickListener(object : CommonDialog.DialogClickListener {
                    override fun onPosClick() {
                        mPresenter.deleteDraft(mIouId)
                    }

                    override fun onNegClick() {
                    }
                })
                dialog.create().show()
            }

        })
        // The title stays clickable whatever updateBottomBar has drawn; checkInputs decides on its
        // own whether anything is saved.
        findViewById<HMBottomBarView>(R.id.bottomBar).setOnTitleClickListener(object : HMBottomBarView.OnTitleClickListener {
            override fun onClickTitle() {
                checkInputs()
            }
        })

        // Loading starts after the listeners are in place; the presenter fills the rows through
        // the set* callbacks, each of which repaints the bottom bar.
        mIouId?.let {
            mPresenter.loadDraft(it)
        }
    }

    /**
     * Runs in four stages: mark every empty row's icon red without stopping, block on a bad date
     * order with a dialog, silently stop if any of the thirteen required rows is still empty, then
     * classify the interest and either show a warning dialog or save. A red icon is cleared only
     * when that row's setter runs again.
     */
    private fun checkInputs() {
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_creditor_email).text)) {
            findViewById<ImageView>(R.id.iv_creditor_email).setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_receive_money_account).text)) {
            findViewById<ImageView>(R.id.iv_receive_money_account).setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_debtor_name).text)) {
            findViewById<ImageView>(R.id.iv_debtor_name).setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_debtor_email).text)) {
            findViewById<ImageView>(R.id.iv_debtor_email).setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_debt_money).text)) {
            findViewById<ImageView>(R.id.iv_debt_money).setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_about_evidence).text)) {
            findViewById<ImageView>(R.id.iv_about_evidence).setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_submit_money_time).text)) {
            findViewById<ImageView>(R.id.iv_submit_money_time).setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_debt_money_reason).text)) {
            findViewById<ImageView>(R.id.iv_debt_money_reason).setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_interest).text)) {
            findViewById<ImageView>(R.id.iv_interest).setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_creditor_email).text)) {
            findViewById<ImageView>(R.id.iv_creditor_email).setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_return_money_time).text)) {
            findViewById<ImageView>(R.id.iv_return_money_time).setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_overdue_interest_rate).text)) {
            findViewById<ImageView>(R.id.iv_overdue_interest_rate).setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_dispute_origination).text)) {
            findViewById<ImageView>(R.id.iv_dispute_origination).setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        //同意的条约
        if ("完全同意" != findViewById<TextView>(R.id.tv_append_treaty).text?.toString()) {
            // The treaty row counts as filled only when its text is exactly 完全同意; any other text,
            // including empty, marks it.
            findViewById<ImageView>(R.id.iv_append_treaty).setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        //还款时间需要大于汇款时间

        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_return_money_time).text) && !isReturnAfterSubmit()) {
            // This step runs before the completeness gate, so the date dialog can appear while
            // other rows are still empty; with no submit time isReturnAfterSubmit returns true and
            // the step is passed.
            findViewById<ImageView>(R.id.iv_return_money_time).setImageResource(R.mipmap.uikit_icon_warn_red)
            showTimeInvalidDialog()
            return
        }

        // Same thirteen conditions as updateBottomBar; if any fails the method returns without a
        // message, and the red icons set above are the only feedback.
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_debtor_name).text)
                || TextUtils.isEmpty(findViewById<TextView>(R.id.tv_debtor_email).text)
                || TextUtils.isEmpty(findViewById<TextView>(R.id.tv_debt_money).text)
                || TextUtils.isEmpty(findViewById<TextView>(R.id.tv_about_evidence).text)
                || TextUtils.isEmpty(findViewById<TextView>(R.id.tv_submit_money_time).text)
                || TextUtils.isEmpty(findViewById<TextView>(R.id.tv_debt_money_reason).text)
                || TextUtils.isEmpty(findViewById<TextView>(R.id.tv_creditor_email).text)
                || TextUtils.isEmpty(findViewById<TextView>(R.id.tv_receive_money_account).text)
                || TextUtils.isEmpty(findViewById<TextView>(R.id.tv_interest).text)
                || TextUtils.isEmpty(findViewById<TextView>(R.id.tv_return_money_time).text)
                || TextUtils.isEmpty(findViewById<TextView>(R.id.tv_overdue_interest_rate).text)
                || TextUtils.isEmpty(findViewById<TextView>(R.id.tv_dispute_origination).text)
                || "完全同意" != findViewById<TextView>(R.id.tv_append_treaty).text?.toString()
        ) return
        // Any exception in this block, such as a money value that toInt cannot parse or a date
        // that does not match the pattern, is printed and nothing is saved or shown.
        try {
            val money = debtMoney!!.toInt()
            // The pattern matches the dotted form held in submitTime and returnTime;
            // SimpleDateFormat parses in the device's default time zone.
            val df = SimpleDateFormat("yyyy.MM.dd")
            val submitDate = df.parse(submitTime!!)
            val endDate = df.parse(returnTime!!)
            // Counts both end dates: dates 30 days apart give 30 × 86,400,000 ms / 86,400,000 + 1
            // = 31 days. Integer division drops any partial day.
            val day = ((endDate.time - submitDate.time) / (1000L * 3600 * 24)).toInt() + 1
            LogUtil.log("借款总天数：$day")

            // A null interest counts as 0 for the rate shown in the dialogs.
            val interestAmount = interest?.toFloat() ?: 0.0f

            LogUtil.log("总的利息是$interestAmount" + "借款金额$money" + "借款总天数：$day")
            // Annualised percentage on a 365-day year: 800 interest on 10,000 over 100 days gives
            // 800 / 10000 / 100 × 36500 = 29.2. It is used only for the dialog text, not for the
            // decision below.
            val rate = interestAmount / money.toFloat() / day.toFloat() * 36500
            // The daily factors are about 0.24 / 365 and 0.36 / 365, matching the 24% and 36% in
            // the comments and dialog texts; for 10,000 over 100 days the two ceilings come to
            // 657.5 and 986.3, and the lower one is shown truncated to 657.
            val overrateProtected = money.toFloat() * day.toFloat() * 0.0006575f //施行保护标准
            val overrate = money.toFloat() * day.toFloat() * 0.0009863f  //重度利息超过36%就法院不予认可
            // Checked highest first: with the ceilings above, 1,000 exceeds 986.3 and goes to the
            // usury dialog, 800 lies between them and goes to the high-rate dialog, and 500 falls
            // through to submitDraft. An interest equal to a ceiling counts as within it.
            if (interest != null && interest!!.toFloat() > overrate) {
                //超过36%重度利息,法院不认可
                showUsuryDialog(rate, overrateProtected.toInt())
                return
            } else if (interest!!.toFloat() > overrateProtected) { //超过24-36%
                // 24%-36%属于自然债务。
                showHighRateDialog(rate, overrateProtected.toInt())
                return
            }
            // Reached only when the interest is at or below the lower ceiling; the high-rate
            // dialog's accept button is the only other path to saving.
            submitDraft()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the entered figures to saveSuperInterestLimit, substituting 0 or an empty string for
     * missing values and using the same date conversion as submitDraft; the two literal integers
     * in the bean are passed as they stand. Only showUsuryDialog calls it, so the report goes out
     * whatever the user then taps.
     */
    private fun submitSuperInterestLimit() {
        val money = debtMoney?.toInt() ?: 0
        val loanerName = creditorName ?: ""
        val borrowerName = debtorName ?: ""
        val repayTime = (returnTime ?: "").replace(".", "-") + " 00:00:00"
        val interestAmount = interest ?: 0
        val transDate = (submitTime ?: "").replace(".", "-") + " 00:00:00"
        val bean = SaveSuperInterestLimitInfoReqBean(
                money,
                -1,
                loanerName,
                borrowerName,
                repayTime,
                interestAmount,
                transDate,
                2
        )
        mPresenter.saveSuperInterestLimit(bean)
    }

    /**
     * True when the return date is strictly later than the submit date, so the same day fails, or
     * when no submit time is set yet. Removing the dots from "yyyy.MM.dd" leaves an eight-digit
     * number whose numeric order matches calendar order, as long as month and day are zero-padded.
     */
    private fun isReturnAfterSubmit(): Boolean {
        val returnTime = this.returnTime ?: return false
        val returnTimeInt = returnTime.replace(".", "").toInt()
        // A missing submit time leaves nothing to compare; the emptiness gate stops the flow.
        val submitTime = this.submitTime ?: return true
        val submitTimeInt = submitTime.replace(".", "").toInt()
        return returnTimeInt > submitTimeInt
    }

    /**
     * Informational only: one button and no listener, so the user has to open the return-time row
     * to change the date.
     */
    private fun showTimeInvalidDialog() {
        val dialog = CommonDialog.CommonDialogBuilder(this)
        dialog.setTitle("时间不规范")
        dialog.setMessage("要求“欠条归还时间”大于“汇款时间”，当前时间不符合要求。")
        dialog.setPositiveButton("知道了")
        dialog.create().show()
    }

    /**
     * Tells the user the interest is above the upper ceiling, with the current total and rate on
     * the first line and the 24% suggestion on the second. The only button reopens the interest
     * editor under request code 109, whose result returns through onActivityResult to setInterest;
     * the draft is never saved from here.
     */
    private fun showUsuryDialog(rate: Float, suggestedInterest: Int) {
        val format = DecimalFormat("###.##")
        val sb1 = StringBuffer()
        sb1.append("目前合计利息=¥").append(interest).append("（年利率为").append(format.format(rate)).append("%）").append("\n")
                .append("国家标准：建议年化24%=¥").append(suggestedInterest).append("\n\n")
                .append("普法提示：以超过36%的实际年利率实施非法放贷行为，用户可以收集相关信息予以警告或者报警处理。")

        val txt = sb1.toString()

        // AbsoluteSizeSpan without the dip flag takes pixels, so 11 × density below gives an 11 dp
        // size, for example 33 px at density 3.
        val spannableString = SpannableString(txt)
        // The ranges depend on the text built above: the first colour runs from the start through
        // the closing %）, the second from 国家标准 up to the blank line, and the size span covers both
        // lines, leaving the legal note in the dialog's default style.
        spannableString.setSpan(ForegroundColorSpan(0xFF111111.toInt()), 0, txt.indexOf("%）") + 2, 0)
        spannableString.setSpan(ForegroundColorSpan(0xFF4A90E2.toInt()), txt.indexOf("国家标准"), txt.indexOf("\n\n"), 0)
        //设置字体大小
        spannableString.setSpan(AbsoluteSizeSpan((11 * mContext.resources.displayMetrics.density).toInt()), 0, txt.indexOf("\n\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val dialog = CommonDialog.CommonDialogBuilder(this)
        dialog.setTitle("平台严禁超利贷")
        dialog.setMessage(spannableString)
        dialog.setPositiveButton("重新修改")
        dialog.setDialogClickListener(object : CommonDialog.DialogClickListener {
            override fun onPosClick() {
                val intent = Intent(mContext, InputTotalInterestActivity::class.java)
                intent.putExtra("total_interest", interest)
                startActivityForResult(intent, 109)
            }

            override fun onNegClick() {
            }
        })
        dialog.create().show()
        // show() does not block, so the limit report is sent while the dialog is still open.
        submitSuperInterestLimit()
    }

    /**
     * Same message layout as the usury dialog with a different legal note. Accepting saves the
     * draft unchanged through submitDraft, the negative button reopens the interest editor under
     * 109, and no limit report is sent for this range.
     */
    private fun showHighRateDialog(rate: Float, suggestedInterest: Int) {
        val format = DecimalFormat("###.##")
        val sb1 = StringBuffer()
        sb1.append("目前合计利息=¥").append(interest).append("（年利率为").append(format.format(rate)).append("%）").append("\n")
                .append("国家标准：建议年化24%=¥").append(suggestedInterest).append("\n\n")
                .append("普法提示：年利率在24%~36%的民间借贷属于自然债务，当事人愿意自动履行，法院也不反对，如果产生纠纷，借款人不能要求返还已经支付的利息。")

        val txt = sb1.toString()

        val spannableString = SpannableString(txt)
        spannableString.setSpan(ForegroundColorSpan(0xFF111111.toInt()), 0, txt.indexOf("%）") + 2, 0)
        spannableString.setSpan(ForegroundColorSpan(0xFF4A90E2.toInt()), txt.indexOf("国家标准"), txt.indexOf("\n\n"), 0)
        //设置字体大小
        spannableString.setSpan(AbsoluteSizeSpan((11 * mContext.resources.displayMetrics.density).toInt()), 0, txt.indexOf("\n\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val dialog = CommonDialog.CommonDialogBuilder(this)
        dialog.setTitle("超过24%年利率")
        dialog.setMessage(spannableString)
        dialog.setPositiveButton("自愿接受")
        dialog.setNegativeButton("重新修改")
        dialog.setDialogClickListener(object : CommonDialog.DialogClickListener {
            override fun onNegClick() {
                val intent = Intent(mContext, InputTotalInterestActivity::class.java)
                intent.putExtra("total_interest", interest)
                startActivityForResult(intent, 109)
            }

            override fun onPosClick() {
                submitDraft()
            }
        })
        dialog.create().show()
    }

    /**
     * Copies every stored field into a fresh ElecQianTiaoDraftReqBean and passes it to saveDraft.
     * Only checkInputs and the accept button of the high-rate dialog call it, so it runs after the
     * completeness, date and interest checks.
     */
    private fun submitDraft() {
        val draftReqBean = ElecQianTiaoDraftReqBean()

        draftReqBean.loanerName = creditorName
        draftReqBean.loanerEmail = creditorEmail
        draftReqBean.loanerAccount = receiveAccount
        // The request carries the enum's type value, not the name the account row displays.
        draftReqBean.loanerRemitWay = receiveAccountType?.type

        draftReqBean.borrowerName = debtorName
        draftReqBean.borrowerIDCardwith = debtorIdCard
        draftReqBean.borrowerMobile = debtorMobile
        draftReqBean.borrowerEmail = debtorEmail

        // A money string that toInt rejects is printed, and the save still goes ahead with
        // oweAmount left as the bean sets it.
        try {
            draftReqBean.oweAmount = debtMoney!!.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        draftReqBean.oweTypeCode = debtType?.code
        draftReqBean.oweTypeName = debtType?.name

        draftReqBean.certTypeName = aboutEvidence?.evidenceName
        draftReqBean.certTypeCode = aboutEvidence?.evidenceType
        draftReqBean.cutCertFilePath = aboutEvidence?.cropImagePath
        draftReqBean.cutCertFileId = aboutEvidence?.cropImageId
        draftReqBean.originCertFileId = aboutEvidence?.imageId
        draftReqBean.originCertFilePath = aboutEvidence?.imagePath

        // Converts yyyy.MM.dd to yyyy-MM-dd 00:00:00, the same form submitSuperInterestLimit and
        // the return-time editor receive.
        draftReqBean.transDate = submitTime?.replace(".", "-") + " 00:00:00"
        draftReqBean.todo = debtReason
        draftReqBean.interest = interest
        draftReqBean.scheduleReturnDate = returnTime?.replace(".", "-") + " 00:00:00"
        // Only the enum's type value is sent; its desc is what setOverdueRate displays.
        draftReqBean.overdueInterestType = overdueRate?.type
        draftReqBean.disputeManageCode = disputeOrigination?.code
        draftReqBean.disputeManageName = disputeOrigination?.name
        draftReqBean.disputeManageAlert = disputeOrigination?.alert

        mPresenter.saveDraft(draftReqBean)
    }

    /**
     * Checks the clicked view against each row's findViewById result in turn. Editor rows pass the
     * current value so the screen opens pre-filled, and each request code must match a branch in
     * onActivityResult: 100 debtor data, 101 debtor email, 102 money, 103 evidence, 104 submit
     * time, 105 reason, 107 creditor email, 108 account, 109 interest, 110 return time, 111
     * overdue rate, 112 dispute.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<View>(R.id.ll_creditor_name)) {
            // Until the presenter has delivered a creditor name, tapping this row does nothing.
            val name = creditorName ?: return
            //协议签字
            val sb = StringBuffer()
            sb.append("《易签欠条》按照国家规定，欠条协议必须由“债权人”（")
                    .append(name)
                    .append("）本人亲自起草内容：\n\n")
                    .append("第一步：")
                    .append(name)
                    .append("书写真实欠条信息，签名确认；\n")
                    .append("第二步：债务人收到欠条，确认欠条事实，签名确认；\n")
                    .append("第三步：")
                    .append(name)
                    .append("收到《易签欠条》，协议生效！\n\n")
                    .append("备注：“债权人”在收到《易签欠条》后请上传原始汇款凭证等相关凭证信息。以便发生纠纷时，快速提取相应凭证。 ")

            val txt = sb.toString()

            val spannableString = SpannableString(txt)
            //设置颜色部分
            val index_1 = txt.indexOf("）本人亲自起草内容：")
            val index_2 = txt.indexOf("书写真实欠条信息")
            val index_3 = txt.indexOf("收到《易签欠条》")
            val index_4 = txt.indexOf("备注：")
            val color = Color.parseColor("#2782E2")
            val flag = 0
            // Each coloured span is the name placed just before a marker phrase, so it starts
            // name.length characters before the marker: a two-character name before an index of 20
            // colours characters 18 and 19. index_3 finds the first 收到《易签欠条》, which follows the
            // third name because step two reads 收到欠条; the last span colours the note from 备注： to
            // the end.
            spannableString.setSpan(ForegroundColorSpan(color), index_1 - name.length, index_1, flag)
            spannableString.setSpan(ForegroundColorSpan(color), index_2 - name.length, index_2, flag)
            spannableString.setSpan(ForegroundColorSpan(color), index_3 - name.length, index_3, flag)
            spannableString.setSpan(ForegroundColorSpan(color), index_4, txt.length, flag)

            val dialog = CommonDialog.CommonDialogBuilder(mContext)
            dialog.setTitle("债权人")
            dialog.setMessage(spannableString)
            dialog.setPositiveButton("知道了")
            dialog.create().show()
        } else if (v == findViewById<View>(R.id.ll_justice_origination)) {
            //公证处
            val dialog = CommonDialog.CommonDialogBuilder(mContext)
            dialog.setTitle("公证处")
            dialog.setMessage("当债权人与债务人在规定时间内签完《易签欠条》后系统会对协议进行加密，并且同步给“杭州国立公证处”公证，当双方收到最终电子版PDF格式的《易签欠条》时，我们已经完成了相关的公证服务。")
            dialog.setPositiveButton("知道了")
            dialog.create().show()
        } else if (v == findViewById<View>(R.id.tv_creditor_email)
                || v == findViewById<View>(R.id.iv_creditor_email)) {  // 填写债权人邮箱
            val intent = Intent(mContext, InputCreditorEmailActivity::class.java)
            intent.putExtra("creditor_email", creditorEmail)
            startActivityForResult(intent, 107)
        } else if (v == findViewById<View>(R.id.tv_receive_money_account) || v == findViewById<View>(R.id.iv_receive_money_account)) {
            //修改债权人收款账户
            val intent = Intent(mContext, InputReceiveAccountActivity::class.java)
            // The type and number extras use keys from InputReceiveAccountActivity, the same keys
            // onActivityResult reads back under 108.
            intent.putExtra(InputReceiveAccountActivity.getAccountTypeKey(), receiveAccountType)
            intent.putExtra(InputReceiveAccountActivity.getAccountNumberKey(), receiveAccount)
            startActivityForResult(intent, 108)
        } else if (v == findViewById<View>(R.id.tv_debtor_name) || v == findViewById<View>(R.id.iv_debtor_name)) {
            //填写债务人信息
            val intent = Intent(mContext, InputDebtorDataActivity::class.java)
            // The debtor email is edited on its own row under request code 101, so it is not
            // passed here.
            intent.putExtra("debtor_name", debtorName)
            intent.putExtra("debtor_id_card", debtorIdCard)
            intent.putExtra("debtor_mobile", debtorMobile)

            startActivityForResult(intent, 100)
        } else if (v == findViewById<View>(R.id.tv_debtor_email) || v == findViewById<View>(R.id.iv_debtor_email)) {
            //填写债务人邮箱
            val intent = Intent(mContext, InputDebtorEmailActivity::class.java)
            intent.putExtra("debtor_email", debtorEmail)
            startActivityForResult(intent, 101)
        } else if (v == findViewById<View>(R.id.tv_debt_money) || v == findViewById<View>(R.id.iv_debt_money)) {
            //填写欠款
            val intent = Intent(mContext, InputDebtMoneyActivity::class.java)
            // Amount and debt type travel together, both here and in the result read back under
            // 102.
            intent.putExtra("debtor_money", debtMoney)
            intent.putExtra("debtor_type", debtType)
            startActivityForResult(intent, 102)
        } else if (v == findViewById<View>(R.id.tv_about_evidence) || v == findViewById<View>(R.id.iv_about_evidence)) {
            //填写相关凭证
            val intent = Intent(mContext, InputAboutEvidenceActivity::class.java)
            intent.putExtra("about_evidence", aboutEvidence)
            startActivityForResult(intent, 103)
        } else if (v == findViewById<View>(R.id.tv_submit_money_time) || v == findViewById<View>(R.id.iv_submit_money_time)) {
            //修改汇款时间
            val intent = Intent(mContext, InputSubmitMoneyTimeActivity::class.java)
            // The shared key constant keeps this extra and the result read under request code 104
            // in agreement.
            intent.putExtra(InputSubmitMoneyTimeActivity.EXTRA_KEY_SUBMIT_MONEY_TIME, submitTime)
            startActivityForResult(intent, 104)
        } else if (v == findViewById<View>(R.id.tv_debt_money_reason) || v == findViewById<View>(R.id.iv_debt_money_reason)) {
            //修改汇款事由
            val intent = Intent(mContext, InputDebtReasonActivity::class.java)
            intent.putExtra("debt_reason", debtReason)
            startActivityForResult(intent, 105)
        } else if (v == findViewById<View>(R.id.tv_interest) || v == findViewById<View>(R.id.iv_interest)) {
            //填写借款利息
            val intent = Intent(mContext, InputTotalInterestActivity::class.java)
            intent.putExtra("total_interest", interest)
            startActivityForResult(intent, 109)
        } else if (v == findViewById<View>(R.id.tv_return_money_time) || v == findViewById<View>(R.id.iv_return_money_time)) {
            //填写欠条归还时间
            val intent = Intent(mContext, InputReturnTimeActivity::class.java)
            intent.putExtra("return_time", returnTime)
            // The return-time editor gets the submit time, converted to yyyy-MM-dd 00:00:00, only
            // once one exists; otherwise the extra is absent.
            submitTime?.let {
                intent.putExtra("submit_time", it.replace(".", "-") + " 00:00:00")
            }
            startActivityForResult(intent, 110)
        } else if (v == findViewById<View>(R.id.tv_overdue_interest_rate) || v == findViewById<View>(R.id.iv_overdue_interest_rate)) {
            //设置逾期利率
            val intent = Intent(mContext, InputOverdueInterestActivity::class.java)
            // The current enum goes under the key type, which is also the key read back for
            // request code 111.
            intent.putExtra("type", overdueRate)
            startActivityForResult(intent, 111)
        } else if (v == findViewById<View>(R.id.tv_dispute_origination) || v == findViewById<View>(R.id.iv_dispute_origination)) {
            //纠纷处理方式
            val intent = Intent(mContext, InputDisputeOriginationActivity::class.java)
            intent.putExtra("dispute_origination", disputeOrigination)
            startActivityForResult(intent, 112)
        } else if (v == findViewById<View>(R.id.tv_append_treaty) || v == findViewById<View>(R.id.iv_append_treaty)) {
            //同意附加的条约
            val host = BaseBizAppLike.getInstance().h5Server
            val url = host + "/IOU-LVY/moreTreaty-debt.html"
            CreateRouter.openWebPage(this, url, "treatyOne")
        }
    }

    /**
     * Unlike the other setters it leaves the icon and the bottom bar alone, because the creditor
     * name is not one of the required rows.
     */
    override fun setCreditorName(name: String?) {
        findViewById<TextView>(R.id.tv_creditor_name).text = name
        creditorName = name
    }

    /**
     * Each setter from here on follows the same order: show the value, with empty text for null,
     * swap the row icon back from the red warning to the arrow, store the value, then repaint the
     * bottom bar.
     */
    override fun setCreditorEmail(email: String?) {
        findViewById<TextView>(R.id.tv_creditor_email).text = email ?: ""
        findViewById<ImageView>(R.id.iv_creditor_email).setImageResource(R.mipmap.uikit_ic_arrow_right)
        creditorEmail = email
        updateBottomBar()
    }

    override fun setReceiveAccount(accountNumber: String?, accountType: AccountTypeEnum?) {
        if (accountNumber != null) {
            // %S upper-cases its arguments, so a null type shows as NULL and letters in the
            // account number appear as capitals.
            findViewById<TextView>(R.id.tv_receive_money_account).text = "%S/%S".format(accountType?.getName(), accountNumber)
        } else {
            findViewById<TextView>(R.id.tv_receive_money_account).text = ""
        }
        findViewById<ImageView>(R.id.iv_receive_money_account).setImageResource(R.mipmap.uikit_ic_arrow_right)
        receiveAccount = accountNumber
        // The stored type falls back to AliPay, while the text above was built from the argument
        // as given.
        receiveAccountType = accountType ?: AccountTypeEnum.AliPay
        updateBottomBar()
    }

    override fun setDebtorData(name: String?, idCard: String?, mobile: String?) {
        if (name != null) {
            // %S upper-cases both parts, so a trailing letter in the id number shows as a capital
            // and a null idCard shows as NULL.
            findViewById<TextView>(R.id.tv_debtor_name).text = "%S/证件尾号%S".format(name, idCard)
        } else {
            findViewById<TextView>(R.id.tv_debtor_name).text = ""
        }
        findViewById<ImageView>(R.id.iv_debtor_name).setImageResource(R.mipmap.uikit_ic_arrow_right)
        debtorName = name
        debtorIdCard = idCard
        debtorMobile = mobile
        updateBottomBar()
    }

    override fun setDebtorEmail(email: String?) {
        findViewById<TextView>(R.id.tv_debtor_email).text = email ?: ""
        findViewById<ImageView>(R.id.iv_debtor_email).setImageResource(R.mipmap.uikit_ic_arrow_right)
        debtorEmail = email
        updateBottomBar()
    }

    override fun setDebtMoney(money: String?, type: ElecQianTiaoTypeBean?) {
        // An empty or null amount clears the row and hides its left label; otherwise the amount
        // and its Chinese capital form are shown and the label appears.
        if (money.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_debt_money).text = ""
            findViewById<TextView>(R.id.tv_debt_money_left).visibility = View.GONE
        } else {
            try {
                // If MoneyUtils.toChineseCapital throws, the row falls back to the plain amount.
                findViewById<TextView>(R.id.tv_debt_money).text = "%s（%s圆整）".format(money, MoneyUtils.toChineseCapital(money))
            } catch (e: Exception) {
                e.printStackTrace()
                findViewById<TextView>(R.id.tv_debt_money).text = money
            }
            findViewById<TextView>(R.id.tv_debt_money_left).visibility = View.VISIBLE
        }

        findViewById<ImageView>(R.id.iv_debt_money).setImageResource(R.mipmap.uikit_ic_arrow_right)
        debtMoney = money
        debtType = type
        updateBottomBar()
    }

    override fun setAboutEvidence(evidence: ElecQiantiaoAboutEvidenceBean?) {
        val strEvidenceName = evidence?.evidenceName ?: ""
        findViewById<TextView>(R.id.tv_about_evidence).text = strEvidenceName
        findViewById<ImageView>(R.id.iv_about_evidence).setImageResource(R.mipmap.uikit_ic_arrow_right)
        aboutEvidence = evidence
        updateBottomBar()
    }

    override fun setSubmitTime(time: String?) {
        findViewById<TextView>(R.id.tv_submit_money_time).text = time ?: ""
        findViewById<ImageView>(R.id.iv_submit_money_time).setImageResource(R.mipmap.uikit_ic_arrow_right)
        submitTime = time
        updateBottomBar()
    }

    override fun setDebtReason(reason: String?) {
        findViewById<TextView>(R.id.tv_debt_money_reason).text = reason ?: ""
        findViewById<ImageView>(R.id.iv_debt_money_reason).setImageResource(R.mipmap.uikit_ic_arrow_right)
        debtReason = reason
        updateBottomBar()
    }

    override fun setInterest(totalInterest: Int?) {
        // Three cases: above zero shows the amount with its capital form, exactly zero shows 免息
        // and hides the left label, and null or negative leaves the row text as it was. The value
        // is stored in every case.
        if (totalInterest != null && totalInterest > 0) {
            try {
                val interestText = totalInterest.toString()
                val txt = "%d（%s圆整）".format(totalInterest, MoneyUtils.toChineseCapital(interestText))
                findViewById<TextView>(R.id.tv_interest).text = txt
                findViewById<TextView>(R.id.tv_interest_left).visibility = View.VISIBLE
            } catch (e: Exception) {
                // A failed conversion leaves the row text as it was, though the value is still
                // stored below.
                e.printStackTrace()
            }
        } else if (totalInterest != null && totalInterest == 0) {
            findViewById<TextView>(R.id.tv_interest).text = "免息"
            findViewById<TextView>(R.id.tv_interest_left).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.iv_interest).setImageResource(R.mipmap.uikit_ic_arrow_right)
        interest = totalInterest
        updateBottomBar()
    }

    override fun setReturnTime(time: String?) {
        findViewById<TextView>(R.id.tv_return_money_time).text = time ?: ""
        findViewById<ImageView>(R.id.iv_return_money_time).setImageResource(R.mipmap.uikit_ic_arrow_right)
        returnTime = time
        updateBottomBar()
    }

    override fun setOverdueRate(rate: OverdueRateEnum?) {
        // A null rate shows as "null / 每日", because the desc is concatenated as a string.
        findViewById<TextView>(R.id.tv_overdue_interest_rate).text = rate?.desc + " / 每日"
        findViewById<ImageView>(R.id.iv_overdue_interest_rate).setImageResource(R.mipmap.uikit_ic_arrow_right)
        overdueRate = rate
        updateBottomBar()
    }

    override fun setDisputeOrigination(dispute: ElecQiantiaoDisputeOriginationBean?) {
        val strName = dispute?.name ?: ""
        findViewById<TextView>(R.id.tv_dispute_origination).text = strName
        findViewById<ImageView>(R.id.iv_dispute_origination).setImageResource(R.mipmap.uikit_ic_arrow_right)
        disputeOrigination = dispute
        updateBottomBar()
    }

    override fun setAppendTreaty(treaty: String?) {
        // The completeness checks compare this text with 完全同意, so any other treaty text keeps the
        // draft incomplete.
        findViewById<TextView>(R.id.tv_append_treaty).text = treaty ?: ""
        findViewById<ImageView>(R.id.iv_append_treaty).setImageResource(R.mipmap.uikit_ic_arrow_right)
        updateBottomBar()
    }

    /**
     * Only changes the title's background and text colour: the normal style when all thirteen
     * required rows pass the same checks as checkInputs' gate, the minor style otherwise. It never
     * disables the title.
     */
    private fun updateBottomBar() {
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_debtor_name).text)
                && !TextUtils.isEmpty(findViewById<TextView>(R.id.tv_debtor_email).text)
                && !TextUtils.isEmpty(findViewById<TextView>(R.id.tv_debt_money).text)
                && !TextUtils.isEmpty(findViewById<TextView>(R.id.tv_about_evidence).text)
                && !TextUtils.isEmpty(findViewById<TextView>(R.id.tv_submit_money_time).text)
                && !TextUtils.isEmpty(findViewById<TextView>(R.id.tv_debt_money_reason).text)
                && !TextUtils.isEmpty(findViewById<TextView>(R.id.tv_creditor_email).text)
                && !TextUtils.isEmpty(findViewById<TextView>(R.id.tv_receive_money_account).text)
                && !TextUtils.isEmpty(findViewById<TextView>(R.id.tv_interest).text)
                && !TextUtils.isEmpty(findViewById<TextView>(R.id.tv_return_money_time).text)
                && !TextUtils.isEmpty(findViewById<TextView>(R.id.tv_overdue_interest_rate).text)
                && !TextUtils.isEmpty(findViewById<TextView>(R.id.tv_dispute_origination).text)
                && "完全同意" == findViewById<TextView>(R.id.tv_append_treaty).text?.toString()
        ) {
            findViewById<HMBottomBarView>(R.id.bottomBar).setTitleBackgournd(R.drawable.uikit_shape_common_btn_normal)
            findViewById<HMBottomBarView>(R.id.bottomBar).setTitleTextColor(R.color.uikit_text_main_content)
        } else {
            findViewById<HMBottomBarView>(R.id.bottomBar).setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small)
            findViewById<HMBottomBarView>(R.id.bottomBar).setTitleTextColor(R.color.uikit_text_auxiliary)
        }
    }

    /**
     * Acts only on RESULT_OK with a non-null data Intent, so a cancelled editor leaves the row and
     * its stored value as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            100 == requestCode && Activity.RESULT_OK == resultCode -> {
                //新填写债务人信息
                if (data != null) {
                    setDebtorData(data.getStringExtra("debtor_name"),
                            data.getStringExtra("debtor_id_card"),
                            data.getStringExtra("debtor_mobile")
                    )
                }
            }
            101 == requestCode && Activity.RESULT_OK == resultCode -> {
                //新填写债务人邮箱
                if (data != null) {
                    setDebtorEmail(data.getStringExtra("debtor_email"))
                }
            }
            102 == requestCode && Activity.RESULT_OK == resultCode -> {
                //新填写的欠款
                if (data != null) {
                    val money = data.getStringExtra("debtor_money")
                    // The editor must return a type extra: the non-null cast throws when
                    // getSerializableExtra gives null.
                    val type = data.getSerializableExtra("debtor_type") as ElecQianTiaoTypeBean
                    setDebtMoney(money, type)
                }
            }
            103 == requestCode && Activity.RESULT_OK == resultCode -> {
                //新填写的关联凭证
                if (data != null) {
                    // This cast is nullable, so a missing evidence extra clears the row instead of
                    // throwing.
                    val ev = data.getSerializableExtra("about_evidence") as ElecQiantiaoAboutEvidenceBean?
                    setAboutEvidence(ev)
                }
            }
            104 == requestCode && Activity.RESULT_OK == resultCode -> {
                //新填写的汇款时间
                if (data != null) {
                    val submit_time = data.getStringExtra(InputSubmitMoneyTimeActivity.EXTRA_KEY_SUBMIT_MONEY_TIME)
                    setSubmitTime(submit_time)
                }
            }
            105 == requestCode && Activity.RESULT_OK == resultCode -> {
                //新填写的汇款事由
                if (data != null) {
                    setDebtReason(data.getStringExtra("debt_reason"))
                }
            }
            107 == requestCode && Activity.RESULT_OK == resultCode -> {
                //新填写的债权人邮箱
                if (data != null) {
                    val email = data.getStringExtra("creditor_email")
                    LogUtil.log("债权人邮箱=$email")
                    setCreditorEmail(email)
                }
            }
            108 == requestCode && Activity.RESULT_OK == resultCode -> {
                //新填写的债权人收款账号
                if (data != null) {
                    val accountNumber = data.getStringExtra(InputReceiveAccountActivity.getAccountNumberKey())
                    val accountType = data.getSerializableExtra(InputReceiveAccountActivity.getAccountTypeKey()) as AccountTypeEnum
                    LogUtil.log("收款账号=$accountNumber" + "账号类型" + accountType)
                    setReceiveAccount(accountNumber, accountType)
                }
            }
            109 == requestCode && Activity.RESULT_OK == resultCode -> {
                //新填写的利息
                if (data != null) {
                    // A missing extra reads as 0, which setInterest shows as 免息.
                    val interest = data.getIntExtra("total_interest", 0)
                    setInterest(interest)
                }
            }
            108 == requestCode && Activity.RESULT_OK == resultCode -> {
                //新填写的债权人收款账号
                if (data != null) {
                    val accountNumber = data.getStringExtra(InputReceiveAccountActivity.getAccountNumberKey())
                    val accountType = data.getSerializableExtra(InputReceiveAccountActivity.getAccountTypeKey()) as AccountTypeEnum
                    setReceiveAccount(accountNumber, accountType)
                }
            }
            110 == requestCode && Activity.RESULT_OK == resultCode -> {
                //修改归还时间
                if (data != null) {
                    // Only the new return time is read here; its order against the submit time is
                    // checked later in checkInputs.
                    setReturnTime(data.getStringExtra("return_time"))
                }
            }
            111 == requestCode && Activity.RESULT_OK == resultCode -> {
                //新填写的逾期利率
                if (data != null) {
                    // As with the debt type, the editor must return this extra, since the non-null
                    // cast throws on null.
                    val rate = data.getSerializableExtra("type") as OverdueRateEnum
                    setOverdueRate(rate)
                }
            }
            112 == requestCode && Activity.RESULT_OK == resultCode -> {
                //新选择的纠纷处理方式
                if (data != null) {
                    val dispute = data.getSerializableExtra("dispute_origination") as ElecQiantiaoDisputeOriginationBean
                    setDisputeOrigination(dispute)
                }
            }
        }
    }

    companion object
}
