package com.hm.iou.create.bean

import java.io.Serializable

/** The borrow note the lender pays the signing fee for and confirms. */
class PayByConfirmElecBorrowPDFParamBean(
        val iouId: String? = null,
        val borrowMoney: Int = 0,
        val lenderName: String? = null,
        val borrowerName: String? = null,
        val returnTypeDesc: String? = null,
        /** "yyyy-MM-dd HH:mm:ss" */
        val recentReturnTime: String? = null,
        val lenderEmail: String? = null,
        val lenderAccount: String? = null,
        val lenderSendMoneyAccountType: Int? = null
) : Serializable
