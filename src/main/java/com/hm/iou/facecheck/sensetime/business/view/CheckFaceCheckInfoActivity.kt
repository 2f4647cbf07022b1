/*
 * Decides whether the current user may go through face check and leads them through it, reading a
 * redirect url, reminder texts and an adult-check flag from the intent or saved state, then asking
 * CheckInfoPresenter to check the user. The presenter calls back into showReinputDialog,
 * showRealnameDialog or openFaceScan. A scan result under request 102 that carries a video path
 * and image list starts the upload screen under request 103, and a successful upload finishes with
 * RESULT_OK, routing to the redirect url first when one is set. Any cancel or missing result data
 * ends the activity with RESULT_CANCELED. Both dialogs are built once and reused.
 */
package com.hm.iou.facecheck.sensetime.business.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.utils.EventTracker
import com.hm.iou.facecheck.sensetime.contract.FaceCheckInfoView
import com.hm.iou.facecheck.sensetime.contract.presenter.CheckInfoPresenter
import com.hm.iou.logger.LogUtil
import com.hm.iou.user.UserManager
import com.hm.iou.professional.R
import com.hm.iou.router.Router
import com.hm.iou.uikit.dialog.CommonDialog
import java.util.ArrayList

class CheckFaceCheckInfoActivity : BaseActivity<CheckInfoPresenter>(), FaceCheckInfoView {

    companion object {
    }

    private var redirectUrl: String? = null
    private var reinputDialog: Dialog? = null
    private var realnameDialog: Dialog? = null
    private var remindTitle: String? = null
    private var remindDesc: String? = null
    /**
     * Stays 0 unless the intent or saved state supplies a number; it is passed to checkUserInfo.
     */
    private var checkAdult: Int = 0

    override fun initPresenter(): CheckInfoPresenter {
        return CheckInfoPresenter(this, this)
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        redirectUrl = intent.getStringExtra("url")
        remindTitle = intent.getStringExtra("remind_title")
        remindDesc = intent.getStringExtra("remind_desc")
        // The flag arrives as a string; a value that is not a number, such as "abc", leaves
        // checkAdult at 0 and only prints the exception.
        val strAdult = intent.getStringExtra("check_adult")
        if (!TextUtils.isEmpty(strAdult)) {
            try {
                checkAdult = strAdult.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Saved state, when present, overrides the intent values, so after recreation the values
        // written in onSaveInstanceState win; a missing check_adult key falls back to 0.
        savedInstanceState?.let {
            redirectUrl = it.getString("url")
            remindTitle = it.getString("remind_title")
            remindDesc = it.getString("remind_desc")
            checkAdult = it.getInt("check_adult", 0)
        }

        mPresenter.checkUserInfo(checkAdult)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 102 is the request code used by openFaceScan and 103 the one used by startUploadVideo.
        if (102 == requestCode) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                val resultOfVideoPath = data.getStringExtra("extra_result_video_path")
                val resultOfListImagePath = data.getSerializableExtra("extra_result_list_image_path") as ArrayList<String>
                startUploadVideo(resultOfVideoPath, resultOfListImagePath)
            } else {
                finishCanceled()
            }
        } else if (103 == requestCode) {
            LogUtil.log("文件上传，resultCode=" + resultCode)
            if (Activity.RESULT_OK == resultCode && data != null) {
                // The serial number is only logged and is not put into the result.
                val faceCheckSN = data.getStringExtra("extra_result_face_check_sn")
                LogUtil.log("文件上传成功，交易流水号=$faceCheckSN")
                finishWithResult()
            } else {
                finishCanceled()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        outState?.putString("url", redirectUrl)
        outState?.putString("remind_title", remindTitle)
        outState?.putString("remind_desc", remindDesc)
        outState?.putInt("check_adult", checkAdult)
    }

    override fun showReinputDialog() {
        // Built once, so the name read at first display stays in the message on later calls.
        if (reinputDialog == null) {
            val userManager = UserManager.getInstance(mContext)
            val userInfo = userManager.getUserInfo()
            val userName = userInfo?.name
            var warningMsg = "尊敬的用户您好，本平台为了保障您的信息安全，请再次录入【" + userName + "】的信息。"

            // With no user info or an empty name, the message leaves the name out.
            if (TextUtils.isEmpty(userName)) {
                warningMsg = "尊敬的用户您好，本平台为了保障您的信息安全，请再次录入您的信息。"
            }
            reinputDialog = CommonDialog.CommonDialogBuilder(mContext).apply {
                setTitle("提示")
                setMessage(warningMsg)
                // The dialog cannot be dismissed by back or outside touch; "稍后" ends the activity
                // as canceled and "立即前往" opens the face scan.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                setNegativeButton("稍后")
                setPositiveButton("立即前往")
                setDialogClickListener(object : CommonDialog.DialogClickListener {
                    override fun onNegClick() {
                        finishCanceled()
                    }

                    override fun onPosClick() {
                        openFaceScan()
                    }
                })
            }.create()
        }
        reinputDialog?.show()
    }

    override fun openFaceScan() {
        // The scan is asked to return a video and unencrypted results, which onActivityResult then
        // reads under request 102.
        val routeBuilder = Router.getInstance().build("hmiou://m.54jietiao.com/facecheck/scan_face")
        routeBuilder.withString("is_return_video", "true")
        routeBuilder.withString("is_return_encrypted", "false")
        routeBuilder.navigation(mContext, 102)
    }

    override fun showRealnameDialog() {
        if (realnameDialog == null) {
            realnameDialog = CommonDialog.CommonDialogBuilder(this)
                    .apply {
                        // When the intent gave no reminder texts, the default title and the
                        // string-resource message are used.
                        setTitle(if (TextUtils.isEmpty(remindTitle)) "实名认证" else remindTitle)
                        setSubTitle("为什么需要实名认证呢？")
                        setMessage(if (TextUtils.isEmpty(remindDesc)) getString(R.string.facecheck_realname_dialog_msg) else remindDesc)
                        setCancelable(false)
                        setCanceledOnTouchOutside(false)
                        setPositiveButton("立即认证")
                        setNegativeButton("以后再说")
                        setDialogClickListener(object : CommonDialog.DialogClickListener {
                            override fun onNegClick() {
                                EventTracker.trackEvent(mContext, "elecb_auth_skip")
                                finishCanceled()
                            }

                            // After routing to the authentication page this activity still ends as
                            // canceled, so the caller gets RESULT_CANCELED even when the user
                            // chooses to verify.
                            override fun onPosClick() {
                                EventTracker.trackEvent(mContext, "elecb_auth_now")
                                Router.getInstance().build("hmiou://m.54jietiao.com/facecheck/authentication").apply {
                                    this.withString("trace_type", "elecb")
                                }.navigation(mContext)
                                finishCanceled()
                            }
                        })
                    }.create()
        }
        realnameDialog?.show()
    }

    override fun finishCanceled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun finishWithResult() {
        // Both branches return RESULT_OK and finish; a non-empty redirect url is only navigated to
        // first.
        if (redirectUrl.isNullOrEmpty()) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            Router.getInstance().build(redirectUrl).navigation(mContext)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * The upload screen gets the video path and image list, and its result comes back in
     * onActivityResult under request 103.
     */
    private fun startUploadVideo(videoPath: String, listImagePath: ArrayList<String>) {
        val routeBuilder = Router.getInstance().build("hmiou://m.54jietiao.com/facecheck/upload_face_check_data")
        routeBuilder.withString("video_path", videoPath)
        routeBuilder.withStringList("list_image_path", listImagePath)
        routeBuilder.navigation(mContext, 103)
    }

}
