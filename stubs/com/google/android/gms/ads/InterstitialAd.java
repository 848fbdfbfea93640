package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd (the ad service can't be had here): a request
 * loads at once with no network, and show() counts the showing and closes the ad at once.
 */
public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;
    private int shownCount;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) listener.onAdLoaded();
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        shownCount++;
        if (listener != null) listener.onAdClosed();
    }

    /** How often an ad was shown: what a person would have seen. */
    public int getShownCount() {
        return shownCount;
    }
}
