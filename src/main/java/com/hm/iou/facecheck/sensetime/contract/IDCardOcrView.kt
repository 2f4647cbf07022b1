/*
 * Calls IDCardOcrPresenter makes on its screen: an image or a placeholder for each side, the Next
 * button state, and the confirm, invalid-name and OCR-failure dialogs.
 */
package com.hm.iou.facecheck.sensetime.contract

import com.hm.iou.base.mvp.BaseView

interface IDCardOcrView : BaseView {

    fun setNextButtonEnabled(isEnable: Boolean)

    /** Confirm the details read, or correct the name. */
    fun showNameModifyDialog(name: String, idCard: String)

    /** The name read looks wrong: confirm it or shoot the front again. */
    fun showNameInvalidDialog(name: String, idCard: String, isFront: Boolean)

    fun loadFrontCardImage(url: String)

    fun loadBackCardImage(url: String)

    fun showOcrFailDialog(imageUrl: String, isFront: Boolean)

    fun showFrontCardPlaceholder()

    fun showBackCardPlaceholder()
}
