/*
 * Collects the lender's name, the last six characters of an ID card and an optional mobile number,
 * and hands them back to the caller as result extras. Each field's text watcher writes the typed
 * text into a PreferenceDelegate-backed property and, for the name and ID fields, re-checks
 * whether the confirm button is enabled. Values can come from the delegated properties, the saved
 * instance state, a picked phone contact (request 101) or a history contact (request 102). Each
 * source reaches the screen through setText, so the watchers keep the properties in step.
 * Confirming validates the ID tail and the mobile, logs which fields were filled, then returns.
 */
package com.hm.iou.create.business.elecborrow.view.input

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.utils.EventTracker
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.mvp.BaseView
import com.hm.iou.base.utils.H5Launcher
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.base.utils.RxSchedulers
import com.hm.iou.create.CreateRouter
import com.hm.iou.create.api.ContractsRepository
import com.hm.iou.create.bean.ContractsHistoryItemBean
import com.hm.iou.base.comm.SimpleTextWatcher
import com.hm.iou.professional.R
import com.hm.iou.tools.ContactUtils
import com.hm.iou.tools.KeyboardUtil
import com.hm.iou.tools.ext.BundleUtils
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.uikit.HMTopBarView
import com.hm.iou.uikit.dialog.CommonDialog
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.ioucreate_activity_elec_borrow_create_or_modic_ex_input_lender_name.*
import org.json.JSONObject
import java.util.regex.Pattern

class InputLenderNameActivity<T : BasePresenter<BaseView>> : BaseActivity<T>(), View.OnClickListener {

    /**
     * Holds the contacts-history subscription so that onDestroy can dispose it if the screen
     * closes before the request finishes.
     */
    private var disposable: Disposable? = null

    /**
     * The three lender fields are delegated properties, each defaulting to null. They use the same
     * keys as the result extras and the saved state.
     */
    private var lenderName: String? by PreferenceDelegate<String?>("lender_name", null)
    private var lenderIdCard: String? by PreferenceDelegate<String?>("lender_id_card", null)
    private var lenderMobile: String? by PreferenceDelegate<String?>("lender_mobile", null)

    private fun updateOkButton() {
        // A name equal to the literal "未知" enables confirmation whatever the other fields hold,
        // matching the shortcut in onClick.
        if ("未知" == lenderName) {
            btn_ok.isEnabled = true
            return
        }
        // Otherwise the button needs at least 2 name characters and 6 ID characters, so a
        // 2-character name with a 5-digit tail leaves it disabled. This is only a length gate; the
        // format check happens in onClick.
        if (et_lender_name.length() < 2) {
            btn_ok.isEnabled = false
            return
        }
        if (et_lender_id_card.length() < 6) {
            btn_ok.isEnabled = false
            return
        }
        btn_ok.isEnabled = true
    }

