/*
 * One process-wide slot. Every detail load replaces the value, and getCurrentData returns it
 * unchanged.
 */
package com.hm.iou.iouqrcode.common

/** Holds the QJ-code detail that is open, for the pages that follow it. */
object QrCodeManager {

    private var currentData: Any? = null

    fun setCurrentData(data: Any?) {
        currentData = data
    }

    fun getCurrentData(): Any? = currentData
}
