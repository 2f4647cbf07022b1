/*
 * View calls CheckInfoPresenter makes after the real-name check: one for each server state, plus
 * one for a failed request.
 */
package com.hm.iou.facecheck.sensetime.contract

import com.hm.iou.base.mvp.BaseView

interface FaceCheckInfoView : BaseView {

    fun showReinputDialog()

    fun openFaceScan()

    fun showRealnameDialog()

    fun finishCanceled()

    fun finishWithResult()
}
