/*
 * Sends every message to Log.d under one tag; String.format runs only when arguments are given.
 */
package com.hm.iou.logger;

import android.util.Log;

/**
 * App log over android.util.Log (debug level, one tag).
 */
public class LogUtil {

    private static final String TAG = "IOU";

    /** Logs msg; with args, msg is a String.format pattern. */
    public static void log(String msg, Object... args) {
        // String.valueOf writes a null msg as the text null instead of passing null to Log.d.
        Log.d(TAG, args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args));
    }
}
