/*
 * Plain data for one bank; every field but bankLogo is only read here, and BankListPresenter fills
 * bankLogo with a local image path after each load.
 */
package com.hm.iou.game.business.bankstreet.banklist;

/**
 * A bank of the bank street. Quota: -1 not claimed yet, 0 none, n = n × 10000 coins; borrowing:
 * a loan from it is not repaid yet.
 */
public class BankBean {

    private String bankId;
    private String bankName;
    /**
     * Example: 3 means 30,000 coins, the factor ReceiptCreateViewHelper applies; -1 and 0 mean no
     * money to borrow.
     */
    private int quota;
    private boolean borrowing;
    private String bankLogo;

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public int getQuota() {
        return quota;
    }

    public boolean isBorrowing() {
        return borrowing;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }
}
