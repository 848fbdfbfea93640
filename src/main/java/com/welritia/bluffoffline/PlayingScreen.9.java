package com.welritia.bluffoffline;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.e.a.d_2;
import c.e.a.j;
import c.e.c.a_2;

import com.utils.CircularImageView;
import com.utils.CircularProgress;
import com.utils.GameState;
import com.utils.GameUtils;
import com.utils.Logger;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;
import com.utils.SoundManager;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * Game screen for one offline round with four seats. Seat ids are 1 bottom (the user), 2 left, 3
 * top and 4 right, and they also pick the hearts, counters and avatars in updateLives and
 * showOpenCards.
 */
public class PlayingScreen extends BaseGameActivity implements View.OnClickListener {

    public static Handler mainHandler = new Handler();
    SoundManager soundManager;
    Dialog alertDialog;
    CircularImageView avatarImage;
    FrameLayout cardsLayout;
    GameState cardSelector;
    TextView bigText;
    LinearLayout cardContainer;
    ImageView[] cardViews;
    int cardWidth;
    int cardHeight;
    TextView actionLabel;
    String[] openCardNames;
    final String[] suitCodes = new String[]{"k", "f", "c", "l"};
    /**
     * Card ids take the form "suit-value", e.g. "L-9". The value part is what gets compared with
     * selectedSeries.
     */
    final String[] lCardLabels = new String[]{"L-9", "L-10", "L-11", "L-12", "L-13", "L-14"};
    final String[] buttonTags = new String[]{"F-9", "F-10", "F-11", "F-12", "F-13", "F-14"};
    FrameLayout claimFrame;
    TextView bottomPlayerRemainingCards;
    FrameLayout actionLayout3;
    ImageView[] topHearts = new ImageView[3];
    ImageView[] leftHearts = new ImageView[3];
    ImageView[] rightHearts = new ImageView[3];
    ImageView[] bottomHearts = new ImageView[3];
    int avatarTypePhoto = 1;
    int avatarTypeFour = 4;
    int avatarTypeThree = 3;
    int avatarTypeTwo = 2;
    GameUtils displayInfo = GameUtils.getInstance();
    boolean bluffReady = false;
    FrameLayout rightBubbleFrame;
    ImageView leftBubbleImage;
    FrameLayout bottomRightFrame;
    ImageView bottomCardView;
    FrameLayout bottomLeftFrame;
    ImageView bottomIcon;
    FrameLayout bottomInfoFrame;
    TextView amountView1;
    int robotOpenIndex = -1;
    ArrayList<String> selectedCards = new ArrayList<>();
    ArrayList<String> discardedCards = new ArrayList<>();
    boolean isOpenCard = false;
    LinearLayout actionLayout2;
    TextView amountView3;
    FrameLayout bonusLayout;
    TextView statusText2;
    LinearLayout cardHolder;
    LinearLayout cardLayout;
    TextView leftCountText;
    TextView rightCountText;
    TextView lastDhapPlayerName;
    TextView clearLabelView;
    TextView callerName;
    TextView leftLifeText;
    ImageView[] imagesPd = new ImageView[4];
    ImageView[] greenViews = new ImageView[4];
    /**
     * Bonus countdown lengths in ms: 1, 2, 3 and 5 minutes. The array is indexed by
     * collectedIndex, as are the four-entry imagesPd and greenViews, so collectedIndex must stay
     * within 0..3.
     */
    long[] timerDurations = new long[]{
            60000L, 120000L, 180000L, 300000L
    };
    CountDownTimer countDownTimer;
    private ArrayList<String> myCards = new ArrayList<>();
    int loserSeatNo = -1;
    int winnerSeatNo = -1;
    LinearLayout topLifeLayout;
    /**
     * Each seat starts with 3 lives, one per heart view. Every lost bluff call takes one from the
     * losing seat.
     */
    private int bottomAttempts = 3;
    private int leftAttempts = 3;
    private int rightLives = 3;
    private int topLives = 3;
    CircularProgress bottomTimerProgress;
    int collectedIndex = 0;
    ImageView fingerImage;
    LinearLayout actionLayout;
    boolean claimEnabled;
    /**
     * When true, updateLives still redraws the bottom hearts but skips the one-life and
     * out-of-round handling.
     */
    boolean skipBottomLifeUpdate = false;
    int loserLifeForRobot;
    int selectedSeries;
    LinearLayout bottomHeartLinear;
    int sideMargin;
    FrameLayout bonusLayout3;
    ImageView bottomPlayerStar;
    LinearLayout bottomPanelLayout;
    int bottomMargin;

