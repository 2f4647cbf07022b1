/*
 * Picks a day with the shared date picker, limited to between ten years ago and now, and returns
 * it as "yyyy.MM.dd" under EXTRA_KEY_SUBMIT_MONEY_TIME. OK is enabled once a day exists.
 */
package com.hm.iou.create.business.elecqiantiao.view.prepare

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.professional.R
import com.hm.iou.uikit.datepicker.TimePickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The day the debt arose ("yyyy.MM.dd"): within the last ten years, today at the latest. */
class InputSubmitMoneyTimeActivity : BaseActivity<BasePresenter<*>>() {

    private var time: String? = null

    override fun getLayoutId() = R.layout.ioucreate_activity_elec_qiantiao_create_prepare_input_submit_money_time

    override fun initPresenter(): BasePresenter<*>? = null

    override fun initEventAndData(savedInstanceState: Bundle?) {
        val tvTime = findViewById<TextView>(R.id.tv_submit_money_time)
        val btnOk = findViewById<Button>(R.id.btn_ok)
        time = intent.getStringExtra(EXTRA_KEY_SUBMIT_MONEY_TIME)
        tvTime.text = time ?: ""
        // A passed day enables OK at once; without one a pick is needed first.
        btnOk.isEnabled = time != null
        tvTime.setOnClickListener {
            // The picker's range and selection use this full pattern while the stored day uses the
            // dotted one, so values are converted between the two.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            val max = Calendar.getInstance()
            val min = Calendar.getInstance()
            // Both bounds are taken at tap time, so the range always ends now and starts at the
            // same moment ten years back.
            min.add(Calendar.YEAR, -10)
            // The stored day is parsed back so the picker reselects it; with none the picker opens
            // on now.
            val selected = time?.let { SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).parse(it) } ?: max.time
            // The selection callback adds 1 to the zero-based month and pads both parts, so month
            // 0 with day 5 is stored ending in .01.05.
            TimePickerDialog.Builder(mContext)
                    .setTitle("欠款发生时间")
                    .setScrollType(TimePickerDialog.SCROLL_TYPE.DAY)
                    .setTimeRange(format.format(min.time), format.format(max.time))
                    .setSelectedTime(format.format(selected))
                    .setOnTimeSelectListener { year, month, day, _, _ ->
                        time = String.format(Locale.CHINA, "%04d.%02d.%02d", year, month + 1, day)
                        tvTime.text = time
                        btnOk.isEnabled = true
                    }
                    .create().show()
        }
        btnOk.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_KEY_SUBMIT_MONEY_TIME, time))
            finish()
        }
    }

    companion object {
        const val EXTRA_KEY_SUBMIT_MONEY_TIME = "submit_money_time"
    }
}
