/*
 * Throttles clicks per view: each setClickListener call captures its own lastClickTime, so
 * separate views never block each other.
 */
package com.hm.iou.tools.ext

import android.view.View

/**
 * Click listener that ignores clicks coming within [time] ms of the last one it let through.
 */
object ViewClickHelper {

    fun <T : View> setClickListener(view: T, time: Long = 500, click: (T) -> Unit) {
        // Zero lets the first click through.
        var lastClickTime = 0L
        view.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime >= time) {
                lastClickTime = now
                click(view)
            }
        }
    }
}
