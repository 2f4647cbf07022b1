/*
 * Holds one row for TypeListAdapter. icon and titleImage are drawable resource ids that are set
 * into image views, and desc is the row's text.
 */
package com.hm.iou.game.module.type;

/** A row of a type list: an icon, a title image and a line of text. */
public class TypeItem {

    private int icon;
    private int titleImage;
    private String desc;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getTitleImage() {
        return titleImage;
    }

    public void setTitleImage(int titleImage) {
        this.titleImage = titleImage;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
