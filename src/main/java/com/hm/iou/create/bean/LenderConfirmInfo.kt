/*
 * Mutable Serializable holder with no logic; loanerRemitWay starts at 0 and every other field at
 * null.
 */
package com.hm.iou.create.bean

import java.io.Serializable

/** What the lender confirms a borrow note with. */
class LenderConfirmInfo : Serializable {
    var signId: String? = null
    var signPwd: String? = null
    var loanerEmail: String? = null
    var loanerAccount: String? = null
    var loanerRemitWay: Int = 0
    var othersMobile: String? = null
}
