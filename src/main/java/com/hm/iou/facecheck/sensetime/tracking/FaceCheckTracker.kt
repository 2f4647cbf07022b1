/*
 * Sends one usage event for each card side read through EventTracker; each method pairs a fixed
 * event name with the caller's context.
 */
package com.hm.iou.facecheck.sensetime.tracking

import android.content.Context
import com.hm.iou.base.utils.EventTracker

/** Usage events of the SenseTime ID card flow. */
object FaceCheckTracker {

    fun trackFrontOcr(context: Context) = EventTracker.trackEvent(context, "realname_ocr_front")

    fun trackBackOcr(context: Context) = EventTracker.trackEvent(context, "realname_ocr_back")
}
