/*
 * Lets the user enter what an electronic receipt hands over, either an amount of money or an item
 * name, plus the kind of evidence for it, and returns these three values to the caller as result
 * extras. The current values sit in preference-backed properties. initEventAndData shows them, two
 * text watchers and two pick sheets update them, and setResultAndFinish sends them back. The
 * nested SubmitThingTypeDialog is a bottom sheet whose listener switches between money and item
 * input, which resets the value and the evidence. onBackPressed compares the current values with
 * the origin properties and asks whether to save before leaving.
 */
package com.hm.iou.create.business.elecreceive.view.input

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.mvp.BaseView
import com.hm.iou.base.comm.SimpleTextWatcher
import com.hm.iou.create.dict.ThingTypeEnum
import com.hm.iou.logger.LogUtil
import com.hm.iou.professional.R
import com.hm.iou.sharedata.dict.SubmitThingEvidenceTypeEnum
import com.hm.iou.tools.KeyboardUtil
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.uikit.dialog.ActionSheetDialog
import com.hm.iou.uikit.dialog.CommonDialog
import kotlinx.android.synthetic.main.ioucreate_activity_elec_receive_create_or_modic_input_submit_thing.*

class InputSubmitThingActivity<T : BasePresenter<BaseView>> : BaseActivity<T>(), View.OnClickListener {

    // These keys name both the preference entries behind the delegated properties below and the
    // result extras written in setResultAndFinish, so a caller reads the result with these same
    // constants.
    companion object {
        const val SUBMIT_THING_TYPE = "submit_thing_type"
        const val SUBMIT_THING_VALUE = "submit_thing_value"
        const val SUBMIT_THING_EVIDENCE = "submit_thing_evidence"
    }

    //物品类型
    private var mSubmitThingType: ThingTypeEnum? by PreferenceDelegate(SUBMIT_THING_TYPE, ThingTypeEnum.Money)

    //原始物品类型
    private var mOriginSubmitThingType: ThingTypeEnum by PreferenceDelegate(SUBMIT_THING_TYPE, ThingTypeEnum.Money)

    //金额或物品名称
    private var mSubmitThingValue: String? by PreferenceDelegate(SUBMIT_THING_VALUE, null)

    //原始金额或物品名称
    private var mOriginSubmitThingValue: String? by PreferenceDelegate(SUBMIT_THING_VALUE, null)

    //物品凭证
    private var mSubmitThingEvidence: SubmitThingEvidenceTypeEnum? by PreferenceDelegate(SUBMIT_THING_EVIDENCE, SubmitThingEvidenceTypeEnum.Nothing)

    //原始物品凭证
    private var mOriginSubmitThingEvidence: SubmitThingEvidenceTypeEnum? by PreferenceDelegate(SUBMIT_THING_EVIDENCE, SubmitThingEvidenceTypeEnum.Nothing)


    // Built on first use in showTypeDialog and reused afterwards, so its listener is attached
    // once.
    private var typeDialog: SubmitThingTypeDialog? = null


    // No presenter; all logic of this screen runs in the activity.
    override fun initPresenter(): T? = null

    // Watchers are attached before showThingInput or showMoneyInput runs, so the setText inside
    // those calls fires the matching watcher and sets mSubmitThingValue and the enabled state of
    // btn_ok for the restored value.
    override fun initEventAndData(savedInstanceState: Bundle?) {


        LogUtil.log("SubmitThingEvidenceTypeEnum==$mSubmitThingEvidence")

        et_thing_value_money.addTextChangedListener(object : SimpleTextWatcher() {

            // Both watchers stay attached, and each ignores changes while the other type is
            // active, so only the visible field writes mSubmitThingValue.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                //如果是物件，不要往下执行
                if (ThingTypeEnum.Thing == mSubmitThingType) {
                    return
                }

                mSubmitThingValue = charSequence.toString()

                // Keeps the cursor at the end after every change, including after the clamp below.
                et_thing_value_money.setSelection(et_thing_value_money.length())

                // Empty text, non-digits and numbers beyond the Int range all fail to parse and
                // count as 0, which leaves OK disabled.
                val intVal = try {
                    Integer.parseInt(mSubmitThingValue)
                } catch (e: Exception) {
                    0
                }

                // Above 1,000,000 the text is replaced by the cap. That setText re-enters this
                // watcher, which then parses 1000000 and enables OK. Example: typing 2500000 shows
                // 1000000 with OK enabled.
                if (intVal > (100 * 10000)) {
                    et_thing_value_money.setText("1000000")
                    et_thing_value_money.setSelection(et_thing_value_money.length())
                    return
                }

                // OK is enabled only for whole amounts from 10 to 1,000,000 inclusive, so 9
                // disables it and 10 enables it.
                btn_ok.isEnabled = intVal in 10..(100 * 10000)
            }
        })

