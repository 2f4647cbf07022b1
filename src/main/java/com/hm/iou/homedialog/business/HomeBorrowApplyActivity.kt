/*
 * Shows a borrow request as a dialog-style screen and sends the user to a web page when they
 * submit it. Two properties delegated to PreferenceDelegate hold the clipboard data and the
 * borrow-code data. After a recreation, values saved in the bundle are written back into those
 * properties before initViews reads them. If either value is missing, the screen closes at once.
 * Closing it also switches off the exit transition.
 */
package com.hm.iou.homedialog.business

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.comm.ClipBoardBean
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.mvp.BaseView
import com.hm.iou.base.utils.H5Launcher
import com.hm.iou.professional.R
import com.hm.iou.tools.ImageLoader
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.tools.ext.ViewClickHelper
import com.hm.iou.uikit.CircleImageView

class HomeBorrowApplyActivity : BaseActivity<BasePresenter<BaseView>>() {

    companion object

    /**
     * The content is filled in only when this property and mBorrowCodeInfo are both non-null.
     */
    private var mClipBoardInfo: ClipBoardBean? by PreferenceDelegate<ClipBoardBean?>("clipboard", null)

    private var mBorrowCodeInfo: ClipBoardBean.BorrowCodeInfo? by PreferenceDelegate<ClipBoardBean.BorrowCodeInfo?>("borrowcode", null)


    override fun getLayoutId(): Int {
        return R.layout.homedialog_activity_borrow_code
    }


    override fun initPresenter(): BasePresenter<BaseView>? {
        // Returning null means the screen has no presenter, and all of its logic lives in this
        // activity.
        return null
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        //数据恢复
        savedInstanceState?.let {
            // These assignments go through the delegate setters and must run before initViews,
            // which reads the same properties.
            mClipBoardInfo = it.getParcelable<ClipBoardBean>("clipboard")
            mBorrowCodeInfo = it.getParcelable<ClipBoardBean.BorrowCodeInfo>("borrowcode")
        }
        initViews()
    }

    private fun initViews() {
        // Converts 4dp to pixels and truncates the result, so a density of 3.0 gives a radius of
        // 12.
        val maxRadius = (resources.displayMetrics.density * 4).toInt()
        applyRoundedOutline(findViewById<RelativeLayout>(R.id.rl_friend_content), maxRadius.toFloat())
        ViewClickHelper.setClickListener(findViewById<ImageView>(R.id.iv_friend_close)) {
            finish()
        }
        // The close button already has its listener at this point, but if data is missing the
        // screen finishes without showing any content.
        if (mClipBoardInfo == null || mBorrowCodeInfo == null) {
            finish()
        } else {
            ImageLoader.getInstance(this)
                    .displayImage(mBorrowCodeInfo?.avatarUrl,
                            findViewById<CircleImageView>(R.id.iv_dialog_avatar),
                            R.mipmap.uikit_icon_header_unknow,
                            R.mipmap.uikit_icon_header_unknow)
            findViewById<TextView>(R.id.tv_dialog_title).text = mBorrowCodeInfo?.title
            findViewById<TextView>(R.id.tv_dialog_title).setTextColor(0xFFA22A27.toInt())
            findViewById<TextView>(R.id.tv_dialog_nickname).text = "用户昵称：${mBorrowCodeInfo?.nickName}"
            findViewById<TextView>(R.id.tv_dialog_amount).text = "求借资金：${mBorrowCodeInfo?.amount}"
            findViewById<TextView>(R.id.tv_dialog_days).text = "借款期限：${mBorrowCodeInfo?.deadline}"
            findViewById<TextView>(R.id.tv_dialog_interest).text = "利息合计：${mBorrowCodeInfo?.interest}"
            findViewById<TextView>(R.id.tv_dialog_overdue_interest).text = "逾期利息：${mBorrowCodeInfo?.overdueInterestDesc}"
            // Strips the half-width and the full-width yen sign, so an amount of "¥500" becomes
            // the label "求借500元".
            findViewById<Button>(R.id.btn_dialog_submit).text = "求借${mBorrowCodeInfo?.amount?.replace("¥", "")?.replace("￥", "")}元"
            findViewById<Button>(R.id.btn_dialog_submit).setBackgroundResource(R.drawable.homedialog_btn_borrow_apply)
            ViewClickHelper.setClickListener(findViewById<Button>(R.id.btn_dialog_submit)) {
                // Opens the clipboard's shearUrl and then closes this screen.
                H5Launcher.openUrl(this@HomeBorrowApplyActivity, mClipBoardInfo?.shearUrl)
                finish()
            }
        }
    }

    override fun finish() {
        super.finish()
        // The zero resource ids remove the exit animation, and this call has to come right after
        // super.finish() to take effect.
        overridePendingTransition(0, 0)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        //数据保存
        outState?.putParcelable("clipboard", mClipBoardInfo)
        // These are the keys that initEventAndData reads back after a recreation.
        outState?.putParcelable("borrowcode", mBorrowCodeInfo)
    }

    private fun applyRoundedOutline(view: android.view.View, radius: Float) {
        // Outline clipping needs Lollipop or later, so on older devices the card keeps square
        // corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.outlineProvider = object : android.view.ViewOutlineProvider() {
                override fun getOutline(view: android.view.View, outline: android.graphics.Outline) {
                    // Uses the view's size at the moment the outline is requested, so the rounded
                    // corners follow any resize.
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
            view.clipToOutline = true
        }
    }
}
