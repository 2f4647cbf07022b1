/*
 * Each constant pairs the label ShareDialog puts on its item with the Umeng SHARE_MEDIA passed to
 * ShareAction; ShareDialog handles SAVE before reading its media.
 */
package com.hm.iou.socialshare.dict;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享平台：名称和对应的友盟平台；SAVE 不经友盟，是保存到本地（为 null）。
 */
public enum PlatformEnum {
    WEIXIN("微信", SHARE_MEDIA.WEIXIN),
    WEIXIN_CIRCLE("朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE),
    QQ("QQ", SHARE_MEDIA.QQ),
    WEIBO("微博", SHARE_MEDIA.SINA),
    EMAIL("邮件", SHARE_MEDIA.EMAIL),
    SMS("短信", SHARE_MEDIA.SMS),
    SAVE("保存", null);

    private final String name;
    private final SHARE_MEDIA media;

    PlatformEnum(String name, SHARE_MEDIA media) {
        this.name = name;
        this.media = media;
    }

    public String getName() {
        return name;
    }

    /**
     * Callers must handle SAVE before passing this value to ShareAction.
     */
    public SHARE_MEDIA getMedia() {
        return media;
    }
}
