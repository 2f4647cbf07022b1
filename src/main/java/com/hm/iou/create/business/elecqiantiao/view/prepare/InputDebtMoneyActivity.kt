/*
 * Takes an amount and a debt kind and keeps OK enabled only while both are valid. The update
 * lambda reruns on every text change and type pick. OK returns the amount as a normalised number
 * string together with the chosen type bean.
 */
package com.hm.iou.create.business.elecqiantiao.view.prepare

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.comm.SimpleTextWatcher
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.create.bean.ElecQianTiaoTypeBean
import com.hm.iou.professional.R
import com.hm.iou.uikit.dialog.ActionSheetDialog

/** The debt amount in yuan ("debtor_money", 1 to 1,000,000) and its kind ("debtor_type"). */
class InputDebtMoneyActivity : BaseActivity<BasePresenter<*>>() {

    private var type: ElecQianTiaoTypeBean? = null

    override fun getLayoutId() = R.layout.ioucreate_activity_elec_qiantiao_create_prepare_input_debt_money

    override fun initPresenter(): BasePresenter<*>? = null

    override fun initEventAndData(savedInstanceState: Bundle?) {
        val etMoney = findViewById<EditText>(R.id.et_debt_money)
        val tvType = findViewById<TextView>(R.id.tv_debt_type)
        val btnOk = findViewById<Button>(R.id.btn_ok)
        // Text that is empty, not a number or too large for Int gives 0 and fails the range: "abc"
        // or "0" disables OK, while "500" enables it once a type is set.
        val update = { btnOk.isEnabled = type != null && (etMoney.text.toString().toIntOrNull() ?: 0) in 1..MAX_MONEY }
        etMoney.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                update()
            }
        })
        // The type is read before the text is set, so the watcher's update during setText already
        // sees it.
        type = intent.getSerializableExtra("debtor_type") as? ElecQianTiaoTypeBean
        tvType.text = type?.name ?: ""
        etMoney.setText(intent.getStringExtra("debtor_money") ?: "")
        update()
        tvType.setOnClickListener {
            ActionSheetDialog.ActionSheetBuilder(mContext)
                    .setTitle("欠款类型")
                    .setItems(TYPES.map { it.name })
                    .setOnItemSelectListener { position, _ ->
                        type = TYPES[position]
                        tvType.text = type?.name
                        update()
                    }
                    .create().show()
        }
        btnOk.setOnClickListener {
            // toInt succeeds here because OK is only enabled after toIntOrNull parsed the text;
            // converting back drops leading zeros, so 0500 returns "500".
            setResult(Activity.RESULT_OK, Intent().putExtra("debtor_money", etMoney.text.toString().toInt().toString())
                    .putExtra("debtor_type", type))
            finish()
        }
    }

    companion object {
        const val MAX_MONEY = 1000000
        /**
         * Ids 1 to 5 follow list order, and a sheet position picks the entry at the same index.
         */
        val TYPES = listOf(ElecQianTiaoTypeBean("1", "借款"), ElecQianTiaoTypeBean("2", "货款"),
                ElecQianTiaoTypeBean("3", "劳务费"), ElecQianTiaoTypeBean("4", "租金"), ElecQianTiaoTypeBean("5", "其他"))
    }
}
