package com.hm.iou.create.bean

import java.io.Serializable

/** The user's VIP card a receipt is signed with. */
class ElecReceiveVipCardInfo(
        val content: String? = null,
        val actualPriceY: String? = null,
        val allCount: Int = 0,
        val yuanPer: String? = null,
        val beginTime: String? = null,
        val endTime: String? = null,
        val outOfDay: Int = 0,
        val usedCount: Int = 0
) : Serializable
