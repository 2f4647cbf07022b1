/*
 * One module of the left menu's top grid held as fixed values set in the constructor and never
 * changed.
 */
package com.hm.iou.userinfo.leftmenu;

/** A module of the left menu's top grid: name, colour, icon (url or server path) and the route it opens. */
public class LeftMenuTopItem {

    private final String name;
    /**
     * An ARGB int; for example 0xFFF2A33A has alpha FF and is fully opaque.
     */
    private final int color;
    private final String image;
    private final String url;

    public LeftMenuTopItem(String name, int color, String image, String url) {
        this.name = name;
        this.color = color;
        this.image = image;
        this.url = url;
    }

    public String getIModuleName() {
        return name;
    }

    public int getModuleColor() {
        return color;
    }

    /**
     * Kept as a string; HomeLeftMenuView passes an android.resource URI here.
     */
    public String getIModuleImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
