/*
 * Keeps the last id set, process-wide, for a later page to read; it is null until set.
 */
package com.hm.iou.iouqrcode.data

/** The id of the QJ code being published (set by the share page, read by the success page). */
object QJCodeCache {

    private var qjCodeId: String? = null

    fun setQJCodeId(id: String?) {
        qjCodeId = id
    }

    fun getQJCodeId(): String? = qjCodeId
}
