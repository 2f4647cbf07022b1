/*
 * Gives callers a single entry point that delegates to FaceCheckManager.exitFaceCheck.
 */
package com.hm.iou.facecheck;

public class FaceCheckHelper {

    /** The ID card on record is updated: the update screens close. */
    public static void onUpdateComplete() {
        FaceCheckManager.exitFaceCheck();
    }
}
