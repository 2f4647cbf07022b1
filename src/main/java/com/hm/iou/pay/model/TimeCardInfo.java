package com.hm.iou.pay.model;

/** A time-card package: a number of signatures bought at once. Money in fen. */
public class TimeCardInfo {

    private String packageId;
    private String timeCardContent;
    private String timeCardDiscounts;
    private int money;
    private int count;

    public String getPackageId() {
        return packageId;
    }

    public String getTimeCardContent() {
        return timeCardContent;
    }

    public String getTimeCardDiscounts() {
        return timeCardDiscounts;
    }

    public int getMoney() {
        return money;
    }

    public int getCount() {
        return count;
    }
}
