/*
 * Backpack part of ShopInfo. Its goods are PackageGoods from the buy-sell screen.
 */
package com.hm.iou.game.model;

import com.hm.iou.game.business.buysell.view.PackageGoods;

import java.util.List;

/** The backpack: its slots, the slots used and the goods in it. */
public class KnapsackInfo {

    /**
     * Both counts are sent by the server. Nothing here checks that used stays within capacity.
     */
    private int capacity;
    private int used;
    private List<PackageGoods> goods;

    public int getCapacity() {
        return capacity;
    }

    public int getUsed() {
        return used;
    }

    public List<PackageGoods> getGoods() {
        return goods;
    }
}
