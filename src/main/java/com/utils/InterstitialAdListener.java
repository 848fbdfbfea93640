package com.utils;

import com.google.android.gms.ads.AdListener;

/**
 * Loads the next interstitial once the shown one is closed.
 */
class InterstitialAdListener extends AdListener {
    @Override
    public void onAdClosed() {
        PreferenceManager.loadInterstitial();
    }
}
