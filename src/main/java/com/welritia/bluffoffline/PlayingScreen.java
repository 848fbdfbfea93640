package com.welritia.bluffoffline;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.CircularImageView;
import com.utils.CircularProgress;
import com.utils.FontManager;
import com.utils.GameState;
import com.utils.GameUtils;
import com.utils.Logger;
import com.utils.MagicTextView;
import com.utils.SoundManager;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

public class PlayingScreen extends BaseGameActivity implements View.OnClickListener {
    /**
     * The no-argument Handler binds to the Looper of whichever thread first initialises this
     * class.
     */
    public static Handler mainHandler = new Handler();
    LinearLayout menuRowLayout;
    ImageView bottomCardImage;
    CircularProgress rightProgress;
    LinearLayout loserLayout;
    Animation scaleAnim;
    ArrayList<ImageView> cardImages;
    ImageView topTurnImage;
    CircularProgress bottomProgress;
    FrameLayout.LayoutParams cardParams;
    ArrayList<ImageView> leftCardViews;
    ImageView leftTurnImage;
    ImageView cardBackImage;
    FrameLayout tutorialFrame;
    ArrayList<ImageView> seatFourCardViews;
    ImageView rightTurnImage;
    ImageView shuffleImage;
    MagicTextView decideTurnText;
    ArrayList<ImageView> seatThreeCardViews;
    ImageView bottomTurnImage;
    ImageView deckImage;
    FrameLayout bottomLeftFrame;
    ImageView pileImage;
    ImageView closeImage;
    int lastSeat;
    FrameLayout rightClaimFrame;
    ArrayList<String> selectedCards;
    FrameLayout topClaimFrame;
    ImageView infoImage;
    FrameLayout bottomRightFrame;
    ImageView soundImage;
    TextView claimTitleText;
    FrameLayout settingsFrame;
    FrameLayout leftMessageFrame;
    ImageView menuImage;
    TextView claimCountText;
    TextView settingsTitle;
    FrameLayout rightMessageFrame;
    CircularImageView topAvatar;
    ImageView settingsImage;
    TextView claimSuitText;
    LinearLayout settingsPanel;
    FrameLayout topMessageFrame;
    CircularImageView leftAvatar;
    int sideMargin;
    TextView claimPlayerText;
    private FrameLayout exitPopupFrame;
    FrameLayout bonusLayout;
    CircularImageView rightAvatar;
    int topMargin;
    TextView tutorialText;
    Dialog resultDialog;
    FrameLayout tableFrame;
    CircularImageView bottomAvatar;
    int endMargin;
    int resultRank;
    FrameLayout dealerFrame;
    CircularImageView topResultAvatar;
    int bottomMargin;
    FrameLayout pileFrame;
    CircularImageView leftResultAvatar;
    FrameLayout deckFrame;
    CircularImageView rightResultAvatar;
    FrameLayout rootFrame;
    CircularImageView bottomResultAvatar;
    TextView bottomCardCountText;
    GameState gameState;
    TextView playerNameTop;
    ImageView topDealerIcon;
    boolean timerRunning;
    TextView messageText;
    ImageView leftDealerIcon;
    int cardWidth;
    Handler timerHandler;
    TextView headerText;
    ImageView rightDealerIcon;
    int cardHeight;
    CountDownTimer countDownTimer;
    TextView infoLabelView;
    ImageView bottomDealerIcon;
    int smallCardWidth;
    TextView clearLabelView;
    Button passButton;
    int smallCardHeight;
    int screenWidth;
    FrameLayout timeUpFrame;
    TextView infoText;
    Button bluffButton;
    int screenHeight;
    TextView timeUpTitle;
    TextView scoreText;
    Button callButton;
    TextView timeUpMessage;
    Button playButton;
    TextView rankText;
    TextView topNameText;
    Button cancelButton;
    int centerX;
    String[] playerNames;
    TextView chipsWonText;
    TextView leftNameText;
    Button okButton;
    int centerY;
    TextView bonusText;
    TextView rightNameText;
    TextView turnText;
    Dialog exitDialog;
    ImageView[] openCardViews;
    CheckBox soundCheckBox;
    TextView bottomNameText;
    TextView timerText;
    CheckBox vibrateCheckBox;
    TextView topChipsText;
    TextView potText;
    LinearLayout tutorialLayout;
    TextView leftChipsText;
    TextView bootText;
    ImageView tutorialHand;
    TextView rightChipsText;
    TextView roundText;
    TextView bottomChipsText;
    TextView seriesText;
    Animation fadeInAnim;
    ArrayList<String> pileCards;
    LinearLayout selectionPanel;
    TextView topCountText;
    TextView statusText;
    Animation fadeOutAnim;
    ImageView tutorialArrow;
    LinearLayout myCardsRow;
    TextView leftCountText;
    TextView winnerText;
    Animation zoomInAnim;
    TranslateAnimation handAnimation;
    LinearLayout headerLayout;
    TextView rightCountText;
    TextView loserText;
    Animation zoomOutAnim;
    LinearLayout footerLayout;
    TextView amountView1;
    TextView pileCountText;
    TranslateAnimation topMoveAnim;
    LinearLayout actionLayout;
    TextView amountView3;
    TextView tableNameText;
    TranslateAnimation leftMoveAnim;
    LinearLayout buttonLayout;
    TextView amountView2;
    TextView levelText;
    TranslateAnimation rightMoveAnim;
    int selectedRank;
    private TextView noticeText;
    LinearLayout menuLayout;
    TextView amountView4;
    TextView coinsText;
    TranslateAnimation bottomMoveAnim;
    int selectedSuit;
    Timer gameTimer;
    LinearLayout chipsLayout;
    FrameLayout bottomFrame;
    TextView resultText;
    FontManager fontManager;
    int selectedCount;
    LinearLayout scoreLayout;
    FrameLayout topSeatFrame;
    TextView tipText;
    private int myScore;
    LinearLayout timerLayout;
    FrameLayout leftSeatFrame;
    Button continueButton;
    SoundManager soundManager;
    private int seatTwoScore;
    LinearLayout infoLayout;
    FrameLayout rightSeatFrame;
    Button exitButton;
    TextView pileCountLabel;
    private int seatThreeScore;
    LinearLayout popupLayout;
    FrameLayout bottomSeatFrame;
    Button menuButton;
    ImageView arrowImage;
    private int seatFourScore;
    LinearLayout leftCardsRow;
    FrameLayout topCardFrame;
    Button soundButton;
    Button yesButton;
    ImageView fingerImage;
    private int myRank;
    LinearLayout seatFourCardsRow;
    FrameLayout leftCardFrame;
    Button helpButton;
    Button noButton;
    ImageView glowImage;
    private int seatTwoRank;
    LinearLayout seatThreeCardsRow;
    FrameLayout rightCardFrame;
    Button restartButton;
    FrameLayout popupFrame;
    ImageView starImage;
    private int seatThreeRank;
    LinearLayout resultLayout;
    ImageView topCardImage;
    MagicTextView bigMessageText;
    ImageView badgeImage;
    private int seatFourRank;
    LinearLayout rankLayout;
    ImageView leftCardImage;
    CircularProgress topProgress;
    FrameLayout resultFrame;
    LinearLayout bonusRowLayout;
    ImageView rightCardImage;
    CircularProgress leftProgress;
    LinearLayout winnerLayout;
    Animation blinkAnim;
    /**
     * Lowercase suit letters; the card labels below use the same letters in uppercase.
     */
    final String[] suitCodes = {"k", "f", "c", "l"};
    final String[] kCardLabels = {"K-9", "K-10", "K-11", "K-12", "K-13", "K-14"};
    final String[] lCardLabels = {"L-9", "L-10", "L-11", "L-12", "L-13", "L-14"};
    final String[] fCardLabels = {"F-9", "F-10", "F-11", "F-12", "F-13", "F-14"};
    final String[] cCardLabels = {"C-9", "C-10", "C-11", "C-12", "C-13", "C-14"};
    final String[] cardLabels = {"C-10", "C-10", "F-10", "L-10", "K-10", "L-10", "F-11", "C-12", "K-13", "F-13", "L-13",
            "C-13", "K-11", "L-9"};
    /**
     * 48 labels: ranks 9 to 14 in four suits, each listed twice.
     */
    final String[] fullDeck = {"K-9", "K-10", "K-11", "K-12", "K-13", "K-14", "L-9", "L-10", "L-11", "L-12", "L-13", "L-14",
            "F-9", "F-10", "F-11", "F-12", "F-13", "F-14", "C-9", "C-10", "C-11", "C-12", "C-13", "C-14", "K-9", "K-10",
            "K-11", "K-12", "K-13", "K-14", "L-9", "L-10", "L-11", "L-12", "L-13", "L-14", "F-9", "F-10", "F-11",
            "F-12", "F-13", "F-14", "C-9", "C-10", "C-11", "C-12", "C-13", "C-14"};
    /**
     * Three heart slots per seat, matching the starting value of 3 lives.
     */
    ImageView[] topHearts = new ImageView[3];
    ImageView[] leftHearts = new ImageView[3];
    ImageView[] rightHearts = new ImageView[3];
    ImageView[] bottomHearts = new ImageView[3];
    boolean gameOver = false;
    boolean canCall = false;
    boolean canPass = false;
    boolean soundOn = true;
    boolean paused = false;
    int bootValue = 500;
    int defaultChips = 500;
    int[] deckPosition = {0, 0};
    // seat ids; mySeat is the local player
    int mySeat = 1;
    int seatFour = 4;
    int seatThree = 3;
    int seatTwo = 2;
    GameUtils gameUtils = GameUtils.getInstance();
    boolean isDealing = false;
    boolean isDealt = false;
    int[] pilePosition = {0, 0};
    boolean bluffCalled = false;
    boolean bluffCaught = false;
    ArrayList<String> lastPlayedCards = new ArrayList<>();
    boolean lastMoveBluff = false;
    int[] topSeatPosition = {0, 0};
    int[] leftSeatPosition = {0, 0};
    int[] rightSeatPosition = {0, 0};
    int[] bottomSeatPosition = {0, 0};
    int[] centerPosition = {0, 0};
    int moveCount = 0;
    int[] topCardPosition = {0, 0};
    int[] leftCardPosition = {0, 0};
    int[] rightCardPosition = {0, 0};
    int[] bottomCardPosition = {0, 0};
    boolean pileOpened = false;
    ArrayList<ImageView> pileCardViews = new ArrayList<>();
    /**
     * Starts at -1, which is no valid index.
     */
    int lastPlayerIndex = -1;
    ArrayList<String> discardedCards = new ArrayList<>();
    ArrayList<String> openedCards = new ArrayList<>();
    ArrayList<String> claimedCards = new ArrayList<>();
    ArrayList<String> shownCards = new ArrayList<>();
    /**
     * At most 10 pile card views can be held in fixed slots.
     */
    ImageView[] pileCardSlots = new ImageView[10];
    int myCardsLeft = 13;
    int seatTwoCardsLeft = 13;
    int seatThreeCardsLeft = 13;
    int seatFourCardsLeft = 13;
    Random random = new Random();
    int animDuration = 350;
    int dealIndex = 0;
    int currentSeat = 0;
    /**
     * Starts at -1, outside the rank range 9 to 14.
     */
    int claimedRank = -1;
    ArrayList<String> tableCards = new ArrayList<>();
    int passCount = 0;
    boolean roundOver = false;
    boolean bluffShown = false;
    FrameLayout[] seatFrames = new FrameLayout[4];
    TextView[] seatNameTexts = new TextView[4];
    TextView[] seatCountTexts = new TextView[4];
    ImageView[] starImages = new ImageView[3];
    ImageView[] seatArrows = new ImageView[4];
    ImageView[] seatBadges = new ImageView[4];
    long[] chipAmounts = {100L, 200L, 400L, 800L};
    /**
     * Milliseconds: 1, 2, 3 and 5 minutes.
     */
    long[] timerDurations = {60000L, 120000L, 180000L, 300000L};
    boolean timeUp = false;
    boolean tutorialActive = false;
    boolean tutorialPaused = false;
    boolean tutorialCardSelected = false;
    boolean tutorialCardPlayed = false;
    boolean tutorialFinished = false;
    /**
     * 5000 ms, i.e. 5 seconds.
     */
    int startDelayMs = 5000;
    boolean gamePaused = false;
    private ArrayList<String> myCards = new ArrayList<>();
    private ArrayList<String> remainingDeck = new ArrayList<>();
    private ArrayList<String> leftCards = new ArrayList<>();
    private ArrayList<String> cardsSeatThree = new ArrayList<>();
    private ArrayList<String> cardsSeatFour = new ArrayList<>();
    private long lastClickTime = 0L;
    /**
     * Both selection indices start at -1, which is no valid list index.
     */
    int firstSelectedIndex = -1;
    int secondSelectedIndex = -1;
    private int myLives = 3;
    private int seatTwoLives = 3;
    private int seatThreeLives = 3;
    private int seatFourLives = 3;
    private long turnStartTime = 0L;
    private boolean backPressed = false;
    private boolean exitRequested = false;
    boolean resumed = false;
    int resumeCount = 0;

