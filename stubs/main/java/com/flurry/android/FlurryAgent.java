package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Flurry analytics SDK's FlurryAgent, which no package registry serves. Nothing
 * is sent: sessions and events are written to the log under the tag "FlurryAgent".
 */
public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static boolean reportLocation = true;

    public static void setReportLocation(boolean report) {
        reportLocation = report;
    }

    public static void onStartSession(Context context, String apiKey) {
        Log.i(TAG, "session start, key " + apiKey + ", location " + (reportLocation ? "on" : "off"));
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "session end");
    }

    public static void logEvent(String eventName, Map<String, ?> parameters) {
        Log.i(TAG, "event " + eventName + " " + parameters);
    }
}
