/*
 * A screen that gathers six required inputs before an electronic IOU is drafted: debtor identity,
 * debtor email, amount with its type, related evidence, latest repayment time and the reason for
 * the debt. Tapping a row opens an editor activity with request codes 100 to 105, and
 * onActivityResult passes the returned extras to that row's setter. Each setter updates the row
 * text, resets its icon to an arrow, keeps the value in a field, forwards it to the presenter and
 * restyles the bottom button. Completeness is judged from the text length of the six row
 * TextViews, not from the stored fields. The bottom button marks empty rows with a warning icon
 * and opens CreateActivity with code 106 only when all six rows are filled.
 */
package com.hm.iou.create.business.elecqiantiao.view.prepare

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hm.iou.base.BaseActivity
import com.hm.iou.create.bean.ElecQianTiaoTypeBean
import com.hm.iou.create.bean.ElecQiantiaoAboutEvidenceBean
import com.hm.iou.create.business.elecqiantiao.view.create.CreateActivity
import com.hm.iou.create.mvp.elecqiantiao.CreatePrepareView
import com.hm.iou.create.mvp.elecqiantiao.presenter.CreatePrepareActivityPresenter
import com.hm.iou.logger.LogUtil
import com.hm.iou.professional.R
import com.hm.iou.tools.MoneyUtils
import com.hm.iou.uikit.HMBottomBarView
import com.hm.iou.uikit.HMTopBarView
import com.hm.iou.uikit.dialog.CommonDialog

/**
 * 创建欠条前准备页面
 */
class CreatePrepareActivity : BaseActivity<CreatePrepareActivityPresenter>(), CreatePrepareView, View.OnClickListener {

    //债权人姓名
    private var creditorName: String? = null

    //债务人信息
    private var debtorName: String? = null
    /**
     * The id card and mobile are kept so they can prefill InputDebtorDataActivity; the row itself
     * shows only the name and the id card.
     */
    private var debtorIdCard: String? = null
    private var debtorMobile: String? = null

    //债务人邮箱
    private var debtorEmail: String? = null

    //欠款金额
    private var debtMoney: String? = null
    /**
     * The debt type is never shown on screen; it is stored with the amount and sent back out as
     * the "debtor_type" extra.
     */
    private var debtType: ElecQianTiaoTypeBean? = null

    //有关凭证
    private var aboutEvidence: ElecQiantiaoAboutEvidenceBean? = null

    //最迟回款时间
    private var submitMoneyTime: String? = null

    //欠款事由
    private var debtReason: String? = null

    override fun getLayoutId(): Int {
        return R.layout.ioucreate_activity_elec_qiantiao_create_prepare
    }

    /**
     * Unlike the other setters, this one neither saves to the presenter nor restyles the button,
     * because the creditor is not one of the six required rows; onClick reads the stored name, and
     * while it is null, tapping the creditor row does nothing.
     */
    override fun setCreditorName(creditorName: String?) {
        findViewById<TextView>(R.id.tv_creditor_name).text = creditorName
        this.creditorName = creditorName
    }

    override fun setDebtorInfo(debtorName: String?, debtorIdCard: String?, debtorMobile: String?) {
        if (debtorName != null) {
            // The %S conversion upper-cases its arguments, so a name "li" with id tail "1234" is
            // shown as "LI/证件尾号1234".
            findViewById<TextView>(R.id.tv_debtor_name).text = String.format("%S/证件尾号%S", debtorName, debtorIdCard)
        } else {
            findViewById<TextView>(R.id.tv_debtor_name).text = ""
        }
        // Resets the icon to the arrow, replacing any red warning that checkRequiredFields set on
        // this row earlier.
        findViewById<ImageView>(R.id.iv_debtor_name).setImageResource(R.mipmap.uikit_ic_arrow_right)
        this.debtorName = debtorName
        this.debtorIdCard = debtorIdCard
        this.debtorMobile = debtorMobile
        mPresenter.saveDebtorInfo(debtorName, debtorIdCard, debtorMobile)

        // This runs after the text is set, because the button check reads the TextView lengths
        // rather than the fields.
        updateSubmitButtonState()
    }

