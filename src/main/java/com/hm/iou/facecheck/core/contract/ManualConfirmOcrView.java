/*
 * Adds to BaseView only the step that moves from confirmed card details to the face check.
 */
package com.hm.iou.facecheck.core.contract;

import com.hm.iou.base.mvp.BaseView;

public interface ManualConfirmOcrView extends BaseView {

    void startFaceCheck();
}
