/*
 * Read-only values filled from the server response. beginTime and endTime stay strings and are not
 * parsed here. The counts are plain ints, for example usedCount 3 with allCount 30.
 */
package com.hm.iou.pay.bean;

/** The user's VIP card: name, days used of all, validity (yyyy-MM-dd HH:mm:ss) and days left. */
public class VipCardUseInfo {

    private String content;
    private int usedCount;
    private int allCount;
    private String beginTime;
    private String endTime;
    private int outOfDay;

    public String getContent() {
        return content;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public int getAllCount() {
        return allCount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getOutOfDay() {
        return outOfDay;
    }
}
