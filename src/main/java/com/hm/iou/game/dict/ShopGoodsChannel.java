/*
 * Channel of a goods item, parsed from strings such as ShopInfo.GoodsBean's channel field.
 */
package com.hm.iou.game.dict;

/** Where goods are traded: the market (transfer station) or the black market. */
public enum ShopGoodsChannel {
    MARK, BLACK;

    /** The channel of its name, MARK when unknown. */
    public static ShopGoodsChannel getInstance(String name) {
        // Matching against name() is exact and case-sensitive. Null falls through to MARK too,
        // since equals(null) is false.
        for (ShopGoodsChannel channel : values()) {
            if (channel.name().equals(name)) {
                return channel;
            }
        }
        return MARK;
    }
}
