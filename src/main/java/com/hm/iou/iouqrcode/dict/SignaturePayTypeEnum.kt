/*
 * Pairs each server pay type number with a label; getByType scans the constants and returns null
 * for any number other than 1 or 2.
 */
package com.hm.iou.iouqrcode.dict

/** Who pays the signing fee of a contract made through a share code. */
enum class SignaturePayTypeEnum(val type: Int, val des: String) {
    OnlyPayMySelf(1, "只支付我自己的签约费"),
    PayByMySelf(2, "双方的签约费都由我支付");

    companion object {
        fun getByType(type: Int): SignaturePayTypeEnum? = values().firstOrNull { it.type == type }
    }
}
