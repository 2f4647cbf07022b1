/*
 * Starts the SDK in one of three modes through startSdk, which hands SenseIdActivity the mode and
 * a licence URL and waits for its result under the caller's request code. The card update and the
 * help page are opened without waiting for a result.
 */
package com.hm.iou.facecheck.sensetime

import android.app.Activity
import android.content.Intent
import com.hm.iou.base.BaseBizAppLike
import com.hm.iou.base.utils.H5Launcher
import com.hm.iou.facecheck.sensetime.business.view.IDCardOcrActivity
import com.sensetime.senseid.sdk.SenseIdActivity

/** Opens the screens of the SenseTime flow; the SDK screens check their licence on the app's server. */
object FaceCheckNavigator {

    /**
     * Appended to apiServer with no separator, so that base must end with a slash.
     */
    const val LICENSE_PATH = "api/facecheck/st/license"

    fun openMenuPage(activity: Activity) = H5Launcher.openHelpPage(activity, "OCR_Error", "About_Person_Auth")

    fun startFrontOcr(activity: Activity, requestCode: Int) = startSdk(activity, SenseIdActivity.MODE_OCR_FRONT, requestCode)

    fun startBackOcr(activity: Activity, requestCode: Int) = startSdk(activity, SenseIdActivity.MODE_OCR_BACK, requestCode)

    fun startLiveness(activity: Activity, requestCode: Int) = startSdk(activity, SenseIdActivity.MODE_LIVENESS, requestCode)

    /** Reads the new ID card to update the one on record. */
    fun startIDCardUpdate(activity: Activity) {
        // IDCardOcrPresenter.initData reads update_idcard and treats only the value 1 as update
        // mode.
        activity.startActivity(Intent(activity, IDCardOcrActivity::class.java).putExtra("update_idcard", 1))
    }

    private fun startSdk(activity: Activity, mode: String, requestCode: Int) {
        val intent = Intent(activity, SenseIdActivity::class.java)
                .putExtra(SenseIdActivity.EXTRA_MODE, mode)
                .putExtra(SenseIdActivity.EXTRA_LICENSE_URL, BaseBizAppLike.getInstance().apiServer + LICENSE_PATH)
        activity.startActivityForResult(intent, requestCode)
    }
}
