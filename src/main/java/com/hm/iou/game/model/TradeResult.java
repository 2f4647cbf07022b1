/*
 * Read-only answer to a buy or sell. The arrest fields only describe a capture when arrested is
 * true.
 */
package com.hm.iou.game.model;

/**
 * Answer of a trade: the top bar after it; on the black market the police may catch the player
 * (arrested, the credit lost and the credit left).
 */
public class TradeResult {

    private HomeTopDataInfo topData;
    private boolean arrested;
    /**
     * The credit lost, while credit is what remains. For example, 60 left after losing 20 means 80
     * before.
     */
    private int creditReduction;
    private int credit;

    public HomeTopDataInfo getTopData() {
        return topData;
    }

    public boolean isArrested() {
        return arrested;
    }

    public int getCreditReduction() {
        return creditReduction;
    }

    public int getCredit() {
        return credit;
    }
}