    /**
     * Rebuilds the local player's hand from myCards, grouping cards by rank 9 to 14 rather than
     * keeping the list order, then sets call and pass for the current turn.
     */
    final void buildSelectionRow() {
        selectionPanel.setVisibility(View.VISIBLE);
        myCardsRow.removeAllViews();
        myCardsRow.setVisibility(View.VISIBLE);

        // A fresh list on every call, so views from an earlier build are no longer reachable
        // through cardImages.
        cardImages = new ArrayList<>();
        int spacing = 0;

        // Ranks are matched by substring, so each label of the form "X-9" to "X-14" falls into
        // exactly one rank pass; a label holding none of "9" to "14" is never shown.
        for (int i = 9; i <= 14; i++) {
            for (int j = 0; j < myCards.size(); j++) {
                // Runs once per card per rank pass, six log lines per card in hand.
                Logger.logPrimary(">> Mira >>SELECTION ====>>>" + myCards.get(j) + "::" + i);
                if (myCards.get(j).contains(i + "")) {

                    // Scales against a 1280 by 720 design, e.g. designHeight 1280 gives 90 and
                    // designWidth 720 gives 120.
                    int Height = (gameUtils.designHeight * 90) / 1280;
                    int Width = (gameUtils.designWidth * 120) / 720;

                    // LinearLayout.LayoutParams takes width, height, weight in that order, so the
                    // value named Height is the card's width and Width is its height; 80 is the
                    // weight.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Height, Width, 80);
                    params.leftMargin = spacing;
                    // A negative bottom margin lets the cards hang below the row, e.g. 10 px at a
                    // designWidth of 720.
                    params.bottomMargin = -(gameUtils.designWidth * 10 / 720);

                    String seriesStr = myCards.get(j).substring(0, 1);
                    ImageView cardsImage = new ImageView(getApplicationContext());
                    String s = lowercaseSuit(seriesStr);
                    // The drawable name is "wcard" plus whatever lowercaseSuit returns plus the
                    // rank; getIdentifier returns 0 when no drawable of that name exists.
                    cardsImage.setImageResource(getResources().getIdentifier("wcard" + s + "" + i, "drawable", getPackageName()));
                    cardsImage.setLayoutParams(params);
                    // The tag keeps a leading "0-" field, then the lowercase suit and the rank,
                    // separated by dashes.
                    cardsImage.setTag("0-" + s + "-" + i);
                    cardImages.add(cardsImage);
                    myCardsRow.addView(cardImages.get(cardImages.size() - 1));

                    // Only the first card gets a left margin of 0; every later one overlaps its
                    // neighbour, e.g. -20 px at designHeight 1280. Java division truncates toward
                    // zero, so designHeight 1000 gives -15, not -16.
                    spacing = (-(gameUtils.designHeight *20)) / 1280;

                    // The handler receives the clicked view, so each card toggles itself without
                    // an index lookup.
                    cardImages.get(cardImages.size() - 1).setOnClickListener(v -> toggleCardSelection(v));
                }

            }
        }

        if (currentSeat != mySeat) {  // not the local player's turn
            disableCardButtons();
        }else {
            // my player

            if (tableCards.size()>0) {
                // Call and pass need cards already on the table; on an empty table both stay off
                // and the player must lead.
                canCall = true;
                canPass = true;
            } else {
                canCall = false;
                canPass = false;
            }

            // Runs only on the local player's turn, after canCall and canPass are set.
            refreshButtons();
        }

    }

