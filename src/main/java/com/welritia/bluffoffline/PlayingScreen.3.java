package com.welritia.bluffoffline;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import c.e.c.a_2;

import com.utils.CircularImageView;
import com.utils.FontManager;
import com.utils.GameServerApi;
import com.utils.GameUtils;
import com.utils.Logger;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;
import com.utils.SoundManager;
import java.util.ArrayList;
import java.util.Timer;

/**
 * Game table screen. Other screens drive it by posting messages to the static mainHandler, and
 * clicks arrive through the OnClickListener it implements.
 */
public class PlayingScreen extends BaseGameActivity implements View.OnClickListener {

    /**
     * Static so other classes can reach this screen. initHandler replaces it with a callback-based
     * handler, so messages sent before that call go to a handler with no callback.
     */
    public static Handler mainHandler = new Handler();
    Timer countdownTimer;
    final String[] buttonTags = {"k", "f", "c", "l"};
    Button cardsOnHandButton;
    MagicTextView decideTurnText;
    TextView tutorialText;
    Button bluffButton;
    Button callButton;
    Button passButton;
    LinearLayout buttonLayout;
    boolean claimEnabled;
    LinearLayout handLayout;
    LinearLayout actionLayout;
    boolean actionsLocked = false;
    boolean canCall = false;
    boolean canPass = false;
    boolean cardsEnabled = true;
    LinearLayout bottomLayout2;
    LinearLayout dealerLayout;
    LinearLayout cardContainer;
    ArrayList<ImageView> cardImages;
    ImageView cardBunchImage;
    FrameLayout cardsContainer;
    ImageView cardImage2;
    ImageView cardImage3;
    ImageView cardImage4;
    ImageView bottomAnimCard;
    int avatarTypePhoto = 1;
    LinearLayout botLayout;
    TextView alertText;
    TextView statusText2;
    TextView messageText;
    TextView bigText;
    TextView centerText;
    TextView bankText;
    CircularImageView avatarBottom;
    SoundManager soundManager;
    FrameLayout rightFrame;
    FrameLayout topFrame;
    FrameLayout bottomFrame2;
    FrameLayout dealerFrame;
    FrameLayout centerFrame;
    FrameLayout bottomFrame;
    TextView amountView4;
    TextView amountView2;
    TextView amountView3;
    TextView amountView1;
    TextView bustedText;
    FrameLayout bustedFrame;
    TextView rotatedLabel;
    TextView currentClaimText;
    TextView lastDhapPlayerName;
    GameUtils displayInfo = GameUtils.getInstance();
    LinearLayout bottomLayout;
    boolean cardsHiddenPicked = false;
    boolean bluffReady = false;
    ArrayList<String> filteredCards = new ArrayList<>();
    LinearLayout actionLayout2;
    boolean alertSuppressed = false;
    TextView balanceText;
    ArrayList<String> selectedCards = new ArrayList<>();
    int selectedSeries;
    int rank1 = 13;
    int rank2 = 13;
    int rank3 = 13;
    int rank4 = 13;
    int animDuration = 350;
    private int centerX;
    private int centerY;
    private int avatarSize;
    private int endYBase;
    private int endX1;
    private int endX2;
    private int endY2;
    private int endYTop;
    TextView bottomText;
    FrameLayout bottomActionFrame;
    ImageView redGlowImages[] = new ImageView[4];
    ImageView greenViews[] = new ImageView[4];
    Handler bonusHandler;
    TextView bonusTimerView;
    ImageView bottomCardView;
    FrameLayout[] timeFrames = new FrameLayout[4];
    LinearLayout actionLine;
    TextView clearLabelView;
    TextView[] timerTexts = new TextView[4];
    TextView exitNoteText;
    TextView actionLabel;
    TextView[] chipViews = new TextView[4];
    ImageView[] lineImages = new ImageView[3];
    ImageView bluffCardImage;
    TextView infoLabelView;
    ImageView bottomCardImage;
    ImageView centerCardImage2;
    ImageView dealerCardImage;
    int cardIndex = 0;
    int startDelayMs = 5000;
    boolean animStopped = false;
    int availableSpace;
    TextView hintView;
    TextView callerName;
    private ArrayList<String> myCards = new ArrayList<>();
    int lastTurnPlayer = -1;
    boolean dealingStarted = false;
    int collectedIndex = 0;

