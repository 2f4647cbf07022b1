/*
 * Every property is nullable and starts at null, so a half-filled form keeps unset numbers
 * distinct from 0. The cut and origin cert pairs mirror the image and crop fields of
 * ElecQiantiaoAboutEvidenceBean. The disputeManage trio mirrors the code, name and alert of
 * ElecQiantiaoDisputeOriginationBean.
 */
package com.hm.iou.create.bean.req

/**
 * An electronic owe note as the form keeps it and the server takes it: the creditor ("loaner", the
 * user), the debtor ("borrower"), the debt, its evidence and the return terms. Dates are
 * "yyyy-MM-dd HH:mm:ss".
 */
class ElecQianTiaoDraftReqBean {
    var id: String? = null
    var loanerName: String? = null
    var loanerEmail: String? = null
    var loanerAccount: String? = null
    var loanerRemitWay: Int? = null
    var borrowerName: String? = null
    var borrowerIDCardwith: String? = null
    var borrowerMobile: String? = null
    var borrowerEmail: String? = null
    /**
     * PayByCreateElecQianTiaoPDFParamBean's draft constructor reads this field, turns it into
     * text, and keeps null when it is unset.
     */
    var oweAmount: Int? = null
    var oweTypeCode: String? = null
    var oweTypeName: String? = null
    var certTypeName: String? = null
    var certTypeCode: String? = null
    var cutCertFilePath: String? = null
    var cutCertFileId: String? = null
    var originCertFileId: String? = null
    var originCertFilePath: String? = null
    var transDate: String? = null
    var todo: String? = null
    var interest: Int? = null
    var scheduleReturnDate: String? = null
    var overdueInterestType: Int? = null
    var disputeManageCode: String? = null
    var disputeManageName: String? = null
    var disputeManageAlert: String? = null
}
