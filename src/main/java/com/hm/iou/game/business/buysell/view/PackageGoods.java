/*
 * One row of the backpack. Every field but imagePath is only read; callers fill the image path
 * after the object is built.
 */
package com.hm.iou.game.business.buysell.view;

/** Goods in the backpack: the count owned and the average price paid. */
public class PackageGoods {

    private String goodsId;
    private String code;
    private String name;
    private int count;
    private int price;
    private String imagePath;

    public String getGoodsId() {
        return goodsId;
    }

    public String getCode() {
        return code;
    }

    public String getIName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public int getPrice() {
        return price;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        // The only setter, so the image path is the one value added after the object is built.
        this.imagePath = imagePath;
    }
}