    private void initHandler() {
        // Dispatches on message.what. It returns false, so the handler's own handleMessage still
        // runs after this callback.
        mainHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 2316) {

                    Logger.logSecondary(">> Meera >>ModeValue Continue::  " + GameUtils.sessionCount);
                    // Level settings are reapplied only when the stored session count differs from
                    // the current level index. The index is then recorded, so a repeated continue
                    // with no level change does nothing here.
                    if (GameUtils.sessionCount != displayInfo.getLevelIndex()) {
                        displayInfo.applyLevelSettings();
                        GameUtils.sessionCount = displayInfo.getLevelIndex();
                    }
                    Logger.logSecondary(">> Meera >>ModeValue Continue11::  " + GameUtils.sessionCount);


                    // The new game is set up before the bet reveal animation starts.
                    startNewGame();
                    animateBetReveal();
                }
                if (message.what == 9594) {
                    // A fresh Message is built because a Message that is being dispatched cannot
                    // be sent again. Only arg1 is carried over.
                    Message message1 = new Message();
                    message1.what = 6018;
                    if (DashBoardScreen.uiHandler != null) {
                        message1.arg1 = message.arg1;
                        DashBoardScreen.uiHandler.sendMessage(message1);
                    }
                    // The countdown is cancelled before finish(), so its task does not keep firing
                    // against a finished activity.
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }
                    cancelCountDown();
                    releaseResources();
                    finish();
                    overridePendingTransition(R.anim.to_lefttoright, R.anim.none);

                } else if (message.what == 6019) {

                    message.obj.toString();
                    // Marks the current bonus slot as collected and resets its timer text to that
                    // slot's full duration.
                    chipViews[collectedIndex].setText("Collected");
                    timerTexts[collectedIndex].setText("" + formatTime(timerDurations[collectedIndex]));
                    greenViews[collectedIndex].setVisibility(View.INVISIBLE);
                    redGlowImages[collectedIndex].setVisibility(View.INVISIBLE);

                    // Move on to the next bonus slot, starting over after the last one
                    if (collectedIndex >= 3) {
                        // After the last slot, all labels go back to chip amounts. The next timer
                        // then uses slot 0, for example 3 -> 0 and startBonusTimer(60000).
                        collectedIndex = 0;
                        for (int i = 0; i < chipViews.length; i++) {
                            chipViews[i].setText(chipAmounts[i] + " Chips");
                        }
                    } else {
                        // For example, collecting slot 0 moves to slot 1 and starts a 120000 ms
                        // timer.
                        collectedIndex++;
                    }
                    startBonusTimer(timerDurations[collectedIndex]);
                }
                return false;
            }
        });
    }

    /**
     * Parallel to timerDurations and to the four-element view arrays, all indexed by
     * collectedIndex (0..3). All of them must keep the same length.
     */
    long[] chipAmounts = {100, 200, 400, 800};
    long[] timerDurations = {60000, 120000, 180000, 300000};

    @SuppressLint("SetTextI18n")
    private void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        exitNoteText.setVisibility(View.VISIBLE);
        exitNoteText.setText("Game starts in " + startDelayMs + " Seconds");
        countdownTimer = new Timer();
        // The first tick runs immediately, then one tick every 1000 ms on the Timer's own thread,
        // not the UI thread.
        countdownTimer.scheduleAtFixedRate(new GameStartCountdownTask(this), 0, 1000);
    }

    /**
     * Later checks override earlier ones. actionsLocked hides call and pass even when canCall or
     * canPass is true, and !cardsEnabled then shows both again.
     */
    private void refreshButtons() {

        Logger.logPrimary(">> Meera >>Cannnnn:" + canPass + "::" + canCall);
        cardsHiddenPicked = false;
        // The bluff button is only turned back on here, never turned off.
        if (!bluffReady) {

            bluffButton.setEnabled(true);
            a_2.a(bluffButton, 1.0f);
            bluffButton.setVisibility(View.VISIBLE);
        }
        if (canCall) {
            callButton.setEnabled(true);
            callButton.setVisibility(View.VISIBLE);
            a_2.a(callButton, 1.0f);
        }else{
            callButton.setVisibility(View.GONE);
        }
        if (canPass) {
            passButton.setEnabled(true);
            a_2.a(passButton, 1.0f);
            passButton.setVisibility(View.VISIBLE);
        }else{
            passButton.setVisibility(View.GONE);
        }
        if (actionsLocked) {
            a_2.a(passButton, 1.0f);
            passButton.setVisibility(View.GONE);
            callButton.setVisibility(View.GONE);
            a_2.a(callButton, 1.0f);
        }
        if (!cardsEnabled) {
            disableCardButtons();
            callButton.setEnabled(true);
            callButton.setVisibility(View.VISIBLE);
            passButton.setEnabled(true);
            passButton.setVisibility(View.VISIBLE);
        }
        bottomCardImage.setVisibility(View.VISIBLE);
        avatarBottom.setVisibility(View.VISIBLE);
        if (bluffReady) {
            if (cardImages.size() > 0) {
                Logger.logPrimary(">> Meera >>SELECTION ====>>>cardsonhand " + cardsOnHandButton.getTag());
                if (decideTurnText.getTag().equals("selectCards")) {
                    // Greys out all but the last six cards. For example, 10 cards disables indices
                    // 0..3. With six or fewer cards the loop does nothing.
                    for (int i = 0; i < cardImages.size() - 6; i++) {
                        cardImages.get(i).setEnabled(false);
                        cardImages.get(i).setClickable(false);
                        cardImages.get(i).setColorFilter(Color.argb(150, 77, 77, 77));
                    }
                }
            }
        } else if (cardImages != null && cardsEnabled) {
            for (int i = 0; i < cardImages.size(); i++) {
                cardImages.get(i).setEnabled(true);
                cardImages.get(i).setColorFilter(Color.argb(0, 0, 0, 0));
                cardImages.get(i).setClickable(true);
            }
        }
        soundManager.playTurnSound();
        // The reload notification is shown only when the app is in the background or the screen is
        // locked.
        if (!isAppForeground() || isKeyguardLocked()) {
            showReloadNotification();
        }
        if (PreferenceManager.isVibrationEnabled()) {
            vibrate2();
        }
    }

    /**
     * A selectedSeries of 0 means no series and hides the row. Otherwise series 9..14 map to array
     * indices 0..5, for example 11 -> index 2. Both string arrays need at least six entries.
     */
    private void updateSeriesText() {
        if (selectedSeries != 0) {
            botLayout.setVisibility(View.VISIBLE);
            String[] arr = getResources().getStringArray(R.array.txtSeries);
            String[] arr1 = getResources().getStringArray(R.array.txtNumber);
            bankText.setText(arr[selectedSeries - 9]);
            centerText.setText(arr1[selectedSeries - 9]);
            amountView1.setText(arr1[selectedSeries - 9]);
            amountView3.setText(arr1[selectedSeries - 9]);
            amountView2.setText(arr1[selectedSeries - 9]);
            amountView4.setText(arr1[selectedSeries - 9]);
        } else {
            botLayout.setVisibility(View.GONE);
        }
    }


    @SuppressLint("SetTextI18n")
    private void initViews2() {
        bonusHandler = new Handler();
        bottomActionFrame = (FrameLayout) findViewById(R.id.magic_box_frame);
        // If a claim is enabled, this opens Magic_bonus with the current slot's amount, for
        // example collectedIndex 2 -> 400. Otherwise it toggles the time list open or closed.
        bottomActionFrame.setOnClickListener((view) -> {
            soundManager.playClickSound();
            if (claimEnabled) {
                Logger.logSecondary("isClaimEnable 2" + claimEnabled);
                long amount = chipAmounts[collectedIndex];
                Intent intent = new Intent(getApplicationContext(), Magic_bonus.class);
                intent.putExtra("collect", amount);
                startActivity(intent);
            } else {
                Logger.logSecondary("isClaimEnable" + claimEnabled);
                if (actionLine.getVisibility() != View.VISIBLE) {
                    Logger.logSecondary("isClaimEnable  1" + claimEnabled);
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_line_straight);
                    actionLine.setVisibility(View.VISIBLE);
                    Logger.logSecondary("isClaimEnable  **" + claimEnabled);
                    // Any running animation is cleared first, so the new one starts from its own
                    // first frame.
                    if (actionLine.getAnimation() != null) {
                        actionLine.clearAnimation();
                    }
                    actionLine.startAnimation(animation);
                    scheduleHideLine();
                } else {
                    // Closing drops pending callbacks, and bonusHandler stays null until
                    // initViews2 runs again. Later uses must allow for null.
                    if (bonusHandler != null) {
                        bonusHandler.removeCallbacksAndMessages(null);
                        bonusHandler = null;
                    }
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_line_reverse);
                    if (actionLine.getAnimation() != null) {
                        actionLine.clearAnimation();
                    }
                    actionLine.startAnimation(animation);
                    actionLine.setVisibility(View.INVISIBLE);
                }
            }
        });

        bonusTimerView = (TextView) findViewById(R.id.tv_bonus_timer);
        bonusTimerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(26.0f));
        bonusTimerView.setTypeface(FontManager.typeface, Typeface.BOLD);
        actionLine = findViewById(R.id.frm_time_list);
        actionLine.setVisibility(View.INVISIBLE);
        // Ids are looked up by name, from "frm_time_0" to "frm_time_3". The layout must define
        // every index below the array length, or the lookup finds no view.
        for (int i = 0; i < timeFrames.length; i++) {
            timeFrames[i] = findViewById(getResources().getIdentifier("frm_time_" + i, "id", getPackageName()));
            timerTexts[i] = findViewById(getResources().getIdentifier("tv_timer_" + i, "id", getPackageName()));
            chipViews[i] = findViewById(getResources().getIdentifier("tv_chips_" + i, "id", getPackageName()));
            redGlowImages[i] = findViewById(getResources().getIdentifier("iv_red_glow_" + i, "id", getPackageName()));
            greenViews[i] = findViewById(getResources().getIdentifier("iv_green_" + i, "id", getPackageName()));
            timerTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(20.0f));
            timerTexts[i].setTypeface(FontManager.typeface, Typeface.BOLD);
            chipViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(20.0f));
            chipViews[i].setTypeface(FontManager.typeface, Typeface.BOLD);
            chipViews[i].setText(chipAmounts[i] + " Chips");

            timerTexts[i].setText("" + formatTime(timerDurations[i]));

            greenViews[i].setVisibility(View.INVISIBLE);
            redGlowImages[i].setVisibility(View.INVISIBLE);
        }
        // Slots before collectedIndex were already collected. Their labels are overwritten after
        // the reset loop above.
        for (int i = 0; i < collectedIndex; i++) {
            chipViews[i].setText("Collected");
        }
        for (int i = 0; i < lineImages.length; i++) {
            lineImages[i] = findViewById(getResources().getIdentifier("iv_line_" + i, "id", getPackageName()));
        }
        // Must run after the arrays above are filled, because it reads them.
        applyLayoutSizes2();
    }

    @SuppressLint("WrongViewCast")
    private void applyLayoutSizes2() {
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) findViewById(R.id.magic_box_frame).getLayoutParams();
        lp1.width = displayInfo.scaleHeight(201);
        lp1.height = displayInfo.scaleWidth(86);

        int widthGreen = displayInfo.scaleHeight(139);
        int heightGreen = displayInfo.scaleWidth(67);

        FrameLayout.LayoutParams lp11 = (FrameLayout.LayoutParams) findViewById(R.id.iv_green_glow).getLayoutParams();
        lp11.width = widthGreen;
        lp11.height = heightGreen;
        lp11.leftMargin = displayInfo.scaleHeight(55);
        lp11.topMargin = displayInfo.scaleWidth(13);

        FrameLayout.LayoutParams lp34 = (FrameLayout.LayoutParams) findViewById(R.id.tv_bonus_timer).getLayoutParams();
        lp34.leftMargin = displayInfo.scaleHeight(35);

        int widthRed = displayInfo.scaleHeight(87);
        int heightRed = displayInfo.scaleWidth(86);

        FrameLayout.LayoutParams lp12 = (FrameLayout.LayoutParams) findViewById(R.id.iv_red_glow).getLayoutParams();
        lp12.width = widthRed;
        lp12.height = heightRed;

        int width = displayInfo.scaleHeight(298);
        int height = displayInfo.scaleWidth(300);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) findViewById(R.id.frm_time_list).getLayoutParams();
        lp.width = width;
        lp.height = height;
        lp.leftMargin = displayInfo.scaleHeight(-30);
        lp.topMargin = displayInfo.scaleWidth(91);
        for (int i = 0; i < timeFrames.length; i++) {

            int width1 = displayInfo.scaleHeight(141);
            int height1 = displayInfo.scaleWidth(61);

            LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) timeFrames[i].getLayoutParams();
            linearLayout.width = width1;
            linearLayout.height = height1;

            int widthCircle = displayInfo.scaleHeight(98);
            int heightCircle = displayInfo.scaleWidth(47);

            FrameLayout.LayoutParams lp1j = (FrameLayout.LayoutParams) greenViews[i].getLayoutParams();
            lp1j.width = widthCircle;
            lp1j.height = heightCircle;
            lp1j.leftMargin = displayInfo.scaleHeight(40);
            lp1j.topMargin = displayInfo.scaleWidth(9);

            int widthCircle1 = displayInfo.scaleHeight(61);
            int heightCircle1 = displayInfo.scaleWidth(61);

            FrameLayout.LayoutParams lp1K = (FrameLayout.LayoutParams) redGlowImages[i].getLayoutParams();
            lp1K.width = widthCircle1;
            lp1K.height = heightCircle1;

            FrameLayout.LayoutParams lp6 = (FrameLayout.LayoutParams) timerTexts[i].getLayoutParams();
            lp6.leftMargin = displayInfo.scaleHeight(61);
            lp6.topMargin = displayInfo.scaleWidth(2);

            LinearLayout.LayoutParams lp7 = (LinearLayout.LayoutParams) chipViews[i].getLayoutParams();
            lp7.leftMargin = displayInfo.scaleHeight(10);
            lp7.topMargin = displayInfo.scaleWidth(2);
        }

        for (int i = 0; i < lineImages.length; i++) {

            int widthLine = displayInfo.scaleHeight(285);
            int heightLine = displayInfo.scaleWidth(3);

            LinearLayout.LayoutParams lp1m = (LinearLayout.LayoutParams) lineImages[i].getLayoutParams();
            lp1m.width = widthLine;
            lp1m.height = heightLine;
        }
    }

    /**
     * Shows the busted overlay and hides both hand layouts. The bottom player's cards are disabled
     * only when the last turn was not theirs (avatarTypePhoto is 1).
     */
    final void resetTable() {

        actionLayout2.setVisibility(View.GONE);
        bustedFrame.setVisibility(View.VISIBLE);
        rightFrame.setVisibility(View.VISIBLE);
        bustedText.setVisibility(View.VISIBLE);
        bustedText.setRotation(-10);
        rotatedLabel.setRotation(-10);
        actionLabel.setVisibility(View.GONE);
        actionLayout2.removeAllViews();
        dealerLayout.setVisibility(View.GONE);
        handLayout.setVisibility(View.GONE);
        if (avatarTypePhoto != lastTurnPlayer) {
            Logger.logSecondary(">> Meera >>Perform::  ");

            disableCardButtons();
            bottomText.setVisibility(View.GONE);
            if (bottomCardImage.getAnimation() != null) {
                bottomCardImage.clearAnimation();
            }
        }

        // Runs for 3000 ms with a tick every 500 ms.
        new ResetBoardTimer(this, 3000, 500).start();
    }

    private void showSelectionLimit() {
        // The dismiss timer starts even when the alert is suppressed.
        if (!alertSuppressed) {
            showAlert(false, "You can not select more than six cards.", "Information", "OK");
        }
        DialogDismissTimer dialogTask = new DialogDismissTimer(this, 2000, 100);
        dialogTask.start();
    }

    /**
     * Keeps only cards whose text contains 9 through 14, grouped by that number in ascending
     * order. A card whose text holds two of those numbers is added twice. myCards is replaced by
     * the filtered copy.
     */
    private void filterSelectedCards() {
        filteredCards.clear();
        if (myCards == null) {
            return;
        }
        for (int j = 9; j <= 14; j++) {
            for (int i = 0; i < myCards.size(); i++) {
                if (myCards.get(i).contains("" + j)) {
                    filteredCards.add(myCards.get(i));
                }
            }
        }
        myCards = new ArrayList<>(filteredCards);
    }

    private void handleTurnWindow() {
        if (decideTurnText.getTag().equals("decidedturn")) {
            tutorialText.setText(getResources().getString(R.string.turnwindecide));
            decideTurnText.setTag("turnwindecide");
        } else if (decideTurnText.getTag().equals("turnwindecide")) {
            actionLayout.setVisibility(View.GONE);
            dealCards();
        } else if (decideTurnText.getTag().equals("turnwindeclared")) {
            actionLayout.setVisibility(View.GONE);
            animateCardDistribute();
        }

    }

    private void updateBottomPlayerCards() {
        Log.e("UpdateBottomPlayerCards", "UpdateBottomPlayerCards");
        try {
            filterSelectedCards();
            if (myCards != null)
                for (int i = 0; i < selectedCards.size(); i++) {
                    // Removal in myCards and cardImages uses the same index j, so both lists must
                    // stay in the same order. Only the first match from the end is removed for
                    // each selected card.
                    for (int j = myCards.size() - 1; j >= 0; j--) {
                        Logger.logPrimary(">> Meera >>OOOOO:::::selected >> " + selectedCards.get(i) + " :::: " + myCards.get(j));
                        if (myCards.get(j).equalsIgnoreCase(selectedCards.get(i))) {
                            Logger.logPrimary(">> Meera >>OOOOOOOOOO:::::True");
                            myCards.remove(j);
                            cardContainer.removeView(cardImages.get(j));
                            cardImages.remove(j);
                            break;
                        }
                    }
                }
            for (int i = 0; i < cardImages.size(); i++) {
                String[] parts = cardImages.get(i).getTag().toString().split("-");
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cardImages.get(i).getLayoutParams();
                // Integer math, for example designWidth 1440 -> 1440*10/720 = 20, giving a margin
                // of -20 px.
                lp.bottomMargin = -(displayInfo.designWidth * 10 / 720);
                if (i == 0) {
                    lp.leftMargin = 0;
                }
                cardImages.get(i).setLayoutParams(lp);
                // The tag has the form "x-a-b". The drawable name is "wcard"+a+b, and the first
                // field is reset to "0".
                cardImages.get(i).setImageResource(getResources().getIdentifier("wcard" + parts[1] + parts[2], "drawable", getPackageName()));
                cardImages.get(i).setTag("0-" + parts[1] + "-" + parts[2]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deals four cards from the centre toward the seats. The listener on the first translate
     * receives the other three animations.
     */
    final void animateCardDistribute() {
        Logger.logPrimary("_ANIMATION method called");
        dealingStarted = true;
        cardBunchImage.setVisibility(View.VISIBLE);
        dealCards2();

        AnimationSet vpAnim = new AnimationSet(true);
        Animation scale = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setFillAfter(true);
        scale.setDuration(animDuration);

        vpAnim.addAnimation(scale);
        float yDiff = (endYTop - centerY);
        TranslateAnimation translate = new TranslateAnimation(0.0f, 0.0f, 0.0f, yDiff);
        translate.setDuration(135);
        vpAnim.addAnimation(translate);

        vpAnim.setFillAfter(false);
        // A set's duration is pushed to its children, so the 350 ms scale actually runs for 135
        // ms.
        vpAnim.setDuration(135);

        float yDiff1 = (endYBase - centerY);
        TranslateAnimation translate1 = new TranslateAnimation(0.0f, 0.0f, 0.0f, yDiff1);
        translate1.setDuration(90);
        translate1.setFillAfter(false);

        AnimationSet vpAnim1 = new AnimationSet(true);
        RotateAnimation rotateXs = new RotateAnimation(0.0f, -90.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateXs.setDuration(90);
        vpAnim1.addAnimation(rotateXs);
        AnimationSet vpAnim12 = new AnimationSet(true);
        RotateAnimation rotateXs2 = new RotateAnimation(0.0f, 90.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateXs2.setDuration(90);
        vpAnim12.addAnimation(rotateXs2);

        float xDiff1 = (endX1 - centerX);
        float yDiff11 = (avatarSize - centerY);
        TranslateAnimation translate22 = new TranslateAnimation(0.0f, xDiff1, 0.0f, yDiff11);
        translate22.setDuration(90);
        vpAnim1.addAnimation(translate22);

        vpAnim1.setFillAfter(false);
        vpAnim1.setDuration(90);

        float xDiff2 = (endX2 - centerX);
        float yDiff2 = (endY2 - centerY);
        TranslateAnimation translate23 = new TranslateAnimation(0.0f, xDiff2, 0.0f, yDiff2);
        translate23.setDuration(90);

        vpAnim12.addAnimation(translate23);
        vpAnim12.setFillAfter(false);
        vpAnim12.setDuration(90);

        // Games are counted only when bluffReady is false. isOnline is set only when the count is
        // exactly 8.
        if (!bluffReady) {
            PreferenceManager.setGamesPlayed((int) PreferenceManager.getGamesPlayed() + 1);
            if (PreferenceManager.shouldSyncGameData()) {
                GameServerApi.syncGameData();
            }
            if (PreferenceManager.getGamesPlayed() == 8) {
                Logger.logSecondary(">>> Google SignIn Pop Up");
                GameUtils.isOnline = true;
            }
        }

        Logger.logPrimary("_PlayingFrame cardDistribute 5337");
        // Old animations are cleared and detached, so restarting the deal does not resume a
        // previous run.
        if (bottomAnimCard.getAnimation() != null) {
            bottomAnimCard.clearAnimation();
        }
        if (cardImage2.getAnimation() != null) {
            cardImage2.clearAnimation();
        }
        if (cardImage3.getAnimation() != null) {
            cardImage3.clearAnimation();
        }
        if (cardImage4.getAnimation() != null) {
            cardImage4.clearAnimation();
        }
        bottomAnimCard.setAnimation(null);
        cardImage2.setAnimation(null);
        cardImage3.setAnimation(null);
        cardImage4.setAnimation(null);

        bottomAnimCard.setVisibility(View.VISIBLE);
        cardImage2.setVisibility(View.VISIBLE);
        cardImage3.setVisibility(View.VISIBLE);
        cardImage4.setVisibility(View.VISIBLE);
        Logger.logPrimary("_BACK_CARD : 6180");
        animStopped = false;
        // The card counter and the stop flag are reset before the animations start.
        cardIndex = 0;
        Logger.logPrimary("isAnimStop : cardDistribute : false");
        Logger.logPrimary("_MESSAGE : 6150");
        soundManager.playDealtSound();
        bottomAnimCard.startAnimation(vpAnim);
        cardImage3.startAnimation(vpAnim1);
        cardImage2.startAnimation(translate1);
        cardImage4.startAnimation(vpAnim12);

        Logger.logPrimary("_DEALING_CARDS ");
        // Attached after start(). The translate reports its end after 135 ms, when the next stage
        // begins.
        translate.setAnimationListener(new BottomAnimationListener(this, vpAnim, vpAnim1, translate1, vpAnim12));
    }

    private void initTimerDuration() {

        // Lowers every rank from the default of 13 to 12.
        rank1 = 12;
        rank2 = 12;
        rank3 = 12;
        rank4 = 12;
        // Converts milliseconds to seconds: 5000 -> 5. Integer division truncates, so 5500 -> 5,
        // and the round has nothing left to round. A second call would turn 5 into 0.
        startDelayMs = startDelayMs / 1000;
        startDelayMs = (int) Math.round(startDelayMs);
        startCountdown();

    }

}