    override fun setDebtorEmail(debtorEmail: String?) {
        findViewById<TextView>(R.id.tv_debtor_email).text = debtorEmail ?: ""
        findViewById<ImageView>(R.id.iv_debtor_email).setImageResource(R.mipmap.uikit_ic_arrow_right)
        this.debtorEmail = debtorEmail
        mPresenter.saveDebtorEmail(debtorEmail)

        updateSubmitButtonState()
    }

    override fun setDebtMoney(debtMoney: String?, debtType: ElecQianTiaoTypeBean?) {
        // A null or empty amount blanks the row and hides the left label, so the row counts as
        // unfilled.
        if (debtMoney == null || debtMoney.isEmpty()) {
            findViewById<TextView>(R.id.tv_debt_money).text = ""
            findViewById<TextView>(R.id.tv_debt_money_left).visibility = View.GONE
        } else {
            try {
                // The amount is shown followed by its Chinese-capital form from MoneyUtils, inside
                // full-width parentheses and ending in 圆整.
                findViewById<TextView>(R.id.tv_debt_money).text = String.format("%s（%s圆整）", debtMoney, MoneyUtils.toChineseCapital(debtMoney))
            } catch (e: Exception) {
                e.printStackTrace()
                // If the capital conversion throws, the raw amount is shown instead, so the row
                // still counts as filled.
                findViewById<TextView>(R.id.tv_debt_money).text = debtMoney
            }
            findViewById<TextView>(R.id.tv_debt_money_left).visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.iv_debt_money).setImageResource(R.mipmap.uikit_ic_arrow_right)
        this.debtMoney = debtMoney
        this.debtType = debtType
        mPresenter.saveDebtMoney(debtMoney, debtType)

        updateSubmitButtonState()
    }

    override fun setAboutEvidence(aboutEvidence: ElecQiantiaoAboutEvidenceBean?) {
        // Both a null bean and a null evidenceName give empty text, which leaves this row
        // unfilled.
        findViewById<TextView>(R.id.tv_about_evidence).text = aboutEvidence?.evidenceName ?: ""
        findViewById<ImageView>(R.id.iv_about_evidence).setImageResource(R.mipmap.uikit_ic_arrow_right)
        this.aboutEvidence = aboutEvidence
        mPresenter.saveAboutEvidence(aboutEvidence)

        updateSubmitButtonState()
    }

    override fun setSubmitMoneyTime(submitMoneyTime: String?) {
        findViewById<TextView>(R.id.tv_submit_money_time).text = submitMoneyTime ?: ""
        findViewById<ImageView>(R.id.iv_submit_money_time).setImageResource(R.mipmap.uikit_ic_arrow_right)
        this.submitMoneyTime = submitMoneyTime
        mPresenter.saveSubmitMoneyTime(submitMoneyTime)

        updateSubmitButtonState()
    }

    override fun setDebtReason(debtReason: String?) {
        findViewById<TextView>(R.id.tv_debt_money_reason).text = debtReason ?: ""
        findViewById<ImageView>(R.id.iv_debt_money_reason).setImageResource(R.mipmap.uikit_ic_arrow_right)
        this.debtReason = debtReason
        mPresenter.saveDebtReason(debtReason)

        updateSubmitButtonState()
    }