    /**
     * Same rank-grouped build as the local hand, with smaller cards, a -10/1280 overlap and no
     * click handlers.
     */
    private void buildLeftCardsRow() {
        leftCardsRow.setVisibility(View.VISIBLE);
        // Clears old views first, so repeated calls do not stack duplicate cards.
        leftCardsRow.removeAllViews();

        leftCardViews = new ArrayList<>();
        int spacing = 0;

        for (int rank = 9; rank <= 14; rank++) {
            for (int j = 0; j < leftCards.size(); j++) {
                if (leftCards.get(j).contains(rank + "")) {
                    int Height = (gameUtils.designHeight * 50) / 1280;
                    int Width = (gameUtils.designWidth * 90) / 720;
                    // First argument is width: 50 px wide and 90 px tall on a 1280 by 720 design;
                    // 17 is the weight.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Height, Width, 17);
                    params.leftMargin = spacing;
                    String seriesStr = leftCards.get(j).substring(0, 1);
                    ImageView cardsImage = new ImageView(getApplicationContext());
                    String s = lowercaseSuit(seriesStr);
                    cardsImage.setImageResource(getResources().getIdentifier("wcard" + s + "" + rank, "drawable", getPackageName()));
                    cardsImage.setLayoutParams(params);
                    cardsImage.setTag("0-" + s + "-" + rank);
                    leftCardViews.add(cardsImage);
                    leftCardsRow.addView(leftCardViews.get(leftCardViews.size() - 1));
                    spacing = (-(gameUtils.designHeight * 10)) / 1280;
                }
            }
        }
    }

