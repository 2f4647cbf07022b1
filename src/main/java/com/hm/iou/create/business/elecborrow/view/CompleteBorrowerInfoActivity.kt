/*
 * Screen where the borrower completes the remaining details of an electronic IOU. Name and mobile
 * are shown as the presenter sets them, while email and receiving account are entered on two
 * separate input screens started for a result. initEventAndData wires the click handlers before
 * calling mPresenter.init(), so values the presenter pushes back through the setters land on ready
 * views. The borrowerEmail, accountNumber and accountType fields hold the current entries. They
 * prefill the input screens, drive the submit-button style, and gate the next step, which reaches
 * the presenter only when email and account are both non-empty.
 */
package com.hm.iou.create.business.elecborrow.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.utils.EventTracker
import com.hm.iou.create.business.elecborrow.CompleteBorrowerInfoView
import com.hm.iou.create.business.elecborrow.presenter.CompleteBorrowerInfoPresenter
import com.hm.iou.create.business.elecborrow.view.input.InputBorrowEmailActivity
import com.hm.iou.create.business.elecborrow.view.input.InputReceiveMoneyAccountActivity
import com.hm.iou.create.dict.AccountTypeEnum
import com.hm.iou.professional.R
import com.hm.iou.router.Router
import com.hm.iou.tools.NameMaskUtils
import com.hm.iou.tools.ext.BundleUtils
import com.hm.iou.tools.ext.ViewClickHelper
import com.hm.iou.uikit.HMBottomBarView
import com.hm.iou.uikit.dialog.CommonDialog
import com.hm.iou.user.UserManager
import kotlinx.android.synthetic.main.ioucreate_activity_elec_borrow_complete_borrower_info.*

/**
 * 描述： 完善借款人信息
 */
class CompleteBorrowerInfoActivity : BaseActivity<CompleteBorrowerInfoPresenter>(), CompleteBorrowerInfoView {

    companion object

    // Current entries, replaced only through setBorrowerEmailInfo and setAccountReceiveInfo; a
    // null or empty email or account counts as missing for both the button style and the submit
    // check.
    private var borrowerEmail: String? = null
    private var accountNumber: String? = null
    private var accountType: AccountTypeEnum? = null

    override fun setBorrowerName(name: String?) {
        tv_borrower_name.text = name
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        initViews()
        mPresenter.init()
    }

    override fun setBorrowerMobile(mobile: String?) {
        tv_borrower_mobile.text = mobile
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 is the email screen and 101 the account screen, matching the
        // startActivityForResult calls in initViews; a non-OK result or missing data leaves the
        // current values untouched.
        if (100 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (data != null) {
                    val sEmail = data.getStringExtra("borrower_email")
                    setBorrowerEmailInfo(sEmail)
                }
            }
        } else if (101 == requestCode) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                val accountNo = data.getStringExtra("account_number")
                // The as? cast yields null for a missing or differently typed extra, and
                // setAccountReceiveInfo then stores AliPay in its place.
                val accountType = data.getSerializableExtra("account_type") as? AccountTypeEnum

