/*
 * Sends info lines to Android's log, using one fixed tag when the caller gives none.
 */
package com.welvarex.utils;

import android.util.Log;

/** The SDK's log. */
public class LFLog {

    private static final String TAG = "LFSDK";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