    /**
     * Same build as the left row, but every card also gets a positive bottom margin.
     */
    private void buildSeatFourCardsRow() {
        seatFourCardsRow.setVisibility(View.VISIBLE);
        seatFourCardsRow.removeAllViews();

        seatFourCardViews = new ArrayList<>();
        int spacing = 0;

        for (int rank = 9; rank <= 14; rank++) {
            for (int j = 0; j < cardsSeatFour.size(); j++) {
                if (cardsSeatFour.get(j).contains(rank + "")) {
                    int Height = (gameUtils.designHeight * 50) / 1280;
                    int Width = (gameUtils.designWidth * 90) / 720;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Height, Width, 17);
                    params.leftMargin = spacing;
                    // Lifts each card off the row's bottom edge, e.g. 80 px at a designWidth of
                    // 720.
                    params.bottomMargin = (gameUtils.designWidth * 80) / 720;
                    String seriesStr = cardsSeatFour.get(j).substring(0, 1);
                    ImageView cardsImage = new ImageView(getApplicationContext());
                    String s = lowercaseSuit(seriesStr);
                    cardsImage.setImageResource(getResources().getIdentifier("wcard" + s + "" + rank, "drawable", getPackageName()));
                    cardsImage.setLayoutParams(params);
                    cardsImage.setTag("0-" + s + "-" + rank);
                    seatFourCardViews.add(cardsImage);
                    seatFourCardsRow.addView(seatFourCardViews.get(seatFourCardViews.size() - 1));
                    spacing = (-(gameUtils.designHeight * 10)) / 1280;
                }


            }
        }

    }
    /**
     * Same build as the left row for seat three, with no extra margins.
     */
    private void buildSeatThreeCardsRow() {
        seatThreeCardsRow.setVisibility(View.VISIBLE);
        seatThreeCardsRow.removeAllViews();

        seatThreeCardViews = new ArrayList<>();

        int spacing = 0;



        for (int rank = 9; rank <= 14; rank++) {
            for (int j = 0; j < cardsSeatThree.size(); j++) {
                if (cardsSeatThree.get(j).contains(rank + "")) {

                    int Height = (gameUtils.designHeight * 50) / 1280;
                    int Width = (gameUtils.designWidth * 90) / 720;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Height, Width, 17);
                    params.leftMargin = spacing;

                    String seriesStr = cardsSeatThree.get(j).substring(0, 1);
                    ImageView cardsImage = new ImageView(getApplicationContext());
                    String s = lowercaseSuit(seriesStr);
                    cardsImage.setImageResource(getResources().getIdentifier("wcard" + s + "" + rank, "drawable", getPackageName()));
                    cardsImage.setLayoutParams(params);
                    cardsImage.setTag("0-" + s + "-" + rank);
                    seatThreeCardViews.add(cardsImage);
                    seatThreeCardsRow.addView(seatThreeCardViews.get(seatThreeCardViews.size() - 1));

                    spacing = (-(gameUtils.designHeight * 10)) / 1280;


                }
            }
        }
    }
    /**
     * The label texts here are fixed strings rather than string resources.
     */
    @SuppressLint("SetTextI18n")
    private void buildScoreLabels() {

        int amountView4Height = (gameUtils.designHeight * 50) / 1280;
        // Divides designWidth by 1280, not 720, e.g. designWidth 720 gives 50.
        int amountView4Width = (gameUtils.designWidth * 90) / 1280;

        // Width comes first, so the badges are 50 px wide and 50 px tall at 1280 by 720. This one
        // params object is shared by all four amount views.
        LinearLayout.LayoutParams amountView4Params = new LinearLayout.LayoutParams(amountView4Height, amountView4Width);
        amountView4Params.leftMargin = (gameUtils.designHeight * 15) / 1280;

        // Each seat's inner LinearLayout reuses this one FrameLayout params object, centred in its
        // frame.
        FrameLayout.LayoutParams headerLayoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        LinearLayout.LayoutParams headingLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f);

        // bottomMargin and sideMargin are reassigned per seat below. setMargins copies the value
        // at call time, so a later reassignment does not move frames already set up.
        bottomMargin = (gameUtils.designHeight * 130) / 1280;
        sideMargin = (gameUtils.designHeight * 135) / 1280;

        // Bottom seat labels
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM);
        // The same params object goes to bottomRightFrame and bonusLayout, so a margin change on
        // either moves both.
        frameLayoutParams.setMargins(sideMargin, 0, 0, bottomMargin);

        bottomRightFrame = new FrameLayout(this);

        bonusLayout = new FrameLayout(this);
        bottomRightFrame.setLayoutParams(frameLayoutParams);
        bonusLayout.setLayoutParams(frameLayoutParams);

        LinearLayout headerLayout = new LinearLayout(this);
        headerLayout.setLayoutParams(headerLayoutParams);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);


        headerText = new TextView(this);

        scoreText = new TextView(this);

        headerText.setLayoutParams(headingLayoutParams);
        headerText.setText("Bluff of 4 ");

        scoreText.setLayoutParams(headingLayoutParams);
        scoreText.setText("Bluff of 4 ");

        headerText.setTextColor(this.getResources().getColor(R.color.blue));
        scoreText.setTextColor(this.getResources().getColor(android.R.color.white));

        amountView4 = new TextView(this);
        amountView4.setLayoutParams(amountView4Params);
        amountView4.setBackgroundResource(R.drawable.btn_series);

        headerLayout.addView(headerText);
        headerLayout.addView(amountView4);

        bottomRightFrame.addView(headerLayout);

        int designHeight = gameUtils.designHeight;
        endMargin = (designHeight * 130) / 1280;
        bottomMargin = (designHeight * 70) / 1280;

        // Right seat labels
        FrameLayout.LayoutParams frameLayoutParams2 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        // A negative bottom margin, e.g. -70 px at designHeight 1280. The same params object is
        // shared by rightClaimFrame and rightMessageFrame.
        frameLayoutParams2.setMargins(0, 0, endMargin, -bottomMargin);
        rightClaimFrame = new FrameLayout(this);
        rightMessageFrame = new FrameLayout(this);
        rightClaimFrame.setLayoutParams(frameLayoutParams2);
        rightMessageFrame.setLayoutParams(frameLayoutParams2);
        LinearLayout headerLayout4 = new LinearLayout(this);
        headerLayout4.setLayoutParams(headerLayoutParams);
        headerLayout4.setOrientation(LinearLayout.HORIZONTAL);
        playerNameTop = new TextView(this);
        playerNameTop.setLayoutParams(headingLayoutParams);
        playerNameTop.setText("Bluff of 4 ");
        playerNameTop.setTextColor(this.getResources().getColor(R.color.blue));
        clearLabelView = new TextView(this);
        clearLabelView.setLayoutParams(headingLayoutParams);
        clearLabelView.setText("Hello");
        clearLabelView.setTextColor(this.getResources().getColor(android.R.color.white));
        amountView3 = new TextView(this);
        amountView3.setLayoutParams(amountView4Params);
        amountView3.setBackgroundResource(R.drawable.btn_series);
        headerLayout4.addView(playerNameTop);
        headerLayout4.addView(amountView3);
        rightClaimFrame.addView(headerLayout4);
        rightMessageFrame.addView(clearLabelView);

        // Top seat labels
        sideMargin = (gameUtils.designHeight * 130) / 1280;
        topMargin = (gameUtils.designWidth * 15) / 720;
        FrameLayout.LayoutParams frameLayoutParams32 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // With CENTER_HORIZONTAL, FrameLayout adds the left margin to the centred position, so the
        // top frames sit right of centre by sideMargin, 130 px at 1280.
        frameLayoutParams32.setMargins(sideMargin, topMargin, 0, 0);
        topClaimFrame = new FrameLayout(this);
        topClaimFrame.setLayoutParams(frameLayoutParams32);

        topMessageFrame = new FrameLayout(this);
        topMessageFrame.setLayoutParams(frameLayoutParams32);

        LinearLayout headerLayout3 = new LinearLayout(this);
        headerLayout3.setLayoutParams(headerLayoutParams);
        headerLayout3.setOrientation(LinearLayout.HORIZONTAL);

        messageText = new TextView(this);
        messageText.setLayoutParams(headingLayoutParams);
        messageText.setText("Bluff of 4 ");
        messageText.setTextColor(this.getResources().getColor(R.color.blue));

        infoText = new TextView(this);
        infoText.setLayoutParams(headingLayoutParams);
        infoText.setText("Hello");
        infoText.setTextColor(this.getResources().getColor(android.R.color.white));

        amountView2 = new TextView(this);
        amountView2.setLayoutParams(amountView4Params);
        amountView2.setBackgroundResource(R.drawable.btn_series);

        headerLayout3.addView(messageText);
        headerLayout3.addView(amountView2);

        topClaimFrame.addView(headerLayout3);

        topMessageFrame.addView(infoText);

        // Left seat labels
        int designHeightBottomLeft = gameUtils.designHeight;
        // Last reassignment: after this method, sideMargin is 120/1280 and bottomMargin is 90/1280
        // of designHeight.
        sideMargin = (designHeightBottomLeft * 120) / 1280;
        bottomMargin = (designHeightBottomLeft * 90) / 1280;

        FrameLayout.LayoutParams bottomLeftParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL);
        // Shared by bottomLeftFrame and leftMessageFrame.
        bottomLeftParams.setMargins(sideMargin, 0, 0, bottomMargin);

        bottomLeftFrame = new FrameLayout(this);
        bottomLeftFrame.setLayoutParams(bottomLeftParams);

        leftMessageFrame = new FrameLayout(this);
        leftMessageFrame.setLayoutParams(bottomLeftParams);
        LinearLayout bottomLeftLayout = new LinearLayout(this);
        bottomLeftLayout.setLayoutParams(headerLayoutParams);
        bottomLeftLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomCardCountText = new TextView(this);
        bottomCardCountText.setLayoutParams(headingLayoutParams);
        bottomCardCountText.setText("Bluff of 4 ");
        bottomCardCountText.setTextColor(this.getResources().getColor(R.color.blue));
        infoLabelView = new TextView(this);
        infoLabelView.setLayoutParams(headingLayoutParams);
        infoLabelView.setText("Hello");
        infoLabelView.setTextColor(this.getResources().getColor(android.R.color.white));
        amountView1 = new TextView(this);
        amountView1.setLayoutParams(amountView4Params);
        amountView1.setBackgroundResource(R.drawable.btn_series);
        bottomLeftLayout.addView(bottomCardCountText);
        bottomLeftLayout.addView(amountView1);
        bottomLeftFrame.addView(bottomLeftLayout);
        leftMessageFrame.addView(infoLabelView);

        // Add order sets drawing order; frames added later draw over earlier ones where they
        // overlap.
        bottomFrame.addView(bottomRightFrame);
        bottomFrame.addView(topClaimFrame);
        bottomFrame.addView(bottomLeftFrame);
        bottomFrame.addView(rightClaimFrame);
        bottomFrame.addView(bonusLayout);
        bottomFrame.addView(topMessageFrame);
        bottomFrame.addView(leftMessageFrame);
        bottomFrame.addView(rightMessageFrame);

        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaleDp result is taken as raw pixels.
        bottomCardCountText.setTextSize(0, gameUtils.scaleDp(22));

        playerNameTop.setTextSize(0, gameUtils.scaleDp(22));

        messageText.setTextSize(0, gameUtils.scaleDp(22));

        headerText.setTextSize(0, gameUtils.scaleDp(22));
        // Every frame starts hidden and has to be shown explicitly when a claim or message
        // appears.
        bottomRightFrame.setVisibility(View.GONE);
        topClaimFrame.setVisibility(View.GONE);
        bottomLeftFrame.setVisibility(View.GONE);
        rightClaimFrame.setVisibility(View.GONE);
        bonusLayout.setVisibility(View.GONE);
        topMessageFrame.setVisibility(View.GONE);
        leftMessageFrame.setVisibility(View.GONE);
        rightMessageFrame.setVisibility(View.GONE);

        bottomRightFrame.setBackgroundResource(R.drawable.bglastactionplay);
        topClaimFrame.setBackgroundResource(R.drawable.bglastactionplay);
        bottomLeftFrame.setBackgroundResource(R.drawable.bglastactionplay);
        rightClaimFrame.setBackgroundResource(R.drawable.righttooltip);

        amountView1.setTextColor(Color.parseColor("#070802"));
        amountView3.setTextColor(Color.parseColor("#070802"));
        amountView2.setTextColor(Color.parseColor("#070802"));
        amountView4.setTextColor(Color.parseColor("#070802"));

        // 17 is Gravity.CENTER, i.e. CENTER_HORIZONTAL (1) combined with CENTER_VERTICAL (16).
        amountView1.setGravity(17);
        amountView3.setGravity(17);
        amountView2.setGravity(17);
        amountView4.setGravity(17);

        amountView1.setTypeface(FontManager.typeface, Typeface.BOLD);
        amountView3.setTypeface(FontManager.typeface, Typeface.BOLD);
        amountView2.setTypeface(FontManager.typeface, Typeface.BOLD);
        amountView4.setTypeface(FontManager.typeface, Typeface.BOLD);

        tutorialText.setTypeface(FontManager.typeface, Typeface.BOLD);
        decideTurnText.setTypeface(FontManager.typeface, Typeface.BOLD);

        amountView1.setTextSize(0, gameUtils.scaleDp(22));
        amountView3.setTextSize(0, gameUtils.scaleDp(22));
        amountView2.setTextSize(0, gameUtils.scaleDp(22));
        amountView4.setTextSize(0, gameUtils.scaleDp(22));
        tutorialText.setTextSize(0, gameUtils.scaleDp(25));
        decideTurnText.setTextSize(0, gameUtils.scaleDp(30));
        // Clicks on this text go to this activity's onClick.
        decideTurnText.setOnClickListener(this);
        noticeText.setTypeface(FontManager.typeface);
    }

}
