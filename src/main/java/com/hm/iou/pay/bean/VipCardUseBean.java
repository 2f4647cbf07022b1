/*
 * Base class for responses that carry the user's VIP card, such as TimeCardHomeBean.
 */
package com.hm.iou.pay.bean;

/** Carries the user's VIP card, null when the user has none. */
public class VipCardUseBean {

    private VipCardUseInfo useInfo;

    public VipCardUseInfo getUseInfo() {
        return useInfo;
    }
}
