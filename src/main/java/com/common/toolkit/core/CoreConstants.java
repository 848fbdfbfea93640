/*
 * Holds a single public string constant, TAG, for other code to reference.
 */
package com.common.toolkit.core;

public final class CoreConstants {
   public static final String TAG = "ImageLoader";
}
