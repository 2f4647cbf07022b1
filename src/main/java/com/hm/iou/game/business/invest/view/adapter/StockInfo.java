/*
 * A plain holder for one row of the stock list, with getters only: nothing in this class sets or
 * derives a field, so prices, averages and the move come to it already worked out.
 */
package com.hm.iou.game.business.invest.view.adapter;

import com.hm.iou.game.dict.StockLiftType;

/** A stock: today's price and its move, the average price so far, and the shares held at what cost. */
public class StockInfo {

    private String id;
    private String name;
    private String companyName;
    private double currentPrice;
    private double averagePrice;
    private double costPrice;
    private long holdNum;
    /**
     * The direction of today's move is stored as a StockLiftType, not derived here from
     * currentPrice and averagePrice.
     */
    private StockLiftType liftType;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCompanyName() {
        return companyName;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public double getAveragePrice() {
        return averagePrice;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public long getHoldNum() {
        return holdNum;
    }

    public StockLiftType getLiftType() {
        return liftType;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
