/*
 * Shows a QR code's detail: the id is restored from saved state, the presenter loads the detail,
 * and showDetail fills the labels and encodes the QR image locally. The loading view covers the
 * page while loading and offers a retry on error. Sharing and saving both render one composite
 * image from the share layouts, with a single ShareHelper created lazily and released in
 * onDestroy.
 */
package com.hm.iou.iouqrcode.business.qrcode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.file.ImageSaver
import com.hm.iou.iouqrcode.bean.BorrowCodeDetailRouteBean
import com.hm.iou.iouqrcode.bean.QiuJieCodeDetailBean
import com.hm.iou.professional.R
import com.hm.iou.scancode.QRCodeEncoder
import com.hm.iou.sharedata.dict.OverdueRateEnum
import com.hm.iou.socialshare.helper.ShareHelper
import com.hm.iou.tools.ImageLoader
import com.hm.iou.tools.MoneyUtils
import com.hm.iou.tools.ext.BundleUtils
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.uikit.CircleImageView
import com.hm.iou.uikit.HMLoadingView
import com.umeng.socialize.bean.SHARE_MEDIA

class QRCodeDetailActivity : BaseActivity<QRCodeDetailPresenter>(), QRCodeDetailView, View.OnClickListener {

    private var shareHelper: ShareHelper? = null

    /**
     * The id is read and written through PreferenceDelegate under PARAM_QRCODE_ID rather than kept
     * in a plain field; saveQrCodeId and getQrCodeId are the only code touching it.
     */
    private var mQRCodeId: String? by PreferenceDelegate(Companion.PARAM_QRCODE_ID, null)

    /**
     * 将dp转成px
     */
    private fun dpToPx(value: Int): Float {
        val scale = resources.displayMetrics.density
        return value * scale
    }

    /**
     * 创建分享图片（不包括背景图片）
     */
    private fun createShareImageBitmap(): Bitmap {
        // Captures the share layout at its laid-out size; this is the inner image that the
        // composite places on the background.
        val bitmap = Bitmap.createBitmap(findViewById<LinearLayout>(R.id.ll_share_image).width, findViewById<LinearLayout>(R.id.ll_share_image).height,
                Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        findViewById<LinearLayout>(R.id.ll_share_image).draw(canvas)
        return bitmap
    }

    /**
     * 创建包括背景图片的分享图
     */
    private fun createShareBackgroundBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(findViewById<LinearLayout>(R.id.ll_share_background).width,
                findViewById<LinearLayout>(R.id.ll_share_background).height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        findViewById<LinearLayout>(R.id.ll_share_background).draw(canvas)
        val qrCodeBmp = createShareImageBitmap()
        // The inner image is centered horizontally and placed 90 dp down, e.g. a 1080 px
        // background, a 600 px image and density 2 give x = 240 and y = 180.
        canvas.drawBitmap(qrCodeBmp, (bitmap.width - qrCodeBmp.width) / 2f, dpToPx(90), null)
        return bitmap
    }

    override fun hideLoading() {
        findViewById<HMLoadingView>(R.id.loading).run {
            visibility = View.GONE
            stopLoadingAnim()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.iouqrcode_activity_qrcode_detail
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        // On recreation the id is taken from the bundle; a missing key or a value that is not a
        // String becomes null and is stored as such.
        savedInstanceState?.let {
            saveQrCodeId(it.get(Companion.PARAM_QRCODE_ID) as? String)
        }

        findViewById<TextView>(R.id.tv_share_weixin).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_share_circle).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_share_weibo).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_download).setOnClickListener(this)