        et_thing_value_thing.addTextChangedListener(object : SimpleTextWatcher() {

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                //如果是资金，不要往下执行
                if (ThingTypeEnum.Money == mSubmitThingType) {
                    return
                }

                mSubmitThingValue = charSequence.toString()

                // Any non-empty name, even one of only spaces, enables OK.
                btn_ok.isEnabled = et_thing_value_thing.length() > 0

            }
        })

        tv_submit_thing_type.setOnClickListener(this)
        iv_submit_thing_type.setOnClickListener(this)
        tv_evidence.setOnClickListener(this)
        iv_evidence.setOnClickListener(this)
        btn_ok.setOnClickListener(this)

        LogUtil.log("物品名称==$mSubmitThingValue")
        LogUtil.log("物品凭证==$mSubmitThingEvidence")


        // A null stored type falls to the money branch.
        if (ThingTypeEnum.Thing == mSubmitThingType) {
            showThingInput(mSubmitThingValue)
        } else {
            showMoneyInput(mSubmitThingValue)
        }


        // A null evidence shows the Nothing description; %S upper-cases any Latin letters in the
        // text.
        val des = mSubmitThingEvidence?.des ?: SubmitThingEvidenceTypeEnum.Nothing.des
        tv_evidence.text = String.format("【%S】凭证", des)

    }

    override fun onClick(v: View?) {
        // The type label and its icon share one action, and so do the evidence label and its icon.
        if (v == tv_submit_thing_type || v == iv_submit_thing_type) {
            //选择物品还是资金
            showTypeDialog()
        } else if (v == tv_evidence || v == iv_evidence) {
            //选择凭证
            showEvidenceDialog()
        } else if (v == btn_ok) {
            setResultAndFinish()
        }
    }


    override fun onBackPressed() {
        // Leaves at once when type, value and evidence all equal their origin properties;
        // otherwise it asks whether to save.
        if (mSubmitThingType == mOriginSubmitThingType &&
            mSubmitThingValue == mOriginSubmitThingValue &&
            mSubmitThingEvidence == mOriginSubmitThingEvidence
        ) {
            super.onBackPressed()
        } else {
            CommonDialog.CommonDialogBuilder(mContext)
                .setTitle("温馨提醒")
                .setMessage("退出前，是否保存并确认已修改过的信息？")
                .setPositiveButton("保存")
                .setNegativeButton("直接退出")
                .setDialogClickListener(object : CommonDialog.DialogClickListener {
                    override fun onPosClick() {
                        // Saving reuses the enabled state of OK as the validity check, so an
                        // amount outside 10..1,000,000 or an empty name shows a toast and keeps
                        // the screen open.
                        if (!btn_ok.isEnabled) {
                            toastErrorMessage(R.string.ioucreate_input_data_check_warn_tip)
                        } else {
                            setResultAndFinish()
                        }
                    }

                    override fun onNegClick() {
                        // Leaves without setting a result, so the caller gets RESULT_CANCELED and
                        // no extras.
                        finish()
                    }
                })
                .create().show()
        }
    }

    // Enum values go into the intent as Serializable extras, and the value is the raw text, so a
    // money amount stays a string.
    private fun setResultAndFinish() {
        val intent = Intent()
        intent.putExtra(SUBMIT_THING_TYPE, mSubmitThingType)
        intent.putExtra(SUBMIT_THING_VALUE, mSubmitThingValue)
        intent.putExtra(SUBMIT_THING_EVIDENCE, mSubmitThingEvidence)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 显示凭证选择Dialog
     */
    private fun showEvidenceDialog() {
        // With no type set, no sheet is shown.
        val type = mSubmitThingType ?: return
        // Money and item each offer Nothing plus three evidence kinds of their own, so the two
        // lists differ.
        when(type) {
            ThingTypeEnum.Money -> {
                val list = ArrayList<String>()
                list.add(SubmitThingEvidenceTypeEnum.Nothing.des)
                list.add(SubmitThingEvidenceTypeEnum.AliPay.des)
                list.add(SubmitThingEvidenceTypeEnum.WeiXin.des)
                list.add(SubmitThingEvidenceTypeEnum.BankCard.des)
                ActionSheetDialog.ActionSheetBuilder(mContext)
                    .setItems(list)
                    .setShowSelectedMark(false)
                    .setOnItemSelectListener(object : ActionSheetDialog.OnItemSelectListener {
                        override fun onItemSelected(position: Int, menu: String) {
                            // The position is unused; the chosen row text is mapped back to an
                            // enum by fromDes, and the label and property are updated together.
                            val evidence = SubmitThingEvidenceTypeEnum.fromDes(menu)
                            tv_evidence.text = String.format("【%S】凭证", evidence.des)
                            mSubmitThingEvidence = evidence
                        }
                    })
                    .create().show()
            }
            ThingTypeEnum.Thing -> {
                val list = ArrayList<String>()
                list.add(SubmitThingEvidenceTypeEnum.Nothing.des)
                list.add(SubmitThingEvidenceTypeEnum.Express.des)
                list.add(SubmitThingEvidenceTypeEnum.Camera.des)
                list.add(SubmitThingEvidenceTypeEnum.Other.des)
                ActionSheetDialog.ActionSheetBuilder(mContext)
                    .setItems(list)
                    .setShowSelectedMark(false)
                    .setOnItemSelectListener(object : ActionSheetDialog.OnItemSelectListener {
                        override fun onItemSelected(position: Int, menu: String) {
                            // Same mapping by row text as in the money sheet.
                            val evidence = SubmitThingEvidenceTypeEnum.fromDes(menu)
                            tv_evidence.text = String.format("【%S】凭证", evidence.des)
                            mSubmitThingEvidence = evidence
                        }
                    })
                    .create().show()
            }
        }
    }

    /**
     * 显示资金和物品选择Dialog
     */
    private fun showTypeDialog() {
        if (typeDialog == null) {
            typeDialog = SubmitThingTypeDialog.Builder(mContext)
                .setListener(object : SubmitThingTypeDialog.OnTypeSelectListener {
                    override fun onMoneySelected() {
                        // Picking the type that is already active changes nothing and keeps the
                        // entered value and evidence.
                        if (ThingTypeEnum.Money == mSubmitThingType) {
                            return
                        }

                        // Switching clears the value, and the evidence resets to Nothing because
                        // the two types offer different evidence lists.
                        showMoneyInput("")
                        mSubmitThingEvidence = SubmitThingEvidenceTypeEnum.Nothing
                        tv_evidence.text = String.format("【%S】凭证", SubmitThingEvidenceTypeEnum.Nothing.des)
                    }

                    override fun onThingSelected() {
                        if (ThingTypeEnum.Thing == mSubmitThingType) {
                            return
                        }

                        // Same reset as onMoneySelected, here toward item input.
                        showThingInput("")
                        mSubmitThingEvidence = SubmitThingEvidenceTypeEnum.Nothing
                        tv_evidence.text = String.format("【%S】凭证", SubmitThingEvidenceTypeEnum.Nothing.des)
                    }

                }).build()
        }
        typeDialog?.show()
    }

    private fun showMoneyInput(value: String?) {
        // The type is set before setText so the money watcher does not skip the change; setText
        // then updates mSubmitThingValue and btn_ok.
        mSubmitThingType = ThingTypeEnum.Money
        tv_submit_thing_type.text = "资金"
        tv_thing_name.text = "金额"
        ll_thing_value_money.visibility = View.VISIBLE
        et_thing_value_thing.visibility = View.GONE
        et_thing_value_money.setText(value)
        et_thing_value_money.setSelection(et_thing_value_money.length())
        et_thing_value_money.requestFocus()
        KeyboardUtil.showSoftKeyboard(mContext)
    }

    private fun showThingInput(value: String?) {
        // Mirrors showMoneyInput for item names, setting the type first for the same watcher
        // reason.
        mSubmitThingType = ThingTypeEnum.Thing
        tv_submit_thing_type.text = "物件"
        tv_thing_name.text = "名称"
        ll_thing_value_money.visibility = View.GONE
        et_thing_value_thing.visibility = View.VISIBLE

        et_thing_value_thing.setText(value)
        et_thing_value_thing.setSelection(et_thing_value_thing.length())
        et_thing_value_thing.requestFocus()
        KeyboardUtil.showSoftKeyboard(mContext)
    }


    // A bottom sheet offering money or item, created only through Builder.
    class SubmitThingTypeDialog private constructor(context: Context?, themeResId: Int): Dialog(context, themeResId) {

        class Builder(private val mContext: Context) {

            private var listener: OnTypeSelectListener? = null

            fun setListener(onReturnTypeSelectListener: OnTypeSelectListener): Builder {
                this.listener = onReturnTypeSelectListener
                return this
            }

            fun build(): SubmitThingTypeDialog {
                val dialog = SubmitThingTypeDialog(mContext, R.style.UikitAlertDialogStyle_FromBottom)
                val root = LayoutInflater.from(mContext).inflate(R.layout.ioucreate_dialog_elec_receive_create_or_modic_input_submit_thing_type, null)
                val ll_returnMoney = root.findViewById<LinearLayout>(R.id.ll_returnMoney)
                val ll_returnThing = root.findViewById<LinearLayout>(R.id.ll_returnThing)

                // The listener runs before the sheet is dismissed; with no listener set, a tap
                // only dismisses it.
                ll_returnMoney.setOnClickListener {
                    listener?.onMoneySelected()
                    dialog.dismiss()
                }

                ll_returnThing.setOnClickListener {
                    listener?.onThingSelected()
                    dialog.dismiss()
                }

                // The content is set before the window is sized, so the sheet sits at the bottom
                // at full screen width with its height fitted to the content.
                dialog.setContentView(root)
                val window = dialog.window!!
                window.setGravity(Gravity.BOTTOM)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                return dialog
            }

        }

        /**
         * Callbacks for the two rows of the sheet.
         */
        interface OnTypeSelectListener {
            fun onMoneySelected()
            fun onThingSelected()
        }
    }


    // The layout whose views the synthetic properties used above refer to.
    override fun getLayoutId(): Int = R.layout.ioucreate_activity_elec_receive_create_or_modic_input_submit_thing

}
