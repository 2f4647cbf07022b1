/*
 * Read-only snapshot of the top bar. It also comes back inside trade and repay answers.
 */
package com.hm.iou.game.model;

/** The top bar: where the player is, the game day (yyyyMMdd), cash, assets, health and credit. */
public class HomeTopDataInfo {

    private String village;
    /**
     * Kept as a string and never parsed here.
     */
    private String day;
    /**
     * Cash and assets are longs, while health and credit are ints.
     */
    private long cash;
    private long assets;
    private int health;
    private int credit;

    public String getVillage() {
        return village;
    }

    public String getDay() {
        return day;
    }

    public long getCash() {
        return cash;
    }

    public long getAssets() {
        return assets;
    }

    public int getHealth() {
        return health;
    }

    public int getCredit() {
        return credit;
    }

    /**
     * Lists all six fields by name on a single line.
     */
    @Override
    public String toString() {
        return "HomeTopDataInfo{village=" + village + ", day=" + day + ", cash=" + cash + ", assets=" + assets
                + ", health=" + health + ", credit=" + credit + "}";
    }
}
