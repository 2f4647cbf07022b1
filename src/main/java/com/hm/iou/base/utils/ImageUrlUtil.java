/*
 * Turns an image path into a full URL by prefixing the API server and dropping one leading slash,
 * so "/img/a.png" becomes server + "img/a.png".
 */
package com.hm.iou.base.utils;

import android.content.Context;

import com.hm.iou.base.BaseBizAppLike;

public class ImageUrlUtil {

    /** A full URL is kept; a server path gets the API server in front. */
    public static String getImageUrl(Context context, String path) {
        if (path == null || path.isEmpty() || path.contains("://")) {
            return path;
        }
        String server = BaseBizAppLike.getInstance().getApiServer();
        return server + (path.startsWith("/") ? path.substring(1) : path);
    }
}
