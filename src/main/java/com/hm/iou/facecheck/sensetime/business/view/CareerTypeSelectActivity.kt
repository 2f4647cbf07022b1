/*
 * Lets the user pick a career type during real-name verification, sliding up from the bottom on
 * open and back down on finish. A tap on worker or student logs a tracking event and passes the
 * matching UserTypeEnum to CareerTypePresenter, while the "why" link opens an explanatory dialog.
 */
package com.hm.iou.facecheck.sensetime.business.view

import android.os.Bundle
import android.widget.TextView
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.utils.EventTracker
import com.hm.iou.facecheck.dict.UserTypeEnum
import com.hm.iou.facecheck.sensetime.contract.CareerTypeView
import com.hm.iou.facecheck.sensetime.contract.presenter.CareerTypePresenter
import com.hm.iou.professional.R
import com.hm.iou.tools.ext.ViewClickHelper
import com.hm.iou.uikit.dialog.CommonDialog

class CareerTypeSelectActivity : BaseActivity<CareerTypePresenter>(), CareerTypeView {
    override fun initPresenter(): CareerTypePresenter {
        return CareerTypePresenter(this, this)
    }

    override fun finish() {
        super.finish()
        // The exit animation is set after super.finish so it replaces the default close
        // transition.
        overridePendingTransition(0, R.anim.uikit_activity_to_bottom)
    }

    override fun getLayoutId(): Int {
        // The enter animation is set here, so it takes effect when the base class asks for the
        // layout during creation.
        overridePendingTransition(R.anim.uikit_activity_open_from_bottom, 0)
        return R.layout.facecheck_activity_career_type_select
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        ViewClickHelper.setClickListener(findViewById<TextView>(R.id.tv_why), click = {
            showRealnameDialog()
        })

        ViewClickHelper.setClickListener(findViewById<TextView>(R.id.tv_worker), click = {
            EventTracker.trackEvent(mContext, "realname_work")
            mPresenter.selectUserType(UserTypeEnum.Employee)
        })

        ViewClickHelper.setClickListener(findViewById<TextView>(R.id.tv_student), click = {
            EventTracker.trackEvent(mContext, "realname_student")
            mPresenter.selectUserType(UserTypeEnum.Student)
        })

    }

    private fun showRealnameDialog() {
        val title = getString(R.string.facecheck_realname_dialog_title)
        val msg = getString(R.string.facecheck_realname_dialog_msg)
        // A new single-button dialog is built on every tap; it only informs and triggers no
        // action.
        val dialog = CommonDialog.CommonDialogBuilder(mContext).apply {
            setTitle(title)
            setMessage(msg)
            setPositiveButton("知道了")
        }.create()
        dialog.show()
    }
}