    /**
     * 更改下一步按钮的状态
     */
    private fun updateSubmitButtonState() {
        // Uses the same six length checks as checkRequiredFields; this branch only restyles the
        // button, and taps still reach checkRequiredFields whether or not every row is filled.
        if (findViewById<TextView>(R.id.tv_debtor_name).length() > 0
                && findViewById<TextView>(R.id.tv_debtor_email).length() > 0
                && findViewById<TextView>(R.id.tv_debt_money).length() > 0
                && findViewById<TextView>(R.id.tv_about_evidence).length() > 0
                && findViewById<TextView>(R.id.tv_submit_money_time).length() > 0
                && findViewById<TextView>(R.id.tv_debt_money_reason).length() > 0) {
            //全都填完了
            findViewById<HMBottomBarView>(R.id.bottomBar).setTitleBackgournd(R.drawable.uikit_shape_common_btn_normal)
            findViewById<HMBottomBarView>(R.id.bottomBar).setTitleTextColor(R.color.uikit_text_main_content)
        } else {
            findViewById<HMBottomBarView>(R.id.bottomBar).setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small)
            findViewById<HMBottomBarView>(R.id.bottomBar).setTitleTextColor(R.color.uikit_text_auxiliary)
        }
    }

    override fun initEventAndData(bundle: Bundle?) {
        // Each required row listens on both its text and its arrow icon, so tapping either one
        // opens the same editor.
        findViewById<LinearLayout>(R.id.ll_creditor_name).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_justice_origination).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_debtor_name).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_debtor_name).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_debtor_email).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_debtor_email).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_debt_money).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_debt_money).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_about_evidence).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_about_evidence).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_submit_money_time).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_submit_money_time).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_debt_money_reason).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_debt_money_reason).setOnClickListener(this)

        // The text menu asks before clearing; the positive button is labelled 取消 and does nothing,
        // while the negative button clears the rows.
        findViewById<HMTopBarView>(R.id.topBar).setOnMenuClickListener(object : HMTopBarView.OnMenuClickListener {
            override fun onClickTextMenu() {
                val dialogBuilder = CommonDialog.CommonDialogBuilder(mContext)
                dialogBuilder.setTitle("清空数据")
                dialogBuilder.setMessage("是否要清空当前页已经填完的所有数据？")
                dialogBuilder.setPositiveButton("取消")
                dialogBuilder.setNegativeButton("清空数据")
                dialogBuilder.setDialogClickListener(object : CommonDialog.DialogClickListener {
                    override fun onPosClick() {

                    }

                    override fun onNegClick() {
                        // Each setter called with null empties its row, saves null to the
                        // presenter and restyles the button; mPresenter.clearData runs after all
                        // of these saves.
                        setDebtorInfo(null, null, null)
                        setDebtorEmail(null)
                        setDebtMoney(null, null)
                        setAboutEvidence(null)
                        setSubmitMoneyTime(null)
                        setDebtReason(null)

                        mPresenter.clearData()
                    }
                })
                dialogBuilder.create().show()
            }

            override fun onClickImageMenu() {
            }
        })

        // The bottom bar always runs the field check on tap, whatever style
        // updateSubmitButtonState applied.
        findViewById<HMBottomBarView>(R.id.bottomBar).setOnTitleClickListener(object : HMBottomBarView.OnTitleClickListener {
            override fun onClickTitle() {
                checkRequiredFields()
            }
        })

        // The presenter's initial load is requested only after every listener is attached.
        mPresenter.loadInitData()
    }

    override fun initPresenter(): CreatePrepareActivityPresenter {
        return CreatePrepareActivityPresenter(this, this)
    }

    /**
     * 检查所有必填项是否填充完成
     */
    private fun checkRequiredFields() {
        // Each empty row gets a red warning icon; filled rows keep their current icon, so a
        // warning is cleared only when that row's setter runs again.
        if (findViewById<TextView>(R.id.tv_debtor_name).length() == 0) {
            findViewById<ImageView>(R.id.iv_debtor_name).setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (findViewById<TextView>(R.id.tv_debtor_email).length() == 0) {
            findViewById<ImageView>(R.id.iv_debtor_email).setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (findViewById<TextView>(R.id.tv_debt_money).length() == 0) {
            findViewById<ImageView>(R.id.iv_debt_money).setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (findViewById<TextView>(R.id.tv_about_evidence).length() == 0) {
            findViewById<ImageView>(R.id.iv_about_evidence).setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (findViewById<TextView>(R.id.tv_submit_money_time).length() == 0) {
            findViewById<ImageView>(R.id.iv_submit_money_time).setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (findViewById<TextView>(R.id.tv_debt_money_reason).length() == 0) {
            findViewById<ImageView>(R.id.iv_debt_money_reason).setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        // Navigation needs all six rows to have text, the same condition updateSubmitButtonState
        // uses for the enabled style.
        if (findViewById<TextView>(R.id.tv_debtor_name).length() > 0
                && findViewById<TextView>(R.id.tv_debtor_email).length() > 0
                && findViewById<TextView>(R.id.tv_debt_money).length() > 0
                && findViewById<TextView>(R.id.tv_about_evidence).length() > 0
                && findViewById<TextView>(R.id.tv_submit_money_time).length() > 0
                && findViewById<TextView>(R.id.tv_debt_money_reason).length() > 0) {
            goToCreateActivity()
        }
    }

    private fun goToCreateActivity() {
        // Request code 106 is handled in onActivityResult whatever the result code is.
        startActivityForResult(Intent(mContext, CreateActivity::class.java), 106)
    }

    override fun onClick(v: View) {
        if (v == findViewById<LinearLayout>(R.id.ll_creditor_name)) {
            // The dialog builds its text around the creditor name, so nothing is shown until
            // setCreditorName has stored a non-null value.
            creditorName?.let {
                val sb = StringBuffer()
                sb.append("《示例欠条》按照国家规定，欠条协议必须由“债权人”（")
                sb.append(it)
                sb.append("）本人亲自起草内容：\n\n")
                sb.append("第一步：")
                sb.append(it)
                sb.append("书写真实欠条信息，签名确认；\n")
                sb.append("第二步：债务人收到欠条，确认欠条事实，签名确认；\n")
                sb.append("第三步：")
                sb.append(it)
                sb.append("收到《示例欠条》，协议生效！\n\n")
                sb.append("备注：“债权人”在收到《示例欠条》后请上传原始汇款凭证等相关凭证信息。以便发生纠纷时，快速提取相应凭证。 ")
                val message = sb.toString()
                val messageSpannableString = SpannableString(sb.toString())
                // Each marker directly follows an inserted name, so indexOf minus the name length
                // gives the start of the name; for example, a 2-character name with the marker at
                // 30 gets colored over 28 to 30.
                val index1 = message.indexOf("）本人亲自起草内容：")
                val index2 = message.indexOf("书写真实欠条信息")
                // The first match of this marker is in step three, since the 备注 sentence, which
                // repeats it, comes later.
                val index3 = message.indexOf("收到《示例欠条》")
                val index4 = message.indexOf("备注：")
                val blueColor = Color.parseColor("#2782E2")
                messageSpannableString.setSpan(ForegroundColorSpan(blueColor), index1 - it.length, index1, 0)
                messageSpannableString.setSpan(ForegroundColorSpan(blueColor), index2 - it.length, index2, 0)
                messageSpannableString.setSpan(ForegroundColorSpan(blueColor), index3 - it.length, index3, 0)
                // Everything from 备注： to the end of the text is colored blue.
                messageSpannableString.setSpan(ForegroundColorSpan(blueColor), index4, message.length, 0)
                val dialogBuilder = CommonDialog.CommonDialogBuilder(mContext)
                dialogBuilder.setTitle("债权人")
                dialogBuilder.setMessage(messageSpannableString)
                dialogBuilder.setPositiveButton("知道了")
                dialogBuilder.create().show()
            }
        } else if (v == findViewById<LinearLayout>(R.id.ll_justice_origination)) {
            val dialogBuilder = CommonDialog.CommonDialogBuilder(mContext)
            dialogBuilder.setTitle("公证处")
            dialogBuilder.setMessage("当债权人与债务人在规定时间内签完《示例欠条》后系统会对协议进行加密，并且同步给“杭州国立公证处”公证，当双方收到最终电子版PDF格式的《示例欠条》时，我们已经完成了相关的公证服务。")
            dialogBuilder.setPositiveButton("知道了")
            dialogBuilder.create().show()
        } else if (v == findViewById<TextView>(R.id.tv_debtor_name) || v == findViewById<ImageView>(R.id.iv_debtor_name)) {
            //填写债务人信息
            val intent = Intent(mContext, InputDebtorDataActivity::class.java)
            // These extra keys match the keys read back for request code 100, so the editor is
            // prefilled with the current values.
            intent.putExtra("debtor_name", debtorName)
            intent.putExtra("debtor_id_card", debtorIdCard)
            intent.putExtra("debtor_mobile", debtorMobile)
            startActivityForResult(intent, 100)
        } else if (v == findViewById<TextView>(R.id.tv_debtor_email) || v == findViewById<ImageView>(R.id.iv_debtor_email)) {
            //填写债务人邮箱
            val intent = Intent(mContext, InputDebtorEmailActivity::class.java)
            intent.putExtra("debtor_email", debtorEmail)
            // Request code 101 is answered by the email branch of onActivityResult.
            startActivityForResult(intent, 101)
        } else if (v == findViewById<TextView>(R.id.tv_debt_money) || v == findViewById<ImageView>(R.id.iv_debt_money)) {
            //填写欠款金额
            val intent = Intent(mContext, InputDebtMoneyActivity::class.java)
            intent.putExtra("debtor_money", debtMoney)
            // The type bean goes in as a Serializable extra under the same key that is read back
            // for code 102.
            intent.putExtra("debtor_type", debtType)
            startActivityForResult(intent, 102)
        } else if (v == findViewById<TextView>(R.id.tv_about_evidence) || v == findViewById<ImageView>(R.id.iv_about_evidence)) {
            //编辑有关凭证
            val intent = Intent(mContext, InputAboutEvidenceActivity::class.java)
            intent.putExtra("about_evidence", aboutEvidence)
            // The evidence bean goes in as a Serializable extra under the same key that is read
            // back for code 103.
            startActivityForResult(intent, 103)
        } else if (v == findViewById<TextView>(R.id.tv_submit_money_time) || v == findViewById<ImageView>(R.id.iv_submit_money_time)) {
            //最迟回款时间
            val intent = Intent(mContext, InputSubmitMoneyTimeActivity::class.java)
            // The same constant key from InputSubmitMoneyTimeActivity is used for both the prefill
            // and the result.
            intent.putExtra(InputSubmitMoneyTimeActivity.EXTRA_KEY_SUBMIT_MONEY_TIME, submitMoneyTime)
            startActivityForResult(intent, 104)
        } else if (v == findViewById<TextView>(R.id.tv_debt_money_reason) || v == findViewById<ImageView>(R.id.iv_debt_money_reason)) {
            //欠款事由
            val intent = Intent(mContext, InputDebtReasonActivity::class.java)
            intent.putExtra("debt_reason", debtReason)
            // Request code 105 is answered by the reason branch of onActivityResult.
            startActivityForResult(intent, 105)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Codes 100 to 105 act only on RESULT_OK with non-null data; a cancelled editor leaves its
        // row as it was.
        if (100 == requestCode && Activity.RESULT_OK == resultCode) {
            //收集欠款人信息
            data?.let {
                val debtorName = it.getStringExtra("debtor_name")
                val debtorIdCard = it.getStringExtra("debtor_id_card")
                val debtorMobile = it.getStringExtra("debtor_mobile")
                setDebtorInfo(debtorName, debtorIdCard, debtorMobile)
            }
        } else if (101 == requestCode && Activity.RESULT_OK == resultCode) {
            //填写债务人邮箱
            data?.let {
                val debtorEmail = it.getStringExtra("debtor_email")
                setDebtorEmail(debtorEmail)
            }
        } else if (102 == requestCode && Activity.RESULT_OK == resultCode) {
            //填写欠款金额
            data?.let {
                val debtorMoney = it.getStringExtra("debtor_money")
                // The type comes back as a Serializable and is cast to ElecQianTiaoTypeBean before
                // it is passed to the setter with the amount.
                val debtorType = it.getSerializableExtra("debtor_type") as ElecQianTiaoTypeBean
                setDebtMoney(debtorMoney, debtorType)
            }
        } else if (103 == requestCode && Activity.RESULT_OK == resultCode) {
            //编辑有关凭证
            data?.let {
                // The nullable cast lets a missing evidence extra arrive as null, and the setter
                // then clears the row.
                val bean = it.getSerializableExtra("about_evidence") as ElecQiantiaoAboutEvidenceBean?
                LogUtil.log("凭证对象内容" + bean)
                setAboutEvidence(bean)
            }
        } else if (104 == requestCode && Activity.RESULT_OK == resultCode) {
            //最迟回款时间
            data?.let {
                val submitMoneyTime = it.getStringExtra(InputSubmitMoneyTimeActivity.EXTRA_KEY_SUBMIT_MONEY_TIME)
                setSubmitMoneyTime(submitMoneyTime)
            }
        } else if (105 == requestCode && Activity.RESULT_OK == resultCode) {
            //欠款事由
            data?.let {
                val debtReason = it.getStringExtra("debt_reason")
                setDebtReason(debtReason)
            }
        } else if (106 == requestCode) {
            // Returning from CreateActivity by any means makes the presenter reload its data.
            mPresenter.reloadData()
        }
    }

    companion object

}
