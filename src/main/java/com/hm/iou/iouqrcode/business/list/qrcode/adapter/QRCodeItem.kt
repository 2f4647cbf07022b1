/*
 * Row contract for the code lists. Fields are display texts, except the settable status and the
 * Int count of contracts waiting to sign.
 */
package com.hm.iou.iouqrcode.business.list.qrcode.adapter

/** A row of the code lists, as display texts. */
interface QRCodeItem {
    val iQRCodeId: String?
    var iQRCodeStatus: String?
    val iBorrowTime: String?
    val iBorrowMoney: String?
    val iTotalInterest: String?
    val iReturnType: String?
    val iReturnTotalMoney: String?
    val iOverDueInterestRate: String?
    val iSignaturePayType: String?
    val iRemindContractNum: String?
    val iWaiteSignContractNum: Int?
}
