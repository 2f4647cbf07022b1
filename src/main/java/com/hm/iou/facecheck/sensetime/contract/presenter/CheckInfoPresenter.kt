/*
 * Asks the server for the user's check state and turns the answer into exactly one view call; a
 * failed request ends the step as canceled. The request lives only until the activity's DESTROY
 * event. The loading view is hidden on both paths before the view is told anything.
 */
package com.hm.iou.facecheck.sensetime.contract.presenter

import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.facecheck.api.FaceCheckApi
import com.hm.iou.facecheck.bean.CheckInfoResBean
import com.hm.iou.facecheck.sensetime.contract.FaceCheckInfoView
import com.hm.iou.sharedata.model.BaseResponse
import com.trello.rxlifecycle2.android.ActivityEvent

class CheckInfoPresenter(context: Context, view: FaceCheckInfoView) : BasePresenter<FaceCheckInfoView>(context, view) {

    /** Asks the server whether the user is real-name checked (and adult when checkAdult is 1). */
    fun checkUserInfo(checkAdult: Int) {
        mView.showLoadingView()
        FaceCheckApi.checkInfo(checkAdult)
                .compose(provider.bindUntilEvent<BaseResponse<CheckInfoResBean>>(ActivityEvent.DESTROY))
                .subscribeWith(object : HttpSubscriber<CheckInfoResBean>(mView) {
                    override fun handleResult(data: CheckInfoResBean?) {
                        mView.dismissLoadingView()
                        // A null body counts as STATE_NO_REAL_NAME, and every state other than
                        // STATE_OK and STATE_REINPUT also shows the real-name dialog.
                        when (data?.state ?: CheckInfoResBean.STATE_NO_REAL_NAME) {
                            CheckInfoResBean.STATE_OK -> mView.finishWithResult()
                            CheckInfoResBean.STATE_REINPUT -> mView.showReinputDialog()
                            else -> mView.showRealnameDialog()
                        }
                    }

                    override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {
                        mView.dismissLoadingView()
                        // An error cancels the step instead of prompting the user, unlike a
                        // not-checked answer.
                        mView.finishCanceled()
                    }
                })
    }
}
