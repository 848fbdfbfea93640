package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads' RewardItem: what a watched video rewards (the app reads nothing
 * from it).
 */
public class RewardItem {
}
