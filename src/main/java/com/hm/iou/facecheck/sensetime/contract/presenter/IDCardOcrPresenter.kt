/*
 * State lives in frontImage and backImage plus the inherited mSnFront, mSnBack, mName and mIdNum.
 * A side counts as done only once the server has answered its serial, and updateNextButton
 * recomputes the Next button from the two serials after every change. saveInstanceState and
 * initData carry this state across recreation, and every request is bound to the activity's
 * DESTROY event.
 */
package com.hm.iou.facecheck.sensetime.contract.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.facecheck.UploadFaceCheckDataActivity
import com.hm.iou.facecheck.api.FaceCheckApi
import com.hm.iou.facecheck.authen.business.view.IDCardUpdateSuccActivity
import com.hm.iou.facecheck.bean.FaceCheckResBean
import com.hm.iou.facecheck.core.contract.presenter.FaceCheckSubmitPresenter
import com.hm.iou.facecheck.sensetime.FaceCheckNavigator
import com.hm.iou.facecheck.sensetime.bean.IDCardInfoReq
import com.hm.iou.facecheck.sensetime.business.view.IDCardOcrActivity
import com.hm.iou.facecheck.sensetime.business.view.IDCardUpdateFailActivity
import com.hm.iou.facecheck.sensetime.contract.IDCardOcrView
import com.hm.iou.sharedata.model.BaseResponse
import com.sensetime.senseid.sdk.ocr.id.IdCardSource
import com.trello.rxlifecycle2.android.ActivityEvent
import com.hm.iou.facecheck.core.contract.presenter.IDCardOcrPresenter as PhotoOcrPresenter

/**
 * The SenseTime flow: each side read on the phone goes to the server as it is read; then the
 * details are confirmed, the liveness check runs and its data is uploaded and submitted.
 * With update_idcard=1 the sides update the card on record instead.
 */
class IDCardOcrPresenter(context: Context, view: IDCardOcrView) : FaceCheckSubmitPresenter<IDCardOcrView>(context, view) {

    private var frontImage: String? = null
    private var backImage: String? = null
    /**
     * Set in initData from the launch intent; it decides whether confirming updates the card on
     * record or starts liveness.
     */
    private var isUpdate = false

    /**
     * Builds the first screen state. With state null (a first start) every field stays null, so
     * both placeholders show and Next is disabled. After recreation the saved images and serials
     * are shown again.
     */
    fun initData(intent: Intent, state: Bundle?) {
        isUpdate = intent.getIntExtra("update_idcard", 0) == 1
        // Keys mirror saveInstanceState; a missing key gives null, which reads as that side not
        // done.
        state?.let {
            frontImage = it.getString("front_image")
            backImage = it.getString("back_image")
            mName = it.getString("name")
            mIdNum = it.getString("id_num")
            mSnFront = it.getString("sn_front")
            mSnBack = it.getString("sn_back")
        }
        frontImage?.let { mView.loadFrontCardImage("file://$it") } ?: mView.showFrontCardPlaceholder()
        backImage?.let { mView.loadBackCardImage("file://$it") } ?: mView.showBackCardPlaceholder()
        updateNextButton()
    }

    /**
     * Null values are written as they are, so a side that was unfinished stays unfinished after
     * restore.
     */
    fun saveInstanceState(out: Bundle) {
        out.putString("front_image", frontImage)
        out.putString("back_image", backImage)
        out.putString("name", mName)
        out.putString("id_num", mIdNum)
        out.putString("sn_front", mSnFront)
        out.putString("sn_back", mSnBack)
    }

    /**
     * Only the serials decide. For example, a read front with a reset back leaves mSnBack null and
     * the button disabled.
     */
    private fun updateNextButton() = mView.setNextButtonEnabled(mSnFront != null && mSnBack != null)

    /**
     * Repeats updateNextButton's rule, so with a side missing only a toast appears. In update mode
     * the name-invalid dialog with isFront false takes the place of the confirmation; blank
     * strings replace a null name or number.
     */
    fun onNextClick() {
        if (mSnFront == null || mSnBack == null) {
            mView.toastMessage("请先识别身份证正反面")
        } else if (isUpdate) {
            mView.showNameInvalidDialog(mName ?: "", mIdNum ?: "", false)
        } else {
            mView.showNameModifyDialog(mName ?: "", mIdNum ?: "")
        }
    }

    /** The details stand: update the card on record, or start the liveness check. */
    fun onInfoConfirmed() {
        // Liveness casts mContext to Activity, so the presenter needs an Activity context; the SDK
        // answers under REQUEST_ACTION_CHECK.
        if (isUpdate) {
            updateIdCard()
        } else {
            FaceCheckNavigator.startLiveness(mContext as Activity, IDCardOcrActivity.REQUEST_ACTION_CHECK)
        }
    }

    /** The front's name is kept as read. */
    fun onFrontInfoConfirmed() = updateNextButton()

    /**
     * Only mName changes: nothing is sent and Next is not recomputed. A later front upload
     * overwrites it with the name that was read.
     */
    fun updateName(name: String) {
        mName = name
    }

    /**
     * The serial goes with the image, so the front must be uploaded again; mName and mIdNum keep
     * their values until the next front upload.
     */
    fun resetFrontCard() {
        frontImage = null
        mSnFront = null
        mView.showFrontCardPlaceholder()
        updateNextButton()
    }

    fun resetBackCard() {
        backImage = null
        mSnBack = null
        mView.showBackCardPlaceholder()
        updateNextButton()
    }

