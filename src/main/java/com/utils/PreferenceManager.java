/*
 * Serves as the app's Application subclass and as a static store of game and user settings kept in
 * one SharedPreferences file. onCreate must run first: it opens that file into the static prefs
 * field and saves the application context, and every static getter and setter, plus
 * isNetworkAvailable, reads one of those two fields. Each setter writes a single key and its
 * matching getter reads that same key with a fixed default, so both must spell the key
 * identically. The class also formats chip amounts and names for display, builds server URLs, and
 * holds the one interstitial ad, which loadInterstitial and showInterstitial gate on the
 * ad-removal purchase and restore flags.
 */
package com.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.androidnetworking.AndroidNetworking;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import com.appcoins.migrator.InitialSetup;
import com.appcoins.sdk.billing.helpers.WalletUtils;
import com.welritia.bluffoffline.R;
import com.google.firebase.FirebaseApp;

import io.fabric.sdk.android.Fabric;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

public class PreferenceManager extends MultiDexApplication {
    /**
     * A single shared ad instance. It stays null until initInterstitialAds creates it, and
     * loadInterstitial and showInterstitial check for null before using it.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Fetched once when the class loads; onCreate stores the analytics helper on this instance.
     */
    static GameUtils config = GameUtils.getInstance();
    static String keyPrefix = "";
    /**
     * Null until onCreate assigns it, so any getter or setter called before then throws a
     * NullPointerException.
     */
    @SuppressLint("StaticFieldLeak")
    static SharedPreferences prefs;
    /**
     * The application context, set in onCreate and returned by getAppContext; isNetworkAvailable
     * depends on it.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    /**
     * A grouping-only pattern with no decimals, used by formatChips for amounts below 100,000.
     * With an English default locale, 99,999 prints as "99,999"; other locales use their own
     * grouping separator.
     */
    private static NumberFormat numberFormat = new DecimalFormat(
            "###,###,###,###,###,###,###,###,###,###,###,###,###");

    /**
     * Uses commit, which writes to disk before returning. Most setters here use apply, which
     * updates memory at once and writes in the background.
     */
    public static void setUserId(String flag) {
        prefs.edit().putString("User_Id", flag).commit();
    }
    /**
     * The id the game server gave at login; the sync waits for it.
     */
    public static String getSyncId() {
        // Returns an empty string until setUserId has stored a value.
        return prefs.getString("User_Id", "");
    }
    /**
     * The game data are the server's to keep once the first-time flag is cleared, as login sends
     * them only from then on.
     */
    public static boolean isSyncEnabled() {
        // The negation of isFlagEnabled. It is false on a fresh install, where the first-time key
        // is unset and defaults to true, and becomes true after setFlag(false).
        return !isFlagEnabled();
    }
    /**
     * Also written with commit; getFcmToken returns an empty string until this runs.
     */
    public static void setFcmToken(String flag) {
        prefs.edit().putString("fcm_token", flag).commit();
    }
    public static void setUserName(String username) {
        prefs.edit().putString("USER_NAME", username).apply();
    }
    /**
     * The Left, Right and Top names and pictures live under keys separate from the player's own
     * USER_NAME and profilepic, and each getter below has its own default.
     */
    public static void setUserNameLeft(String username) {
        prefs.edit().putString("USER_NAMELeft", username).apply();
    }
    public static void setUserPicture(String url) {
        prefs.edit().putString("USER_PICTURE", url).apply();
    }
    public static void setUserNameRight(String username) {
        prefs.edit().putString("USER_NAMERight", username).apply();
    }
    public static void setUserNameTop(String username) {
        prefs.edit().putString("USER_NAMETop", username).apply();
    }
    /**
     * Stores a resource id as an int; the picture getters fall back to R.mipmap.menew when nothing
     * was saved.
     */
    public static void setProfilePic(int pic) {
        prefs.edit().putInt("profilepic", pic).apply();
    }
    public static void setProfilePicLeft(int pic) {
        prefs.edit().putInt("profilepicLeft", pic).apply();
    }
    public static void setProfilePicRight(int pic) {
        prefs.edit().putInt("profilepicRight", pic).apply();
    }

