package com.welritia.bluffoffline;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.utils.FontManager;
import com.utils.GameServerApi;
import com.utils.GameUtils;
import com.utils.Logger;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;
import com.utils.SoundManager;
import java.util.ArrayList;
import java.util.Timer;

public class PlayingScreen extends BaseGameActivity implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance of this screen. It binds to the looper of the
     * thread that loads the class. releaseResources() sets it to null, so later code must check
     * for null before posting.
     */
    public static Handler mainHandler = new Handler();
    final String[] suitCodes = {"k", "f", "c", "l"};
    final String[] buttonTags = {"F-9", "F-10", "F-11", "F-12", "F-13", "F-14"};
    ImageView closeTutorialButton, fingerImage;
    CheckBox soundCheckBox, vibrateCheckBox;
    Dialog alertDialog;
    Button bluffButton;
    Button passButton;
    Button callButton;
    Button closeBackToLobbyButton;
    LinearLayout betLayout, dealerLayout;
    ArrayList<ImageView> cardImages;
    SoundManager soundManager;
    TextView betAmountText;
    ArrayList<String> openedCardList;
    ArrayList<String> cardList;
    LinearLayout bottomLayout;
    TextView statusText, bustedText, chipsText, scoreText, tutorialText, vibrateLabel, bankText,
            amountView3;
    MagicTextView decideTurnText;
    MagicTextView userChipsText;
    boolean statusFlag = false;
    int bootValue = 500;
    int defaultChips = 500;
    int avatarTypePhoto = 1;
    Dialog exitDialog;
    GameUtils gameUtils = GameUtils.getInstance();
    boolean cardsHiddenPicked = false;
    boolean bluffReady = false;
    int[] targetPos = new int[]{0, 0};
    int[] leftCardLabelPos = new int[]{0, 0};
    int[] offsetTwo = new int[]{0, 0};
    int[] offsetOne = new int[]{0, 0};
    int[] bottomCardLabelPos = new int[]{0, 0};
    TextView centerText;
    int animOffsetY = 0;
    TextView bonusTextOne, bonusTextTwo, bonusTextThree, bonusTextFour;
    ArrayList<String> selectedCards = new ArrayList<>();
    int cardRoundIndex = 0;
    Timer countdownTimer;
    boolean countdownStopped = false;
    LinearLayout actionLayout, actionLayout2, cardsLayout2, handLayout;
    FrameLayout rightFrame, cardsLayout, bustedFrame;
    TranslateAnimation fingerAnimation;
    Button actionButtonTwo, actionButtonThree, actionButtonFour;
    Button actionButtonFive, actionButtonSix, actionButtonOne;
    int selectedSeries;
    TextView actionLabel, headerText, messageText, clearLabelView, infoLabelView;
    LinearLayout bottomLayout2;
    FrameLayout backToLobbyPopup, backButton;
    int screenWidth;
    int screenHeight;
    LinearLayout backLayout;
    TextView backText, exitLobbyText, soundLabel;
    TextView exitNoteText;
    int countdownSeconds;
    int playedSeries;
    TextView playerNameTop;
    private ArrayList<String> myCards = new ArrayList<>();
    private boolean exitRequested = false;

    private void startBonusCount() {
        if (gameUtils.isFirstRun) {
            Logger.logSecondary(">>>>>>> BONUS COUNT >>>> Time Start 222 >>>  " + gameUtils.startMillis);
            startBonusTimer(gameUtils.startMillis);
        }
    }

    @SuppressLint("SetTextI18n")
    final void animateBetReveal() {
        betLayout.setVisibility(View.GONE);

        backButton.setVisibility(View.VISIBLE);
        cardsLayout2.setVisibility(View.VISIBLE);
        // The boot is taken from the stored chips before the animation starts, so it is deducted
        // even if the screen closes mid-animation.
        PreferenceManager.setChips(PreferenceManager.getChips() - bootValue);
        betAmountText.setText("0");
        // The pot holds one boot per seat. For example, a boot of 500 gives 2000.
        defaultChips = bootValue * 4;
        // The offset is measured only while it is still 0. The end of this method sets it to 1, so
        // later reveals keep that 1 and do not re-measure.
        if (animOffsetY == 0) {
            animOffsetY = backButton.getMeasuredHeight() - 70;
        }

        // Each player's boot amount slides from its seat toward the target position
        bonusTextOne.setVisibility(View.VISIBLE);
        bonusTextOne.setText("" + PreferenceManager.formatChips((long) bootValue));

        // The deltas run from this label's measured seat to targetPos. A fixed 40 px is taken off
        // on x and animOffsetY on y. All four positions must already be filled before this runs.
        TranslateAnimation a = new TranslateAnimation(
                0.0F, (float) (targetPos[0] - leftCardLabelPos[0] - 40),
                0.0F, (float) (targetPos[1] - leftCardLabelPos[1] - animOffsetY));
        a.setDuration(700);
        bonusTextOne.startAnimation(a);

        bonusTextThree.setVisibility(View.VISIBLE);
        bonusTextThree.setText("" + PreferenceManager.formatChips((long) bootValue));
        TranslateAnimation a3 = new TranslateAnimation(
                0.0F, (float) (targetPos[0] - offsetOne[0] - 40),
                0.0F, (float) (targetPos[1] - offsetOne[1] - animOffsetY));
        a3.setDuration(700);
        bonusTextThree.startAnimation(a3);

        bonusTextTwo.setVisibility(View.VISIBLE);
        bonusTextTwo.setText("" + PreferenceManager.formatChips((long) bootValue));
        TranslateAnimation a2 = new TranslateAnimation(
                0.0F, (float) (targetPos[0] - offsetTwo[0] - 40),
                0.0F, (float) (targetPos[1] - offsetTwo[1] - animOffsetY));
        a2.setDuration(700);
        bonusTextTwo.startAnimation(a2);

        bonusTextFour.setVisibility(View.VISIBLE);
        bonusTextFour.setText("" + PreferenceManager.formatChips((long) bootValue));
        TranslateAnimation a4 = new TranslateAnimation(
                0.0F, (float) (targetPos[0] - bottomCardLabelPos[0] - 40),
                0.0F, (float) (targetPos[1] - bottomCardLabelPos[1] - animOffsetY));
        a4.setDuration(700);
        bonusTextFour.startAnimation(a4);

        // The 700 ms total matches the 700 ms slide, so what follows starts once the chips have
        // landed.
        new ResultDisplayTimer(PlayingScreen.this, 700L, 100L).start();

        animOffsetY = 1;

    }

    @SuppressLint("SetTextI18n")
    private void openSelectedCards() {
        soundManager.playClickSound();
        // There are three cases. Cards with a series picked are played. Cards with no series open
        // the series picker. No cards shows a toast.
        if (selectedCards.size() >= 1 && selectedSeries != 0) {
            bluffButton.setVisibility(View.GONE);
            try {
                bluffButton.setEnabled(false);
                cardsHiddenPicked = true;
                // This is the count left in hand after playing, e.g. 5 held and 2 selected leaves
                // 3.
                int remaining = myCards.size() - selectedCards.size();
                playedSeries = selectedSeries;
                addUttarCards(avatarTypePhoto, selectedCards.size(), remaining, selectedCards);
                updateBottomPlayerCards();
            } catch (Exception e) {
                e.printStackTrace();
            }
            cardRoundIndex = selectedCards.size();
            // This is a fresh list, so later changes to selectedCards do not alter what was
            // opened.
            openedCardList = new ArrayList<>();
            openedCardList.addAll(selectedCards);
            Logger.logPrimary(">> Alex >>openCardList::Bottom " + openedCardList);
        } else if (selectedSeries == 0 && selectedCards.size() > 0) {
            actionLayout2.setVisibility(View.GONE);
            bottomLayout2.setVisibility(View.VISIBLE);
            actionLabel.setText("SELECT CARDS SERIES");
            actionLabel.setVisibility(View.VISIBLE);
            bustedFrame.setVisibility(View.GONE);
            rightFrame.setVisibility(View.GONE);
            dealerLayout.setVisibility(View.GONE);
            handLayout.setVisibility(View.GONE);
            bustedText.setVisibility(View.GONE);
            // Tutorial path. The tag chooses which single series button stays enabled and where
            // the finger points. getTag() must not be null here.
            if (bluffReady) {

                if (decideTurnText.getTag().equals("selectCards1")) {
                    actionButtonTwo.setClickable(false);
                    actionButtonTwo.setEnabled(false);
                    actionButtonTwo.setBackgroundResource(R.drawable.btn_disable);
                    actionButtonSix.setClickable(false);
                    actionButtonSix.setEnabled(false);
                    actionButtonSix.setBackgroundResource(R.drawable.btn_disable);
                    actionButtonFour.setClickable(false);
                    actionButtonFour.setEnabled(false);
                    actionButtonFour.setBackgroundResource(R.drawable.btn_disable);
                    actionButtonFive.setClickable(false);
                    actionButtonFive.setEnabled(false);
                    actionButtonFive.setBackgroundResource(R.drawable.btn_disable);
                    actionButtonOne.setClickable(false);
                    actionButtonOne.setEnabled(false);
                    actionButtonOne.setBackgroundResource(R.drawable.btn_disable);
                    actionButtonThree.setClickable(true);
                    actionButtonThree.setEnabled(true);
                    actionButtonThree.setBackgroundResource(R.drawable.btn_series);
                    if (fingerImage.getAnimation() != null) fingerImage.clearAnimation();
                    fingerImage.startAnimation(fingerAnimation);

                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) actionLayout.getLayoutParams();
                    params.bottomMargin = GameUtils.scaleHeightToScreen(200);
                    // These fields are reused as the finger size, scaled from a 1280 design: a
                    // designHeight of 1920 gives 165 x 120.
                    screenWidth = gameUtils.designHeight * 110 / 1280;
                    screenHeight = gameUtils.designHeight * 80 / 1280;
                    FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(screenWidth, screenHeight);
                    params3.topMargin = (gameUtils.designWidth * 270 / 720);
                    params3.leftMargin = (gameUtils.designHeight * 480 / 1280);
                    fingerImage.setLayoutParams(params3);

                    actionLayout.setVisibility(View.VISIBLE);
                    tutorialText.setVisibility(View.VISIBLE);
                    decideTurnText.setVisibility(View.GONE);
                    tutorialText.setText(getResources().getString(R.string.dhapBtnTut10));
                } else {
                    actionButtonTwo.setClickable(false);
                    actionButtonTwo.setEnabled(false);
                    actionButtonTwo.setBackgroundResource(R.drawable.btn_disable);
                    actionButtonThree.setClickable(false);
                    actionButtonThree.setEnabled(false);
                    actionButtonThree.setBackgroundResource(R.drawable.btn_disable);
                    actionButtonFour.setClickable(false);
                    actionButtonFour.setEnabled(false);
                    actionButtonFour.setBackgroundResource(R.drawable.btn_disable);
                    actionButtonFive.setClickable(false);
                    actionButtonFive.setEnabled(false);
                    actionButtonFive.setBackgroundResource(R.drawable.btn_disable);
                    actionButtonOne.setClickable(false);
                    actionButtonOne.setEnabled(false);
                    actionButtonOne.setBackgroundResource(R.drawable.btn_disable);
                    actionButtonSix.setClickable(true);
                    actionButtonSix.setEnabled(true);
                    actionButtonSix.setBackgroundResource(R.drawable.btn_series);

                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) actionLayout.getLayoutParams();
                    params.bottomMargin = GameUtils.scaleHeightToScreen(200);
                    screenWidth = gameUtils.designHeight * 110 / 1280;
                    screenHeight = gameUtils.designHeight * 80 / 1280;

                    // Unlike the other branch, the existing params are changed in place without
                    // setLayoutParams. The new values apply on the next layout pass.
                    FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) fingerImage.getLayoutParams();
                    {
                        params3.bottomMargin = (int) (gameUtils.designWidth * 300 / 720);
                        params3.leftMargin = (gameUtils.designHeight * 200 / 1280);
                        params3.width = screenWidth;
                        params3.height = screenHeight;
                    }

                    if (fingerImage.getAnimation() != null) fingerImage.clearAnimation();
                    fingerImage.setBackgroundResource(R.drawable.finger_arrow);
                    fingerImage.startAnimation(fingerAnimation);

                    actionLayout.setVisibility(View.VISIBLE);
                    tutorialText.setVisibility(View.VISIBLE);
                    decideTurnText.setVisibility(View.GONE);
                    tutorialText.setText(getResources().getString(R.string.dhapBtnTut));
                    // After this the tag no longer matches "selectCards1", so repeat visits stay
                    // on this branch.
                    decideTurnText.setTag("dhapBtnTut");
                }
            }
            slideCardPanel(cardsLayout, true);
        } else {
            Toast.makeText(getApplicationContext(), "Select Cards to Bluff", Toast.LENGTH_SHORT).show();
        }
    }

    private void releaseResources() {
        // Leaving the screen always restores the sound flag to on.
        gameUtils.isSoundOn = true;
        if (countdownTimer != null) {
            // The timer is cancelled before the handler is cleared, so no tick can post new work
            // after removeCallbacksAndMessages.
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        try {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disableCardButtons() {
        if (cardImages != null) {
            for (int i = 0; i < cardImages.size(); i++) {
                cardImages.get(i).setEnabled(false);
                cardImages.get(i).setClickable(false);
                // This grey overlay at alpha 150 marks the cards as unusable as well as disabling
                // touch.
                cardImages.get(i).setColorFilter(Color.argb(150, 77, 77, 77));
            }
        }
        callButton.setVisibility(View.GONE);
        bluffButton.setVisibility(View.GONE);
        passButton.setVisibility(View.GONE);
    }

    /**
     * Widths scale by designHeight/1280 and heights by designWidth/720. The product is taken
     * before the division, so truncation happens once. For example, a designHeight of 1920 gives a
     * popup width of 350*1920/1280 = 525.
     */
    private void applyLayoutSizes() {
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) backToLobbyPopup.getLayoutParams();
        p.width = (gameUtils.designHeight * 350 / 1280);
        p.height = (gameUtils.designWidth * 700 / 720);

        FrameLayout.LayoutParams p2 = (FrameLayout.LayoutParams) closeBackToLobbyButton.getLayoutParams();
        p2.width = p2.height = (gameUtils.designHeight * 60 / 1280);
        p2.rightMargin = (gameUtils.designHeight * 60 / 1280);
        p2.topMargin = (gameUtils.designWidth * 60 / 720);

        FrameLayout.LayoutParams p3 = (FrameLayout.LayoutParams) backText.getLayoutParams();
        p3.leftMargin = (gameUtils.designHeight * 30 / 1280);
        p3.topMargin = (gameUtils.designWidth * 65 / 720);

        FrameLayout.LayoutParams p7 = (FrameLayout.LayoutParams) backLayout.getLayoutParams();
        p7.rightMargin = (gameUtils.designHeight * 30 / 1280);

        LinearLayout.LayoutParams p5 = (LinearLayout.LayoutParams) closeTutorialButton.getLayoutParams();
        p5.width = (gameUtils.designHeight * 100 / 1280);
        p5.height = (gameUtils.designHeight * 100 / 1280);
        p5.bottomMargin = (gameUtils.designWidth * 5 / 720);
        p5.topMargin = (gameUtils.designWidth * 35 / 720);

        LinearLayout.LayoutParams p8 = (LinearLayout.LayoutParams) soundCheckBox.getLayoutParams();
        p8.width = (gameUtils.designHeight * 100 / 1280);
        p8.height = (gameUtils.designHeight * 100 / 1280);
        p8.bottomMargin = (gameUtils.designWidth * 5 / 720);
        p8.topMargin = (gameUtils.designWidth * 45 / 720);

        LinearLayout.LayoutParams p9 = (LinearLayout.LayoutParams) vibrateCheckBox.getLayoutParams();
        p9.width = (gameUtils.designHeight * 100 / 1280);
        p9.height = (gameUtils.designHeight * 100 / 1280);
        p9.bottomMargin = (gameUtils.designWidth * 5 / 720);
        p9.topMargin = (gameUtils.designWidth * 45 / 720);
    }

    @SuppressLint("SetTextI18n")
    private void showExitDialog() {
        // Any dialog still open is dismissed first, so two exit dialogs never stack.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        exitDialog = new Dialog(this, R.style.Theme_Transparent);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.alert_dialog);
        exitDialog.setCancelable(false);

        Window window = exitDialog.getWindow();
        assert window != null;
        window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        ImageView imgClose = exitDialog.findViewById(R.id.img_close);
        MagicTextView btnNo = exitDialog.findViewById(R.id.btn_no);
        MagicTextView btnYes = exitDialog.findViewById(R.id.btn_yes);

        TextView txtTitle = exitDialog.findViewById(R.id.txt_title);
        TextView txtDis = exitDialog.findViewById(R.id.txt_dis);

        txtDis.setText("Do you really want to leave this game?");
        txtDis.setTypeface(gameUtils.typeface, Typeface.BOLD);
        txtTitle.setText("Exit");
        txtTitle.setTypeface(gameUtils.typeface, Typeface.BOLD);

        imgClose.setVisibility(View.GONE);

        // The countdown is paused while the dialog is up. "No" restarts it from the remaining
        // seconds.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        btnNo.setOnClickListener(v -> {
            soundManager.playClickSound();
            exitDialog.dismiss();
            if (countdownSeconds != 0) {
                countdownTimer = new Timer();
                // Delay 0, so the first tick runs at once and then every second.
                countdownTimer.scheduleAtFixedRate(new CountdownTask(this), 0, 1000);
            } else {
                // When no time is left the timer is not restarted. The flag lets "Yes" know there
                // is nothing more to cancel.
                countdownStopped = true;
                exitNoteText.setVisibility(View.GONE);
            }
        });
        btnYes.setOnClickListener(v -> {
            soundManager.playClickSound();
            // finish() only schedules the close, so the cleanup below still runs in this callback.
            finish();
            if (countdownStopped) {
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }
            }
            // This is set before cleanup so anything checking it sees the exit as requested.
            exitRequested = true;
            cancelCountDown();
            releaseResources();
            exitDialog.dismiss();
        });
        if (!isFinishing()) {
            // Show without focus so the dialog can take over the activity's system UI flags
            exitDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            exitDialog.show();
            // The activity's system UI flags are copied after show(), while the window is still
            // non-focusable. Focus is only restored after that.
            exitDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            exitDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    private boolean isAppForeground() {
        ActivityManager activityManager =
                (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        // The first running task is taken as the foreground one. An empty list would throw here.
        android.app.ActivityManager
                .RunningTaskInfo foregroundTaskInfo = activityManager.getRunningTasks(Integer.MAX_VALUE)
                .get(0);

        String foregroundTaskPackageName = foregroundTaskInfo.topActivity
                .getPackageName();

        return foregroundTaskPackageName.equalsIgnoreCase(getPackageName());
    }

    @SuppressLint("SetTextI18n")
    private void onUserWon() {
        // A win updates every counter and resets both loss counters.
        PreferenceManager.setWonGamesTotal(PreferenceManager.getWonGamesTotal() + 1L);
        Logger.logSecondary("user won.111..." + PreferenceManager.getUserWins());
        PreferenceManager.setWinCounter(PreferenceManager.getWinCounter() + 1);
        if (PreferenceManager.isSyncEnabled()) {
            // This runs before the user-wins and streak values below are updated.
            GameServerApi.submitStats();
        }
        PreferenceManager.setUserWins(PreferenceManager.getUserWins() + 1);
        Logger.logSecondary("user won.222..." + PreferenceManager.getUserWins());
        PreferenceManager.setWinStreak(PreferenceManager.getWinStreak() + 1L);
        PreferenceManager.setLossStreak(0L);
        PreferenceManager.setLossCount(0);
        // Stats are saved only after all the counters above have changed.
        gameUtils.saveStats();
        userChipsText.setText("" + PreferenceManager.formatChips(PreferenceManager.getChips()));
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        closeBackToLobbyButton = findViewById(R.id.closeBackToLobby);
        backToLobbyPopup = findViewById(R.id.backToLobbyPopup);

        backLayout = findViewById(R.id.linear_back);
        backText = findViewById(R.id.txt_back);
        exitLobbyText = findViewById(R.id.txt_exitToLobby);
        vibrateLabel = findViewById(R.id.txt_vibrate);
        soundLabel = findViewById(R.id.txt_sound);
        soundCheckBox = findViewById(R.id.chk_sound);
        vibrateCheckBox = findViewById(R.id.chk_vibrate);
        closeTutorialButton = findViewById(R.id.img_exittolobby);

        closeTutorialButton.setOnClickListener(this);
        closeBackToLobbyButton.setOnClickListener(this);

        backText.setTypeface(FontManager.typeface, Typeface.BOLD);
        exitLobbyText.setTypeface(FontManager.typeface, Typeface.BOLD);
        vibrateLabel.setTypeface(FontManager.typeface, Typeface.BOLD);
        soundLabel.setTypeface(FontManager.typeface, Typeface.BOLD);

        soundLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUtils.scaleDp(25.0F));
        vibrateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUtils.scaleDp(25.0F));
        exitLobbyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUtils.scaleDp(25.0F));
        backText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUtils.scaleDp(30.0F));

        // Runs during view setup, so the in-place changes to layout params are picked up by the
        // first layout.
        applyLayoutSizes();

        vibrateCheckBox.setChecked(PreferenceManager.isVibrateOn());
        if (PreferenceManager.isVibrateOn()) {
            vibrateCheckBox.setBackgroundResource(R.drawable.btn_vibrate_on);
            vibrateLabel.setText("Vibrate On");
        } else {
            vibrateCheckBox.setBackgroundResource(R.drawable.btn_vibrate_off);
            vibrateLabel.setText("Vibrate Off");
        }
        soundCheckBox.setChecked(PreferenceManager.isSoundOn());

        if (PreferenceManager.isSoundOn()) {
            soundCheckBox.setBackgroundResource(R.drawable.btn_sound_on);
            soundLabel.setText("Sound On");
        } else {
            soundCheckBox.setBackgroundResource(R.drawable.btn_sound_off);
            soundLabel.setText("Sound Off");
        }
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        soundCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Sound can only be turned on while the ringer is in normal mode. Otherwise it is
            // forced off and the user is told to change device settings.
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                PreferenceManager.setSound(isChecked);
                if (PreferenceManager.isSoundOn()) {
                    soundCheckBox.setBackgroundResource(R.drawable.btn_sound_on);
                    soundLabel.setText("Sound On");
                } else {
                    soundCheckBox.setBackgroundResource(R.drawable.btn_sound_off);
                    soundLabel.setText("Sound Off");
                }
            } else {
                showAlert(true, "Please Enable Sound From Device Setting", "Alert", "OK");
                PreferenceManager.setSound(false);
                soundCheckBox.setBackgroundResource(R.drawable.btn_sound_off);
                soundLabel.setText("Sound Off");
            }
        });

        vibrateCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only silent mode blocks vibration. Vibrate-only ringer mode still allows turning it
            // on.
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                showAlert(true, "Please Enable Vibrate From Device Setting", "Alert", "OK");
                PreferenceManager.setVibrate(false);
                vibrateCheckBox.setBackgroundResource(R.drawable.btn_vibrate_off);
                vibrateLabel.setText("Vibrate Off");

            } else {
                PreferenceManager.setVibrate(isChecked);

                Logger.logPrimary("<<<<< vibrate of image:" + (PreferenceManager.isVibrateOn()));
                if (PreferenceManager.isVibrateOn()) {
                    vibrateCheckBox.setBackgroundResource(R.drawable.btn_vibrate_on);
                    vibrateLabel.setText("Vibrate On");
                } else {
                    vibrateCheckBox.setBackgroundResource(R.drawable.btn_vibrate_off);
                    vibrateLabel.setText("Vibrate Off");
                }

            }
        });
    }

}
