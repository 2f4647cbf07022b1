/*
 * Debounces clicks across the whole app: all callers share one timestamp, so a click anywhere
 * blocks the next 500 ms.
 */
package com.hm.iou.tools;

import android.os.SystemClock;

public class FastClickUtil {

    private static final long MIN_INTERVAL = 500;

    private static long sLastClickTime;

    /** True when called again within 500 ms of the last click let through. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Blocked clicks don't move the window, so clicks at 1000, 1300 and 1600 ms give false,
        // true, false.
        if (sLastClickTime != 0 && now - sLastClickTime < MIN_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
