/*
 * A read-only package bean filled from the server. money is an int count of fen, so 1990 means
 * 19.90 yuan.
 */
package com.hm.iou.pay.bean;

/** A VIP-card package on sale: unlimited signing for some days. Money in fen. */
public class VipCardPackageBean {

    private String packageId;
    private String name;
    private int money;
    private String desc;
    private int days;
    private boolean tag;

    public String getPackageId() {
        return packageId;
    }

    public String getName() {
        return name;
    }

    public int getMoney() {
        return money;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isTag() {
        return tag;
    }
}
