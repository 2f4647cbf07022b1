/*
 * Edits the amount and copy count of an offer. It prefills both fields from the extras it was
 * started with, checks the amount and count against the bounds, and returns them as the activity
 * result.
 */
package com.hm.iou.iouqrcode.business.create.input

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.hm.iou.base.BaseActivity
import com.hm.iou.professional.R

/** Amount (500-10000 yuan) and number of copies (1-10) of an offer. */
class InputBorrowMoneyActivity : BaseActivity<Any>() {

    companion object {
        const val MIN_MONEY = 500
        const val MAX_MONEY = 10000
        const val MIN_NUMBER = 1
        const val MAX_NUMBER = 10
    }

    override fun getLayoutId() = R.layout.iouqrcode_activity_create_qrcode_input_borrow_money

    override fun initPresenter(): Any? = null

    override fun initEventAndData(savedInstanceState: Bundle?) {
        val etMoney = findViewById<EditText>(R.id.et_borrow_money)
        val etNumber = findViewById<EditText>(R.id.et_borrow_number)
        intent.getStringExtra("borrow_money")?.let { etMoney.setText(it) }
        (intent.extras?.get("borrow_number") as? Int)?.let { etNumber.setText(it.toString()) }
        findViewById<Button>(R.id.btn_ok).setOnClickListener {
            // A blank or non-integer input gives null, e.g. "500.5", and so fails the check.
            val money = etMoney.text.toString().trim().toIntOrNull()
            val number = etNumber.text.toString().trim().toIntOrNull()
            when {
                // The amount is checked first, so only the first failing field is reported.
                money == null || money < MIN_MONEY || money > MAX_MONEY -> toastErrorMessage("出借金额需在${MIN_MONEY}元-${MAX_MONEY}元之间")
                number == null || number < MIN_NUMBER || number > MAX_NUMBER -> toastErrorMessage("出借份数需在${MIN_NUMBER}份-${MAX_NUMBER}份之间")
                else -> {
                    // The amount goes back as a String and the count as an Int, the same types the
                    // prefill reads.
                    setResult(Activity.RESULT_OK, Intent().putExtra("borrow_money", money.toString()).putExtra("borrow_number", number))
                    finish()
                }
            }
        }
    }
}
