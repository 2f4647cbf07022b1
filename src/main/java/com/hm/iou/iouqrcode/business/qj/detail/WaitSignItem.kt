/*
 * Identity and display data of one waiting lender row.
 */
package com.hm.iou.iouqrcode.business.qj.detail

/** A lender in the borrower's waiting-sign list. */
interface WaitSignItem {
    val id: String
    val loanerUid: String?
    val iHeaderUrl: String?
    val iName: String?
}
