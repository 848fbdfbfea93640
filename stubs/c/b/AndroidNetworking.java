package c.b;

import android.content.Context;

/**
 * Stand-in for Fast Android Networking's AndroidNetworking (not served).
 */
public class AndroidNetworking {
    public static void initialize(Context context) {
    }
}
