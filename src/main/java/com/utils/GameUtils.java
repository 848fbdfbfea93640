/*
 * A single process-wide GameUtils, created lazily by getInstance, holds game tuning tables, the
 * purchase catalogue, the date at creation and UI flags shared by other screens. The point methods
 * read counters from PreferenceManager and write back an adjusted point total. applyLevelSettings
 * then maps that total to one of five levelSettings rows and rebuilds a shuffled list of round
 * types. Static helpers format chip amounts, scale sizes against screen dimensions that
 * initScreenSize fills, encode a bitmap as Base64, and show or dismiss dialogs only while their
 * activity is alive. logEvent forwards analytics events through the analytics field.
 */
package com.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.welritia.bluffoffline.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

public class GameUtils {

    /**
     * The sole instance, created on the first getInstance call and reused afterwards.
     */
    private static GameUtils instance;

    public final String idColumn = "_id";
    public final String imageColumn = "image";
    public final String nameColumn = "name";
    public final String chipsColumn = "chips";

    public int maxChips = 500;
    public int maxRounds = 5;
    public String dateColumn = "_date";
    public String monthColumn = "_month";
    public String yearColumn = "_year";
    public String dayColumn = "_day";

    public String[] shareTargets = {"Messaging", "Gmail", "WhatsApp", "Hangouts", "Messenger", "Snapchat", "Instagram", "hike messenger", "Facebook"};

    public boolean isMuted = false;
    public boolean showFreeChips = false;
    public boolean isActive = false;
    public boolean isVisible = false;
    public String label;

    public long elapsedTime;
    public long startTime;
    public int count;
    public int selectedLevel;

    public boolean isSoundOn = false;
    public boolean isFlagged = false;
    public Typeface typeface;
    public String encodedImage = "";

    public int designWidth = 720;
    public int designHeight = 1280;
    public String message = "";
    public boolean isFirstRun = false;
    public long startMillis = 0, endMillis = 0;
    public boolean isEnabled = true;
    public boolean isTimerRunning = false;
    public boolean isLocked = false;
    /**
     * Holds 60 names, the same count as avatarImages, so an index valid for one array is valid for
     * the other.
     */
    public static final String[] playerNames = {"Olivia", "Gloria", "Marie", "Teresa", "Sara", "Janice", "Shirley", "Laura", "Rebecca", "Sharon", "Cynthia", "Kathleen", "Angela", "Brenda", "Pamela", "Nicole", "Debra",
            "Janet", "rachel", "Carolyn", "Emma", "Maria", "Heather", "Daine", "Julie", "Joyce", "Evelen", "Frances", "Kelly",
            "Timothy", "James", "Sara", "John", "Robert", "William", "David", "Richard", "Joseph", "Thomas",
            "Edward", "Ronald", "Daniel", "Mathew", "Anthony", "Donald", "Mark", "Paul", "Steven", "Andrew", "Arthur", "Gerald", "Kevin", "Harold", "Kyle", "Carl", "Nathan", "Walter", "Jason", "Jeffrey", "Ryan"};

    public static final int[] avatarImages = {R.drawable.u1, R.drawable.u2, R.drawable.u3, R.drawable.u4,
            R.drawable.u5, R.drawable.u6, R.drawable.u7, R.drawable.u8, R.drawable.u9, R.drawable.u10,
            R.drawable.u11, R.drawable.u12, R.drawable.u13, R.drawable.u14, R.drawable.u15, R.drawable.u16,
            R.drawable.u17, R.drawable.u18, R.drawable.u19, R.drawable.u20, R.drawable.u21, R.drawable.u22,
            R.drawable.u23, R.drawable.u24, R.drawable.u25, R.drawable.u26, R.drawable.u27, R.drawable.u28,
            R.drawable.u29, R.drawable.u30, R.drawable.u31, R.drawable.u32, R.drawable.u33, R.drawable.u34,
            R.drawable.u35, R.drawable.u36, R.drawable.u37, R.drawable.u38, R.drawable.u39, R.drawable.u40,
            R.drawable.u41, R.drawable.u42, R.drawable.u43, R.drawable.u44, R.drawable.u45, R.drawable.u46,
            R.drawable.u47, R.drawable.u48, R.drawable.u49, R.drawable.u50, R.drawable.u51, R.drawable.u52,
            R.drawable.u53, R.drawable.u54, R.drawable.u55, R.drawable.u56, R.drawable.u57, R.drawable.u58,
            R.drawable.u59, R.drawable.u60};