    public static void setProfilePicTop(int pic) {
        prefs.edit().putInt("profilepicTop", pic).apply();
    }

    public static void setDbCollectDay(int pic) {
        prefs.edit().putInt("DB_COLLECT_DAY", pic).apply();
    }
    public static void setDbCount(int pic) {
        prefs.edit().putInt("DB_COUNT", pic).apply();
    }
    public static String getFcmToken() {
        return prefs.getString("fcm_token", "");
    }
    public static String getUserName() {
        // Defaults to "Guest" when no name was saved.
        return prefs.getString("USER_NAME", "Guest");
    }
    public static String getUserNameLeft() {
        // Each seat name has its own fixed default, so these getters return a name even before any
        // setter runs.
        return prefs.getString("USER_NAMELeft", "Rubby");
    }
    public static String getUserNameRight() {
        return prefs.getString("USER_NAMERight", "Kiran");
    }
    public static String getUserNameTop() {
        return prefs.getString("USER_NAMETop", "Carolyn");
    }
    public static String getUserPicture() {
        return prefs.getString("USER_PICTURE", "");
    }
    public static int getProfilePic() {
        return prefs.getInt("profilepic", R.mipmap.menew);
    }
    public static int getProfilePicLeft() {
        return prefs.getInt("profilepicLeft", R.mipmap.menew);
    }
    public static int getProfilePicRight() {
        return prefs.getInt("profilepicRight", R.mipmap.menew);
    }
    public static int getProfilePicTop() {
        return prefs.getInt("profilepicTop", R.mipmap.menew);
    }
    public static int getDbCollectDay() {
        return prefs.getInt("DB_COLLECT_DAY", 0);
    }
    public static int getDbCount() {
        return prefs.getInt("DB_COUNT", 0);
    }
    public static void setUserLanguage(String flag) {
        prefs.edit().putString("USER_LANGUAGE", flag).apply();
    }
    /**
     * Writes the same PrefKeys.firstTimeKey entry that isFlagEnabled reads, and through it
     * isSyncEnabled.
     */
    public static void setFlag(Boolean flag) {
        prefs.edit().putBoolean(PrefKeys.firstTimeKey, flag).apply();
    }
    public static void setDeviceId(String flag) {
        prefs.edit().putString("DEVICE_ID", flag).apply();
    }
    public static String getSavedDeviceId() {
        return prefs.getString("DEVICE_ID", "");
    }
    /**
     * The quest counters are plain ints under exact string keys. Each getter must use the same
     * text, including "calim" as written, or it reads its default of 0 instead.
     */
    public static void setQuestOfferwallToday(int flag) {
        prefs.edit().putInt("quest_offerwall_today", flag).apply();
    }
    public static void setQuestOfferClaimToday(int flag) {
        prefs.edit().putInt("quest_offer_calim_today", flag).apply();
    }
    public static void setQuestShare(int flag) {
        prefs.edit().putInt("quest_share", flag).apply();
    }
    public static void setQuestShareToday(int flag) {
        prefs.edit().putInt("quest_share_today", flag).apply();
    }
    public static void setQuestShareClaimToday(int flag) {
        prefs.edit().putInt("quest_share_calim_today", flag).apply();
    }

    /**
     * Stored as an int, so the caller decides how a date is encoded; 0 is read back when nothing
     * was stored.
     */
    public static void setShareChipsCollectedDate(int flag) {
        prefs.edit().putInt("shareChipsCollectedDate", flag).apply();
    }
    public static int getShareChipsCollectedDate() {
        return prefs.getInt("shareChipsCollectedDate", 0);
    }

