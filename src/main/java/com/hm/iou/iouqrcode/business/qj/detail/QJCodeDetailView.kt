/*
 * Drives a detail screen inside a layout inflated into the given container, switching between two
 * button sets: one with a close-order menu and a repay reminder, the other with a sign button.
 * Both modes wire the same share, chat and start-toggle controls. The start state lives in the
 * started field, which both show methods and updateStartIcon overwrite, and each icon tap flips it
 * before reporting it to the presenter. showQrCode sizes the QR image and the card, then loads the
 * image; sharing renders the card plus the QR image into one bitmap for the activity.
 */
package com.hm.iou.iouqrcode.business.qj.detail

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hm.iou.professional.R
import com.hm.iou.router.Router
import com.hm.iou.router.route.RouteBuilder
import com.hm.iou.tools.ImageLoader
import com.hm.iou.uikit.dialog.ActionSheetDialog

/**
 * @desc 通用界面
 */
class QJCodeDetailView(private val activity: QJCodeDetailActivity, viewGroup: ViewGroup, private val presenter: QJCodeDetailPresenter) {

    /**
     * With attachToRoot set to true, inflate returns the container passed in rather than the
     * layout's own root, so every findViewById below searches the whole container.
     */
    private val rootView: View = LayoutInflater.from(activity)
        .inflate(R.layout.iouqrcode_layout_qjcode_detail_by_lender_normal, viewGroup, true)

    init {
        rootView.findViewById<ImageView>(R.id.iv_back).setOnClickListener { activity.onBackPressed() }
    }

    //是否开始领取
    private var started = false

    /**
     * 催债
     */
    fun showUrgeLayout(applyId: String?, debtor: String?, bStart: Boolean) {
        //显示更多图标
        rootView.findViewById<ImageView>(R.id.iv_more).visibility = View.VISIBLE
        //催他还款
        rootView.findViewById<TextView>(R.id.tv_urge_ta).visibility = View.VISIBLE
        //去签收
        rootView.findViewById<TextView>(R.id.tv_to_sign).visibility = View.GONE
        //更多点击
        rootView.findViewById<ImageView>(R.id.iv_more).setOnClickListener {
            // Four fixed reason strings; the text of the picked item is exactly what closeOrder
            // receives, so editing a string changes the value sent.
            val list = ArrayList<String>()
            list.add("\u53cc\u65b9\u534f\u5546\u4e0d\u4e00\u81f4")
            list.add("\u7591\u4f3c\u5bf9\u65b9\u65e0\u80fd\u529b\u507f\u8fd8")
            list.add("2\u5929\u4e86\uff0c\u5bf9\u65b9\u90fd\u65e0\u5e94\u7b54")
            list.add("\u4e0d\u60f3\u7ed9TA\u653e\u6b3e\u4e86")
            ActionSheetDialog.ActionSheetBuilder(activity).apply {
                setTitle("\u5173\u95ed\u8ba2\u5355")
                setItems(list)
                // A null selection is ignored and no close request is made.
                setOnItemSelectListener { _, reason ->
                    reason?.let {
                        presenter.closeOrder(it)
                    }
                }
            }.create().show()
        }
        //分享
        rootView.findViewById<ImageView>(R.id.iv_share).setOnClickListener {
            shareCard()
        }
        //聊天
        rootView.findViewById<ImageView>(R.id.iv_chat).setOnClickListener {
            // With no debtor id the chat icon does nothing.
            debtor?.let { openFriendDetail(it) }
        }
        //开始关闭
        started = bStart
        // The icon is set from the passed flag first, so the screen matches the state before any
        // tap.
        val ivStart = rootView.findViewById<ImageView>(R.id.iv_start)
        ivStart.setImageResource(if (started) R.mipmap.iouqrcode_ic_start_on else R.mipmap.iouqrcode_ic_start_off)
        // Each tap flips the flag, redraws the icon and reports the new value, e.g. a screen shown
        // with bStart false sends true on the first tap.
        ivStart.setOnClickListener {
            started = !started
            ivStart.setImageResource(if (started) R.mipmap.iouqrcode_ic_start_on else R.mipmap.iouqrcode_ic_start_off)
            presenter.onStartToggled(started)
        }
        //催他还款
        rootView.findViewById<TextView>(R.id.tv_urge_ta).setOnClickListener {
            presenter.urgeRepay()
        }
    }

    /**
     * 显示二维码
     */
    fun showQrCode(qrCodeUrl: String?) {
        //二维码
        val imgView = rootView.findViewById<ImageView>(R.id.iv_qj_code)
        // Both long press and tap on the QR image share the card; returning true marks the long
        // press as consumed.
        imgView.setOnLongClickListener {
            shareCard()
            true
        }
        imgView.setOnClickListener {
            shareCard()
        }
        // Width wraps the image; height is fixed to the activity's QR size in pixels.
        val qrCodeLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            activity.getQrCodeSize()
        )

