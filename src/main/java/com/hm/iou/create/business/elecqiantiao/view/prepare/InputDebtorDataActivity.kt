/*
 * Collects a debtor's name, the last six characters of their ID card and an optional mobile
 * number, then returns them to the calling screen as result extras. Each text watcher writes its
 * field into a property delegated to PreferenceDelegate under the same key later used for the
 * result extra. The Ok button is enabled from the name and ID lengths alone; full validation runs
 * only on submit. Picker screens fill the fields through onActivityResult. Leaving with edits
 * prompts the user to save or discard.
 */
package com.hm.iou.create.business.elecqiantiao.view.prepare

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.mvp.BaseView
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.base.utils.RxSchedulers
import com.hm.iou.create.CreateRouter
import com.hm.iou.create.bean.ContractsHistoryItemBean
import com.hm.iou.base.comm.SimpleTextWatcher
import com.hm.iou.create.api.ContractsRepository
import com.hm.iou.user.UserManager
import com.hm.iou.professional.R
import com.hm.iou.tools.ContactUtils
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.uikit.HMTopBarView
import com.hm.iou.uikit.dialog.CommonDialog
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.ioucreate_activity_elec_qiantiao_create_prepare_input_debtor_data.*
import java.util.regex.Pattern

/**
 * 描述：电子签条输入债务人信息
 */
class InputDebtorDataActivity<T : BasePresenter<BaseView>> : BaseActivity<T>(), View.OnClickListener {

    /**
     * Request code for the phone contact picker; it is checked against requestCode in
     * onActivityResult and differs from ACTIVITY_REQUEST_SELECT_KNOWN_USER (102).
     */
    private val ACTIVITY_REQUEST_CONTACTS = 101

    private var disposable: Disposable? = null

    private var debtorName: String? by PreferenceDelegate(KEY_DEBTOR_NAME, null)

    /**
     * Uses the same key as debtorName; onBackPressed compares the two to decide whether to ask
     * before leaving.
     */
    private val originDebtorName: String? by PreferenceDelegate(KEY_DEBTOR_NAME, null)

    private var debtorIdCard: String? by PreferenceDelegate(KEY_DEBTOR_ID_CARD, null)

    private val originDebtorIdCard: String? by PreferenceDelegate(KEY_DEBTOR_ID_CARD, null)

    private var debtorMobile: String? by PreferenceDelegate(KEY_DEBTOR_MOBILE, null)

    private val originDebtorMobile: String? by PreferenceDelegate(KEY_DEBTOR_MOBILE, null)

    override fun getLayoutId(): Int {
        return R.layout.ioucreate_activity_elec_qiantiao_create_prepare_input_debtor_data
    }

    override fun initPresenter(): T? {
        return null
    }

    /**
     * Checks length only: a name of at least 2 characters and an ID part of at least 6 enable the
     * button, so "张三" with "12345X" passes. The mobile field never affects the button.
     */
    private fun updateOkButton() {
        if (et_debtor_name.length() < 2) {
            btn_ok.isEnabled = false
            return
        }
        if (et_debtor_id_card.length() < 6) {
            btn_ok.isEnabled = false
            return
        }
        btn_ok.isEnabled = true
    }

