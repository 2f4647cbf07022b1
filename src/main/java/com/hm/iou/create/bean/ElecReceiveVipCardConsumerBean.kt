package com.hm.iou.create.bean

/** One use of the VIP card. */
class ElecReceiveVipCardConsumerBean(
        val order: Double? = null,
        /** "yyyy-MM-dd HH:mm:ss" */
        val consumeDate: String? = null,
        val content: String? = null
)
