/*
 * Read-only answer to a loan repayment, carrying a fresh HomeTopDataInfo for the top bar.
 */
package com.hm.iou.game.model;

/** Answer of a repaid loan: credit and borrowing limit changes, and the top bar after it. */
public class RepayResult {

    private HomeTopDataInfo topData;
    private boolean creditImproved;
    /**
     * Raised and lowered limit are separate flags, so each is read on its own.
     */
    private boolean moneyLimitImproved;
    private boolean moneyLimitReduced;

    public HomeTopDataInfo getTopData() {
        return topData;
    }

    public boolean isCreditImproved() {
        return creditImproved;
    }

    public boolean isMoneyLimitImproved() {
        return moneyLimitImproved;
    }

    public boolean isMoneyLimitReduced() {
        return moneyLimitReduced;
    }
}
