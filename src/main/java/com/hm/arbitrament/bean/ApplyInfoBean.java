/*
 * Filled from the server's answer to both arbitration calls; it has getters only, so nothing on
 * the client changes it.
 */
package com.hm.arbitrament.bean;

/** An IOU's arbitration: its amount (fen) and the application, if any. */
public class ApplyInfoBean {

    /**
     * Status codes the screens compare: FAILED leads to the reason page, WAIT_PAY to payment,
     * AUDITING closes the form, and any other value, such as NONE, leaves the form open.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_FAILED = 1;
    public static final int STATUS_WAIT_PAY = 2;
    public static final int STATUS_AUDITING = 3;

    private String iouId;
    private int totalBackMoney;
    private String applyId;
    private int status;
    private String failReason;

    public String getIouId() {
        return iouId;
    }

    public int getTotalBackMoney() {
        return totalBackMoney;
    }

    public String getApplyId() {
        return applyId;
    }

    public int getStatus() {
        return status;
    }

    public String getFailReason() {
        return failReason;
    }
}