    private fun submitDebtorData() {
        // Requires exactly six characters: five digits, then a digit or X/x. "12345X" passes, but
        // the seven-character "1234567" fails even though updateOkButton accepts it.
        val pattern = Pattern.compile("^[0-9]{5}[0-9Xx]{1}$")
        val matcher = pattern.matcher(debtorIdCard)
        if (!matcher.matches()) {
            toastErrorMessage("输入正确的身份证后六位")
            return
        }
        // The mobile number is optional; a null or empty value skips this check, otherwise it must
        // be 11 digits starting with 1.
        if (!debtorMobile.isNullOrEmpty()) {
            if (!debtorMobile!!.matches("^[1][0-9]{10}$".toRegex())) {
                toastErrorMessage("请输入正确的手机号码")
                return
            }
        }
        val loginData = UserManager.getInstance(mContext).userInfo
        val name = loginData.name ?: ""
        val idCard = loginData.idCardNum ?: ""
        // Rejects the entry when the name equals the logged-in user's name and their stored ID
        // number contains the entered tail.
        if (name == debtorName && idCard.contains(debtorIdCard ?: "")) {
            toastErrorMessage("不能给自己创建欠条")
            return
        }
        val intent = Intent()
        intent.putExtra(KEY_DEBTOR_NAME, debtorName)
        intent.putExtra(KEY_DEBTOR_ID_CARD, debtorIdCard)
        intent.putExtra(KEY_DEBTOR_MOBILE, debtorMobile)
        // The extras reuse the companion keys, so the caller reads the values with the same
        // constants.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        topBar.setOnMenuClickListener(object : HMTopBarView.OnMenuClickListener {
            override fun onClickImageMenu() {
            }

            override fun onClickTextMenu() {
                showDebtorTipDialog()
            }
        })
        // Each watcher copies the text into its delegated property as the user types, so
        // debtorName and the others always reflect the fields.
        et_debtor_name.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                debtorName = s.toString()
                updateOkButton()
            }
        })
        et_debtor_id_card.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                debtorIdCard = s.toString()
                updateOkButton()
            }
        })
        // Unlike the other two watchers, this one does not call updateOkButton, because the mobile
        // number is optional.
        et_debtor_mobile.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                debtorMobile = s.toString()
            }
        })
        iv_debtor_name.setOnClickListener(this)
        iv_debtor_id_card.setOnClickListener(this)
        iv_debtor_mobile.setOnClickListener(this)
        btn_ok.setOnClickListener(this)

        // setText fires the watchers above, so restoring saved values also re-runs updateOkButton
        // and rewrites the same properties.
        if (debtorName != null) {
            et_debtor_name.setText(debtorName)
            et_debtor_name.setSelection(et_debtor_name.length())
        }
        if (debtorIdCard != null) {
            et_debtor_id_card.setText(debtorIdCard)
            et_debtor_id_card.setSelection(et_debtor_id_card.length())
        }
        if (debtorMobile != null) {
            et_debtor_mobile.setText(debtorMobile)
            et_debtor_mobile.setSelection(et_debtor_mobile.length())
        }


        // The explanation of "debtor" pops up automatically only when no name is saved yet.
        if (debtorName.isNullOrEmpty()) {
            showDebtorTipDialog()
        }
        et_debtor_name.requestFocus()

        // The history request only decides whether the red dot is shown. Error toasts
        // are off, and failures leave the dot unchanged.
        disposable = ContractsRepository.getContractsHistory()
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : HttpSubscriber<List<ContractsHistoryItemBean>>(this) {
                    override fun handleResult(t: List<ContractsHistoryItemBean>?) {
                        if (t == null || t.isEmpty()) {
                            dot_red.visibility = View.INVISIBLE
                        } else {
                            dot_red.visibility = View.VISIBLE
                        }
                    }

                    override fun handleException(e: Throwable?, errorCode: String?, msg: String?) {
                    }

                    override fun isShowCommError(): Boolean {
                        return false
                    }

                    override fun isShowBusinessError(): Boolean {
                        return false
                    }
                })
    }

    private fun showDebtorTipDialog() {
        val builder = CommonDialog.CommonDialogBuilder(mContext)
        builder.setTitle("债务人")
        builder.setMessage("【重要信息】债务人，债务关系的欠款人，在债务关系中对债权人负有偿还义务的人。 ")
        builder.setPositiveButton("明确知晓")
        builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
            override fun onNegClick() {

            }

            // Confirming moves focus to the name field and opens the keyboard. No negative button
            // is set, so onNegClick has nothing to do.
            override fun onPosClick() {
                et_debtor_name.requestFocus()
                showSoftKeyboard()
            }
        })
        builder.create().show()
    }

    private fun showIdCardTailDialog() {
        val builder = CommonDialog.CommonDialogBuilder(mContext)
        builder.setTitle("身份证尾号")
        builder.setMessage("生活中有很多“同名同姓”的人，为确保身份信息唯一性，以及个人隐私数据的安全性，只要求填写身份证“尾号”后6位即可。")
        builder.setPositiveButton("知道了")
        builder.create().show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ACTIVITY_REQUEST_CONTACTS && resultCode == Activity.RESULT_OK && data != null) {
            val uri = data.data
            val contact = ContactUtils.getPhoneNumber(mContext, uri)
            if (contact != null) {
                Log.i("联系人手机号", contact)
                // Strips spaces, dashes and the +86 prefix before filling the field, e.g. "+86
                // 138-0000-0000" becomes "13800000000", which fits the 11-digit rule in
                // submitDebtorData.
                val newContact = contact.replace(" ", "").replace("-", "").replace("+86", "")
                // Setting the text runs the mobile watcher, which updates debtorMobile.
                et_debtor_mobile.setText(newContact)
                et_debtor_mobile.setSelection(et_debtor_mobile.length())
            }
        }

        // A chosen known contact supplies both the name and the ID tail under the extras "name"
        // and "idcard". Setting them runs the watchers, so the button state is refreshed.
        if (requestCode == ACTIVITY_REQUEST_SELECT_KNOWN_USER && resultCode == Activity.RESULT_OK && data != null) {
            val name = data.getStringExtra("name")
            val idCard = data.getStringExtra("idcard")
            et_debtor_name.setText(name)
            et_debtor_name.setSelection(et_debtor_name.length())

            et_debtor_id_card.setText(idCard)
            et_debtor_id_card.setSelection(et_debtor_id_card.length())
        }
    }

    override fun onBackPressed() {
        // When all three values match their counterparts under the same keys, back acts normally
        // with no prompt.
        if (debtorName == originDebtorName && debtorIdCard == originDebtorIdCard && debtorMobile == originDebtorMobile) {
            super.onBackPressed()
            return
        }
        val builder = CommonDialog.CommonDialogBuilder(mContext)
        builder.setTitle("温馨提醒")
        builder.setMessage("退出前，是否保存并确认已修改过的信息？")
        builder.setPositiveButton("保存")
        builder.setNegativeButton("直接退出")
        builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
            // Discard simply closes the screen without setting a result.
            override fun onNegClick() {
                finish()
            }

            override fun onPosClick() {
                // Saving needs the same length rules as the Ok button. Even when they pass,
                // submitDebtorData may still reject the input with a toast, and the screen then
                // stays open.
                if (!btn_ok.isEnabled) {
                    toastErrorMessage(R.string.ioucreate_input_data_check_warn_tip)
                    return
                }
                submitDebtorData()
            }
        })
        builder.create().show()
    }

    override fun onClick(v: View?) {
        // Routes taps from the three icons and the Ok button. Both picker launches use request
        // codes that onActivityResult matches.
        when (v) {
            iv_debtor_name -> {
                //选择常用联系人
                CreateRouter.toSelectHistoryContact(this, ACTIVITY_REQUEST_SELECT_KNOWN_USER)
            }
            iv_debtor_id_card -> {
                //弹出提示框
                showIdCardTailDialog()
            }
            iv_debtor_mobile -> {
                //选择手机联系人
                ContactUtils.pickContact(mContext, ACTIVITY_REQUEST_CONTACTS)
            }
            btn_ok -> {
                submitDebtorData()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the history request stops its callback from touching dot_red after the
        // activity is gone.
        if (disposable != null && !disposable?.isDisposed!!) {
            disposable?.dispose()
        }
    }

    companion object {
        /**
         * These keys serve both as the PreferenceDelegate keys for the fields and as the result
         * Intent extra names.
         */
        const val KEY_DEBTOR_NAME = "debtor_name"
        const val KEY_DEBTOR_ID_CARD = "debtor_id_card"

        const val KEY_DEBTOR_MOBILE = "debtor_mobile"

        private const val ACTIVITY_REQUEST_SELECT_KNOWN_USER = 102

    }

}
