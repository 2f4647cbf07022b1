/*
 * Read-only; getIName is what InputCustomPlatformActivity returns when a list row is tapped.
 */
package com.hm.iou.create.business.agency.view;

/** A lending platform of the platform list: its name and logo. */
public class AgencyPlatform {

    private String name;
    private String logoUrl;

    public String getIName() {
        return name;
    }

    public String getILogoUrl() {
        return logoUrl;
    }
}
