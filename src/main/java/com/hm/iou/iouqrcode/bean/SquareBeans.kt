/*
 * Response and row types of the share-code list and the borrow square. Each implements a UI row
 * interface and turns raw server numbers into labels, colours and icons for the adapters.
 * SquareApplyBean's status constants decide whether a request counts as open, which drives its
 * strike-through, status text and colour together. Prices are stored in fen and formatted as yuan
 * on the fly.
 */
package com.hm.iou.iouqrcode.bean

import com.hm.iou.database.table.BorrowSquareScrollData
import com.hm.iou.iouqrcode.business.list.contract.ContractItem
import com.hm.iou.iouqrcode.business.qj.borrowsquare.view.BorrowItem
import com.hm.iou.iouqrcode.business.qj.create.PublishPackageItem
import com.hm.iou.iouqrcode.business.qj.detail.WaitSignItem

/** A page of the published-code list, with the number of history codes. */
class QRCodeListResBean {
    var list: List<QRCodeRecordBean>? = null
    /**
     * Total number of history codes; QRCodeListPresenter shows it as a badge on every page load.
     */
    var historyNum: Int = 0
}

/** A contract signed through a share code. */
class ReceiveContractBean : ContractItem {
    var id: String? = null
    var title: String? = null
    var lender: String? = null
    var borrower: String? = null
    var returnDate: String? = null
    var returnWay: String? = null
    override fun getIouId() = id
    override fun getITitle() = title
    /**
     * The lender, borrower and return-date labels each prefix the raw value with a fixed caption.
     */
    override fun getLenderName() = "出借人：$lender"
    override fun getBorrowerName() = "借款人：$borrower"
    override fun getBackTime() = "归还日期：$returnDate"
    override fun getBackType() = returnWay
    /**
     * Always 0, so contract rows built from this bean show no tag image.
     */
    override fun getTagResId() = 0
}

/** A borrow request ("QJ code") in the square. */
class SquareApplyBean : BorrowItem {
    /**
     * Defaults to empty, so a row without an id still has a non-null key.
     */
    var applyId: String = ""
    var amount: Int = 0
    var days: Int = 0
    var interest: Int = 0
    var type: Int = 0
    var status: Int = 0
    var avatarUrl: String? = null
    var mine: Boolean = false
    override val id: String get() = applyId
    override val borrowType: Int get() = type
    /**
     * The avatar shows only when a non-empty URL came back; avatar then falls back to "".
     */
    override val isAvatarVisible: Boolean get() = !avatarUrl.isNullOrEmpty()
    override val avatar: String get() = avatarUrl ?: ""
    override fun getTitle() = "借${amount}元"
    /** Requests no longer open are struck through. */
    override fun isTitleStrikethrough() = status != STATUS_PUBLISHING
    override fun getLimitText() = "${days}天"
    override fun getInterestText() = if (interest <= 0) "免息" else "利息${interest}元"
    /**
     * Only types 1 to 3 show the method badge; other types still get text and icon values, but
     * these stay hidden.
     */
    override val isMethodVisible: Boolean get() = type in 1..3
    /**
     * Type 3 and any unknown type map to the third label.
     */
    override fun getMethodText() = when (type) { 1 -> "诚意借"; 2 -> "AA借"; else -> "随意借" }
    override fun getMethodBackground() = when (type) {
        1 -> BorrowItem.sincereIcon
        2 -> BorrowItem.aaIcon
        else -> BorrowItem.randomIcon
    }
    /**
     * Opaque white, written as an ARGB int.
     */
    override fun getMethodTextColor() = 0xFFFFFFFF.toInt()
    /**
     * Anything not publishing or signed, including STATUS_SOLD_OUT, reads as taken down.
     */
    override fun getStatusText() = when (status) { STATUS_PUBLISHING -> "发布中"; STATUS_SIGNED -> "已签约"; else -> "已下架" }
    /**
     * Red only while publishing; every other status is grey.
     */
    override fun getStatusColor() = if (status == STATUS_PUBLISHING) 0xFFEF5050.toInt() else 0xFF9B9B9B.toInt()
    /**
     * True for requests the viewer published themselves.
     */
    override fun isChosen() = mine

    companion object {
        const val STATUS_PUBLISHING = 1
        const val STATUS_SIGNED = 2
        const val STATUS_SOLD_OUT = 3
    }
}

/** The square's first page: the rotating cards, the list and the update time. */
class SquareIndexResBean {
    var cards: List<BorrowSquareScrollData>? = null
    var list: List<SquareApplyBean>? = null
    var updateTime: String? = null
}

/** A paid publishing package of a QJ code. */
class PublishQJCodePackageBean : PublishPackageItem {
    var publishType: Int = 0
    var title: String? = null
    /** Price in fen. */
    var price: Int = 0
    var packageSubTitle: String? = null
    var packageSubContent: String? = null
    /**
     * Splits fen into yuan and two-digit fen, e.g. 1990 becomes "19.90" and 5 becomes "0.05".
     */
    fun getPriceStr(): String? = String.format("%d.%02d", price / 100, price % 100)
    /**
     * The price shown on the package card is the yuan string with a ¥ prefix.
     */
    override fun getIMoney() = "¥" + getPriceStr()
    override fun getITitle() = title
    override fun getIContent() = packageSubContent
}

/** A lender waiting for the borrower's signature. */
class SquareLoanerBean : WaitSignItem {
    /**
     * Both id fields can be set, as the WaitSignItem interface requires.
     */
    override var id: String = ""
    override var loanerUid: String? = null
    var avatarUrl: String? = null
    var nickName: String? = null
    /**
     * Header and name come straight from the server fields, with no fallback.
     */
    override val iHeaderUrl: String? get() = avatarUrl
    override val iName: String? get() = nickName
}

/** A QJ code's detail as its viewer sees it. */
class QJCodeDetailBean {
    /**
     * Defaults to empty until the server fills it in.
     */
    var applyId: String = ""
    /** The viewer published the request (borrower) or not (lender). */
    var borrower: Boolean = false
    var status: Int = 0
    var qrCodeUrl: String? = null
    var lenderUid: String? = null
    var lenderAvatar: String? = null
    var borrowerUid: String? = null
    var borrowerAvatar: String? = null
    var signTime: String? = null
    var soldOutTime: String? = null
    var pdfUrl: String? = null
    var attention: Boolean = false
    /** The viewer (a lender) asked to lend and waits for the borrower. */
    var waitSign: Boolean = false
    /**
     * Lenders waiting for the borrower's signature; null when the server sends none.
     */
    var loaners: List<SquareLoanerBean>? = null
    /** yyyy-MM-dd HH:mm:ss: the day by which a lender sends the money, and the day it comes back. */
    var lastSendTime: String? = null
    /**
     * Same yyyy-MM-dd HH:mm:ss form as lastSendTime.
     */
    var returnTime: String? = null
    /**
     * Total interest of the request as a whole number.
     */
    var totalInterest: Int = 0
    /** The borrower's form of the request (an electronic borrow draft, JSON), to edit it. */
    var qiCode: String? = null
}
