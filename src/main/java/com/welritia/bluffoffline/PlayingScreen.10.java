package com.welritia.bluffoffline;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.e.a.d_2;
import c.e.a.j;
import com.utils.GameState;
import com.utils.GameUtils;
import com.utils.Logger;
import com.utils.SoundManager;
import java.util.ArrayList;
import java.util.Random;

public class PlayingScreen extends BaseGameActivity implements View.OnClickListener
{
    final String[] DECK_SUITS = {"k", "f", "c", "l"};
    /**
     * Six labels covering ranks 9 to 14. The character before the dash matches a code in
     * DECK_SUITS.
     */
    final String[] SPADE_LABELS = {"L-9", "L-10", "L-11", "L-12", "L-13", "L-14"};
    final String[] FOUR_SPADE_LABELS = {"F-9", "F-10", "F-11", "F-12", "F-13", "F-14"};

    /**
     * A static handler shared by all instances of this screen.
     */
    public static Handler mainHandler = new Handler();

    boolean roundActive = false, turnLocked = false;
    int avatarTypePhoto = 1, avatarTypeFour = 4, avatarTypeThree = 3, avatarTypeTwo = 2;
    int screenHeight, bottomMargin, sideMargin, savedBottomMargin, savedSideMargin;
    int cardWidth;
    int cardHeight;
    int pendingSeries, previousSeries;
    GameUtils displayInfo = GameUtils.getInstance();
    boolean forceAnimation = false;
    ImageView bluffCardImage;
    TextView playerNameTop, balanceText, headerText, clearLabelView, statusText2, bottomCardCountText, infoText;
    TextView messageText, leftLifeText, leftCountText, rightCountText;
    FrameLayout bottomFrame2, cardsContainer, bottomRightFrame, bottomLeftFrame, cardsLayout;

    ImageView centerCardImage;
    int[] centerPosition = { 0, 0 };
    boolean bluffReady = false;

    int[] leftCardLabelPos = { 0, 0 }, rightCardLabelPos = { 0, 0 }, topCardLabelPos = { 0, 0 }, bottomCardLabelPos = { 0, 0 };
    LinearLayout bottomHeartLinear, topCardsLayout, cardLayout, cardHolder, contentLayout;
    TextView bottomPlayerRemainingCards, hintText;
    TextView amountView4;
    int selectedSeries, currentTurnSeatNo;

    TranslateAnimation bottomSlideAnim, leftSlideAnim, moveUpAnim, moveRightAnim;

    FrameLayout tooltipFrame, lastActionFrame, bottomLayout, bustedFrame, rightFrame;

    ArrayList<ImageView> dealtCardViews = new ArrayList<>();               // dealt card ImageViews
    SoundManager soundManager;
    GameState cardSelector;
    int openCardIndex = -1;

    ArrayList<String> selectedCards = new ArrayList<>();
    /**
     * bluffSeat stays -1 until a seat plays cards face down.
     */
    int currentSeat =0, bluffSeat = -1;
    ArrayList<String> discardedCards = new ArrayList<>();
    boolean isOpenCard = false, showOpponentCards = false, bottomHandEmpty = false;

