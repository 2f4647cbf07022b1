/*
 * Writes usage events to the Android log at info level under one tag, either the event id alone or
 * the id followed by its value.
 */
package com.hm.iou.base.utils;

import android.content.Context;
import android.util.Log;

/** Usage events; no analytics service here, so they go to the log. */
public class EventTracker {

    private static final String TAG = "EventTracker";

    public static void trackEvent(Context context, String eventId) {
        Log.i(TAG, eventId);
    }

    public static void trackEvent(String eventId, String value) {
        Log.i(TAG, eventId + ": " + value);
    }
}
