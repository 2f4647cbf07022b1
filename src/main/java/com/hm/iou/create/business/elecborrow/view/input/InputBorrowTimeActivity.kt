/*
 * Lets the user pick a loan due date and hands it back to the caller as the "borrow_time" extra
 * with RESULT_OK. The date is held in mBorrowTime as "yyyy.MM.dd" text. The picker writes it into
 * tv_borrow_time, and a text watcher on that view is the only place that assigns mBorrowTime and
 * toggles the confirm button. mOriginalTime is read only when leaving by the back arrow, to decide
 * whether to ask about saving. If no date is stored, the picker opens at start; otherwise the
 * stored date is shown.
 */
package com.hm.iou.create.business.elecborrow.view.input

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.utils.EventTracker
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.mvp.BaseView
import com.hm.iou.base.comm.SimpleTextWatcher
import com.hm.iou.professional.R
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.uikit.HMTopBarView
import com.hm.iou.uikit.datepicker.TimePickerDialog
import com.hm.iou.uikit.dialog.CommonDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import org.json.JSONObject

/**
 * 选择借款到期页面
 */

class InputBorrowTimeActivity<T : BasePresenter<BaseView>> : BaseActivity<T>(), View.OnClickListener {

    /**
     * Both properties start from the same "borrow_time" value; each keeps its own copy, so writing
     * mBorrowTime leaves mOriginalTime as it was.
     */
    private var mBorrowTime: String? by PreferenceDelegate("borrow_time", null)
    private var mOriginalTime: String? by PreferenceDelegate("borrow_time", null)

    /**
     * Built on the first call of showBorrowTimePicker and reused after that, so its range and
     * initial selection stay as computed at that first call.
     */
    private var timeDialog: Dialog? = null

