/*
 * Starts the check's screens: the ID card camera for either side, the liveness screen through the
 * router, and the ID card update screen. The camera and liveness screens answer to the caller's
 * onActivityResult under the requestCode it passed.
 */
package com.hm.iou.facecheck;

import android.app.Activity;
import android.content.Intent;

import com.hm.iou.facecheck.authen.business.view.IDCardOcrActivity;
import com.hm.iou.router.Router;

/** Opens the screens of the photo (authen) flow. */
public class FaceCheckNavigator {

    public static final String ROUTE_SCAN_FACE = "hmiou://m.router.example/facecheck/scan_face";

    public static void toIdCardFrontCamera(Activity activity, int requestCode, boolean usePortraitFirst) {
        toIdCardCamera(activity, requestCode, usePortraitFirst, true);
    }

    public static void toIdCardBackCamera(Activity activity, int requestCode, boolean usePortraitFirst) {
        toIdCardCamera(activity, requestCode, usePortraitFirst, false);
    }

    private static void toIdCardCamera(Activity activity, int requestCode, boolean usePortraitFirst, boolean front) {
        // This screen answers RESULT_OK with extra_result_image_path on success, and sets no
        // result on failure or cancel.
        Intent intent = new Intent(activity, IdCardCameraActivity.class);
        intent.putExtra("is_front", front);
        intent.putExtra("use_portrait_first", usePortraitFirst);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The liveness screen; it answers the images (and video, encrypted data when asked). */
    public static void toFaceCheck(Activity activity, boolean returnVideo, boolean returnEncrypted, int requestCode) {
        // Both flags go as the strings "true" or "false", since these router extras are strings.
        Router.getInstance().build(ROUTE_SCAN_FACE)
                .withString("is_return_video", String.valueOf(returnVideo))
                .withString("is_return_encrypted", String.valueOf(returnEncrypted))
                .navigation(activity, requestCode);
    }

    /** Photographs the new ID card to update the one on record. */
    public static void toIdCardUpdate(Activity activity) {
        // Started without a result; FaceCheckHelper.onUpdateComplete closes it later, since its
        // class lies in the tracked facecheck package.
        activity.startActivity(new Intent(activity, IDCardOcrActivity.class).putExtra("update_idcard", 1));
    }
}
