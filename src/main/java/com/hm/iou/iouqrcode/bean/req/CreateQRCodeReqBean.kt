/*
 * Request body of the create call, sent to the server as JSON; the nullable fields may be left
 * unset.
 */
package com.hm.iou.iouqrcode.bean.req

data class CreateQRCodeReqBean(
        val borrowMoney: String?,
        val borrowDays: Int,
        val totalInterest: Int?,
        val returnWay: Int,
        val borrowLimitCodeList: ArrayList<String>?,
        val borrowNumber: Int?,
        val borrowLimit: Boolean?,
        val overdueRateType: Int?,
        val channel: Int,
        val transPwd: String,
        val signaturePayType: Int
)
