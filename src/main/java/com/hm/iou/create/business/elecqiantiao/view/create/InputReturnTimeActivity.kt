/*
 * Lets the user pick a return date and hands it back to the calling screen as an activity result.
 * A text watcher on tv_return_time keeps mReturnTime and the enabled state of btn_ok in step with
 * the shown date. The time picker is the only code here that writes that text. showTimePicker
 * builds the picker once, with a range from a submit time (or tomorrow) to ten years ahead.
 * submitResult puts mReturnTime in the result intent. Back press asks whether to save when
 * mReturnTime no longer equals mOriginReturnTime.
 */
package com.hm.iou.create.business.elecqiantiao.view.create

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.comm.SimpleTextWatcher
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.mvp.BaseView
import com.hm.iou.professional.R
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.uikit.datepicker.TimePickerDialog
import com.hm.iou.uikit.dialog.CommonDialog
import kotlinx.android.synthetic.main.ioucreate_activity_elec_qiantiao_create_input_return_time.*
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Desc: 输入归还时间
 */
class InputReturnTimeActivity<T : BasePresenter<BaseView>> : BaseActivity<T>() {

    companion object

    /**
     * mReturnTime and mOriginReturnTime use the same PreferenceDelegate key "return_time" with an
     * empty default; onBackPressed compares the two to decide whether to ask about unsaved
     * changes.
     */
    private var mReturnTime: String? by PreferenceDelegate("return_time", "")

    private var mOriginReturnTime: String? by PreferenceDelegate("return_time", "")

    /**
     * Lower bound of the picker range; when null or empty, showTimePicker falls back to tomorrow
     * at the current time of day.
     */
    private var mSubmitMoneyTime: String? by PreferenceDelegate("submit_time", null as String?)

    /**
     * Both dialogs are created on first use and then reused on later clicks.
     */
    private var timeDialog: Dialog? = null
    private var warnDialog: CommonDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.ioucreate_activity_elec_qiantiao_create_input_return_time;
    }

    override fun initPresenter(): T? {
        return null
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        tv_return_time.setOnClickListener {
            showTimePicker()
        }
        iv_return_time.setOnClickListener {
            showWarnDialog()
        }
        btn_ok.setOnClickListener {
            submitResult()
        }

        // The watcher is added before the restored value is assigned below, so that assignment
        // also runs it and enables btn_ok; an empty text disables the button.
        tv_return_time.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mReturnTime = s.toString()
                btn_ok.isEnabled = !mReturnTime.isNullOrEmpty()
            }
        })

        // With no stored date the picker opens at once; otherwise the stored text is shown.
        if (mReturnTime.isNullOrEmpty()) {
            showTimePicker()
        } else {
            tv_return_time.text = mReturnTime
        }
    }

    private fun formatTwoDigits(num: Int): String {
        // Pads to two digits: 7 gives "07", 12 stays "12".
        return "${if (num < 10) "0" else ""}$num"
    }

    private fun showTimePicker() {
        // Built only once, so the range and the initial selection are fixed from the state at
        // first opening.
        if (timeDialog == null) {
            val timeMillis = System.currentTimeMillis()
            val calendar = Calendar.getInstance()
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            var minTime = mSubmitMoneyTime
            calendar.timeInMillis = timeMillis
            val titleTime = SimpleDateFormat("yyyy年 MM月dd日").format(calendar.time)
            // The default selection is one day after now; it is also the minimum when no submit
            // time exists.
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            var currTime = simpleDateFormat.format(calendar.time) //默认时间
            if (minTime.isNullOrEmpty()) {
                minTime = currTime
            }
            if (!mReturnTime.isNullOrEmpty()) {
                // The stored value uses dots (see onTimeSelect), so "yyyy.MM.dd" becomes
                // "yyyy-MM-dd 00:00:00" to match simpleDateFormat.
                currTime = "${mReturnTime?.replace(".", "-")} 00:00:00"
            }
            calendar.timeInMillis = timeMillis
            // calendar is reset to now first, so the upper bound is ten years from now, not from
            // tomorrow.
            calendar.add(Calendar.YEAR, 10)
            val maxTime = simpleDateFormat.format(calendar.time)
            val tvTitle = TextView(mContext)
            tvTitle.text = "今日时间    $titleTime"
            tvTitle.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (50 * mContext.resources.displayMetrics.density).toInt()
                )
            tvTitle.setGravity(Gravity.CENTER)
            val builder = TimePickerDialog.Builder(this)
            builder.setTitle("归还时间")
            builder.setHeaderView(tvTitle)
            builder.setScrollType(TimePickerDialog.SCROLL_TYPE.DAY)
            builder.setSelectedTime(currTime)
            builder.setTimeRange(minTime, maxTime)
            builder.setOnTimeSelectListener(object : TimePickerDialog.OnTimeSelectListener {
                override fun onTimeSelect(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
                    // month is shifted by one before padding, so month 2 and day 5 produce the
                    // suffix ".03.05". Hour and minute are ignored.
                    val time = String.format(
                        "%d.%s.%s",
                        year,
                        formatTwoDigits(month + 1),
                        formatTwoDigits(day)
                    )
                    // Setting the text fires the watcher, which stores it in mReturnTime and
                    // enables btn_ok.
                    tv_return_time.text = time;
                }
            })
            timeDialog = builder.create()
        }
        timeDialog?.show()
    }

    /**
     * 显示警告信息
     */
    private fun showWarnDialog() {
        if (warnDialog == null) {
            val builder = CommonDialog.CommonDialogBuilder(mContext)
            builder.setTitle("归还时间")
            builder.setMessage("归还时间必须为双方约定的还款时间，如到期未履行还款义务，债权人有权走法律途径进行维权。")
            builder.setPositiveButton("知道了")
            warnDialog = builder.create()
        }
        warnDialog?.show()
    }

    private fun submitResult() {
        val data = Intent()
        data.putExtra("return_time", mReturnTime)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onBackPressed() {
        // An unchanged value leaves directly with no result set; otherwise a save-or-discard
        // dialog is shown.
        if (mReturnTime == mOriginReturnTime) { //未做修改，直接退出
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
                // Saving is allowed only under the same condition as btn_ok, a non-empty date;
                // otherwise a toast is shown and the screen stays open.
                if (!btn_ok.isEnabled) {
                    toastErrorMessage(R.string.ioucreate_input_data_check_warn_tip)
                    return
                }
                submitResult()
            }
        })
        builder.create().show()
    }
}
