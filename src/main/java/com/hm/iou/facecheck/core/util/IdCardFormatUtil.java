/*
 * Turns an ID number and a validity range into display strings. Input that does not fit the
 * expected shape comes back unchanged, so no method throws on odd text.
 */
package com.hm.iou.facecheck.core.util;

/** How ID card details are shown. */
public class IdCardFormatUtil {

    /** An 18-digit number in groups of 6, 8 and 4; anything else as it is ("" for null). */
    public static String formatIdNum(String idNum) {
        if (idNum == null) {
            return "";
        }
        if (idNum.length() != 18) {
            return idNum;
        }
        // Example: 123456789012345678 becomes 123456 78901234 5678; a 15-character number comes
        // back as it is.
        return idNum.substring(0, 6) + " " + idNum.substring(6, 14) + " " + idNum.substring(14);
    }

    /** "yyyyMMdd-yyyyMMdd" as "yyyy.MM.dd-yyyy.MM.dd"; anything else as it is ("" for null). */
    public static String formatValidity(String validity) {
        if (validity == null) {
            return "";
        }
        if (!validity.matches("\\d{8}-\\d{8}")) {
            return validity;
        }
        // substring(9) skips the dash at index 8; 20200101-20400101 becomes 2020.01.01-2040.01.01.
        return day(validity.substring(0, 8)) + "-" + day(validity.substring(9));
    }

    private static String day(String yyyyMMdd) {
        return yyyyMMdd.substring(0, 4) + "." + yyyyMMdd.substring(4, 6) + "." + yyyyMMdd.substring(6);
    }
}
