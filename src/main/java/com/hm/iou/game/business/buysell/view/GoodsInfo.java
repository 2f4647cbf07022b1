/*
 * One goods row of the market lists. The two-argument constructor copies a ShopInfo.GoodsBean and
 * adds a local image path. The no-argument constructor leaves every field null or 0.
 */
package com.hm.iou.game.business.buysell.view;

import com.hm.iou.game.dict.ShopGoodsChannel;
import com.hm.iou.game.model.ShopInfo;

/** A goods row of the market lists. */
public class GoodsInfo {

    private String goodsId;
    private String code;
    private String name;
    private int price;
    private String priceRange;
    private ShopGoodsChannel channel;
    private int remainCount;
    private String description;
    private String imagePath;

    public GoodsInfo() {
    }

    /** The goods of the server's answer, with its image file. */
    public GoodsInfo(ShopInfo.GoodsBean bean, String imagePath) {
        goodsId = bean.getGoodsId();
        code = bean.getCode();
        name = bean.getName();
        price = bean.getPrice();
        // Built once, at construction: a bean with min 80 and max 120 gives "参考价：80-120".
        priceRange = "参考价：" + bean.getMin() + "-" + bean.getMax();
        // The raw channel value is mapped to a ShopGoodsChannel through
        // ShopGoodsChannel.getInstance.
        channel = ShopGoodsChannel.getInstance(bean.getChannel());
        remainCount = bean.getRemainCount();
        description = bean.getDescription();
        this.imagePath = imagePath;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getCode() {
        return code;
    }

    public String getIName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public ShopGoodsChannel getChannel() {
        return channel;
    }

    public int getRemainCount() {
        return remainCount;
    }

    /** Owned count; the market rows own none. */
    public int getCount() {
        return 0;
    }

    public String getDescription() {
        return description;
    }

    public String getImagePath() {
        return imagePath;
    }
}
