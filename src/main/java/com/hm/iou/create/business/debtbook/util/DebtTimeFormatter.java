/*
 * Builds the display strings for a record's time in milliseconds by joining a date, DateUtil's day
 * label, and the hour and minute in the device's time zone.
 */
package com.hm.iou.create.business.debtbook.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A record's time (milliseconds) as the reader and the list show it. */
public class DebtTimeFormatter {

    /** "2024.05.01 今天 12:30" */
    public static String formatDetailTime(long debtTime) {
        Date date = new Date(debtTime);
        // New formatters are made on each call, so no SimpleDateFormat instance is shared across
        // threads.
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(date) + " "
                + DateUtil.getDayDesc(date) + " " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    /** "今天 12:30" */
    public static String formatListTime(long debtTime) {
        Date date = new Date(debtTime);
        return DateUtil.getDayDesc(date) + " " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }
}
