package com.hm.iou.create.bean

import com.hm.iou.create.bean.req.ElecQianTiaoDraftReqBean
import java.io.Serializable

/** The owe note whose signing fee is paid, as the pay page's header shows it. */
class PayByCreateElecQianTiaoPDFParamBean(
        val id: String? = null,
        val debtMoney: String? = null,
        val debtorName: String? = null,
        val creditorName: String? = null,
        val returnType: String? = null,
        /** "yyyy-MM-dd HH:mm:ss" */
        val recentReturnTime: String? = null
) : Serializable {

    /** The saved draft of that id. */
    constructor(id: String?, draft: ElecQianTiaoDraftReqBean) : this(id, draft.oweAmount?.toString(),
            draft.borrowerName, draft.loanerName, "到期一次性还清", draft.scheduleReturnDate)
}
