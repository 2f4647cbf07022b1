/*
 * Holds one PlatformEnum; ShareDialog builds one panel item per bean, in list order.
 */
package com.hm.iou.socialshare.bean;

import com.hm.iou.socialshare.dict.PlatformEnum;

/** 分享面板上的一个平台。 */
public class PlatFormBean {

    private final PlatformEnum platform;

    public PlatFormBean(PlatformEnum platform) {
        this.platform = platform;
    }

    public PlatformEnum getPlatform() {
        return platform;
    }
}
