package com.welritia.bluffoffline;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.utils.MagicTextView;
import com.utils.GameUtils;
import com.utils.Logger;
import com.utils.PreferenceManager;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game screen for four seats: the bottom seat is the local player and the other three are robots
 * that play automatically.
 */
public class PlayingScreen extends BaseGameActivity implements View.OnClickListener {
    MagicTextView decideTurnText;
    ImageView bottomCardImage;
    TextView tutorialText;
    ImageView fingerImage;

    private boolean exitRequested = false;
    int currentSeat = 0;
    /**
     * Per-seat attempt counters starting at 3. handleTurn skips any seat whose counter is 0, even
     * if it still holds cards.
     */
    private int rightAttempts = 3;
    private int topAttempts = 3;
    private int bottomAttempts = 3;
    private int leftAttempts = 3;

    ArrayList<ImageView> cardImages;
    private ArrayList<String> myCards = new ArrayList<String>();
    LinearLayout actionLayout;
    FrameLayout cardsLayout;

    TranslateAnimation fingerAnimation;
    Animation turnRingAnimation;


    GameUtils gameUtils = GameUtils.getInstance();
    final String[] suitCodes = { "k", "f", "c", "l" };
    final String[] lCardLabels = { "L-9", "L-10", "L-11", "L-12", "L-13",
            "L-14" };
    /**
     * Also sent to WinnerScreen as the showTutorial extra. When true, handleTurn follows fixed
     * tutorial steps chosen by decideTurnText's tag instead of the normal robot logic.
     */
    boolean bluffReady = false;
    boolean resultPending = false;
    ArrayList<String> selectedCards = new ArrayList<String>();
    private ArrayList<String> leftCards = new ArrayList<String>(),
            cardsSeatThree = new ArrayList<String>(),
            cardsSeatFour = new ArrayList<String>();
    ArrayList<String> leftHand = new ArrayList<String>(),
            rightHand = new ArrayList<String>(),
            topHand = new ArrayList<String>();

    ArrayList<String> openedCardList;
    int avatarIndexOne;
    int avatarIndexTwo;
    int avatarIndexThree;
    /**
     * -1 matches no seat (seats are 1 to 4), so no turn calls resetRound until a bluffer is
     * recorded.
     */
    int sBluffer = -1;
    /**
     * Holds the number of cards the last robot seat played, not a seat number. handleTurn passes
     * it to prepareSelection together with openedCardList.
     */
    int sCheckedSeat = 0;
    boolean isOpenCard = false;

    Button passButton, bluffButton, callButton;
    LinearLayout bottomHeartLinear;
    ImageView topPlayerImage;
    ImageView leftPlayerImage;
    ImageView rightPlayerImage;
    TextView statusLabel;

    boolean animateCardRows = false;
    boolean zeroCardsMode = false;
    boolean robotChooseMode = false;
    boolean pickRobotMode = false;
    boolean chooseRobotMode = false;

    FrameLayout rightFrame, cardsContainer, bustedFrame;
    FrameLayout overlayFrame;
    TextView bankText, clearLabelView;

    /**
     * Chip amount written for the winner's entry. Outside the tutorial it is also added to the
     * stored balance when the bottom seat wins.
     */
    int defaultChips = 500;

    // Seat numbers: 1 bottom (local player), 2 left, 3 top, 4 right
    int avatarTypePhoto = 1;
    int avatarTypeThree = 3;
    int avatarTypeTwo = 2;
    int avatarTypeFour = 4;

