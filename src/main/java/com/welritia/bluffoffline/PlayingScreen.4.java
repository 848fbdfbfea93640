package com.welritia.bluffoffline;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import c.e.c.a;

import com.utils.CircularImageView;
import com.utils.GameUtils;
import com.utils.Logger;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Game screen for four seats: the player at the bottom plus left, top and right opponents. In a
 * normal deal each seat gets 12 cards, which is why the count labels reset to "12".
 */
public class PlayingScreen extends BaseGameActivity implements View.OnClickListener {
    // Fixed hands dealt when bluffReady is set.
    final String[] cardLabels = {"C-10", "C-10", "F-10", "L-10", "K-10", "L-10", "F-11", "C-12",
            "K-13", "F-13", "L-13", "C-13", "K-11", "L-9"};
    final String[] buttonTags = {"F-9", "F-10", "F-11", "F-12", "F-13", "F-14"};
    int bootValue = 500;
    GameUtils displayInfo = GameUtils.getInstance();
    int selectedSeries;
    boolean bluffReady = false;
    boolean flagZc = false;
    public static Handler mainHandler = new Handler();
    ArrayList<String> cardNames;
    ArrayList<ImageView> cardImages;
    ArrayList<ImageView> dealtCardViews = new ArrayList<>();
    ArrayList<ImageView> cardsRowW, cardsRowV, cardsRowU;
    Animation animHc, animIc;
    TranslateAnimation moveRightAnim, leftSlideAnim, moveUpAnim, bottomSlideAnim;
    int countNe;
    Handler bonusHandler;
    CountDownTimer countDownTimer;
    TextView bootValueText;
    MagicTextView chipsText;

    TextView bottomPlayerRemainingCards;
    ImageView imageCa = null;
    TextView leftLifeText;
    ImageView imageDa = null;
    TextView rightCountText;
    ImageView imageEa = null;
    TextView leftCountText;
    ImageView imageHb = null;

    ImageView bluffCardImage;

    ImageView bottomCardView;

    ImageView centerCardImage2;

    ImageView bottomCardImage;

    ImageView bottomIcon;

    TextView leftPlayerName;

    TextView nameTwo;

    TextView statusText2;

    TextView bottomPlayerName;

    LinearLayout cardHolder, cardContainer, cardLayout;

    LinearLayout layoutU, layoutV, layoutW;

    LinearLayout betLayout;

    LinearLayout actionLine;

    LinearLayout headerLayout;

    LinearLayout menuLayout;

    CircularImageView avatarKa;

    CircularImageView avatarLa;

    CircularImageView avatarMa;

    CircularImageView avatarBottom;

    FrameLayout frameG;

    FrameLayout frameH;

    FrameLayout frameR;

    FrameLayout actionLayout3;

    FrameLayout cardsContainer;

    FrameLayout bonusLayout;

    FrameLayout topFrame;
    FrameLayout centerFrame;

    FrameLayout dealerFrame;

    FrameLayout avatarFrame;
    FrameLayout bottomFrame2;
    FrameLayout bottomLayout3;
    FrameLayout bottomFrame3;

    LinearLayout bottomHeartLinear;
    Button passButton;
    Button callButton;
    Button bluffButton;
    FrameLayout bottomLeftFrame;
    FrameLayout bottomRightFrame;
    LinearLayout layoutQ;
    TextView bigText;
    int screenWidth, screenHeight;
    private ArrayList<String> myCards = new ArrayList<>();
    private ArrayList<String> fullDeck = new ArrayList<>();
    private ArrayList<String> leftCards = new ArrayList<>();
    private ArrayList<String> cardsSeatThree = new ArrayList<>();
    private ArrayList<String> cardsSeatFour = new ArrayList<>();
    private int bottomAttempts = 3;
    private int leftAttempts = 3;
    private int levelJe = 3;
    private int levelKe = 3;
    boolean bHe = false;
    boolean bKe = false;
    boolean bLe = false;
    boolean bMe = false;
    int indexBd = -1;
    Random random = new Random();
    TextView nameTwo_s;
    int avatarIndexOne, avatarIndexTwo, avatarIndexThree;

