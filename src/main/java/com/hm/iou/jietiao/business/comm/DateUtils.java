/*
 * Reformats server timestamps by parsing them with the fixed server pattern and formatting them
 * with the caller's pattern; the short forms just fix that pattern.
 */
package com.hm.iou.jietiao.business.comm;

import android.text.TextUtils;

import com.hm.iou.tools.TimeUtil;

import java.util.Date;

/** Dates of IOUs, which the server sends as "yyyy-MM-dd HH:mm:ss". */
public class DateUtils {

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** The server date in the pattern; "" for an empty date, the text itself when it does not parse. */
    public static String formatDate(String date, String pattern) {
        // Both null and empty give an empty string.
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            return TimeUtil.createFormat(pattern).format(TimeUtil.createFormat(SERVER_PATTERN).parse(date));
        } catch (Exception e) {
            // Any parse failure, such as a date-only text, returns the input unchanged rather than
            // throwing.
            return date;
        }
    }

    /** As "2024.01.31". */
    public static String formatDate(String date) {
        return formatDate(date, "yyyy.MM.dd");
    }

    /** As "2024.01.31 18:30". */
    public static String formatDateTime(String date) {
        return formatDate(date, "yyyy.MM.dd HH:mm");
    }

    public static String getCurrentDate(String pattern) {
        return TimeUtil.createFormat(pattern).format(new Date());
    }
}
