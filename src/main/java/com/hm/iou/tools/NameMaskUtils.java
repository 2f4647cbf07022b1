/*
 * Provides null-tolerant string helpers for showing names. mask passes text through, and maskName
 * keeps only the first character. isEmpty and matches wrap TextUtils and Pattern, so callers need
 * no null checks.
 */
package com.hm.iou.tools;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class NameMaskUtils {

    /** The text itself, or "" for null: callers compare and show it as is. */
    public static String mask(String text) {
        return text == null ? "" : text;
    }

    /** A name with all but its first character hidden: "张小三" gives "张**"; null gives "". */
    public static String maskName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // The result keeps the input's length: the first char, then one '*' for each remaining
        // char.
        StringBuilder sb = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** Whether the whole text matches the regex; null never matches. */
    public static boolean matches(String text, String regex) {
        return text != null && Pattern.matches(regex, text);
    }
}
