/*
 * Receives share outcomes from the share panel and writes each one to the log with its media,
 * adding the error's message on failure. A share that starts is ignored.
 */
package com.hm.iou.iouqrcode.business.qrcode

import com.hm.iou.logger.LogUtil
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/** Logs the result of sharing a code's card. */
class ShareListener : UMShareListener {
    override fun onStart(media: SHARE_MEDIA?) {}
    override fun onResult(media: SHARE_MEDIA?) = LogUtil.log("share done: $media")
    override fun onError(media: SHARE_MEDIA?, t: Throwable?) = LogUtil.log("share failed: $media ${t?.message}")
    override fun onCancel(media: SHARE_MEDIA?) = LogUtil.log("share cancelled: $media")
}
