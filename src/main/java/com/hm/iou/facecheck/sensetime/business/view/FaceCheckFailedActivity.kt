/*
 * Shows the result screen after a failed face check and offers quit or retry based on how many
 * attempts remain. The attempt count, name and ID number come from the launching intent, or from
 * saved state after recreation. The count decides which controls and labels appear. Quit and retry
 * clicks log a tracking event and then hand off to FaceCheckPresenter. A retry sends either the
 * current name or a new one typed into InputNameDialog.
 */
package com.hm.iou.facecheck.sensetime.business.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.utils.EventTracker
import com.hm.iou.facecheck.authen.business.view.InputNameDialog
import com.hm.iou.facecheck.sensetime.contract.FaceCheckView
import com.hm.iou.facecheck.sensetime.contract.presenter.FaceCheckPresenter
import com.hm.iou.professional.R
import com.hm.iou.tools.ext.ViewClickHelper
import kotlinx.android.synthetic.main.facecheck_activity_face_check_failed.*

class FaceCheckFailedActivity : BaseActivity<FaceCheckPresenter>(), FaceCheckView {
    // Kept as text and compared as literal strings. Only "0", "1" and "2" change the layout; any
    // other value, including null, leaves the layout as inflated.
    private var faceCheckRemainderNumber: String? = null
    private var userName: String? = null
    private var idNo: String? = null

    companion object {}

    override fun initEventAndData(savedInstanceState: Bundle?) {
        faceCheckRemainderNumber = intent.getStringExtra("face_check_remainder_number")
        userName = intent.getStringExtra("name")
        idNo = intent.getStringExtra("id_no")
        // After recreation the saved values replace the intent extras. onSaveInstanceState writes
        // them back under the same keys.
        if (savedInstanceState != null) {
            faceCheckRemainderNumber = savedInstanceState.getString("face_check_remainder_number")
            userName = savedInstanceState.getString("name")
            idNo = savedInstanceState.getString("id_no")
        }
        initView()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        if (outState != null) {
            outState.putString("face_check_remainder_number", faceCheckRemainderNumber)
        }
        if (outState != null) {
            outState.putString("name", userName)
        }
        if (outState != null) {
            outState.putString("id_no", idNo)
        }
    }

    private fun initView() {
        ViewClickHelper.setClickListener(tv_quit) {
            // The label tells the two quit cases apart. It matches the "quit by tomorrow" string
            // only when the count was "0".
            if (getString(R.string.facecheck_living_failed_quitByTomorrow) == tv_quit.text.toString()) {
                EventTracker.trackEvent(mContext, "realname_fail_tomorrow")
            } else {
                EventTracker.trackEvent(mContext, "realname_fail_exit")
            }
            mPresenter.quitFaceCheck()
        }
        ViewClickHelper.setClickListener(tv_retry) {
            //重试
            EventTracker.trackEvent(mContext, "realname_fail_retry")
            // A missing name is sent as an empty string.
            mPresenter.retryFaceCheck(userName?:"")
        }
        ViewClickHelper.setClickListener(tv_fail_name) {
            openModifyNameDialog(userName)
        }
        // With no attempts left, retry is hidden and quit is relabelled. The name row uses
        // INVISIBLE, not GONE, so it still keeps its space in the layout.
        if ("0" == faceCheckRemainderNumber) {
            tv_quit.setText(R.string.facecheck_living_failed_quitByTomorrow)
            tv_retry.visibility = View.GONE
            tv_remainderNumber.text = faceCheckRemainderNumber
            ll_remainderNumber.visibility = View.VISIBLE
            tv_fail_name.visibility = View.INVISIBLE
        }
        else if ("1" == faceCheckRemainderNumber || "2" == faceCheckRemainderNumber) {
            tv_remainderNumber.text = faceCheckRemainderNumber
            ll_remainderNumber.visibility = View.VISIBLE
            // Both the name and the ID must be non-empty, or the row is hidden. For example, ID
            // "123456789012345678" is shown as "123456 78901234 5678", while a 15-character ID is
            // shown unchanged.
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(idNo)) {
                tv_fail_name.visibility = View.VISIBLE
                // 18-digit ID numbers are shown grouped as 6 / 8 / 4 digits
                tv_fail_name.text = "$userName ${idNo?.let {
                    if (it.length == 18) {
                        it.substring(0, 6) + " " + it.substring(6, 14) + " " + it.substring(14, 18)
                    } else {
                        it
                    }
                }}"
            } else {
                tv_fail_name.visibility = View.INVISIBLE
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.facecheck_activity_face_check_failed
    }

    // Left empty so the back key cannot close the screen; the user must choose quit or retry.
    override fun onBackPressed() {
        //do nothing
    }

    //修改姓名
    private fun openModifyNameDialog(name: String?) {
        val dialog = InputNameDialog(this)
        dialog.setName(name ?: "")
        dialog.setOnConfirmListener(object : InputNameDialog.OnConfirmListener {
            override fun onConfirm(content: String) {
                // An empty name only shows a toast and starts no retry.
                if (TextUtils.isEmpty(content)) {
                    toastMessage("请输入真实姓名")
                } else {
                    mPresenter.retryFaceCheck(content)
                }
            }
        })
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    // Passes this activity as both the context and the view that the presenter calls back.
    override fun initPresenter(): FaceCheckPresenter {
        return FaceCheckPresenter(this, this)
    }
}
