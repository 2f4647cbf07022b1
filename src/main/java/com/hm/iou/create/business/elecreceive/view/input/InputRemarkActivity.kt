/*
 * Lets the user type or pick a remark for an electronic receipt and returns it to the caller as a
 * result extra. The remark and the item type are preference-backed properties, so the text watcher
 * writes every change of the text into the "remark" preference. At start the editor either shows
 * the stored remark or, when none is stored, opens a picker of preset phrases chosen by item type.
 * A picked phrase is appended to the current text. Confirming needs at least 2 characters, and
 * backing out after a change asks whether to save first.
 */
package com.hm.iou.create.business.elecreceive.view.input

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.comm.SimpleTextWatcher
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.mvp.BaseView
import com.hm.iou.create.dict.ThingTypeEnum
import com.hm.iou.professional.R
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.uikit.HMTopBarView
import com.hm.iou.uikit.dialog.ActionSheetDialog
import com.hm.iou.uikit.dialog.CommonDialog
import kotlinx.android.synthetic.main.ioucreate_activity_elec_receive_create_or_modic_input_remark.*
import java.util.ArrayList

/**
 * 生成电子收据填写备注界面
 */
class InputRemarkActivity<T : BasePresenter<BaseView>> : BaseActivity<T>(), View.OnClickListener {

    /**
     * Decides which preset list the picker shows, and defaults to Money when nothing is stored.
     */
    private var mSubmitThingType by PreferenceDelegate("submit_thing_type", ThingTypeEnum.Money)

    private var mRemark by PreferenceDelegate("remark", "")

    /**
     * Starts from the same "remark" value as mRemark and keeps it when the text watcher writes
     * mRemark.
     */
    private var mOriginRemark by PreferenceDelegate<String>("remark", "")

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.ioucreate_activity_elec_receive_create_or_modic_input_remark
    }

    /**
     * Returns no presenter, so this screen makes no presenter calls.
     */
    override fun initPresenter(): T? {
        return null
    }

    /**
     * Finishes with RESULT_OK and the current mRemark under the "remark" extra.
     */
    private fun returnResult() {
        val intent = Intent().apply {
            putExtra("remark", mRemark)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun showRemarkPicker() {
        // The Thing type gets item-condition phrases; every other type gets the money-received
        // phrases.
        if (ThingTypeEnum.Thing == mSubmitThingType) {
            val list = ArrayList<String>()
            list.add("物品完好无损，已验收。")
            list.add("微微破损，可以接受。")
            list.add("其他备注...")
            val builder = ActionSheetDialog.ActionSheetBuilder(mContext).apply {
                setItems(list)
                setShowSelectedMark(false)
                setTitle("其他备注")
                setGravity(Gravity.TOP)
                setTheme(R.style.UikitAlertDialogStyle_FromTop)
                setOnItemSelectListener(object : ActionSheetDialog.OnItemSelectListener {
                    override fun onItemSelected(position: Int, item: String) {
                        // Appends the chosen phrase, including the last entry, to the current
                        // remark and moves the cursor to the end.
                        et_remark.setText(mRemark + item)
                        et_remark.setSelection(et_remark.length())
                    }
                })
            }
            builder.create().show()
        } else {
            val list = ArrayList<String>()
            list.add("收到【借款】。")
            list.add("收到【欠款】。")
            list.add("收到【回款】。")
            list.add("收到【赔款】。")
            list.add("收到【捐款】。")
            list.add("收到【礼金】。")
            list.add("收到【劳务费】。")
            list.add("其他备注...")
            val builder = ActionSheetDialog.ActionSheetBuilder(mContext).apply {
                setItems(list)
                setTitle("其他备注")
                setShowSelectedMark(false)
                setGravity(Gravity.TOP)
                setTheme(R.style.UikitAlertDialogStyle_FromTop)
                setOnItemSelectListener(object : ActionSheetDialog.OnItemSelectListener {
                    override fun onItemSelected(position: Int, item: String) {
                        // Here the last "other" entry adds nothing, so the user types freely.
                        if ("其他备注..." != item) {
                            et_remark.setText(mRemark + item)
                            et_remark.setSelection(et_remark.length())
                        }
                    }
                })
            }
            builder.create().show()
        }
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        topBar.setOnMenuClickListener(object : HMTopBarView.OnMenuClickListener {
            override fun onClickImageMenu() {

            }

            override fun onClickTextMenu() {
                showRemarkPicker()
            }
        })

        // Runs on every change, including setText calls from the picker, so mRemark, the counter
        // and the button always follow the text.
        et_remark.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                mRemark = s.toString()
                val length = mRemark?.run { length } ?: 0

                tv_text_count.text = "${length}/50"

                // For example, "ab" shows 2/50 and enables the button, while a single character
                // keeps the button disabled.
                btn_ok.isEnabled = length >= 2
            }
        })
        btn_ok.setOnClickListener(this)

        et_remark.requestFocus()

        //填充备注
        if (mRemark.isNullOrEmpty()) {
            showRemarkPicker()
        } else {
            et_remark.setText(mRemark)
            et_remark.setSelection(et_remark.length())
        }

    }

    override fun onBackPressed() {
        // 修改过 提示是否确认修改
        if (mRemark == mOriginRemark) {
            super.onBackPressed()
        } else {
            val builder = CommonDialog.CommonDialogBuilder(mContext)
            builder.setTitle("温馨提醒")
            builder.setMessage("退出前，是否保存并确认已修改过的信息？")
            builder.setPositiveButton("保存")
            builder.setNegativeButton("直接退出")
            builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
                override fun onNegClick() {
                    // Leaves without setting a result.
                    finish()
                }

                override fun onPosClick() {
                    // Saving still needs the same 2-character minimum as btn_ok; otherwise an
                    // error toast shows and the screen stays open.
                    if (btn_ok.isEnabled) {
                        returnResult()
                    } else {
                        toastErrorMessage(R.string.ioucreate_input_data_check_warn_tip)
                    }
                }
            })
            builder.create().show()
        }

    }

    /**
     * Only btn_ok is routed here, and it returns the remark without the confirmation that back
     * uses.
     */
    override fun onClick(v: View?) {
        when (v) {
            btn_ok -> {
                returnResult()
            }
        }
    }


}
