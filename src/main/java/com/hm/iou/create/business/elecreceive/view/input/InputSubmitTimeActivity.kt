/*
 * Uses the same day picker as the owe note's date screen, with a range from ten years ago to now,
 * and returns "yyyy.MM.dd" under submit_time. OK needs a non-empty day. showPicker writes the pick
 * back into submitTime and the label.
 */
package com.hm.iou.create.business.elecreceive.view.input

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

/** The day the thing was handed over ("submit_time", "yyyy.MM.dd"): within the last ten years, today at the latest. */
class InputSubmitTimeActivity : BaseActivity<BasePresenter<*>>() {

    private var submitTime: String? = null

    override fun getLayoutId() = R.layout.ioucreate_activity_elec_receive_create_or_modic_input_submit_time

    override fun initPresenter(): BasePresenter<*>? = null

    override fun initEventAndData(savedInstanceState: Bundle?) {
        val tvTime = findViewById<TextView>(R.id.tv_submit_time)
        val btnOk = findViewById<Button>(R.id.btn_ok)
        submitTime = intent.getStringExtra("submit_time")
        tvTime.text = submitTime ?: ""
        // Unlike the null-only check on the owe note's date screen, an empty string here also
        // keeps OK disabled.
        btnOk.isEnabled = !submitTime.isNullOrEmpty()
        tvTime.setOnClickListener { showPicker(tvTime, btnOk) }
        btnOk.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra("submit_time", submitTime))
            finish()
        }
    }

    /**
     * The views come in as arguments so the pick callback can update the label and OK directly.
     */
    private fun showPicker(tvTime: TextView, btnOk: Button) {
        // Range and selection go to the picker as full "yyyy-MM-dd HH:mm:ss" strings, and both
        // bounds are taken at tap time.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val max = Calendar.getInstance()
        val min = Calendar.getInstance()
        min.add(Calendar.YEAR, -10)
        // The stored dotted day is parsed back to preselect it; with none the picker opens on
        // today.
        val selected = submitTime?.let { SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).parse(it) } ?: max.time
        // The callback adds 1 to the zero-based month and pads it to two digits, so month 0 with
        // day 5 ends in .01.05.
        TimePickerDialog.Builder(mContext)
                .setTitle("签收时间")
                .setScrollType(TimePickerDialog.SCROLL_TYPE.DAY)
                .setTimeRange(format.format(min.time), format.format(max.time))
                .setSelectedTime(format.format(selected))
                .setOnTimeSelectListener { year, month, day, _, _ ->
                    submitTime = String.format(Locale.CHINA, "%04d.%02d.%02d", year, month + 1, day)
                    tvTime.text = submitTime
                    btnOk.isEnabled = true
                }
                .create().show()
    }
}
