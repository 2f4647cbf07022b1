/*
 * Collects the debtor's email, enables OK only while the trimmed text matches EMAIL, and returns
 * the trimmed address; the creditor's email screen reuses the same pattern.
 */
package com.hm.iou.create.business.elecqiantiao.view.prepare

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.comm.SimpleTextWatcher
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.professional.R

/** The debtor's email ("debtor_email"), where the signed owe note is sent. */
class InputDebtorEmailActivity : BaseActivity<BasePresenter<*>>() {

    override fun getLayoutId() = R.layout.ioucreate_activity_elec_qiantiao_create_prepare_input_debtor_email

    override fun initPresenter(): BasePresenter<*>? = null

    override fun initEventAndData(savedInstanceState: Bundle?) {
        val etEmail = findViewById<EditText>(R.id.et_debtor_email)
        val btnOk = findViewById<Button>(R.id.btn_ok)
        etEmail.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                btnOk.isEnabled = EMAIL.matches(s.toString().trim())
            }
        })
        etEmail.setText(intent.getStringExtra("debtor_email") ?: "")
        // Sets the starting state from the prefill directly, so a missing extra, which leaves the
        // field empty, keeps OK disabled.
        btnOk.isEnabled = EMAIL.matches(etEmail.text.toString().trim())
        btnOk.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra("debtor_email", etEmail.text.toString().trim()))
            finish()
        }
    }

    companion object {
        val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")
    }
}
