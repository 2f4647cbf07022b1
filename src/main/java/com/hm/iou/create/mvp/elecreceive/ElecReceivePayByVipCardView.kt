/*
 * Declares the one call that shows a receipt's VIP card consumption records.
 */
package com.hm.iou.create.mvp.elecreceive

import com.hm.iou.base.mvp.BaseView
import com.hm.iou.create.bean.ElecReceiveVipCardConsumerBean

/** The receipt's pay page by VIP card. */
interface ElecReceivePayByVipCardView : BaseView {
    fun showRecordList(recordList: List<ElecReceiveVipCardConsumerBean>)
}
