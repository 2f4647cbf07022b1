/*
 * Shows a dead-end screen after face and ID card image verification fails, with no presenter; the
 * back key does nothing, so the quit button is the only exit, and it calls
 * FaceCheckManager.exitFaceCheck before finishing.
 */
package com.hm.iou.facecheck.sensetime.business.view

import android.os.Bundle
import android.widget.Button
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.mvp.BaseView
import com.hm.iou.base.BaseActivity
import com.hm.iou.facecheck.FaceCheckManager
import com.hm.iou.professional.R
import com.hm.iou.tools.ext.ViewClickHelper

class FaceAndIDCardImageVerifyFailActivity : BaseActivity<BasePresenter<BaseView>>() {

    override fun getLayoutId(): Int {
        return R.layout.facecheck_activity_face_idcardiamge_fail
    }

    override fun initPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        ViewClickHelper.setClickListener(findViewById<Button>(R.id.btn_quit), click = {
            FaceCheckManager.exitFaceCheck()
            finish()
        })

    }

    override fun onBackPressed() {
        // 屏蔽返回键
    }
}
