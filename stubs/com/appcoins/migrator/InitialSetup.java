package com.appcoins.migrator;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the AppCoins proof-of-attention set-up (the wallet can't be had here): it starts
 * nothing and credits nothing.
 */
public class InitialSetup {
    public static void startPOA(Application application, Context context) {
    }
}