        // No request is made without an id, leaving the page as laid out.
        getQrCodeId()?.let {
            mPresenter.getQRCodeDetail(it)
        }
    }

    override fun onClick(v: View?) {
        // The clicked view is matched against each button looked up anew; clicks from any other
        // view fall through.
        when (v) {
            findViewById<TextView>(R.id.tv_share_weixin) -> { // 分享微信好友
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }
            findViewById<TextView>(R.id.tv_share_circle) -> { // 分享朋友圈
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
            findViewById<TextView>(R.id.tv_share_weibo) -> { // 分享微博
                shareToPlatform(SHARE_MEDIA.SINA)
            }
            findViewById<TextView>(R.id.tv_download) -> { // 保存到本地相册
                // Saving uses the same composite as sharing.
                val bitmap = createShareBackgroundBitmap()
                ImageSaver.saveImage(mContext, bitmap)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // shareHelper stays null if nothing was shared, so release is skipped then.
        shareHelper?.release()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        outState?.let {
            // Writing the id back lets initEventAndData restore it after recreation.
            BundleUtils.putValue(it, PARAM_QRCODE_ID, getQrCodeId())
        }
    }

    /**
     * 分享到某一个Platform
     */
    private fun shareToPlatform(platform: SHARE_MEDIA) {
        val bitmap = createShareBackgroundBitmap()
        // The helper and its listener are created on the first share and reused afterwards.
        if (null == shareHelper) {
            shareHelper = ShareHelper(mContext)
            shareHelper?.listener = ShareListener()
        }
        shareHelper?.shareImage(platform, bitmap)
    }

    override fun showLoading() {
        findViewById<HMLoadingView>(R.id.loading).run {
            visibility = View.VISIBLE
            showLoading()
        }
    }

    override fun initPresenter(): QRCodeDetailPresenter {
        return QRCodeDetailPresenter(this, this)
    }

    /**
     * Nothing is shown when either the route bean or its detail is null.
     */
    override fun showDetail(detail: BorrowCodeDetailRouteBean?) {
        val data: QiuJieCodeDetailBean? = detail?.detail
        if (null != data) {

            ImageLoader.getInstance(mContext).displayImage(data.avatarUrl, findViewById<CircleImageView>(R.id.iv_header), R.drawable.uikit_bg_pic_loading_place,
                    R.mipmap.uikit_icon_header_unknow)

            // The fixed fallback text replaces a null nickname in both the name line and the
            // nickname label.
            val nickName = data.nickName ?: "\u65e0"
            findViewById<TextView>(R.id.tv_name).text = nickName
            findViewById<TextView>(R.id.tv_id).text = "ID:${data.showId}"
            findViewById<TextView>(R.id.tv_borrow_nickname).text = "\u91d1\u4e3b\u6635\u79f0\uff1a$nickName"
            findViewById<TextView>(R.id.tv_borrow_money).text = "\u95f2\u7f6e\u8d44\u91d1\uff1a${data.amount}\u5143\uff08${MoneyUtils.toChineseCapital(data.amount)}\u5706\uff09"
            findViewById<TextView>(R.id.tv_borrow_time).text = "\u501f\u6b3e\u5468\u671f\uff1a${data.deadline}\u5929"
            // Interest of exactly zero selects a fixed text instead of an amount.
            if (data.interest == 0) {
                findViewById<TextView>(R.id.tv_total_interest).text = "\u5229\u606f\u5408\u8ba1\uff1a\u514d\u606f"
            } else {
                findViewById<TextView>(R.id.tv_total_interest).text = "\u5229\u606f\u5408\u8ba1\uff1a${data.interest}\u5143"
            }

            // The overdue type is mapped through OverdueRateEnum and its desc is shown.
            val overdueRate = OverdueRateEnum.getOverdueRateByType(data.overdueInterestType)

            findViewById<TextView>(R.id.tv_overdue_interest_rate).text = "\u903e\u671f\u5229\u606f\uff1a${overdueRate.desc}"
            findViewById<TextView>(R.id.tv_signature_pay_type).text = data.payModeDesc.toString()
            // A null or empty share URL falls back to the official website string resource.
            val qrCodeUrl = if (data.shareUrl.isNullOrEmpty()) {
                getString(R.string.base_official_website_url)
            } else {
                data.shareUrl
            }
            //二维码的大小
            val dim: Int = (115f * mContext.resources.displayMetrics.density).toInt()
            // The QR code is encoded on the device as a 115 dp square, e.g. density 3 gives 345 ×
            // 345 px.
            val bitmap = QRCodeEncoder.createQRCode(qrCodeUrl, dim, dim, null)
            findViewById<ImageView>(R.id.iv_qr_code).setImageBitmap(bitmap)
        }
    }

    override fun showError(msg: String?) {
        findViewById<HMLoadingView>(R.id.loading).run {
            visibility = View.VISIBLE
            // Retry re-requests the detail with the current id and does nothing if it is null.
            findViewById<HMLoadingView>(R.id.loading).showDataFail(msg, View.OnClickListener {
                getQrCodeId()?.let { qrCodeId ->
                    mPresenter.getQRCodeDetail(qrCodeId)
                }
            })
        }
    }

    private fun saveQrCodeId(id: String?) {
        mQRCodeId = id
    }

    private fun getQrCodeId() = mQRCodeId


    companion object {

        /**
         * qrcode id
         */
        private const val PARAM_QRCODE_ID = "qr_code_id"
    }


}
