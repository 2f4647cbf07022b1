/*
 * Shows the lender's name, mobile and last send time, or a blacklist dialog with a message.
 */
package com.hm.iou.create.business.elecborrow.qjcode

import com.hm.iou.base.mvp.BaseView

interface QJCodeLenderConfirmView : BaseView {
    fun showLenderInfo(lenderName: String?, mobile: String?, lastSendTime: String?)
    fun showBlackListDialog(msg: String?)
}
