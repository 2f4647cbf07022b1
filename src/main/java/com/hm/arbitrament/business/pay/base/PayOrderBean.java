/*
 * Read-only order data for the pay screen. The amounts are kept as display strings rather than
 * numbers, and PayPresenter.pay sends payInfo to the SDK and orderId with the result it reports.
 */
package com.hm.arbitrament.business.pay.base;

import java.util.List;

/** An order the server has priced, with the payment SDK's order string and seconds left to pay. */
public class PayOrderBean {

    private String orderId;
    /**
     * One entry per priced line, in the order they were received.
     */
    private List<PayMoney> moneyList;
    private String totalMoney;
    private String discount;
    private String realTotalMoney;
    private String remark;
    private long leftSeconds;
    private String payInfo;

    public String getOrderId() {
        return orderId;
    }

    public List<PayMoney> getMoneyList() {
        return moneyList;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getDiscount() {
        return discount;
    }

    public String getRealTotalMoney() {
        return realTotalMoney;
    }

    public String getRemark() {
        return remark;
    }

    public long getLeftSeconds() {
        return leftSeconds;
    }

    public String getPayInfo() {
        return payInfo;
    }
}
