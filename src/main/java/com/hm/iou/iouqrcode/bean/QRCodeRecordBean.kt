/*
 * Maps a server-listed share code onto the QRCodeItem rows of the code list, building display
 * strings from the raw numbers. toParameter goes the other way, turning the record back into the
 * create form's values so the code can be published again.
 */
package com.hm.iou.iouqrcode.bean

import com.hm.iou.iouqrcode.business.list.qrcode.adapter.QRCodeItem
import com.hm.iou.iouqrcode.dict.SignaturePayTypeEnum
import com.hm.iou.sharedata.dict.OverdueRateEnum

/** A published code as the server lists it. */
class QRCodeRecordBean : QRCodeItem {
    var qrCodeId: String? = null
    var status: String? = null
    var borrowMoney: String? = null
    var borrowNumber: Int? = null
    var borrowDays: Int = 0
    var totalInterest: Int = 0
    var overdueRateType: Int = 0
    var signaturePayType: Int = 0
    var borrowLimit: Boolean? = null
    var borrowLimitCodeList: ArrayList<String>? = null
    var signedNum: Int = 0
    var waitSignNum: Int? = null

    override val iQRCodeId: String? get() = qrCodeId
    override var iQRCodeStatus: String?
        get() = status
        set(value) { status = value }
    /**
     * Days are shown with a 天 suffix, e.g. 30 becomes "30天".
     */
    override val iBorrowTime: String? get() = "${borrowDays}天"
    /**
     * A missing copy count shows as 1, e.g. money "500" with null copies becomes "500元 × 1份".
     */
    override val iBorrowMoney: String? get() = "${borrowMoney}元 × ${borrowNumber ?: 1}份"
    /**
     * Zero or negative interest is shown as interest-free, with no amount.
     */
    override val iTotalInterest: String? get() = if (totalInterest <= 0) "免息" else "${totalInterest}元"
    override val iReturnType: String? get() = "到期归还"
    override val iReturnTotalMoney: String?
        get() = ((borrowMoney?.toIntOrNull() ?: 0) + totalInterest).toString() + "元"
    /**
     * If the type lookup finds nothing, the label stays null.
     */
    override val iOverDueInterestRate: String? get() = OverdueRateEnum.getOverdueRateByType(overdueRateType)?.desc
    override val iSignaturePayType: String? get() = SignaturePayTypeEnum.getByType(signaturePayType)?.des
    override val iRemindContractNum: String? get() = "已签${signedNum}份"
    /**
     * Passed through unchanged, so null means the server sent no count.
     */
    override val iWaiteSignContractNum: Int? get() = waitSignNum

    /** The create form's values of this code, to publish it again. */
    fun toParameter() = CreateQRCodeParameterBean(borrowLimit, borrowLimitCodeList, borrowMoney, borrowNumber,
            borrowDays.toString(), SignaturePayTypeEnum.getByType(signaturePayType), totalInterest,
            OverdueRateEnum.getOverdueRateByType(overdueRateType))
}
