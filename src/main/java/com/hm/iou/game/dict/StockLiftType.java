/*
 * Each direction carries a fixed ARGB colour with full alpha, read through getColor. StockInfo
 * holds one per stock.
 */
package com.hm.iou.game.dict;

/** How a stock price moved since the day before, with the colour of its price. */
public enum StockLiftType {
    RISE(0xFFB52704), FLAT(0xFF955C2A), REDUCE(0xFF2E8B57);

    private final int color;

    StockLiftType(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