    private ArrayList<String> myCards = new ArrayList<String>();    // bottom / you
    private ArrayList<String> leftCards = new ArrayList<String>(); // left player
    private ArrayList<String> cardsSeatThree = new ArrayList<String>(); // top player
    private ArrayList<String> cardsSeatFour = new ArrayList<String>(); // right player
    @SuppressLint("SetTextI18n")
    private void moveCardsToSeat(final int seat, final int cardCount, final int animNo, final int startIndex) {
        Logger.logPrimary(">> Mira vvv >>11LoserCardsCount::  "+cardCount);
        Logger.logPrimary(">> Mira vvv >>11MyCardsArray.size()::  "+myCards.size());
        Logger.logPrimary(">> Mira vvv >>11MyCardsArray.size():: 111 " +myCards);
        if (seat == avatarTypePhoto) { // bottom player
            int deltaY = bottomCardLabelPos[1] - centerPosition[1];
            TranslateAnimation translate = new TranslateAnimation(0, 0, 0,
                    deltaY);
            translate.setDuration(600);
            // The bottom seat moves only vertically. Its target is 1.5 times the label's y. For
            // example, a label y of 400 gives 400 + 200 = 600.
            animateCardsMove(0, 0, centerPosition[1], bottomCardLabelPos[1]+(bottomCardLabelPos[1]/2), seat,
                    animNo, startIndex);
            Log.e("comebottomloser", "comebottomloser" + myCards.size());
            bottomPlayerRemainingCards.setText("" + myCards.size());
        } else if (seat == avatarTypeTwo) { // left player
            int deltaX = leftCardLabelPos[0] - centerPosition[0];
            TranslateAnimation translate1 = new TranslateAnimation(0, deltaX, 0, 0);
            translate1.setDuration(600);
            animateCardsMove(centerPosition[0], leftCardLabelPos[0], centerPosition[1], leftCardLabelPos[1], seat,
                    animNo, startIndex);
            leftLifeText.setText("" + leftCards.size());
        } else if (seat == avatarTypeFour) { // right player
            int deltaX = rightCardLabelPos[0] - centerPosition[0];
            TranslateAnimation translate1 = new TranslateAnimation(0, deltaX, 0, 0);
            translate1.setDuration(600);
            animateCardsMove(centerPosition[0], rightCardLabelPos[0], centerPosition[1], rightCardLabelPos[1], seat,
                    animNo, startIndex);
            // While bluffReady is set, the right seat shows cardCount + 12 instead of its list
            // size.
            if (bluffReady) {
                leftCountText.setText("" + (cardCount + 12));
            } else {
                leftCountText.setText("" + cardsSeatFour.size());
            }
        } else if (seat == avatarTypeThree) { // top player
            int deltaY = centerPosition[1] - topCardLabelPos[1];
            TranslateAnimation translate = new TranslateAnimation(0, 0, 0,
                    -deltaY);
            translate.setDuration(600);
            animateCardsMove(centerPosition[0], topCardLabelPos[0], centerPosition[1], topCardLabelPos[1], seat,
                    animNo, startIndex);
            rightCountText.setText("" + cardsSeatThree.size());
        }
    }
    private void animateCardsMove(int x1, int x2, int y1, int y2,
                                  final int seat, final int animCount, final int startIndex) {
        Log.e("comebo", "comebottomloserAnimation");
        int dx = x2 - x1;
        int dy = y2 - y1;
        // Remove any existing animation from the container
        if (cardsContainer.getAnimation() != null)
            cardsContainer.clearAnimation();
        Logger.logPrimary("AAAAAAAAAAAAAAAA:::::" + dx + "::" + dy);
        // Create translate animation
        TranslateAnimation translate = new TranslateAnimation(0, dx, 0, dy);
        translate.setDuration(500);
        translate.setFillAfter(false);
        // The card move is only animated while the app is in the foreground or forceAnimation is
        // set. The card lists below are updated either way.
        if (isAppForeground() || forceAnimation)
            cardsContainer.startAnimation(translate);
        translate.setAnimationListener(new CardsMoveAnimationListener(this));

        // The container is emptied right after its animation starts. The pile's cards are added to
        // the receiving seat's list and the shared discard list is cleared, so the same cards are
        // never handed out twice.
        cardsContainer.removeAllViews();
        if (seat == avatarTypePhoto) {
            Logger.logPrimary(">> Mira vvv >>11UttarCards End::  " + discardedCards);
            myCards.addAll(discardedCards);
            Logger.logPrimary(">> Mira vvv >>11MyCardsArray End::  " + myCards);
            buildSelectionRow();
            discardedCards.clear();
            bottomPlayerRemainingCards.setText("" + myCards.size());

        } else if (seat == avatarTypeTwo) {
            leftCards.addAll(discardedCards);
            if (!bluffReady) {
                // Opponent card rows are rebuilt only when opponent cards are shown and bluffReady
                // is false.
                if (showOpponentCards)
                    buildLeftCardRow();
            }
            discardedCards.clear();
        } else if (seat == avatarTypeFour) {
            cardsSeatFour.addAll(discardedCards);
            if (!bluffReady) {
                if (showOpponentCards)
                    buildRightCardRow();
            }
            discardedCards.clear();
        } else if (seat == avatarTypeThree) {
            cardsSeatThree.addAll(discardedCards);
            if (!bluffReady) {
                if (showOpponentCards)
                    buildTopCardRow();
            }
            discardedCards.clear();
        }
        // Card buttons stay enabled only when both the current turn and startIndex are the bottom
        // seat. Any exception from disabling the buttons or updating lives is swallowed, so the
        // move still completes.
        try {
            if(currentTurnSeatNo!=avatarTypePhoto||startIndex!=avatarTypePhoto)
                disableCardButtons();
            updateLives(seat, animCount);
        } catch (Exception e) {
        }
    }

