package com.hm.iou.iouqrcode.bean

import com.hm.iou.iouqrcode.dict.SignaturePayTypeEnum
import com.hm.iou.sharedata.dict.OverdueRateEnum
import java.io.Serializable

/** The create form's values, used to refill it when a code is published again. */
data class CreateQRCodeParameterBean(
        var mBorrowerLimit: Boolean? = null,
        var mBorrowLimitCodeList: ArrayList<String>? = null,
        var mBorrowMoney: String? = null,
        var mBorrowNumber: Int? = null,
        var mBorrowTime: String? = null,
        var mSignaturePayType: SignaturePayTypeEnum? = null,
        var mTotalInterest: Int? = null,
        var mOverDueInterestRate: OverdueRateEnum? = null
) : Serializable
