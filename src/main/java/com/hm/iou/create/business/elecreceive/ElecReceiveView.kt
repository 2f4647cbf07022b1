/*
 * Implemented by PayByCreateElecReceivePDFActivity: the show methods fill its progress panel, and
 * onPdfCreated or showCreatePdfError ends the run.
 */
package com.hm.iou.create.business.elecreceive

import com.hm.iou.base.mvp.BaseView

/** The screen that shows the receipt PDF being made. */
interface ElecReceiveView : BaseView {
    fun showPdfProgress(step: Int)
    fun showPdfTitle(title: String)
    fun showPdfDesc(desc: String)
    fun showPdfImage(iconResId: Int)
    fun onPdfCreated(mobile: String?)
    fun showCreatePdfError(errorCode: String?, errorMessage: String?)
}
