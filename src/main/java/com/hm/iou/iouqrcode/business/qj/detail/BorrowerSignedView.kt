/*
 * Inflates the borrower's signed-state detail layout into the given container and fills it through
 * independent setters for both avatars and the sign time. The connect and PDF buttons open router
 * routes, and each click listener captures the userId or PDF url passed when it was bound. Calling
 * a bind method again replaces the earlier listener.
 */
package com.hm.iou.iouqrcode.business.qj.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hm.iou.professional.R
import com.hm.iou.router.Router
import com.hm.iou.tools.ImageLoader
import java.text.SimpleDateFormat

/**
 * 借入方已签署状态的详情视图
 */
class BorrowerSignedView(
    private val activity: QJCodeDetailActivity,
    viewGroup: ViewGroup,
    presenter: QJCodeDetailPresenter
) {

    private val rootView = LayoutInflater.from(activity)
        .inflate(R.layout.iouqrcode_layout_qjcode_detail_by_borrower_have_sign, viewGroup, true)

    init {
        rootView.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            activity.onBackPressed()
        }
    }

    fun loadLenderAvatar(url: String?) {
        // If loading fails, the unknown-header icon is shown, with the loading placeholder in the
        // meantime.
        ImageLoader.getInstance(activity).displayImage(url, rootView.findViewById(R.id.iv_lender),
            R.drawable.uikit_bg_pic_loading_place, R.mipmap.uikit_icon_header_unknow)
    }

    /**
     * Converts "yyyy-MM-dd HH:mm:ss" into "MM月dd日 HH:mm". A null or unparseable string makes parse
     * throw, and the raw text is shown instead, which is empty for null. parse reads only a
     * leading match, so extra trailing characters are still accepted.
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

    fun bindConnectClick(userId: String?) {
        rootView.findViewById<TextView>(R.id.tv_connect).setOnClickListener {
            // userId is sent as the "userId" extra, and the target page receives whatever value
            // was passed, including null.
            val route = Router.getInstance().build("hmiou://m.54jietiao.com/message/firend_detail")
            route.withString("userId", userId)
            route.navigation(activity)
        }
    }

    fun bindPdfClick(pdfUrl: String?) {
        rootView.findViewById<TextView>(R.id.tv_pdf).setOnClickListener {
            val route = Router.getInstance().build("hmiou://m.54jietiao.com/iou/contract_pdf_detail")
            route.withString("pdf_url", pdfUrl)
            route.navigation(activity)
        }
    }


    fun loadBorrowerAvatar(url: String?) {
        ImageLoader.getInstance(activity).displayImage(url, rootView.findViewById(R.id.iv_borrower),
            R.drawable.uikit_bg_pic_loading_place, R.mipmap.uikit_icon_header_unknow)
    }
}
