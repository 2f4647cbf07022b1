package com.hm.iou.create.bean

import com.hm.iou.create.dict.ThingTypeEnum
import java.io.Serializable

/** The receipt whose signing fee is paid, as the pay page's header shows it. */
class PayByCreateElecReceivePDFParamBean(
        var thingType: ThingTypeEnum? = null,
        var thingValue: String? = null,
        var submitPersonalName: String? = null,
        var signerPersonalName: String? = null,
        var remark: String? = null,
        /** "yyyy-MM-dd HH:mm:ss" */
        var submitTime: String? = null
) : Serializable
