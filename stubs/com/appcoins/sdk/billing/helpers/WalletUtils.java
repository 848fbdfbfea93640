package com.appcoins.sdk.billing.helpers;

import android.content.Context;

/**
 * Stand-in for the AppCoins wallet helper (the wallet can't be had here): it keeps the context and
 * finds no wallet, so nothing is ever paid through it.
 */
public class WalletUtils {
    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }
}
