/*
 * Read-only brief that GetElecBorrowPresenter fetches by justice id and hands straight to
 * showIouBrief; it has getters only and no logic. Unlike ElecReceiveResBean it is not
 * Serializable, so it cannot be passed as a Serializable extra.
 */
package com.hm.iou.search.bean;

/** Brief of an electronic IOU found by its justice id, before it is included; the other party's name comes masked. */
public class IOUBriefMoney {

    /**
     * A double, so the amount is binary floating point; format it for display rather than
     * comparing it exactly.
     */
    private double amount;
    private String borrowerName;
    private String recvWayName;
    private String borrowerAccount;
    private String loanerName;
    private String remitWayName;
    private String loanerAccount;
    /**
     * Dates stay as the server's text; nothing in this class parses them.
     */
    private String scheduleReturnDate;
    private String thingsName;
    private String brokerageName;
    private String senderName;
    private String opDate;
    private String memo;

    public double getAmount() {
        return amount;
    }

    public String getBorrowerName() {
        return borrowerName;
    }

    public String getRecvWayName() {
        return recvWayName;
    }

    public String getBorrowerAccount() {
        return borrowerAccount;
    }

    public String getLoanerName() {
        return loanerName;
    }

    public String getRemitWayName() {
        return remitWayName;
    }

    public String getLoanerAccount() {
        return loanerAccount;
    }

    public String getScheduleReturnDate() {
        return scheduleReturnDate;
    }

    public String getThingsName() {
        return thingsName;
    }

    public String getBrokerageName() {
        return brokerageName;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getOpDate() {
        return opDate;
    }

    public String getMemo() {
        return memo;
    }
}
