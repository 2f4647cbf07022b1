/*
 * Holds one published code's detail fields, and the wrapper in which the detail endpoint returns
 * them.
 */
package com.hm.iou.iouqrcode.bean

/** One published code as its detail page shows it. */
class QiuJieCodeDetailBean {
    var avatarUrl: String? = null
    var nickName: String? = null
    var showId: String? = null
    var amount: String? = null
    var deadline: Int = 0
    var interest: Int = 0
    var overdueInterestType: Int = 0
    var payModeDesc: String? = null
    var shareUrl: String? = null
}

/**
 * Response wrapper of the detail call; its detail may be absent.
 */
class BorrowCodeDetailRouteBean {
    var detail: QiuJieCodeDetailBean? = null
}