    public static void setQuestShareClaimLife(int flag) {
        prefs.edit().putInt("quest_share_calim_life", flag).apply();
    }
    public static void setQuestRemoveAds(int flag) {
        prefs.edit().putInt("quest_RemoveAds", flag).apply();
    }
    public static void setQuestRemoveAdsClaimLife(int flag) {
        prefs.edit().putInt("quest_removeads_calim_life", flag).apply();
    }
    public static int getQuestRemoveAds() {
        return prefs.getInt("quest_RemoveAds", 0);
    }
    public static int getQuestRemoveAdsClaimLife() {
        return prefs.getInt("quest_removeads_calim_life", 0);
    }
    public static void setQuestWatchvideo(int flag) {
        prefs.edit().putInt("quest_watchvideo", flag).apply();
    }
    public static void setQuestWatchvideoToday(int flag) {
        prefs.edit().putInt("quest_watchvideo_today", flag).apply();
    }
    public static void setQuestWatchvideoClaimToday(int flag) {
        prefs.edit().putInt("quest_video_calim_today", flag).apply();
    }
    public static void setQuestWatchvideoClaimLife(int flag) {
        prefs.edit().putInt("quest_video_calim_life", flag).apply();
    }
    public static void setQuestWonGame(int flag) {
        prefs.edit().putInt("quest_wongame", flag).apply();
    }
    public static void setQuestWonToday(int flag) {
        prefs.edit().putInt("quest_won_today", flag).apply();
    }
    public static void setQuestWonClaimToday(int flag) {
        prefs.edit().putInt("quest_won_calim_today", flag).apply();
    }
    public static void setQuestWonClaimLife(int flag) {
        prefs.edit().putInt("quest_won_calim_life", flag).apply();
    }
    public static void setRateUsClicked(boolean flag) {
        // The key ends in GameUtils.versionCode, so each value of it has its own flag. After
        // that value changes, isRateUsClicked reads a key never written and returns false again.
        // Getters and setters must build the key with the same suffix.
        prefs.edit().putBoolean("RateUs_Click"+GameUtils.versionCode, flag).commit();
    }
    /**
     * Uses the same versioned key scheme as setRateUsClicked, so this flag also reads false again
     * once GameUtils.versionCode changes.
     */
    public static void setRateUsNeverClicked(boolean flag) {
        prefs.edit().putBoolean("RateUs_Never_Click"+GameUtils.versionCode, flag).commit();
    }
    /**
     * Uses the "RateUs" key. This is separate from "Rate_Us", used by setRateUsState and isRateUs,
     * and from the versioned RateUs_Click keys; setting one leaves the others unchanged.
     */
    public static void setRateUs(boolean flag) {
        prefs.edit().putBoolean("RateUs", flag).apply();
    }
    public static void setNormalUpdate(String flag) {
        // Committed synchronously; getNormalUpdate returns "2.0" until a value is stored.
        prefs.edit().putString("Normal_Update", flag).commit();
    }
    public static boolean isRemoveAdPackPurchased() {
        // Reads "removeAdPackPurchased", a different key from "removeAdPurchased". In this class
        // only the latter, together with the restore flag, decides whether interstitials load or
        // show.
        return prefs.getBoolean("removeAdPackPurchased", false);
    }
    public static int getQuestOfferwall() {
        return prefs.getInt("quest_offerwall", 0);
    }
    public static int getQuestShare() {
        return prefs.getInt("quest_share", 0);
    }
    /**
     * Kept as a long, unlike most counters here, so values beyond int range fit.
     */
    public static void setHighestChipLevel(long level) {
        prefs.edit().putLong("highestChipLevel", level).apply();
    }
    public static long getHighestChipLevel() {
        return prefs.getLong("highestChipLevel", 0);
    }
    public static int getQuestShareToday() {
        return prefs.getInt("quest_share_today", 0);
    }
    public static int getQuestShareClaimToday() {
        return prefs.getInt("quest_share_calim_today", 0);
    }
    public static int getQuestShareClaimLife() {
        return prefs.getInt("quest_share_calim_life", 0);
    }
    public static int getQuestWatchvideo() {
        return prefs.getInt("quest_watchvideo", 0);
    }
    public static int getQuestWatchvideoToday() {
        return prefs.getInt("quest_watchvideo_today", 0);
    }
    public static int getQuestWatchvideoClaimToday() {
        return prefs.getInt("quest_video_calim_today", 0);
    }
    public static int getQuestWatchvideoClaimLife() {
        return prefs.getInt("quest_video_calim_life", 0);
    }
    public static int getQuestWonGame() {
        return prefs.getInt("quest_wongame", 0);
    }
    public static int getQuestWonToday() {
        return prefs.getInt("quest_won_today", 0);
    }
    public static int getQuestWonClaimToday() {
        return prefs.getInt("quest_won_calim_today", 0);
    }
    public static int getQuestWonClaimLife() {
        return prefs.getInt("quest_won_calim_life", 0);
    }
    /**
     * Reads the key with the current versionCode suffix, so a true stored under an earlier value
     * is not seen.
     */
    public static boolean isRateUsClicked() {
        return prefs.getBoolean("RateUs_Click"+GameUtils.versionCode, false);
    }
    public static boolean isRateUsNeverClicked() {
        return prefs.getBoolean("RateUs_Never_Click"+GameUtils.versionCode, false);
    }
    public static boolean isRateUsPrompted() {
        return prefs.getBoolean("RateUs", false);
    }
    public static String getNormalUpdate() {
        return prefs.getString("Normal_Update", "2.0");
    }
    public static void setSetDbCollected(boolean flag) {
        prefs.edit().putBoolean("SetDBcollected", flag).apply();
    }

