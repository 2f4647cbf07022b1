/*
 * Pairs each evidence kind with its int code and display text, with two reverse lookups that scan
 * the seven constants. fromValue is strict, while fromDes is lenient, so fromDes(null) or an
 * unlisted label becomes Nothing, code 0.
 */
package com.hm.iou.sharedata.dict

/**
 * Evidence that a thing was handed over, as kept in an electronic receipt.
 */
enum class SubmitThingEvidenceTypeEnum(val value: Int, val des: String) {
    Nothing(0, "无"),
    AliPay(1, "支付宝"),
    WeiXin(2, "微信"),
    BankCard(3, "银行卡"),
    Express(4, "快递"),
    Camera(5, "拍照"),
    Other(6, "其他");

    companion object {
        /** Throws IllegalArgumentException for an unknown value. */
        fun fromValue(value: Int): SubmitThingEvidenceTypeEnum =
            values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("evidence type $value")

        /** Unknown text gives Nothing. */
        fun fromDes(des: String?): SubmitThingEvidenceTypeEnum = values().firstOrNull { it.des == des } ?: Nothing
    }
}
