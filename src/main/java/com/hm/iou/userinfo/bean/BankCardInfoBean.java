/*
 * A read-only holder for the bound card as the server sends it. All fields are strings kept as
 * received, with no formatting, and any field the response leaves out stays null.
 */
package com.hm.iou.userinfo.bean;

/** The bound bank card (number and mobile masked). */
public class BankCardInfoBean {

    private String cardNo;
    private String bankName;
    private String cardType;
    private String holder;
    private String bindMobile;
    private String bindTime;

    public String getCardNo() {
        return cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getHolder() {
        return holder;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public String getBindTime() {
        return bindTime;
    }
}
