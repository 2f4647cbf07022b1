/*
 * A read-only coupon as the server sends it; amount is a double and endTime a string, and neither
 * is parsed further.
 */
package com.hm.iou.userinfo.bean;

/** A coupon of the user. */
public class CouponBean {

    private String couponId;
    private String name;
    private double amount;
    private String endTime;

    public String getCouponId() {
        return couponId;
    }

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }

    public String getEndTime() {
        return endTime;
    }
}
