/*
 * Wraps FirebaseAnalytics in a lazily created singleton, so callers log a named event with a
 * Bundle of parameters through one shared instance.
 */
package com.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends the game's events to analytics.
 */
public class AnalyticsHelper {
    private static AnalyticsHelper instance;
    private final FirebaseAnalytics firebaseAnalytics;

    private AnalyticsHelper(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static AnalyticsHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so the singleton does not
            // hold on to an activity.
            instance = new AnalyticsHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The argument order differs from FirebaseAnalytics.logEvent: the bundle comes first here and
     * second there.
     */
    public void logEvent(Bundle params, String eventName) {
        firebaseAnalytics.logEvent(eventName, params);
    }
}