    public int[] coinThresholds = new int[]{500, 1000, 2500, 5000, 10000, 25000, 50000, 100000};
    public int[] levelLengths = new int[]{5, 5, 7, 7, 9, 13, 15, 30};

    public static int defaultValue = 150;
    /**
     * How many rounds of each type a round list should hold; applyLevelSettings overwrites them
     * from a levelSettings row, and the initial 3, 1, 1 equal row 0.
     */
    public int typeZeroCount = 3, typeOneCount = 1, typeTwoCount = 1;
    public String playedKey = "played";
    public String winKey = "win";
    public String bigWonKey = "big_won";

    // rounds of type zero, one and two for each point level
    private int[][] levelSettings =
            {
                    {3, 1, 1}, {2, 2, 1}, {1, 2, 2}, {1, 3, 1}, {1, 2, 2}
            };

    public boolean isPurchased = false;
    public long purchaseTime = 0L;


    /*arrangement: high to low, restore*/
    public String[] priceLabels = new String[]{"$9.99", "$4.99", "$2.99", "$0.99", "$2.99", "Restore"};
    /**
     * Parallel to priceLabels, chipRewards and productIds: index i of each describes one product,
     * e.g. index 0 is labelled $9.99, priced 9.99 and grants 750000 chips, so any reordering must
     * be applied to all four arrays.
     */
    public double[] prices = new double[]{9.99, 4.99, 2.99, 0.99, 2.99, 0};
    public long[] chipRewards = new long[]{750000, 250000, 100000, 25000, 0, 1};

    /*arrangement: high to low, restore*/
    public String[] productIds = new String[]{"bluffofflinepack4", "bluffofflinepack3", "bluffofflinepack2", "bluffofflinepack1", "bluffofflineremoveads", "Restore"};

    /**
     * Filled afresh by buildGameTypes on each applyLevelSettings call, then shuffled.
     */
    public ArrayList<Integer> gameTypes = new ArrayList<Integer>();
    /**
     * Values that buildGameTypes puts into gameTypes, one entry per round of that type.
     */
    public int typeZero = 0, typeOne = 1, typeTwo = 2;
    public static String questKey = "quest";
    /**
     * Set back to 0 whenever applyLevelSettings rebuilds gameTypes.
     */
    public int roundCount = 0;

    /**
     * Read once when the singleton is built, so today, month, year and dayOfYear keep the creation
     * date even if the app stays open past midnight.
     */
    private Calendar calendar = Calendar.getInstance();
    public int today = calendar.get(Calendar.DAY_OF_MONTH);
    /**
     * Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12 for December.
     */
    public int month = calendar.get(Calendar.MONTH) + 1;
    public int year = calendar.get(Calendar.YEAR);
    public int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
    public static String tempDeviceId;
    public static int sessionCount;
    public static int gameCount;
    public static long versionCode;
    public static String versionName = "1.0";
    public static boolean isAppOpen;

    public static String taskIdKey = "task_id";
    public static String taskNameKey = "task_name";
    public static String taskSortNameKey = "task_sort_name";
    public static String taskCompleteKey = "task_complete";
    public static String arrayRewardKey = "array_reward";
    public static String arrayTimeKey = "array_time";
    public static int screenHeight;
    public static int screenWidth;

    /**
     * Groups digits in threes with the default locale's separator and prints no fraction digits,
     * so 999999 becomes 999,999 under a US locale.
     */
    public static NumberFormat amountFormatter = new DecimalFormat("###,###,###,###,###,###,###,###,###,###,###,###,###");

public static boolean adShown;