    public static boolean isSetDbCollected() {
        return prefs.getBoolean("SetDBcollected", false);
    }

    /**
     * Stored as an int; getAdsPer widens it to long on read and returns 10 when unset.
     */
    public static void setAdsPer(int adspercentage) {
        prefs.edit().putInt("Ads_Per", adspercentage).apply();
    }
    public static void setPushNoti(boolean flag) {
        prefs.edit().putBoolean("PUSH_NOTI", flag).apply();
    }
    public static void setAvatarPic(Boolean flag) {
        prefs.edit().putBoolean("avatarPic", flag).apply();
    }
    /**
     * Returns a boxed Boolean that defaults to true, so a new install reads true before
     * setAvatarPic runs.
     */
    public static Boolean isAvatarPic() {
        return prefs.getBoolean("avatarPic", true);
    }
    public static void setQuestNoti(boolean flag) {
        prefs.edit().putBoolean("QUEST_NOTI", flag).apply();
    }
    public static void setAchievementNoti(boolean flag) {
        prefs.edit().putBoolean("ACHIVEMENT_NOTI", flag).apply();
    }
    public static void setDate(int date) {
        prefs.edit().putInt("DATE", date).apply();
    }
    public static void setDbDate(int dbDate) {
        prefs.edit().putInt("DB_DATE", dbDate).apply();
    }
    public static void setSound(boolean flag) {
        prefs.edit().putBoolean("SOUND", flag).apply();
    }
    public static void setVibrate(boolean flag) {
        prefs.edit().putBoolean("VIBRATE", flag).apply();
    }
    public static void setShowHourlyBonus(boolean flag) {
        prefs.edit().putBoolean("isShowHourlyBonus", flag).apply();
    }
    /**
     * Sound defaults to on and vibration to off, so a new install plays sound without vibrating.
     */
    public static boolean isSoundOn() {
        return prefs.getBoolean("SOUND", true);
    }
    public static Boolean isFlagEnabled() {
        // True until setFlag(false) is called, because the default for an unset key is true.
        return prefs.getBoolean(PrefKeys.firstTimeKey, true);
    }
    public static boolean isPushNoti() {
        return prefs.getBoolean("PUSH_NOTI", true);
    }
    public static boolean isShowHourlyBonus() {
        return prefs.getBoolean("isShowHourlyBonus", false);
    }
    public static int getDate() {
        return prefs.getInt("DATE", 0);
    }
    public static int getDbDate() {
        return prefs.getInt("DB_DATE", 0);
    }
    public static boolean isVibrateOn() {
        return prefs.getBoolean("VIBRATE", false);
    }
    public static long getAdsPer() {
        return prefs.getInt("Ads_Per", 10);
    }
    /**
     * Play and win counts are longs, written with putLong and read with getLong. Reading one with
     * getInt would throw a ClassCastException.
     */
    public static void setGamePlayCount(long count) {
        prefs.edit().putLong("GamePlayCount", count).apply();
    }
    public static void setGameWonCount(long count) {
        prefs.edit().putLong("GameWonCount", count).apply();
    }

