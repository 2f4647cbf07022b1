/*
 * Stand-in for the Umeng share SDK's ShareAction: one share to one platform. Nothing leaves the
 * device: share() tells the callback the share started and then that it went through, or that it
 * failed when no platform or nothing to share was given.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.DeviceConfig;

public class ShareAction {

    private SHARE_MEDIA platform;
    private Object content;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        DeviceConfig.context = activity.getApplicationContext();
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        content = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        content = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        content = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        if (platform == null || content == null) {
            callback.onError(platform, new IllegalStateException("no platform or nothing to share"));
        } else {
            // Reports success without opening any platform app, where the SDK first hands the
            // share to the chosen platform.
            callback.onResult(platform);
        }
    }
}
