/*
 * Reads the status bar height from the framework's status_bar_height dimension; a missing
 * identifier resolves to 0, so the method then returns 0.
 */
package com.hm.iou.tools;

import android.content.Context;

public class StatusBarUtils {

    /** Height of the system status bar in pixels, 0 if unknown. */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