        imgView.layoutParams = qrCodeLayoutParams

        //卡片背景控件
        val shareBackground = rootView.findViewById<LinearLayout>(R.id.ll_share_background)
        // The card is the QR size plus 150 dp, e.g. a 400 px code at density 2 gives 400 + 300 =
        // 700 px.
        val rlParentLp = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            activity.getQrCodeSize() + (150 * activity.resources.displayMetrics.density).toInt()
        )
        shareBackground.layoutParams = rlParentLp
        ImageLoader.getInstance(activity).displayImage(qrCodeUrl, imgView, R.drawable.uikit_bg_pic_loading_place, R.drawable.uikit_bg_pic_loading_place)
    }

    /**
     * 显示等待签收
     */
    fun showSignLayout(applyId: String?, debtor: String?, bStart: Boolean) {
        //隐藏更多图标
        rootView.findViewById<ImageView>(R.id.iv_more).visibility = View.GONE
        //催他还款
        rootView.findViewById<TextView>(R.id.tv_urge_ta).visibility = View.GONE
        //去签收
        rootView.findViewById<TextView>(R.id.tv_to_sign).visibility = View.VISIBLE
        //分享
        rootView.findViewById<ImageView>(R.id.iv_share).setOnClickListener {
            shareCard()
        }
        //聊天
        rootView.findViewById<ImageView>(R.id.iv_chat).setOnClickListener {
            debtor?.let { openFriendDetail(it) }
        }
        //开始关闭
        started = bStart
        val ivStart = rootView.findViewById<ImageView>(R.id.iv_start)
        ivStart.setImageResource(if (started) R.mipmap.iouqrcode_ic_start_on else R.mipmap.iouqrcode_ic_start_off)
        ivStart.setOnClickListener {
            started = !started
            ivStart.setImageResource(if (started) R.mipmap.iouqrcode_ic_start_on else R.mipmap.iouqrcode_ic_start_off)
            presenter.onStartToggled(started)
        }

        //去签收
        rootView.findViewById<TextView>(R.id.tv_to_sign).setOnClickListener {
            presenter.toSign()
        }
    }

    /**
     * Resyncs the flag and icon without calling onStartToggled, so no toggle is reported back to
     * the presenter.
     */
    fun updateStartIcon(bStart: Boolean) {
        started = bStart
        rootView.findViewById<ImageView>(R.id.iv_start).setImageResource(if (started) R.mipmap.iouqrcode_ic_start_on else R.mipmap.iouqrcode_ic_start_off)
    }

    /**
     * 打开好友信息
     *
     */
    private fun openFriendDetail(userId: String) {
        // The presenter is told to refresh before navigating to the friend page with the userId
        // extra.
        presenter.setNeedRefresh(true)
        val rb: RouteBuilder = Router.getInstance().build("hmiou://m.54jietiao.com/message/firend_detail")
        rb.withString("userId", userId)
        rb.navigation(activity)
    }

    /**
     * 分享
     */
    private fun shareCard() {
        // The card is rendered fresh on every share, so it shows the views as they are at that
        // moment.
        val bitmap = createCardBitmap()
        activity.shareBitmap(bitmap)
    }

    /**
     * 创建卡片
     */
    private fun createCardBitmap(): Bitmap {
        val shareBackground = rootView.findViewById<LinearLayout>(R.id.ll_share_background)
        // The bitmap takes the card's laid-out size; Bitmap.createBitmap throws on a zero width or
        // height, so sharing needs the card to have been laid out.
        val bitmap = Bitmap.createBitmap(shareBackground.width, shareBackground.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        shareBackground.draw(canvas)

        //画二维码
        val qrCodeBitmap = createQrCodeBitmap()
        // The QR image is drawn over the card, centered horizontally and 90 dp from the top, e.g.
        // a 1080 px card and a 400 px code give x = 340.
        canvas.drawBitmap(qrCodeBitmap, (bitmap.width - qrCodeBitmap.width) / 2f, dpToPx(90), null)
        return bitmap
    }

    /**
     * 创建二维码图片
     */
    private fun createQrCodeBitmap(): Bitmap {
        val qrCodeContainer = rootView.findViewById<ImageView>(R.id.iv_qj_code)
        val bitmap = Bitmap.createBitmap(qrCodeContainer.width, qrCodeContainer.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        qrCodeContainer.draw(canvas)
        return bitmap
    }

    /**
     * Converts dp to px by display density, e.g. 90 dp at density 3 gives 270f.
     */
    private fun dpToPx(value: Int): Float {
        val scale = activity.resources.displayMetrics.density
        return value * scale
    }
}
