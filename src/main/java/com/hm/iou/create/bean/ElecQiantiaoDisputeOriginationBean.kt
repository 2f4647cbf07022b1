package com.hm.iou.create.bean

import java.io.Serializable

/** Where a dispute over the owe note is settled, with the warning shown when it is picked. */
data class ElecQiantiaoDisputeOriginationBean(var code: String?, var name: String?, var alert: String?) : Serializable