    /** A copy, a screen shot or an unknown source is not taken: the user shoots again. */
    fun handleAbnormalCardSource(source: IdCardSource?, image: String?, info: IDCardInfoReq, isFront: Boolean) {
        // A null image gives an empty URL, as in uploadSide's read failure; no request is made and
        // no state changes.
        mView.showOcrFailDialog(if (image == null) "" else "file://$image", isFront)
    }

    fun uploadFrontCard(image: String?, info: IDCardInfoReq) = uploadSide(image, info, true)

    fun uploadBackCard(image: String?, info: IDCardInfoReq) = uploadSide(image, info, false)

    private fun uploadSide(image: String?, info: IDCardInfoReq, isFront: Boolean) {
        // Reads the image file with the photo-flow presenter's helper; a null result ends the
        // upload with the failure dialog before any request is made.
        val imageData = PhotoOcrPresenter.readBase64(image)
        if (imageData == null) {
            mView.showOcrFailDialog("", isFront)
            return
        }
        // The keys are the request's field names; OCR values may be null, hence the map of Any?.
        val body = hashMapOf<String, Any?>("side" to if (isFront) "front" else "back", "image" to imageData,
                "requestId" to info.requestId, "name" to info.name, "gender" to info.gender, "nation" to info.nation,
                "year" to info.year, "month" to info.month, "day" to info.day, "address" to info.address,
                "number" to info.number, "authority" to info.authority, "timelimit" to info.timelimit)
        mView.showLoadingView()
        // The unchecked cast changes only the static type; null values stay in the map.
        @Suppress("UNCHECKED_CAST")
        FaceCheckApi.uploadCardSide(body as Map<String, Any>)
                .compose(provider.bindUntilEvent<BaseResponse<String>>(ActivityEvent.DESTROY))
                .subscribeWith(object : HttpSubscriber<String>(mView) {
                    // State changes only here, so a failed upload keeps that side's previous image
                    // and serial.
                    override fun handleResult(sn: String?) {
                        mView.dismissLoadingView()
                        if (isFront) {
                            frontImage = image
                            mSnFront = sn
                            // A new front overwrites the name and number, including a name the
                            // user edited earlier.
                            mName = info.name
                            mIdNum = info.number
                            mView.loadFrontCardImage("file://$image")
                            // The front is already stored when the name fails isValidName, for
                            // example a single character. Returning skips updateNextButton, so
                            // Next waits for onFrontInfoConfirmed or resetFrontCard.
                            if (!isValidName(info.name)) {
                                mView.showNameInvalidDialog(info.name ?: "", info.number ?: "", true)
                                return
                            }
                        } else {
                            // The back carries no name or number, so only its image and serial
                            // change.
                            backImage = image
                            mSnBack = sn
                            mView.loadBackCardImage("file://$image")
                        }
                        updateNextButton()
                    }

                    // Nothing is stored on failure; the side can be read again.
                    override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {
                        mView.dismissLoadingView()
                    }
                })
    }

    private fun updateIdCard() {
        mView.showLoadingView()
        // Both serials are non-null here, because onNextClick shows the dialog that leads here
        // only when both are set.
        FaceCheckApi.updateIdCard(mSnFront, mSnBack)
                .compose(provider.bindUntilEvent<BaseResponse<FaceCheckResBean>>(ActivityEvent.DESTROY))
                .subscribeWith(object : HttpSubscriber<FaceCheckResBean>(mView) {
                    override fun handleResult(data: FaceCheckResBean?) {
                        mView.dismissLoadingView()
                        // An isPass of false or null both count as failure, and a null body then
                        // sends a remaining count of 0. On success the stored name and number and
                        // the returned validity go to the success screen.
                        val intent = if (data?.isPass == true) {
                            Intent(mContext, IDCardUpdateSuccActivity::class.java).putExtra("name", mName)
                                    .putExtra("id_no", mIdNum).putExtra("date", data.validity)
                        } else {
                            Intent(mContext, IDCardUpdateFailActivity::class.java).putExtra("remain_count", data?.remainCount ?: 0)
                        }
                        mContext.startActivity(intent)
                        // The page closes on either answer; after a request error it stays open
                        // for another try.
                        mView.closeCurrPage()
                    }

                    override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {
                        mView.dismissLoadingView()
                    }
                })
    }

    /** Opens the upload screen for IDCardOcrActivity.REQUEST_UPLOAD_FACE_CHECK_INFO. */
    fun uploadFaceCheckData(requestId: String?, encryptedDataPath: String?, images: MutableList<String>?) {
        // Needs an Activity context to get the result back. The image list is copied into an
        // ArrayList for the Intent, and null stays null.
        val intent = Intent(mContext, UploadFaceCheckDataActivity::class.java)
                .putExtra("request_id", requestId)
                .putExtra("encrypted_data_path", encryptedDataPath)
                .putStringArrayListExtra("list_image_path", images?.let { ArrayList(it) })
        (mContext as Activity).startActivityForResult(intent, IDCardOcrActivity.REQUEST_UPLOAD_FACE_CHECK_INFO)
    }

    /**
     * Exposes the inherited submitFaceCheck with the given serial.
     */
    fun submitFaceCheckSn(sn: String) = submitFaceCheck(sn)

    /**
     * In isValidName the dot and the characters form one class, so a dot may also lead or trail.
     * The 2 to 15 length counts every character, dots included, and null is invalid.
     */
    companion object {
        /** Two to fifteen Chinese characters, a middle dot allowed between them. */
        fun isValidName(name: String?) = name != null && name.matches(Regex("[\\u4e00-\\u9fa5·]{2,15}"))
    }
}