    /**
     * Returns the property values, not the EditText contents; the watchers keep the two equal, and
     * the mobile may be null or empty.
     */
    private fun returnResult() {
        val intent = Intent()
        intent.putExtra("lender_name", lenderName)
        intent.putExtra("lender_id_card", lenderIdCard)
        intent.putExtra("lender_mobile", lenderMobile)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun showIdCardTailDialog() {
        val builder = CommonDialog.CommonDialogBuilder(this)
        builder.setTitle("身份证尾号")
        builder.setMessage("生活中有很多“同名同姓”的人，为确保身份信息唯一性，以及个人隐私数据的安全性，只要求填写身份证“尾号”后6位即可。")
        builder.setPositiveButton("知道了")
        builder.create().show()
    }

    /**
     * This notice cannot be cancelled. Its positive button moves focus to the end of the name
     * field and reopens the keyboard.
     */
    private fun showLenderInfoDialog() {
        val builder = CommonDialog.CommonDialogBuilder(mContext)
        builder.setTitle("出借人")
        builder.setMessage("【重要信息】请准确填写对方的真实姓名，以及对方的身份证尾号后6位，如果姓名与证件尾号不匹配，直接导致最终签署人无法完成签约。")
        builder.setMessageGravity(3)
        builder.setPositiveButton("明确知晓")
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
            override fun onPosClick() {
                et_lender_name.requestFocus()
                et_lender_name.setSelection(et_lender_name.length())
                KeyboardUtil.showSoftKeyboard(mContext)
            }

            override fun onNegClick() {}
        })
        builder.create().show()
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        // Saved state overrides whatever the delegated properties held. It runs before the
        // watchers are attached, so these assignments do not touch the views.
        if (savedInstanceState != null) {
            lenderName = savedInstanceState["lender_name"] as? String
            lenderIdCard = savedInstanceState["lender_id_card"] as? String
            lenderMobile = savedInstanceState["lender_mobile"] as? String
        }
        topBar.setOnMenuClickListener(object : HMTopBarView.OnMenuClickListener {
            override fun onClickTextMenu() {
                showLenderInfoDialog()
            }

            override fun onClickImageMenu() {}
        })
        // The watchers are attached before the echo-back below, so those setText calls re-store
        // the same values and run updateOkButton. This keeps the button state consistent with the
        // restored data.
        et_lender_name.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                lenderName = s.toString()
                updateOkButton()
            }
        })
        et_lender_id_card.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                lenderIdCard = s.toString()
                updateOkButton()
            }
        })
        et_lender_mobile.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The mobile is optional, so its changes never affect the button.
                lenderMobile = s.toString()
            }
        })
        // 回显数据
        if (!TextUtils.isEmpty(lenderName)) {
            et_lender_name.setText(lenderName)
            et_lender_name.setSelection(et_lender_name.length())
        }
        if (!TextUtils.isEmpty(lenderIdCard)) {
            et_lender_id_card.setText(lenderIdCard)
        }
        if (!TextUtils.isEmpty(lenderMobile)) {
            et_lender_mobile.setText(lenderMobile)
        }

        btn_ok.setOnClickListener(this)
        iv_lender_id_card.setOnClickListener(this)
        rl_lender_name.setOnClickListener(this)
        iv_lender_id_card.setOnClickListener(this)
        iv_select_mobile.setOnClickListener(this)
        tv_lender_help.setOnClickListener(this)
        et_lender_name.requestFocus()
        KeyboardUtil.showSoftKeyboard(mContext)
        // The information dialog appears only when no name was restored or stored.
        if (TextUtils.isEmpty(lenderName)) {
            showLenderInfoDialog()
        }
        // Only toggles the red dot: it is visible when the contacts history has at least one entry
        // and hidden when the history is null or empty. Errors are swallowed without any message.
        ContractsRepository.getContractsHistory().compose(RxSchedulers.ioMain()).subscribeWith(object : HttpSubscriber<List<ContractsHistoryItemBean>>(this) {
            override fun handleResult(data: List<ContractsHistoryItemBean>?) {
                if (data == null || data.isEmpty()) {
                    dot_red.visibility = View.INVISIBLE
                } else {
                    dot_red.visibility = View.VISIBLE
                }
            }

            override fun handleException(e: Throwable?, errorCode: String?, errorMsg: String?) {}
            override fun isShowCommError(): Boolean {
                return false
            }

            override fun isShowBusinessError(): Boolean {
                return false
            }
        }.also { disposable = it })
    }

    override fun initPresenter(): T? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.ioucreate_activity_elec_borrow_create_or_modic_ex_input_lender_name
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 101 is the contact picker started from iv_select_mobile.
        if (requestCode == 101) {
            // 来自通讯录中的回调
            if (resultCode == Activity.RESULT_OK && data != null) {
                // 获取返回的数据，这里是android自定义的Uri地址
                val uri = data.data
                // 通讯录帮助类
                val phone = ContactUtils.getPhoneNumber(mContext, uri)
                if (phone != null) {
                    Log.i("联系人手机号", phone)
                    // Normalises the number, e.g. "+86 138-0000-0000" becomes "13800000000";
                    // setText then updates lenderMobile through its watcher.
                    val tempPhone = phone.replace(" ", "")
                                    .replace("-", "")
                                    .replace("+86", "")
                    et_lender_mobile.setText(tempPhone)
                    et_lender_mobile.setSelection(et_lender_mobile.length())
                }
            }
        } else if (requestCode == 102) {
            // Request 102 is the history-contact picker. Setting the text routes the name and ID
            // through the watchers, so the properties and button state follow.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val name = data.getStringExtra("name")
                val cardNo = data.getStringExtra("idcard")
                et_lender_name.setText(name)
                et_lender_name.setSelection(et_lender_name.length())
                et_lender_id_card.setText(cardNo)
                et_lender_id_card.setSelection(et_lender_id_card.length())
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_ok -> {
                // The "未知" name skips all validation and returns immediately, so the ID tail and
                // mobile are passed back unchecked.
                if ("未知" == lenderName) {
                    returnResult()
                    return
                }
                // Outside the "未知" case, the name and ID tail are both required; if either is
                // missing, the click returns without any message.
                if (TextUtils.isEmpty(lenderName) || TextUtils.isEmpty(lenderIdCard)) {
                    return
                }
                // Requires exactly six characters: five digits, then a digit or X/x. For example,
                // "12345X" passes, while "1234567" and "1234X5" fail.
                val m = Pattern.compile("^[0-9]{5}[0-9Xx]{1}$").matcher(lenderIdCard!!)
                if (!m.matches()) {
                    //身份证位数不对
                    toastMessage("输入正确的身份证后六位")
                    return
                }
                // An empty mobile is allowed; a non-empty one must be 11 digits starting with 1.
                if (!TextUtils.isEmpty(lenderMobile)) {
                    if (!"^[1][0-9]{10}\$".toRegex().matches(lenderMobile!!)) {
                        //手机号码有误
                        toastMessage("请输入正确的手机号码")
                        return
                    }
                }
                try {
                    val json = JSONObject()
                    // The tracked payload records only whether each field is filled, as booleans,
                    // not the values themselves. A JSON failure is printed and does not block the
                    // return.
                    json.put("name", !TextUtils.isEmpty(lenderName))
                    json.put("idCard", !TextUtils.isEmpty(lenderIdCard))
                    json.put("mobile", !TextUtils.isEmpty(lenderMobile))
                    EventTracker.trackEvent("borrow_intention_loaner_confirm", json.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                returnResult()
            }
            R.id.rl_lender_name -> {
                // The result comes back in onActivityResult under request code 102.
                CreateRouter.toSelectHistoryContact(this, 102)
            }
            R.id.iv_lender_id_card -> {
                showIdCardTailDialog()
            }
            R.id.iv_select_mobile -> {
                //选择联系人
                //调用系统联系人
                ContactUtils.pickContact(mContext, 101)
            }
            R.id.tv_lender_help -> {
                //借款人信息填写说明
                H5Launcher.openUrl(this, "https://h5.loan-notes.example/appTopic/articleDetail.html?articleId=33")
            }
        }
    }

    /**
     * Disposes the history request if it is still running, so its callback does not run after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    /**
     * Writes the three properties under the keys that initEventAndData reads back after
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        outState?.also {
            BundleUtils.putValue(it, "lender_name", lenderName)
        }
        outState?.also {
            BundleUtils.putValue(it, "lender_id_card", lenderIdCard)
        }
        outState?.also {
            BundleUtils.putValue(it, "lender_mobile", lenderMobile)
        }
    }

    companion object
}
