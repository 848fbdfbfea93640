package com.welritia.bluffoffline;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.utils.CircularImageView;
import com.utils.FontManager;
import com.utils.GameState;
import com.utils.GameUtils;
import com.utils.Logger;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;
import com.utils.SoundManager;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public class PlayingScreen extends BaseGameActivity implements View.OnClickListener {

    public static Handler screenHandler = new Handler();

    ImageView closeTutorialButton;

    @Override
    protected void onPause() {
        super.onPause();

        // The flag and the countdown cancel are applied one second after the pause, not at once.
        // onResume clears wasPaused and, if it finds it set, may restart the bonus countdown.
        new Handler().postDelayed(() -> {
            wasPaused = true;
            cancelCountDown();
        }, 1000L);
    }

    Button passButton, bluffButton, actionButtonOne, actionButtonTwo, callButton, actionButtonThree, actionButtonFour,
            actionButtonFive, actionButtonSix, exitButton, cancelExitButton;

    FrameLayout backButton, backToLobbyPopup, bottomFrame3, actionLayout3, turnHighlightFrame;

    FrameLayout bottomFrame, cardsContainer, cardsLayout, avatarFrame;

    LinearLayout actionLayout, bottomLayout, bottomPlayerLinear, actionLine;

    Animation blinkingAnimation;
    Animation blinkAnimation;

    LinearLayout topLayout, centerLinear, cardHolder;

    CircularImageView avatarBottom;

    TextView amountText, playerNameTop, bottomText, statusText, leftPlayerName, headerText, clearLabelView,
            amountView;

    TextView turnStatusText, bottomPlayerName, secondPlayerName, thirdPlayerName, fourthPlayerName, firstTurnText;

    FontManager fontManager;

    private long lastClickTime = 0L;

    SoundManager soundManager;

    TranslateAnimation fingerAnimation;
    ImageView frameRingLeft, frameRingRight, fingerImage;

    TextView tutorialText;

    Animation popupInAnimation, popupOutAnimation;

    LinearLayout passBluffLayout, actionButtonLayout;
    MagicTextView decideTurnText;
    MagicTextView chipsText;

    GameUtils displayInfo = GameUtils.getInstance();
    int cardWidth;

    int cardHeight;

    int screenWidth;

    int screenHeight;
    int selectedSeries;
    int currentTurnSeatNo;
    boolean firstTurn = true;
    int bootValue = 500;
    // Seat indexes compared with the seat that takes the first turn
    int mySeatIndex = 1;
    int fourthSeatIndex = 4;
    int thirdSeatIndex = 3;
    int secondSeatIndex = 2;
    boolean cardsHiddenPicked = false;
    boolean bluffReady = false;
    ArrayList<String> selectedCards = new ArrayList<>();
    int currentSeat = 0;
    int bluffSeat = -1;
    int cardRoundIndex = 0;
    boolean claimEnabled;
    GameState cardSelector;
    ArrayList<String> openedCardList;
    boolean gameStarted = false;
    long[] timerDurations = {60000L, 120000L, 180000L, 300000L};
    boolean wasPaused = false;
    private ArrayList<String> myCards = new ArrayList<>();
    private ArrayList<String> leftCards = new ArrayList<>();
    private ArrayList<String> cardsSeatThree = new ArrayList<>();
    private ArrayList<String> cardsSeatFour = new ArrayList<>();
    boolean gameOver = false;
    int collectedIndex = 0;
    private FrameLayout bannerLayout;
    boolean cardsOpened = false;

    final String[] suitLetters = {"k", "f", "c", "l"};
    final String[] kSuitCards = {"K-9", "K-10", "K-11", "K-12", "K-13", "K-14"};
    final String[] lSuitCards = {"L-9", "L-10", "L-11", "L-12", "L-13", "L-14"};
    final String[] fSuitCards = {"F-9", "F-10", "F-11", "F-12", "F-13", "F-14"};
    final String[] cSuitCards = {"C-9", "C-10", "C-11", "C-12", "C-13", "C-14"};

    @SuppressLint("SetTextI18n")
    public void dealTurnCards() {
        try {
            turnStatusText.setText("Throwing Turn cards...");
            turnStatusText.setVisibility(View.VISIBLE);
            // One suit is picked for the whole deal, so all four turn cards come from the same
            // six-card suit and their values can never tie.
            int suitIndex = new Random().nextInt(4);
            Random random = new Random();
            JSONArray cardArray = new JSONArray();
            ArrayList<String> drawnCards = new ArrayList<>();
            // Tutorial deal: the cards are fixed at 14, 13, 12 and 11 in seat order. Seat 1, the
            // local player, therefore always takes the first turn.
            if (bluffReady) {
                cardArray.put(kSuitCards[5]);
                cardArray.put(kSuitCards[4]);
                cardArray.put(kSuitCards[3]);
                cardArray.put(kSuitCards[2]);
                int highestValue = 0;
                // Card strings look like "K-14". The first character is the suit and substring(2)
                // is the value, so "K-14" gives 14.
                for (int cardIndex = 0; cardIndex < cardArray.length(); cardIndex++) {
                    if (cardArray.getString(cardIndex).substring(0, 1).equalsIgnoreCase("k")) {
                        String value = cardArray.getString(cardIndex).substring(2);
                        if (highestValue < Integer.parseInt(value)) {
                            highestValue = Integer.parseInt(value);
                            // Seats are numbered 1 to 4 in deal order, so card 0 goes to seat 1.
                            currentSeat = cardIndex + 1;
                        }
                        Logger.logPrimary(">> Mira >>ppppppppppp " + value + " >>> iii >>> " + highestValue
                                + ">>> index >>> " + currentSeat);
                        int identifier = getResources().getIdentifier("wcardk" + value, "drawable",
                                getPackageName());
                        int seatIndex = cardIndex + 1;
                        System.out.println(">> Mira >>iiiiiiii::::" + seatIndex);
                        showTurnCard(identifier, seatIndex);
                        // A timer is started for each card shown, so four run at once.
                        new TutorialTurnTimer(this, 3000L, 1000L).start();
                    }
                }
            } else {
                // Set to 1 when the drawn card is already in drawnCards. It is reset to 0 before
                // the retry.
                int duplicate = 0;
                // Draws four distinct cards from the six in the chosen suit. A repeated draw steps
                // cardIndex back, so the loop runs until four distinct cards are held.
                for (int cardIndex = 0; cardIndex < 4; cardIndex++) {
                    String card = "";
                    Logger.logPrimary(">> Mira >>xoValue " + drawnCards);
                    if (suitIndex == 0) {
                        card = this.fSuitCards[random.nextInt(this.fSuitCards.length)];
                    } else if (suitIndex == 1) {
                        card = kSuitCards[random.nextInt(kSuitCards.length)];
                    } else if (suitIndex == 2) {
                        card = cSuitCards[random.nextInt(cSuitCards.length)];
                    } else if (suitIndex == 3) {
                        card = lSuitCards[random.nextInt(lSuitCards.length)];
                    }
                    Logger.logPrimary(">> Mira >>xo  " + card);
                    // The first card cannot clash with anything, so it skips the duplicate scan.
                    if (drawnCards.size() > 0) {
                        for (int drawnIndex = 0; drawnIndex < drawnCards.size(); drawnIndex++) {
                            if (drawnCards.get(drawnIndex).equals(card)) {
                                duplicate = 1;
                            }
                        }
                        if (duplicate == 0) {
                            if (suitIndex == 0) {
                                drawnCards.add(card);
                            } else if (suitIndex == 1) {
                                drawnCards.add(card);
                            } else if (suitIndex == 2) {
                                drawnCards.add(card);
                            } else if (suitIndex == 3) {
                                drawnCards.add(card);
                            }
                            cardArray.put(card);
                        } else {
                            // Card already drawn: draw this one again
                            cardIndex--;
                            duplicate = 0;
                        }
                    } else {
                        if (suitIndex == 0) {
                            drawnCards.add(card);
                        } else if (suitIndex == 1) {
                            drawnCards.add(card);
                        } else if (suitIndex == 2) {
                            drawnCards.add(card);
                        } else if (suitIndex == 3) {
                            drawnCards.add(card);
                        }
                        cardArray.put(card);
                    }
                    Logger.logPrimary(">> Mira >>cardArray >>>> " + cardArray);
                }
                Logger.logPrimary(">>>> VVV currentTurnSeatNo >>>> " + currentTurnSeatNo);
                // The seat holding the highest card takes the first turn
                int highestValue = 0;
                // All card values are at least 9 and highestValue starts at 0. The first card
                // therefore always sets currentSeat, leaving it in the range 1 to 4.
                for (int cardIndex = 0; cardIndex < cardArray.length(); cardIndex++) {
                    Logger.logPrimary(">>>> VVV substring >>>> :::" + cardArray.getString(cardIndex).substring(0, 1));
                    for (int letterIndex = 0; letterIndex < suitLetters.length; letterIndex++) {
                        // The card letters are upper case and suitLetters is lower case, so the
                        // match relies on equalsIgnoreCase.
                        if (cardArray.getString(cardIndex).substring(0, 1).equalsIgnoreCase(suitLetters[letterIndex])) {
                            String value = cardArray.getString(cardIndex).substring(2);
                            if (highestValue < Integer.parseInt(value)) {
                                highestValue = Integer.parseInt(value);
                                currentSeat = cardIndex + 1;
                            }
                            Logger.logPrimary(">> Mira >>ppppppppppp " + value + " >>> iii >>> " + highestValue
                                    + ">>> index >>> " + currentSeat);
                            char suitChar = suitLetters[letterIndex].equals("s") ? 'c'
                                    : suitLetters[letterIndex].charAt(0);
                            // The drawable name is "wcard", then the lower-case suit letter, then
                            // the value. For example, "F-12" gives "wcardf12".
                            int identifier = getResources()
                                    .getIdentifier("wcard" + suitChar + value, "drawable", getPackageName());
                            int seatIndex = cardIndex + 1;
                            System.out.println(">> Mira >>iiiiiiii::::" + seatIndex);
                            showTurnCard(identifier, seatIndex);
                            // As in the tutorial branch, one timer is started for each card shown.
                            new TurnCardTimer(this, 3000L, 1000L).start();
                        }
                    }
                }
                String playerName = null;
                Logger.logPrimary(">> Mira >>seatIndex 11 " + currentSeat);
                // currentSeat is compared with the seat index fields (1 to 4) to choose whose name
                // to announce.
                if (currentSeat == mySeatIndex) {
                    playerName = bottomPlayerName.getText().toString().trim();
                } else if (currentSeat == secondSeatIndex) {
                    playerName = secondPlayerName.getText().toString().trim();
                } else if (currentSeat == thirdSeatIndex) {
                    playerName = thirdPlayerName.getText().toString().trim();
                } else if (currentSeat == fourthSeatIndex) {
                    playerName = fourthPlayerName.getText().toString().trim();
                }
                firstTurnText.setText(playerName + " will take first turn.");
                firstTurnText.setVisibility(View.VISIBLE);
                new FirstTurnTimer(this, 3000L, 1000L).start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // This dismissal runs before the click debounce, so taps on these views close the popup
        // and the line even when they arrive in quick succession.
        if (v == actionLayout3 || v == bannerLayout) {
            if (backToLobbyPopup.getVisibility() == View.VISIBLE) {
                backToLobbyPopup.startAnimation(popupOutAnimation);
                backToLobbyPopup.setVisibility(View.GONE);
            }
            if (actionLine.getVisibility() == View.VISIBLE) {
                Animation anim = AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.scale_line_reverse);
                if (actionLine.getAnimation() != null) {
                    actionLine.clearAnimation();
                }
                actionLine.startAnimation(anim);
                actionLine.setVisibility(View.INVISIBLE);
            }
        }

        // Any click within 1000 ms of the last accepted one is dropped for every button below.
        // elapsedRealtime is used because changes to the wall clock do not affect it.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        if (v == backButton) {
            soundManager.playClickSound();

            // The back button only closes the screen while the tutorial is running.
            if (bluffReady) {
                if (PreferenceManager.isFlagEnabled()) {
                    Message message = new Message();
                    message.what = 16694;
                    DashBoardScreen.uiHandler.sendMessage(message);
                }
                finish();
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            }
        }
        if (v == bottomPlayerLinear || v == bottomFrame3 || v == avatarBottom) {
            soundManager.playClickSound();
            // The profile screen only opens outside the tutorial.
            if (!bluffReady) {
                Intent intent = new Intent(PlayingScreen.this,
                        Profile.class);
                intent.putExtra("MyProfile", true);
                startActivity(intent);
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            }
        }

        if (v == actionButtonOne) {
            soundManager.playClickSound();
            // Each series button stores its series in both the field and the shared
            // GameState.selectedSeries before calling openSelectedCards. The buttons map to series
            // 14, 9, 10, 11, 12 and 13.
            selectedSeries = 14;
            GameState.selectedSeries = selectedSeries;
            openSelectedCards();
            slideCardPanel(cardsLayout, false);
        }

        if (v == actionButtonTwo) {
            soundManager.playClickSound();
            selectedSeries = 9;
            GameState.selectedSeries = selectedSeries;
            openSelectedCards();
            slideCardPanel(cardsLayout, false);
        }

        if (v == actionButtonThree) {
            soundManager.playClickSound();
            selectedSeries = 10;
            GameState.selectedSeries = selectedSeries;
            if (bluffReady) {
                actionLayout.setVisibility(View.GONE);
                if (fingerImage.getAnimation() != null) {
                    fingerImage.clearAnimation();
                    fingerImage.setVisibility(View.GONE);
                }
            }
            openSelectedCards();
            slideCardPanel(cardsLayout, false);

        }

        if (v == actionButtonFour) {
            soundManager.playClickSound();
            selectedSeries = 11;
            GameState.selectedSeries = selectedSeries;
            openSelectedCards();
            slideCardPanel(cardsLayout, false);
        }

        if (v == actionButtonFive) {
            soundManager.playClickSound();
            selectedSeries = 12;
            GameState.selectedSeries = selectedSeries;
            openSelectedCards();
            slideCardPanel(cardsLayout, false);
        }

        if (v == actionButtonSix) {
            soundManager.playClickSound();
            if (bluffReady) {
                actionLayout.setVisibility(View.GONE);
                if (fingerImage.getAnimation() != null) {
                    fingerImage.clearAnimation();
                    fingerImage.setVisibility(View.GONE);
                }
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) actionLayout
                        .getLayoutParams();
                params.topMargin = GameUtils.scaleHeightToScreen(200);
                params = (FrameLayout.LayoutParams) fingerImage.getLayoutParams();
                // designWidth and designHeight were swapped in onCreate so that height is the
                // larger of the two. For example, with designWidth 1080 the top margin is 350 *
                // 1080 / 720 = 525.
                params.topMargin = 350 * displayInfo.designWidth / 720;
                params.rightMargin = 270 * displayInfo.designHeight / 1280;

            }
            selectedSeries = 13;
            GameState.selectedSeries = selectedSeries;
            openSelectedCards();
            slideCardPanel(cardsLayout, false);

        }

        if (v == exitButton) { // Exit button pressed
            soundManager.playClickSound();

            backToLobbyPopup.setVisibility(View.VISIBLE);
            backToLobbyPopup.startAnimation(popupInAnimation);
            backToLobbyPopup.bringToFront();

        } else if (v == cancelExitButton) { // Cancel button pressed
            soundManager.playClickSound();
            backToLobbyPopup.startAnimation(popupOutAnimation);
            backToLobbyPopup.setVisibility(View.GONE);
            cardsOpened = false;
        } else if (v == closeTutorialButton) {
            soundManager.playClickSound();
            Logger.logPrimary("lllllllllllooooo");
            try {
                showExitDialog();
                backToLobbyPopup.startAnimation(popupOutAnimation);
                backToLobbyPopup.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v == callButton) {
            soundManager.playClickSound();
            // In the tutorial, this moves the overlay and the pointing finger to the next step and
            // removes pass and call.
            if (bluffReady) {
                actionLayout.setVisibility(View.VISIBLE);
                tutorialText.setText(getResources().getString(R.string.openScreenTut));
                decideTurnText.setTag("openScreenTut");
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) actionLayout
                        .getLayoutParams();
                params.bottomMargin = GameUtils.scaleHeightToScreen(370);
                params = (FrameLayout.LayoutParams) fingerImage.getLayoutParams();
                params.bottomMargin = GameUtils.scaleHeightToScreen(500);
                params.leftMargin = displayInfo.designHeight * 350 / 1280;
                if (fingerImage.getAnimation() != null) {
                    fingerImage.clearAnimation();
                    fingerImage.setVisibility(View.GONE);
                }

                fingerImage.setVisibility(View.VISIBLE);
                fingerImage.startAnimation(fingerAnimation);

                passButton.setVisibility(View.GONE);
                callButton.setVisibility(View.GONE);
            }
            // The selection is only rebuilt when the card panel is not already open. Otherwise the
            // current selection is kept.
            if (cardsLayout.getVisibility() != View.VISIBLE) {
                prepareSelection(currentSeat, bluffSeat, cardRoundIndex, openedCardList, true);
                selectedCards.clear();
                updateBottomPlayerCards();
                cardsContainer.setVisibility(View.INVISIBLE);
                cardsContainer.removeAllViews();
            }
            Logger.logPrimary(">> Mira >>openCardList:: " + openedCardList);
            // Both clickable and enabled are turned off so pass and bluff cannot fire again during
            // the call.
            passButton.setClickable(false);
            bluffButton.setClickable(false);
            passButton.setEnabled(false);
            bluffButton.setEnabled(false);
        }

        if (v == passButton) {
            soundManager.playClickSound();
            if (turnHighlightFrame != null) {
                if (turnHighlightFrame.getAnimation() != null) {
                    turnHighlightFrame.clearAnimation();
                }
                turnHighlightFrame.setVisibility(View.GONE);
            }

            // The turn passes to seat 2 after 500 ms. The buttons below are disabled immediately,
            // so a second pass cannot be made in that gap.
            selectedCards.clear();
            updateBottomPlayerCards();
            new Handler().postDelayed(() -> {
                currentSeat = secondSeatIndex;
                handleTurn(currentSeat);
            }, 500L);
            try {
                bluffButton.setVisibility(View.GONE);
                passButton.setEnabled(false);
                disableCardButtons();

                cardsHiddenPicked = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (v == bluffButton) {
            soundManager.playClickSound();

            if (bluffReady) {
                // In the tutorial, bluff is only accepted once exactly six cards are selected.
                if (selectedCards.size() == 6) {
                    bluffButton.setVisibility(View.GONE);
                    fingerImage.clearAnimation();
                    openSelectedCards();
                } else {
                    Toast.makeText(getApplicationContext(), "Select All Highlighted Cards..!!", Toast.LENGTH_LONG).show();
                }
            } else {
                openSelectedCards();
            }

        }

        if (v == decideTurnText) {
            soundManager.playClickSound();
            handleTurnWindow();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playing_screen);
        try {
            // This is the activity's own onTrimMemory callback, called directly with
            // TRIM_MEMORY_RUNNING_LOW. Any exception is logged and ignored.
            onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        soundManager = SoundManager.getInstance(this);
        // Makes designHeight the larger dimension. The margin formulas divide height by 1280 and
        // width by 720.
        if (displayInfo.designHeight < displayInfo.designWidth) {
            int temp = displayInfo.designHeight;
            displayInfo.designHeight = displayInfo.designWidth;
            displayInfo.designWidth = temp;
        }
        popupInAnimation = AnimationUtils.loadAnimation(this,
                R.anim.exitpopupin);
        popupOutAnimation = AnimationUtils.loadAnimation(this,
                R.anim.exitpopupout);
        blinkingAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.blinkanim);
        blinkAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.blink);
        fontManager = new FontManager(getApplicationContext());
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        Logger.logPrimary("displaaayyyyy:::::::::" + screenWidth + "::"
                + screenHeight);
        // Integer sizes scaled from a 1280-wide layout. For example, a 1920 px screen gives
        // cardWidth 105 and cardHeight 105 * 90 / 70 = 135.
        cardWidth = screenWidth * 70 / 1280;
        cardHeight = cardWidth * 90 / 70;
        bootValue = displayInfo.maxChips;
        Bundle extras = getIntent().getExtras();
        // getExtras is read without a null check. The launching Intent must carry extras, and
        // "isShowTutorial" switches the whole screen into tutorial mode.
        bluffReady = extras.getBoolean("isShowTutorial");
        Logger.logPrimary(">> Mira >>BootValue Playing:: " + bootValue);
        if (bluffReady) {
            gameStarted = false;
        }
        cardSelector = new GameState();
        bindLayoutViews();
        layoutViews();
        initHandler();
        initViews();
        trackCardPositions();
        initAnimations();
        setRandomAvatars();
        // The tutorial shows the turn-deciding prompt instead of starting the normal timer setup.
        if (bluffReady) {
            actionLayout.setVisibility(View.VISIBLE);
            tutorialText.setText(getResources().getString(R.string.turndecide));
            decideTurnText.setTag("decidedturn");
        } else {
            initTimerDuration();
        }

        Logger.logSecondary(">> Mira >>ModeValue Start::  " + GameUtils.sessionCount);


        displayInfo.elapsedTime = PreferenceManager.getChips();
        displayInfo.lastPurchase = 0L;
        // collectedIndex must stay in 0 to 3. At 0, the first bonus timer runs for 60000 ms.
        startBonusTimer(timerDurations[collectedIndex]);

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        super.onResume();

        chipsText.setText("" + PreferenceManager.formatChips(PreferenceManager.getChips()));

        isNetworkConnected();
        Log.e("onresume", "onresume::::" + gameOver);
        if (gameOver) {
            // Only the first empty hand is reported, checked in the order: local player, left
            // player, seat four, seat three. If no hand is empty, no winner screen is shown.
            if (myCards.size() == 0) {

                showWinnerScreen(true, false, false, false);
            } else if (leftCards.size() == 0) {

                showWinnerScreen(false, true, false, false);

            } else if (cardsSeatFour.size() == 0) {

                showWinnerScreen(false, false, false, true);
            } else if (cardsSeatThree.size() == 0) {

                showWinnerScreen(false, false, true, false);
            }

        }

        if (wasPaused) {
            wasPaused = false;

            // The bonus countdown is only restarted when the bonus is not already claimable and a
            // start time has been recorded.
            if (!claimEnabled) {
                Logger.logSecondary("isClaimEnable  6" + claimEnabled);
                if (displayInfo.startMillis != 0L) {
                    startBonusCount();
                }
            }
        }

        Log.e("onresume ", "on resume" + myCards);

        try {
            // Clears every notification this app has posted while the game is in the foreground.
            // Failures are only logged.
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            nm.cancelAll();
        } catch (Exception e) {
            Logger.logPrimary("ON  resume dashboard::::Notification");
        }
    }


}
