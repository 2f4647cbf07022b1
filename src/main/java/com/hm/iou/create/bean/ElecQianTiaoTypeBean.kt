package com.hm.iou.create.bean

import java.io.Serializable

/** The kind of debt an owe note records (loan, goods payment ...). */
data class ElecQianTiaoTypeBean(var code: String?, var name: String?) : Serializable
