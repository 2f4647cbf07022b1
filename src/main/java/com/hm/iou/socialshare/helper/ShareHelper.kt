/*
 * Builds a Umeng ShareAction for one platform, with the bitmap as its image and the current
 * listener as callback, and shares at once.
 */
package com.hm.iou.socialshare.helper

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

/** Shares a picture straight to one platform (no panel); the result goes to [listener]. */
class ShareHelper(private val context: Context) {

    /**
     * Read at each shareImage call; after release it is null and no callback is set.
     */
    var listener: UMShareListener? = null

    fun shareImage(platform: SHARE_MEDIA, bitmap: Bitmap) {
        // context must be an Activity, or this cast throws ClassCastException.
        ShareAction(context as Activity)
                .setPlatform(platform)
                .withMedia(UMImage(context, bitmap))
                .setCallback(listener)
                .share()
    }

    fun release() {
        listener = null
    }
}
