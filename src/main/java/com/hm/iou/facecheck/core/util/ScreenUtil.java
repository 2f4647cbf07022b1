/*
 * Reports the activity's current orientation as an int: only landscape gives 1, so square or
 * undefined configurations also give 0.
 */
package com.hm.iou.facecheck.core.util;

import android.app.Activity;
import android.content.res.Configuration;

public class ScreenUtil {

    /** 0 when the screen is portrait, 1 when landscape. */
    public static int getOrientation(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }
}