    /**
     * Rebuilds and shuffles the deck, then appends to each hand. The hands are never cleared here,
     * so startNewGame must run first or the new cards pile onto the old hand.
     */
    private void dealCards2() {
        fullDeck.clear();
        for (int i = 0; i < fullDeck2.length; i++) {
            fullDeck.add(fullDeck2[i]);
        }
        Logger.logPrimary(">>>>>>   full deck array = " + fullDeck);
        Collections.shuffle(fullDeck);
        Logger.logPrimary(">>>>>>   full deck array,,,,,,,shuffled= " + fullDeck);
        // The shuffled deck goes unused in this branch. The bottom hand gets the first 12 fixed
        // labels (14 minus the last 2), the right seat gets labels 12 and 13, and the left and top
        // seats get nothing.
        if (bluffReady) {
            for (int b = 0; b < cardLabels.length - 2; b++) {
                myCards.add(cardLabels[b]);
            }
            cardsSeatFour.add(cardLabels[12]);
            cardsSeatFour.add(cardLabels[13]);
        } else {
            // After this check roundCount is below 5. The game types are reshuffled once every
            // five counted games.
            if (displayInfo.roundCount >= 5) {
                displayInfo.roundCount = 0;
                Collections.shuffle(displayInfo.gameTypes);
                Logger.logSecondary(">> Meera >>gameType shuffle After 5 Games:: " + displayInfo.gameTypes);
            }
            Logger.logSecondary(">> Meera >>gameType:: " + displayInfo.gameTypes + " >> GameCounter >> " + displayInfo.roundCount);

            if (displayInfo.gameTypes.size() > 0) {
                // get(roundCount) needs gameTypes to hold more entries than roundCount. roundCount
                // only advances when the entry matches one of the three types, so an unmatched
                // entry is read again next deal.
                int ww = displayInfo.gameTypes.get(displayInfo.roundCount).intValue();
                if (ww == displayInfo.typeZero) {
                    bKe = true;
                    Logger.logSecondary(">> Meera >>gameType isEasy:: true");
                    displayInfo.roundCount++;
                } else if (displayInfo.gameTypes.get(displayInfo.roundCount).intValue() == displayInfo.typeOne) {
                    bMe = true;
                    Logger.logSecondary(">> Meera >>gameType isMedium:: true");
                    displayInfo.roundCount++;
                } else if (displayInfo.gameTypes.get(displayInfo.roundCount).intValue() == displayInfo.typeTwo) {
                    bLe = true;
                    Logger.logSecondary(">> Meera >>gameType isHard:: true");
                    displayInfo.roundCount++;
                }
            }
            // Seats take four disjoint runs of the shuffled deck: 0-11, 12-23, 24-35 and 36-47.
            // The deck must therefore hold at least 48 cards, or get() throws.
            for (int k = 0; k < 12; k++) {
                myCards.add(fullDeck.get(k));
                leftCards.add(fullDeck.get(k + 12));
                cardsSeatThree.add(fullDeck.get(k + 24));
                cardsSeatFour.add(fullDeck.get(k + 36));
            }
        }
        Logger.logPrimary(">> Meera >>MyCardsArray >>>> " + myCards);
        Logger.logPrimary(">> Meera >> LeftUserCardsArray >>>> " + leftCards);
        Logger.logPrimary(">> Meera >> TopUserCardsArray >>>> " + cardsSeatThree);
        Logger.logPrimary(">> Meera >> RightUserCardsArray >>>> " + cardsSeatFour);
    }

    private void openStorePage() {

        // Without a store app, nothing handles the market scheme and startActivity throws. The
        // catch then opens the same page over http in a browser.
        try {
            Uri uri = Uri.parse("market://details?id=" + "com.welritia.bluffoffline");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.welritia.bluffoffline")));
        }
    }

