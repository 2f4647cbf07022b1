/*
 * Turns a date into a short day label relative to the device's current day, for the record time
 * formatters.
 */
package com.hm.iou.create.business.debtbook.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** 明天/今天/昨天/前天 for those days, else the date as "MM月dd日" (another year: "yyyy年MM月dd日"). */
    public static String getDayDesc(Date date) {
        Calendar day = startOfDay(date);
        Calendar today = startOfDay(new Date());
        // Both calendars sit at local midnight, and rounding absorbs days of 23 or 25 hours around
        // clock changes. Example: yesterday at any hour gives 1.
        long days = Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / (24 * 3600 * 1000.0));
        if (days == -1) {
            return "明天";
        } else if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "昨天";
        } else if (days == 2) {
            return "前天";
        }
        // Three or more days back, or two or more ahead, fall through to a plain date.
        String pattern = day.get(Calendar.YEAR) == today.get(Calendar.YEAR) ? "MM月dd日" : "yyyy年MM月dd日";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Calendar startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
