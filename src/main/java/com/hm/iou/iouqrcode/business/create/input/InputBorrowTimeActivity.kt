/*
 * Edits an offer's term in days, prefilled from the "borrow_time" extra, and returns it only when
 * it is within the bounds.
 */
package com.hm.iou.iouqrcode.business.create.input

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.hm.iou.base.BaseActivity
import com.hm.iou.professional.R

/** Term of an offer in days (2-1095). */
class InputBorrowTimeActivity : BaseActivity<Any>() {

    companion object {
        const val MIN_DAYS = 2
        const val MAX_DAYS = 1095
    }

    override fun getLayoutId() = R.layout.iouqrcode_activity_create_qrcode_input_borrow_time

    override fun initPresenter(): Any? = null

    override fun initEventAndData(savedInstanceState: Bundle?) {
        val etTime = findViewById<EditText>(R.id.et_borrow_time)
        intent.getStringExtra("borrow_time")?.let { etTime.setText(it) }
        findViewById<Button>(R.id.btn_ok).setOnClickListener {
            // Blank or non-integer input gives null and is rejected.
            val days = etTime.text.toString().trim().toIntOrNull()
            // Bounds are inclusive: 2 and 1095 pass, 1 and 1096 fail.
            if (days == null || days < MIN_DAYS || days > MAX_DAYS) {
                toastErrorMessage("借款周期需在${MIN_DAYS}天-${MAX_DAYS}天之间")
            } else {
                // The days go back as a String, the same type the prefill reads.
                setResult(Activity.RESULT_OK, Intent().putExtra("borrow_time", days.toString()))
                finish()
            }
        }
    }
}