    /**
     * Starts the turn for a seat (1 bottom, 2 left, 3 top, 4 right). A seat whose hand is empty
     * when its turn starts is declared the winner. A seat with no attempts left passes the turn to
     * the next seat by recursion in the order 1, 2, 3, 4, 1. The recursion stops only at a seat
     * that still has attempts or has no cards.
     */
    public void handleTurn(int seat) {
        Logger.logPrimary(">> Mira >>isZeroCards::  " + zeroCardsMode);
        // Every avatar's ring animation and background are reset first, so only the seat handled
        // below shows the turn ring.
        if (bottomCardImage.getAnimation() != null)
            bottomCardImage.clearAnimation();
        if (leftPlayerImage.getAnimation() != null)
            leftPlayerImage.clearAnimation();
        if (topPlayerImage.getAnimation() != null)
            topPlayerImage.clearAnimation();
        if (rightPlayerImage.getAnimation() != null)
            rightPlayerImage.clearAnimation();
        leftPlayerImage.setBackgroundResource(R.drawable.bg_user_new);
        topPlayerImage.setBackgroundResource(R.drawable.bg_user_new);
        rightPlayerImage.setBackgroundResource(R.drawable.bg_user_new);
        bottomCardImage.setBackgroundResource(R.drawable.bg_user_new);

        // Once exit is requested, only the reset above runs and no seat acts.
        if (!exitRequested) {
            if (seat == avatarTypePhoto) {
                // The selection is cleared and the hand sorted at the start of each bottom turn,
                // so the row built below starts empty and ordered.
                selectedCards.clear();
                Collections.sort(myCards);
                Logger.logPrimary(">> Mira vvv >>11MyCardsArray::  "
                        + myCards);
                bottomCardImage.setAnimation(turnRingAnimation);
                bottomCardImage.startAnimation(turnRingAnimation);
                bottomCardImage.setBackgroundResource(R.drawable.turnring);
                // Reaching the seat that last bluffed resets the round before that seat acts. The
                // same check runs for every seat.
                if (sBluffer == avatarTypePhoto) {
                    resetRound();
                }
                hideTopBluff();
                if (bluffReady) {
                    if (myCards.size() > 0) {
                        // The tag must be set whenever bluffReady is true, because
                        // getTag().equals() is called on it directly.
                        if (decideTurnText.getTag().equals("selectCards")) {
                            bluffButton.setVisibility(View.GONE);
                            actionLayout.setVisibility(View.VISIBLE);
                            tutorialText.setVisibility(View.VISIBLE);
                            decideTurnText.setVisibility(View.GONE);
                            bottomCardImage.setVisibility(View.VISIBLE);
                            fingerImage.setVisibility(View.VISIBLE);
                        } else if (decideTurnText.getTag().equals("dhapBtnTut")) {
                            passButton.setVisibility(View.VISIBLE);
                            callButton.setVisibility(View.VISIBLE);
                            callButton.setClickable(true);
                            // Only call is enabled here, so this tutorial step can continue only
                            // through the call button.
                            passButton.setClickable(false);
                            callButton.setEnabled(true);
                            passButton.setEnabled(false);
                            passButton.setBackgroundResource(R.drawable.btn_pass_disable);
                            fingerImage.setVisibility(View.VISIBLE);
                            fingerImage.setBackgroundResource(R.drawable.finger_arrow);
                            fingerImage.startAnimation(fingerAnimation);
                            actionLayout.setVisibility(View.VISIBLE);
                            tutorialText.setVisibility(View.VISIBLE);
                            tutorialText.setText(getResources().getString(R.string.openBtnTut));
                            // Advancing the tag makes this step run once. A later bottom turn
                            // carrying openBtnTut falls through to the generic branch below.
                            decideTurnText.setTag("openBtnTut");
                        } else if (decideTurnText.getTag().equals("winOpencard")) {
                            actionLayout.setVisibility(View.VISIBLE);
                            tutorialText.setText(getResources().getString(R.string.selectCards));
                            // selectCards1 then switches the left, top and right tutorial turns to
                            // their second variant.
                            decideTurnText.setTag("selectCards1");
                            fingerImage.setVisibility(View.VISIBLE);
                            fingerImage.startAnimation(fingerAnimation);
                            buildSelectionRow();
                            bluffButton.setClickable(true);
                            bluffButton.setEnabled(true);
                            bottomCardImage.setVisibility(View.VISIBLE);
                        } else {
                            buildSelectionRow();
                            bluffButton.setClickable(true);
                            bluffButton.setEnabled(true);
                            bottomCardImage.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Logger.logPrimary(">> Mira vvv >>BottomWInnr::  ");
                        // An empty hand at the start of the bottom turn means the bottom seat has
                        // won.
                        showWinnerScreen(true, false, false, false);
                    }
                } else {
                    if (myCards.size() > 0) {
                        if (bottomAttempts > 0) {
                            if (zeroCardsMode) {
                                if (cardImages != null) {
                                    for (int index = 0; index < cardImages.size(); index++) {
                                        cardImages.get(index).setEnabled(false);
                                        cardImages.get(index).setClickable(false);
                                        // Alpha 150 of 255 over grey 77: the cards stay visible
                                        // but read as unavailable while only pass and call are
                                        // offered.
                                        cardImages.get(index).setColorFilter(Color.argb(150, 77, 77, 77));
                                    }
                                }
                                bluffButton.setVisibility(View.GONE);
                                passButton.setVisibility(View.VISIBLE);
                                callButton.setVisibility(View.VISIBLE);
                                callButton.setClickable(true);
                                passButton.setClickable(true);
                                callButton.setEnabled(true);
                                passButton.setEnabled(true);
                            } else {
                                passButton.setClickable(true);
                                bluffButton.setClickable(true);
                                callButton.setClickable(true);
                                passButton.setEnabled(true);
                                bluffButton.setEnabled(true);
                                callButton.setEnabled(true);
                                buildSelectionRow();
                                bottomCardImage.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // No attempts left: hand the turn to the left seat.
                            currentSeat = avatarTypeTwo;
                            handleTurn(currentSeat);
                        }
                    } else {
                        showWinnerScreen(true, false, false, false);
                    }
                }
            } else if (seat == avatarTypeTwo) {
                if (sBluffer == avatarTypeTwo) {
                    resetRound();
                }
                Logger.logPrimary(">> Mira vvv >>LeftTurn::  ");
                disableCardButtons();
                hideBluffCard();
                leftPlayerImage.setBackgroundResource(R.drawable.turnring);
                leftPlayerImage.setAnimation(turnRingAnimation);
                leftPlayerImage.startAnimation(turnRingAnimation);
                if (animateCardRows) {
                    animateLeftCards();
                }
                if (bluffReady) {
                    if (decideTurnText.getTag().equals("selectCards1")) {
                        addUttarCards(seat, 0, 11, leftHand);
                    } else {
                        leftPlayerImage.setVisibility(View.VISIBLE);
                        leftHand = new ArrayList<String>();
                        addUttarCards(seat, 1, 11, leftHand);
                    }
                } else {
                    if (leftCards.size() > 0) {
                        if (leftAttempts > 0) {
                            leftPlayerImage.setVisibility(View.VISIBLE);
                            leftHand = new ArrayList<String>();
                            if (zeroCardsMode) {
                                if (chooseRobotMode || pickRobotMode) {
                                    // In zero-card mode a hand is picked only under these two
                                    // flags. With robotChooseMode alone the hand stays empty and
                                    // plays nothing.
                                    leftHand = chooseRobotCards(leftCards, leftAttempts);
                                }
                                // Opening uses the cards recorded by an earlier robot turn.
                                // openedCardList is a separate list, so clearing the hand
                                // afterwards does not change what prepareSelection was given.
                                if (isOpenCard) {
                                    prepareSelection(currentSeat, sBluffer, sCheckedSeat, openedCardList, false);
                                    isOpenCard = false;
                                    leftHand.clear();
                                    cardsContainer.setVisibility(View.INVISIBLE);
                                    cardsContainer.removeAllViews();
                                } else {
                                    // The hand is not counted in the second argument here. With 7
                                    // cards and an empty hand the call is (seat, 0, 7).
                                    addUttarCards(seat, 0, leftCards.size() - leftHand.size(), leftHand);
                                }
                            } else {
                                if (robotChooseMode) {
                                    leftHand = robotChooseCards(leftCards, leftAttempts);
                                } else if (chooseRobotMode) {
                                    leftHand = chooseRobotCards(leftCards, leftAttempts);
                                } else if (pickRobotMode) {
                                    leftHand = pickRobotCards(leftCards, leftAttempts);
                                } else {
                                    leftHand = chooseRobotCards(leftCards, leftAttempts);
                                }
                                if (isOpenCard) {
                                    prepareSelection(currentSeat, sBluffer, sCheckedSeat, openedCardList, false);
                                    isOpenCard = false;
                                    leftHand.clear();
                                    cardsContainer.setVisibility(View.INVISIBLE);
                                    cardsContainer.removeAllViews();
                                } else {
                                    // The played cards and their count are copied for a possible
                                    // open on a later turn. An empty hand leaves the previous
                                    // record in place.
                                    if (leftHand.size() > 0) {
                                        sCheckedSeat = leftHand.size();
                                        openedCardList = new ArrayList<String>();
                                        openedCardList.addAll(leftHand);
                                        Logger.logPrimary(">> Mira >>openCardList::Left " + openedCardList);
                                    }
                                    // Played count, then the count left over. With 7 cards and 2
                                    // chosen the call is (seat, 2, 5).
                                    addUttarCards(seat, leftHand.size(), leftCards.size() - leftHand.size(), leftHand);
                                    Logger.logPrimary(">> Mira >>LeftUserCardsArray::  " + leftCards);
                                }
                            }
                        } else {
                            // No attempts left: hand the turn to the top seat.
                            currentSeat = avatarTypeThree;
                            handleTurn(currentSeat);
                        }
                    } else {
                        Logger.logPrimary(">> Mira vvv >>LeftWInnr::  ");
                        showWinnerScreen(false, true, false, false);
                    }
                }
            } else if (seat == avatarTypeThree) {
                if (sBluffer == avatarTypeThree) {
                    resetRound();
                }
                Logger.logPrimary(">> Mira vvv >>TopTurn::  ");
                if (animateCardRows) {
                    animateTopCards();
                }
                topPlayerImage.setBackgroundResource(R.drawable.turnring);
                topPlayerImage.setAnimation(turnRingAnimation);
                topPlayerImage.startAnimation(turnRingAnimation);
                disableCardButtons();
                hideLeftBubble();

                if (bluffReady) {
                    if (decideTurnText.getTag().equals("selectCards1")) {
                        addUttarCards(seat, 0, 11, topHand);
                    } else {
                        topPlayerImage.setVisibility(View.VISIBLE);
                        topHand = new ArrayList<String>();
                        addUttarCards(seat, 1, 11, topHand);
                    }
                } else {
                    if (cardsSeatThree.size() > 0) {
                        if (topAttempts > 0) {
                            topPlayerImage.setVisibility(View.VISIBLE);
                            topHand = new ArrayList<String>();
                            if (zeroCardsMode) {
                                if (chooseRobotMode || pickRobotMode) {
                                    topHand = chooseRobotCards(cardsSeatThree, topAttempts);
                                }
                                if (isOpenCard) {
                                    prepareSelection(currentSeat, sBluffer, sCheckedSeat, openedCardList, false);
                                    isOpenCard = false;
                                    topHand.clear();
                                    cardsContainer.setVisibility(View.INVISIBLE);
                                    cardsContainer.removeAllViews();
                                } else {
                                    addUttarCards(seat, 0, cardsSeatThree.size() - topHand.size(), topHand);
                                }
                            } else {
                                if (robotChooseMode) {
                                    topHand = robotChooseCards(cardsSeatThree, topAttempts);
                                } else if (chooseRobotMode) {
                                    topHand = chooseRobotCards(cardsSeatThree, topAttempts);
                                } else if (pickRobotMode) {
                                    topHand = pickRobotCards(cardsSeatThree, topAttempts);
                                } else {
                                    topHand = chooseRobotCards(cardsSeatThree, topAttempts);
                                }
                                if (isOpenCard) {
                                    prepareSelection(currentSeat, sBluffer, sCheckedSeat, openedCardList, false);
                                    isOpenCard = false;
                                    topHand.clear();
                                    cardsContainer.setVisibility(View.INVISIBLE);
                                    cardsContainer.removeAllViews();
                                } else {
                                    if (topHand.size() > 0) {
                                        sCheckedSeat = topHand.size();
                                        openedCardList = new ArrayList<String>();
                                        openedCardList.addAll(topHand);
                                        Logger.logPrimary(">> Mira >>openCardList::Top " + openedCardList);
                                    }
                                    addUttarCards(seat, topHand.size(), cardsSeatThree.size() - topHand.size(), topHand);
                                    Logger.logPrimary(">> Mira >>TopUserCardsArray::  " + cardsSeatThree);
                                }
                            }
                        } else {
                            // No attempts left: hand the turn to the right seat.
                            currentSeat = avatarTypeFour;
                            handleTurn(currentSeat);
                        }
                    } else {
                        Logger.logPrimary(">> Mira vvv >>topWInnr::  ");
                        showWinnerScreen(false, false, true, false);
                    }
                }
            } else if (seat == avatarTypeFour) {
                if (sBluffer == avatarTypeFour) {
                    resetRound();
                }
                Logger.logPrimary(">> Mira vvv >>RightTurn::  ");
                if (animateCardRows) {
                    animateRightCards();
                }
                rightPlayerImage.setBackgroundResource(R.drawable.turnring);
                rightPlayerImage.setAnimation(turnRingAnimation);
                rightPlayerImage.startAnimation(turnRingAnimation);
                disableCardButtons();
                hideRightBubble();
                if (bluffReady) {
                    rightPlayerImage.setVisibility(View.VISIBLE);
                    if (decideTurnText.getTag().equals("selectCards1")) {
                        // At this tutorial step the right seat opens the cards recorded earlier
                        // instead of playing.
                        prepareSelection(currentSeat, sBluffer, sCheckedSeat, openedCardList, false);
                    } else {
                        rightHand = new ArrayList<String>();
                        rightHand.addAll(cardsSeatFour);
                        sCheckedSeat = rightHand.size();
                        openedCardList = new ArrayList<String>();
                        openedCardList.addAll(rightHand);
                        // The two counts always add up to 12. With 3 cards in cardsSeatFour the
                        // call is (seat, 3, 9).
                        addUttarCards(seat, rightHand.size(), 12 - rightHand.size(), rightHand);
                    }
                } else {
                    if (cardsSeatFour.size() > 0) {
                        if (rightAttempts > 0) {
                            rightPlayerImage.setAnimation(turnRingAnimation);
                            rightPlayerImage.setVisibility(View.VISIBLE);
                            rightHand = new ArrayList<String>();
                            if (zeroCardsMode) {
                                if (chooseRobotMode || pickRobotMode) {
                                    rightHand = chooseRobotCards(cardsSeatFour, rightAttempts);
                                }
                                if (isOpenCard) {
                                    prepareSelection(currentSeat, sBluffer, sCheckedSeat, openedCardList, false);
                                    isOpenCard = false;
                                    rightHand.clear();
                                    cardsContainer.setVisibility(View.INVISIBLE);
                                    cardsContainer.removeAllViews();
                                } else {
                                    addUttarCards(seat, 0, cardsSeatFour.size() - rightHand.size(), rightHand);
                                }
                            } else {
                                if (robotChooseMode) {
                                    rightHand = robotChooseCards(cardsSeatFour, rightAttempts);
                                } else if (chooseRobotMode) {
                                    rightHand = chooseRobotCards(cardsSeatFour, rightAttempts);
                                } else if (pickRobotMode) {
                                    rightHand = pickRobotCards(cardsSeatFour, rightAttempts);
                                } else {
                                    // Unlike the left and top seats, the right seat falls back to
                                    // pickRobotCards when no mode flag is set.
                                    rightHand = pickRobotCards(cardsSeatFour, rightAttempts);
                                }
                                if (isOpenCard) {
                                    prepareSelection(currentSeat, sBluffer, sCheckedSeat, openedCardList, false);
                                    isOpenCard = false;
                                    rightHand.clear();
                                    cardsContainer.setVisibility(View.INVISIBLE);
                                    cardsContainer.removeAllViews();
                                } else {
                                    if (rightHand.size() > 0) {
                                        sCheckedSeat = rightHand.size();
                                        openedCardList = new ArrayList<String>();
                                        openedCardList.addAll(rightHand);
                                        Logger.logPrimary(">> Mira >>openCardList::Right " + openedCardList);
                                    }
                                    addUttarCards(seat, rightHand.size(), cardsSeatFour.size() - rightHand.size(), rightHand);
                                    Logger.logPrimary(">> Mira >>RightUserCardsArray::  " + cardsSeatFour);
                                }
                            }
                        } else {
                            // No attempts left: hand the turn back to the bottom seat.
                            currentSeat = avatarTypePhoto;
                            handleTurn(currentSeat);
                        }
                    } else {
                        Logger.logPrimary(">> Mira vvv >>RightWInnr::  ");
                        showWinnerScreen(false, false, false, true);
                    }
                }
            }
        }
    }

    /**
     * Builds the result list and opens WinnerScreen. Only the first true flag in the order bottom,
     * left, top, right is acted on. If none is true, the list is sent empty and no stored stats
     * change.
     */
    private void showWinnerScreen(boolean bottomWon, boolean leftWon,
                                  boolean topWon, boolean rightWon) {
        // Each entry carries pp (picture), un (name), chips and si. The winner gets defaultChips
        // and every other seat gets gameUtils.maxChips.
        JSONArray userList = new JSONArray();
        try {
            JSONObject bottomPlayer = new JSONObject();
            bottomPlayer.put("pp", PreferenceManager.getUserPicture());
            bottomPlayer.put("un", PreferenceManager.getUserName());
            if (bottomWon) {
                Logger.logSecondary("??????????????????????????? playing 1  >> "
                        + defaultChips);
                bottomPlayer.put("chips", defaultChips);
            } else {
                Logger.logSecondary("??????????????????????????? playing 2  >> "
                        + gameUtils.maxChips);
                bottomPlayer.put("chips", gameUtils.maxChips);
            }
            // si is the seat number minus one: bottom 0, left 1, top 2, right 3.
            bottomPlayer.put("si", 0);
            JSONObject leftPlayer = new JSONObject();
            // For robot seats pp is the avatar index, and the same index selects the name, so it
            // must be within GameUtils.playerNames.
            leftPlayer.put("pp", avatarIndexOne);
            leftPlayer.put("un", GameUtils.playerNames[avatarIndexOne]);
            if (leftWon) {
                Logger.logSecondary("??????????????????????????? playing 3  >> "
                        + defaultChips);
                leftPlayer.put("chips", defaultChips);
            } else {
                Logger.logSecondary("??????????????????????????? playing 4  >> "
                        + gameUtils.maxChips);
                leftPlayer.put("chips", gameUtils.maxChips);
            }
            leftPlayer.put("si", 1);
            JSONObject topPlayer = new JSONObject();
            topPlayer.put("pp", avatarIndexTwo);
            topPlayer.put("un", GameUtils.playerNames[avatarIndexTwo]);
            if (topWon) {
                Logger.logSecondary("??????????????????????????? playing 5  >> "
                        + defaultChips);
                topPlayer.put("chips", defaultChips);
            } else {
                Logger.logSecondary("??????????????????????????? playing 6  >> "
                        + gameUtils.maxChips);
                topPlayer.put("chips", gameUtils.maxChips);
            }
            topPlayer.put("si", 2);
            JSONObject rightPlayer = new JSONObject();
            rightPlayer.put("pp", avatarIndexThree);
            rightPlayer.put("un", GameUtils.playerNames[avatarIndexThree]);
            if (rightWon) {
                Logger.logSecondary("??????????????????????????? playing 7  >> "
                        + defaultChips);
                rightPlayer.put("chips", defaultChips);
            } else {
                Logger.logSecondary("??????????????????????????? playing 8  >> "
                        + gameUtils.maxChips);
                rightPlayer.put("chips", gameUtils.maxChips);
            }
            rightPlayer.put("si", 3);
            // The winner comes first, then the other seats in falling seat number with
            // wrap-around. For a bottom win that is bottom, right, top, left.
            if (bottomWon) {
                userList.put(bottomPlayer);
                userList.put(rightPlayer);
                userList.put(topPlayer);
                userList.put(leftPlayer);
                // Chips, win records and the isPurchased flag change only outside the tutorial.
                if (!bluffReady) {
                    PreferenceManager.setChips(PreferenceManager.getChips()
                            + defaultChips);
                    recordWin();
                    // The won count is read after recordWin(). isPurchased is set true only when
                    // more than 4 games are won and the rate-us prompt has not been shown.
                    if (PreferenceManager.getGameWonCount() <= 4L
                            || PreferenceManager.isRateUsPrompted()) {
                        gameUtils.isPurchased = false;
                    } else {
                        gameUtils.isPurchased = true;
                    }
                }
            } else if (leftWon) {
                userList.put(leftPlayer);
                userList.put(bottomPlayer);
                userList.put(rightPlayer);
                userList.put(topPlayer);
                gameUtils.isPurchased = false;
                Logger.logSecondary(">>> Chipsssslllll >>>> "
                        + PreferenceManager.getChips());
                // A robot win resets the win points and point total, adds one loss and applies the
                // loss penalty. Unlike the bottom-win award, this is not gated by bluffReady, so
                // it also runs during the tutorial.
                PreferenceManager.setGameWonCountPoint(0L);
                PreferenceManager.setGameLossCountPoint(PreferenceManager
                        .getGameLossCountPoint() + 1L);
                PreferenceManager.setPoint(0);
                gameUtils.applyLossPenalty();
            } else if (topWon) {
                userList.put(topPlayer);
                userList.put(leftPlayer);
                userList.put(bottomPlayer);
                userList.put(rightPlayer);
                gameUtils.isPurchased = false;
                Logger.logSecondary(">>> Chipssssttttt >>>> "
                        + PreferenceManager.getChips());
                PreferenceManager.setGameWonCountPoint(0L);
                PreferenceManager.setGameLossCountPoint(PreferenceManager
                        .getGameLossCountPoint() + 1L);
                PreferenceManager.setPoint(0);
                gameUtils.applyLossPenalty();
            } else if (rightWon) {
                userList.put(rightPlayer);
                userList.put(topPlayer);
                userList.put(leftPlayer);
                userList.put(bottomPlayer);
                gameUtils.isPurchased = false;
                PreferenceManager.setGameWonCountPoint(0L);
                PreferenceManager.setGameLossCountPoint(PreferenceManager
                        .getGameLossCountPoint() + 1L);
                PreferenceManager.setPoint(0);
                gameUtils.applyLossPenalty();
            }
        } catch (JSONException e) {
            // The exception is only logged. Entries added before it are still sent to
            // WinnerScreen.
            Logger.logPrimary("_SCORE_SCREEN : exception in setting user");
        }
        // The tutorial exit also finishes this activity and returns. The normal path below leaves
        // it open.
        if (bluffReady) {
            // Runs after the loser entries have already taken the old maxChips value.
            gameUtils.maxChips = 500;
            Intent intent = new Intent(PlayingScreen.this, WinnerScreen.class);
            intent.putExtra("usernew", userList.toString());
            intent.putExtra("showTutorial", bluffReady);
            startActivity(intent);
            finish();
            return;
        }
        // Outside the tutorial this screen stays in the back stack, and resultPending is cleared
        // after the launch.
        Intent intent = new Intent(PlayingScreen.this, WinnerScreen.class);
        intent.putExtra("usernew", userList.toString());
        startActivity(intent);
        resultPending = false;
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }


    /**
     * Created at class load with the no-argument constructor, so it is bound to the Looper of the
     * thread that first loads this class.
     */
    public static Handler mainHandler = new Handler();

}
