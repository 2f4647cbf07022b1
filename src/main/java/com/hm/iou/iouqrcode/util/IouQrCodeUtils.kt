/*
 * Sets the status bar text dark or light by toggling one system UI flag on the window's decor
 * view.
 */
package com.hm.iou.iouqrcode.util

import android.app.Activity
import android.os.Build
import android.view.View

object IouQrCodeUtils {

    val statusBar = StatusBar()

    class StatusBar {
        /** Status bar with dark (true) or light text. */
        fun init(activity: Activity, darkFont: Boolean) {
            // The light-status-bar flag exists only from API 23; below that this method changes
            // nothing.
            if (Build.VERSION.SDK_INT >= 23) {
                val decor = activity.window.decorView
                val flags = decor.systemUiVisibility
                decor.systemUiVisibility = if (darkFont) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }
}
