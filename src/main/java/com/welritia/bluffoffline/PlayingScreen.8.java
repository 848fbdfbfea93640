package com.welritia.bluffoffline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.CircularImageView;
import com.utils.GameState;
import com.utils.GameUtils;
import com.utils.Logger;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;
import java.util.ArrayList;

/**
 * Game table screen for the Bluff card game.
 */
public class PlayingScreen extends BaseGameActivity implements View.OnClickListener {
    public static Handler mainHandler = new Handler();
    LinearLayout openCardsRowTwo;
    ArrayList<ImageView> cardImageList;
    MagicTextView decideTurnText;
    FrameLayout leftBluffFrame;
    ImageView bottomCardImage;
    FrameLayout topBluffFrame;
    FrameLayout rightBluffFrame;
    ImageView leftBluffCard;
    ImageView rightBluffCard;
    TextView leftCardLabel;
    ImageView topBluffCard;
    TextView topCardLabel;
    CircularImageView seatAvatarOne;
    TextView rightCardLabel;
    CircularImageView seatAvatarThree;
    int sideMargin;
    TextView playerCardLabel;
    CircularImageView seatAvatarTwo;
    TextView tutorialText;
    CircularImageView avatarBottom;
    FrameLayout cardsLayout;
    CircularImageView leftAvatar;
    FrameLayout optionsFrame;
    FrameLayout hintFrame;
    CircularImageView topAvatar;
    CircularImageView rightAvatar;
    TextView leftBluffText;
    GameState cardSelector;
    TextView topBluffText;
    TextView rightBluffText;
    int selectedSeries;
    int cardWidth;
    FrameLayout backButton;
    int cardHeight;
    TextView betText;
    TextView openCardsTitle;
    int fingerWidth;
    int fingerHeight;
    TextView rightCountText;
    TextView leftCountText;
    TextView leftNameText;
    TextView topNameText;
    TextView topCountText;
    TextView cardCountLabel;
    LinearLayout bottomLinear;
    ImageView fingerImage;
    LinearLayout cardLinear;
    TextView infoText;
    TranslateAnimation fingerAnimation;
    TextView statusText;
    LinearLayout btnLinear;
    TextView leftBluffMarker;
    LinearLayout actionLayout;
    TextView topBluffMarker;
    LinearLayout openCardsLayout;
    TextView rightBluffMarker;
    LinearLayout seriesLayout;
    TextView rightNameText;
    LinearLayout playerCardsRow;
    Button passButton;
    LinearLayout leftCardsRow;
    Button bluffButton;
    LinearLayout rightCardsRow;
    LinearLayout cardLinearLeft;
    LinearLayout cardLinearRight;
    Button callButton;
    LinearLayout cardLinearTop;
    FrameLayout cardsContainer;
    ImageView centerCardImage;
    LinearLayout openCardsRowOne;

    /**
     * These are the lower-case suit letters used in card view tags and drawable names.
     */
    final String[] suitCodes = {"k", "f", "c", "l"};
    /**
     * Each suit list holds six ranks, 9 through 14.
     */
    final String[] lSuitCards = {"L-9", "L-10", "L-11", "L-12", "L-13", "L-14"};
    final String[] fSuitCards = {"F-9", "F-10", "F-11", "F-12", "F-13", "F-14"};
    final String[] cSuitCards = {"C-9", "C-10", "C-11", "C-12", "C-13", "C-14"};
    /**
     * Each of these position arrays holds {x, y} screen coordinates, filled by getLocationOnScreen
     * once layout has run.
     */
    int[] centerImagePos = {0, 0};
    int avatarTypePhoto = 1;
    int avatarTypeFour = 4;
    int avatarTypeThree = 3;
    int avatarTypeTwo = 2;
    GameUtils displayInfo = GameUtils.getInstance();
    int[] centerPosition = {0, 0};
    boolean bluffReady = false;
    int[] backButtonPos = {0, 0};
    int[] leftLabelPos = {0, 0};
    int[] topLabelPos = {0, 0};
    int[] rightLabelPos = {0, 0};
    int[] playerLabelPos = {0, 0};
    int[] bottomAvatarPos = {0, 0};
    int[] seatAvatarTwoPos = {0, 0};
    int[] seatAvatarOnePos = {0, 0};
    int[] seatAvatarThreePos = {0, 0};
    /**
     * -1 means no open-card index has been recorded yet. chooseRobotCards copies it from
     * GameState.lastOpenIndex.
     */
    int openCardIndex = -1;
    ArrayList<String> mainSelectedCardsList = new ArrayList<String>();
    ArrayList<String> leftPlayedCards = new ArrayList<String>();
    ArrayList<String> topPlayedCards = new ArrayList<String>();
    ArrayList<String> rightPlayedCards = new ArrayList<String>();
    int lastBluffSeat = -1;
    ArrayList<String> mainDiscardedCardsList = new ArrayList<String>();
    boolean isOpenCard = false;
    boolean playerOutOfCards = false;
    private ArrayList<String> myCards = new ArrayList<String>();
    private ArrayList<String> leftCards = new ArrayList<String>();
    private ArrayList<String> rightCards = new ArrayList<String>();
    private ArrayList<String> topCards = new ArrayList<String>();

