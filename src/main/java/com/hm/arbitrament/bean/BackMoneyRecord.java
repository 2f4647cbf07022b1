/*
 * Immutable repayment entry, passed between screens as JSON through Gson and summed to get the
 * repaid total.
 */
package com.hm.arbitrament.bean;

/** A repayment the borrower has made: money in fen, date yyyy-MM-dd. */
public class BackMoneyRecord {

    private int money;
    private String time;

    public BackMoneyRecord(int money, String time) {
        this.money = money;
        this.time = time;
    }

    public int getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }
}
