/*
 * Shows the screen for a failed ID card update, with buttons that depend on the remain_count retry
 * count. With a nonzero count the user can retry now, which opens the update flow, or leave. With
 * zero, only one button remains, and it just closes the screen. The count survives recreation
 * through the saved bundle.
 */
package com.hm.iou.facecheck.sensetime.business.view

import android.os.Bundle
import android.view.View
import com.hm.iou.base.BaseActivity
import com.hm.iou.facecheck.sensetime.FaceCheckNavigator
import com.hm.iou.professional.R
import com.hm.iou.tools.ext.ViewClickHelper
import kotlinx.android.synthetic.main.facecheck_activity_idcard_update_fail.*

internal class IDCardUpdateFailActivity : BaseActivity<Void>() {

    private var remainCount: Int = 0

    override fun getLayoutId(): Int = R.layout.facecheck_activity_idcard_update_fail

    override fun initPresenter(): Void? = null

    override fun initEventAndData(bundle: Bundle?) {
        // The saved bundle overrides the intent value. A missing extra gives 0, which is treated
        // as no retries left.
        remainCount = intent.getIntExtra("remain_count", 0)
        if (bundle != null) {
            remainCount = bundle.getInt("remain_count")
        }
        // For example, a count of 0 hides the second button and the spacer and relabels retry-now
        // as retry tomorrow; that button then only finishes.
        if (remainCount == 0) {
            btn_retry_tomorrow.visibility = View.GONE
            view_empty_space.visibility = View.GONE
            btn_retry_now.text = "明天重试"
        }
        ViewClickHelper.setClickListener(btn_retry_tomorrow) {
            finish()
        }
        ViewClickHelper.setClickListener(btn_retry_now) {
            if (remainCount == 0) {
                finish()
            } else {
                FaceCheckNavigator.startIDCardUpdate(this)
                finish()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        if (outState != null) {
            outState.putInt("remain_count", remainCount)
        }
    }

    companion object
}
