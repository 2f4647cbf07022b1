package com.hm.iou.jietiao.business.comm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as the server sends them ("yyyy-MM-dd HH:mm:ss", or the date alone) for display. */
public class DateUtils {

    private static final String[] INPUT_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** The date in the pattern; text that is not a date comes back as it is, null as "". */
    public static String formatDate(String date, String pattern) {
        if (date == null) {
            return "";
        }
        for (String input : INPUT_PATTERNS) {
            try {
                Date parsed = new SimpleDateFormat(input, Locale.CHINA).parse(date.trim());
                return new SimpleDateFormat(pattern, Locale.CHINA).format(parsed);
            } catch (ParseException ignored) {
            }
        }
        return date;
    }

    public static String formatDate(String date) {
        return formatDate(date, "yyyy.MM.dd");
    }

    public static String formatDateTime(String date) {
        return formatDate(date, "yyyy.MM.dd HH:mm");
    }

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
