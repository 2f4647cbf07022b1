/*
 * Handles the two ways out of the face check screen: quitting the flow through FaceCheckManager,
 * or retrying through FaceCheckFailedPresenter. It closes this page after either one.
 */
package com.hm.iou.facecheck.sensetime.contract.presenter

import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.facecheck.FaceCheckManager
import com.hm.iou.facecheck.core.business.presenter.FaceCheckFailedPresenter
import com.hm.iou.facecheck.sensetime.contract.FaceCheckView

class FaceCheckPresenter(context: Context, view: FaceCheckView) : BasePresenter<FaceCheckView>(context, view) {

    /** Leaves the whole face check. */
    fun quitFaceCheck() {
        FaceCheckManager.exitFaceCheck()
        mView.closeCurrPage()
    }

    /** Checks the card's details (with this name) and the face again. */
    fun retryFaceCheck(name: String) {
        // The retry call comes first, while mContext still belongs to an open page.
        FaceCheckFailedPresenter.retry(mContext, name)
        mView.closeCurrPage()
    }
}
