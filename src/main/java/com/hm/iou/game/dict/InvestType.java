/*
 * The two kinds of investment. InvestPresenter opens the stock or real-estate screen by it.
 */
package com.hm.iou.game.dict;

public enum InvestType {
    STOCK, REALESTATE
}
