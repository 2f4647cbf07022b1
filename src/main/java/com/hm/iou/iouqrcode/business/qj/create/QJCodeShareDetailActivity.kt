/*
 * Shows a generated QJ code picture, shares a composed image to WeChat or WeChat Moments, or saves
 * it, and opens the pay-to-publish page with the code id. The id and picture URL live in
 * preference-backed properties. They are also written to the saved-state bundle, which
 * initEventAndData reads back first. The composed image is drawn on demand from the background
 * container with the picture view overlaid. A ShareHelper is created on the first share and
 * released in onDestroy.
 */
package com.hm.iou.iouqrcode.business.qj.create

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.file.ImageSaver
import com.hm.iou.iouqrcode.business.qrcode.ShareListener
import com.hm.iou.logger.LogUtil
import com.hm.iou.professional.R
import com.hm.iou.socialshare.helper.ShareHelper
import com.hm.iou.tools.ext.BundleUtils
import com.hm.iou.tools.ImageLoader
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.uikit.HMBottomBarView
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.iouqrcode_activity_create_qjcode_share_detail.*

class QJCodeShareDetailActivity : BaseActivity<ShareDetailPresenter>(), ShareDetailView, View.OnClickListener{

    private var shareHelper: ShareHelper? = null
    // Reads and writes go through PreferenceDelegate under KEY_QJ_CODE_ID rather than a plain
    // field.
    private var qjCodeId: String? by PreferenceDelegate(KEY_QJ_CODE_ID, null)
    private var qjCodePicUrl: String? by PreferenceDelegate(KEY_QJ_CODE_PIC_URL, null)

    override fun getLayoutId(): Int {
        return R.layout.iouqrcode_activity_create_qjcode_share_detail
    }

    override fun initPresenter(): ShareDetailPresenter = ShareDetailPresenter(this, this)

    companion object {
        const val KEY_QJ_CODE_ID = "qj_code_id"
        const val KEY_QJ_CODE_PIC_URL = "qj_code_pic_url"
    }

    // Converts dp to pixels; for example, 90 dp at density 3.0 gives 270f.
    private fun dpToPx(dp: Int): Float {
        return dp * resources.displayMetrics.density
    }

    // Copies the picture view at its laid-out size into a new ARGB_8888 bitmap. The view must
    // already be measured, because createBitmap throws on a zero width or height.
    private fun captureShareImage(): Bitmap {
        val bitmap = Bitmap.createBitmap(iv_share_image.width, iv_share_image.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        iv_share_image.draw(canvas)
        return bitmap
    }

    private fun captureShareBackground(): Bitmap {
        val bitmap = Bitmap.createBitmap(ll_share_background.width, ll_share_background.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        ll_share_background.draw(canvas)

        val innerBitmap = captureShareImage()
        // Centres the picture horizontally 90 dp from the top; for example, a 1080 px background
        // and a 600 px picture give x = 240.
        canvas.drawBitmap(innerBitmap, (bitmap.width - innerBitmap.width) / 2f, dpToPx(90), null)

        return bitmap
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {

        // Bundle values overwrite the preference-backed properties before the id check below uses
        // them.
        if (savedInstanceState != null) {
            qjCodeId = savedInstanceState[KEY_QJ_CODE_ID] as? String
            qjCodePicUrl = savedInstanceState[KEY_QJ_CODE_PIC_URL] as? String
        }

        // Picture height is screen height minus 245 dp: at 2340 px and density 3.0, that is 2340 -
        // 735 = 1605 px. The background is made 150 dp taller than that.
        val totalHeight = resources.displayMetrics.heightPixels
        val imgHeight = totalHeight - (245 * mContext.resources.displayMetrics.density).toInt()
        iv_share_image.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, imgHeight)

        ll_share_background.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHeight + (mContext.resources.displayMetrics.density*150).toInt())

        tv_share_weixin.setOnClickListener(this)
        tv_share_circle.setOnClickListener(this)
        tv_download.setOnClickListener(this)
        bottomBar.setOnTitleClickListener(object : HMBottomBarView.OnTitleClickListener {
            override fun onClickTitle() {
                LogUtil.log("下一步")
                val intent = Intent(mContext, PayToPublishQJCodeActivity::class.java)
                intent.putExtra(KEY_QJ_CODE_ID, qjCodeId)
                startActivity(intent)
            }

        })

        // This check runs after the listeners are attached. With no id the page reports an error
        // and closes before loading the picture.
        if (qjCodeId.isNullOrEmpty()) {
            toastErrorMessage("参数异常")
            finish()
            return
        }

        ImageLoader.getInstance(mContext).displayImage(qjCodePicUrl, this.iv_share_image, R.drawable.uikit_bg_pic_loading_place, R.drawable.uikit_bg_pic_loading_error)
    }

    override fun onClick(v: View?) {
        when {
            // Matches the clicked view by equality against the three buttons; any other view is
            // ignored.
            v == tv_share_weixin -> share(SHARE_MEDIA.WEIXIN)
            v == tv_share_circle -> share(SHARE_MEDIA.WEIXIN_CIRCLE)
            v == tv_download -> {
                val bitmap = captureShareBackground()
                ImageSaver.saveImage(mContext, bitmap)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        shareHelper?.release()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        if (outState != null) {
            // These values let a recreated page restore both properties at the top of
            // initEventAndData.
            BundleUtils.putValue(outState, KEY_QJ_CODE_ID, qjCodeId)
        }
        if (outState != null) {
            BundleUtils.putValue(outState, KEY_QJ_CODE_PIC_URL, qjCodePicUrl)
        }
    }

    private fun share(platform: SHARE_MEDIA) {
        val bitmap = captureShareBackground()

        // One helper and listener are reused for all later shares until onDestroy releases them.
        if (shareHelper == null) {
            shareHelper = ShareHelper(mContext)
            shareHelper?.listener = ShareListener()
        }
        shareHelper?.shareImage(platform, bitmap)
    }
}
