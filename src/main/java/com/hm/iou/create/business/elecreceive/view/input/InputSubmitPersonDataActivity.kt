/*
 * Collects a submitter's name, the last six characters of their ID card and an optional mobile
 * number, then returns them to the calling screen as an OK result. Each text watcher writes its
 * field straight into a preference-backed property. updateConfirmButton enables the confirm button
 * from the name and ID lengths. On confirm, onClick validates the ID and mobile, warns when the
 * submitter appears to be the logged-in user, and then calls returnPersonData. The name and ID can
 * also be filled from a history-contact screen (request 102), and the mobile from the system
 * contact picker (request 101). Back navigation compares each current value with its "origin"
 * counterpart to decide whether to ask about unsaved changes.
 */
package com.hm.iou.create.business.elecreceive.view.input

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
import com.hm.iou.create.api.ContractsRepository
import com.hm.iou.create.bean.ContractsHistoryItemBean
import com.hm.iou.base.comm.SimpleTextWatcher
import com.hm.iou.professional.R
import com.hm.iou.tools.ContactUtils
import com.hm.iou.tools.KeyboardUtil
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.uikit.HMTopBarView
import com.hm.iou.uikit.dialog.CommonDialog
import com.hm.iou.user.UserManager
import kotlinx.android.synthetic.main.ioucreate_activity_elec_receive_create_or_modic_input_submit_personal_data.*
import java.util.regex.Pattern

/**
 * The screen has no presenter: initPresenter returns null, so T is only a type parameter that
 * BaseActivity requires.
 */