    public static long getGamePlayCount() {
        return prefs.getLong("GamePlayCount", 0);
    }
    public static long getGameWonCount() {
        return prefs.getLong("GameWonCount", 0);
    }

    public static void setGameWonCountPoint(long count) {
        prefs.edit().putLong("GameWonCountPoint", count).apply();
    }
    public static void setGameLossCountPoint(long count) {
        prefs.edit().putLong("GameLossCountPoint", count).apply();
    }
    public static long getGameWonCountPoint() {
        return prefs.getLong("GameWonCountPoint", 0);
    }
    public static long getGameLossCountPoint() {
        return prefs.getLong("GameLossCountPoint", 0);
    }
    /**
     * Defaults to 0 when nothing is pending.
     */
    public static void setPendingChips(int amt) {
        prefs.edit().putInt("PendingChips", amt).apply();
    }
    public static int getPendingChips() {
        return prefs.getInt("PendingChips", 0);
    }
    public static void setRemoveAdPurchased(boolean flag) {
        prefs.edit().putBoolean("removeAdPurchased", flag).apply();
    }
    /**
     * Checked together with isRestoreBtnClicked in loadInterstitial and showInterstitial. If
     * either is true, interstitials are neither loaded nor shown.
     */
    public static boolean isRemoveAdPurchased() {
        return prefs.getBoolean("removeAdPurchased", false);
    }
    public static void setRestoreBtnClicked(boolean flag) {
        prefs.edit().putBoolean("GetRestoreBtnClicked", flag).apply();
    }
    public static boolean isRestoreBtnClicked() {
        return prefs.getBoolean("GetRestoreBtnClicked", false);
    }
    public static boolean isRestored() {
        return prefs.getBoolean("restored", false);
    }
    public static void setRestored(boolean flag) {
        prefs.edit().putBoolean("restored", flag).apply();
    }
    public static void setRemoveAdPackPurchased(boolean flag) {
        prefs.edit().putBoolean("removeAdPackPurchased", flag).apply();
    }
    /**
     * A long value that defaults to 0 when unset.
     */
    public static void setLdate(long d) {
        prefs.edit().putLong("ldate", d).apply();
    }
    public static long getLdate() {
        return prefs.getLong("ldate", 0);
    }
    /**
     * Committed synchronously; getVTimer returns 60 when nothing was stored.
     */
    public static void setVTimer(int d) {
        prefs.edit().putInt("v_timer", d).commit();
    }
    public static int getVTimer() {
        return prefs.getInt("v_timer", 60);
    }
    public static void setPick(int d) {
        prefs.edit().putInt("pick", d).apply();
    }
    public static int getPick() {
        return prefs.getInt("pick", 0);
    }
    public static void setPoint(int d) {
        prefs.edit().putInt("point", d).apply();
    }
    public static int getPoint() {
        return prefs.getInt("point", 0);
    }

    /**
     * Install day and year are kept as two separate ints, and each getter returns 0 when unset.
     */
    public static void setInstallDay(int day) {
        prefs.edit().putInt("INSTALL_DAY", day).apply();
    }
    public static int getInstallDay() {
        return prefs.getInt("INSTALL_DAY", 0);
    }
    public static void setInstallYear(int day) {
        prefs.edit().putInt("INSTALL_YEAR", day).apply();
    }
    public static int getInstallYear() {
        return prefs.getInt("INSTALL_YEAR", 0);
    }
    /**
     * The Enjoy and Rate dates are each split into day, month and year ints, all defaulting to 0.
     * A read of 0 therefore comes back both when the key is unset and when 0 was stored.
     */
    public static void setEnjoyDate(int day) {
        prefs.edit().putInt("Enjoy_Date", day).apply();
    }
    public static int getEnjoyDate() {
        return prefs.getInt("Enjoy_Date", 0);
    }
    public static void setEnjoyMonth(int month) {
        prefs.edit().putInt("Enjoy_Month", month).apply();
    }
    public static int getEnjoyMonth() {
        return prefs.getInt("Enjoy_Month", 0);
    }
    public static void setEnjoyYear(int year) {
        prefs.edit().putInt("Enjoy_Year", year).apply();
    }
    public static int getEnjoyYear() {
        return prefs.getInt("Enjoy_Year", 0);
    }
    public static void setRateDate(int day) {
        prefs.edit().putInt("Rate_Date", day).apply();
    }
    public static int getRateDate() {
        return prefs.getInt("Rate_Date", 0);
    }
    public static void setRateMonth(int month) {
        prefs.edit().putInt("Rate_Month", month).apply();
    }
    public static int getRateMonth() {
        return prefs.getInt("Rate_Month", 0);
    }
    public static void setRateYear(int year) {
        prefs.edit().putInt("Rate_Year", year).apply();
    }
    public static int getRateYear() {
        return prefs.getInt("Rate_Year", 0);
    }

