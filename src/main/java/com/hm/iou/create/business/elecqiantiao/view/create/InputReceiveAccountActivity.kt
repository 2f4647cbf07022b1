/*
 * Lets the user choose a receiving account type (bank card or Alipay), type the account number,
 * and return both to the calling screen as an activity result. The account type and number are
 * held in properties bound through PreferenceDelegate, and the same key strings serve as the
 * result's Intent extra keys. A text watcher on each input field keeps mAccountNumber and the
 * enabled state of btn_ok in step with the visible field. On confirm, the entered text goes to
 * ReceiveAccountPresenter. The presenter answers through the view callbacks, which either submit
 * the result directly or open a warning dialog whose "continue" button submits it. The back button
 * compares the current values with the original ones before it lets the screen close.
 */
package com.hm.iou.create.business.elecqiantiao.view.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.comm.SimpleTextWatcher
import com.hm.iou.create.dict.AccountTypeEnum
import com.hm.iou.logger.LogUtil
import com.hm.iou.professional.R
import com.hm.iou.tools.NameMaskUtils
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.uikit.dialog.BottomViewDialog
import com.hm.iou.uikit.dialog.CommonDialog
import kotlinx.android.synthetic.main.ioucreate_activity_elec_qiantiao_create_input_receive_account.*

class InputReceiveAccountActivity : BaseActivity<ReceiveAccountPresenter>(), ReceiveAccountView, View.OnClickListener {

    // The key strings are private but read back through the two getters. This lets callers read
    // the result extras under the same names that submitResult writes.
    companion object {
        private var accountTypeKey = "account_type"
        private var accountNumberKey = "account_number"

        public fun getAccountNumberKey(): String {
            return accountNumberKey
        }

        public fun getAccountTypeKey(): String {
            return accountTypeKey
        }
    }

    // mAccountType and mOriginAccountType use the same preference key and default. The same holds
    // for mAccountNumber and mOriginAccountNumber. The "Origin" pair is read at startup and in
    // onBackPressed to decide whether anything changed.
    private var mAccountType: AccountTypeEnum by PreferenceDelegate(accountTypeKey, AccountTypeEnum.Bank)
    private var mOriginAccountType: AccountTypeEnum by PreferenceDelegate(accountTypeKey, AccountTypeEnum.Bank)
    private var mAccountNumber: String by PreferenceDelegate(accountNumberKey, "")
    private var mOriginAccountNumber: String by PreferenceDelegate(accountNumberKey, "")

    // Built on first use in showAccountTypeDialog and reused after that, so the option listeners
    // are attached only once.
    private var selectTypeDialog: BottomViewDialog? = null

    private fun showAccountTypeDialog() {
        if (selectTypeDialog == null) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.ioucreate_dialog_select_receive_money_account_type, null)
            // Each option dismisses the sheet before it acts, so the next dialog or the keyboard
            // is not shown underneath it.
            view.findViewById<View>(R.id.tv_my_bankcard).setOnClickListener {
                selectTypeDialog?.dismiss()
                switchToBankCard()
            }

            view.findViewById<View>(R.id.tv_my_alipay).setOnClickListener {
                selectTypeDialog?.dismiss()
                switchToAlipay()
            }

            view.findViewById<View>(R.id.tv_is_not_my_account).setOnClickListener {
                selectTypeDialog?.dismiss()
                val ss = SpannableString("使用非本人账户收款存在很大风险！\n\n如果您提供的是父母或者配偶的个人收款账户，对方在打款时发现姓名不一致可能导致被拒风险；\n\n如果您提供的是朋友账户，后续还款和举证过程会非常麻烦，切勿尝试。")
                // The first 16 characters are the opening warning sentence and are colored red.
                // The dark span then runs from index 16 to 95 over the rest of the message.
                ss.setSpan(ForegroundColorSpan(0xFFFF0404.toInt()), 0, 16, 0)
                ss.setSpan(ForegroundColorSpan(0xFF030303.toInt()), 16, 95, 0)
                CommonDialog.CommonDialogBuilder(mContext)
                        .setTitle("警方提示")
                        .setPositiveButton("重新选择")
                        .setMessage(ss)
                        .create()
                        .show()
            }

