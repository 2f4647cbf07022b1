/*
 * Read-only data for one loan receipt. It has no setters, so its fields are filled outside the
 * class. Its values are shown as they were received.
 */
package com.hm.iou.game.business.bankstreet.receiptlist.d;

import com.hm.iou.game.dict.ReceiptStatusType;

/** A loan receipt: amount in 10000 coins, interest owed now, dates as "MM月dd日". */
public class ReceiptItem {

    private String no;
    /**
     * Same 10000-coin unit as the bank quota: an amount of 2 means 20,000 coins.
     */
    private int amount;
    private int interest;
    private ReceiptStatusType status;
    /**
     * The dates are text without a year, so comparing the strings does not order receipts across a
     * year end.
     */
    private String startDate;
    private String endDate;
    private String lenderName;
    private String borrowerName;
    private String remark;

    public String getNo() {
        return no;
    }

    public int getAmount() {
        return amount;
    }

    public int getInterest() {
        return interest;
    }

    public ReceiptStatusType getStatus() {
        return status;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getLenderName() {
        return lenderName;
    }

    public String getBorrowerName() {
        return borrowerName;
    }

    public String getRemark() {
        return remark;
    }
}