    public static void setCountDay(int day) {
        prefs.edit().putInt("Count_day", day).apply();
    }

    public static int getCountDay() {
        return prefs.getInt("Count_day", 0);
    }

    public static void setRateUsExit(int flag) {
        prefs.edit().putInt("RateUsExit", flag).apply();
    }

    /**
     * Enjoy and Rate_Us are independent booleans, both false until set.
     */
    public static void setEnjoy(boolean flag) {
        prefs.edit().putBoolean("Enjoy", flag).apply();
    }
    public static void setRateUsState(boolean flag) {
        prefs.edit().putBoolean("Rate_Us", flag).apply();
    }
    public static boolean isEnjoy() {
        return prefs.getBoolean("Enjoy", false);
    }
    public static boolean isRateUs() {
        return prefs.getBoolean("Rate_Us", false);
    }
    public static int getRateUsExit() {
        return prefs.getInt("RateUsExit", 0);
    }

    /**
     * getValue returns 500 when this was never called.
     */
    public static void setValue(int totalfoundusers) {
        prefs.edit().putInt("Value", totalfoundusers).apply();
    }
    /**
     * Stored as a long; getChips gives a new player 10,000 until the first setChips.
     */
    public static void setChips(long chips) {
        prefs.edit().putLong("CHIPS", chips).apply();
    }
    public static void setFDownload(int fdownload) {
        prefs.edit().putInt("fdownload", fdownload).apply();
    }

    public static int getFDownload() {
        return prefs.getInt("fdownload", 0);
    }


    public static int getValue() {
        return prefs.getInt("Value", 500);
    }

    public static long getChips() {
        return prefs.getLong("CHIPS", 10000);
    }

    public static Context getAppContext() {
        // Null before onCreate runs.
        return context;
    }

    /**
     * Scans every NetworkInfo and returns true at the first one in the CONNECTED state, so any
     * connected network counts, not only the active one. With no ConnectivityManager or no
     * networks, it returns false.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] networks = connectivityManager.getAllNetworkInfo();
            if (networks != null) {
                for (int i = 0; i < networks.length; i++) {
                    if (networks[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Paths without "http" are resolved against the configured base URL
    public static String getFullUrl(String path) {
        // The test is a substring match, so "http" anywhere in the path returns the path
        // unchanged. Otherwise baseUrl and path are joined with no separator added, and a null
        // path throws.
        if (path.contains("http")) {
            return path;
        }
        return GameServerApi.baseUrl + path;
    }

    /**
     * Splits on runs of whitespace and returns the first word plus the second word's initial and a
     * period. For example, "Mary Ann Lee" gives "Mary A." and "Mary" gives "Mary". A leading space
     * makes the first word empty, so " Mary Lee" gives " M.".
     */
    public static String getShortName(String strName) {
        String[] arr = strName.split("\\s+");// split whitespace
        String firstWord = "";
        if (arr.length > 0) {
            firstWord = arr[0];//set first word
            if(arr.length >= 2){
                firstWord = arr[0] + " " + arr[1].charAt(0) + ".";// set last initial
            }
        }
        return firstWord;
    }

