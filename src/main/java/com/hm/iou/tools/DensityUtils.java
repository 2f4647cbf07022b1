/*
 * Converts dp to pixels with the display density: at density 2.75, 10 dp gives 27.5 + 0.5,
 * truncated to 28.
 */
package com.hm.iou.tools;

import android.content.Context;

public class DensityUtils {

    /** dp to pixels, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