    private fun showBorrowTimePicker() {
        var dialog = timeDialog
        if (dialog == null) {
            //选择日期
            val currentTime = System.currentTimeMillis()
            val calendar = Calendar.getInstance()
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            calendar.timeInMillis = currentTime
            val currentTimeText = SimpleDateFormat("yyyy年 MM月dd日").format(calendar.time)
            //设置默认时间为一个月后
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            val minText = sdf.format(calendar.time)
            calendar.add(Calendar.DAY_OF_YEAR, 29)
            val defaultText = sdf.format(calendar.time)
            //设置选择范围为10年
            calendar.timeInMillis = currentTime
            calendar.add(Calendar.YEAR, 10)
            val maxText = sdf.format(calendar.time)

            val topView = TextView(mContext)
            topView.text = ("今日时间    " + currentTimeText)
            topView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (mContext.resources.displayMetrics.density * 50).toInt())
            topView.gravity = Gravity.CENTER

            val builder = TimePickerDialog.Builder(this)
            builder.setTitle("借款到期")
            builder.setHeaderView(topView)
            builder.setScrollType(TimePickerDialog.SCROLL_TYPE.DAY)
            builder.setTimeRange(minText, maxText)
            builder.setOnTimeSelectListener(object : TimePickerDialog.OnTimeSelectListener {
                override fun onTimeSelect(year: Int, month: Int, day: Int, hour: Int, min: Int) {
                    // The picker's month is treated as zero-based, hence the +1, so month 2, day 5
                    // becomes "<year>.03.05". Writing the view fires the watcher set up in
                    // initEventAndData, which updates mBorrowTime and the confirm button.
                    val text = String.format("%d.%s.%s", year, padTwoDigits(month + 1), padTwoDigits(day))
                    findViewById<TextView>(R.id.tv_borrow_time).text = text
                }
            })
            if (TextUtils.isEmpty(mBorrowTime)) {
                builder.setSelectedTime(defaultText)
            } else {
                // Converts the stored "yyyy.MM.dd" into the "yyyy-MM-dd HH:mm:ss" form used for
                // the minimum, maximum and default. A 10-character date gets midnight appended so
                // it matches that pattern.
                var text = mBorrowTime?.replace(".", "-")
                //如果不包含时分秒，补全时分秒
                if (text?.length  == 10) {
                    text += " 00:00:00"
                }
                builder.setSelectedTime(text)
            }
            dialog = builder.create()
            timeDialog = dialog
        }
        dialog?.show()
    }

    private fun showExitDialog() {
        val builder = CommonDialog.CommonDialogBuilder(this)
        builder.setTitle("温馨提示")
        builder.setMessage("退出前，是否保存并确认已修改过的信息？")
        builder.setPositiveButton("保存")
        builder.setNegativeButton("直接退出")
        builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
            override fun onNegClick() {
                // Closes without calling setResult, so no date is handed back.
                finish()
            }

            override fun onPosClick() {
                //保存并退出
                val intent = Intent()
                intent.putExtra("borrow_time", mBorrowTime)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

        })
        builder.create().show()
    }

    private fun padTwoDigits(num: Int): String {
        val sbr = StringBuilder()
        // Only values below 10 are padded, so 5 becomes "05" and 12 stays "12".
        if (num < 10) {
            sbr.append("0")
        }
        sbr.append(num)
        return sbr.toString()
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {

        findViewById<HMTopBarView>(R.id.topBar).setOnBackClickListener(object : HMTopBarView.OnBackClickListener {
            override fun onBackClick() {
                // If nothing was stored at start, the screen closes without asking. Otherwise it
                // asks only when the current date is empty or differs from the stored one.
                if (TextUtils.isEmpty(mOriginalTime)) {
                    finish()
                } else {
                    if (!TextUtils.isEmpty(mBorrowTime) && mBorrowTime == mOriginalTime) {
                        finish()
                    } else {
                        showExitDialog()
                    }
                }
            }
        })
        findViewById<ImageView>(R.id.iv_warn).setOnClickListener(this)
        findViewById<Button>(R.id.btn_ok).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_borrow_time).setOnClickListener(this)
        // Registered before the initial text is set below, so showing the stored date also runs
        // this watcher and enables btn_ok.
        findViewById<TextView>(R.id.tv_borrow_time).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                mBorrowTime = charSequence.toString()
                if (TextUtils.isEmpty(mBorrowTime)) {
                    findViewById<Button>(R.id.btn_ok).isEnabled = false
                } else {
                    findViewById<Button>(R.id.btn_ok).isEnabled = true
                }
            }
        })
        if (!TextUtils.isEmpty(mBorrowTime)) {
            findViewById<TextView>(R.id.tv_borrow_time).text = mBorrowTime
        } else {
            showBorrowTimePicker()
        }

    }

    private fun showBorrowTimeTips() {
        val builder = CommonDialog.CommonDialogBuilder(this)
        builder.setTitle("借款到期")
        builder.setMessage("临时借款：3个月以内；\n短期借款：3个月-12个月；\n中期借款：1年-5年；\n长期借款：5年以上；\n银行房贷：最长30年。")
        builder.setPositiveButton("知道了")
        builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
            override fun onPosClick() {
                showBorrowTimePicker()
            }

            override fun onNegClick() {

            }
        })
        // The dialog can only be dismissed by its button, which then opens the date picker.
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        builder.create().show()
    }

    /**
     * No presenter is used, so all logic stays in this activity.
     */
    override fun initPresenter(): T? {
        return null;
    }

    override fun getLayoutId(): Int {
        return R.layout.ioucreate_activity_elec_borrow_create_or_modic_ex_prepare_input_borrow_time
    }

    override fun onClick(v: View) {
        // The clicked view is matched by looking each view up again and comparing references.
        if (v == findViewById<ImageView>(R.id.iv_warn)) {
            showBorrowTimeTips()
        } else if (v == findViewById<TextView>(R.id.tv_borrow_time)) {
            showBorrowTimePicker()
        } else if (v == findViewById<Button>(R.id.btn_ok)) {
            // A failure while tracking is caught, so the result below is still set and the screen
            // closes.
            try{
                val jsonObject: JSONObject = JSONObject()
                jsonObject.put("borrowTime", mBorrowTime)
                EventTracker.trackEvent("borrow_intention_return_date_confirm", jsonObject.toString())
            }catch (e: Exception){
                e.printStackTrace()
            }
            val intent = Intent()
            intent.putExtra("borrow_time", mBorrowTime)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    companion object {


    }
}
