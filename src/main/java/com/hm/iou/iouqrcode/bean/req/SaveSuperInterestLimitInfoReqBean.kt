package com.hm.iou.iouqrcode.bean.req

/** Report of an offer whose interest is above the 36 % limit. */
data class SaveSuperInterestLimitInfoReqBean(
        val amount: Int,
        val days: Int,
        val userName: String?,
        val lenderName: String,
        val borrowerName: String,
        val interest: Int,
        val remark: String,
        val source: Int
)
