package com.welritia.bluffoffline;

import android.content.Context;

import com.utils.Logger;
import com.utils.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Scanner;

/**
 * The daily quests, numbered from 1. What each asks and pays comes from res/raw/quest_data.json;
 * how far it has got and how many levels of its key were claimed come from today's counters in
 * PreferenceManager. The levels of a key are claimed in order, so an item is redeemed once its
 * key's claim count reaches the item's place among that key's items.
 */
public class QuestData {

    public JSONArray items;

    public QuestData(Context context) {
        this(context, R.raw.quest_data);
    }

    QuestData(Context context, int dataId) {
        String text = new Scanner(context.getResources().openRawResource(dataId), "UTF-8").useDelimiter("\\A").next();
        try {
            items = new JSONArray(text);
        } catch (JSONException e) {
            Logger.logPrimary("unreadable quest data: " + e);
            items = new JSONArray();
        }
    }

    private JSONObject item(int index) {
        return items.optJSONObject(index - 1);
    }

    /**
     * The chips the item pays.
     */
    public long getChips(int index) {
        return item(index).optLong("chips");
    }

    /**
     * The item's line, e.g. "Win 3 games today".
     */
    public String getLevelNo(int index) {
        return item(index).optString("level");
    }

    public String getName(int index) {
        return item(index).optString("name");
    }

    /**
     * The counter the item follows: won, video, share or removeads.
     */
    public String getKey(int index) {
        return item(index).optString("key");
    }

    public int getCompleteCount(int index) {
        return item(index).optInt("complete");
    }

    public boolean isWatchVideo(int index) {
        return item(index).optBoolean("video");
    }

    public int getProgressCount(int index) {
        return progress(getKey(index));
    }

    public boolean isRedeemed(int index) {
        int place = 0;
        for (int i = 1; i <= index; i++) {
            if (getKey(i).equals(getKey(index))) place++;
        }
        return claims(getKey(index)) >= place;
    }

    int progress(String key) {
        switch (key) {
            case "won":
                return PreferenceManager.getQuestWonToday();
            case "video":
                return PreferenceManager.getQuestWatchvideoToday();
            case "share":
                return PreferenceManager.getQuestShareToday();
        }
        return 0;
    }

    int claims(String key) {
        switch (key) {
            case "won":
                return PreferenceManager.getQuestWonClaimToday();
            case "video":
                return PreferenceManager.getQuestWatchvideoClaimToday();
            case "share":
                return PreferenceManager.getQuestShareClaimToday();
        }
        return 0;
    }

    /**
     * Counts one more claimed level of the key.
     */
    void countClaim(String key) {
        switch (key) {
            case "won":
                PreferenceManager.setQuestWonClaimToday(PreferenceManager.getQuestWonClaimToday() + 1);
                break;
            case "video":
                PreferenceManager.setQuestWatchvideoClaimToday(PreferenceManager.getQuestWatchvideoClaimToday() + 1);
                break;
            case "share":
                PreferenceManager.setQuestShareClaimToday(PreferenceManager.getQuestShareClaimToday() + 1);
                break;
        }
    }
}
