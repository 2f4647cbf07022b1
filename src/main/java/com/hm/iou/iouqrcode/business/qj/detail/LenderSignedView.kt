/*
 * Inflates the lender's signed-state detail layout, fills both avatars and the sign time, and
 * shows one of two mutually exclusive footers. showContactAndPdf shows the connect and PDF buttons
 * and hides the start row. bindStartToggle does the reverse and keeps a local started flag, which
 * each tap on the row flips and reports to presenter.onStartToggled. Whichever of the two was
 * called last decides which footer is visible.
 */
package com.hm.iou.iouqrcode.business.qj.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hm.iou.professional.R
import com.hm.iou.router.Router
import com.hm.iou.tools.ImageLoader
import java.text.SimpleDateFormat

/**
 * 出借方已签署状态的详情视图
 */
class LenderSignedView(
    private val activity: QJCodeDetailActivity,
    viewGroup: ViewGroup,
    private val presenter: QJCodeDetailPresenter
) {

    private val rootView = LayoutInflater.from(activity)
        .inflate(R.layout.iouqrcode_layout_qjcode_detail_by_lender_have_sign, viewGroup, true)

    /**
     * A local copy of the toggle state. Taps flip it and it is set again only when bindStartToggle
     * is called.
     */
    private var started = false

    init {
        rootView.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            activity.onBackPressed()
        }
    }

    fun loadLenderAvatar(url: String?) {
        ImageLoader.getInstance(activity).displayImage(url, rootView.findViewById(R.id.iv_lender),
            R.drawable.uikit_bg_pic_loading_place, R.mipmap.uikit_icon_header_unknow)
    }

    /**
     * Same conversion as in BorrowerSignedView: "yyyy-MM-dd HH:mm:ss" becomes "MM月dd日 HH:mm", and
     * null or unparseable input falls back to the raw text, which is empty for null.
     */
    fun setSignTime(time: String?) {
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

        rootView.findViewById<TextView>(R.id.tv_sign_time).text = dateStr
    }

    fun loadBorrowerAvatar(url: String?) {
        ImageLoader.getInstance(activity).displayImage(url, rootView.findViewById(R.id.iv_borrower),
            R.drawable.uikit_bg_pic_loading_place, R.mipmap.uikit_icon_header_unknow)
    }

    fun showContactAndPdf(userId: String?, pdfUrl: String?) {
        // Switching to this footer hides ll_start, although the start-row listener set by
        // bindStartToggle remains attached to it.
        rootView.findViewById<TextView>(R.id.tv_connect).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.tv_pdf).visibility = View.VISIBLE
        rootView.findViewById<LinearLayout>(R.id.ll_start).visibility = View.GONE

        rootView.findViewById<TextView>(R.id.tv_connect).setOnClickListener {
            val route = Router.getInstance().build("hmiou://m.54jietiao.com/message/firend_detail")
            route.withString("userId", userId)
            route.navigation(activity)
        }

        rootView.findViewById<TextView>(R.id.tv_pdf).setOnClickListener {
            //查看PDF
            val route = Router.getInstance().build("hmiou://m.54jietiao.com/iou/contract_pdf_detail")
            route.withString("pdf_url", pdfUrl)
            route.navigation(activity)
        }
    }

    /**
     * For example, with isStarted = true the icon is "on". A tap sets started to false, shows the
     * "off" icon and then calls presenter.onStartToggled(false). The icon changes before the
     * presenter is told.
     */
    fun bindStartToggle(isStarted: Boolean) {
        started = isStarted

        rootView.findViewById<TextView>(R.id.tv_connect).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.tv_pdf).visibility = View.GONE
        rootView.findViewById<LinearLayout>(R.id.ll_start).visibility = View.VISIBLE

        val ivStart = rootView.findViewById<ImageView>(R.id.iv_start)
        ivStart.setImageResource(if (started) R.mipmap.iouqrcode_ic_start_on else R.mipmap.iouqrcode_ic_start_off)
        // Each call replaces the row's previous click listener, so taps are never reported twice.
        rootView.findViewById<LinearLayout>(R.id.ll_start).setOnClickListener {
            started = !started
            ivStart.setImageResource(if (started) R.mipmap.iouqrcode_ic_start_on else R.mipmap.iouqrcode_ic_start_off)
            presenter.onStartToggled(started)
        }
    }
}
