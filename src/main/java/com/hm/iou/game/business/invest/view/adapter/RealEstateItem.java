/*
 * A plain holder for one row of the real estate list: every field but iconPath has only a getter,
 * so the icon path is the only value this class lets callers change.
 */
package com.hm.iou.game.business.invest.view.adapter;

/** A house for sale: its price, the houses held, their average cost and the credit it needs. */
public class RealEstateItem {

    private String id;
    private String code;
    private String desc;
    private int amount;
    private int costPrice;
    private int holdCount;
    private int requiredCredit;
    /**
     * canBuy and canSell are stored flags, not worked out here from requiredCredit, amount or
     * holdCount.
     */
    private boolean canBuy;
    private boolean canSell;
    private String iconPath;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public int getAmount() {
        return amount;
    }

    public int getCostPrice() {
        return costPrice;
    }

    public int getHoldCount() {
        return holdCount;
    }

    public int getRequiredCredit() {
        return requiredCredit;
    }

    public boolean isCanBuy() {
        return canBuy;
    }

    public boolean isCanSell() {
        return canSell;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
