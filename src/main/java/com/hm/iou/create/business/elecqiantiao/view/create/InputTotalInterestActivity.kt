/*
 * Lets the user type a whole-number total interest and returns it as an activity result. A text
 * watcher parses each edit into mTotalInterest and enables btn_ok only while the text parses as an
 * Int. On start, a stored non-negative value is restored into the field. Otherwise a rule dialog
 * must be acknowledged first. Back press compares mTotalInterest with mOriginalInterest to decide
 * whether to offer saving.
 */
package com.hm.iou.create.business.elecqiantiao.view.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.mvp.BaseView
import com.hm.iou.base.comm.SimpleTextWatcher
import com.hm.iou.professional.R
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.uikit.dialog.CommonDialog
import kotlinx.android.synthetic.main.ioucreate_activity_elec_qiantiao_create_input_total_interest.*

/**
 * Desc: 输入总利息
 */
class InputTotalInterestActivity<T : BasePresenter<BaseView>> : BaseActivity<T>(), View.OnClickListener {

    companion object

    // Both fields use the PreferenceDelegate key "total_interest" with default -1, which the code
    // treats as "no value yet".
    private var mTotalInterest: Int? by PreferenceDelegate("total_interest", -1)

    private var mOriginalInterest: Int? by PreferenceDelegate("total_interest", -1)

    override fun getLayoutId(): Int {
        return R.layout.ioucreate_activity_elec_qiantiao_create_input_total_interest
    }

    override fun initPresenter(): T? {
        return null
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        et_total_interest.addTextChangedListener(object :SimpleTextWatcher(){
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Empty text, non-digits or a number beyond the Int range throw here and disable
                // btn_ok. mTotalInterest then keeps its last parsed value.
                try{
                    mTotalInterest = charSequence.toString().toInt()
                    btn_ok.isEnabled = true
                }catch (e: Exception){
                    e.printStackTrace()
                    btn_ok.isEnabled = false
                }

            }
        })
        iv_warn.setOnClickListener(this)
        btn_ok.setOnClickListener(this)
        et_total_interest.requestFocus()
        // null counts as -1: a stored 0 is restored into the field, while -1 shows the rule dialog
        // instead.
        if ((mTotalInterest ?: -1) >= 0) {
            et_total_interest.setText("$mTotalInterest")
            // setText runs the watcher, which re-parses the value and enables btn_ok; the cursor
            // is then moved to the end.
            et_total_interest.setSelection(et_total_interest.length())
        } else {
            showInterestRuleDialog()
        }
    }

    private fun showInterestRuleDialog() {
        val builder = CommonDialog.CommonDialogBuilder(this)
        builder.setTitle("利息规范")
        builder.setMessage("国家规定，个人之间的借贷，双方约定的月利率不得超过3%，年利率不超过36%，否则将视为高利贷。")
        builder.setPositiveButton("明确知晓")
        // The dialog can only be closed with its button, which then opens the soft keyboard for
        // typing.
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        builder.setDialogClickListener(object: CommonDialog.DialogClickListener{
            override fun onPosClick() {
                showSoftKeyboard()
            }

            override fun onNegClick() {
            }
        })
        builder.create().show()

    }

    override fun onBackPressed() {
        // An unchanged value leaves directly with no result set; otherwise a save-or-discard
        // dialog is shown.
        if (mTotalInterest == mOriginalInterest) { //未做修改，直接退出
            super.onBackPressed()
            return
        }
        //已经修改
        val builder = CommonDialog.CommonDialogBuilder(mContext)
        builder.setTitle("温馨提醒")
        builder.setMessage("退出前，是否保存并确认已修改过的信息？")
        builder.setPositiveButton("保存")
        builder.setNegativeButton("直接退出")
        builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
            override fun onNegClick() {
                finish()
            }

            override fun onPosClick() {
                // Saving is blocked while the text does not parse, matching the btn_ok state.
                if (!btn_ok.isEnabled) {
                    toastErrorMessage(R.string.ioucreate_input_data_check_warn_tip)
                    return
                }
                submitResult()
            }
        })
        builder.create().show()
    }

    private fun submitResult() {
        val data = Intent()
        // Sends the last successfully parsed value under "total_interest".
        data.putExtra("total_interest", mTotalInterest)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onClick(v: View?) {
        // Both views share this listener, so clicks are told apart by comparing the view with each
        // widget.
        if(v == iv_warn){
            showInterestRuleDialog()
        }else if(v == btn_ok){
            submitResult()
        }
    }
}
