/*
 * Declares what the electronic receipt form shows: the signer, the submitting person, the item
 * handed over with its evidence state, the time, the remark and the photos, plus a loaded draft's
 * id and the delete option.
 */
package com.hm.iou.create.mvp.elecreceive

import com.hm.iou.base.mvp.BaseView
import com.hm.iou.create.bean.ImageFileIdAndUrlBean
import com.hm.iou.create.dict.ThingTypeEnum
import com.hm.iou.sharedata.dict.SubmitThingEvidenceTypeEnum

/** The electronic receipt form. */
interface CreateOrModicRealView : BaseView {
    fun updateIouId(iouId: String?)
    fun showDeleteButton()
    fun showSignerName(signName: String?)
    fun showSubmitPerson(name: String?, mobile: String?, idCard: String?)
    fun showSubmitThing(type: ThingTypeEnum?, value: String?, state: SubmitThingEvidenceTypeEnum?)
    fun showSubmitTime(time: String?)
    fun showRemark(remark: String?)
    fun showPhotoList(list: ArrayList<ImageFileIdAndUrlBean>)
}