    public void trackCardPositions() {
        centerPosition[0] = this.displayInfo.screenWidth / 2 + cardWidth / 2;
        // None of these listeners is ever removed, so each one refreshes its position array after
        // every layout pass. Calling this method again registers a second set. Until the first
        // pass runs, the arrays hold {0, 0}, apart from the rough centre X estimate set just
        // above.
        cardsContainer.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cardsContainer.getLocationOnScreen(centerPosition);
            }
        });
        centerCardImage.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                centerCardImage.getLocationOnScreen(centerImagePos);
            }
        });

        // To track player position
        avatarBottom.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                avatarBottom.getLocationOnScreen(bottomAvatarPos);
                // Moves the point down by 82% of the bottom card's height, e.g. a 100 px card
                // gives 100 - 100*18/100 = 82 px. This runs on every layout pass, so the offset is
                // added to a fresh reading each time and never accumulates.
                bottomAvatarPos[1] = bottomAvatarPos[1] +
                        bottomCardImage.getMeasuredHeight() - bottomCardImage.getMeasuredHeight() * 18 / 100;
            }
        });

        seatAvatarOne.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                seatAvatarOne.getLocationOnScreen(seatAvatarOnePos);
            }
        });

        seatAvatarTwo.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                seatAvatarTwo.getLocationOnScreen(seatAvatarTwoPos);
            }
        });
        seatAvatarThree.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                seatAvatarThree.getLocationOnScreen(seatAvatarThreePos);
            }
        });

        backButton.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                backButton.getLocationOnScreen(backButtonPos);
            }
        });
        playerCardLabel.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                playerCardLabel.getLocationOnScreen(playerLabelPos);
            }
        });
        leftCardLabel.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                leftCardLabel.getLocationOnScreen(leftLabelPos);
            }
        });
        topCardLabel.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topCardLabel.getLocationOnScreen(topLabelPos);
            }
        });
        rightCardLabel.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rightCardLabel.getLocationOnScreen(rightLabelPos);
            }
        });
    }

    public void clearDiscardPile() {
        // Resetting the series to 0 makes chooseRobotCards pick a new series on its next call.
        selectedSeries = 0;
        seriesLayout.setVisibility(View.GONE);
        mainDiscardedCardsList.clear();
        cardsContainer.setVisibility(View.INVISIBLE);
        cardsContainer.removeAllViews();
    }

    @SuppressLint("RtlHardcoded")
    public void setupButtons() {
        int width = this.displayInfo.screenWidth;
        // All sizes scale from a 1280x720 reference. On a 1920-wide screen the buttons are
        // 1920*150/1280 = 225 px square and the side margin is 75 px.
        int playButtonWidth = width * 150 / 1280;
        sideMargin = width * 50 / 1280;
        bottomLinear = (LinearLayout) findViewById(R.id.bottomLinear);
        cardLinear = (LinearLayout) findViewById(R.id.cardLinear);
        btnLinear = (LinearLayout) findViewById(R.id.btnLinear);
        cardLinearLeft = (LinearLayout) findViewById(R.id.cardLinearleft);
        cardLinearRight = (LinearLayout) findViewById(R.id.cardLinearright);
        cardLinearTop = (LinearLayout) findViewById(R.id.cardLineartop);

        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(playButtonWidth, playButtonWidth,
                Gravity.CENTER_VERTICAL);
        passButton = new Button(this);
        bluffButton = new Button(this);
        callButton = new Button(this);
        llParams.topMargin = this.displayInfo.screenHeight * 10 / 720;
        callButton.setLayoutParams(llParams);
        callButton.setBackgroundResource(R.drawable.btn_open);
        callButton.setPadding(5, 0, 0, 0);
        callButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.displayInfo.scaleDp(20.0f));

        llParams.topMargin = this.displayInfo.screenHeight * 10 / 720;
        passButton.setLayoutParams(llParams);
        passButton.setBackgroundResource(R.drawable.btn_pass);
        passButton.setPadding(5, 0, 0, 0);
        passButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.displayInfo.scaleDp(20.0f));

        int playButtonWidth1 = this.displayInfo.screenWidth * 150 / 1280;
        // The margins land on the params shared by the open and pass buttons
        llParams.leftMargin = sideMargin;
        llParams.rightMargin = sideMargin;
        llParams.topMargin = this.displayInfo.screenHeight * 10 / 720;
        // The bluff button gets its own params with no side margins, so the call/bluff/pass row is
        // spaced only around the outer buttons.
        LinearLayout.LayoutParams llParams1 = new LinearLayout.LayoutParams(playButtonWidth1, playButtonWidth1,
                Gravity.CENTER_VERTICAL);

        bluffButton.setLayoutParams(llParams1);
        bluffButton.setBackgroundResource(R.drawable.btn_bulff);
        bluffButton.setPadding(5, 0, 0, 0);
        bluffButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.displayInfo.scaleDp(20.0f));

        bluffButton.setOnClickListener(this);
        passButton.setOnClickListener(this);
        callButton.setOnClickListener(this);

        btnLinear.addView(callButton);
        btnLinear.addView(bluffButton);
        btnLinear.addView(passButton);

        // All three buttons start hidden and are shown only when a turn needs them.
        passButton.setVisibility(View.GONE);
        bluffButton.setVisibility(View.GONE);
        callButton.setVisibility(View.GONE);

        fingerAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, this.displayInfo.scaleHeight(30));
        fingerAnimation.setDuration(1000);
        // A repeat count of -1 loops forever. Mode 2 reverses direction each time, so the finger
        // bobs down by 30 scaled pixels and back, one second each way.
        fingerAnimation.setRepeatCount(-1);
        fingerAnimation.setRepeatMode(2);
        fingerImage.startAnimation(fingerAnimation);
        // Row heights are fractions of a 720-high layout, e.g. a 1080 px screen gives the player
        // row 1080*125/720 = 187 px.
        cardLinear.getLayoutParams().height = this.displayInfo.screenHeight * 125 / 720;
        cardLinearLeft.getLayoutParams().height = this.displayInfo.screenHeight * 123 / 720;
        cardLinearLeft.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        cardLinearRight.getLayoutParams().height = this.displayInfo.screenHeight * 233 / 720;
        cardLinearRight.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        cardLinearTop.getLayoutParams().height = this.displayInfo.screenHeight * 115 / 720;
        cardLinearTop.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    public boolean isNetworkConnected() {
        // Returns true as soon as any network reports CONNECTED. It returns false when there is no
        // connectivity service or no network info.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @SuppressLint("SetTextI18n")
    final void updateBetText(int bet) {
        // Widened to long to suit formatChips.
        long end = bet;
        betText.setText("Bet: " + PreferenceManager.formatChips(end));
        Log.e("ppp", "IncrementCounter:  end-> " + bet +
                " PreferenceManager.NumFormat(end) -> " + PreferenceManager.formatChips(end));
    }

    @SuppressLint("SetTextI18n")
    public void updateTopAvatar(int playerType) {
        // Type 1 shows the local player's photo and name. Types 2, 3 and 4 load the stored left,
        // top and right profiles. Any other value leaves the avatar and name unchanged.
        if (playerType == avatarTypePhoto) {
            // An empty picture path falls back to the built-in profile picture.
            if (PreferenceManager.getUserPicture().equals("")) {
                topAvatar.setImageResource(PreferenceManager.getProfilePic());
            } else {
                // The photo is decoded and scaled to 256x256. If the decode or scale throws, the
                // error is only logged and the previous image stays.
                try {
                    Bitmap newImage = Bitmap.createScaledBitmap(
                            BitmapFactory.decodeFile(PreferenceManager.getUserPicture()), 256, 256, false);
                    topAvatar.setImageBitmap(newImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            topNameText.setText("" + PreferenceManager.getUserName());
        } else if (playerType == avatarTypeTwo) {
            topAvatar.setImageResource(PreferenceManager.getProfilePicLeft());
            topNameText.setText("" + PreferenceManager.getUserNameLeft());
        } else if (playerType == avatarTypeThree) {
            topAvatar.setImageResource(PreferenceManager.getProfilePicTop());
            topNameText.setText("" + PreferenceManager.getUserNameTop());
        } else if (playerType == avatarTypeFour) {
            topAvatar.setImageResource(PreferenceManager.getProfilePicRight());
            topNameText.setText("" + PreferenceManager.getUserNameRight());
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateLeftAvatar(int playerType) {
        if (playerType == avatarTypePhoto) {
            if (PreferenceManager.getUserPicture().equals("")) {
                leftAvatar.setImageResource(PreferenceManager.getProfilePic());
            } else {
                try {
                    Bitmap newImage = Bitmap.createScaledBitmap(
                            BitmapFactory.decodeFile(PreferenceManager.getUserPicture()), 256, 256, false);
                    leftAvatar.setImageBitmap(newImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            leftNameText.setText("" + PreferenceManager.getUserName());
        } else if (playerType == avatarTypeTwo) {
            leftAvatar.setImageResource(PreferenceManager.getProfilePicLeft());
            leftNameText.setText("" + PreferenceManager.getUserNameLeft());
        } else if (playerType == avatarTypeThree) {
            leftAvatar.setImageResource(PreferenceManager.getProfilePicTop());
            leftNameText.setText("" + PreferenceManager.getUserNameTop());
        } else if (playerType == avatarTypeFour) {
            leftAvatar.setImageResource(PreferenceManager.getProfilePicRight());
            leftNameText.setText("" + PreferenceManager.getUserNameRight());
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateRightAvatar(int playerType) {
        if (playerType == avatarTypePhoto) {
            if (PreferenceManager.getUserPicture().equals("")) {
                rightAvatar.setImageResource(PreferenceManager.getProfilePic());
            } else {
                try {
                    Bitmap newImage = Bitmap.createScaledBitmap(
                            BitmapFactory.decodeFile(PreferenceManager.getUserPicture()), 256, 256, false);
                    rightAvatar.setImageBitmap(newImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            rightNameText.setText("" + PreferenceManager.getUserName());
        } else if (playerType == avatarTypeTwo) {
            rightAvatar.setImageResource(PreferenceManager.getProfilePicLeft());
            rightNameText.setText("" + PreferenceManager.getUserNameLeft());
        } else if (playerType == avatarTypeThree) {
            rightAvatar.setImageResource(PreferenceManager.getProfilePicTop());
            rightNameText.setText("" + PreferenceManager.getUserNameTop());
        } else if (playerType == avatarTypeFour) {
            rightAvatar.setImageResource(PreferenceManager.getProfilePicRight());
            rightNameText.setText("" + PreferenceManager.getUserNameRight());
        }
    }

    private String formatTime(long millis) {
        // Minutes are not capped at 59, e.g. 125000 ms gives "02:05" and 3600000 ms gives "60:00".
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    private void toggleCardSelection(View arg0) {
        // Taps are ignored while the open-card view is showing.
        if (cardsLayout.getVisibility() == View.VISIBLE) {
            return;
        } else {
            for (int i = 0; i < cardImageList.size(); i++) {
                if (cardImageList.get(i) == arg0) {
                    // Card tags are "<selected>-<suit>-<rank>"
                    String[] tokens = arg0.getTag().toString().split("-");
                    // A first token of "0" means the card is unselected. Any other value is
                    // treated as selected.
                    if (tokens[0].equals("0")) {
                        // At most six cards can be selected. A seventh tap only shows the limit
                        // message and leaves the card unselected.
                        if (mainSelectedCardsList.size() >= 6) {
                            showSelectionLimit();
                            return;
                        }
                        // This fires only in bluff-tutorial mode, when the sixth card is about to
                        // be added (five are already selected). It reveals the bluff button and
                        // points the finger at it.
                        if (bluffReady && mainSelectedCardsList.size() == 5) {
                            fingerWidth = this.displayInfo.screenWidth * 110 / 1280;
                            fingerHeight = this.displayInfo.screenWidth * 80 / 1280;

                            FrameLayout.LayoutParams FParams1 = (FrameLayout.LayoutParams) fingerImage.getLayoutParams();

                            FParams1.bottomMargin = this.displayInfo.screenHeight * 120 / 720;
                            FParams1.width = fingerWidth;
                            FParams1.height = fingerHeight;

                            bluffButton.setVisibility(View.VISIBLE);
                            bluffButton.setClickable(true);
                            bluffButton.setEnabled(true);
                            tutorialText.setVisibility(View.VISIBLE);
                            tutorialText.setText(getResources().getString(R.string.bluffclick));
                            if (fingerImage.getAnimation() != null)
                                fingerImage.clearAnimation();
                            fingerImage.setVisibility(View.VISIBLE);
                            fingerImage.setBackgroundResource(R.drawable.finger_arrow);
                            fingerImage.startAnimation(fingerAnimation);
                            // For the "selectCards1" step the finger is lifted to 600/720 of the
                            // screen height instead of 120/720.
                            if (decideTurnText.getTag().equals("selectCards1")) {
                                FParams1 = (FrameLayout.LayoutParams) fingerImage.getLayoutParams();
                                FParams1.bottomMargin = this.displayInfo.screenHeight * 600 / 720;
                                fingerImage.setVisibility(View.VISIBLE);
                                fingerImage.startAnimation(fingerAnimation);
                            }
                        }
                        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) arg0.getLayoutParams();
                        p.bottomMargin = this.displayInfo.screenHeight * 3 / 720;
                        arg0.setLayoutParams(p);
                        // Selecting raises the card by 3/720 of the screen height and switches it
                        // to the "ycard" drawable. For example, tag "0-k-9" becomes "1-k-9" and
                        // the image becomes "ycardk9".
                        arg0.setTag("1-" + tokens[1] + "-" + tokens[2]);
                        int id = getResources().getIdentifier("ycard" + tokens[1] + tokens[2], "drawable", getPackageName());
                        cardImageList.get(i).setImageResource(id);
                        tokens[1] = capitalizeSuit(tokens[1]);
                        mainSelectedCardsList.add(tokens[1] + "-" + tokens[2]);
                        Logger.logPrimary(">> Jordan >>mainSelectedCardsList 111 >>>  " + mainSelectedCardsList);
                    } else {
                        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) arg0.getLayoutParams();
                        // Deselecting pushes the card down by 10/720 of the screen height and
                        // restores the "wcard" drawable.
                        p.bottomMargin = -(this.displayInfo.screenHeight * 10 / 720);
                        arg0.setLayoutParams(p);
                        arg0.setTag("0-" + tokens[1] + "-" + tokens[2]);
                        int id = getResources().getIdentifier("wcard" + tokens[1] + tokens[2], "drawable", getPackageName());
                        cardImageList.get(i).setImageResource(id);
                        tokens[1] = capitalizeSuit(tokens[1]);
                        for (int j = 0; j < mainSelectedCardsList.size(); j++) {
                            String name = tokens[1] + "-" + tokens[2];

                            // The comparison ignores case, and only the first matching entry is
                            // removed, so duplicate entries need one tap each.
                            if (name.equalsIgnoreCase(mainSelectedCardsList.get(j))) {
                                mainSelectedCardsList.remove(j);
                                break;
                            }
                        }
                        Logger.logPrimary(">> Jordan >>mainSelectedCardsList 222:: >>>  " + mainSelectedCardsList);
                    }
                }
            }
            Logger.logPrimary(">> Jordan >>mainSelectedCardsList:: >>>  " + mainSelectedCardsList);
            Logger.logPrimary(">> Jordan >>11MyCardsArray:: Remain >>>  " + myCards);
        }
    }

    @SuppressLint("SetTextI18n")
    private void showTopBluff(final int bonus, int betValue, int submit) {
        // This is the horizontal distance from the top label to the table centre. Both values are
        // 0 until layout has run.
        int cd = centerPosition[0] - topLabelPos[0];
        topCountText.setText("" + submit);
        // A submit of 0 means this seat has no cards left. The flag stays set until
        // prepareSelection clears it.
        if (submit == 0) {
            playerOutOfCards = true;
        }
        if (betValue == 0) {
            topBluffCard.setVisibility(View.GONE);
            topBluffFrame.setVisibility(View.VISIBLE);
            topBluffText.setText("Pass");
            topBluffMarker.setVisibility(View.GONE);
            cardsContainer.setVisibility(View.VISIBLE);
            topBluffCard.setBackgroundResource(R.drawable.textpassed);
            topBluffCard.setRotation(0);
        } else {
            topBluffCard.setVisibility(View.VISIBLE);
            topBluffCard.setBackgroundResource(R.drawable.cardbackside);
            topBluffFrame.setVisibility(View.VISIBLE);
            topBluffText.setText("Bluff of " + betValue);
            topBluffCard.setRotation(0);
            topBluffMarker.setVisibility(View.VISIBLE);
            // A new bluff drops any cards the local player had selected.
            mainSelectedCardsList.clear();
            // Records which seat made the latest bluff, using the avatar type codes. A value of -1
            // means no seat has bluffed yet.
            lastBluffSeat = avatarTypeFour;
            animateView(topBluffCard, 0, cd, "translationX");
            removeCards(topCards, topPlayedCards);
        }
        // handleTurn runs 1300 ms later whether the seat passed or bluffed. The same bonus is
        // passed through unchanged.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                handleTurn(bonus);
            }
        }, 1300);
    }

    private void prepareSelection(int betValue, int nc, int submit, ArrayList<String> card, boolean isBluff) {
        // Switches the table to the open-card view and hides the action, options and hint panels.
        // The out-of-cards flag is reset before the open cards are shown.
        cardsLayout.setVisibility(View.VISIBLE);
        openCardsLayout.setVisibility(View.VISIBLE);
        actionLayout.setVisibility(View.GONE);
        openCardsTitle.setVisibility(View.VISIBLE);
        optionsFrame.setVisibility(View.GONE);
        hintFrame.setVisibility(View.GONE);
        openCardsRowOne.setVisibility(View.VISIBLE);
        openCardsRowTwo.setVisibility(View.VISIBLE);
        cardCountLabel.setVisibility(View.GONE);
        playerOutOfCards = false;
        showOpenCards(betValue, nc, submit, card, isBluff);
    }

    @SuppressLint("SetTextI18n")
    private void showLeftBluff(final int bonus, int betValue, int submit) {
        leftCountText.setText("" + submit);
        if (submit == 0) {
            playerOutOfCards = true;
        }

        if (betValue == 0) {
            leftBluffCard.setVisibility(View.GONE);
            leftBluffFrame.setVisibility(View.VISIBLE);
            // Brings the frame to the front so it draws above the sibling views that overlap it.
            leftBluffFrame.bringToFront();
            leftBluffText.setText("Pass");
            leftBluffMarker.setVisibility(View.GONE);
            leftBluffCard.setBackgroundResource(R.drawable.textpassed);
            leftBluffCard.setRotation(0);
            cardsContainer.setVisibility(View.VISIBLE);
        } else {
            leftBluffCard.setVisibility(View.VISIBLE);
            leftBluffFrame.setVisibility(View.VISIBLE);
            leftBluffText.setText("Bluff of " + betValue);
            leftBluffFrame.bringToFront();
            leftBluffCard.setRotation(0);
            leftBluffMarker.setVisibility(View.VISIBLE);
            leftBluffCard.setBackgroundResource(R.drawable.cardbackside);
            mainSelectedCardsList.clear();
            lastBluffSeat = avatarTypeTwo;
            int canX = leftLabelPos[0] - cardWidth;
            int deltaY = centerPosition[0] - cardWidth * 2;
            animateView(leftBluffCard, canX, deltaY, "translationX");
            removeCards(leftCards, leftPlayedCards);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                handleTurn(bonus);
            }
        }, 1300);
    }

    public void hideTopBluff() {
        // The 1500 ms delay is longer than the 1300 ms turn delay, so the top bluff display stays
        // visible until after the next turn has started.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                topBluffCard.setVisibility(View.GONE);
                topBluffFrame.setVisibility(View.GONE);
                topBluffMarker.setVisibility(View.GONE);
                topBluffCard.setRotation(0);
            }
        }, 1500);
    }

    public ArrayList<String> chooseRobotCards(ArrayList<String> record, int speed) {
        Log.e("robotogic", "robotogic medium");
        ArrayList<String> data = new ArrayList<String>();
        ArrayList<String> result;
        Log.e("selectedSeries", "selectedSeries medium::::" + selectedSeries);
        // A series of 0 means no series is chosen yet. A new one is picked and read back from
        // GameState.lastSeries, and the discard list starts empty.
        if (selectedSeries == 0) {
            Log.e("selectedSeries", "selectedSeries::::if" + selectedSeries);
            mainDiscardedCardsList.clear();
            result = cardSelector.pickSeriesCards(record, false);
            selectedSeries = GameState.lastSeries;
            Logger.logPrimary(">> Jordan >>ReturnCards33::  " + result);
        } else {
            // Card codes are "<suit>-<rank>"; keep the ones of the current series
            for (int i = 0; i < record.size(); i++) {
                // substring(2) drops the suit letter and the dash, so "L-10" gives "10" and "F-9"
                // gives "9". This only works while suit codes are one character long.
                String code = record.get(i).substring(2);
                if (code.equalsIgnoreCase(String.valueOf(selectedSeries))) {
                    data.add(record.get(i));
                }
            }
            Logger.logPrimary(">> Jordan >>ReturnCards44::  " + data);
            // The open-card check only runs at a speed of 2 or more, or once this hand is down to
            // 10 cards or fewer. Otherwise isOpenCard keeps its previous value.
            if (speed >= 2 || record.size() <= 10) {
                isOpenCard = cardSelector.checkOpenCard(data, cardsLayout, mainDiscardedCardsList, mainSelectedCardsList,
                        selectedSeries, myCards, false, true);
                openCardIndex = GameState.lastOpenIndex;
            }
            Logger.logPrimary(">> Jordan >>isOpenCard::  " + isOpenCard);
            // This branch is taken only when no open is called, no card matches the series and the
            // hand holds at least 12 cards. selectedSeries is then replaced by the newly picked
            // series.
            if (!isOpenCard && data.size() <= 0 && record.size() >= 12) {
                result = cardSelector.pickSeriesCards(record, true);
                selectedSeries = GameState.lastSeries;
                if (result.size() >= 2) {
                    result = data;
                }
            } else {
                result = data;
            }

            Logger.logPrimary(">> Jordan >>ReturnCards55::  " + result);
        }
        Logger.logPrimary(">> Jordan >>ReturnCards6666::  " + result);
        return result;
    }

    @SuppressLint("SetTextI18n")
    private void showRightBluff(final int bonus, int betValue, int submit) {
        rightCountText.setText("" + submit);
        if (submit == 0) {
            playerOutOfCards = true;
        }

        if (betValue == 0) {
            rightBluffCard.setVisibility(View.GONE);
            rightBluffFrame.setVisibility(View.VISIBLE);
            rightBluffText.setText("Pass");
            rightBluffMarker.setVisibility(View.GONE);
            rightBluffCard.setBackgroundResource(R.drawable.textpassed);
            rightBluffCard.setRotation(0);
            cardsContainer.setVisibility(View.VISIBLE);
        } else {
            rightBluffCard.setVisibility(View.VISIBLE);
            rightBluffCard.setBackgroundResource(R.drawable.cardbackside);
            rightBluffFrame.setVisibility(View.VISIBLE);
            rightBluffCard.setRotation(0);
            rightBluffText.setText("Bluff of " + betValue);
            rightBluffMarker.setVisibility(View.VISIBLE);
            mainSelectedCardsList.clear();
            lastBluffSeat = avatarTypeThree;
            // The right seat moves vertically. The card's end point is two-thirds of a card height
            // above the centre Y, e.g. a 90 px card stops at centreY - 60.
            int deltaY = centerPosition[1] - (cardHeight - cardHeight / 3);
            int cd = rightLabelPos[1] - cardHeight;
            animateView(rightBluffCard, cd, deltaY, "translationY");
            removeCards(rightCards, rightPlayedCards);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                handleTurn(bonus);
            }
        }, 1300);
    }
}