            selectTypeDialog = BottomViewDialog.BottomViewBuilder(mContext)
                    .setTitle("收款工具")
                    .setContentView2(view)
                    .setGravity(Gravity.TOP)
                    .setTheme(R.style.UikitAlertDialogStyle_FromTop)
                    .create()
        }
        // Runs on every call, whether the dialog was just created or is being reused.
        selectTypeDialog?.show()
    }

    // Keeps whatever the Alipay field already holds and asks the presenter for a default only when
    // the field is empty. Calling setText fires the Alipay watcher, which recomputes
    // mAccountNumber and btn_ok for the newly visible field.
    private fun switchToAlipay() {
        val oldAccount = et_account_alipay.text.toString()
        var defaultAccount = oldAccount
        if (TextUtils.isEmpty(oldAccount)) {
            defaultAccount = mPresenter.getDefaultAlipayAccount()
        }
        et_account_alipay.visibility = View.VISIBLE
        et_account_bankcard.visibility = View.GONE

        et_account_alipay.setText(defaultAccount)
        et_account_alipay.setSelection(et_account_alipay.length())
        mAccountType = AccountTypeEnum.AliPay
        tv_account_type.text = "我的支付宝"
        et_account_alipay.requestFocus()
        showSoftKeyboard()
    }

    // Mirrors switchToAlipay for the bank-card field. It hides the Alipay field, so onClick and
    // the watchers then act on the bank input.
    private fun switchToBankCard() {
        val oldAccount = et_account_bankcard.text.toString()
        var defaultAccount = oldAccount
        if (TextUtils.isEmpty(oldAccount)) {
            defaultAccount = mPresenter.getDefaultBankCardAccount()
        }
        et_account_alipay.visibility = View.GONE
        et_account_bankcard.visibility = View.VISIBLE

        et_account_bankcard.setText(defaultAccount)
        et_account_bankcard.setSelection(et_account_bankcard.length())
        mAccountType = AccountTypeEnum.Bank
        tv_account_type.setText(R.string.ioucreate_my_bank_card)
        et_account_bankcard.requestFocus()
        showSoftKeyboard()
    }

    // A view callback that replaces the bank-card text and puts the cursor at the end; the watcher
    // then updates mAccountNumber.
    override fun setBankCardText(account: String) {
        et_account_bankcard.setText(account)
        et_account_bankcard.setSelection(et_account_bankcard.length())
    }

    override fun setAlipayText(account: String) {
        et_account_alipay.setText(account)
        et_account_alipay.setSelection(et_account_alipay.length())
    }

    // A view callback for the Alipay path. It stores the type and the number it receives, then
    // finishes the screen with the result at once.
    override fun submitAlipayAccount(account: String) {
        this.mAccountType = AccountTypeEnum.AliPay
        this.mAccountNumber = account
        submitResult()
    }

    // Packs the current type and number under the companion keys, returns RESULT_OK and closes the
    // activity. It does not validate anything itself; callers decide when it runs.
    private fun submitResult() {
        val intent = Intent()
        intent.putExtra(accountTypeKey, mAccountType)
        intent.putExtra(accountNumberKey, mAccountNumber)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // The dialog cannot be cancelled or dismissed by tapping outside. The positive button brings
    // the soft keyboard back so the user can keep typing.
    private fun showAccountNumberWarning() {
        CommonDialog.CommonDialogBuilder(mContext)
                .setTitle("收款账号")
                .setTheme(3)
                .setMessage("收款帐号无效或者错误，将直接导致您的合同失效，请务必填写各自真实的帐号信息。")
                .setPositiveButton("明确知晓")
                .setCancelable(false)
                .setDialogClickListener(object : CommonDialog.DialogClickListener {
                    override fun onNegClick() {
                    }

                    override fun onPosClick() {
                        showSoftKeyboard()
                    }
                })
                .setCanceledOnTouchOutside(false)
                .create()
                .show()
    }

    private fun showAlipayReceiveTip() {
        CommonDialog.CommonDialogBuilder(mContext)
                .setTitle("支付宝收款")
                .setMessage("通过【本人支付宝】收款，资金经过第三方正规机构，交易数据安全有效，举证方便，并且无法伪造。")
                .setPositiveButton("知道了")
                .create()
                .show()
    }

    private fun showBankCardReceiveTip() {
        CommonDialog.CommonDialogBuilder(mContext)
                .setTitle("银行卡收款")
                .setMessage("通过我的【银行卡】收款，资金经过第三方正规银行，交易数据安全有效，举证方便，可以通过“银行APP”查验交易记录。")
                .setPositiveButton("知道了")
                .create()
                .show()
    }

    // The account number shown in the message is read from the bank field when the dialog opens.
    // "Continue" submits that same text. "Change number" leaves the screen open for editing.
    override fun showAbnormalAccountDialog() {
        val accNum = et_account_bankcard.text.toString()
        CommonDialog.CommonDialogBuilder(mContext)
                .setTitle("异常提示")
                .setTheme(3)
                .setMessage("$accNum\n此号码非中国境内银行正常卡号，存在一定风险，是否继续使用？")
                .setPositiveButton("更换卡号")
                .setNegativeButton("继续使用")
                .setDialogClickListener(object : CommonDialog.DialogClickListener {
                    override fun onNegClick() {
                        mAccountNumber = accNum
                        submitResult()
                    }

                    override fun onPosClick() {
                    }
                })
                .create()
                .show()
    }

    // Works like showAbnormalAccountDialog, but the text under the card number comes from the
    // caller's tip.
    override fun showBankCardWarning(tip: String) {
        val accNum = et_account_bankcard.text.toString()
        CommonDialog.CommonDialogBuilder(mContext)
                .setTitle("温馨提示")
                .setTheme(3)
                .setMessage("$accNum\n$tip")
                .setPositiveButton("更换卡号")
                .setNegativeButton("继续使用")
                .setDialogClickListener(object : CommonDialog.DialogClickListener {
                    override fun onNegClick() {
                        mAccountNumber = accNum
                        submitResult()
                    }

                    override fun onPosClick() {
                    }
                })
                .create()
                .show()
    }

    // The watchers are attached before the switch calls below. That way the setText calls made
    // during setup already update mAccountNumber and btn_ok.
    override fun initEventAndData(savedInstanceState: Bundle?) {
        tv_account_type.setOnClickListener(this)
        iv_account_type.setOnClickListener(this)
        iv_account.setOnClickListener(this)
        btn_ok.setOnClickListener(this)

        et_account_alipay.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // All spaces are removed, not only leading ones. For example, "138 0000 0000"
                // becomes "13800000000", which matches the 11-digit pattern starting with 1 and
                // enables the button.
                mAccountNumber = charSequence.toString().replace(" ", "")

                //手机号或者邮箱
                btn_ok.isEnabled = NameMaskUtils.matches(mAccountNumber, "^[1][0-9]{10}$") ||
                        NameMaskUtils.matches(mAccountNumber, "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]+$")
            }
        })
        et_account_bankcard.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Trims every character whose code is at or below the space character from both
                // ends, but keeps inner spaces. For example, " 6222 0201 " gives st=1 and end=9,
                // so the result is "6222 0201", whose 9 characters pass the minimum-of-4 check. An
                // empty or all-blank string trims to "", which disables the button.
                charSequence.toString().apply {
                    // strip leading and trailing whitespace/control characters
                    var st = 0
                    var end = this.length - 1
                    var startFound = false

                    while (st <= end) {
                        val value = if (!startFound) this[st].toInt() else this[end].toInt()
                        if (!startFound) {
                            if (value <= ' '.toInt()) {
                                st++
                            } else {
                                startFound = true
                            }
                        } else {
                            if (value <= ' '.toInt()) {
                                end--
                            } else {
                                break
                            }
                        }
                    }
                    mAccountNumber = this.subSequence(st, end + 1).toString()
                    btn_ok.isEnabled = (mAccountNumber?.length ?: 0) >= 4
                }
            }
        })

        // The origin number overrides whatever default the switch put into the field. When there
        // is no stored number, the account-number warning opens instead.
        if (AccountTypeEnum.AliPay == mOriginAccountType) {
            //支付宝
            switchToAlipay()
            LogUtil.log("账号==$mOriginAccountNumber")
            if (mOriginAccountNumber.isNullOrEmpty()) {
                showAccountNumberWarning()
            } else {
                et_account_alipay.setText(mOriginAccountNumber)
                et_account_alipay.setSelection(et_account_alipay.length())
            }
        } else {
            //银行卡
            switchToBankCard()
            if (mOriginAccountNumber.isNullOrEmpty()) {
                showAccountNumberWarning()
            } else {
                et_account_bankcard.setText(mOriginAccountNumber)
                et_account_bankcard.setSelection(et_account_bankcard.length())
            }
        }

        // Called last, after the visible field and type are set up.
        mPresenter.initAccountInfo(mOriginAccountType, mOriginAccountNumber)
    }

    override fun onClick(v: View?) {
        when (v) {
            tv_account_type -> {
                //切换收款方式
                showAccountTypeDialog()
            }
            // Shows the help text for the type currently selected, not the type the screen started
            // with.
            iv_account_type -> {
                //收款账号类型提示
                if (AccountTypeEnum.Bank == mAccountType) {
                    showBankCardReceiveTip()
                } else {
                    showAlipayReceiveTip()
                }
            }
            iv_account -> {
                //收款账号提示
                showAccountNumberWarning()
            }
            // Sends the raw field text, spaces included, to the presenter. The result comes back
            // through the view callbacks above.
            btn_ok -> {
                //校验账号的合法性
                if (AccountTypeEnum.Bank == mAccountType) {
                    mPresenter.submitBankCardAccount(et_account_bankcard.text.toString())
                } else {
                    mPresenter.submitAlipayAccount(et_account_alipay.text.toString())
                }
            }
            else -> {
            }
        }
    }

    // Closes without asking when no number has been entered, or when both type and number equal
    // their original values. Otherwise it asks whether to save. "Save" submits directly only if
    // btn_ok's format check currently passes, so it skips the presenter's checks. "Exit directly"
    // finishes the screen without setting a result.
    override public fun onBackPressed() {
        if (mAccountNumber.isNullOrEmpty()) {
            super.onBackPressed()
        } else {
            if (mAccountType == mOriginAccountType && mAccountNumber == mOriginAccountNumber) {
                super.onBackPressed()
            } else {
                CommonDialog.CommonDialogBuilder(mContext)
                        .setTitle("温馨提醒")
                        .setMessage("退出前，是否保存并确认已修改过的信息？")
                        .setPositiveButton("保存")
                        .setNegativeButton("直接退出")
                        .setDialogClickListener(object : CommonDialog.DialogClickListener {
                            override fun onNegClick() {
                                finish()
                            }

                            override fun onPosClick() {
                                if (!btn_ok.isEnabled) {
                                    toastErrorMessage(R.string.ioucreate_input_data_check_warn_tip)
                                } else {
                                    submitResult()
                                }
                            }
                        })
                        .create()
                        .show()
            }
        }
    }

    // The presenter receives this activity both as its context and as its ReceiveAccountView.
    override fun initPresenter(): ReceiveAccountPresenter {
        return ReceiveAccountPresenter(this, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.ioucreate_activity_elec_qiantiao_create_input_receive_account
    }
}
