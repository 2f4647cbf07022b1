/*
 * One call, given the three strings, starts making the receipt PDF.
 */
package com.hm.iou.create.business.elecreceive

/** Makes the signed electronic receipt's PDF. */
interface ElecReceiveContract {
    fun createElecReceivePdf(mobile: String?, password: String?, encryptedImgNo: String?)
}
