/*
 * Lets the user choose whether an offer has borrower requirements, and which ones. It builds one
 * check box per entry in LIMITS, prefills the choices from the extras, and only returns when the
 * choice is consistent. That means a radio button is picked, and at least one requirement is
 * checked when limits are on.
 */
package com.hm.iou.iouqrcode.business.create.input

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import com.hm.iou.base.BaseActivity
import com.hm.iou.professional.R

/** Whether the offer has requirements on the borrower, and which ones. */
class InputBorrowerLimitActivity : BaseActivity<Any>() {

    companion object {
        /** Requirement code to its label. */
        val LIMITS = linkedMapOf("1" to "已完成实名认证", "2" to "已绑定银行卡", "3" to "无逾期未还的借条")
    }

    /**
     * Filled in initEventAndData; it maps each code to its check box.
     */
    private val checkBoxes = LinkedHashMap<String, CheckBox>()

    override fun getLayoutId() = R.layout.iouqrcode_activity_create_qrcode_input_borrower_limit

    override fun initPresenter(): Any? = null

    override fun initEventAndData(savedInstanceState: Bundle?) {
        val rbNo = findViewById<RadioButton>(R.id.rb_no_limit)
        val rbHas = findViewById<RadioButton>(R.id.rb_has_limit)
        val llCodes = findViewById<LinearLayout>(R.id.ll_limit_codes)
        // A missing list means no box starts checked.
        val codes = intent.getStringArrayListExtra("borrow_limit_code_list") ?: arrayListOf()
        for ((code, label) in LIMITS) {
            val cb = CheckBox(this)
            cb.text = label
            cb.isChecked = code in codes
            llCodes.addView(cb)
            checkBoxes[code] = cb
        }
        when (intent.extras?.get("borrow_limit") as? Boolean) {
            true -> rbHas.isChecked = true
            false -> rbNo.isChecked = true
            // With no extra, neither radio is checked, so the user must pick one before
            // confirming.
            null -> {}
        }
        // The box list starts shown only when limits are on; the listener then keeps it in step
        // with rbHas.
        llCodes.visibility = if (rbHas.isChecked) View.VISIBLE else View.GONE
        rbHas.setOnCheckedChangeListener { _, checked -> llCodes.visibility = if (checked) View.VISIBLE else View.GONE }
        findViewById<Button>(R.id.btn_ok).setOnClickListener {
            // Codes come out in LIMITS order, e.g. checking the third and first boxes gives ["1",
            // "3"].
            val picked = ArrayList(checkBoxes.filterValues { it.isChecked }.keys)
            when {
                !rbNo.isChecked && !rbHas.isChecked -> toastErrorMessage("请选择对借款人是否有要求")
                rbHas.isChecked && picked.isEmpty() -> toastErrorMessage("请至少选择一项要求")
                else -> {
                    val data = Intent().putExtra("borrow_limit", rbHas.isChecked)
                            .putExtra("borrow_limit_code_list", if (rbHas.isChecked) picked else ArrayList<String>())
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }
        }
    }
}
