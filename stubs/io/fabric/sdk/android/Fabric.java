package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric (crash reporting can't be had here): with() starts nothing.
 */
public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
