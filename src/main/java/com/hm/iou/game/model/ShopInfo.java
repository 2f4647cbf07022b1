/*
 * Read-only shop answer: two goods lists, one per channel, plus the backpack, all as sent by the
 * server.
 */
package com.hm.iou.game.model;

import java.util.List;

/** The day's market (MARK) and black market (BLACK) goods, and the backpack. */
public class ShopInfo {

    private List<GoodsBean> market;
    private List<GoodsBean> black;
    private KnapsackInfo knapsack;

    public List<GoodsBean> getMarket() {
        return market;
    }

    public List<GoodsBean> getBlack() {
        return black;
    }

    public KnapsackInfo getKnapsack() {
        return knapsack;
    }

    /** One goods on sale today; the black market has a limited stock (remainCount). */
    public static class GoodsBean {
        private String goodsId;
        private String code;
        private String name;
        private int price;
        /**
         * Bounds carried with each item. Nothing in this class checks price or counts against
         * them.
         */
        private int min;
        private int max;
        /**
         * A ShopGoodsChannel name. ShopGoodsChannel.getInstance turns it into the enum and gives
         * MARK for anything unknown.
         */
        private String channel;
        /**
         * The stock left, which the class comment ties to the black market.
         */
        private int remainCount;
        private String description;

        public String getGoodsId() {
            return goodsId;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }

        public String getChannel() {
            return channel;
        }

        public int getRemainCount() {
            return remainCount;
        }

        public String getDescription() {
            return description;
        }
    }
}
