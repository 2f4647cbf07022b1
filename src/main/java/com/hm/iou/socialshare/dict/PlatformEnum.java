package com.hm.iou.socialshare.dict;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享平台：名称和对应的友盟平台（share SDK 替身里没有的平台为 null）。
 */
public enum PlatformEnum {
    WEIXIN("微信", SHARE_MEDIA.WEIXIN),
    WEIXIN_CIRCLE("朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE),
    QQ("QQ", null),
    WEIBO("微博", SHARE_MEDIA.SINA);

    private final String name;
    private final SHARE_MEDIA media;

    PlatformEnum(String name, SHARE_MEDIA media) {
        this.name = name;
        this.media = media;
    }

    public String getName() {
        return name;
    }

    public SHARE_MEDIA getMedia() {
        return media;
    }
}
