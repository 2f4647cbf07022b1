/*
 * Lets the user type a whole-number total interest and returns it to the caller as an activity
 * result. Two delegate-backed Int properties on one key hold the current and starting values, with
 * -1 as the default for nothing entered. The text watcher updates only the current one and sets
 * the confirm button by whether the text parses. Both the confirm button and the save choice on
 * back press end in returnResultAndFinish. When no value exists yet, a rule dialog is shown first
 * and the keyboard opens once it is acknowledged.
 */
package com.hm.iou.iouqrcode.business.create.input

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.comm.SimpleTextWatcher
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.mvp.BaseView
import com.hm.iou.professional.R
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.uikit.dialog.CommonDialog

/**
 * 描述：输入综合利息
 */
class InputTotalInterestActivity<T : BasePresenter<BaseView>> : BaseActivity<T>() {

    companion object {

        private val KEY_TOTAL_INTEREST = "total_interest"
    }

    /**
     * -1 marks nothing entered: initEventAndData treats any negative or null value as empty.
     */
    private var mTotalInterest by PreferenceDelegate<Int?>(KEY_TOTAL_INTEREST, -1)
    private var mOriginalInterest by PreferenceDelegate<Int?>(KEY_TOTAL_INTEREST, -1)


    override fun getLayoutId(): Int {
        return R.layout.iouqrcode_activity_create_qrcode_input_total_interest
    }

    override fun initPresenter(): T? {
        return null
    }

    override fun initEventAndData(bundle: Bundle?) {
        findViewById<EditText>(R.id.et_total_interest).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    // toInt rejects empty text, decimals and values beyond Int range. For example,
                    // "12" gives 12 and enables confirm, while "" or "1.5" throws and disables it.
                    mTotalInterest = charSequence.toString().toInt()
                    findViewById<Button>(R.id.btn_ok).isEnabled = true
                } catch (e: Exception) {
                    e.printStackTrace()
                    findViewById<Button>(R.id.btn_ok).isEnabled = false
                }
            }
        })

        findViewById<ImageView>(R.id.iv_warn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showInterestRuleDialog()
            }
        })
        findViewById<Button>(R.id.btn_ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                returnResultAndFinish()
            }
        })

        findViewById<EditText>(R.id.et_total_interest).requestFocus()
        // Null and negative both count as not entered, e.g. the -1 default shows the rule dialog
        // instead of filling the field.
        if ((mTotalInterest ?: -1) < 0) {
            //利息规范
            showInterestRuleDialog()
        } else {
            //初始化输入的利息
            findViewById<EditText>(R.id.et_total_interest).setText(mTotalInterest.toString())
            // Puts the cursor after the restored digits; setText has already fired the watcher, so
            // a valid stored value leaves the button enabled.
            findViewById<EditText>(R.id.et_total_interest).setSelection(findViewById<EditText>(R.id.et_total_interest).length())
            //显示键盘
            showSoftKeyboard()
        }

        findViewById<EditText>(R.id.et_total_interest).requestFocus()
    }

    override fun onBackPressed() {
        //判断数据是否有修改
        if (mTotalInterest == mOriginalInterest) {
            super.onBackPressed()
        } else {
            CommonDialog.CommonDialogBuilder(mContext).apply {
                setTitle("温馨提醒")
                setMessage("退出前，是否保存并确认已修改过的信息？")
                setPositiveButton("保存")
                setNegativeButton("直接退出")
                setDialogClickListener(object : CommonDialog.DialogClickListener {
                    override fun onPosClick() {
                        // Save is refused with a toast while the text does not parse, since that
                        // is what keeps the button disabled.
                        if (!findViewById<Button>(R.id.btn_ok).isEnabled) {
                            toastErrorMessage(R.string.iouqrcode_input_data_check_warn_tip)
                        } else {
                            returnResultAndFinish()
                        }
                    }

                    override fun onNegClick() {
                        finish()
                    }

                })
            }.create().show()
        }
    }

    private fun showInterestRuleDialog() {
        CommonDialog.CommonDialogBuilder(this).apply {
            setTitle("利息规范")
            setMessage("国家规定，个人之间的借贷，双方约定的月利率不得超过3%，年利率不超过36%，否则将视为高利贷。")
            setPositiveButton("明确知晓")
            // Neither back nor an outside touch closes it, so it is dismissed only through its
            // button, whose onPosClick opens the keyboard.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setDialogClickListener(object : CommonDialog.DialogClickListener {
                override fun onPosClick() {
                    showSoftKeyboard()
                }

                override fun onNegClick() {

                }

            })
        }.create().show()
    }

    private fun returnResultAndFinish() {
        val data = Intent().apply {
            // Sends mTotalInterest, a nullable Int, under KEY_TOTAL_INTEREST with RESULT_OK.
            putExtra(KEY_TOTAL_INTEREST, mTotalInterest)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

}