    private void initAnimations() {
        animHc = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_righttoleft);
        animIc = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_lefttoright);
        // Offsets are whole pixels and use integer division. For example, 1080 wide gives 1080 *
        // 28 / 100 = 302 px, and 1920 high gives 268 px. This must run after screenWidth and
        // screenHeight are set, or every offset is 0.
        int rightOffset = screenWidth * 28 / 100;
        int verticalOffset = screenHeight * 14 / 100;
        moveRightAnim = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE,
                rightOffset, TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f);
        // Fill-after keeps the view drawn at the end position instead of snapping back.
        moveRightAnim.setFillAfter(true);
        moveRightAnim.setDuration(700);
        leftSlideAnim = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE,
                -rightOffset, TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f);
        leftSlideAnim.setFillAfter(true);
        leftSlideAnim.setDuration(700);
        moveUpAnim = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE,
                0f, TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, -verticalOffset);
        moveUpAnim.setFillAfter(true);
        moveUpAnim.setDuration(500);
        bottomSlideAnim = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE,
                0f, TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, (verticalOffset));
        bottomSlideAnim.setFillAfter(true);
        bottomSlideAnim.setDuration(500);
    }

    private boolean isKeyguardLocked() {
        KeyguardManager myKM = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
        return myKM.inKeyguardRestrictedInputMode();
    }

    /**
     * Cancels any pending hide before posting a new one. Each call therefore restarts the full 5
     * second delay, and only one hide is ever pending.
     */
    private void scheduleHideLine() {
        if (bonusHandler != null) {
            bonusHandler.removeCallbacksAndMessages(null);
            bonusHandler = null;
        }
        bonusHandler = new Handler();
        bonusHandler.postDelayed(() -> {
            // The check skips the reverse animation when the line is already hidden.
            if (actionLine.getVisibility() == View.VISIBLE) {
                Animation staticDots = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_line_reverse);
                if (actionLine.getAnimation() != null) {
                    actionLine.clearAnimation();
                }
                actionLine.startAnimation(staticDots);
                actionLine.setVisibility(View.INVISIBLE);
            }
        }, 5000);
    }

    private void showReloadNotification() {
        try {
            // Nothing is posted when push notifications are turned off.
            if (PreferenceManager.isPushNoti()) {
                Intent msgIntent = new Intent(this, PlayingScreen.class);
                msgIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                msgIntent.putExtra("ReloadData", true);
                // Request code 0 and notification id 0 are fixed, so each call replaces the
                // previous notification instead of adding another.
                PendingIntent msgPendingIntent = PendingIntent.getActivity(this, 0, msgIntent, 0);


                Notification notif = buildNotification(msgPendingIntent);
                // Auto-cancel removes the notification once it is tapped.
                notif.flags |= Notification.FLAG_AUTO_CANCEL;
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.notify(0, notif);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //reset views for new Game

    @SuppressLint("SetTextI18n")
    private void startNewGame() {

        leftLifeText.setVisibility(View.GONE);
        rightCountText.setVisibility(View.GONE);
        leftCountText.setVisibility(View.GONE);
        bottomPlayerRemainingCards.setVisibility(View.GONE);
        layoutQ.setVisibility(View.GONE);
        cardLayout.setVisibility(View.GONE);
        cardHolder.setVisibility(View.GONE);
        bottomHeartLinear.setVisibility(View.GONE);

        betLayout.setVisibility(View.INVISIBLE);

        bootValueText.setText("0");

        // Matches the 12 cards dealt to each seat in a normal deal.
        leftLifeText.setText("12");
        rightCountText.setText("12");
        leftCountText.setText("12");
        bottomPlayerRemainingCards.setText("12");

        // Clearing the hands here is what lets dealCards2 append a fresh deal.
        myCards.clear();
        leftCards.clear();
        cardsSeatThree.clear();
        cardsSeatFour.clear();
        indexBd = -1;
        bottomLeftFrame.setVisibility(View.GONE);
        frameG.setVisibility(View.GONE);
        frameH.setVisibility(View.GONE);
        bottomRightFrame.setVisibility(View.GONE);
        frameR.setVisibility(View.GONE);


        //re-enable the action area
        a.a(actionLayout3, 1.0f);
        actionLayout3.setEnabled(true);


        imageCa.setBackgroundResource(R.drawable.bg_user_new);
        imageDa.setBackgroundResource(R.drawable.bg_user_new);
        imageEa.setBackgroundResource(R.drawable.bg_user_new);
        bottomCardImage.setBackgroundResource(R.drawable.bg_user_new);

        bHe = false;
        bKe = false;
        bMe = false;
        bLe = false;

        bigText.setVisibility(View.GONE);

        // Each card view is hidden only if it still has an animation attached. A view with no
        // animation keeps its current visibility.
        if (bottomIcon != null && bottomIcon.getAnimation() != null) {
            bottomIcon.clearAnimation();
            bottomIcon.setVisibility(View.GONE);
        }
        if (imageHb != null && imageHb.getAnimation() != null) {
            imageHb.clearAnimation();
            imageHb.setVisibility(View.GONE);
        }
        if (bluffCardImage != null && bluffCardImage.getAnimation() != null) {
            bluffCardImage.clearAnimation();
            bluffCardImage.setVisibility(View.GONE);
        }
        if (bottomCardView != null && bottomCardView.getAnimation() != null) {
            Logger.logPrimary("_CCClear Animation Top");
            bottomCardView.clearAnimation();
            bottomCardView.setVisibility(View.GONE);
        }

        if (bottomCardImage.getAnimation() != null) {
            bottomCardImage.clearAnimation();
        }
        if (imageCa.getAnimation() != null) {
            imageCa.clearAnimation();
        }
        if (imageDa.getAnimation() != null) {
            imageDa.clearAnimation();
        }
        if (imageEa.getAnimation() != null) {
            imageEa.clearAnimation();
        }

        Log.e("ppp", "startNewGame: BootValue---> " + bootValue + " myData.bootValue-->  " + displayInfo.maxChips);

        // Cards are removed from the container first. Any animated views still in dealtCardViews
        // are then stopped and hidden.
        cardsContainer.removeAllViews();
        for (int i = 0; i < dealtCardViews.size(); i++) {
            if (dealtCardViews.get(i) != null && dealtCardViews.get(i).getAnimation() != null) {
                dealtCardViews.get(i).clearAnimation();
                dealtCardViews.get(i).setVisibility(View.GONE);
            }
        }
        if (cardNames != null) {
            cardNames.clear();
        }
        if (cardImages != null) {
            cardImages.clear();
        }
        if (cardsRowW != null) {
            cardsRowW.clear();
        }
        if (cardsRowV != null) {
            cardsRowV.clear();
        }
        if (cardsRowU != null) {
            cardsRowU.clear();
        }
        selectedSeries = 0;
        updateSeriesText();
        //set default values
        bottomAttempts = 3;
        leftAttempts = 3;
        levelKe = 3;
        levelJe = 3;
        cardContainer.removeAllViews();
        layoutW.removeAllViews();
        layoutV.removeAllViews();
        layoutU.removeAllViews();
        callButton.setVisibility(View.GONE);
        bluffButton.setVisibility(View.GONE);
        passButton.setVisibility(View.GONE);
        betLayout.setVisibility(View.INVISIBLE);
        bootValueText.setText("0");
        countNe = 0;
    }

    private void vibrate2() {
        // When flagZc is set, vibration is suppressed entirely.
        if (flagZc) {
            return;
        }
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(500);
    }

    @SuppressLint("SetTextI18n")
    public void updateChipsDisplay() {
        if (PreferenceManager.getChips() < 1000000) {
            Logger.logSecondary("??????????????????? set chips 1 " + PreferenceManager.getChips());
            chipsText.setText(PreferenceManager.formatChips(PreferenceManager.getChips()) + "");
        } else {
            Logger.logSecondary("??????????????????? set chips  2" + PreferenceManager.getChips());
            chipsText.setText(PreferenceManager.formatChips(PreferenceManager.getChips()) + "");
        }
    }

    @SuppressLint("SetTextI18n")
    public void setRandomAvatars() {
        //avatars
        avatarIndexOne = random.nextInt(60);
        Logger.logSecondary(">>>>>avatra image number = RI1=" + avatarIndexOne);

        avatarKa.setImageResource(GameUtils.avatarIds[avatarIndexOne]);
        avatarKa.setVisibility(View.VISIBLE);

        leftPlayerName.setText(GameUtils.playerNames[avatarIndexOne] + "");
        PreferenceManager.setProfilePicLeft(GameUtils.avatarIds[avatarIndexOne]);
        PreferenceManager.setUserNameLeft(GameUtils.playerNames[avatarIndexOne] + "");

        // Redraws until the index differs from the left seat, so no two opponents share an avatar.
        do {
            avatarIndexTwo = random.nextInt(60);
        } while (avatarIndexTwo == avatarIndexOne);
        Logger.logSecondary(">>>>>avatra image number = RI2=" + avatarIndexTwo);

        avatarLa.setImageResource(GameUtils.avatarIds[avatarIndexTwo]);
        avatarLa.setVisibility(View.VISIBLE);

        nameTwo.setText(GameUtils.playerNames[avatarIndexTwo] + "");
        PreferenceManager.setProfilePicTop(GameUtils.avatarIds[avatarIndexTwo]);
        PreferenceManager.setUserNameTop(GameUtils.playerNames[avatarIndexTwo] + "");

        // The third index must differ from both earlier ones, giving three distinct opponents.
        do {
            avatarIndexThree = random.nextInt(60);
        } while (avatarIndexTwo == avatarIndexThree || avatarIndexThree == avatarIndexOne);
        Logger.logSecondary(">>>>>avatra image number = RI3=" + avatarIndexThree);

        avatarMa.setImageResource(GameUtils.avatarIds[avatarIndexThree]);
        avatarMa.setVisibility(View.VISIBLE);

        statusText2.setText(GameUtils.playerNames[avatarIndexThree] + "");
        PreferenceManager.setProfilePicRight(GameUtils.avatarIds[avatarIndexThree]);
        PreferenceManager.setUserNameRight(GameUtils.playerNames[avatarIndexThree] + "");

        // An empty stored path means the user has no custom picture, so the saved profile resource
        // is shown instead.
        if (PreferenceManager.getUserPicture().equals("")) {
            avatarBottom.setImageResource(PreferenceManager.getProfilePic());
        } else {
            try {
                // If the file cannot be decoded, decodeFile returns null and the scaling call
                // throws. The catch then leaves the bottom avatar unchanged.
                Bitmap bitmapThree = BitmapFactory.decodeFile(PreferenceManager
                        .getUserPicture());
                bitmapThree = Bitmap.createScaledBitmap(bitmapThree, 256, 256,
                        false);
                avatarBottom.setImageBitmap(bitmapThree);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        bottomPlayerName.setText(PreferenceManager.getFirstWord(PreferenceManager.getUserName()) + "");
        avatarBottom.setVisibility(View.VISIBLE);

    }

    public void cancelCountDown() {
        // The timer is cancelled only while isFirstRun is set. Nulling it makes a later call a
        // no-op.
        if (countDownTimer != null && displayInfo.isFirstRun) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


}