                setAccountReceiveInfo(accountNo, accountType)
            }
        }
    }

    override fun onBackPressed() {
        // Always reports RESULT_OK to the caller, whether or not email and account were filled in.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showUploadHeaderDialog() {
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.ioucreate_dialog_need_upload_header, null, false)
        val builder = CommonDialog.CommonDialogBuilder(mContext)
        builder.setContentView(contentView)
        // The dialog is created before the listeners are set so both click lambdas can capture and
        // dismiss it.
        val dialog = builder.create()

        // This button only dismisses and opens the user-avatar route through Router; only the
        // close icon below notifies the presenter.
        contentView.findViewById<Button>(R.id.btn_change_header).setOnClickListener {
            dialog.dismiss()
            Router.getInstance()
                    .build("hmiou://m.54jietiao.com/person/user_avatar")
                    .navigation(mContext)

        }
        contentView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dialog.dismiss()
            mPresenter.onCloseUploadHeaderDialog()
        }

        dialog.show()
    }

    private fun initViews() {
        ViewClickHelper.setClickListener(ll_borrower_name) {
            val info = UserManager.getInstance(this).userInfo
            // The masked name is computed once and reused in all three places it appears in the
            // message.
            val strBorrowerName = NameMaskUtils.maskName(info.name)
            val sb1 = """《吕约借条》按国家规定，借条协议内容必须由“借款人”（${strBorrowerName}）本人亲自起草内容：

"""
            val sb2 = "第一步：${strBorrowerName}起草协议，签名确认；\n第二步：出借人收到协议，签名确认；\n第三步：出借人按协议约定汇出“借款”；\n第四步：${strBorrowerName}收到“借款”，协议生效！"

            // 高亮文案中出现的三处借款人姓名
            val spannable = SpannableString("$sb1$sb2")
            // “借款人” is five characters and is followed by the full-width bracket, so +6 lands on
            // the first character of the name; e.g. if the quote starts at 10, the span covers 16
            // up to 16 plus the name length.
            var index = sb1.indexOf("“借款人”") + 6
            // 0xFF2782E2 exceeds the Int range, so Kotlin types it as Long and toInt() gives the
            // opaque ARGB int the span needs.
            spannable.setSpan(ForegroundColorSpan(0xFF2782E2.toInt()), index, index + strBorrowerName.length, 0)

            // sb2 starts with the four characters 第一步：, so the second name begins four characters
            // past the end of sb1.
            index = sb1.length + 4
            spannable.setSpan(ForegroundColorSpan(0xFF2782E2.toInt()), index, index + strBorrowerName.length, 0)

            // Offsets inside sb2 are shifted by sb1.length because the spannable holds sb1
            // followed by sb2; +4 skips 第四步：.
            index = sb1.length + sb2.indexOf("第四步：") + 4
            spannable.setSpan(ForegroundColorSpan(0xFF2782E2.toInt()), index, index + strBorrowerName.length, 0)

            val builder = CommonDialog.CommonDialogBuilder(this)
            builder.setTitle("借款人")
            builder.setMessage(spannable)
            builder.setPositiveButton("知道了")
            builder.create().show()
            EventTracker.trackEvent("borrow_complete_info_borrower", "");
        }

        ViewClickHelper.setClickListener(ll_borrower_mobile) {
            showSelfPhoneTip()
            EventTracker.trackEvent("borrow_complete_info_phone", "");
        }

        ViewClickHelper.setClickListener(ll_borrower_email) {
           val bundle = Bundle()
           // The current email, possibly null, is handed over so the input screen can show it; the
           // edited value comes back through onActivityResult with code 100.
           BundleUtils.fillBundle(bundle, "borrower_email" to borrowerEmail)
           val intent = Intent(this, InputBorrowEmailActivity::class.java)
           intent.putExtras(bundle)
           this.startActivityForResult(intent, 100)
        }

        ViewClickHelper.setClickListener(ll_account_receive_money) {
            val bundle = Bundle()
            // The account type is sent as its type value, while the result comes back as the enum
            // itself under account_type.
            BundleUtils.fillBundle(bundle, "account_number" to accountNumber,
                    "account_type" to accountType?.type)
            val intent = Intent(this, InputReceiveMoneyAccountActivity::class.java)
            intent.putExtras(bundle)
            this.startActivityForResult(intent, 101)
        }

        bottomBar.setOnTitleClickListener(object : HMBottomBarView.OnTitleClickListener {
            override fun onClickTitle() {
                EventTracker.trackEvent("borrow_complete_info_next", "");

                var flag = false
                // Both checks run before returning, so each missing field gets its red warning
                // icon at once rather than only the first.
                if (borrowerEmail.isNullOrEmpty()) {
                    flag = true
                    iv_borrower_email.setImageResource(R.mipmap.uikit_icon_warn_red);
                }
                if (accountNumber.isNullOrEmpty()) {
                    flag = true
                    iv_account_receive_money.setImageResource(R.mipmap.uikit_icon_warn_red)
                }

                if (flag) {
                    return
                }

                mPresenter.onClickNext()
            }
        })
    }

    // Called after every email or account update; the button looks active only when both values
    // are non-empty, the same condition the bottom bar's click handler enforces.
    private fun refreshSubmitButton() {
        if (borrowerEmail.isNullOrEmpty() || accountNumber.isNullOrEmpty()) {
            bottomBar.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small)
            bottomBar.setTitleTextColor(R.color.uikit_text_auxiliary)
        } else {
            bottomBar.setTitleBackgournd(R.drawable.uikit_shape_common_btn_normal)
            bottomBar.setTitleTextColor(R.color.uikit_text_main_content)
        }
    }

    private fun showSelfPhoneTip() {
        val builder = CommonDialog.CommonDialogBuilder(this)
        builder.setTitle("本人手机")
        builder.setMessage("该手机号将作为仲裁有效送达联系方式，如需更改手机号，请在签署合同之前，从【个人中心】-【修改手机号】进行变更")
        builder.setPositiveButton("知道了")
        builder.create().show()
    }

    // Results from the input screens come without the flag, so whether they are saved to the cache
    // depends on the interface default.
    override fun setBorrowerEmailInfo(email: String?, saveToCache: Boolean) {
        tv_borrower_email.text = email ?: ""
        // The warning icon is reset to the arrow on every update, even when the new email is null
        // or empty.
        iv_borrower_email.setImageResource(R.mipmap.uikit_ic_arrow_right)
        borrowerEmail = email

        if (saveToCache) {
            mPresenter.updateBorrowerEmail(borrowerEmail)
        }
        refreshSubmitButton()
    }

    override fun setAccountReceiveInfo(accountNo: String?, accountType: AccountTypeEnum?, saveToCache: Boolean) {
        if (accountNo != null) {
            // %S upper-cases both parts, so the type name and any letters in the account number
            // appear in capitals, separated by a slash.
            tv_account_receive_money.text = String.format("%S/%S", accountType?.getName(), accountNo)
        } else {
            tv_account_receive_money.text = ""
        }
        iv_account_receive_money.setImageResource(R.mipmap.uikit_ic_arrow_right)

        this.accountNumber = accountNo
        // A null type is stored as AliPay, so the presenter and the next prefilled account screen
        // receive AliPay rather than null.
        this.accountType = accountType ?: AccountTypeEnum.AliPay

        if (saveToCache) {
            mPresenter.updateReceiveAccount(accountNumber, this.accountType)
        }
        refreshSubmitButton()
    }

    override fun initPresenter(): CompleteBorrowerInfoPresenter {
        return CompleteBorrowerInfoPresenter(this, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.ioucreate_activity_elec_borrow_complete_borrower_info
    }

}
