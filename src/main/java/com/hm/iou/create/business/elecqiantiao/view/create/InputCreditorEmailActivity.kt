/*
 * Collects the creditor's email, enables OK only while the trimmed text matches the debtor
 * screen's EMAIL pattern, and returns the trimmed address.
 */
package com.hm.iou.create.business.elecqiantiao.view.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.comm.SimpleTextWatcher
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.create.business.elecqiantiao.view.prepare.InputDebtorEmailActivity
import com.hm.iou.professional.R

/** The creditor's email ("creditor_email"), where the signed owe note is sent. */
class InputCreditorEmailActivity : BaseActivity<BasePresenter<*>>() {

    override fun getLayoutId() = R.layout.ioucreate_activity_elec_qiantiao_create_input_creditor_email

    override fun initPresenter(): BasePresenter<*>? = null

    override fun initEventAndData(savedInstanceState: Bundle?) {
        val etEmail = findViewById<EditText>(R.id.et_creditor_email)
        val btnOk = findViewById<Button>(R.id.btn_ok)
        etEmail.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                btnOk.isEnabled = InputDebtorEmailActivity.EMAIL.matches(s.toString().trim())
            }
        })
        // A missing extra prefills an empty field, which fails the pattern, so OK starts disabled.
        etEmail.setText(intent.getStringExtra("creditor_email") ?: "")
        // Sets the starting state from the prefilled text directly, whether or not the prefill
        // fired the watcher.
        btnOk.isEnabled = InputDebtorEmailActivity.EMAIL.matches(etEmail.text.toString().trim())
        btnOk.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra("creditor_email", etEmail.text.toString().trim()))
            finish()
        }
    }
}