    private void addUttarCards(final int seat, final int cardCount,
                               final int startIndex, ArrayList<String> uttarCards) {
        Logger.logPrimary(">> Mira vvv >>11Uttarcards 222 ::  " + discardedCards.size());
        Logger.logPrimary(">> Mira vvv >>11Uttarcards 333 ::  " + discardedCards);
        disableCardButtons();
        discardedCards.addAll(uttarCards);
        Logger.logPrimary(">> Mira vvv >>11Uttarcards::  " + discardedCards.size());
        Logger.logPrimary(">> Mira vvv >>11Uttarcards:: 555 " + discardedCards);
        bottomLeftFrame.setBackgroundResource(R.drawable.bglastactionplay);
        lastActionFrame.setBackgroundResource(R.drawable.bglastactionplay);
        tooltipFrame.setBackgroundResource(R.drawable.righttooltip);
        bottomRightFrame.setBackgroundResource(R.drawable.bglastactionplay);
        bottomCardCountText.setTextColor(getResources().getColor(R.color.blue));
        playerNameTop.setTextColor(getResources().getColor(R.color.blue));
        messageText.setTextColor(getResources().getColor(R.color.blue));
        headerText.setTextColor(getResources().getColor(R.color.blue));
        if (selectedSeries != 0) {
            Logger.logPrimary("sssssss:::::::" + selectedSeries);
            updateSeriesText();
        }
        if (previousSeries != selectedSeries && selectedSeries != 0) {
            updateSeriesText();
        }
        // This runs after both series checks, so the comparison above always uses the value stored
        // on the previous call.
        previousSeries = pendingSeries;
        // Scaled against a 1280 design height with integer division. For example, a designHeight
        // of 1920 gives 1920 * 15 / 1280 = 22 (22.5 truncated).
        bottomMargin = displayInfo.designHeight * 15 / 1280;
        savedBottomMargin = bottomMargin;
        // The product is cast to int before dividing. For example, 1920 * 7.5 = 14400, and 14400 /
        // 1280 = 11.
        sideMargin =
                (int) ((float) displayInfo.designHeight * 7.5F) / 1280;
        savedSideMargin = sideMargin;

        // play passes to the next seat
        if (seat == avatarTypeTwo) {
            currentSeat = avatarTypeThree;
            showLeftBluff(currentSeat, cardCount, startIndex);

        } else if (seat == avatarTypePhoto) {
            currentSeat = avatarTypeTwo;
            soundManager.playThrowSound();
            showRemainingCards(currentSeat, cardCount, startIndex);

        } else if (seat == avatarTypeFour) {
            currentSeat = avatarTypePhoto;
            showTopBluff(currentSeat, cardCount, startIndex);
        } else if (seat == avatarTypeThree) {
            currentSeat = avatarTypeFour;
            showRightBluff(currentSeat, cardCount, startIndex);
        }
        Logger.logPrimary("SSSSSSSSSSSSSSSs:::::" + selectedSeries + ":::" + cardCount);
    }
    @SuppressLint("SetTextI18n")
    private void showRemainingCards(final int seat, final int cardCount, final int startIndex) {
        int deltaY = centerPosition[1] - bottomCardLabelPos[1];
        Logger.logPrimary(">> Mira vvv >>11remainingCards::  " + startIndex);
        bottomPlayerRemainingCards.setText("" + startIndex);
        // A startIndex of 0 marks the bottom hand as empty. The same value is shown as the
        // remaining card count.
        if (startIndex == 0) {
            bottomHandEmpty = true;
        }
        // A cardCount of 0 is a pass: the pass image is shown and no card flies to the centre. Any
        // other count marks the bottom seat as the last bluffer.
        if (cardCount == 0) {
            bluffCardImage.setVisibility(View.VISIBLE);
            bottomRightFrame.setVisibility(View.VISIBLE);
            headerText.setText("Pass");
            amountView4.setVisibility(View.GONE);
            bluffCardImage.setBackgroundResource(R.drawable.textpassed);
            bluffCardImage.setRotation(0);
            cardsContainer.setVisibility(View.VISIBLE);
        } else {
            bluffCardImage.setVisibility(View.VISIBLE);
            bluffCardImage.setBackgroundResource(R.drawable.cardbackside);
            bottomRightFrame.setVisibility(View.VISIBLE);
            headerText.setText("Bluff of " + cardCount);
            bluffCardImage.setRotation(0);
            amountView4.setVisibility(View.VISIBLE);

            bluffSeat = avatarTypePhoto;
            animateView(bluffCardImage, 0, deltaY - cardHeight / 6,
                    "translationY");

        }

        // The next seat's turn starts after 1300 ms, whether the move was a pass or a play. This
        // is shorter than the 1500 ms hide delay in hideBluffCard.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                handleTurn(seat);
            }
        }, 1300);

    }
    public void hideBluffCard() {
        // The bluff card and its frame are cleared 1500 ms after this call, and the rotation is
        // reset for the next throw.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                bluffCardImage.setVisibility(View.GONE);
                bottomRightFrame.setVisibility(View.GONE);
                amountView4.setVisibility(View.GONE);
                bluffCardImage.setRotation(0);
            }
        }, 1500);
    }

    public ArrayList<String> pickRobotCards(ArrayList<String> cardsList,
                                            int count) {
        Log.e("robotogic", "robotogic hard");
        ArrayList<String> roboCards = new ArrayList<String>();
        ArrayList<String> returnCards;

        Log.e("selectedSeries", "selectedSeries hard" + selectedSeries);
        // A selectedSeries of 0 means no series has been declared yet. This robot leads, so the
        // discard pile is emptied and a new series is chosen and stored from GameState.
        if (selectedSeries == 0) {
            discardedCards.clear();
            returnCards = cardSelector.pickSeriesCards(cardsList, false);

            selectedSeries = GameState.pickedSeries;
            Logger.logPrimary(">> Mira >>ReturnCards33::  " + returnCards);

        } else {
            for (int i = 0; i < cardsList.size(); i++) {
                String card = cardsList.get(i);
                // Card strings carry their rank from index 2 on. For example, "L-12" gives "12",
                // which is compared with selectedSeries as text. A card shorter than two
                // characters would throw here.
                if (card.substring(2).equalsIgnoreCase(
                        String.valueOf(selectedSeries))) {
                    roboCards.add(cardsList.get(i));
                }
            }
            Logger.logPrimary(">> Mira >>ReturnCards44::  " + roboCards);

            // The open-card check runs only when at least two cards were played or this hand has
            // 10 or fewer cards. Otherwise isOpenCard keeps its previous value.
            if (count >= 2 || cardsList.size() <= 10) {
                isOpenCard = cardSelector.checkOpenCard(roboCards, cardsLayout, discardedCards, selectedCards, selectedSeries, myCards, true, false);
                openCardIndex = GameState.openCardIndex;
            }
            Logger.logPrimary(">> Mira >>isOpenCard::  " + isOpenCard);

            // The series is re-picked only when there is no open card, no matching card and a hand
            // of at least 12 cards.
            if (!isOpenCard && roboCards.size() <= 0 && cardsList.size() >= 12) {
                returnCards = cardSelector.pickSeriesCards(cardsList, true);
                selectedSeries = GameState.pickedSeries;
                if (returnCards.size() >= 2) {
                    returnCards = roboCards;
                }
            } else {
                returnCards = roboCards;
            }
            Logger.logPrimary(">> Mira >>ReturnCards55::  " + returnCards);
        }
        Logger.logPrimary(">> Mira >>ReturnCards6666::  " + returnCards);
        return returnCards;
    }

    private void animateView(final View view, final int x, final int y, String s) {
        try {
            view.setVisibility(View.VISIBLE);

            // The view's parent must be a FrameLayout for this cast. Any exception here is printed
            // and the animation is skipped.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            lp.width = cardWidth;
            lp.height = cardHeight;
            view.setLayoutParams(lp);

            Random random = new Random();
            int max = 360;
            // nextInt(360) returns 0 to 359. Values under 100 are raised by 100, so the final
            // angle falls between 100 and 359.
            int angle = random.nextInt(max);

            if (angle < 100) {
                angle += 100;
            }

            d_2 set = new d_2();
            set.b(j.a(view, s, new float[]{x, y}), j.a(view, "rotation", new float[]{angle}));
            set.a_6(1000);
            set.b();
            set.a(new CardRevealListener2(this, view));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @SuppressLint("SetTextI18n")
    private void dealCardView(int cardResId, int seat) {
        ImageView iv = new ImageView(this);
        // This overwrites the shared bottomMargin field with 1.5% of the screen height. For
        // example, 1920 gives 28 (28.8 truncated).
        bottomMargin = (int) (screenHeight * 1.5F) / 100;
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(cardWidth, cardHeight, Gravity.CENTER);
        p.setMargins(0, 0, 0, bottomMargin);
        iv.setBackgroundResource(cardResId);
        iv.setLayoutParams(p);

        dealtCardViews.add(iv);
        bottomFrame2.addView(dealtCardViews
                .get(dealtCardViews.size() - 1));
        bottomFrame2.bringToFront();
        iv.bringToFront();

        AnimationSet set0 = new AnimationSet(true);
        // The spin and the seat's slide run together. fillAfter keeps each dealt card at its end
        // position.
        set0.setFillAfter(true);
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setStartOffset(50);
        rotate.setDuration(550);
        set0.addAnimation(rotate);

        // Every dealt card updates the seat's lives with a count of 3.
        updateLives(seat, 3);

        if (avatarTypePhoto == seat) {
            Logger.logPrimary("bottom");
            Logger.logPrimary("sea::::::" + seat);

            set0.addAnimation(bottomSlideAnim);
            dealtCardViews
                    .get(dealtCardViews.size() - 1)
                    .startAnimation(set0);
            bottomPlayerRemainingCards.setVisibility(View.VISIBLE);
            bottomPlayerRemainingCards.bringToFront();
            bottomHeartLinear.setVisibility(View.VISIBLE);
        }
        if (avatarTypeFour == seat) {
            leftCountText.setVisibility(View.VISIBLE);
            Logger.logPrimary("right");
            Logger.logPrimary("sea::::::" + seat);
            set0.addAnimation(moveRightAnim);
            dealtCardViews
                    .get(dealtCardViews.size() - 1)
                    .startAnimation(set0);
            leftCountText.setVisibility(View.VISIBLE);
            leftCountText.bringToFront();
            cardHolder.setVisibility(View.VISIBLE);
        }
        if (avatarTypeThree == seat) {
            rightCountText.setVisibility(View.VISIBLE);
            Logger.logPrimary("top");
            Logger.logPrimary("sea::::::" + seat);
            set0.addAnimation(moveUpAnim);
            dealtCardViews
                    .get(dealtCardViews.size() - 1)
                    .startAnimation(set0);
            rightCountText.setVisibility(View.VISIBLE);
            rightCountText.bringToFront();
            topCardsLayout.setVisibility(View.VISIBLE);
        }
        if (avatarTypeTwo == seat) {
            leftLifeText.setVisibility(View.VISIBLE);
            Logger.logPrimary("left");
            Logger.logPrimary("sea::::::" + seat);
            set0.addAnimation(leftSlideAnim);
            dealtCardViews
                    .get(dealtCardViews.size() - 1)
                    .startAnimation(set0);
            leftLifeText.setVisibility(View.VISIBLE);
            leftLifeText.bringToFront();
            cardLayout.setVisibility(View.VISIBLE);
        }
        // The dealing hint is shown only before bluffReady is set.
        if (!bluffReady) {
            hintText.setText("Dealing Cards...");
        }
        new WaitingMessageTimer(this, 2500, 1500).start();

    }
    /**
     * For each entry in listTwo, one case-insensitive match is removed from mainList. The scan
     * runs from the end, so with duplicates the last copy goes. listTwo is always cleared, even
     * when mainList is empty.
     */
    public void removeCards(ArrayList<String> mainList, ArrayList<String> listTwo) {
        if (mainList.size() > 0) {
        for (int i = 0; i < listTwo.size(); i++) {
            for (int j = mainList.size()-1; j >= 0; j--) {
                if(mainList.get(j).equalsIgnoreCase(listTwo.get(i))) {
                    mainList.remove(j);
                    break;
                }
            }
        }
        }
        listTwo.clear();
    }
    private Notification buildNotification(PendingIntent contentIntent) {
        Notification notification;

        // Ticker time is one second after the current time.
        long tickerTime = System.currentTimeMillis() + 1000;

        // Both branches build the same notification. Lollipop and newer use icon_noti as the small
        // icon, and older versions use app_icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Notification not = new Notification(R.drawable.icon_noti, "Bluff",
                    tickerTime);

            not.flags |= Notification.FLAG_AUTO_CANCEL;

            Notification.Builder builder = new Notification.Builder(this);

            builder.setSmallIcon(R.drawable.icon_noti)
                    .setContentTitle("Bluff")
                    .setContentText("Take your turn...")
                    .setContentIntent(contentIntent);
            notification = builder.getNotification();
        } else {
            Notification not = new Notification(R.drawable.app_icon, "Bluff",
                    tickerTime);

            not.flags |= Notification.FLAG_AUTO_CANCEL;

            Notification.Builder builder = new Notification.Builder(this);

            builder.setSmallIcon(R.drawable.app_icon)
                    .setContentTitle("Bluff")
                    .setContentText("Take your turn...")
                    .setContentIntent(contentIntent);
            notification = builder.getNotification();
        }

        return notification;
    }

}
