/*
 * Offers a list of latest-remittance days and returns the tapped one to the caller as
 * "last_send_time" in "yyyy.MM.dd" form. initEventAndData reads the previous choice and two flags
 * from the intent. buildTimeOptions turns these into TimeItem rows plus the index of the previous
 * choice. TimeOptionAdapter then draws a green check on the row whose position equals its
 * selectedIndex. Tapping a row records an event, sets the result and closes the screen shortly
 * after.
 */
package com.hm.iou.create.business.elecborrow.view.input

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.utils.EventTracker
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.mvp.BaseView
import com.hm.iou.professional.R
import com.hm.iou.tools.TimeUtil
import com.hm.iou.uikit.dialog.CommonDialog
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import org.json.JSONObject

/**
 * 选择最晚汇出时间页面
 */

class InputLastSendTimeActivity<T : BasePresenter<BaseView>> : BaseActivity<T>() {

    private var lastSendTime: String? = null
    /**
     * When true, the list has only today and tomorrow.
     */
    private var onlyTwoDays: Boolean = false
    /**
     * When true, the today option is dropped and every later index moves down by one.
     */
    private var excludeToday = false
    private var adapter: TimeOptionAdapter? = null

    private fun showSafetyTips() {
        val builder = CommonDialog.CommonDialogBuilder(mContext)
        builder.setTitle("安全保障")
        builder.setMessage("为了保障您电子借条的安全，管家律师团强烈建议您与对方约定好“最晚汇出”时间，过了约定时间您依旧没有收到对方全部汇款，本电子借贷合同，依据双方约定，自动作废，签章次数如数退回，下次可用。")
        builder.setTheme(3)
        builder.setPositiveButton("明确知晓")
        builder.create().show()
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        lastSendTime = intent.getStringExtra("last_send_time")
        onlyTwoDays = intent.getBooleanExtra("days_only_two", false)
        excludeToday = intent.getBooleanExtra("exclude_today", false)
        // With no previous choice, the value is set to an empty string and the safety notice is
        // shown without being asked for.
        if (TextUtils.isEmpty(lastSendTime)) {
            lastSendTime = ""
            showSafetyTips()
        }
        if (onlyTwoDays) {
            findViewById<TextView>(R.id.tv_currentSelectTime).hint = "建议0-2天之内"
        }
        findViewById<ImageView>(R.id.iv_warn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showSafetyTips()
            }

        })
        findViewById<TextView>(R.id.tv_currentSelectTime).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Acts only while the field is empty. It checks the second row (tomorrow, or two
                // days ahead when today is excluded) and shows that row's date.
                if (findViewById<TextView>(R.id.tv_currentSelectTime).length() == 0) {
                    //默认第2项
                    adapter?.setSelectedIndex(1)
                    val item = adapter?.getItem(1)
                    if (item != null) {
                        val text = TimeUtil.createFormat("yyyy.MM.dd").format(item.time)
                        findViewById<TextView>(R.id.tv_currentSelectTime).text = text
                    }
                }
            }

        })
        findViewById<RecyclerView>(R.id.rl_last_send_time).layoutManager = LinearLayoutManager(mContext)
        findViewById<TextView>(R.id.tv_currentSelectTime).text = lastSendTime
        adapter = buildTimeOptions(lastSendTime)
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                this@InputLastSendTimeActivity.adapter?.setSelectedIndex(i)
                val item = this@InputLastSendTimeActivity.adapter!!.getItem(i)
                if (item != null) {
                    // Uses the same "yyyy.MM.dd" pattern that buildTimeOptions parses, so passing
                    // this value back in checks the same row again.
                    val text = SimpleDateFormat("yyyy.MM.dd").format(item.time)
                    try{
                        val jsonObject: JSONObject = JSONObject()
                        jsonObject.put("deadline", text)
                        EventTracker.trackEvent("borrow_intention_deadline_confirm", jsonObject.toString())
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                    val intent = Intent()
                    intent.putExtra("last_send_time", text)
                    setResult(RESULT_OK, intent)
                }
                // Finishes 200 ms later, which leaves time for the updated check icon to appear.
                // It finishes even when no result was set.
                view.postDelayed(object : Runnable{
                    override fun run() {
                        finish()
                    }
                }, 200)

            }

        })
        findViewById<RecyclerView>(R.id.rl_last_send_time).adapter = adapter
    }

    private fun buildTimeOptions(currentSelectTime: String?): TimeOptionAdapter {
        val sd = SimpleDateFormat("yyyy.MM.dd")
        var currentTime: Long = System.currentTimeMillis()
        var lastTime: Long = -1
        // Both the previous date and now are reduced to midnight so options can be matched by
        // equal millis. If parsing fails, both steps are skipped: lastTime stays -1 and matches no
        // option, and currentTime keeps its time of day.
        try {
            val temp = sd.parse(currentSelectTime)
            lastTime = temp.time
            //当前时间精确到天
            val currentDay = sd.parse(sd.format(currentTime))
            currentTime = currentDay.time

        } catch (e: Exception) {
            e.printStackTrace()
        }

        val descrSdf = SimpleDateFormat("MM月dd日")
        val itemList: MutableList<TimeItem> = ArrayList()
        val calendar = Calendar.getInstance()

        //上次是哪一天
        var originalIndex = -1

        // Index layout: today is 0, tomorrow 1, then 2 to 6, and with excludeToday each index is
        // one lower. For example, a previous date three days ahead gives index 3, or 2 with
        // excludeToday.
        if (!excludeToday) {
            val todayDescr = String.format("(%S)    最晚今天汇出", descrSdf.format(Date(currentTime)))
            itemList.add(TimeItem(currentTime, todayDescr))

            if (lastTime == currentTime) {
                originalIndex = 0
            }
        }

        // The calendar steps forward from currentTime one day at a time, so option i lies i days
        // after it.
        calendar.time = Date(currentTime)
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        val nextTime = calendar.time.time
        val nextDescr = String.format("(%S)    最晚明天汇出", descrSdf.format(Date(nextTime)))
        itemList.add(TimeItem(nextTime, nextDescr))

        if (lastTime == nextTime) {
            originalIndex = if (excludeToday) { 0 } else { 1 }
        }

        // Without this flag the list has 7 options, or 6 when today is excluded. With it there are
        // 2, or 1.
        if (!onlyTwoDays) {
            //第一天是最晚到今天，所以是从第二天开始的
            for (i in 2..6) {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                val time = calendar.time.time
                val descr = "(${descrSdf.format(Date(time))})    延迟${i}天汇出"
                itemList.add(TimeItem(time, descr))

                if (lastTime == time) {
                    originalIndex = if (excludeToday) {
                        i - 1
                    } else {
                        i
                    }
                }
            }
        }


        // originalIndex stays -1 when the previous date is not among the options, so no row starts
        // checked.
        return TimeOptionAdapter(itemList, originalIndex)
    }

    override fun initPresenter(): T? {
        return null;
    }

    override fun getLayoutId(): Int {
        return R.layout.ioucreate_activity_elec_borrow_create_or_modic_ex_input_last_send_time
    }

    /**
     * Holds one option's time in millis and its label; the setters are private, so both are set
     * only by the constructor.
     */
    class TimeItem {
        var time: Long
            private set
        var description: CharSequence
            private set

        constructor(time: Long, timeDesc: CharSequence) {
            this.time = time
            this.description = timeDesc
        }
    }

    private class TimeOptionAdapter(data: MutableList<TimeItem>, ori: Int) :
            BaseQuickAdapter<TimeItem, BaseViewHolder>(R.layout.ioucreate_dialog_input_last_send_time_adapter, data) {

        /**
         * A value of -1 means no row is checked.
         */
        private var selectedIndex = -1

        init {
            selectedIndex = ori
        }

        fun setSelectedIndex(index: Int) {
            selectedIndex = index
            // Rebinds every row so the check on the previously chosen row is cleared as well.
            notifyDataSetChanged()
        }

        override fun convert(helper: BaseViewHolder, item: TimeItem) {
            helper.setText(R.id.tv_time, item.description)
            // The selection is compared against the row's adapter position, so only that row gets
            // the green icon and all others get the default one.
            if (selectedIndex == helper.adapterPosition) {
                helper.setImageResource(R.id.iv_check, R.mipmap.uikit_icon_check_green)
            } else {
                helper.setImageResource(R.id.iv_check, R.mipmap.uikit_icon_check_default)
            }
        }
    }

    companion object {


    }


}
