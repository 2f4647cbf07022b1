/*
 * One left-menu list row held as four strings set once in the constructor and never changed;
 * redMsg may be null, as HomeLeftMenuView passes for every row.
 */
package com.hm.iou.userinfo.leftmenu;

/** A row of the left menu's list: name, description or a red message, and the route it opens. */
public class LeftMenuItem {

    private final String name;
    private final String desc;
    private final String redMsg;
    private final String url;

    public LeftMenuItem(String name, String desc, String redMsg, String url) {
        this.name = name;
        this.desc = desc;
        this.redMsg = redMsg;
        this.url = url;
    }

    public String getIModuleName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getRedMsg() {
        return redMsg;
    }

    /**
     * The route handed to the Router when the row is tapped.
     */
    public String getUrl() {
        return url;
    }
}