class InputSubmitPersonDataActivity<T : BasePresenter<BaseView>> : BaseActivity<T>(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.ioucreate_activity_elec_receive_create_or_modic_input_submit_personal_data
    }

    override fun initPresenter(): T? {
        return null
    }

    /**
     * Each current/origin pair is bound to the same preference key. The watchers write only the
     * current property, and onBackPressed compares the two properties of each pair.
     */
    private var mSubmitPersonName: String? by PreferenceDelegate("submit_person_name", null)
    private var mOriginSubmitPersonName: String? by PreferenceDelegate("submit_person_name", null)
    private var mSubmitPersonIDCard: String? by PreferenceDelegate("submit_person_id_card", null)
    private var mOriginSubmitPersonIDCard: String? by PreferenceDelegate("submit_person_id_card", null)
    private var mSubmitPersonMobile: String? by PreferenceDelegate("submit_person_mobile", null)
    private var mOriginSubmitPersonMobile: String? by PreferenceDelegate("submit_person_mobile", null)

    /**
     * The mobile number is not part of this check, so the button can be enabled while the mobile
     * field is empty. For example, a one-character name keeps the button disabled whatever the ID
     * holds.
     */
    private fun updateConfirmButton() {
        if (et_submit_personal_name.length() < 2) {
            btn_ok.isEnabled = false
            return
        }
        if (et_submit_personal_id_card.length() < 6) {
            btn_ok.isEnabled = false
            return
        }

        btn_ok.isEnabled = true
    }

    /**
     * The extra keys match the preference keys. The values come from the properties that the
     * watchers keep in sync, not from the views.
     */
    private fun returnPersonData() {
        val intent = Intent()
        intent.putExtra("submit_person_name", mSubmitPersonName)
        intent.putExtra("submit_person_id_card", mSubmitPersonIDCard)
        intent.putExtra("submit_person_mobile", mSubmitPersonMobile)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 显示身份证尾号提示弹框
     */
    private fun showIdCardTipDialog() {
        val builder = CommonDialog.CommonDialogBuilder(mContext)
        builder.setTitle("身份证尾号")
        builder.setMessage("生活中有很多“同名同姓”的人，为确保身份信息唯一性，以及个人隐私数据的安全性，只要求填写身份证“尾号”后6位即可。")
        builder.setPositiveButton("知道了")
        builder.create().show()
    }

    private fun showReceiverTipDialog() {
        val builder = CommonDialog.CommonDialogBuilder(mContext)
        builder.setTitle("递交人")
        builder.setMessage("请准确填写对方的真实姓名，切勿使用昵称/网名，“递交人”接收《吕约收条》时，系统需要校验对方的真实姓名，切忌乱填。")
        builder.setPositiveButton("明确知晓")
        builder.create().show()
    }

    override fun initEventAndData(bundle: Bundle?) {
        topBar.setOnMenuClickListener(object : HMTopBarView.OnMenuClickListener {
            override fun onClickTextMenu() {
                showReceiverTipDialog()
            }

            override fun onClickImageMenu() {
            }
        })

        et_submit_personal_name.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // This fires on every edit, including the setText calls further down and in
                // onActivityResult, so the stored value always follows the field.
                mSubmitPersonName = s.toString()
                updateConfirmButton()
            }
        })

        et_submit_personal_id_card.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mSubmitPersonIDCard = s.toString()
                updateConfirmButton()
            }
        })

        et_submit_personal_mobile.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mSubmitPersonMobile = s.toString()
            }
        })

        // The listeners are registered before the fields are restored below, so restoring a saved
        // name and ID also runs updateConfirmButton and can enable the button at once.
        iv_submit_personal_name.setOnClickListener(this)
        iv_submit_personal_id_card.setOnClickListener(this)
        iv_submit_personal_mobile.setOnClickListener(this)
        btn_ok.setOnClickListener(this)

        // A null preference leaves the field empty; an empty string would still go through
        // setText.
        if (mSubmitPersonName != null) {
            et_submit_personal_name.setText(mSubmitPersonName)
            et_submit_personal_name.setSelection(et_submit_personal_name.length())
        }

        if (mSubmitPersonIDCard != null) {
            et_submit_personal_id_card.setText(mSubmitPersonIDCard)
            et_submit_personal_id_card.setSelection(et_submit_personal_id_card.length())
        }

        if (mSubmitPersonMobile != null) {
            et_submit_personal_mobile.setText(mSubmitPersonMobile)
            et_submit_personal_mobile.setSelection(et_submit_personal_mobile.length())
        }

        et_submit_personal_name.requestFocus()
        KeyboardUtil.showSoftKeyboard(mContext)

        //加载历史借约，是否展示小红点
        ContractsRepository.getContractsHistory()
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : HttpSubscriber<List<ContractsHistoryItemBean>>(this@InputSubmitPersonDataActivity) {

                    // A non-empty history list shows the red dot; a null or empty list hides it
                    // while keeping its space in the layout.
                    override fun handleResult(data: List<ContractsHistoryItemBean>?) {
                        if (data != null && !data.isEmpty()) {
                            dot_red.visibility = View.VISIBLE
                        } else {
                            dot_red.visibility = View.INVISIBLE
                        }
                    }

                    // Failures are ignored, and both error flags below return false, so a failed
                    // request shows nothing and the dot keeps whatever visibility the layout gives
                    // it.
                    override fun handleException(e: Throwable?, code: String?, msg: String?) {

                    }

                    override fun isShowBusinessError(): Boolean {
                        return false
                    }

                    override fun isShowCommError(): Boolean {
                        return false
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Separators and the country prefix are stripped from the picked number; for example "+86
        // 138-0013-8000" becomes "13800138000". If the picker yields no number, the field is left
        // unchanged.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) { //联系人
            val contactUri = data.data
            val mobile = ContactUtils.getPhoneNumber(mContext, contactUri)
            if (mobile != null) {
                Log.i("联系人手机号", mobile)
                val m = mobile.replace(" ", "").replace("-", "").replace("+86", "")
                et_submit_personal_mobile.setText(m)
                et_submit_personal_mobile.setSelection(et_submit_personal_mobile.length())
            }
        }
        // The history screen returns "name" and "idcard" extras. Setting them fires the watchers,
        // which update the stored values and the confirm button.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {
            val name = data.getStringExtra("name")
            val idCard = data.getStringExtra("idcard")
            et_submit_personal_name.setText(name)
            et_submit_personal_name.setSelection(et_submit_personal_name.length())
            et_submit_personal_id_card.setText(idCard)
            et_submit_personal_id_card.setSelection(et_submit_personal_id_card.length())
        }
    }

    override fun onBackPressed() {
        // Compares each current property with its paired origin property; only when all three are
        // equal does back close the screen without a prompt.
        if (mSubmitPersonName == mOriginSubmitPersonName &&
                mSubmitPersonIDCard == mOriginSubmitPersonIDCard &&
                mSubmitPersonMobile == mOriginSubmitPersonMobile) {
            super.onBackPressed()
        } else {
            val builder = CommonDialog.CommonDialogBuilder(mContext)
            builder.setTitle("温馨提醒")
            builder.setMessage("退出前，是否保存并确认已修改过的信息？")
            builder.setPositiveButton("保存")
            builder.setNegativeButton("直接退出")
            builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
                override fun onPosClick() {
                    // Saving from this dialog requires only the length checks behind btn_ok, not
                    // the ID and mobile pattern checks or the self-submitter prompt that the
                    // confirm button runs.
                    if (btn_ok.isEnabled) {
                        returnPersonData()
                    } else {
                        toastErrorMessage(R.string.ioucreate_input_data_check_warn_tip)
                    }
                }

                override fun onNegClick() {
                    finish()
                }
            })
            val dialog = builder.create()
            dialog.show()
        }
    }

    override fun onClick(v: View?) {
        if (v == iv_submit_personal_name) {
            CreateRouter.toSelectHistoryContact(this, 102)
        } else if (v == iv_submit_personal_id_card) {
            showIdCardTipDialog()
        } else if (v == iv_submit_personal_mobile) {
            ContactUtils.pickContact(mContext, 101)
        } else if (v == btn_ok) {
            // Requires exactly six characters: five digits, then a digit or X/x. For example,
            // "12345X" passes, while "1234X5" and "1234567" fail.
            val pattern = Pattern.compile("^[0-9]{5}[0-9Xx]{1}$")
            if (!pattern.matcher(mSubmitPersonIDCard).matches()) {
                toastMessage("输入正确的身份证后六位")
                return
            }

            // The mobile is optional, so an empty value skips this check. A non-empty value must
            // be 11 digits starting with 1; for example, "13800138000" passes and "23800138000"
            // fails.
            if (!mSubmitPersonMobile.isNullOrEmpty() && !Regex("^[1][0-9]{10}$").matches(mSubmitPersonMobile!!)) {
                toastMessage("请输入正确的手机号码")
                return
            }

            //判断当前递交人是否为当前用户本人
            val userInfo = UserManager.getInstance(mContext).getUserInfo()
            // Missing user data becomes an empty string, so a user with no name on record matches
            // only an empty submitter name.
            val userName = userInfo.name ?: ""
            val userIdCardNum = userInfo.idCardNum ?: ""
            val submitterName = mSubmitPersonName
            val submitterIdCard = mSubmitPersonIDCard ?: ""
            // The submitter field holds only the last six ID digits, so a substring test against
            // the user's full ID number is used. With an empty submitter value, contains("") is
            // true, and the match then rests on the names alone.
            if (userName == submitterName && userIdCardNum.contains(submitterIdCard)) {
                //递交人是当前用户本人
                val builder = CommonDialog.CommonDialogBuilder(mContext)
                builder.setTitle("温馨提示")
                builder.setMessage("您正在为自己创建收条，是否继续创建？")
                builder.setPositiveButton("继续创建")
                builder.setNegativeButton("放弃")
                builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
                    override fun onPosClick() {
                        returnPersonData()
                    }

                    // Choosing to give up only closes the dialog; the screen stays open with its
                    // inputs unchanged.
                    override fun onNegClick() {

                    }
                })
                val dialog = builder.create()
                dialog.show()
            } else {
                // No self-match, so the data is returned without any prompt.
                returnPersonData()
            }

        }
    }

    companion object {

    }
}
