/*
 * Builds date formats with the China locale, so month and weekday names don't follow the device
 * language.
 */
package com.hm.iou.tools;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtil {

    /** A new date format for the pattern (SimpleDateFormat is not thread-safe, so none is shared). */
    public static SimpleDateFormat createFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }
}
