/*
 * Immutable pair of an environment's display name and base URL, set once in the constructor.
 */
package com.hm.iou.environmentswitch.bean;

/** A server environment: its name and the API base URL. */
public class ModuleBean {

    private final String name;
    private final String url;

    public ModuleBean(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
