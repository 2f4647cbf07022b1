/*
 * Inflates the borrower's unsigned-state detail layout into the given container and connects its
 * controls to the activity and the presenter. The activity drives it by showing or hiding the
 * sold-out and restart-publish buttons, filling the list of loaners with showLoanerList and
 * removing a single entry with refreshItem. Taps on list items go to presenter.onLoanerClick.
 * showQrCode sizes and loads the code image. A click or long press on that image draws the share
 * background and the code into one bitmap and passes it to activity.shareBitmap.
 */
package com.hm.iou.iouqrcode.business.qj.detail

import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hm.iou.iouqrcode.bean.SquareLoanerBean
import com.hm.iou.professional.R
import com.hm.iou.tools.ImageLoader
import com.hm.iou.uikit.dialog.CommonDialog

/**
 * 借入方未签署状态的详情视图
 */
class BorrowerNormalView(
    private val activity: QJCodeDetailActivity,
    viewGroup: ViewGroup,
    private val presenter: QJCodeDetailPresenter
) {

    /**
     * inflate with a non-null root and attachToRoot true returns the root itself, so rootView is
     * the container viewGroup and every findViewById below searches the whole container.
     */
    private val rootView = LayoutInflater.from(activity)
        .inflate(R.layout.iouqrcode_layout_qjcode_detail_by_borrower_normal, viewGroup, true)

    /**
     * Stays null until showLoanerList runs, so a refreshItem call made earlier does nothing
     * because of the safe call.
     */
    private var adapter: QJCodeDetailWaitSignAdapter? = null

    init {
        rootView.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            activity.onBackPressed()
        }
    }

    fun showSoldOutButton(text: String?) {
        rootView.findViewById<TextView>(R.id.tv_sold_out).let {
            it.visibility = View.VISIBLE
            it.setOnClickListener {
                // Each call sets a new click listener that replaces the previous one. Only the
                // positive button reaches presenter.confirmSoldOut, and the negative button just
                // closes the dialog.
                val builder = CommonDialog.CommonDialogBuilder(activity)
                builder.setMessage("系统会在5分钟之内帮你完成下架处理")
                builder.setPositiveButton("同意并下架")
                builder.setNegativeButton("取消")
                builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
                    override fun onPosClick() {
                        presenter.confirmSoldOut()
                    }

                    override fun onNegClick() {
                    }

                })
                builder.create().show()
            }
        }
    }

    fun hideSoldOutButton() {
        rootView.findViewById<TextView>(R.id.tv_sold_out).visibility = View.GONE
    }

    fun showRestartPublish(text: String?) {
        rootView.findViewById<TextView>(R.id.tv_restart_publish).let {
            it.visibility = View.VISIBLE
            it.setOnClickListener {
                presenter.restartPublish()
            }
        }
    }

    fun hideRestartPublish() {
        rootView.findViewById<TextView>(R.id.tv_restart_publish).let {
            it.visibility = View.GONE
        }
    }

    fun showLoanerList(list: List<SquareLoanerBean>?) {
        val rvList = rootView.findViewById<RecyclerView>(R.id.rv_list)
        // Each call creates a new adapter and layout manager, so any earlier list state, including
        // rows removed by refreshItem, is replaced.
        adapter = QJCodeDetailWaitSignAdapter(activity)
        rvList.layoutManager = LinearLayoutManager(activity)
        rvList.adapter = adapter

        // The lambda's adapter parameter shadows the field. Rows whose item is not a WaitSignItem
        // fail the safe cast and are ignored.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as? WaitSignItem
            item?.let {
                presenter.onLoanerClick(it.id, it.loanerUid)
            }
        }

        adapter?.setNewData(list)
    }

    fun refreshItem(loanerId: String) {
        adapter?.removeItemById(loanerId)
    }

    fun showQrCode(qrUrl: String?) {
        rootView.findViewById<ImageView>(R.id.iv_qj_code).let {
            it.setOnLongClickListener {
                shareQrCode()
                true
            }
            it.setOnClickListener {
                shareQrCode()
            }
            // Only the height is fixed, to activity.getQrCodeSize(), while the width wraps the
            // loaded image. These params assume the image's parent is a LinearLayout.
            it.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                activity.getQrCodeSize())
        }

        rootView.findViewById<LinearLayout>(R.id.ll_share_background).apply {
            // The background is 150dp taller than the code. For example, a code size of 600px at
            // density 3 gives 600 + 450 = 1050px.
            val layoutHeight = activity.getQrCodeSize() + (dpToPx(150)).toInt()
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                layoutHeight)
        }

        ImageLoader.getInstance(activity).displayImage(qrUrl,
            rootView.findViewById(R.id.iv_qj_code),
            R.drawable.uikit_bg_pic_loading_place,
            R.drawable.uikit_bg_pic_loading_place)
    }

    private fun shareQrCode() {
        val bitmap = composeShareBitmap()
        activity.shareBitmap(bitmap)
    }

    private fun composeShareBitmap(): Bitmap {
        val llLayout = rootView.findViewById<LinearLayout>(R.id.ll_share_background)
        // Bitmap.createBitmap throws if the width or height is 0, so this works only after the
        // background has been laid out.
        val bitmap =
            Bitmap.createBitmap(llLayout.width, llLayout.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        llLayout.draw(canvas)

        // The code image is drawn again on top of the rendered background, centred horizontally
        // and 90dp from the top. For example, a background width of 1080 and a code width of 600
        // give left = 240, and at density 3 top = 270px.
        val qrCodeBitmap = captureQrCode()
        val left = (bitmap.width - qrCodeBitmap.width) / 2f
        val top = dpToPx(90)

        canvas.drawBitmap(qrCodeBitmap, left, top, null)
        return bitmap
    }

    private fun captureQrCode(): Bitmap {
        val imageView = rootView.findViewById<ImageView>(R.id.iv_qj_code)
        val bitmap =
            Bitmap.createBitmap(imageView.width, imageView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        imageView.draw(canvas)
        return bitmap
    }

    /**
     * Returns a Float. For example, 150dp at density 2.75 gives 412.5, which showQrCode truncates
     * to 412 with toInt.
     */
    private fun dpToPx(dp: Int): Float {
        val density = activity.resources.displayMetrics.density
        return dp * density
    }
}