    /**
     * Values under one million, including every negative value, are printed in full with grouping;
     * from one million up, abbreviateNumber gives a short form such as 2.5M.
     */
    public static String formatAmount(long val) {

        String num;

        if (val < 1000000) {
            num = amountFormatter.format(val);
        } else {
            num = abbreviateNumber(val);
        }

        return num;
    }

    /**
     * Picks the largest unit num reaches (T from 10^12, B from 10^9, M from 10^6, K from 10^3) and
     * divides by it as a double; below 1000, negatives included, the plain digits are returned
     * unchanged.
     */
    public static String abbreviateNumber(long num) {

        try {
            double finalNum = 0.0;
            String abbrev = "";

            if (num >= 1000000000000L) {
                finalNum = (double) num / 1000000000000D;
                abbrev = "T";
            } else if (num >= 1000000000) {
                finalNum = (double) num / 1000000000D;
                abbrev = "B";
            } else if (num >= 1000000) {
                finalNum = (double) num / 1000000D;
                abbrev = "M";
            } else if (num >= 1000) {
                finalNum = (double) num / 1000D;
                abbrev = "K";
            } else {
                return String.valueOf(num);
            }

            // True when finalNum has no fraction: 2,000,000 gives 2.0, 20 % 10 is 0, and the
            // result is 2.0M because a double prints with its .0. Otherwise 1,234,567 gives
            // 1.234567, which roundToTwoDecimals turns into 1.23M.
            if ((finalNum * 10 % 10 == 0)) {
                return (finalNum * 10 / 10) + abbrev;
            } else {
                return roundToTwoDecimals(finalNum) + abbrev;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return String.valueOf(num);
    }


    /**
     * Creates the singleton on first use; every call, not only the first, also replaces the
     * calling thread's StrictMode policy with one that permits all operations.
     */
    public static GameUtils getInstance() {
        if (instance == null) {
            createInstance();
        }

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build(); //it will allow to make network or picture request from main Thread.
        StrictMode.setThreadPolicy(policy);

        return instance;
    }

    /**
     * Fills gameTypes with typeZeroCount zeros, typeOneCount ones and typeTwoCount twos, then
     * shuffles. Counts 3, 1, 1 give five entries such as [0, 2, 0, 1, 0].
     */
    private void buildGameTypes() {
        // Clearing first makes each call produce one fresh round list instead of appending to the
        // previous one.
        gameTypes.clear();
        // The counts are read through PreferenceManager.config rather than from this object's own
        // typeZeroCount and sibling fields.
        for (int i = 0; i < PreferenceManager.config.typeZeroCount; i++) {
            gameTypes.add(typeZero);
        }

        for (int i = 0; i < PreferenceManager.config.typeOneCount; i++) {
            gameTypes.add(typeOne);
        }

        for (int i = 0; i < PreferenceManager.config.typeTwoCount; i++) {
            gameTypes.add(typeTwo);
        }

        Logger.logSecondary(">> Devon >>gameType:: " + gameTypes);
        // Shuffling changes only the order of rounds; the number of each type stays as added
        // above.
        Collections.shuffle(gameTypes);
        Logger.logSecondary(">> Devon >>gameType shuffle:: " + gameTypes);

    }

    /**
     * Repeats the null check, so a direct call never replaces an existing instance.
     */
    private static void createInstance() {
        if (instance == null) {
            instance = new GameUtils();
        }
    }

    public void reset() {
    }

    /**
     * Adds points by the day count: up to 1 gives 1, 2 to 7 gives 2, 8 to 15 gives 3, 16 to 30
     * gives 5, 31 to 60 gives 7, 61 to 90 gives 10, and 91 or more gives 20; e.g. day 10 adds 3.
     * The bands leave no whole number uncovered.
     */
    public void addChipsBonus() {

        if (PreferenceManager.getCountDay() <= 1) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 1);
        } else if (PreferenceManager.getCountDay() >= 2 && PreferenceManager.getCountDay() <= 7) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 2);
        } else if (PreferenceManager.getCountDay() >= 8 && PreferenceManager.getCountDay() <= 15) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 3);
        } else if (PreferenceManager.getCountDay() >= 16 && PreferenceManager.getCountDay() <= 30) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 5);
        } else if (PreferenceManager.getCountDay() >= 31 && PreferenceManager.getCountDay() <= 60) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 7);
        } else if (PreferenceManager.getCountDay() >= 61 && PreferenceManager.getCountDay() <= 90) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 10);
        } else if (PreferenceManager.getCountDay() >= 91) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 20);
        }

    }

    /**
     * Subtracts points by the loss count: 2 takes 5, 3 takes 10, 4 takes 15, 5 or more takes 40; a
     * count below 2 leaves the points unchanged.
     */
    public void applyLossPenalty() {

        if (PreferenceManager.getGameLossCountPoint() == 2) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() - 5);
        } else if (PreferenceManager.getGameLossCountPoint() == 3) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() - 10);
        } else if (PreferenceManager.getGameLossCountPoint() == 4) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() - 15);
        } else if (PreferenceManager.getGameLossCountPoint() >= 5) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() - 40);
        }
    }

    /**
     * Adds points by games played: up to 50 gives 2, then 4 up to 100, 6 up to 150, 8 up to 200,
     * 10 up to 300, 15 up to 500 and 20 from 501; e.g. 120 games adds 6.
     */
    public void addWinBonus() {

        if (PreferenceManager.getGamePlayCount() <= 50) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 2);
        } else if (PreferenceManager.getGamePlayCount() >= 51 && PreferenceManager.getGamePlayCount() <= 100) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 4);
        } else if (PreferenceManager.getGamePlayCount() >= 101 && PreferenceManager.getGamePlayCount() <= 150) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 6);
        } else if (PreferenceManager.getGamePlayCount() >= 151 && PreferenceManager.getGamePlayCount() <= 200) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 8);
        } else if (PreferenceManager.getGamePlayCount() >= 201 && PreferenceManager.getGamePlayCount() <= 300) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 10);
        } else if (PreferenceManager.getGamePlayCount() >= 301 && PreferenceManager.getGamePlayCount() <= 500) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 15);
        } else if (PreferenceManager.getGamePlayCount() >= 501) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 20);
        }
    }

    /**
     * Same steps as applyLossPenalty but adding, keyed on the won count: 2 adds 5, 3 adds 10, 4
     * adds 15, 5 or more adds 40, below 2 adds nothing.
     */
    public void addBigWinBonus() {

        if (PreferenceManager.getGameWonCountPoint() == 2) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 5);
        } else if (PreferenceManager.getGameWonCountPoint() == 3) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 10);
        } else if (PreferenceManager.getGameWonCountPoint() == 4) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 15);
        } else if (PreferenceManager.getGameWonCountPoint() >= 5) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 40);
        }
    }

    /**
     * Uses the same point bands as getLevelIndex to pick a levelSettings row, copies its three
     * counts, rebuilds the shuffled gameTypes and restarts roundCount at 0; e.g. 45 points selects
     * row 2, giving one type-zero, two type-one and two type-two rounds. Every row sums to five
     * rounds.
     */
    public void applyLevelSettings() {
        // MAP BETWEEN TAGS AND ROUND OF EACH TYPE
        if (PreferenceManager.getPoint() <= 20) {

            typeZeroCount = levelSettings[0][0];
            typeOneCount = levelSettings[0][1];
            typeTwoCount = levelSettings[0][2];

            buildGameTypes();
            roundCount = 0;
        } else if (PreferenceManager.getPoint() >= 21 && PreferenceManager.getPoint() <= 40) {
            typeZeroCount = levelSettings[1][0];
            typeOneCount = levelSettings[1][1];
            typeTwoCount = levelSettings[1][2];

            buildGameTypes();
            roundCount = 0;
        } else if (PreferenceManager.getPoint() >= 41 && PreferenceManager.getPoint() <= 60) {
            typeZeroCount = levelSettings[2][0];
            typeOneCount = levelSettings[2][1];
            typeTwoCount = levelSettings[2][2];

            buildGameTypes();
            roundCount = 0;
        } else if (PreferenceManager.getPoint() >= 61 && PreferenceManager.getPoint() <= 80) {
            typeZeroCount = levelSettings[3][0];
            typeOneCount = levelSettings[3][1];
            typeTwoCount = levelSettings[3][2];

            buildGameTypes();
            roundCount = 0;
        } else if (PreferenceManager.getPoint() >= 81) {
            typeZeroCount = levelSettings[4][0];
            typeOneCount = levelSettings[4][1];
            typeTwoCount = levelSettings[4][2];

            buildGameTypes();
            roundCount = 0;
        }
    }

    /**
     * Maps points to a row index: 0 up to 20, 1 for 21 to 40, 2 for 41 to 60, 3 for 61 to 80 and 4
     * from 81.
     */
    public int getLevelIndex() {

        if (PreferenceManager.getPoint() <= 20) {
            return 0;
        } else if (PreferenceManager.getPoint() >= 21 && PreferenceManager.getPoint() <= 40) {
            return 1;
        } else if (PreferenceManager.getPoint() >= 41 && PreferenceManager.getPoint() <= 60) {
            return 2;
        } else if (PreferenceManager.getPoint() >= 61 && PreferenceManager.getPoint() <= 80) {
            return 3;
        } else if (PreferenceManager.getPoint() >= 81) {
            return 4;
        }

        return 0;
    }

    /**
     * Sent as the ITEM_ID parameter of every event that logEvent records.
     */
    public static String itemIdPrefix = "ifjaffiggb7777";

    /**
     * The title is used both as ITEM_NAME and as the event name, with spaces turned into
     * underscores, so a title of Rate Us is logged as Rate_Us. Any exception, including one from a
     * null analytics field or a null title, is printed and the event is dropped.
     */
    public void logEvent(String title, String Type) {
        try {
            Bundle b = new Bundle();
            b.putString(FirebaseAnalytics.Param.ITEM_ID, "" + itemIdPrefix);
            b.putString(FirebaseAnalytics.Param.ITEM_NAME, title);
            b.putString("Type", Type);
            analytics.logEvent(b, title.replaceAll(" ", "_"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AnalyticsHelper analytics;

    /**
     * Formats to at most two fraction digits and parses the text back; Locale.US fixes the decimal
     * separator as a dot, so Double.valueOf can read it even where the default locale would write
     * a comma. DecimalFormat rounds half-even by default; 1.234567 becomes 1.23.
     */
    public static double roundToTwoDecimals(double d) {
        DecimalFormat twoDForm = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(twoDForm.format(d));
    }

    /**
     * Integer scaling by designHeight over a 1280 base, so the default 1280 returns value
     * unchanged; any fraction is truncated.
     */
    public int scaleHeight(int value) {
        return (int) ((value * designHeight) / 1280);
    }


    /**
     * Scales against screenWidth over a 1280 base with integer division, e.g. a width of 1920
     * turns 100 into 150; until initScreenSize runs, screenWidth is 0 and every result is 0.
     */
    public static int scaleWidthToScreen(int value) {
        return (int) ((value * screenWidth) / 1280);
    }

    /**
     * Same scaling against screenHeight over a 720 base: a height of 1080 turns 100 into 150.
     */
    public static int scaleHeightToScreen(int value) {
        return (int) ((value * screenHeight) / 720);
    }


    /**
     * Adds points by chip balance: below 50,000 gives 1, then 4 below 100,000, 7 below 1,000,000,
     * 9 below 5,000,000, 13 below 10,000,000, 15 below 100,000,000 and 30 from there on; e.g.
     * 250,000 chips adds 7.
     */
    public void addStreakBonus() {

        if (PreferenceManager.getChips() < 50000) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 1);
        } else if (PreferenceManager.getChips() >= 50000 && PreferenceManager.getChips() < 100000) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 4);
        } else if (PreferenceManager.getChips() >= 100000 && PreferenceManager.getChips() < 1000000) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 7);
        } else if (PreferenceManager.getChips() >= 1000000 && PreferenceManager.getChips() < 5000000) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 9);
        } else if (PreferenceManager.getChips() >= 5000000 && PreferenceManager.getChips() < 10000000) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 13);
        } else if (PreferenceManager.getChips() >= 10000000 && PreferenceManager.getChips() < 100000000) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 15);
        } else if (PreferenceManager.getChips() >= 100000000) {
            PreferenceManager.setPoint(PreferenceManager.getPoint() + 30);
        }

    }

    /**
     * Like scaleHeight but against designWidth over a 720 base, so the default 720 returns value
     * unchanged.
     */
    public int scaleWidth(int value) {

        return (int) ((value * designWidth) / 720);
    }

    /**
     * Encodes the bitmap as PNG, where the quality argument has no effect because PNG is lossless.
     * It then turns the bytes into Base64 with line breaks and stores the result of
     * compressBase64Image, which may be downscaled, in encodedImage.
     */
    public void encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
        byte[] byte_arr = stream.toByteArray();
        String image_str = Base64.encodeToString(byte_arr, Base64.DEFAULT);

        System.out.println("byte array:" + Arrays.toString(byte_arr));
        encodedImage = compressBase64Image(image_str);
    }

    /**
     * Decodes the Base64 back into a bitmap. If either side exceeds 100 pixels, it is resized to
     * exactly 100 by 100 without keeping the aspect ratio and re-encoded without line breaks; e.g.
     * 300 by 200 is squeezed, and 80 by 120 is stretched to 100 wide. Smaller images return the
     * input string as is, line breaks included.
     */
    private String compressBase64Image(String base64Image) {
        byte[] imageBytes = Base64.decode(base64Image.getBytes(), Base64.DEFAULT);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        Bitmap image = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);

        int currentHeight = image.getHeight();
        int currentWidth = image.getWidth();
        int requiredHeight = 100;
        int requiredWidth = 100;

        if (currentHeight > requiredHeight || currentWidth > requiredWidth) {
            Bitmap scaledImage = Bitmap.createScaledBitmap(image, requiredWidth, requiredHeight, false);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            scaledImage.compress(Bitmap.CompressFormat.PNG, 50, stream);
            byte[] byte_arr = stream.toByteArray();
            System.gc();

            return Base64.encodeToString(byte_arr, Base64.NO_WRAP);
        } else
            return base64Image;
    }

    /**
     * Float version of scaleWidthToScreen; if screenWidth is still 0, it is set to 1280 for all
     * callers, so the result equals value. With a width of 1920, 10 gives 15.
     */
    public float scaleDp(float value) {
        if (screenWidth == 0) {
            screenWidth = 1280;
        }
        return (float) ((value * screenWidth) / (float)1280);
    }

    /**
     * Stores the longer display side as screenWidth, swapping the two when the device is in
     * portrait. It then replaces screenHeight with nine sixteenths of that width, truncated: 1080
     * by 2340 in portrait yields width 2340 and height 1316.
     */
    public void initScreenSize(Context mContext) {
        screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        if (screenHeight > screenWidth) {
            screenWidth = mContext.getResources().getDisplayMetrics().heightPixels;
            screenHeight = mContext.getResources().getDisplayMetrics().widthPixels;
        }
        screenHeight = (int) (screenWidth * 0.5625);
    }

    /**
     * The dialog's base context must be an Activity; if the cast fails, the outer catch prints the
     * error and nothing is shown. The dialog appears only while that activity is not finishing or
     * destroyed, the dialog is not already showing, and its window exists. The liveness check uses
     * the dialog's own activity, while the system UI flags are copied from context.
     */
    public static void showDialogImmersive(Dialog alert, Activity context) {

        Activity activity = null;
        try {
            Context dialogContext = ((ContextWrapper) alert.getContext()).getBaseContext();
            activity = (Activity) dialogContext;
              try {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (!alert.isShowing()) {
                        if (alert.getWindow() != null) {
                            // The window stays non-focusable while it appears, so showing it does
                            // not take focus from the activity's window. Its decor view then takes
                            // the same system UI visibility as the activity, and clearing the flag
                            // afterwards lets the dialog receive key input.
                            alert.getWindow().setFlags(
                                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                            alert.show();
                            alert.getWindow().getDecorView()
                                    .setSystemUiVisibility(
                                            context.getWindow()
                                                    .getDecorView()
                                                    .getSystemUiVisibility());
                            alert.getWindow().clearFlags(
                                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Dismisses only a showing dialog. When the base context is an Activity, that activity must
     * also not be finishing and, from API 17 where isDestroyed first exists, not destroyed. Any
     * other context is dismissed whenever the dialog is showing, and every exception, including a
     * failed ContextWrapper cast, is printed instead of thrown.
     */
    public static void dismissDialogSafely(Dialog dialog) {
        Activity activity = null;
        try {
            Context dialogContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (dialogContext instanceof Activity) {
                activity = (Activity) dialogContext;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        if (dialog.isShowing()) {
                            try {
                                dialog.dismiss();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                } else {
                    if (!activity.isFinishing()) {
                        if (dialog.isShowing()) {
                            try {
                                dialog.dismiss();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                try {
                    if (dialog.isShowing())
                        dialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public static void showRateUsDialog(Activity activity,String type){
        // Built as non-cancelable, so back presses and outside taps do not close it; only its
        // three buttons do.
        final Dialog dialog = new Dialog(activity, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_us_new);
        dialog.setCancelable(false);

        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        Button btnRateUs = (Button) dialog.findViewById(R.id.btnRateUs);
        Button btnNever = (Button) dialog.findViewById(R.id.btnNever);
        Button btnClose = dialog.findViewById(R.id.btnClose);

        // The never button is made visible only after the user has once chosen to rate; otherwise
        // it keeps whatever visibility the layout gives it.
        if (PreferenceManager.isRateUsClicked())
            btnNever.setVisibility(View.VISIBLE);
        // Records the refusal, then logs an event titled with type and with Rate Never as its
        // Type.
        btnNever.setOnClickListener(v -> {
            SoundManager.instance.playClickSound();
            dismissDialogSafely(dialog);
            PreferenceManager.setRateUsNeverClicked(true);
            btnRateUs.setText("Rate Us");
            PreferenceManager.config.logEvent(type+"", "Rate Never");
        });
        btnClose.setOnClickListener(v -> {
            SoundManager.instance.playClickSound();
            dismissDialogSafely(dialog);
        });
        btnRateUs.setOnClickListener(view -> {
            SoundManager.instance.playClickSound();
            String appPackageName = activity.getApplicationContext().getPackageName(); // getPackageName() from Context or Activity object
            // Opens the store page for this app's own package through ACTION_VIEW, then records
            // that rating was chosen.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            dialog.dismiss();

            PreferenceManager.setRateUsClicked(true);
            btnRateUs.setText("Rate Us");
            // Concatenating with an empty string turns a null type into the text null, so logEvent
            // can still build an event name from it.
            PreferenceManager.config.logEvent(type+"", "Rate Now");
        });
        // Checked here before showDialogImmersive, which repeats its own liveness and window
        // checks.
        if (!activity.isFinishing() && dialog.getWindow() != null)
            GameUtils.showDialogImmersive(dialog, activity);
    }

    /**
     * Set by PlayingScreen once the eighth game is counted (the sign-in offer).
     */
    public static boolean isOnline;
    /**
     * Reset by PlayingScreen when a game opens.
     */
    public long lastPurchase;

    /**
     * Each stats setter already stores its value; once a win has changed them all, they go to the
     * server when the game data are synced.
     */
    public void saveStats() {
        GameServerApi.syncGameData();
    }
}
