/*
 * Holds one priced line of an order and has only getters, so each field keeps whatever value it
 * had when the object was filled; PayOrderBean.getMoneyList returns these lines.
 */
package com.hm.arbitrament.business.pay.base;

/** A line of an order: what is paid for and how much, with a warning when there is one. */
public class PayMoney {

    private String name;
    private String content;
    private String warnTip;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getWarnTip() {
        return warnTip;
    }
}