    /**
     * Both branches pick arr[0], so "Mary Ann" gives "Mary", an empty name gives an empty string,
     * and a leading space gives an empty string too.
     */
    public static String getFirstWord(String strName) {
        String[] arr = strName.split("\\s+");// split whitespace
        String firstWord = "";
        if (arr.length > 0) {
            firstWord = arr[0];//set first word
            if(arr.length >= 2){
                firstWord = arr[0];
            }
        }
        return firstWord;
    }

    // Abbreviates large amounts with T, B, M or L suffixes
    public static String formatChips(long number){
        Logger.logPrimary("???????????????????????????_JUST_CHECKaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa : args : "+number);
        try{
            System.out.println("_CHIPS FORMAT CHECK >>>>   "+number);
            double value;
            String iteration;
            // Thresholds are tested from largest down, so each amount takes the biggest unit it
            // reaches. For example, 2,500,000,000 divides by 1e9 into 2.5 with B, while 99,999
            // falls through to numberFormat and keeps its full digits.
            if (number >= 1_000_000_000_000L) {
                value = number / 1_000_000_000_000D;
                iteration = "T";
            } else if (number >= 1_000_000_000L) {
                value = number / 1_000_000_000D;
                iteration = "B";
            } else if (number >= 1_000_000L) {
                value = number / 1_000_000D;
                iteration = "M";
            } else if (number >= 1_00_000L) {
                value = number / 1_00_000D;
                iteration = "L";
            } else {
                return numberFormat.format(number);
            }

            // String.valueOf gives the decimal text of value, such as "1.259" for 1,259,000 / 1e6.
            // The split separates integer digits from fraction digits for the truncation below.
            String[] dString = String.valueOf(value).split("\\.");
            Logger.logPrimary("_CHIPS FORMAT CHECK >>>> dString[]:"+ Arrays.toString(dString));
            String returnVal;
            // Keeps up to two decimals by truncation, not rounding, and drops zeros. For example,
            // 1,259,000 gives "1.25", 1,204,000 gives "1.2" (second digit 0), 1,001,000 gives "1"
            // ("00"), 2,000,000 gives "2" (a single "0") and 1,030,000 gives "1.03". Every label
            // gets one space, as in "1.25 M", or "2.5 L" for 250,000.
            if(dString.length > 1){
                try{
                    int digits = 2;
                    // A one-digit fraction "0", as from 100,000 giving 1.0, returns only the
                    // integer part, "1 L". A nonzero single digit, such as the "5" from 150,000,
                    // keeps digits at 1 and ends as "1.5 L".
                    if(dString[1].length() < 2){
                        digits = dString[1].length();
                        if(dString[1].substring(0,1).equals("0")){
                            return dString[0]+" "+iteration;
                        }
                    }else if(dString[1].substring(0,2).equals("00")){
                        return dString[0]+" "+iteration;
                    }else if(!dString[1].substring(0,1).equals("0") && dString[1].substring(1,2).equals("0")){
                        return dString[0]+"."+dString[1].substring(0,1)+" "+iteration;
                    }
                    // Reached when the first fraction digit is 0 and the second is not, or when
                    // neither is 0; digits is 2 except for a nonzero one-digit fraction.
                    returnVal = dString[0]+"."+dString[1].substring(0,digits)+" "+iteration;
                    Logger.logPrimary("_CHIPS FORMAT CHECK >>>> IF >>> try >>> returnVal:"+returnVal+"  iteration:"+iteration);
                }catch (Exception e){
                    e.printStackTrace();
                    returnVal = roundToDouble(value) + " "+iteration;
                    Logger.logPrimary("_CHIPS FORMAT CHECK >>>> IF >>> catch >>> returnVal:"+returnVal+"  iteration:"+iteration);
                }

            }else{
                returnVal = roundToDouble(value) + " "+iteration;
                Logger.logPrimary("_CHIPS FORMAT CHECK >>>> ELSE >>> returnVal:"+returnVal+"  iteration:"+iteration);
            }

            Logger.logPrimary("_CHIPS FORMAT CHECK >>>> FINAL *************>>> returnVal:"+returnVal);
            return returnVal;
        }catch (Exception e){
            e.printStackTrace();
        }
        return String.valueOf(number);
    }

