/*
 * Saves the chosen career type before the ID card OCR and shows a loading view while the request
 * runs. On success it opens IDCardOcrActivity and closes this screen. On failure it only hides the
 * loading view, so the user stays here and can choose again. The request is tied to the activity's
 * DESTROY event, so no callback runs after that.
 */
package com.hm.iou.facecheck.sensetime.contract.presenter

import android.content.Context
import android.content.Intent
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.facecheck.api.FaceCheckApi
import com.hm.iou.facecheck.dict.UserTypeEnum
import com.hm.iou.facecheck.sensetime.business.view.IDCardOcrActivity
import com.hm.iou.facecheck.sensetime.contract.CareerTypeView
import com.hm.iou.sharedata.model.BaseResponse
import com.trello.rxlifecycle2.android.ActivityEvent

class CareerTypePresenter(context: Context, view: CareerTypeView) : BasePresenter<CareerTypeView>(context, view) {

    /** Saves the type on the server, then goes on to the ID card OCR. */
    fun selectUserType(type: UserTypeEnum) {
        mView.showLoadingView()
        // type.value is UserTypeEnum.getValue, so Employee sends 1 and Student sends 2.
        FaceCheckApi.saveUserType(type.value)
                .compose(provider.bindUntilEvent<BaseResponse<Any>>(ActivityEvent.DESTROY))
                .subscribeWith(object : HttpSubscriber<Any>(mView) {
                    override fun handleResult(data: Any?) {
                        mView.dismissLoadingView()
                        mContext.startActivity(Intent(mContext, IDCardOcrActivity::class.java))
                        mView.closeCurrPage()
                    }

                    override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {
                        mView.dismissLoadingView()
                    }
                })
    }
}