    @SuppressLint("SetTextI18n")
    public void showAlert(boolean showClose, String message, String title, String buttonText) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        alertDialog = new Dialog(PlayingScreen.this, R.style.Theme_Transparent);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert_dialog);
        // Not cancelable, so only the button or the optional close icon dismisses it.
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        ImageView closeButton = alertDialog.findViewById(R.id.img_close);
        TextView noButton = (MagicTextView) alertDialog.findViewById(R.id.btn_no);
        TextView yesButton = (MagicTextView) alertDialog.findViewById(R.id.btn_yes);
        TextView titleView = alertDialog.findViewById(R.id.txt_title);
        TextView messageView = alertDialog.findViewById(R.id.txt_dis);

        // Only the "no" button is used; it carries buttonText as the single action.
        yesButton.setVisibility(View.GONE);
        messageView.setText("" + message);
        messageView.setTypeface(displayInfo.typeface, Typeface.BOLD);
        titleView.setText("" + title);
        titleView.setTypeface(displayInfo.typeface, Typeface.BOLD);

        closeButton.setVisibility(View.GONE);
        noButton.setText("" + buttonText);
        noButton.setBackgroundResource(R.drawable.btn_yes);


        if (showClose) {
            closeButton.setVisibility(View.VISIBLE);
        }

        noButton.setOnClickListener(view -> {
            soundManager.playClickSound();
            alertDialog.dismiss();
            // The action is chosen by text. "Rate" clears isPurchased, sets the rate flag and
            // opens the store page. A "Magic Bonus" title refreshes the chips display. Any other
            // text only dismisses.
            if (buttonText.equalsIgnoreCase("Rate")) {

                PreferenceManager.setRateUsFlag(true);
                displayInfo.isPurchased = false;
                openStorePage();


            } else if (title.equalsIgnoreCase("Magic Bonus")) {
                Logger.logSecondary("??????????????????? set chips ");
                updateChipsDisplay();
            }

        });

        closeButton.setOnClickListener(view -> {
            soundManager.playClickSound();
            alertDialog.dismiss();
        });

        // Showing a dialog for an activity that is finishing fails, so the alert is then only
        // built and never shown.
        if (!isFinishing()) {
            //noinspection deprecation
            alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            alertDialog.show();

            //noinspection deprecation
            alertDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());

            //noinspection deprecation
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        }

    }

    /**
     * Hides the left bubble after 1.5 s and resets its rotation, so the next showing starts
     * upright. new Handler() uses the calling thread's Looper, so call this from the UI thread.
     */
    public void hideLeftBubble() {
        new Handler().postDelayed(() -> {
            leftBubbleImage.setVisibility(View.GONE);
            bottomLeftFrame.setVisibility(View.GONE);
            amountView1.setVisibility(View.GONE);
            leftBubbleImage.setRotation(0);
        }, 1500);
    }

    /**
     * Returns the cards a robot plays. With selectedSeries at 0 no series is set yet:
     * discardedCards is cleared, a fresh selection is made and its series adopted. Otherwise only
     * the cards of the current series are kept.
     */
    public ArrayList<String> robotChooseCards(ArrayList<String> arrayList, int difficulty) {

        Log.e("robotogic", "robot logic easy");

        ArrayList<String> arrayList1 = new ArrayList<>();

        Log.e("selectedSeries", "selectedSeries easy" + selectedSeries);
        if (selectedSeries == 0) {
            discardedCards.clear();
            arrayList1 = cardSelector.selectCards(arrayList, false);
            selectedSeries = GameState.series;
            Logger.logPrimary(">> Riya >>ReturnCards33::  " + arrayList1);


        } else {
            for (int i = 0; i < arrayList.size(); i++) {
                // substring(2) skips the suit letter and dash, so "K-12" yields "12".
                if (arrayList.get(i).substring(2).equalsIgnoreCase(String.valueOf(selectedSeries))) {
                    arrayList1.add(arrayList.get(i));
                }
            }
            Logger.logPrimary(">> Riya >>ReturnCards44::  " + arrayList1);
            // The open-card check runs only at difficulty 2 or above, or with 10 cards or fewer.
            // When it is skipped, isOpenCard and robotOpenIndex keep their values from an earlier
            // call.
            if (difficulty >= 2 || arrayList.size() <= 10) {
                isOpenCard = cardSelector.findOpenCard(arrayList1, cardsLayout, discardedCards, selectedCards, selectedSeries, myCards, false, false);
                robotOpenIndex = GameState.cardIndex;
            }

            Logger.logPrimary(">> Riya >>isOpenCard::  " + isOpenCard);
            // The fallback runs only when nothing matches the series, no open card was found and
            // the hand holds at least 12 cards.
            if (!isOpenCard && arrayList1.size() <= 0 && arrayList.size() >= 12) {

                ArrayList<String> fallbackCards = cardSelector.selectCards(arrayList, true);
                // selectedSeries takes the fallback's series even when fallbackCards is not used.
                selectedSeries = GameState.series;
                // Only a selection of fewer than two cards replaces the (empty) filtered list
                if (fallbackCards.size() < 2) {
                    arrayList1 = fallbackCards;
                }

            }

            Logger.logPrimary(">> Riya >>ReturnCards55::  " + arrayList1);
        }


        Logger.logPrimary(">> Riya >>ReturnCards6666::  " + arrayList1);

        return arrayList1;
    }

    /**
     * Right-side counterpart of hideLeftBubble, with the same 1.5 s delay and rotation reset.
     */
    public void hideRightBubble() {
        new Handler().postDelayed(() -> {
            bottomCardView.setVisibility(View.GONE);
            rightBubbleFrame.setVisibility(View.GONE);
            amountView3.setVisibility(View.GONE);
            bottomCardView.setRotation(0);
        }, 1500);
    }

    /**
     * Upper-cases only the suits c, f, k and l. Any other string comes back unchanged.
     */
    public String capitalizeSuit(String value) {
        if (value.equalsIgnoreCase("c")) {
            value = "C";
        } else if (value.equalsIgnoreCase("f")) {
            value = "F";
        } else if (value.equalsIgnoreCase("k")) {
            value = "K";
        } else if (value.equalsIgnoreCase("l")) {
            value = "L";
        }
        return value;
    }

    @SuppressLint("SetTextI18n")
    private void updateLives(int type, int lives) {

        if (type == avatarTypeTwo) {
            for (int i = 0; i < leftHearts.length; i++) {
                if (i < lives) {
                    leftHearts[i].setBackgroundResource(R.drawable.heart_enable);
                } else {
                    leftHearts[i].setBackgroundResource(0);
                }
            }

            // A seat with no lives left drops out, and its card counter and card stack are hidden.
            if (lives == 0) {
                leftLifeText.setVisibility(View.GONE);
                cardLayout.setVisibility(View.GONE);
            } else {
                cardLayout.setVisibility(View.VISIBLE);
            }
        } else if (type == avatarTypeFour) {
            for (int i1 = 0; i1 < rightHearts.length; i1++) {
                if (i1 < lives) {
                    rightHearts[i1].setBackgroundResource(R.drawable.heart_enable);
                } else {
                    rightHearts[i1].setBackgroundResource(0);
                }
            }
            if (lives == 0) {
                leftCountText.setVisibility(View.GONE);
                cardHolder.setVisibility(View.GONE);
            } else {
                cardHolder.setVisibility(View.VISIBLE);
            }
        } else if (type == avatarTypeThree) {
            for (int i2 = 0; i2 < topHearts.length; i2++) {
                if (i2 < lives) {
                    topHearts[i2].setBackgroundResource(R.drawable.heart_enable);
                } else {
                    topHearts[i2].setBackgroundResource(0);
                }
            }
            if (lives == 0) {
                rightCountText.setVisibility(View.GONE);
                topLifeLayout.setVisibility(View.GONE);
            } else {
                topLifeLayout.setVisibility(View.VISIBLE);
            }
        } else if (type == avatarTypePhoto) {

            for (int i3 = 0; i3 < bottomHearts.length; i3++) {
                if (i3 < lives) {
                    bottomHearts[i3].setBackgroundResource(R.drawable.heart_enable);
                } else {
                    bottomHearts[i3].setBackgroundResource(0);
                }
            }
            bottomHeartLinear.setVisibility(View.VISIBLE);
            if (!skipBottomLifeUpdate) {
                // On the user's last life the claim frame appears, and actionLayout3 is disabled
                // until ButtonReenableTimer has run its 2000 ms.
                if (lives == 1) {
                    claimFrame.setVisibility(View.VISIBLE);
                    a_2.a(actionLayout3, 0.2f);
                    actionLayout3.setEnabled(false);
                    new ButtonReenableTimer(this, 2000L, 1000L).start();
                } else if (lives == 0) {

                    bottomInfoFrame.setVisibility(View.GONE);
                    bottomHeartLinear.setVisibility(View.GONE);
                    bottomHeartLinear.setVisibility(View.GONE);
                    // Running animations are cleared before hiding, so they do not keep running on
                    // the hidden views.
                    if (bottomTimerProgress.getAnimation() != null) {
                        bottomTimerProgress.clearAnimation();
                    }
                    if (bottomPlayerStar.getAnimation() != null) {
                        bottomPlayerStar.clearAnimation();
                    }

                    bottomTimerProgress.setVisibility(View.GONE);
                    bottomPlayerStar.setVisibility(View.GONE);
                    bottomPlayerRemainingCards.setVisibility(View.GONE);
                    disableCardButtons();
                    bigText.setVisibility(View.VISIBLE);
                    bigText.setText("Please wait for next round.");

                    // A lost round raises the loss count and resets the win count to 0.
                    PreferenceManager.setGameLossCountPoint(PreferenceManager.getGameLossCountPoint() + 1L);
                    PreferenceManager.setGameWonCountPoint(0L);

                    bottomPanelLayout.setVisibility(View.VISIBLE);
                    cardContainer.removeAllViews();
                    cardContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void startBonusTimer(final long millisInFuture) {
        Logger.logSecondary(">>>>>>> BONUS COUNT >>>> Time Start 111 >>>  " + timerDurations[collectedIndex]);
        displayInfo.isFirstRun = true;
        claimEnabled = false;
        Logger.logSecondary("isClaimEnable  3" + claimEnabled);

        Logger.logSecondary("isClaimEnable  ##3" + claimEnabled);

        greenViews[collectedIndex].setVisibility(View.VISIBLE);
        imagesPd[collectedIndex].setVisibility(View.VISIBLE);
        // The background is reset only when a blink animation was running on bonusLayout.
        if (bonusLayout.getAnimation() != null) {
            bonusLayout.clearAnimation();
            bonusLayout.setBackgroundResource(R.drawable.bgtimer1);
        }

        countDownTimer = new ClaimCountdownTimer(this, millisInFuture, 1000L).start();

    }

    private void slideCardPanel(View view, boolean show) {
        try {
            if (show) {
                view.setVisibility(View.VISIBLE);
            } else {
                // Hiding a panel that is not visible is a no-op, so no animation or hide listener
                // runs.
                if (view.getVisibility() != View.VISIBLE) {
                    return;
                }
            }
            d_2 animatorSet = new d_2();
            if (show) {
                animatorSet.b(j.a(view, "translationY", new float[]{-500.0f, 0.0f}));
            } else {
                animatorSet.a(j.a(view, "translationY", new float[]{0.0f, 100.0f}), j.a(view, "translationY", new float[]{100.0f, -500.0f}));
            }
            animatorSet.a_6(350L);
            animatorSet.b();
            animatorSet.a(new ViewHideListener(this, show, view));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    public void showOpenCards(int cardType, int dhaped, int cardCount, ArrayList<String> cardsArrayList, boolean playerIsDhaped) {
        if (cardType == avatarTypePhoto) {
            // An empty stored picture path means the default avatar. If the file cannot be
            // decoded, the exception is caught and the avatar is left unchanged.
            if (PreferenceManager.getUserPicture().equals("")) {
                avatarImage.setImageResource(PreferenceManager.getProfilePic());
            } else {

                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
                    bitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, false);
                    avatarImage.setImageBitmap(bitmap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            callerName.setText("" + PreferenceManager.getFirstWord(PreferenceManager.getUserName()));
            updateLeftAvatar(dhaped);
            actionLabel.setText("You Are Calling " + lastDhapPlayerName.getText().toString() + " 's BLUFF");
        } else if (cardType == avatarTypeTwo) {
            avatarImage.setImageResource(PreferenceManager.getProfilePicLeft());
            callerName.setText("" + PreferenceManager.getUserNameLeft());
            updateLeftAvatar(dhaped);
            actionLabel.setText(callerName.getText().toString() + " Calling " + lastDhapPlayerName.getText().toString() + " 's BLUFF");
        } else if (cardType == avatarTypeThree) {
            avatarImage.setImageResource(PreferenceManager.getProfilePicTop());
            callerName.setText("" + PreferenceManager.getUserNameTop());
            updateLeftAvatar(dhaped);
            actionLabel.setText(callerName.getText().toString() + " Calling " + lastDhapPlayerName.getText().toString() + " 's BLUFF");
        } else if (cardType == avatarTypeFour) {
            avatarImage.setImageResource(PreferenceManager.getProfilePicRight());
            callerName.setText("" + PreferenceManager.getUserNameRight());
            updateLeftAvatar(dhaped);
            actionLabel.setText(callerName.getText().toString() + " Calling " + lastDhapPlayerName.getText().toString() + " 's BLUFF");
        }

        cardViews = new ImageView[cardCount];
        openCardNames = new String[cardsArrayList.size()];
        Logger.logPrimary(">> Riya >>OpenCardsInfo222::  " + openCardNames.length);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);


        // Margins are scaled from a 1280 px design height, e.g. a designHeight of 1920 gives
        // rightMargin 15 and topMargin 27. The multiply comes first, so the integer division does
        // not round to 0.
        layoutParams.rightMargin = 10 * displayInfo.designHeight / 1280;
        layoutParams.topMargin = 18 * displayInfo.designHeight / 1280;


        // A one-element array, so the click and delayed lambdas can reassign the split result
        // without a local reassignment.
        String[][] splitParts = {new String[3]};

        for (int i = 0; i < cardCount; i++) {

            cardViews[i] = new ImageView(getApplicationContext());
            cardViews[i].setImageResource(R.drawable.cardbackside);
            cardViews[i].setLayoutParams(layoutParams);

            actionLayout2.addView(cardViews[i]);

            // The tag is the card's position and is read back as the index into cardsArrayList.
            cardViews[i].setTag(i);
        }

        for (int i = 0; i < cardViews.length; i++) {
            // Only a user who is calling the bluff can tap a card. For a robot caller the cards
            // stay unclickable and one is opened automatically below.
            if (playerIsDhaped) {

                cardViews[i].setOnClickListener(view -> {
                    if (view.getTag() != null) {
                        if (bluffReady) {
                            actionLayout.setVisibility(View.GONE);
                            fingerImage.setVisibility(View.GONE);
                            fingerImage.clearAnimation();
                        }

                        int index1 = Integer.parseInt(view.getTag().toString());
                        Logger.logPrimary(">> Riya >>index::  " + openCardNames.length);


                        for (int k = 0; k < openCardNames.length; k++) {

                            splitParts[0] = cardsArrayList.get(k).split("-");
                            // Rebuilds openCardNames as lower-case suit plus value, e.g. "K-9"
                            // becomes "k9".
                            openCardNames[k] = splitParts[0][0].toLowerCase(Locale.getDefault()) + splitParts[0][1];
                        }

                        splitParts[0] = cardsArrayList.get(index1).split("-");
                        String value = splitParts[0][1];
                        Logger.logPrimary(">> Riya >>ChooseCard::  " + value);

                        // If the revealed card matches the declared series, the claim was true and
                        // the caller loses a life. Otherwise the called seat does.
                        // loserLifeForRobot holds the loser's lives after the decrement.
                        if (value.equalsIgnoreCase("" + selectedSeries)) {
                            loserSeatNo = cardType;
                            winnerSeatNo = dhaped;
                            if (loserSeatNo == avatarTypePhoto) {
                                bottomAttempts--;
                                Logger.logPrimary(">> Riya >>loserLife::  " + bottomAttempts);
                                loserLifeForRobot = bottomAttempts;
                                Logger.logPrimary(">> Riya >>loserLifeForRobot::  " + loserLifeForRobot);
                            } else if (loserSeatNo == avatarTypeTwo) {
                                leftAttempts--;
                                Logger.logPrimary(">> Riya >>loserLifeLeft::  " + leftAttempts);
                                loserLifeForRobot = leftAttempts;
                                Logger.logPrimary(">> Riya >>loserLifeForRobot11::  " + loserLifeForRobot);
                            } else if (loserSeatNo == avatarTypeThree) {
                                topLives--;
                                Logger.logPrimary(">> Riya >>loserLifeForRobot22::  " + loserLifeForRobot);
                                loserLifeForRobot = topLives;

                                Logger.logPrimary(">> Riya >>loserLifeTop::  " + topLives);
                            } else if (loserSeatNo == avatarTypeFour) {
                                rightLives--;
                                Logger.logPrimary(">> Riya >>loserLifeRight::  " + rightLives);
                                loserLifeForRobot = rightLives;
                                Logger.logPrimary(">> Riya >>loserLifeForRobot33::  " + loserLifeForRobot);
                            }

                        } else {
                            loserSeatNo = dhaped;
                            winnerSeatNo = cardType;
                            if (loserSeatNo == avatarTypePhoto) {
                                bottomAttempts--;
                                Logger.logPrimary(">> Riya >>Else >>loserLife::  " + bottomAttempts);

                                loserLifeForRobot = bottomAttempts;
                                Logger.logPrimary(">> Riya >>Else >>loserLifeForRobot::  " + loserLifeForRobot);
                            } else if (loserSeatNo == avatarTypeTwo) {
                                leftAttempts--;
                                Logger.logPrimary(">> Riya >>Else >>loserLifeLeft::  " + leftAttempts);
                                loserLifeForRobot = leftAttempts;
                                Logger.logPrimary(">> Riya >>Else >>loserLifeForRobot11::  " + loserLifeForRobot);
                            } else if (loserSeatNo == avatarTypeThree) {
                                topLives--;
                                Logger.logPrimary(">> Riya >>Else >>loserLifeTop::  " + topLives);
                                loserLifeForRobot = topLives;
                                Logger.logPrimary(">> Riya >>Else >>loserLifeForRobot22::  " + loserLifeForRobot);
                            } else if (loserSeatNo == avatarTypeFour) {
                                rightLives--;
                                Logger.logPrimary(">> Riya >>Else >>loserLifeRight::  " + rightLives);
                                loserLifeForRobot = rightLives;
                                Logger.logPrimary(">> Riya >>Else >>loserLifeForRobot33::  " + loserLifeForRobot);
                            }

                        }

                        Logger.logPrimary(">> Riya >>loserSeatNo::  " + loserSeatNo + " >> loserLifeForRobot >> " + loserLifeForRobot);

                        try {

                            flipCards(cardViews[index1], cardViews[index1], 400, loserSeatNo, discardedCards.size(), loserLifeForRobot, winnerSeatNo);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // All cards are disabled after one is opened, so each call reveals exactly
                        // one card.
                        for (int k = 0; k < cardViews.length; k++) {
                            cardViews[k].setEnabled(false);
                        }
                    }
                });
            } else {
                Logger.logPrimary(">> Riya >>RobotOpen::  ");
                cardViews[i].setEnabled(false);
                cardViews[i].setClickable(false);
            }
        }

        if (!playerIsDhaped) {

            final Random ran = new Random();

            int index = robotOpenIndex;
            if (bluffReady) {
                // With bluffReady the fifth card (index 4) is opened, whatever robotOpenIndex
                // holds.
                index = 4;
            } else if (index >= cardViews.length || index == -1) {
                index = cardViews.length > 0 ? ran.nextInt(cardViews.length) : 0;
            }


            Logger.logPrimary(">> Riya >>randomCardOpen::  " + index);
            int finalIndex = index;
            // The robot's reveal follows 2 s later. It uses the same truth rule as a user tap.
            new Handler().postDelayed(() -> {
                for (int k = 0; k < openCardNames.length; k++) {
                    splitParts[0] = cardsArrayList.get(k).split("-");
                    openCardNames[k] = splitParts[0][0].toLowerCase(Locale.getDefault()) + splitParts[0][1];
                }
                splitParts[0] = cardsArrayList.get(finalIndex).split("-");

                if (splitParts[0][1].equalsIgnoreCase("" + selectedSeries)) {
                    loserSeatNo = cardType;
                    winnerSeatNo = dhaped;
                    if (loserSeatNo == avatarTypePhoto) {
                        bottomAttempts--;
                        loserLifeForRobot = bottomAttempts;
                    } else if (loserSeatNo == avatarTypeTwo) {
                        leftAttempts--;
                        loserLifeForRobot = leftAttempts;
                    } else if (loserSeatNo == avatarTypeThree) {
                        topLives--;
                        loserLifeForRobot = topLives;
                    } else if (loserSeatNo == avatarTypeFour) {
                        rightLives--;
                        loserLifeForRobot = rightLives;
                    }
                } else {
                    loserSeatNo = dhaped;
                    winnerSeatNo = cardType;
                    if (loserSeatNo == avatarTypePhoto) {
                        bottomAttempts--;
                        loserLifeForRobot = bottomAttempts;
                    } else if (loserSeatNo == avatarTypeTwo) {
                        leftAttempts--;
                        loserLifeForRobot = leftAttempts;
                    } else if (loserSeatNo == avatarTypeThree) {
                        topLives--;
                        loserLifeForRobot = topLives;
                    } else if (loserSeatNo == avatarTypeFour) {
                        rightLives--;
                        loserLifeForRobot = rightLives;
                    }
                }
                try {
                    flipCards(cardViews[finalIndex], cardViews[finalIndex], 400, loserSeatNo, discardedCards.size(), loserLifeForRobot, winnerSeatNo);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                for (int k = 0; k < cardViews.length; k++) {
                    cardViews[k].setEnabled(false);
                }
            }, 2000);
        }
        a_2.a(actionLayout3, 0.2f);
        actionLayout3.setEnabled(false);
        slideCardPanel(cardsLayout, true);
    }

    public String lowercaseSuit(String charSequence) {
        return charSequence.equalsIgnoreCase("c") ? "c" : (charSequence.equalsIgnoreCase("f") ? "f" : (charSequence.equalsIgnoreCase("k") ? "k" : (charSequence.equalsIgnoreCase("l") ? "l" : charSequence)));
    }


    @TargetApi(12)
    public void flipCards(final View front, final View back, int duration, final int cardType, int winRate, int typeTwo, int type) {
        try {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(ObjectAnimator.ofFloat(front, "rotationY", 90.0F).setDuration((long) (duration / 2)), ObjectAnimator.ofInt(front, "visibility", View.VISIBLE).setDuration(0L), ObjectAnimator.ofFloat(back, "rotationY", -90.0F).setDuration(0L), ObjectAnimator.ofInt(back, "visibility", View.VISIBLE).setDuration(0L), ObjectAnimator.ofFloat(back, "rotationY", 0.0F).setDuration((long) (duration / 2)));
            animatorSet.start();
            // The listener is added after start(). It relies on the animation's later callbacks,
            // not the start notification.
            animatorSet.addListener(new CardRevealListener(this, cardType, winRate, typeTwo, type));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
