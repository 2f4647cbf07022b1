/*
 * View contract of the create form.
 */
package com.hm.iou.iouqrcode.business.create

import com.hm.iou.base.mvp.BaseView

interface CreateQRCodeView : BaseView {
    /**
     * Shows the treaty agreement state on the form.
     */
    fun setTreatyMessage(treatyMsg: String)
}