    /**
     * Rounds to at most two decimals with DecimalFormat's default HALF_EVEN mode, then parses the
     * text back. For example, 1.256 gives 1.26, and 2.0 is formatted as "2" and returns 2.0. It is
     * GameUtils.roundToTwoDecimals, which reads the same whatever the device's locale.
     */
    public static Double roundToDouble(double d) {

        // Delegates entirely to GameUtils.roundToTwoDecimals; formatChips calls it only on its
        // fallback paths.
        return GameUtils.roundToTwoDecimals(d);
    }

    /**
     * Creates the interstitial ad and starts loading it.
     */
    public static void initInterstitialAds(Context ctx) {
        // Exceptions are printed and swallowed, so a failure here leaves ads off without stopping
        // the caller.
        try {
            // Replaces any earlier instance, so calling this again drops a loaded ad and starts a
            // fresh one.
            interstitialAd = new InterstitialAd(ctx);
            interstitialAd.setAdUnitId(ctx.getResources()
                    .getString(R.string.interstitial_ads_id));
            // loadInterstitial skips the request when an ad-removal flag is set, so such a user
            // gets the ad object but no load.
            loadInterstitial();
            interstitialAd.setAdListener(new InterstitialAdListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadInterstitial() {
        try {
            // Either the purchase flag or the restore-button flag turns ads off. A request is made
            // only when neither is set and no ad is already loaded, so a loaded ad is not
            // replaced.
            if(!isRemoveAdPurchased() && !isRestoreBtnClicked()) {
                if (interstitialAd != null && !interstitialAd.isLoaded()) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showInterstitial() {
        try {
            // Shows only a loaded ad, and only to a user with neither ad-removal flag set. In
            // every other case it calls loadInterstitial, which does nothing when a flag is set or
            // the object is null, and otherwise prepares the next ad.
            if (interstitialAd != null && interstitialAd.isLoaded() && !isRemoveAdPurchased() && !isRestoreBtnClicked()) {
                interstitialAd.show();
            } else {
                loadInterstitial();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate, so classes from them can load during
        // start-up.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate and before prefs is opened, so these two calls must not use
        // the static preference accessors, which would throw while prefs is null.
        setApplicationContextSDK();
        launchPOA();
        super.onCreate();
        Log.e("come","prefrence ");
        // From this point the static accessors work; every value is kept in the private file
        // "BluffSharedPreferences".
        prefs = getSharedPreferences("BluffSharedPreferences",
                Context.MODE_PRIVATE);
        context = getApplicationContext();

        FirebaseApp.initializeApp(this);
        // Sets the static GameUtils field. The local ImageLoaderConfiguration builder declared
        // below is also named config and shadows the field only after its declaration.
        config.analytics=AnalyticsHelper.getInstance(this);

        AndroidNetworking.initialize(getApplicationContext());
        Fabric.with(this, new Crashlytics());

        // Image loader with default display options
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Images are cached in memory and on disk. RGB_565 uses 2 bytes per pixel instead of the 4
        // of ARGB_8888 and drops alpha, and IN_SAMPLE_INT decodes with an integer subsample
        // factor.
        builder.cacheInMemory(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        builder.cacheOnDisk(true);
        DisplayImageOptions options = builder.build();

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getApplicationContext());

        config.defaultDisplayImageOptions(options);
        // WeakMemoryCache lets the garbage collector reclaim cached bitmaps, and the next call
        // keeps only one size of each image in memory.
        config.memoryCache(new WeakMemoryCache());
        config.denyCacheImageMultipleSizesInMemory();

        // ImageLoader must be initialised once before any image is displayed; this does it at
        // start-up.
        ImageLoader.getInstance().init(config.build());



        try {
            // A registration failure is printed and does not stop start-up.
            registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void launchPOA() {

        InitialSetup.startPOA(PreferenceManager.this,getApplicationContext());
    }


    public void setApplicationContextSDK() {
        // Hands the application context to WalletUtils; onCreate calls this before anything else.
        WalletUtils.setContext(getApplicationContext());
    }

    /**
     * The losses in a row; PlayingScreen clears it on a win.
     */
    public static void setLossCount(int count) {
        prefs.edit().putInt("LossCount", count).apply();
    }
}
