package com.utils;

import android.util.Log;

/**
 * The app's debug log: two levels under one tag.
 */
public final class Logger {
	private static final String TAG = "Bluff";

	public static void logPrimary(String message) {
		Log.d(TAG, message);
	}

	public static void logSecondary(String message) {
		Log.v(TAG, message);
	}
}
