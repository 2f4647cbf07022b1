/*
 * Inflates the lender's sold-out detail layout, shows the sold-out time and binds the start
 * toggle. The toggle holds a local started flag that each tap flips, updating the icon and calling
 * presenter.onStartToggled with the new value. Unlike LenderSignedView, it does not change which
 * footer views are visible.
 */
package com.hm.iou.iouqrcode.business.qj.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hm.iou.professional.R
import java.text.SimpleDateFormat

/**
 * 出借方已下架状态的详情视图
 */
class LenderSoldOutView(
    private val activity: QJCodeDetailActivity,
    viewGroup: ViewGroup,
    private val presenter: QJCodeDetailPresenter
) {

    /**
     * Declared before rootView but read only after construction, so the field order does not
     * matter. It is changed only by bindStartToggle and by taps on the row.
     */
    private var started = false

    private val rootView = LayoutInflater.from(activity)
        .inflate(R.layout.iouqrcode_layout_qjcode_detail_by_lender_have_sold_out, viewGroup, true)

    init {
        rootView.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            activity.onBackPressed()
        }
    }

    /**
     * Uses the same pattern pair as the sign-time setters, and null or unparseable input falls
     * back to the raw text, which is empty for null.
     */
    fun setSoldOutTime(time: String?) {
        val timeStr = time ?: ""
        val dateStr = try {
            val fromSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val fromDate = fromSdf.parse(time)
            val toSdf = SimpleDateFormat("MM月dd日 HH:mm")
            toSdf.format(fromDate)
        } catch (e: Exception) {
            e.printStackTrace()
            timeStr
        }

        rootView.findViewById<TextView>(R.id.tv_sold_out_time).text = dateStr
    }

    fun bindStartToggle(isStarted: Boolean) {
        started = isStarted
        val ivStart = rootView.findViewById<ImageView>(R.id.iv_start)
        ivStart.setImageResource(if (started) R.mipmap.iouqrcode_ic_start_on else R.mipmap.iouqrcode_ic_start_off)
        // Each bind replaces the previous listener. The icon flips before presenter.onStartToggled
        // receives the new state.
        rootView.findViewById<LinearLayout>(R.id.ll_start).setOnClickListener {
            started = !started
            ivStart.setImageResource(if (started) R.mipmap.iouqrcode_ic_start_on else R.mipmap.iouqrcode_ic_start_off)
            presenter.onStartToggled(started)
        }
    }
}
