/*
 * Supplies QuestData, built with the raw resource R.raw.achievement_data, with lifetime counters.
 * The keys "won", "video", "share" and "removeads" map to PreferenceManager's lifetime progress
 * and claim counts, and countClaim records one more claim. QuestData decides how progress and
 * claims combine.
 */
package com.welritia.bluffoffline;

import android.content.Context;

import com.utils.PreferenceManager;

/**
 * The achievements: like the quests, but defined in res/raw/achievement_data.json and counted
 * over the player's whole life, not for today.
 */
public class AchievementData extends QuestData {

    public AchievementData(Context context) {
        super(context, R.raw.achievement_data);
    }

    @Override
    int progress(String key) {
        // A null key throws NullPointerException, as any switch on a String does.
        switch (key) {
            case "won":
                return PreferenceManager.getQuestWonGame();
            case "video":
                return PreferenceManager.getQuestWatchvideo();
            case "share":
                return PreferenceManager.getQuestShare();
            case "removeads":
                return PreferenceManager.getQuestRemoveAds();
        }
        // An unrecognised key reports zero progress rather than failing.
        return 0;
    }

    @Override
    int claims(String key) {
        switch (key) {
            case "won":
                return PreferenceManager.getQuestWonClaimLife();
            case "video":
                return PreferenceManager.getQuestWatchvideoClaimLife();
            case "share":
                return PreferenceManager.getQuestShareClaimLife();
            case "removeads":
                return PreferenceManager.getQuestRemoveAdsClaimLife();
        }
        // Likewise, an unrecognised key has zero claims.
        return 0;
    }

    @Override
    void countClaim(String key) {
        // Each case reads the stored count and then writes it back plus one: for example, two
        // lifetime claims of "won" become three. An unknown key changes nothing.
        switch (key) {
            case "won":
                PreferenceManager.setQuestWonClaimLife(PreferenceManager.getQuestWonClaimLife() + 1);
                break;
            case "video":
                PreferenceManager.setQuestWatchvideoClaimLife(PreferenceManager.getQuestWatchvideoClaimLife() + 1);
                break;
            case "share":
                PreferenceManager.setQuestShareClaimLife(PreferenceManager.getQuestShareClaimLife() + 1);
                break;
            case "removeads":
                PreferenceManager.setQuestRemoveAdsClaimLife(PreferenceManager.getQuestRemoveAdsClaimLife() + 1);
                break;
        }
    }
}
