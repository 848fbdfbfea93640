/*
 * Runs one offline round of a four-seat bluff card game: seat 1 is the local player at the bottom,
 * and seats 2 to 4 are robots on the left, top and right. onCreate binds and sizes the views, and
 * message 2316 on the static mainHandler resets the table and takes the boot; dealCards and
 * dealTurnCards deal the hands and pick the first seat. A turn runs handleTurn, addUttarCards and
 * the thrower's show method, which starts the next seat's handleTurn 1300 ms later. discardedCards
 * is the shared pile and selectedSeries the claimed rank. A call runs showOpenCards and flipCards,
 * and moveCardsToSeat gives the pile to the loser.
 */
package com.welritia.bluffoffline;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.utils.CircularImageView;
import com.utils.CircularProgress;
import com.utils.FontManager;
import com.utils.GameServerApi;
import com.utils.GameState;
import com.utils.GameUtils;
import com.utils.Logger;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;
import com.utils.SoundManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game table screen. Other screens drive it by posting messages to the static mainHandler, and
 * clicks arrive through the OnClickListener it implements.
 * <p>
 * Game screen for four seats: the player at the bottom plus left, top and right opponents. In a
 * normal deal each seat gets 12 cards, which is why the count labels reset to "12".
 * <p>
 * Activity for the playing screen. It is the click listener for every view registered with
 * setOnClickListener(this) below, so its single onClick has to tell those views apart.
 * <p>
 * Game table screen for the Bluff card game.
 * <p>
 * Game screen for one offline round with four seats. Seat ids are 1 bottom (the user), 2 left, 3
 * top and 4 right, and they also pick the hearts, counters and avatars in updateLives and
 * showOpenCards.
 * <p>
 * Game screen for four seats: the bottom seat is the local player and the other three are robots
 * that play automatically.
 */
public class PlayingScreen extends BaseGameActivity implements View.OnClickListener {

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
    CircularImageView bustedAvatar;
    ImageView settingsImage;
    TextView claimSuitText;
    LinearLayout settingsPanel;
    FrameLayout topMessageFrame;
    CircularImageView lastDhapAvatar;
    int sideMargin;
    TextView claimPlayerText;
    private FrameLayout exitPopupFrame;
    FrameLayout bonusLayout;
    CircularImageView winnerAvatar;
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
    /**
     * Bonus countdown created by startBonusTimer. cancelCountDown stops it and sets it to null,
     * but only while displayInfo.isFirstRun is set.
     */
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
    TextView bustedPlayerName;
    Button cancelButton;
    String[] playerNames;
    TextView chipsWonText;
    TextView lastDhapPlayerName;
    Button okButton;
    TextView bonusText;
    TextView winnerName;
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
    LinearLayout bottomLayout;
    TextView topCountText;
    TextView statusText;
    Animation fadeOutAnim;
    ImageView tutorialArrow;
    LinearLayout cardContainer;
    TextView rightPlayerRemainingCards;
    TextView winnerText;
    Animation zoomInAnim;
    TranslateAnimation handAnimation;
    LinearLayout headerLayout;
    TextView topPlayerRemainingCards;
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
    Button playbackButton;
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
    ImageView leftBluffCard;
    CircularProgress topProgress;
    FrameLayout resultFrame;
    LinearLayout bonusRowLayout;
    ImageView rightCardImage;
    CircularProgress leftProgress;
    LinearLayout winnerLayout;
    Animation blinkAnim;
    /**
     * First letters of the four card groups, in lower case. dealTurnCards compares each drawn
     * card's first character with these using equalsIgnoreCase, so "F-12" matches "f" and its
     * image name is built from the lower-case letter.
     */
    final String[] suitCodes = {"k", "f", "c", "l"};
    /**
     * Six labels of one letter group covering ranks 9 to 14, like lSuitCards below. dealTurnCards
     * draws the first-turn cards from one of these four arrays, chosen at random. In tutorialMode
     * it uses entries 5, 4, 3 and 2 of this array, ranks 14 down to 11, for seats 1 to 4.
     */
    final String[] kSuitCards = {"K-9", "K-10", "K-11", "K-12", "K-13", "K-14"};
    final String[] fSuitCards = {"F-9", "F-10", "F-11", "F-12", "F-13", "F-14"};
    final String[] cSuitCards = {"C-9", "C-10", "C-11", "C-12", "C-13", "C-14"};
    /**
     * The 48-card deck: each letter with ranks 9 to 14, listed twice, so every label occurs
     * exactly twice. dealCards copies and shuffles it, then deals indexes 0–11, 12–23, 24–35 and
     * 36–47 to seats 1, 2, 3 and 4. Because labels repeat, the removal loops in removeCards and
     * updateBottomPlayerCards drop only one matching entry per card.
     */
    final String[] fullDeck2 = {"K-9", "K-10", "K-11", "K-12", "K-13", "K-14", "L-9", "L-10", "L-11", "L-12", "L-13", "L-14",
            "F-9", "F-10", "F-11", "F-12", "F-13", "F-14", "C-9", "C-10", "C-11", "C-12", "C-13", "C-14", "K-9", "K-10",
            "K-11", "K-12", "K-13", "K-14", "L-9", "L-10", "L-11", "L-12", "L-13", "L-14", "F-9", "F-10", "F-11",
            "F-12", "F-13", "F-14", "C-9", "C-10", "C-11", "C-12", "C-13", "C-14"};
    /**
     * Three heart views per seat, bound by id name in bindViews (topHeart0 to topHeart2 and so
     * on). updateLives fills the first n of an array for n lives and clears the rest, so each
     * array's length matches the starting life count of 3.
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
    /**
     * Boot paid per game. onCreate replaces the 500 with displayInfo.maxChips. animateBetReveal
     * subtracts it from the stored chips and sets defaultChips to four times it, which becomes the
     * winner's payout.
     */
    int bootValue = 500;
    int[] deckPosition = {0, 0};
    // Seat numbers: 1 bottom (local player), 2 left, 3 top, 4 right
    // Seat indexes compared with the seat that takes the first turn
    // seat ids; mySeat is the local player
    int avatarTypePhoto = 1;
    int avatarTypeFour = 4;
    int avatarTypeThree = 3;
    int avatarTypeTwo = 2;
    /**
     * Shared singleton for display sizes, typeface, level and bonus state. onCreate swaps its
     * designHeight and designWidth when needed so that designHeight is the long side; most sizes
     * below are n * designHeight / 1280 or n * designWidth / 720.
     */
    GameUtils displayInfo = GameUtils.getInstance();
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
    int lastPlayerIndex = -1;
    /**
     * The center pile. addUttarCards appends every thrown card, animateCardsMove gives all of it
     * to the loser of a call and clears it, and clearDiscardPile empties it when a claim round
     * ends. buildSelectionRow offers Call and Pass only while it holds cards.
     */
    ArrayList<String> discardedCards = new ArrayList<>();
    ArrayList<String> openedCards = new ArrayList<>();
    ArrayList<String> claimedCards = new ArrayList<>();
    ArrayList<String> shownCards = new ArrayList<>();
    ImageView[] pileCardSlots = new ImageView[10];
    int myCardsLeft = 13;
    int seatTwoCardsLeft = 13;
    int seatThreeCardsLeft = 13;
    int seatFourCardsLeft = 13;
    Random random = new Random();
    int animDuration = 350;
    int dealIndex = 0;
    /**
     * Seat whose turn it is, 1 to 4. It stays 0 until dealTurnCards picks the first seat.
     * addUttarCards advances it 1 to 2 to 3 to 4 to 1, and handleTurn reassigns it when it skips a
     * seat with no lives.
     */
    int currentSeat = 0;
    int claimedRank = -1;
    int passCount = 0;
    boolean roundOver = false;
    boolean bluffShown = false;
    FrameLayout[] seatFrames = new FrameLayout[4];
    TextView[] seatNameTexts = new TextView[4];
    TextView[] seatCountTexts = new TextView[4];
    ImageView[] starImages = new ImageView[3];
    ImageView[] seatArrows = new ImageView[4];
    ImageView[] seatBadges = new ImageView[4];
    boolean timeUp = false;
    boolean tutorialActive = false;
    boolean tutorialPaused = false;
    boolean tutorialCardSelected = false;
    boolean tutorialCardPlayed = false;
    boolean tutorialFinished = false;
    /**
     * Start delay. It begins as 5000 milliseconds and initTimerDuration turns it into seconds (5).
     * The exit dialog's No restarts the countdown only while this is not 0.
     */
    int startDelayMs = 5000;
    boolean gamePaused = false;
    // bottom / you
    private ArrayList<String> myCards = new ArrayList<>();
    /**
     * Working copy of fullDeck2 that dealCards clears, refills and shuffles on every deal.
     */
    private ArrayList<String> fullDeck = new ArrayList<>();
    // left player
    private ArrayList<String> leftCards = new ArrayList<>();
    // top player
    private ArrayList<String> cardsSeatThree = new ArrayList<>();
    // right player
    private ArrayList<String> cardsSeatFour = new ArrayList<>();
    /**
     * Time of the last accepted tap, from SystemClock.elapsedRealtime, used by the one-second
     * debounce in onClick.
     */
    private long lastClickTime = 0L;
    int firstSelectedIndex = -1;
    int secondSelectedIndex = -1;
    private int leftAttempts = 3;
    private int topLives = 3;
    private long turnStartTime = 0L;
    private boolean backPressed = false;
    /**
     * Set by the exit dialog's Yes. handleTurn checks it first and starts no further turns once it
     * is true.
     */
    private boolean exitRequested = false;
    boolean resumed = false;
    int resumeCount = 0;

    /**
     * Static so that other screens can post to this table. initHandler replaces it with a handler
     * for what codes 2316, 9594, 6019 and 458623. releaseResources clears its queue and sets it to
     * null, so senders must check for null after the table closes.
     */
    public static Handler mainHandler = new Handler();
    Dialog alertDialog;
    Button closeBackToLobbyButton;
    TextView bootValueText;
    /**
     * Copy of the last throw that was not a pass: the cards a call opens. It is a new list per
     * throw, so it does not change when the thrower's own hand list is cleared.
     */
    ArrayList<String> openedCardList;
    ArrayList<String> cardList;
    TextView vibrateLabel;
    MagicTextView chipsText;
    boolean statusFlag = false;
    boolean cardsHiddenPicked = false;
    /**
     * Screen coordinates kept current by the global layout listeners in trackCardPositions. They
     * are {0, 0} until the first layout pass, so animations that read them, such as
     * animateBetReveal and moveCardsToSeat, must run after layout.
     */
    int[] targetPos = new int[]{0, 0};
    int[] leftCardLabelPos = new int[]{0, 0};
    int[] rightCardLabelPos = new int[]{0, 0};
    int[] topCardLabelPos = new int[]{0, 0};
    int[] bottomCardLabelPos = new int[]{0, 0};
    TextView centerText;
    /**
     * Vertical offset for the boot animation. 0 means not measured yet: the first animateBetReveal
     * takes the back button's measured height minus 70 and then stores 1, so later reveals use 1
     * and do not measure again.
     */
    int animOffsetY = 0;
    TextView bonusTextOne, bonusTextTwo, bonusTextThree, bonusTextFour;
    /**
     * Cards the local player has tapped, as hand labels such as "K-12". toggleCardSelection adds
     * and removes them and allows at most six. openSelectedCards throws them, and
     * updateBottomPlayerCards then removes them from myCards.
     */
    ArrayList<String> selectedCards = new ArrayList<>();
    /**
     * Timer that runs CountdownTask once a second for the "Game starts in" message.
     * startCountdown, showExitDialog, releaseResources and message 9594 cancel it and set it to
     * null.
     */
    Timer countdownTimer;
    boolean countdownStopped = false;
    LinearLayout cardsLayout2;
    TranslateAnimation fingerAnimation;
    Button actionButtonTwo, actionButtonThree, actionButtonFour;
    Button actionButtonFive, actionButtonSix, actionButtonOne;
    /**
     * Claimed rank for the current round, 9 to 14, or 0 when no claim is open. The series buttons
     * and the robot choosers set it, clearDiscardPile and startNewGame reset it to 0, and
     * showOpenCards compares the opened card's rank with it.
     */
    int selectedSeries;
    LinearLayout bottomLayout2;
    FrameLayout backToLobbyPopup;
    LinearLayout backLayout;
    TextView backText, exitLobbyText, soundLabel;
    TextView exitNoteText;
    Button cardsOnHandButton;
    /**
     * While true, a tap on the bonus frame opens Magic_bonus with chipAmounts[collectedIndex].
     * While false, the tap toggles the timer list. startBonusTimer sets it to false whenever a new
     * slot starts counting.
     */
    boolean claimEnabled;
    LinearLayout handLayout;
    /**
     * Read by refreshButtons. actionsLocked hides Call and Pass. cardsEnabled set to false greys
     * the hand but forces Call and Pass to be visible.
     */
    boolean actionsLocked = false;
    boolean cardsEnabled = true;
    LinearLayout dealerLayout;
    ImageView cardBunchImage;
    FrameLayout cardsContainer;
    ImageView topAnimCard;
    ImageView leftAnimCard;
    ImageView rightAnimCard;
    ImageView bottomAnimCard;
    LinearLayout botLayout;
    TextView alertText;
    TextView rightPlayerName;
    TextView bigText;
    TextView bankText;
    CircularImageView avatarBottom;
    FrameLayout rightFrame;
    FrameLayout topFrame;
    FrameLayout bottomFrame2;
    FrameLayout centerFrame;
    TextView bustedText;
    FrameLayout bustedFrame;
    TextView rotatedLabel;
    TextView currentClaimText;
    /**
     * Scratch list for filterSelectedCards, which rebuilds myCards from it in rank order.
     */
    ArrayList<String> filteredCards = new ArrayList<>();
    LinearLayout actionLayout2;
    boolean alertSuppressed = false;
    int rank1 = 13;
    int rank2 = 13;
    int rank3 = 13;
    int rank4 = 13;
    private int centerX;
    private int centerY;
    private int leftCardEndY;
    private int topCardEndY;
    private int leftCardEndX;
    private int rightCardEndX;
    private int rightCardEndY;
    private int bottomCardEndY;
    TextView bottomText;
    FrameLayout bottomActionFrame;
    /**
     * Four bonus slots, indexed by collectedIndex. The glow images mark the slot that is counting;
     * timerTexts show each slot's length, and chipViews show its reward or "Collected".
     */
    ImageView redGlowImages[] = new ImageView[4];
    ImageView greenViews[] = new ImageView[4];
    Handler bonusHandler;
    TextView bonusTimerView;
    ImageView bottomCardView;
    FrameLayout[] timeFrames = new FrameLayout[4];
    LinearLayout actionLine;
    TextView[] timerTexts = new TextView[4];
    TextView actionLabel;
    TextView[] chipViews = new TextView[4];
    ImageView[] lineImages = new ImageView[3];
    ImageView bluffCardImage;
    ImageView centerCardImage2;
    ImageView dealerCardImage;
    int cardIndex = 0;
    boolean animStopped = false;
    int availableSpace;
    TextView hintView;
    TextView callerName;
    int lastTurnPlayer = -1;
    boolean dealingStarted = false;
    /**
     * Index of the bonus slot now counting, 0 to 3. Message 6019 on mainHandler marks it collected
     * and advances it, going back to 0 after slot 3.
     */
    int collectedIndex = 0;

    /**
     * Chip reward of each bonus slot. Entry i labels chipViews[i] as "<amount> Chips" and is the
     * amount sent to Magic_bonus when slot i is claimed.
     */
    long[] chipAmounts = {100, 200, 400, 800};
    // Fixed hands dealt when tutorialMode is set.
    final String[] cardLabels = {"C-10", "C-10", "F-10", "L-10", "K-10", "L-10", "F-11", "C-12",
            "K-13", "F-13", "L-13", "C-13", "K-11", "L-9"};
    boolean vibrationDisabled = false;
    ArrayList<String> cardNames;
    /**
     * Turn cards created by dealCardView. startNewGame stops and hides those still animating.
     */
    ArrayList<ImageView> dealtCardViews = new ArrayList<>();
    Animation animHc, animIc;
    TranslateAnimation moveRightAnim, leftSlideAnim, moveUpAnim, bottomSlideAnim;
    int countNe;

    TextView bottomPlayerRemainingCards;
    TextView leftPlayerRemainingCards;

    ImageView topBluffCard;

    TextView leftPlayerName;

    TextView topPlayerName;

    TextView bottomPlayerName;

    LinearLayout betLayout;

    CircularImageView leftPlayerRing;

    CircularImageView topPlayerRing;

    CircularImageView rightPlayerRing;

    FrameLayout frameG;

    FrameLayout frameH;

    FrameLayout frameR;

    FrameLayout actionLayout3;

    FrameLayout avatarFrame;
    FrameLayout bottomLayout3;
    FrameLayout bottomFrame3;

    LinearLayout bottomHeartLinear;
    LinearLayout topHeartLinear;
    boolean bHe = false;
    /**
     * Robot strategy for this game. dealCards sets at most one of the three from
     * displayInfo.gameTypes, and startNewGame clears all three. handleTurn picks robotChooseCards,
     * chooseRobotCards or pickRobotCards to match; with none set it uses chooseRobotCards for the
     * left and top seats and pickRobotCards for the right seat.
     */
    boolean robotChooseMode = false;
    boolean pickRobotMode = false;
    boolean chooseRobotMode = false;
    int indexBd = -1;
    TextView nameTwo_s;
    /**
     * Distinct indexes from 0 to 59 into GameUtils.avatarImages and playerNames for the left, top
     * and right seats. setRandomAvatars chooses them, and showWinnerScreen reports them as each
     * robot's "pp" and name.
     */
    int avatarIndexOne, avatarIndexTwo, avatarIndexThree;
    ImageView chipsToAnimate;
    CircularProgress rightUserProgress;
    CircularProgress bottomTimerProgress;
    ImageView topPlayerStar;
    ImageView rightPlayerStar;
    ImageView leftPlayerStar;
    ImageView bottomPlayerStar;
    private FrameLayout bannerLayout;
    int topMarginSize;
    int rightMarginSize;
    FrameLayout cardsLayout;
    FrameLayout messageFrame;
    FrameLayout backButton;
    TextView hintText;
    TextView headingText;
    TextView labelText;
    TextView subHeadingText;
    TextView topInfoText;
    TextView magicBoxTimerText;
    LinearLayout rowLayout;
    private TextView addedChipsText;
    TextView cornerText;
    LinearLayout bottomPanelLayout;
    LinearLayout middleLayout;
    LinearLayout leftHeartLinear;
    LinearLayout rightHeartLinear;
    FrameLayout topDealerCardFrame;
    Button shuffleButton;
    FrameLayout topUserCardFrame;
    Button sideButton;
    Button bigButton;
    Button bottomActionButton;
    LinearLayout chipsRow;
    CircularProgress topUserProgress;
    CircularProgress leftUserProgress;
    boolean claimShown = false;
    /**
     * Ten icons that layoutViews creates and adds, hidden, to dealerFrame.
     */
    ImageView[] imagesId = new ImageView[10];

    ImageView closeTutorialButton;

    FrameLayout turnHighlightFrame;

    LinearLayout bottomPlayerLinear;

    Animation turnRingAnimation;
    Animation blinkAnimation;

    LinearLayout topLayout, centerLinear;

    TextView amountText, amountView;

    TextView firstTurnText;

    Animation popupInAnimation, popupOutAnimation;

    LinearLayout passBluffLayout, actionButtonLayout;
    boolean firstTurn = true;
    /**
     * GameState instance that chooses robot cards. pickSeriesCards picks cards and a series and
     * leaves the series in the static GameState.lastSeries. checkOpenCard decides whether a robot
     * calls and leaves the card to open in GameState.lastOpenIndex.
     */
    GameState cardSelector;
    boolean gameStarted = false;
    boolean wasPaused = false;
    /** Holds onPause's delayed cancel, which onResume drops when the screen is back within it. */
    final Handler pauseHandler = new Handler();
    boolean cardsOpened = false;
    FrameLayout lifeWarningFrame;
    ImageView leftSeatArrow, rightSeatArrow, topSeatArrow,
            bottomUserSeatHereArrow;
    ImageView winnerPlayerImage, bustedBack;
    ImageView magicBoxImage, winnerStar;

    Button tutorialToolButton;
    Button screenshotButton;
    CircularImageView callerAvatar;

    FrameLayout.LayoutParams cardLayoutParams;

    int verticalMargin;
    LinearLayout openCardsRowTwo;
    FrameLayout optionsFrame;
    FrameLayout hintFrame;
    TextView betText;
    TextView openCardsTitle;
    int fingerWidth;
    int fingerHeight;
    TextView cardCountLabel;
    LinearLayout btnLinear;
    LinearLayout openCardsLayout;
    LinearLayout playerCardsRow;
    LinearLayout rightCardsRow;
    LinearLayout openCardsRowOne;
    /**
     * Screen positions of the star and the four avatars, copied on every layout pass by the
     * listeners in trackCardPositions. The bottom entry is shifted down there.
     */
    int[] leftPlayerStarPos = {0, 0};
    int[] bottomAvatarPos = {0, 0};
    int[] seatAvatarTwoPos = {0, 0};
    int[] seatAvatarOnePos = {0, 0};
    int[] seatAvatarThreePos = {0, 0};
    /**
     * Index, among the last thrown cards, that a calling robot opens; it is copied from
     * GameState.lastOpenIndex. showOpenCards opens a random card instead when the index is -1 or
     * not below the number of cards.
     */
    int openCardIndex = -1;
    /**
     * True when a robot's check decided to call the last throw. handleTurn then opens the call
     * through prepareSelection and sets it back to false straight away.
     */
    boolean isOpenCard = false;
    /**
     * Set when a seat's remaining count reaches 0 after it throws. While it is set, robots only
     * call or pass, and the local player gets Pass and Call with the hand greyed. prepareSelection
     * and startNewGame clear it.
     */
    boolean zeroCardsMode = false;
    ImageView[] cardViews;
    String[] openCardNames;
    FrameLayout bottomInfoFrame;
    /**
     * Bonus countdown lengths in ms: 1, 2, 3 and 5 minutes. The array is indexed by
     * collectedIndex, as are the four-entry redGlowImages and greenViews, so collectedIndex must stay
     * within 0..3.
     */
    long[] timerDurations = new long[]{
            60000L, 120000L, 180000L, 300000L
    };
    int loserSeatNo = -1;
    int winnerSeatNo = -1;
    /**
     * Lives of the bottom seat; leftAttempts, topLives and rightLives hold the other seats' lives.
     * startNewGame sets all four to 3, and showOpenCards takes one from the loser of each call.
     * handleTurn skips any seat that has 0 lives.
     */
    private int bottomAttempts = 3;
    /**
     * When true, updateLives still redraws the bottom hearts but skips the one-life warning and
     * the zero-life handling.
     */
    boolean skipBottomLifeUpdate = false;
    /**
     * Lives left to the loser of the last call. showOpenCards computes it and passes it through
     * flipCards to the life update that runs after the pile moves.
     */
    int loserLifeForRobot;
    FrameLayout bonusLayout3;
    /**
     * Six labels covering ranks 9 to 14. The character before the dash matches a code in
     * suitCodes.
     */
    final String[] lSuitCards = {"L-9", "L-10", "L-11", "L-12", "L-13", "L-14"};

    boolean roundActive = false, turnLocked = false;
    int savedBottomMargin, savedSideMargin;
    /**
     * openSelectedCards stores the local player's chosen series in pendingSeries. addUttarCards
     * copies pendingSeries into previousSeries after comparing previousSeries with selectedSeries.
     */
    int pendingSeries, previousSeries;
    /**
     * Lets animateCardsMove start the pile animation even when isAppForeground returns false.
     */
    boolean forceAnimation = false;
    LinearLayout contentLayout;
    /**
     * When true, animateCardsMove rebuilds a robot's face-up card row after that robot takes the
     * pile, outside tutorialMode.
     */
    boolean showOpponentCards = false;
    private int rightLives = 3;
    /**
     * Read from the "isShowTutorial" intent extra in onCreate. It switches dealing to fixed hands,
     * scripts the robot turns and steps the hints through decideTurnText's tag.
     */
    boolean tutorialMode = false;
    boolean resultPending = false;
    /**
     * Cards a robot throws this turn. After the throw, removeCards takes them out of that seat's
     * list and then empties the hand list.
     */
    ArrayList<String> leftHand = new ArrayList<String>(),
            rightHand = new ArrayList<String>(),
            topHand = new ArrayList<String>();
    /**
     * Seat of the last throw that was not a pass. When the turn comes back to that seat,
     * handleTurn calls clearDiscardPile. The Call button names this seat as the one being called.
     */
    int sBluffer = -1;
    /**
     * The number of cards the last seat played. handleTurn passes it to prepareSelection together
     * with openedCardList.
     */
    int lastPlayedCount = 0;
    ImageView topPlayerImage;
    ImageView leftPlayerImage;
    ImageView rightPlayerImage;
    TextView statusLabel;

    boolean animateCardRows = false;
    FrameLayout overlayFrame;

    /**
     * Winner's payout: 500 at first, then four times bootValue from animateBetReveal, for example
     * 2000 for a 500 boot. showWinnerScreen reports it for the winner and credits it to the local
     * player on a bottom win.
     */
    int defaultChips = 500;


    /**
     * Rebuilds the local player's card row from myCards, then sets the action buttons for the
     * current seat. The outer loop walks ranks 9 to 14 and the inner loop walks the hand, so views
     * come out in rank order. Each label contains exactly one of those ranks, so no card is added
     * twice. filterSelectedCards gives myCards this same order, which updateBottomPlayerCards
     * relies on to match views and labels by index.
     */
    final void buildSelectionRow() {
        bottomLayout.setVisibility(View.VISIBLE);
        cardContainer.removeAllViews();
        cardContainer.setVisibility(View.VISIBLE);

        // A new list replaces the old one, so views from earlier builds can no longer be reached
        // through cardImages.
        cardImages = new ArrayList<>();
        int spacing = 0;

        for (int i = 9; i <= 14; i++) {
            for (int j = 0; j < myCards.size(); j++) {
                Logger.logPrimary(">> Mira >>SELECTION ====>>>" + myCards.get(j) + "::" + i);
                if (myCards.get(j).contains(i + "")) {

                    // The first LayoutParams argument is the width, so Height becomes the card
                    // width and Width its height. At a 1280 by 720 design size a card is 90 by 120
                    // pixels.
                    int Height = (displayInfo.designHeight * 90) / 1280;
                    int Width = (displayInfo.designWidth * 120) / 720;

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Height, Width, 80);
                    params.leftMargin = spacing;
                    // Unselected cards sink 10 design units below the row. toggleCardSelection
                    // lifts a selected card to a 3-unit margin.
                    params.bottomMargin = -(displayInfo.designWidth * 10 / 720);

                    String seriesStr = myCards.get(j).substring(0, 1);
                    ImageView cardsImage = new ImageView(getApplicationContext());
                    String s = lowercaseSuit(seriesStr);
                    // Face images are named "wcard" plus the lower-case letter and the rank, so
                    // "K-12" loads wcardk12. Its tag "0-k-12" starts with 0, meaning not selected.
                    cardsImage.setImageResource(getResources().getIdentifier("wcard" + s + "" + i, "drawable", getPackageName()));
                    cardsImage.setLayoutParams(params);
                    cardsImage.setTag("0-" + s + "-" + i);
                    cardImages.add(cardsImage);
                    cardContainer.addView(cardImages.get(cardImages.size() - 1));

                    // After the first card, each card overlaps its left neighbour by 20 design
                    // units; the first keeps a left margin of 0.
                    spacing = (-(displayInfo.designHeight *20)) / 1280;

                    cardImages.get(cardImages.size() - 1).setOnClickListener(v -> toggleCardSelection(v));
                }

            }
        }

        if (currentSeat != avatarTypePhoto) {  // not the local player's turn
            disableCardButtons();
        }else {
            // my player

            if (discardedCards.size()>0) {
                // Call and Pass are offered only while the pile holds cards, so the first throw of
                // a claim round has only Bluff. refreshButtons then shows the matching buttons and
                // enables the cards.
                canCall = true;
                canPass = true;
            } else {
                canCall = false;
                canPass = false;
            }

            refreshButtons();
        }

    }

    /**
     * Builds the left seat's face-up card row from leftCards in rank order. It works like
     * buildSelectionRow but uses smaller 50 by 90 unit cards, a 10-unit overlap and no click
     * listeners. animateCardsMove calls it when showOpponentCards is set.
     */
    private void buildLeftCardsRow() {
        leftCardsRow.setVisibility(View.VISIBLE);
        leftCardsRow.removeAllViews();

        leftCardViews = new ArrayList<>();
        int spacing = 0;

        for (int rank = 9; rank <= 14; rank++) {
            for (int j = 0; j < leftCards.size(); j++) {
                if (leftCards.get(j).contains(rank + "")) {
                    int Height = (displayInfo.designHeight * 50) / 1280;
                    int Width = (displayInfo.designWidth * 90) / 720;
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
                    spacing = (-(displayInfo.designHeight * 10)) / 1280;
                }
            }
        }
    }

    /**
     * Same row for seat 4, built from cardsSeatFour. The extra bottom margin of 80 design units
     * lifts each card inside its taller row.
     */
    private void buildSeatFourCardsRow() {
        seatFourCardsRow.setVisibility(View.VISIBLE);
        seatFourCardsRow.removeAllViews();

        seatFourCardViews = new ArrayList<>();
        int spacing = 0;

        for (int rank = 9; rank <= 14; rank++) {
            for (int j = 0; j < cardsSeatFour.size(); j++) {
                if (cardsSeatFour.get(j).contains(rank + "")) {
                    int Height = (displayInfo.designHeight * 50) / 1280;
                    int Width = (displayInfo.designWidth * 90) / 720;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Height, Width, 17);
                    params.leftMargin = spacing;
                    params.bottomMargin = (displayInfo.designWidth * 80) / 720;
                    String seriesStr = cardsSeatFour.get(j).substring(0, 1);
                    ImageView cardsImage = new ImageView(getApplicationContext());
                    String s = lowercaseSuit(seriesStr);
                    cardsImage.setImageResource(getResources().getIdentifier("wcard" + s + "" + rank, "drawable", getPackageName()));
                    cardsImage.setLayoutParams(params);
                    cardsImage.setTag("0-" + s + "-" + rank);
                    seatFourCardViews.add(cardsImage);
                    seatFourCardsRow.addView(seatFourCardViews.get(seatFourCardViews.size() - 1));
                    spacing = (-(displayInfo.designHeight * 10)) / 1280;
                }


            }
        }

    }
    /**
     * The three robot rows blink when their seat's turn starts (see handleTurn).
     */
    private void animateLeftCards() {
        leftCardsRow.startAnimation(blinkAnimation);
    }

    private void animateTopCards() {
        seatThreeCardsRow.startAnimation(blinkAnimation);
    }

    private void animateRightCards() {
        seatFourCardsRow.startAnimation(blinkAnimation);
    }

    /**
     * Same face-up row for seat 3, built from cardsSeatThree, with the same 10-unit overlap.
     */
    private void buildSeatThreeCardsRow() {
        seatThreeCardsRow.setVisibility(View.VISIBLE);
        seatThreeCardsRow.removeAllViews();

        seatThreeCardViews = new ArrayList<>();

        int spacing = 0;



        for (int rank = 9; rank <= 14; rank++) {
            for (int j = 0; j < cardsSeatThree.size(); j++) {
                if (cardsSeatThree.get(j).contains(rank + "")) {

                    int Height = (displayInfo.designHeight * 50) / 1280;
                    int Width = (displayInfo.designWidth * 90) / 720;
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

                    spacing = (-(displayInfo.designHeight * 10)) / 1280;


                }
            }
        }
    }
    /**
     * Creates the four claim bubbles in code and adds them, hidden, to bottomFrame. Each pairs a
     * text that later reads "Pass" or "Bluff of N" with a badge that updateSeriesText fills with
     * the claimed rank. Seat 1 uses bottomRightFrame, seat 2 bottomLeftFrame, seat 3
     * rightClaimFrame and seat 4 topClaimFrame, as in showRemainingCards, showLeftBluff,
     * showRightBluff and showTopBluff. It also styles tutorialText, decideTurnText and noticeText,
     * which must already be bound.
     */
    @SuppressLint("SetTextI18n")
    private void buildScoreLabels() {

        // Both badge sides divide by 1280, so at 1280 by 720 the badge is 50 by 50 pixels (90 *
        // 720 / 1280 truncates to 50).
        int amountView4Height = (displayInfo.designHeight * 50) / 1280;
        int amountView4Width = (displayInfo.designWidth * 90) / 1280;

        LinearLayout.LayoutParams amountView4Params = new LinearLayout.LayoutParams(amountView4Height, amountView4Width);
        amountView4Params.leftMargin = (displayInfo.designHeight * 15) / 1280;

        FrameLayout.LayoutParams headerLayoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        LinearLayout.LayoutParams headingLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f);

        // bottomMargin and sideMargin are shared scratch fields that this method and several
        // others overwrite. Only their value at the moment each params object is built matters.
        bottomMargin = (displayInfo.designHeight * 130) / 1280;
        sideMargin = (displayInfo.designHeight * 135) / 1280;

        // Bottom seat labels
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM);
        // This params object is shared by bottomRightFrame and bonusLayout, so both sit at the
        // same bottom-left spot.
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

        int designHeight = displayInfo.designHeight;
        endMargin = (designHeight * 130) / 1280;
        bottomMargin = (designHeight * 70) / 1280;

        // Right seat labels
        FrameLayout.LayoutParams frameLayoutParams2 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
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
        sideMargin = (displayInfo.designHeight * 130) / 1280;
        topMargin = (displayInfo.designWidth * 15) / 720;
        FrameLayout.LayoutParams frameLayoutParams32 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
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
        int designHeightBottomLeft = displayInfo.designHeight;
        sideMargin = (designHeightBottomLeft * 120) / 1280;
        bottomMargin = (designHeightBottomLeft * 90) / 1280;

        FrameLayout.LayoutParams bottomLeftParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL);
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

        // The order of these adds sets the drawing order among the bubbles. showLeftBluff calls
        // bringToFront on its bubble to keep it on top.
        bottomFrame.addView(bottomRightFrame);
        bottomFrame.addView(topClaimFrame);
        bottomFrame.addView(bottomLeftFrame);
        bottomFrame.addView(rightClaimFrame);
        bottomFrame.addView(bonusLayout);
        bottomFrame.addView(topMessageFrame);
        bottomFrame.addView(leftMessageFrame);
        bottomFrame.addView(rightMessageFrame);

        // The scaleDp result is taken as raw pixels.
        bottomCardCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(22));

        playerNameTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(22));

        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(22));

        headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(22));
        // All bubbles start hidden. The per-seat show methods reveal one when that seat throws or
        // passes, and the hide methods remove it 1.5 s after the next turn starts.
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

        amountView1.setGravity(Gravity.CENTER);
        amountView3.setGravity(Gravity.CENTER);
        amountView2.setGravity(Gravity.CENTER);
        amountView4.setGravity(Gravity.CENTER);

        amountView1.setTypeface(FontManager.typeface, Typeface.BOLD);
        amountView3.setTypeface(FontManager.typeface, Typeface.BOLD);
        amountView2.setTypeface(FontManager.typeface, Typeface.BOLD);
        amountView4.setTypeface(FontManager.typeface, Typeface.BOLD);

        // bindViews binds these three views before it calls this method. Running this method any
        // earlier would throw a NullPointerException here.
        tutorialText.setTypeface(FontManager.typeface, Typeface.BOLD);
        decideTurnText.setTypeface(FontManager.typeface, Typeface.BOLD);

        amountView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(22));
        amountView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(22));
        amountView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(22));
        amountView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(22));
        tutorialText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(25));
        decideTurnText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(30));
        // Taps on the tutorial's next button reach onClick, which advances handleTurnWindow.
        decideTurnText.setOnClickListener(this);
        noticeText.setTypeface(FontManager.typeface);
    }

    /**
     * Restarts the bonus countdown from displayInfo.startMillis, but only while
     * displayInfo.isFirstRun is set. onResume calls it after a pause of at least one second when
     * no bonus can be claimed.
     */
    private void startBonusCount() {
        if (displayInfo.isFirstRun) {
            Logger.logSecondary(">>>>>>> BONUS COUNT >>>> Time Start 222 >>>  " + displayInfo.startMillis);
            startBonusTimer(displayInfo.startMillis);
        }
    }

    /**
     * Starts the money step of a game. It hides the bet layout, shows the back button and top row,
     * takes bootValue from the stored chips and makes the winner's payout four boots. Each seat's
     * boot label then slides toward the back button over 700 ms, and a ResultDisplayTimer of 700
     * ms with 100 ms ticks starts.
     */
    @SuppressLint("SetTextI18n")
    final void animateBetReveal() {
        betLayout.setVisibility(View.GONE);

        backButton.setVisibility(View.VISIBLE);
        cardsLayout2.setVisibility(View.VISIBLE);
        // The boot leaves the stored balance here, before any card is dealt. Among the shown code,
        // only a bottom win in showWinnerScreen adds chips back.
        PreferenceManager.setChips(PreferenceManager.getChips() - bootValue);
        bootValueText.setText("0");
        defaultChips = bootValue * 4;
        if (animOffsetY == 0) {
            animOffsetY = backButton.getMeasuredHeight() - 70;
        }

        // Each player's boot amount slides from its seat toward the target position
        bonusTextOne.setVisibility(View.VISIBLE);
        bonusTextOne.setText("" + PreferenceManager.formatChips((long) bootValue));

        // Each slide runs from the label's own position to targetPos, less 40 pixels across and
        // animOffsetY down. With the target at (1000, 40), the left label at (200, 300) and an
        // offset of 30, the label moves 760 right and 290 up.
        TranslateAnimation a = new TranslateAnimation(
                0.0F, (float) (targetPos[0] - leftCardLabelPos[0] - 40),
                0.0F, (float) (targetPos[1] - leftCardLabelPos[1] - animOffsetY));
        a.setDuration(700);
        bonusTextOne.startAnimation(a);

        bonusTextThree.setVisibility(View.VISIBLE);
        bonusTextThree.setText("" + PreferenceManager.formatChips((long) bootValue));
        TranslateAnimation a3 = new TranslateAnimation(
                0.0F, (float) (targetPos[0] - topCardLabelPos[0] - 40),
                0.0F, (float) (targetPos[1] - topCardLabelPos[1] - animOffsetY));
        a3.setDuration(700);
        bonusTextThree.startAnimation(a3);

        bonusTextTwo.setVisibility(View.VISIBLE);
        bonusTextTwo.setText("" + PreferenceManager.formatChips((long) bootValue));
        TranslateAnimation a2 = new TranslateAnimation(
                0.0F, (float) (targetPos[0] - rightCardLabelPos[0] - 40),
                0.0F, (float) (targetPos[1] - rightCardLabelPos[1] - animOffsetY));
        a2.setDuration(700);
        bonusTextTwo.startAnimation(a2);

        bonusTextFour.setVisibility(View.VISIBLE);
        bonusTextFour.setText("" + PreferenceManager.formatChips((long) bootValue));
        TranslateAnimation a4 = new TranslateAnimation(
                0.0F, (float) (targetPos[0] - bottomCardLabelPos[0] - 40),
                0.0F, (float) (targetPos[1] - bottomCardLabelPos[1] - animOffsetY));
        a4.setDuration(700);
        bonusTextFour.startAnimation(a4);

        new ResultDisplayTimer(PlayingScreen.this, 700L, 100L).start();

        animOffsetY = 1;

    }

    /**
     * Throws the local player's selected cards or asks for a series first. With cards selected and
     * a series set, it throws them. With cards selected and no series yet, as at the start of a
     * claim round, it shows the six series buttons. With nothing selected it shows a toast. The
     * series buttons in onClick set selectedSeries before calling this again, so that second call
     * takes the throw branch.
     */
    @SuppressLint("SetTextI18n")
    private void openSelectedCards() {
        soundManager.playClickSound();
        if (selectedCards.size() >= 1 && selectedSeries != 0) {
            bluffButton.setVisibility(View.GONE);
            try {
                bluffButton.setEnabled(false);
                cardsHiddenPicked = true;
                // Cards left after the throw. For example, 12 in hand with 3 selected gives 9,
                // which addUttarCards passes on as the count shown on the bottom seat.
                int remaining = myCards.size() - selectedCards.size();
                pendingSeries = selectedSeries;
                // addUttarCards copies the cards into the pile and gives the turn to seat 2, whose
                // handleTurn runs 1300 ms later. updateBottomPlayerCards then removes the same
                // cards from myCards and from the row.
                addUttarCards(avatarTypePhoto, selectedCards.size(), remaining, selectedCards);
                updateBottomPlayerCards();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Records what a later call will open. openedCardList is a copy, so it survives
            // selectedCards being cleared at the next turn.
            lastPlayedCount = selectedCards.size();
            openedCardList = new ArrayList<>();
            openedCardList.addAll(selectedCards);
            Logger.logPrimary(">> Alex >>openCardList::Bottom " + openedCardList);
        } else if (selectedSeries == 0 && selectedCards.size() > 0) {
            // Series picker: the open-card and result views are hidden so that the six series
            // buttons have the panel to themselves.
            actionLayout2.setVisibility(View.GONE);
            bottomLayout2.setVisibility(View.VISIBLE);
            actionLabel.setText("SELECT CARDS SERIES");
            actionLabel.setVisibility(View.VISIBLE);
            bustedFrame.setVisibility(View.GONE);
            rightFrame.setVisibility(View.GONE);
            dealerLayout.setVisibility(View.GONE);
            handLayout.setVisibility(View.GONE);
            bustedText.setVisibility(View.GONE);
            // In tutorialMode the tag decides which single series button works. At "selectCards1"
            // only actionButtonThree (series 10) is enabled; otherwise only actionButtonSix
            // (series 13) is enabled, and the tag then becomes "dhapBtnTut".
            if (tutorialMode) {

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
                    // screenWidth and screenHeight are reassigned to the finger size here, so any
                    // reader after this point gets 110 and 80 design units rather than the display
                    // size.
                    screenWidth = displayInfo.designHeight * 110 / 1280;
                    screenHeight = displayInfo.designHeight * 80 / 1280;
                    FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(screenWidth, screenHeight);
                    params3.topMargin = (displayInfo.designWidth * 270 / 720);
                    params3.leftMargin = (displayInfo.designHeight * 480 / 1280);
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
                    screenWidth = displayInfo.designHeight * 110 / 1280;
                    screenHeight = displayInfo.designHeight * 80 / 1280;

                    FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) fingerImage.getLayoutParams();
                    {
                        params3.bottomMargin = displayInfo.designWidth * 300 / 720;
                        params3.leftMargin = (displayInfo.designHeight * 200 / 1280);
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
                    decideTurnText.setTag("dhapBtnTut");
                }
            }
            // Slides the series panel in from 500 pixels above.
            slideCardPanel(cardsLayout, true);
        } else {
            // Nothing is selected, so nothing is thrown and the turn stays with the local player.
            Toast.makeText(getApplicationContext(), "Select Cards to Bluff", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tears down what outlives a call to finish: the start countdown timer, every pending
     * mainHandler message and the shared alert dialog. mainHandler is left null afterwards, so
     * this must run only when the table is closing.
     */
    private void releaseResources() {
        displayInfo.isSoundOn = true;
        if (countdownTimer != null) {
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

    /**
     * Greys every card view with a semi-transparent dark filter, makes them unclickable and hides
     * Call, Bluff and Pass. refreshButtons and buildSelectionRow undo this on the local player's
     * turn.
     */
    private void disableCardButtons() {
        if (cardImages != null) {
            for (int i = 0; i < cardImages.size(); i++) {
                cardImages.get(i).setEnabled(false);
                cardImages.get(i).setClickable(false);
                cardImages.get(i).setColorFilter(Color.argb(150, 77, 77, 77));
            }
        }
        callButton.setVisibility(View.GONE);
        bluffButton.setVisibility(View.GONE);
        passButton.setVisibility(View.GONE);
    }

    /**
     * Sizes the back-to-lobby popup, its close button and the sound and vibrate toggles from the
     * design size. The params are edited in place, and each cast requires the view's parent to be
     * of the named layout type.
     */
    private void applyLayoutSizes() {
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) backToLobbyPopup.getLayoutParams();
        p.width = (displayInfo.designHeight * 350 / 1280);
        p.height = (displayInfo.designWidth * 700 / 720);

        FrameLayout.LayoutParams p2 = (FrameLayout.LayoutParams) closeBackToLobbyButton.getLayoutParams();
        p2.width = p2.height = (displayInfo.designHeight * 60 / 1280);
        p2.rightMargin = (displayInfo.designHeight * 60 / 1280);
        p2.topMargin = (displayInfo.designWidth * 60 / 720);

        FrameLayout.LayoutParams p3 = (FrameLayout.LayoutParams) backText.getLayoutParams();
        p3.leftMargin = (displayInfo.designHeight * 30 / 1280);
        p3.topMargin = (displayInfo.designWidth * 65 / 720);

        FrameLayout.LayoutParams p7 = (FrameLayout.LayoutParams) backLayout.getLayoutParams();
        p7.rightMargin = (displayInfo.designHeight * 30 / 1280);

        LinearLayout.LayoutParams p5 = (LinearLayout.LayoutParams) closeTutorialButton.getLayoutParams();
        p5.width = (displayInfo.designHeight * 100 / 1280);
        p5.height = (displayInfo.designHeight * 100 / 1280);
        p5.bottomMargin = (displayInfo.designWidth * 5 / 720);
        p5.topMargin = (displayInfo.designWidth * 35 / 720);

        LinearLayout.LayoutParams p8 = (LinearLayout.LayoutParams) soundCheckBox.getLayoutParams();
        p8.width = (displayInfo.designHeight * 100 / 1280);
        p8.height = (displayInfo.designHeight * 100 / 1280);
        p8.bottomMargin = (displayInfo.designWidth * 5 / 720);
        p8.topMargin = (displayInfo.designWidth * 45 / 720);

        LinearLayout.LayoutParams p9 = (LinearLayout.LayoutParams) vibrateCheckBox.getLayoutParams();
        p9.width = (displayInfo.designHeight * 100 / 1280);
        p9.height = (displayInfo.designHeight * 100 / 1280);
        p9.bottomMargin = (displayInfo.designWidth * 5 / 720);
        p9.topMargin = (displayInfo.designWidth * 45 / 720);
    }

    /**
     * Shows a modal Exit dialog over the table and pauses the start countdown while it is open. No
     * restarts the countdown if startDelayMs is not 0; otherwise it marks the countdown stopped
     * and hides its note. Yes finishes the activity and releases its timers and handler.
     */
    @SuppressLint("SetTextI18n")
    private void showExitDialog() {
        // Only one exit dialog is kept; a visible one is dismissed before the new one is built.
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
        txtDis.setTypeface(displayInfo.typeface, Typeface.BOLD);
        txtTitle.setText("Exit");
        txtTitle.setTypeface(displayInfo.typeface, Typeface.BOLD);

        imgClose.setVisibility(View.GONE);

        // The countdown stops while the dialog is up, so the game cannot start behind it.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        btnNo.setOnClickListener(v -> {
            soundManager.playClickSound();
            exitDialog.dismiss();
            if (startDelayMs != 0) {
                countdownTimer = new Timer();
                // A new Timer runs CountdownTask right away and then every 1000 ms, from whatever
                // value startDelayMs holds now.
                countdownTimer.scheduleAtFixedRate(new CountdownTask(this), 0, 1000);
            } else {
                countdownStopped = true;
                exitNoteText.setVisibility(View.GONE);
            }
        });
        btnYes.setOnClickListener(v -> {
            soundManager.playClickSound();
            // finish only schedules the close, so the cleanup below still runs. exitRequested then
            // keeps handleTurn from starting further turns.
            finish();
            if (countdownStopped) {
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }
            }
            exitRequested = true;
            cancelCountDown();
            releaseResources();
            exitDialog.dismiss();
        });
        if (!isFinishing()) {
            // Show without focus so the dialog can take over the activity's system UI flags
            exitDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            exitDialog.show();
            exitDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            exitDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * True when the first task returned by getRunningTasks has a top activity from this app's
     * package. refreshButtons and animateCardsMove use it to tell whether the table is in front.
     */
    private boolean isAppForeground() {
        ActivityManager activityManager =
                (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        android.app.ActivityManager
                .RunningTaskInfo foregroundTaskInfo = activityManager.getRunningTasks(Integer.MAX_VALUE)
                .get(0);

        String foregroundTaskPackageName = foregroundTaskInfo.topActivity
                .getPackageName();

        return foregroundTaskPackageName.equalsIgnoreCase(getPackageName());
    }

    /**
     * Records a local win. The won counters and today's quest wins go up by one, the win points
     * grow while the loss points and loss count reset to 0, the stats are saved and the chips
     * label is refreshed. When sync is enabled, it syncs the game data first.
     */
    @SuppressLint("SetTextI18n")
    private void onUserWon() {
        PreferenceManager.setGameWonCount(PreferenceManager.getGameWonCount() + 1L);
        Logger.logSecondary("user won.111..." + PreferenceManager.getQuestWonToday());
        PreferenceManager.setQuestWonGame(PreferenceManager.getQuestWonGame() + 1);
        if (PreferenceManager.isSyncEnabled()) {
            GameServerApi.syncGameData();
        }
        PreferenceManager.setQuestWonToday(PreferenceManager.getQuestWonToday() + 1);
        Logger.logSecondary("user won.222..." + PreferenceManager.getQuestWonToday());
        PreferenceManager.setGameWonCountPoint(PreferenceManager.getGameWonCountPoint() + 1L);
        PreferenceManager.setGameLossCountPoint(0L);
        PreferenceManager.setLossCount(0);
        displayInfo.saveStats();
        chipsText.setText("" + PreferenceManager.formatChips(PreferenceManager.getChips()));
    }

    /**
     * Binds the back-to-lobby popup with its sound and vibrate toggles, styles them and shows the
     * saved preferences. The toggle listeners check the device ringer mode before storing a
     * choice.
     */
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

        soundLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(25.0F));
        vibrateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(25.0F));
        exitLobbyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(25.0F));
        backText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(30.0F));

        applyLayoutSizes();

        // Each toggle's checked state, background and label start from the stored preference.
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

        // Sound can be stored as on only in normal ringer mode. In silent or vibrate mode an alert
        // appears and sound is stored as off, whatever was tapped.
        soundCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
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

        // Vibration is refused only in silent mode. In vibrate or normal mode the tapped state is
        // stored and shown.
        vibrateCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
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

    /**
     * Replaces the static mainHandler with one that lets other screens drive this table. 2316
     * starts a new game; 9594 forwards arg1 to the dashboard as 6018 and closes this table; 6019
     * marks the running bonus slot collected and starts the next one; 458623 refreshes the chips
     * label. The callback returns false, so the Handler's own handleMessage also runs.
     */
    private void initHandler() {
        mainHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 2316) {

                    Logger.logSecondary(">> Meera >>ModeValue Continue::  " + GameUtils.sessionCount);
                    // Level settings are applied again only when the stored session level differs
                    // from the current level index.
                    if (GameUtils.sessionCount != displayInfo.getLevelIndex()) {
                        displayInfo.applyLevelSettings();
                        GameUtils.sessionCount = displayInfo.getLevelIndex();
                    }
                    Logger.logSecondary(">> Meera >>ModeValue Continue11::  " + GameUtils.sessionCount);


                    // startNewGame must run first, because it clears the hands and views that the
                    // boot reveal and the following deal build on.
                    startNewGame();
                    animateBetReveal();
                }
                // This is a separate if rather than an else-if, so a 2316 message is also checked
                // against the codes below, none of which match it.
                if (message.what == 9594) {
                    Message message1 = new Message();
                    message1.what = 6018;
                    // The dashboard handler may be null; in that case only the close below
                    // happens.
                    if (DashBoardScreen.uiHandler != null) {
                        message1.arg1 = message.arg1;
                        DashBoardScreen.uiHandler.sendMessage(message1);
                    }
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }
                    cancelCountDown();
                    releaseResources();
                    finish();
                    overridePendingTransition(R.anim.to_lefttoright, R.anim.none);

                } else if (message.what == 6019) {

                    // A 6019 message must carry a non-null obj, because toString is called on it;
                    // its value is not otherwise used.
                    message.obj.toString();
                    chipViews[collectedIndex].setText("Collected");
                    timerTexts[collectedIndex].setText("" + formatTime(timerDurations[collectedIndex]));
                    greenViews[collectedIndex].setVisibility(View.INVISIBLE);
                    redGlowImages[collectedIndex].setVisibility(View.INVISIBLE);

                    // Move on to the next bonus slot, starting over after the last one
                    if (collectedIndex >= 3) {
                        collectedIndex = 0;
                        for (int i = 0; i < chipViews.length; i++) {
                            chipViews[i].setText(chipAmounts[i] + " Chips");
                        }
                    } else {
                        collectedIndex++;
                    }
                    // The new slot's length comes from timerDurations. Collecting slot 1 moves to
                    // slot 2 and a 180000 ms countdown; collecting slot 3 resets every label and
                    // restarts slot 0 at 60000 ms.
                    startBonusTimer(timerDurations[collectedIndex]);
                }
                if (message.what == 458623) { // chips were pushed
                    updateChipsDisplay();
                }
                return false;
            }
        });
    }

    /**
     * Shows "Game starts in N Seconds" and runs CountdownTask at once and then every second. It is
     * called from initTimerDuration after startDelayMs has been turned into seconds, so a 5000 ms
     * delay reads as 5.
     */
    @SuppressLint("SetTextI18n")
    private void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        exitNoteText.setVisibility(View.VISIBLE);
        exitNoteText.setText("Game starts in " + startDelayMs + " Seconds");
        countdownTimer = new Timer();
        countdownTimer.scheduleAtFixedRate(new CountdownTask(this), 0, 1000);
    }

    /**
     * Sets up the local player's turn. Bluff is shown outside tutorialMode, Call and Pass follow
     * canCall and canPass, actionsLocked hides Call and Pass, and a false cardsEnabled greys the
     * hand but shows both. The cards are then enabled outside tutorialMode. Last, the turn sound
     * plays, a reminder is posted if the app is in the background or the device is locked, and the
     * phone vibrates if vibration is enabled.
     */
    private void refreshButtons() {

        Logger.logPrimary(">> Meera >>Cannnnn:" + canPass + "::" + canCall);
        cardsHiddenPicked = false;
        if (!tutorialMode) {

            bluffButton.setEnabled(true);
            ViewHelper.setAlpha(bluffButton, 1.0f);
            bluffButton.setVisibility(View.VISIBLE);
        }
        if (canCall) {
            callButton.setEnabled(true);
            callButton.setVisibility(View.VISIBLE);
            ViewHelper.setAlpha(callButton, 1.0f);
        }else{
            callButton.setVisibility(View.GONE);
        }
        if (canPass) {
            passButton.setEnabled(true);
            ViewHelper.setAlpha(passButton, 1.0f);
            passButton.setVisibility(View.VISIBLE);
        }else{
            passButton.setVisibility(View.GONE);
        }
        if (actionsLocked) {
            ViewHelper.setAlpha(passButton, 1.0f);
            passButton.setVisibility(View.GONE);
            callButton.setVisibility(View.GONE);
            ViewHelper.setAlpha(callButton, 1.0f);
        }
        // This overrides canCall and canPass: with cardsEnabled false, Call and Pass are shown and
        // enabled while the cards stay greyed.
        if (!cardsEnabled) {
            disableCardButtons();
            callButton.setEnabled(true);
            callButton.setVisibility(View.VISIBLE);
            passButton.setEnabled(true);
            passButton.setVisibility(View.VISIBLE);
        }
        bottomCardImage.setVisibility(View.VISIBLE);
        avatarBottom.setVisibility(View.VISIBLE);
        if (tutorialMode) {
            if (cardImages.size() > 0) {
                Logger.logPrimary(">> Meera >>SELECTION ====>>>cardsonhand " + cardsOnHandButton.getTag());
                // At the "selectCards" step every card but the last six is disabled. With the
                // tutorial hand, indexes 0 to 5 hold the six rank-10 cards, so the rank 11 and 12
                // cards and the four rank-13 cards stay selectable.
                if (decideTurnText.getTag().equals("selectCards")) {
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
                cardImages.get(i).setColorFilter(Color.TRANSPARENT);
                cardImages.get(i).setClickable(true);
            }
        }
        soundManager.playTurnSound();
        // The turn reminder is posted only when the app is not in front or the keyguard is up.
        if (!isAppForeground() || isKeyguardLocked()) {
            showReloadNotification();
        }
        if (PreferenceManager.isVibrateOn()) {
            vibrate();
        }
    }

    /**
     * Shows the claimed series in the center and in all four bubble badges. Both string arrays are
     * indexed by selectedSeries - 9, so series 9 to 14 map to entries 0 to 5; for example, 12 maps
     * to entry 3. A value of 0 means no claim and hides the center label.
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


    /**
     * Binds the bonus box and its four-slot timer list, and fills in each slot's length and
     * reward. When claimEnabled is set, a tap on the box opens Magic_bonus with the current slot's
     * reward. Otherwise the tap opens the list, which hides again after 5 s, or closes it if it is
     * already open.
     */
    @SuppressLint("SetTextI18n")
    private void initBonusViews() {
        bonusHandler = new Handler();
        bottomActionFrame = (FrameLayout) findViewById(R.id.magic_box_frame);
        bottomActionFrame.setOnClickListener((view) -> {
            soundManager.playClickSound();
            if (claimEnabled) {
                Logger.logSecondary("isClaimEnable 2" + claimEnabled);
                // The reward for the slot that is counting is passed as the "collect" extra.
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
                    if (actionLine.getAnimation() != null) {
                        actionLine.clearAnimation();
                    }
                    actionLine.startAnimation(animation);
                    scheduleHideLine();
                } else {
                    // Closing drops pending callbacks, and bonusHandler stays null until
                    // initBonusViews runs again. Later uses must allow for null.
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
        for (int i = 0; i < timeFrames.length; i++) {
            // Views are found by id names such as frm_time_0 to frm_time_3, so the layout must
            // declare four of each kind.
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
        // Slots before collectedIndex are already collected, so they show "Collected" instead of a
        // reward.
        for (int i = 0; i < collectedIndex; i++) {
            chipViews[i].setText("Collected");
        }
        for (int i = 0; i < lineImages.length; i++) {
            lineImages[i] = findViewById(getResources().getIdentifier("iv_line_" + i, "id", getPackageName()));
        }
        applyBonusLayoutSizes();
    }

    /**
     * Sizes the bonus box, its glows, the timer list and each slot row. Every params object is
     * edited in place, and each cast requires that view's parent to be of the named type.
     */
    @SuppressLint("WrongViewCast")
    private void applyBonusLayoutSizes() {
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
     * Clears the center after a call has been shown. The open-card row is hidden and emptied, and
     * the busted and winner frames appear tilted by -10 degrees. If it is not the local player's
     * turn, the hand is greyed and its animations stopped. A ResetBoardTimer of 3000 ms with 500
     * ms ticks then starts.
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
        if (avatarTypePhoto != currentSeat) {
            Logger.logSecondary(">> Meera >>Perform::  ");

            disableCardButtons();
            bottomText.setVisibility(View.GONE);
            if (bottomCardImage.getAnimation() != null) {
                bottomCardImage.clearAnimation();
            }
        }

        new ResetBoardTimer(this, 3000, 500).start();
    }

    /**
     * Warns that at most six cards can be picked, unless alerts are suppressed, and starts a
     * DialogDismissTimer of 2000 ms with 100 ms ticks.
     */
    private void showSelectionLimit() {
        if (!alertSuppressed) {
            showAlert(false, "You can not select more than six cards.", "Information", "OK");
        }
        DialogDismissTimer dialogTask = new DialogDismissTimer(this, 2000, 100);
        dialogTask.start();
    }

    /**
     * Reorders myCards into rank order 9 to 14, keeping hand order within a rank; this is the
     * order buildSelectionRow uses for cardImages. A new list replaces myCards, so any other
     * reference to the old list does not see later changes. For example, ["K-12", "F-9", "C-12"]
     * becomes ["F-9", "K-12", "C-12"].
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

    /**
     * Tutorial step handler for the next button, keyed on decideTurnText's tag. "decidedturn"
     * shows the next hint and sets "turnwindecide"; "turnwindecide" deals the turn cards;
     * "turnwindeclared" moves to "selectCards" and starts the deal. The tag must not be null,
     * because equals is called on it.
     */
    private void handleTurnWindow() {
        if (decideTurnText.getTag().equals("decidedturn")) {
            tutorialText.setText(getResources().getString(R.string.turnwindecide));
            decideTurnText.setTag("turnwindecide");
        } else if (decideTurnText.getTag().equals("turnwindecide")) {
            actionLayout.setVisibility(View.GONE);
            dealTurnCards();
        } else if (decideTurnText.getTag().equals("turnwindeclared")) {
            actionLayout.setVisibility(View.GONE);
            tutorialText.setText(getResources().getString(R.string.selectCards));
            decideTurnText.setTag("selectCards");
            animateCardDistribute();
        }

    }

    /**
     * Removes the selected cards from myCards and from the row, then redraws what remains as
     * unselected. It depends on filterSelectedCards giving myCards the same order as cardImages,
     * because the same index j is removed from both lists.
     */
    private void updateBottomPlayerCards() {
        Log.e("UpdateBottomPlayerCards", "UpdateBottomPlayerCards");
        try {
            filterSelectedCards();
            if (myCards != null)
                for (int i = 0; i < selectedCards.size(); i++) {
                    // Searching from the end and stopping after one match removes one copy per
                    // selected entry, which matters because every label exists twice in the deck.
                    // With the hand ["C-10", "F-10", "F-10"] and the selection ["F-10"], only
                    // index 2 is removed.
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
            // Every remaining card goes back to its white face and a tag starting with 0. The
            // first card loses its overlap margin, so the row starts flush.
            for (int i = 0; i < cardImages.size(); i++) {
                String[] parts = cardImages.get(i).getTag().toString().split("-");
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cardImages.get(i).getLayoutParams();
                lp.bottomMargin = -(displayInfo.designWidth * 10 / 720);
                if (i == 0) {
                    lp.leftMargin = 0;
                }
                cardImages.get(i).setLayoutParams(lp);
                cardImages.get(i).setImageResource(getResources().getIdentifier("wcard" + parts[1] + parts[2], "drawable", getPackageName()));
                cardImages.get(i).setTag("0-" + parts[1] + "-" + parts[2]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deals the hands through dealCards and starts the four deal animations from the center card
     * toward each seat. The bottom card shrinks and drops over 135 ms, the left and right cards
     * rotate and slide over 90 ms, and the top card slides up over 90 ms. BottomAnimationListener
     * on the bottom card's translate takes over when it ends.
     */
    final void animateCardDistribute() {
        Logger.logPrimary("_ANIMATION method called");
        dealingStarted = true;
        cardBunchImage.setVisibility(View.VISIBLE);
        dealCards();

        AnimationSet vpAnim = new AnimationSet(true);
        Animation scale = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setFillAfter(true);
        scale.setDuration(animDuration);

        vpAnim.addAnimation(scale);
        // The distances come from layoutViews. At 1280 by 720, bottomCardEndY is 582 and centerY
        // is 280, so the bottom card drops 302 pixels.
        float yDiff = (bottomCardEndY - centerY);
        TranslateAnimation translate = new TranslateAnimation(0.0f, 0.0f, 0.0f, yDiff);
        translate.setDuration(135);
        vpAnim.addAnimation(translate);

        vpAnim.setFillAfter(false);
        vpAnim.setDuration(135);

        float yDiff1 = (topCardEndY - centerY);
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

        float xDiff1 = (leftCardEndX - centerX);
        float yDiff11 = (leftCardEndY - centerY);
        TranslateAnimation translate22 = new TranslateAnimation(0.0f, xDiff1, 0.0f, yDiff11);
        translate22.setDuration(90);
        vpAnim1.addAnimation(translate22);

        vpAnim1.setFillAfter(false);
        vpAnim1.setDuration(90);

        float xDiff2 = (rightCardEndX - centerX);
        float yDiff2 = (rightCardEndY - centerY);
        TranslateAnimation translate23 = new TranslateAnimation(0.0f, xDiff2, 0.0f, yDiff2);
        translate23.setDuration(90);

        vpAnim12.addAnimation(translate23);
        vpAnim12.setFillAfter(false);
        vpAnim12.setDuration(90);

        // Games are counted only when tutorialMode is false. isOnline is set only when the count is
        // exactly 8.
        if (!tutorialMode) {
            PreferenceManager.setGamePlayCount((int) PreferenceManager.getGamePlayCount() + 1);
            if (PreferenceManager.isSyncEnabled()) {
                GameServerApi.syncGameData();
            }
            if (PreferenceManager.getGamePlayCount() == 8) {
                Logger.logSecondary(">>> Google SignIn Pop Up");
                GameUtils.isOnline = true;
            }
        }

        Logger.logPrimary("_PlayingFrame cardDistribute 5337");
        // Any animation left from an earlier deal is cleared before the four cards are shown and
        // animated again.
        if (bottomAnimCard.getAnimation() != null) {
            bottomAnimCard.clearAnimation();
        }
        if (topAnimCard.getAnimation() != null) {
            topAnimCard.clearAnimation();
        }
        if (leftAnimCard.getAnimation() != null) {
            leftAnimCard.clearAnimation();
        }
        if (rightAnimCard.getAnimation() != null) {
            rightAnimCard.clearAnimation();
        }
        bottomAnimCard.setAnimation(null);
        topAnimCard.setAnimation(null);
        leftAnimCard.setAnimation(null);
        rightAnimCard.setAnimation(null);

        bottomAnimCard.setVisibility(View.VISIBLE);
        topAnimCard.setVisibility(View.VISIBLE);
        leftAnimCard.setVisibility(View.VISIBLE);
        rightAnimCard.setVisibility(View.VISIBLE);
        Logger.logPrimary("_BACK_CARD : 6180");
        animStopped = false;
        cardIndex = 0;
        Logger.logPrimary("isAnimStop : cardDistribute : false");
        Logger.logPrimary("_MESSAGE : 6150");
        soundManager.playDealtSound();
        bottomAnimCard.startAnimation(vpAnim);
        leftAnimCard.startAnimation(vpAnim1);
        topAnimCard.startAnimation(translate1);
        rightAnimCard.startAnimation(vpAnim12);

        Logger.logPrimary("_DEALING_CARDS ");
        // The listener is attached after the animations start, and it still receives the end of
        // the 135 ms translate.
        translate.setAnimationListener(new BottomAnimationListener(this, vpAnim, vpAnim1, translate1, vpAnim12));
    }

    /**
     * Prepares the start countdown outside tutorialMode. It sets rank1 to rank4 to 12 and turns
     * startDelayMs from milliseconds into seconds (5000 becomes 5) before calling startCountdown.
     * It must run only once, since a second division would turn 5 into 0.
     */
    private void initTimerDuration() {

        rank1 = 12;
        rank2 = 12;
        rank3 = 12;
        rank4 = 12;
        startDelayMs = startDelayMs / 1000;
        startDelayMs = Math.round(startDelayMs);
        startCountdown();

    }

    /**
     * Refills fullDeck from fullDeck2, shuffles it and appends cards to each seat's hand. The
     * hands must already be empty, as startNewGame leaves them, because this method only adds.
     * Outside tutorialMode it first picks the robot strategy from displayInfo.gameTypes at
     * roundCount.
     */
    private void dealCards() {
        fullDeck.clear();
        for (int i = 0; i < fullDeck2.length; i++) {
            fullDeck.add(fullDeck2[i]);
        }
        Logger.logPrimary(">>>>>>   full deck array = " + fullDeck);
        // The shuffle happens even in tutorialMode, where the fixed hands below do not use
        // fullDeck.
        Collections.shuffle(fullDeck);
        Logger.logPrimary(">>>>>>   full deck array,,,,,,,shuffled= " + fullDeck);
        if (tutorialMode) {
            // The first 12 of the 14 fixed labels go to the local player and the last two, K-11
            // and L-9, go to seat 4; seats 2 and 3 get none.
            for (int b = 0; b < cardLabels.length - 2; b++) {
                myCards.add(cardLabels[b]);
            }
            cardsSeatFour.add(cardLabels[12]);
            cardsSeatFour.add(cardLabels[13]);
        } else {
            // After five games the counter restarts and the game types are reshuffled. roundCount
            // is therefore 0 to 4 when it is read, so gameTypes must hold at least five entries.
            if (displayInfo.roundCount >= 5) {
                displayInfo.roundCount = 0;
                Collections.shuffle(displayInfo.gameTypes);
                Logger.logSecondary(">> Meera >>gameType shuffle After 5 Games:: " + displayInfo.gameTypes);
            }
            Logger.logSecondary(">> Meera >>gameType:: " + displayInfo.gameTypes + " >> GameCounter >> " + displayInfo.roundCount);

            // An empty gameTypes list leaves all three strategy flags clear, and handleTurn then
            // uses its default chooser.
            if (displayInfo.gameTypes.size() > 0) {
                int ww = displayInfo.gameTypes.get(displayInfo.roundCount).intValue();
                // roundCount advances only when the entry matches one of the three types.
                if (ww == displayInfo.typeZero) {
                    robotChooseMode = true;
                    Logger.logSecondary(">> Meera >>gameType isEasy:: true");
                    displayInfo.roundCount++;
                } else if (displayInfo.gameTypes.get(displayInfo.roundCount).intValue() == displayInfo.typeOne) {
                    chooseRobotMode = true;
                    Logger.logSecondary(">> Meera >>gameType isMedium:: true");
                    displayInfo.roundCount++;
                } else if (displayInfo.gameTypes.get(displayInfo.roundCount).intValue() == displayInfo.typeTwo) {
                    pickRobotMode = true;
                    Logger.logSecondary(">> Meera >>gameType isHard:: true");
                    displayInfo.roundCount++;
                }
            }
            // Seats take contiguous slices of the shuffled deck. At k = 5, index 5 goes to the
            // bottom seat, 17 to the left, 29 to the top and 41 to the right.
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

    /**
     * Opens this app's store listing in the store app. If the store URI cannot be handled, it
     * falls back to the web page of the same listing.
     */
    private void openStorePage() {

        try {
            Uri uri = Uri.parse("market://details?id=" + "com.welritia.bluffoffline");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.welritia.bluffoffline")));
        }
    }

    /**
     * Builds the slide animations used by dealCardView: right and left by 28 % of screenWidth, up
     * and down by 14 % of screenHeight, each held at its end. On a 1920 by 1080 display the side
     * slides move 537 pixels and the vertical ones 151.
     */
    private void initAnimations() {
        animHc = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_righttoleft);
        animIc = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_lefttoright);
        int rightOffset = screenWidth * 28 / 100;
        int verticalOffset = screenHeight * 14 / 100;
        moveRightAnim = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE,
                rightOffset, TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f);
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

    /**
     * True while the keyguard restricts input, which refreshButtons treats as a reason to post the
     * turn reminder.
     */
    private boolean isKeyguardLocked() {
        KeyguardManager myKM = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
        return myKM.inKeyguardRestrictedInputMode();
    }

    /**
     * Replaces any pending hide with a new one, so the timer list closes 5 s after it was last
     * opened. The hide runs only if the list is still visible.
     */
    private void scheduleHideLine() {
        if (bonusHandler != null) {
            bonusHandler.removeCallbacksAndMessages(null);
            bonusHandler = null;
        }
        bonusHandler = new Handler();
        bonusHandler.postDelayed(() -> {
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

    /**
     * Posts a "Take your turn" notification when push notifications are enabled. The intent
     * reopens this activity with ReloadData set, and the fixed id 0 means each new notification
     * replaces the last. onResume cancels all notifications.
     */
    private void showReloadNotification() {
        try {
            if (PreferenceManager.isPushNoti()) {
                Intent msgIntent = new Intent(this, PlayingScreen.class);
                msgIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                msgIntent.putExtra("ReloadData", true);
                PendingIntent msgPendingIntent = PendingIntent.getActivity(this, 0, msgIntent, 0);


                Notification notif = buildNotification(msgPendingIntent);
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

        // Resets the table for a new game before the boot reveal and the deal. It hides count
        // labels, hearts and bubbles, clears the four hands, stops card and ring animations, and
        // empties the pile and every card row. It also clears the claim and robot strategy,
        // restores three lives per seat and re-enables the dimmed table.
        leftPlayerRemainingCards.setVisibility(View.GONE);
        topPlayerRemainingCards.setVisibility(View.GONE);
        rightPlayerRemainingCards.setVisibility(View.GONE);
        bottomPlayerRemainingCards.setVisibility(View.GONE);
        topHeartLinear.setVisibility(View.GONE);
        leftHeartLinear.setVisibility(View.GONE);
        rightHeartLinear.setVisibility(View.GONE);
        bottomHeartLinear.setVisibility(View.GONE);

        betLayout.setVisibility(View.INVISIBLE);

        bootValueText.setText("0");

        // The counts show 12, a normal hand's size, while the labels are hidden; dealCardView
        // reveals them later.
        leftPlayerRemainingCards.setText("12");
        topPlayerRemainingCards.setText("12");
        rightPlayerRemainingCards.setText("12");
        bottomPlayerRemainingCards.setText("12");

        // Clearing the hands here is what lets dealCards append a fresh deal.
        myCards.clear();
        leftCards.clear();
        cardsSeatThree.clear();
        cardsSeatFour.clear();
        indexBd = -1;
        bottomLeftFrame.setVisibility(View.GONE);
        topClaimFrame.setVisibility(View.GONE);
        rightClaimFrame.setVisibility(View.GONE);
        bottomRightFrame.setVisibility(View.GONE);
        bonusLayout.setVisibility(View.GONE);


        //re-enable the action area
        ViewHelper.setAlpha(actionLayout3, 1.0f);
        // showOpenCards and the one-life warning dim and disable this root frame; a new game
        // undoes that.
        actionLayout3.setEnabled(true);


        leftPlayerImage.setBackgroundResource(R.drawable.bg_user_new);
        topPlayerImage.setBackgroundResource(R.drawable.bg_user_new);
        rightPlayerImage.setBackgroundResource(R.drawable.bg_user_new);
        bottomCardImage.setBackgroundResource(R.drawable.bg_user_new);

        // The strategy flags start clear so that dealCards can set one for this game.
        zeroCardsMode = false;
        robotChooseMode = false;
        chooseRobotMode = false;
        pickRobotMode = false;

        bigText.setVisibility(View.GONE);

        // Each thrown-card view is cleared and hidden only if it was animating.
        if (topBluffCard != null && topBluffCard.getAnimation() != null) {
            topBluffCard.clearAnimation();
            topBluffCard.setVisibility(View.GONE);
        }
        if (leftBluffCard != null && leftBluffCard.getAnimation() != null) {
            leftBluffCard.clearAnimation();
            leftBluffCard.setVisibility(View.GONE);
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
        if (leftPlayerImage.getAnimation() != null) {
            leftPlayerImage.clearAnimation();
        }
        if (topPlayerImage.getAnimation() != null) {
            topPlayerImage.clearAnimation();
        }
        if (rightPlayerImage.getAnimation() != null) {
            rightPlayerImage.clearAnimation();
        }

        Log.e("ppp", "startNewGame: BootValue---> " + bootValue + " myData.bootValue-->  " + displayInfo.maxChips);

        // The center pile views go first. Turn cards still animating from an earlier deal are then
        // stopped and hidden.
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
        if (seatThreeCardViews != null) {
            seatThreeCardViews.clear();
        }
        if (seatFourCardViews != null) {
            seatFourCardViews.clear();
        }
        if (leftCardViews != null) {
            leftCardViews.clear();
        }
        // Series 0 means no claim, so the first throw of the game opens the series picker or lets
        // a robot pick a series.
        selectedSeries = 0;
        updateSeriesText();
        //set default values
        bottomAttempts = 3;
        leftAttempts = 3;
        topLives = 3;
        rightLives = 3;
        cardContainer.removeAllViews();
        seatThreeCardsRow.removeAllViews();
        seatFourCardsRow.removeAllViews();
        leftCardsRow.removeAllViews();
        callButton.setVisibility(View.GONE);
        bluffButton.setVisibility(View.GONE);
        passButton.setVisibility(View.GONE);
        betLayout.setVisibility(View.INVISIBLE);
        bootValueText.setText("0");
        countNe = 0;
    }

    /**
     * One 500 ms pulse from the system vibrator. refreshButtons calls it on the local player's
     * turn when vibration is enabled in preferences.
     */
    private void vibrate() {
        // When vibrationDisabled is set, vibration is suppressed entirely.
        if (vibrationDisabled) {
            return;
        }
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(500);
    }

    /**
     * Redraws the chips label from the stored balance. Message 458623 and the Magic Bonus alert's
     * button both call it.
     */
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

    /**
     * Gives the three robot seats distinct random avatars and names from the first 60 entries of
     * GameUtils.avatarImages and playerNames, and stores them in preferences. The busted,
     * last-call and winner avatar methods read them back from there. The local player's avatar is
     * the saved picture file scaled to 256 by 256, or the stored profile picture when no file is
     * set.
     */
    @SuppressLint("SetTextI18n")
    public void setRandomAvatars() {
        //avatars
        avatarIndexOne = random.nextInt(60);
        Logger.logSecondary(">>>>>avatra image number = RI1=" + avatarIndexOne);

        leftPlayerRing.setImageResource(GameUtils.avatarImages[avatarIndexOne]);
        leftPlayerRing.setVisibility(View.VISIBLE);

        leftPlayerName.setText(GameUtils.playerNames[avatarIndexOne] + "");
        PreferenceManager.setProfilePicLeft(GameUtils.avatarImages[avatarIndexOne]);
        PreferenceManager.setUserNameLeft(GameUtils.playerNames[avatarIndexOne] + "");

        // The index is drawn again until it differs from those already taken, so the three seats
        // never share an avatar.
        do {
            avatarIndexTwo = random.nextInt(60);
        } while (avatarIndexTwo == avatarIndexOne);
        Logger.logSecondary(">>>>>avatra image number = RI2=" + avatarIndexTwo);

        topPlayerRing.setImageResource(GameUtils.avatarImages[avatarIndexTwo]);
        topPlayerRing.setVisibility(View.VISIBLE);

        topPlayerName.setText(GameUtils.playerNames[avatarIndexTwo] + "");
        PreferenceManager.setProfilePicTop(GameUtils.avatarImages[avatarIndexTwo]);
        PreferenceManager.setUserNameTop(GameUtils.playerNames[avatarIndexTwo] + "");

        do {
            avatarIndexThree = random.nextInt(60);
        } while (avatarIndexTwo == avatarIndexThree || avatarIndexThree == avatarIndexOne);
        Logger.logSecondary(">>>>>avatra image number = RI3=" + avatarIndexThree);

        rightPlayerRing.setImageResource(GameUtils.avatarImages[avatarIndexThree]);
        rightPlayerRing.setVisibility(View.VISIBLE);

        rightPlayerName.setText(GameUtils.playerNames[avatarIndexThree] + "");
        PreferenceManager.setProfilePicRight(GameUtils.avatarImages[avatarIndexThree]);
        PreferenceManager.setUserNameRight(GameUtils.playerNames[avatarIndexThree] + "");

        if (PreferenceManager.getUserPicture().equals("")) {
            avatarBottom.setImageResource(PreferenceManager.getProfilePic());
        } else {
            // For an unreadable file, decodeFile returns null and the scaling throws. The
            // exception is caught, and the avatar keeps its previous image.
            try {
                Bitmap bitmapThree = BitmapFactory.decodeFile(PreferenceManager
                        .getUserPicture());
                bitmapThree = Bitmap.createScaledBitmap(bitmapThree, 256, 256,
                        false);
                avatarBottom.setImageBitmap(bitmapThree);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the first word of the stored user name is shown under the bottom seat.
        bottomPlayerName.setText(PreferenceManager.getFirstWord(PreferenceManager.getUserName()) + "");
        avatarBottom.setVisibility(View.VISIBLE);

    }

    /**
     * Cancels the bonus CountDownTimer, but only while displayInfo.isFirstRun is set.
     * startBonusTimer sets that flag just before calling this, so a running countdown is stopped
     * there.
     */
    public void cancelCountDown() {
        if (countDownTimer != null && displayInfo.isFirstRun) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Sizes the table's views from the design size, with designHeight as the long side, and stores
     * the deal animation endpoints. At 1280 by 720 the moving card is 80 by 160 at (600, 280), and
     * the bottom, left, right and top targets are y 582, x 53, x 1126 and y 56. It also adds ten
     * icons to dealerFrame, so it must run only once.
     */
    @SuppressLint("SetTextI18n")
    public void layoutViews() {
        // animation targets for the moving cards
        int cardAnimWidth = 80 * displayInfo.designHeight / 1280;
        int cardAnimHeight = 160 * displayInfo.designHeight / 1280;
        bottomCardEndY = displayInfo.designWidth - cardAnimHeight + cardAnimHeight / 7;
        leftCardEndX = (int) (cardAnimWidth / 1.5);
        // This is scaled by designWidth/720, not by the long side like the other widths. It is 220
        // at design size, and rightCardEndY reuses it.
        leftCardEndY = 220 * displayInfo.designWidth / 720;
        rightCardEndX = (int) (displayInfo.designHeight - 100 * displayInfo.designHeight / 1280 - (80 * displayInfo.designHeight / 1280) / 1.5);
        rightCardEndY = leftCardEndY;
        topCardEndY = 56 * displayInfo.designWidth / 720;
        centerX = displayInfo.designHeight / 2 - cardAnimWidth / 2;
        centerY = displayInfo.designWidth / 2 - cardAnimHeight / 2;

        // One params object places all four moving cards at the center; the deal animations move
        // them from there.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardAnimWidth, cardAnimHeight);
        params.leftMargin = centerX;
        params.topMargin = centerY;
        bottomAnimCard.setLayoutParams(params);
        leftAnimCard.setLayoutParams(params);
        topAnimCard.setLayoutParams(params);
        rightAnimCard.setLayoutParams(params);

        //animating card on the center
        int cardImageWidth = 80 * displayInfo.designHeight / 1280;
        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) cardBunchImage.getLayoutParams();
        params3.width = cardImageWidth;
        params3.height = cardImageWidth * 100 / 80;

        FrameLayout.LayoutParams rightUserLine = (FrameLayout.LayoutParams) findViewById(R.id.rightPlayerLinear).getLayoutParams();
        rightUserLine.rightMargin = 10 * displayInfo.designHeight / 1280;

        FrameLayout.LayoutParams leftUserLine = (FrameLayout.LayoutParams) findViewById(R.id.leftPlayerLinear).getLayoutParams();
        leftUserLine.leftMargin = 10 * displayInfo.designHeight / 1280;

        // sideMargin and topMarginSize are scratch values that are overwritten many times below.
        // Each is read right after it is set.
        sideMargin = 25 * displayInfo.designHeight / 1280;
        topMarginSize = sideMargin;

        int userCardWidth = 200 * displayInfo.designHeight / 1280;
        int userCardHeight = 135 * displayInfo.designHeight / 1280;

        //Top UserCard
        LinearLayout.LayoutParams params3TopUSerCard = (LinearLayout.LayoutParams) topUserCardFrame.getLayoutParams();
        params3TopUSerCard.width = userCardWidth;
        params3TopUSerCard.height = userCardHeight;
        params3TopUSerCard.topMargin = 15 * displayInfo.designWidth / 720;
        topUserCardFrame.setLayoutParams(params3TopUSerCard);

        //Top DealerCard
        LinearLayout.LayoutParams params3TopDealerCard = (LinearLayout.LayoutParams) topDealerCardFrame.getLayoutParams();
        params3TopDealerCard.width = userCardWidth;
        params3TopDealerCard.height = userCardHeight;
        params3TopDealerCard.topMargin = 15 * displayInfo.designWidth / 720;
        topDealerCardFrame.setLayoutParams(params3TopDealerCard);

        //bottom3 UserCard
        FrameLayout.LayoutParams params3Bottom3 = (FrameLayout.LayoutParams) bottomLayout3.getLayoutParams();
        params3Bottom3.width = userCardWidth;
        params3Bottom3.height = userCardHeight;
        params3Bottom3.topMargin = 10 * displayInfo.designWidth / 720;
        bottomLayout3.setLayoutParams(params3Bottom3);

        FrameLayout.LayoutParams bigButtonParams = (FrameLayout.LayoutParams) bigButton.getLayoutParams();
        bigButtonParams.width = 550 * displayInfo.designHeight / 1280;
        bigButtonParams.height = 180 * displayInfo.designHeight / 1280;
        bigButtonParams.topMargin = 2 * displayInfo.designWidth / 720;

        LinearLayout.LayoutParams topInfoParams = (LinearLayout.LayoutParams) topInfoText.getLayoutParams();
        topInfoParams.topMargin = 20 * displayInfo.designWidth / 720;

        //TURN FRAME
        LinearLayout.LayoutParams params3TurnFrame = (LinearLayout.LayoutParams) bottomFrame3.getLayoutParams();
        params3TurnFrame.width = 200 * displayInfo.designHeight / 1280;
        params3TurnFrame.height = 135 * displayInfo.designHeight / 1280;
        params3TurnFrame.topMargin = 16 * displayInfo.designWidth / 720;
        bottomFrame3.setLayoutParams(params3TurnFrame);

        LinearLayout.LayoutParams params3TurnText = (LinearLayout.LayoutParams) decideTurnText.getLayoutParams();
        params3TurnText.width = 220 * displayInfo.designHeight / 1280;
        params3TurnText.height = 90 * displayInfo.designHeight / 1280;
        params3TurnText.topMargin = 20 * displayInfo.designHeight / 1280;
        params3TurnText.bottomMargin = 20 * displayInfo.designHeight / 1280;
        decideTurnText.setPadding(0, 0, 0, 10);

        FrameLayout.LayoutParams params3DecideFinger = (FrameLayout.LayoutParams) fingerImage.getLayoutParams();
        params3DecideFinger.topMargin = 200 * displayInfo.designWidth / 720;
        params3DecideFinger.width = 80 * displayInfo.designHeight / 1280;
        params3DecideFinger.height = 110 * displayInfo.designHeight / 1280;

        LinearLayout.LayoutParams params3TutorialText = (LinearLayout.LayoutParams) tutorialText.getLayoutParams();
        params3TutorialText.topMargin = params3TutorialText.bottomMargin = 20 * displayInfo.designHeight / 1280;
        params3TutorialText.leftMargin = params3TutorialText.rightMargin = 20 * displayInfo.designHeight / 1280;

        // Handle dealer face
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) topFrame.getLayoutParams();
        params2.topMargin = 40 * displayInfo.designWidth / 720;
        int timerRadius = 145 * displayInfo.designHeight / 1280;
        // The top, left and right timers share this instance. The bottom timer gets its own, so
        // it can be changed alone.
        FrameLayout.LayoutParams leftTimerParams = new FrameLayout.LayoutParams(timerRadius, timerRadius, Gravity.CENTER);
        topUserProgress.setLayoutParams(leftTimerParams);
        leftUserProgress.setLayoutParams(leftTimerParams);
        rightUserProgress.setLayoutParams(leftTimerParams);

        int timerRadius4 = 145 * displayInfo.designHeight / 1280;
        FrameLayout.LayoutParams leftTimerParams4 = new FrameLayout.LayoutParams(timerRadius4, timerRadius4, Gravity.CENTER);
        bottomTimerProgress.setLayoutParams(leftTimerParams4);

        int avatarRadius2 = 135 * displayInfo.designHeight / 1280;
        FrameLayout.LayoutParams leftAvatarParams = new FrameLayout.LayoutParams(avatarRadius2, avatarRadius2, Gravity.CENTER);
        leftAvatarParams.bottomMargin = 5 * displayInfo.designWidth / 720;
        leftPlayerRing.setLayoutParams(leftAvatarParams);
        rightPlayerRing.setLayoutParams(leftAvatarParams);
        topPlayerRing.setLayoutParams(leftAvatarParams);
        int avatarRadius3 = 135 * displayInfo.designHeight / 1280;
        FrameLayout.LayoutParams bottomAvatarParams = new FrameLayout.LayoutParams(avatarRadius3, avatarRadius3, Gravity.CENTER);
        bottomAvatarParams.bottomMargin = 5 * displayInfo.designWidth / 720;
        avatarBottom.setLayoutParams(bottomAvatarParams);

        // The left, top and right stars share one 219-unit square. The bottom star gets its own
        // copy of the same size.
        FrameLayout.LayoutParams ringParams = new FrameLayout.LayoutParams(219 * displayInfo.designHeight / 1280, 219 * displayInfo.designHeight / 1280, Gravity.CENTER);
        leftPlayerStar.setLayoutParams(ringParams);
        topPlayerStar.setLayoutParams(ringParams);
        rightPlayerStar.setLayoutParams(ringParams);

        FrameLayout.LayoutParams bottomPlayerStarParams = new FrameLayout.LayoutParams(219 * displayInfo.designHeight / 1280, 219 * displayInfo.designHeight / 1280, Gravity.CENTER);
        bottomPlayerStar.setLayoutParams(bottomPlayerStarParams);

        // The center pile is one card in size, using the cardWidth and cardHeight set in onCreate.
        // It stays hidden until a seat throws or passes.
        FrameLayout.LayoutParams cardsContainerParams = new FrameLayout.LayoutParams(cardWidth, cardHeight, Gravity.CENTER);
        cardsContainer.setLayoutParams(cardsContainerParams);
        cardsContainer.setVisibility(View.INVISIBLE);

        int buttonHeight = displayInfo.designHeight * 100 / 1280;

        LinearLayout.LayoutParams btnDimen = (LinearLayout.LayoutParams) actionButtonOne.getLayoutParams();
        btnDimen.width = buttonHeight;
        btnDimen.height = buttonHeight;
        btnDimen.rightMargin = displayInfo.designHeight * 10 / 1280;

        actionButtonOne.setLayoutParams(btnDimen);
        actionButtonTwo.setLayoutParams(btnDimen);
        actionButtonThree.setLayoutParams(btnDimen);
        actionButtonFour.setLayoutParams(btnDimen);
        actionButtonFive.setLayoutParams(btnDimen);
        actionButtonSix.setLayoutParams(btnDimen);

        int backButtonSize = 80 * displayInfo.designHeight / 1280;
        topMarginSize = 10 * displayInfo.designHeight / 1280;
        rightMarginSize = topMarginSize;

        FrameLayout.LayoutParams backButtonParams = new FrameLayout.LayoutParams(backButtonSize,
                backButtonSize, Gravity.END | Gravity.TOP);
        backButtonParams.setMargins(0, topMarginSize, rightMarginSize, 0);

        //AMOUNT LAYOUT SIZE
        FrameLayout.LayoutParams paramsAmountLayout = (FrameLayout.LayoutParams) bottomText.getLayoutParams();
        paramsAmountLayout.bottomMargin = 50 * displayInfo.designWidth / 720;
        bottomText.setLayoutParams(paramsAmountLayout);

        sideMargin = 255 * displayInfo.designHeight / 1280;
        topMarginSize = 70 * displayInfo.designHeight / 1280;
        int amntLayoutWidth = 200 * displayInfo.designHeight / 1280;
        FrameLayout.LayoutParams amntLayout = new FrameLayout.LayoutParams(amntLayoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        amntLayout.rightMargin = 50 * displayInfo.designHeight / 1280;
        betLayout.setLayoutParams(amntLayout);

        rightMarginSize = 150 * displayInfo.designHeight / 1280;
        sideMargin = 5 * displayInfo.designHeight / 1280;

        LinearLayout.LayoutParams paramsPlayerAmnt1 = (LinearLayout.LayoutParams) bootValueText.getLayoutParams();
        paramsPlayerAmnt1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        bootValueText.setLayoutParams(paramsPlayerAmnt1);
        bootValueText.setPadding(0, 0, rightMarginSize, 0);
        bootValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(18));

        LinearLayout.LayoutParams backButtonImage = (LinearLayout.LayoutParams) backButton.getLayoutParams();
        backButtonImage.width = 210 * displayInfo.designHeight / 1280;
        backButtonImage.height = 86 * displayInfo.designWidth / 720;
        sideMargin = 8 * displayInfo.designHeight / 1280;

        FrameLayout.LayoutParams chipsLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        chipsLayoutParams.setMargins(sideMargin, 0, 0, 0);
        chipsRow.setLayoutParams(chipsLayoutParams);
        chipsRow.setOrientation(LinearLayout.HORIZONTAL);
        chipsRow.setGravity(Gravity.CENTER_VERTICAL);

        //CHIPS IMAGE
        int chipsSize = 80 * displayInfo.designHeight / 1280;
        sideMargin = 8 * displayInfo.designHeight / 1280;
        topMarginSize = 15 * displayInfo.designHeight / 1280;
        LinearLayout.LayoutParams chipsLayoutParams2 = new LinearLayout.LayoutParams(chipsSize, chipsSize);
        chipsLayoutParams2.setMargins(sideMargin, topMarginSize, 0, 0);

        int cardShuffleSize = 88 * displayInfo.designHeight / 1280;
        LinearLayout.LayoutParams cardShuffleParams = new LinearLayout.LayoutParams(cardShuffleSize, cardShuffleSize);
        cardShuffleParams.setMargins(sideMargin, 10, 0, 0);
        shuffleButton.setLayoutParams(cardShuffleParams);

        sideMargin = 18 * displayInfo.designHeight / 1280;
        int sideButtonSize = 80 * displayInfo.designHeight / 1280;
        LinearLayout.LayoutParams sideButtonParams = new LinearLayout.LayoutParams(sideButtonSize, sideButtonSize);
        sideButtonParams.setMargins(sideMargin, 0, 0, 0);
        sideButton.setLayoutParams(sideButtonParams);

        int notificationWidth = 30 * displayInfo.designHeight / 1280;
        int notificationHeight = 27 * displayInfo.designHeight / 1280;
        FrameLayout.LayoutParams cardsCountParams = new FrameLayout.LayoutParams(notificationWidth, notificationHeight, Gravity.END | Gravity.TOP);
        cardsCountParams.setMargins(0, -(8 * displayInfo.designHeight / 1280), -(8 * displayInfo.designHeight / 1280), 0);

        // Dealer frame at top
        rightMarginSize = 20 * displayInfo.designHeight / 1280;
        int dealerFrameHeight = 100 * displayInfo.designHeight / 1280;
        topMarginSize = 15 * displayInfo.designHeight / 1280;
        rightMarginSize = 8 * displayInfo.designHeight / 1280;

        // bottom|end gravity, no weight
        LinearLayout.LayoutParams dealerFrameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dealerFrameHeight);
        dealerFrameParams.gravity = Gravity.BOTTOM | Gravity.END;
        dealerFrameParams.setMargins(0, -topMarginSize, 0, 0);
        dealerFrame.setLayoutParams(dealerFrameParams);

        int gradientFrameWidth = 60 * displayInfo.designHeight / 1280;
        int gradientFrameHeight = 70 * displayInfo.designHeight / 1280;
        topMarginSize = 7 * displayInfo.designHeight / 1280;

        FrameLayout.LayoutParams gradientFrameLayoutParams = new FrameLayout.LayoutParams(gradientFrameWidth, gradientFrameHeight, Gravity.END | Gravity.BOTTOM);
        centerCardImage2.setLayoutParams(gradientFrameLayoutParams);

        int iconSize = 48 * displayInfo.designHeight / 1280;
        FrameLayout.LayoutParams params15 = new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER);
        // Ten hidden icons are added to dealerFrame, all sharing one 48-unit params object.
        for (int i = 0; i < imagesId.length; i++) {
            imagesId[i] = new ImageView(getApplicationContext());
            dealerFrame.addView(imagesId[i]);
            imagesId[i].setVisibility(View.GONE);
        }
        for (int i = 0; i < imagesId.length; i++) {
            imagesId[i].setLayoutParams(params15);
        }
        sideMargin = 15 * displayInfo.designHeight / 1280;
        topMarginSize = 10 * displayInfo.designHeight / 1280;

        LinearLayout.LayoutParams aviFm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        aviFm.setMargins(sideMargin, topMarginSize, 0, 0);
        avatarFrame.setLayoutParams(aviFm);

        //AVATAR FRAME
        int userFrameMarginWidth = 260 * displayInfo.designHeight / 1280;
        int userFrameHeight = 88 * displayInfo.designHeight / 1280;

        FrameLayout.LayoutParams userFrameParams = new FrameLayout.LayoutParams(userFrameMarginWidth, userFrameHeight);
        userFrameParams.bottomMargin = 5 * displayInfo.designWidth / 720;
        chipsText.setLayoutParams(userFrameParams);

        chipsText.setPadding(22, 0, 0, 10);
        chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(33));

        // These margins change aviFm after avatarFrame already holds it, so they take effect at
        // its next layout.
        aviFm.setMargins(0, 12, 0, 0);
        chipsText.setTypeface(FontManager.typeface);

        //CHIPS IMAGE
        int chipAnimWidth = 60 * displayInfo.designHeight / 1280;
        int chipAnimHeight = 60 * displayInfo.designHeight / 1280;
        sideMargin = 30 * displayInfo.designHeight / 1280;

        FrameLayout.LayoutParams chipImageParams = new FrameLayout.LayoutParams(chipAnimWidth, chipAnimHeight, Gravity.START | Gravity.CENTER_VERTICAL);
        chipImageParams.leftMargin = sideMargin;
        chipImageParams.bottomMargin = 5 * displayInfo.designWidth / 720;
        chipsToAnimate.setLayoutParams(chipImageParams);

        // magicBoxTimerText
        magicBoxTimerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(20));
        magicBoxTimerText.setTypeface(FontManager.typeface);

        // Game Finish effect
        int gameFinishWidth = 80 * displayInfo.designHeight / 1280;
        int gameFinishHeight = 60 * displayInfo.designHeight / 1280;
        topMarginSize = 30 * displayInfo.designWidth / 720;

        FrameLayout.LayoutParams gameFinishParams = new FrameLayout.LayoutParams(gameFinishWidth, gameFinishHeight, Gravity.CENTER);
        gameFinishParams.topMargin = topMarginSize;

        topSeatArrow.setLayoutParams(gameFinishParams);
        leftSeatArrow.setLayoutParams(gameFinishParams);
        rightSeatArrow.setLayoutParams(gameFinishParams);
        bottomUserSeatHereArrow.setLayoutParams(gameFinishParams);

        // Text View Life
        sideMargin = 0;
        int heightWidthCardLifes = 80 * displayInfo.designHeight / 1280;
        topMarginSize = 4 * displayInfo.designWidth / 720;
        sideMargin = 20 * displayInfo.designHeight / 1280;

        FrameLayout.LayoutParams lifeInnerParams = (FrameLayout.LayoutParams) leftPlayerRemainingCards.getLayoutParams();
        lifeInnerParams.rightMargin = sideMargin;
        lifeInnerParams.width = heightWidthCardLifes;
        lifeInnerParams.height = heightWidthCardLifes;
        leftPlayerRemainingCards.setLayoutParams(lifeInnerParams);

        FrameLayout.LayoutParams lifeInnerParams2 = (FrameLayout.LayoutParams) rightPlayerRemainingCards.getLayoutParams();
        lifeInnerParams2.rightMargin = sideMargin;
        lifeInnerParams2.width = heightWidthCardLifes;
        lifeInnerParams2.height = heightWidthCardLifes;
        rightPlayerRemainingCards.setLayoutParams(lifeInnerParams2);

        // Right Count Text
        FrameLayout.LayoutParams lifeInnerRight = (FrameLayout.LayoutParams) topPlayerRemainingCards.getLayoutParams();
        lifeInnerRight.rightMargin = sideMargin;
        lifeInnerRight.width = heightWidthCardLifes;
        lifeInnerRight.height = heightWidthCardLifes;
        topPlayerRemainingCards.setLayoutParams(lifeInnerRight);

        // Bottom Player Left Cards Count
        int remainingCardsSize = 80 * displayInfo.designHeight / 1280;
        topMarginSize = 3 * displayInfo.designWidth / 720;
        sideMargin = 20 * displayInfo.designHeight / 1280;

        FrameLayout.LayoutParams remainingCardsParams = (FrameLayout.LayoutParams) bottomPlayerRemainingCards.getLayoutParams();
        remainingCardsParams.rightMargin = sideMargin;
        remainingCardsParams.width = remainingCardsSize;
        remainingCardsParams.height = remainingCardsSize;
        bottomPlayerRemainingCards.setLayoutParams(remainingCardsParams);

        LinearLayout.LayoutParams linearLp = (LinearLayout.LayoutParams) bottomActionButton.getLayoutParams();
        linearLp.width = 250 * displayInfo.designHeight / 1280;
        linearLp.height = linearLp.width * 80 / 250;
        linearLp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        FrameLayout.LayoutParams parambottomPanel = (FrameLayout.LayoutParams) bottomPanelLayout.getLayoutParams();
        parambottomPanel.bottomMargin = 20 * displayInfo.designWidth / 720;
        parambottomPanel.gravity = Gravity.BOTTOM;

        LinearLayout.LayoutParams statusTextParams = (LinearLayout.LayoutParams) statusText.getLayoutParams();
        statusTextParams.height = 100 * displayInfo.designWidth / 720;
        statusTextParams.gravity = Gravity.CENTER;
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(30));

        FrameLayout.LayoutParams bottomCardLayout = (FrameLayout.LayoutParams) cardsLayout.getLayoutParams();
        bottomCardLayout.height = 200 * displayInfo.designWidth / 720;
        bottomCardLayout.bottomMargin = 20 * displayInfo.designWidth / 720;
        cardsLayout.setLayoutParams(bottomCardLayout);

        FrameLayout.LayoutParams messageFrameParams = (FrameLayout.LayoutParams) messageFrame.getLayoutParams();
        messageFrameParams.height = 210 * displayInfo.designWidth / 720;
        messageFrameParams.width = 500 * displayInfo.designHeight / 1280;
        messageFrame.setLayoutParams(messageFrameParams);

        alertText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(35));
        headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(30));
        subHeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(28));
        FrameLayout.LayoutParams subHeadingParams = (FrameLayout.LayoutParams) subHeadingText.getLayoutParams();
        subHeadingParams.topMargin = 15 * displayInfo.designWidth / 720;
        subHeadingText.setLayoutParams(subHeadingParams);

        FrameLayout.LayoutParams hintTextParams = (FrameLayout.LayoutParams) hintText.getLayoutParams();
        hintTextParams.height = 80 * displayInfo.designWidth / 720;
        hintTextParams.gravity = Gravity.CENTER;
        hintTextParams.bottomMargin = 0;

        FrameLayout.LayoutParams turnFrameWidth = (FrameLayout.LayoutParams) bustedFrame.getLayoutParams();
        turnFrameWidth.gravity = Gravity.CENTER;
        turnFrameWidth.leftMargin = 185 * displayInfo.designHeight / 1280;

        FrameLayout.LayoutParams bustedFrameWidth = (FrameLayout.LayoutParams) rightFrame.getLayoutParams();
        bustedFrameWidth.gravity = Gravity.CENTER;
        bustedFrameWidth.rightMargin = 185 * displayInfo.designHeight / 1280;

        FrameLayout.LayoutParams middleLayoutParams = (FrameLayout.LayoutParams) middleLayout.getLayoutParams();
        middleLayoutParams.topMargin = 145 * displayInfo.designWidth / 720;
        middleLayout.setLayoutParams(middleLayoutParams);

        int heartSize = 32 * displayInfo.designHeight / 1280;
        // Each pass builds one params object shared by the i-th heart of all four seats. Only the
        // last heart gets no right margin, so the hearts sit 7 units apart.
        for (int i = 0; i < topHearts.length; i++) {
            LinearLayout.LayoutParams heart_params = new LinearLayout.LayoutParams(heartSize, heartSize);
            if (i < topHearts.length - 1)
                heart_params.rightMargin = 7 * displayInfo.designHeight / 1280;
            topHearts[i].setLayoutParams(heart_params);
            leftHearts[i].setLayoutParams(heart_params);
            rightHearts[i].setLayoutParams(heart_params);
            bottomHearts[i].setLayoutParams(heart_params);

            // The bottom heart holder's margins are set on every pass, with the same values each
            // time.
            FrameLayout.LayoutParams bottomHeartHolderSize = (FrameLayout.LayoutParams) bottomHeartLinear.getLayoutParams();
            bottomHeartHolderSize.bottomMargin = 35 * displayInfo.designHeight / 1280;
            bottomHeartHolderSize.leftMargin = 180 * displayInfo.designHeight / 1280;

            // rightHeartLinear's params object is also set on leftHeartLinear, so both views share it
            // from here on.
            LinearLayout.LayoutParams cardLayoutSize = (LinearLayout.LayoutParams) rightHeartLinear.getLayoutParams();
            cardLayoutSize.topMargin = 20 * displayInfo.designHeight / 1280;
            leftHeartLinear.setLayoutParams(cardLayoutSize);
        }

        //BANNER LAYOUT
        FrameLayout.LayoutParams bannerLayoutParams = (FrameLayout.LayoutParams) bannerLayout.getLayoutParams();
        bannerLayoutParams.width = 750 * displayInfo.designHeight / 1280;
        bannerLayoutParams.height = 320 * displayInfo.designWidth / 720;
        bannerLayout.setLayoutParams(bannerLayoutParams);

        //BOTLAYOUT
        FrameLayout.LayoutParams botLayoutParams = (FrameLayout.LayoutParams) botLayout.getLayoutParams();
        botLayoutParams.topMargin = 10 * displayInfo.designWidth / 720;
        botLayout.setLayoutParams(botLayoutParams);

        LinearLayout.LayoutParams linear_claimParams = (LinearLayout.LayoutParams) findViewById(R.id.linear_claim).getLayoutParams();
        linear_claimParams.rightMargin = 10 * displayInfo.designHeight / 1280;
        linear_claimParams.bottomMargin = 3 * displayInfo.designWidth / 720;

        LinearLayout.LayoutParams bankTextParams = (LinearLayout.LayoutParams) bankText.getLayoutParams();
        bankTextParams.leftMargin = 5 * displayInfo.designHeight / 1280;
        bankText.setLayoutParams(bankTextParams);

        //centerText
        LinearLayout.LayoutParams centerCardTextParams = (LinearLayout.LayoutParams) centerText.getLayoutParams();
        centerCardTextParams.height = 50 * displayInfo.designHeight / 1280;
        centerCardTextParams.width = centerCardTextParams.height;
        centerText.setLayoutParams(centerCardTextParams);

        //CornerText
        FrameLayout.LayoutParams cornerTextParams = (FrameLayout.LayoutParams) cornerText.getLayoutParams();
        cornerTextParams.topMargin = 200 * displayInfo.designWidth / 720;
        cornerTextParams.rightMargin = 250 * displayInfo.designHeight / 1280;
        cornerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(25));
        currentClaimText.setText("CURRENT \nCLAIM");
        currentClaimText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(18));
        bankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(30));
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(25));
        callerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(25));
        lastDhapPlayerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(25));
        bustedPlayerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(25));
        winnerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(25));
        magicBoxTimerText.setText("00:00");
        claimShown = true;
        actionButtonOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(30));
        actionButtonTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(30));
        actionButtonThree.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(30));
        actionButtonFour.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(30));
        actionButtonFive.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(30));
        actionButtonSix.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(30));

        actionButtonTwo.setPadding(0, 0, 0, GameUtils.scaleHeightToScreen(5));
        actionButtonThree.setPadding(0, 0, 0, GameUtils.scaleHeightToScreen(5));
        actionButtonOne.setPadding(0, 0, 0, GameUtils.scaleHeightToScreen(5));
        actionButtonFour.setPadding(0, 0, 0, GameUtils.scaleHeightToScreen(5));
        actionButtonFive.setPadding(0, 0, 0, GameUtils.scaleHeightToScreen(5));
        actionButtonSix.setPadding(0, 0, 0, GameUtils.scaleHeightToScreen(5));
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(25));

        // Center overlay text
        FrameLayout.LayoutParams bigTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        bigTextParams.topMargin = 170 * displayInfo.designWidth / 720;

        setupViewsAfterLayout();
        ((FrameLayout.LayoutParams) addedChipsText.getLayoutParams()).leftMargin = displayInfo.scaleWidth(160);
        // The added-chips text's left margin, edited in place just above, applies at the next
        // layout; bringToFront keeps the text above the table.
        addedChipsText.bringToFront();
    }

    /**
     * Most params above are edited in place, without setLayoutParams; a new layout pass applies
     * them.
     */
    private void setupViewsAfterLayout() {
        actionLayout3.requestLayout();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The flag and the countdown cancel are applied one second after the pause, not at once.
        // onResume drops them if they have not run yet; else it clears wasPaused and may restart
        // the bonus countdown.
        pauseHandler.postDelayed(() -> {
            wasPaused = true;
            cancelCountDown();
        }, 1000L);
    }

    /**
     * Decides who starts by giving each seat one turn card. In tutorialMode seats 1 to 4 get ranks
     * 14, 13, 12 and 11, so the local player starts. Otherwise four different ranks of one random
     * letter are drawn, and the seat with the highest rank starts and is announced by name. For
     * example, F-11, F-14, F-9 and F-12 give seat 2. dealCardView shows each card.
     */
    @SuppressLint("SetTextI18n")
    public void dealTurnCards() {
        try {
            hintText.setText("Throwing Turn cards...");
            hintText.setVisibility(View.VISIBLE);
            // One letter group serves all four seats, so the ranks alone decide the first turn.
            int suitIndex = new Random().nextInt(4);
            Random random = new Random();
            JSONArray cardArray = new JSONArray();
            ArrayList<String> drawnCards = new ArrayList<>();
            if (tutorialMode) {
                cardArray.put(kSuitCards[5]);
                cardArray.put(kSuitCards[4]);
                cardArray.put(kSuitCards[3]);
                cardArray.put(kSuitCards[2]);
                int highestValue = 0;
                for (int cardIndex = 0; cardIndex < cardArray.length(); cardIndex++) {
                    if (cardArray.getString(cardIndex).substring(0, 1).equalsIgnoreCase("k")) {
                        String value = cardArray.getString(cardIndex).substring(2);
                        if (highestValue < Integer.parseInt(value)) {
                            highestValue = Integer.parseInt(value);
                            currentSeat = cardIndex + 1;
                        }
                        Logger.logPrimary(">> Mira >>ppppppppppp " + value + " >>> iii >>> " + highestValue
                                + ">>> index >>> " + currentSeat);
                        int identifier = getResources().getIdentifier("wcardk" + value, "drawable",
                                getPackageName());
                        int seatIndex = cardIndex + 1;
                        System.out.println(">> Mira >>iiiiiiii::::" + seatIndex);
                        dealCardView(identifier, seatIndex);
                        // The timer is started inside the loop, so one TurnWindowTimer runs per
                        // card.
                        new TurnWindowTimer(this, 3000L, 1000L).start();
                    }
                }
            } else {
                // duplicate becomes 1 when the new card matches one already drawn, and the draw is
                // then repeated for the same seat. The loop ends because the six ranks outnumber
                // the four seats.
                int duplicate = 0;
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
                Logger.logPrimary(">>>> VVV currentTurnSeatNo >>>> " + currentSeat);
                // The seat holding the highest card takes the first turn
                int highestValue = 0;
                for (int cardIndex = 0; cardIndex < cardArray.length(); cardIndex++) {
                    Logger.logPrimary(">>>> VVV substring >>>> :::" + cardArray.getString(cardIndex).substring(0, 1));
                    for (int letterIndex = 0; letterIndex < suitCodes.length; letterIndex++) {
                        // The card letters are upper case and suitCodes is lower case, so the
                        // match relies on equalsIgnoreCase.
                        if (cardArray.getString(cardIndex).substring(0, 1).equalsIgnoreCase(suitCodes[letterIndex])) {
                            String value = cardArray.getString(cardIndex).substring(2);
                            // Strict greater-than keeps the first highest card, but the drawn
                            // ranks are distinct, so there is only one highest.
                            if (highestValue < Integer.parseInt(value)) {
                                highestValue = Integer.parseInt(value);
                                currentSeat = cardIndex + 1;
                            }
                            Logger.logPrimary(">> Mira >>ppppppppppp " + value + " >>> iii >>> " + highestValue
                                    + ">>> index >>> " + currentSeat);
                            char suitChar = suitCodes[letterIndex].equals("s") ? 'c'
                                    : suitCodes[letterIndex].charAt(0);
                            // The image is "wcard" plus the lower-case letter and the rank; for
                            // example, F-14 loads wcardf14.
                            int identifier = getResources()
                                    .getIdentifier("wcard" + suitChar + value, "drawable", getPackageName());
                            int seatIndex = cardIndex + 1;
                            System.out.println(">> Mira >>iiiiiiii::::" + seatIndex);
                            dealCardView(identifier, seatIndex);
                            // One ViewRemoverTimer starts per turn card.
                            new ViewRemoverTimer(this, 3000L, 1000L).start();
                        }
                    }
                }
                String playerName = null;
                Logger.logPrimary(">> Mira >>seatIndex 11 " + currentSeat);
                // Seat numbers map to the name labels: 1 bottom, 2 left, 3 top, 4 right.
                if (currentSeat == avatarTypePhoto) {
                    playerName = bottomPlayerName.getText().toString().trim();
                } else if (currentSeat == avatarTypeTwo) {
                    playerName = leftPlayerName.getText().toString().trim();
                } else if (currentSeat == avatarTypeThree) {
                    playerName = topPlayerName.getText().toString().trim();
                } else if (currentSeat == avatarTypeFour) {
                    playerName = rightPlayerName.getText().toString().trim();
                }
                firstTurnText.setText(playerName + " will take first turn.");
                firstTurnText.setVisibility(View.VISIBLE);
                new FirstTurnTimer(this, 3000L, 1000L).start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Single entry point for taps on the table's registered views. Taps on the table root or the
     * center banner close the exit popup and the bonus list even during the debounce. Every other
     * branch runs at most once a second. The series buttons throw the selection as rank 9 to 14,
     * Call opens the last throw, Pass gives the turn to seat 2, and Bluff throws or asks for a
     * series.
     */
    @Override
    public void onClick(View v) {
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

        // Taps within 1000 ms of the last accepted tap are ignored, and ignored taps do not move
        // lastClickTime. With taps at 5000, 5600 and 6001 ms, only the first and third are
        // handled.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // Outside the tutorial this branch only plays the click. In tutorialMode, bindViews sets
        // this button's text to Skip, and it closes the table after an optional message to the
        // dashboard.
        if (v == backButton) {
            soundManager.playClickSound();

            if (tutorialMode) {
                if (PreferenceManager.isFlagEnabled()) {
                    Message message = new Message();
                    message.what = 16694;
                    DashBoardScreen.uiHandler.sendMessage(message);
                }
                cancelCountDown();
                finish();
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            }
        }
        if (v == bottomPlayerLinear || v == bottomFrame3 || v == avatarBottom) {
            soundManager.playClickSound();
            if (!tutorialMode) {
                Intent intent = new Intent(PlayingScreen.this,
                        Profile.class);
                intent.putExtra("MyProfile", true);
                startActivity(intent);
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            }
        }

        // Series buttons: One is 14, Two 9, Three 10, Four 11, Five 12 and Six 13, matching their
        // ids. Each stores the claim in both this field and GameState's static copy, throws the
        // selection and slides the panel away.
        if (v == actionButtonOne) {
            soundManager.playClickSound();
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
            if (tutorialMode) {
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
            if (tutorialMode) {
                actionLayout.setVisibility(View.GONE);
                if (fingerImage.getAnimation() != null) {
                    fingerImage.clearAnimation();
                    fingerImage.setVisibility(View.GONE);
                }
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) actionLayout
                        .getLayoutParams();
                params.topMargin = GameUtils.scaleHeightToScreen(200);
                params = (FrameLayout.LayoutParams) fingerImage.getLayoutParams();
                params.topMargin = 350 * displayInfo.designWidth / 720;
                params.rightMargin = 270 * displayInfo.designHeight / 1280;

            }
            selectedSeries = 13;
            GameState.selectedSeries = selectedSeries;
            openSelectedCards();
            slideCardPanel(cardsLayout, false);

        }

        // The playback button opens the exit popup above everything else.
        if (v == playbackButton) { // Exit button pressed
            soundManager.playClickSound();

            backToLobbyPopup.setVisibility(View.VISIBLE);
            backToLobbyPopup.startAnimation(popupInAnimation);
            backToLobbyPopup.bringToFront();

        } else if (v == closeBackToLobbyButton) { // Cancel button pressed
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
            // Call: the local player calls the last throw, made by seat sBluffer, and picks which
            // of its lastPlayedCount cards to open. The open step runs only while the panel is not
            // already up; after it, the selection is cleared and the pile view emptied.
            soundManager.playClickSound();
            if (tutorialMode) {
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
            if (cardsLayout.getVisibility() != View.VISIBLE) {
                prepareSelection(currentSeat, sBluffer, lastPlayedCount, openedCardList, true);
                selectedCards.clear();
                updateBottomPlayerCards();
                cardsContainer.setVisibility(View.INVISIBLE);
                cardsContainer.removeAllViews();
            }
            Logger.logPrimary(">> Mira >>openCardList:: " + openedCardList);
            // Pass and Bluff are locked while the call plays out.
            passButton.setClickable(false);
            bluffButton.setClickable(false);
            passButton.setEnabled(false);
            bluffButton.setEnabled(false);
        }

        // Pass: the local player throws nothing, and seat 2 takes its turn 500 ms later. This path
        // skips addUttarCards, so no Pass bubble is shown for the bottom seat.
        if (v == passButton) {
            soundManager.playClickSound();
            if (turnHighlightFrame != null) {
                if (turnHighlightFrame.getAnimation() != null) {
                    turnHighlightFrame.clearAnimation();
                }
                turnHighlightFrame.setVisibility(View.GONE);
            }

            selectedCards.clear();
            updateBottomPlayerCards();
            new Handler().postDelayed(() -> {
                currentSeat = avatarTypeTwo;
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

            // The tutorial's bluff step demands exactly the six highlighted cards.
            if (tutorialMode) {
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

    /**
     * Sets up the table in a fixed order: views are bound before they are sized, then the handler
     * is installed, followed by the popup, the layout listeners, the deal animations and the
     * random avatars. The intent must carry extras, since isShowTutorial is read from them. Normal
     * games start the 5 s countdown and the tutorial shows its first hint; both start the bonus
     * countdown for slot collectedIndex.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playing_screen);
        try {
            onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The screen stays on for as long as the table is shown.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        soundManager = SoundManager.getInstance(this);
        // Forces designHeight to be the long side; for example, a stored 720 by 1280 becomes 1280
        // by 720, which every n / 1280 width computation assumes.
        if (displayInfo.designHeight < displayInfo.designWidth) {
            int temp = displayInfo.designHeight;
            displayInfo.designHeight = displayInfo.designWidth;
            displayInfo.designWidth = temp;
        }
        popupInAnimation = AnimationUtils.loadAnimation(this,
                R.anim.exitpopupin);
        popupOutAnimation = AnimationUtils.loadAnimation(this,
                R.anim.exitpopupout);
        turnRingAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.blinkanim);
        blinkAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.blink);
        fontManager = new FontManager(getApplicationContext());
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        Logger.logPrimary("displaaayyyyy:::::::::" + screenWidth + "::"
                + screenHeight);
        // Card size comes from the display width: a 1920-pixel display gives 105 by 135 pixels.
        cardWidth = screenWidth * 70 / 1280;
        cardHeight = cardWidth * 90 / 70;
        bootValue = displayInfo.maxChips;
        Bundle extras = getIntent().getExtras();
        tutorialMode = extras.getBoolean("isShowTutorial");
        Logger.logPrimary(">> Mira >>BootValue Playing:: " + bootValue);
        if (tutorialMode) {
            gameStarted = false;
        }
        // cardSelector must exist before any robot turn, since every robot chooser calls it.
        cardSelector = new GameState();
        bindViews();
        layoutViews();
        initHandler();
        initViews();
        trackCardPositions();
        initAnimations();
        setRandomAvatars();
        if (tutorialMode) {
            actionLayout.setVisibility(View.VISIBLE);
            tutorialText.setText(getResources().getString(R.string.turndecide));
            decideTurnText.setTag("decidedturn");
        } else {
            initTimerDuration();
        }

        Logger.logSecondary(">> Mira >>ModeValue Start::  " + GameUtils.sessionCount);


        // The bonus countdown starts at once. A new activity begins at slot 0, a 60000 ms wait.
        displayInfo.elapsedTime = PreferenceManager.getChips();
        displayInfo.lastPurchase = 0L;
        startBonusTimer(timerDurations[collectedIndex]);

    }

    /**
     * Drops onPause's pending cancel, refreshes the chips and shows the winner screen if a game
     * ended while away. It also restarts the bonus count after a pause and cancels all
     * notifications, including the turn reminder.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        super.onResume();
        // Removes onPause's delayed callback if it has not run yet.
        pauseHandler.removeCallbacksAndMessages(null);

        chipsText.setText("" + PreferenceManager.formatChips(PreferenceManager.getChips()));

        isNetworkConnected();
        Log.e("onresume", "onresume::::" + gameOver);
        // The winner is the first seat found with an empty hand, checked in the order bottom,
        // left, right, top.
        if (gameOver) {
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

        // wasPaused is set only by the delayed onPause callback, so the bonus count restarts only
        // after a pause of at least one second.
        if (wasPaused) {
            wasPaused = false;

            if (!claimEnabled) {
                Logger.logSecondary("isClaimEnable  6" + claimEnabled);
                if (displayInfo.startMillis != 0L) {
                    startBonusCount();
                }
            }
        }

        Log.e("onresume ", "on resume" + myCards);

        // Clearing every notification removes the turn reminder once the table is back in front.
        try {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            nm.cancelAll();
        } catch (Exception e) {
            Logger.logPrimary("ON  resume dashboard::::Notification");
        }
    }

    /**
     * Binds and styles nearly every view, creates the four thrown-card views and the action
     * buttons, and hides what belongs to later phases. The order of calls inside it matters, as
     * the notes within explain.
     */
    @SuppressLint("SetTextI18n")
    public void bindViews() {

        Logger.logPrimary("xoxoxoxo ?: 1");

        // initBonusViews runs first. This method later dereferences bottomLayout, bottomActionFrame
        // and bluffButton without assigning them. They must be non-null by then, set by
        // initBonusViews, setupButtons, buildScoreLabels or earlier, or a NullPointerException
        // follows.
        initBonusViews();

        actionLayout = (LinearLayout) findViewById(R.id.linear_how_next);
        actionLayout.setVisibility(View.GONE);
        decideTurnText = (MagicTextView) findViewById(R.id.btn_next);
        tutorialToolButton = (Button) findViewById(R.id.btn_tut_tool);
        cardsOnHandButton = (Button) findViewById(R.id.btn_cards_on_hand);
        tutorialText = (TextView) findViewById(R.id.txt_next);

        bottomAnimCard = (ImageView) findViewById(R.id.bottom_anim_card);
        bottomAnimCard.setVisibility(View.GONE);

        fingerImage = (ImageView) findViewById(R.id.img_help_arrow);
        fingerImage.setVisibility(View.GONE);

        topAnimCard = (ImageView) findViewById(R.id.top_anim_card);
        topAnimCard.setVisibility(View.GONE);

        leftAnimCard = (ImageView) findViewById(R.id.left_anim_card);
        leftAnimCard.setVisibility(View.GONE);

        rightAnimCard = (ImageView) findViewById(R.id.right_anim_card);
        rightAnimCard.setVisibility(View.GONE);

        addedChipsText = (TextView) findViewById(R.id.added_chips);
        addedChipsText.setVisibility(View.GONE);

        exitNoteText = (TextView) findViewById(R.id.message_text);
        exitNoteText.setVisibility(View.GONE);

        cardBunchImage = (ImageView) findViewById(R.id.img_card_bunch);
        cardBunchImage.setVisibility(View.GONE);

        // actionLayout3 is the root frame that showOpenCards and the one-life warning dim and
        // disable.
        actionLayout3 = (FrameLayout) findViewById(R.id.ParantFrame);

        bottomFrame = (FrameLayout) findViewById(R.id.outerPlayFrame);
        bottomFrame2 = (FrameLayout) findViewById(R.id.innerPlayFrame);
        dealerFrame = (FrameLayout) findViewById(R.id.MagicFrame);
        cardsContainer = (FrameLayout) findViewById(R.id.centerCardsbunch);
        avatarFrame = (FrameLayout) findViewById(R.id.chipsFrame);
        cardsLayout = (FrameLayout) findViewById(R.id.CardNumSelectionFrame);

        bottomLayout3 = (FrameLayout) findViewById(R.id.top_user_frame);
        bottomFrame3 = (FrameLayout) findViewById(R.id.bottom_user_frame);
        topFrame = (FrameLayout) findViewById(R.id.right_user_frame);
        centerFrame = (FrameLayout) findViewById(R.id.left_user_frame);
        bottomFrame3.setOnClickListener(this);

        bustedFrame = (FrameLayout) findViewById(R.id.bustedFrame);
        rightFrame = (FrameLayout) findViewById(R.id.winnerFrame);
        lifeWarningFrame = (FrameLayout) findViewById(R.id.lifeWarningFrame);

        // The bet frame starts hidden and is made visible again at the end of this method in both
        // modes.
        backButton = (FrameLayout) findViewById(R.id.frame_bet);
        backButton.setVisibility(View.GONE);

        tutorialToolButton.setVisibility(View.GONE);

        betText = (TextView) findViewById(R.id.txt_bet);
        betText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                displayInfo.scaleDp(24));
        betText.setTypeface(displayInfo.typeface, Typeface.BOLD);

        tutorialToolButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                displayInfo.scaleDp(23));
        tutorialToolButton.setTypeface(displayInfo.typeface, Typeface.BOLD);
        tutorialToolButton.setPadding(13, 0, 13, 0);
        tutorialToolButton.setClickable(false);

        chipsRow = (LinearLayout) findViewById(R.id.topLinearLeft);
        cardsLayout2 = (LinearLayout) findViewById(R.id.topLinearRight);
        betLayout = (LinearLayout) findViewById(R.id.bootValueLinear);
        bottomLayout2 = (LinearLayout) findViewById(R.id.SeriesButtonLinear);
        actionLayout2 = (LinearLayout) findViewById(R.id.OpenCardsLinear);
        botLayout = (LinearLayout) findViewById(R.id.seriesInfoLinear);

        bottomPlayerLinear = (LinearLayout) findViewById(R.id.bottomPlayerLinear);
        bottomPlayerLinear.setOnClickListener(this);

        dealerLayout = (LinearLayout) findViewById(R.id.OpenLinear);
        handLayout = (LinearLayout) findViewById(R.id.LastDhapLinear);
        bottomPanelLayout = (LinearLayout) findViewById(R.id.innerSwitchLinear);
        topHeartLinear = (LinearLayout) findViewById(R.id.topPLayerHeartLinear);
        leftHeartLinear = (LinearLayout) findViewById(R.id.leftPLayerHeartLinear);
        rightHeartLinear = (LinearLayout) findViewById(R.id.rightPLayerHeartLinear);
        bottomHeartLinear = (LinearLayout) findViewById(R.id.bottomPLayerHeartLinear);

        bottomHeartLinear.setVisibility(View.GONE);
        rightHeartLinear.setVisibility(View.GONE);
        leftHeartLinear.setVisibility(View.GONE);
        topHeartLinear.setVisibility(View.GONE);

        leftPlayerRing = (CircularImageView) findViewById(R.id.leftPlayerRing);
        topPlayerRing = (CircularImageView) findViewById(R.id.topPlayerRing);
        rightPlayerRing = (CircularImageView) findViewById(R.id.rightPlayerRing);
        avatarBottom = (CircularImageView) findViewById(R.id.bottomPlayerRing);
        avatarBottom.setOnClickListener(this);

        bottomTimerProgress = (CircularProgress) findViewById(R.id.bottom_user_progress);
        topUserProgress = (CircularProgress) findViewById(R.id.top_user_progress);
        leftUserProgress = (CircularProgress) findViewById(R.id.left_user_progress);
        rightUserProgress = (CircularProgress) findViewById(R.id.right_user_progress);

        topPlayerStar = (ImageView) findViewById(R.id.topPlayerStar);
        leftPlayerStar = (ImageView) findViewById(R.id.leftPlayerStar);
        rightPlayerStar = (ImageView) findViewById(R.id.rightPlayerStar);
        bottomPlayerStar = (ImageView) findViewById(R.id.bottomPlayerStar);

        chipsToAnimate = (ImageView) findViewById(R.id.chipsToAnimate);
        callerAvatar = (CircularImageView) findViewById(R.id.openPlayer);
        lastDhapAvatar = (CircularImageView) findViewById(R.id.lastDhapPlayer);
        bustedAvatar = (CircularImageView) findViewById(R.id.bustedPlayer);
        winnerAvatar = (CircularImageView) findViewById(R.id.winnerImage);

        actionButtonOne = (Button) findViewById(R.id.btnCard14);
        actionButtonTwo = (Button) findViewById(R.id.btnCard9);
        actionButtonThree = (Button) findViewById(R.id.btnCard10);
        actionButtonFour = (Button) findViewById(R.id.btnCard11);
        actionButtonFive = (Button) findViewById(R.id.btnCard12);
        actionButtonSix = (Button) findViewById(R.id.btnCard13);

        magicBoxImage = (ImageView) findViewById(R.id.magicBoxPlay);
        leftSeatArrow = (ImageView) findViewById(R.id.leftUserSeatHereArrow);
        rightSeatArrow = (ImageView) findViewById(R.id.rightUserSeatHereArrow);
        topSeatArrow = (ImageView) findViewById(R.id.topUserSeatHereArrow);
        bottomUserSeatHereArrow = (ImageView) findViewById(R.id.bottomUserSeatHereArrow);

        leftPlayerImage = (ImageView) findViewById(R.id.leftPlayer);
        topPlayerImage = (ImageView) findViewById(R.id.topPlayer);
        rightPlayerImage = (ImageView) findViewById(R.id.rightPlayer);
        bottomCardImage = (ImageView) findViewById(R.id.bottomPlayer);

        winnerStar = (ImageView) findViewById(R.id.winnerStar);
        winnerPlayerImage = (ImageView) findViewById(R.id.winnerPlayer);

        bustedBack = (ImageView) findViewById(R.id.bustedBack);

        Logger.logPrimary("xoxoxoxo ?: 2");

        // The hearts are found by id names topHeart0 to bottomHeart2, so the layout must declare
        // three per seat.
        for (int i = 0; i < topHearts.length; i++) {
            System.out.println("INDEXXXXXXXXXX ::::" + i);
            topHearts[i] = (ImageView) findViewById(getResources()
                    .getIdentifier("topHeart" + i, "id", getPackageName()));
            leftHearts[i] = (ImageView) findViewById(getResources()
                    .getIdentifier("leftHeart" + i, "id", getPackageName()));
            rightHearts[i] = (ImageView) findViewById(getResources()
                    .getIdentifier("rightHeart" + i, "id", getPackageName()));
            bottomHearts[i] = (ImageView) findViewById(getResources()
                    .getIdentifier("bottomHeart" + i, "id", getPackageName()));
        }

        playbackButton = (Button) findViewById(R.id.playback);
        screenshotButton = (Button) findViewById(R.id.screenshot);

        chipsText = (MagicTextView) findViewById(R.id.chips);
        chipsText.setText(""
                + PreferenceManager.formatChips(PreferenceManager.getChips()));
        bigButton = (Button) findViewById(R.id.btnSwitch);

        hintText = (TextView) findViewById(R.id.playtimer);
        leftPlayerName = (TextView) findViewById(R.id.leftPlayerName);
        topPlayerName = (TextView) findViewById(R.id.topPlayerName);
        rightPlayerName = (TextView) findViewById(R.id.rightPlayerName);
        bottomPlayerName = (TextView) findViewById(R.id.bottomPlayerName);

        magicBoxTimerText = (TextView) findViewById(R.id.magicBoxTimerTxtPlay);
        magicBoxTimerText.setVisibility(View.GONE);

        topPlayerRemainingCards = (TextView) findViewById(R.id.topPlayerRemainingCards);
        leftPlayerRemainingCards = (TextView) findViewById(R.id.leftPlayerRemainingCards);
        bottomPlayerRemainingCards = (TextView) findViewById(R.id.bottomPlayerRemainingCards);

        rightPlayerRemainingCards = (TextView) findViewById(R.id.rightPlayerRemainingCards);
        bottomText = (TextView) findViewById(R.id.OpenCardInfo);
        bootValueText = (TextView) findViewById(R.id.bootValue);

        // Boot labels: One is left, Two right, Three top and Four bottom, by their ids.
        // animateBetReveal and trackCardPositions use them in that pairing.
        bonusTextOne = (TextView) findViewById(R.id.leftPlayerBootValue);
        bonusTextTwo = (TextView) findViewById(R.id.rightPlayerBootValue);
        bonusTextThree = (TextView) findViewById(R.id.topPlayerBootValue);
        bonusTextFour = (TextView) findViewById(R.id.bottomPlayerBootValue);
        actionLabel = (TextView) findViewById(R.id.selectSeriestxt);

        bonusTextOne.setTypeface(FontManager.typeface, Typeface.BOLD);
        bonusTextTwo.setTypeface(FontManager.typeface, Typeface.BOLD);
        bonusTextThree.setTypeface(FontManager.typeface, Typeface.BOLD);
        bonusTextFour.setTypeface(FontManager.typeface, Typeface.BOLD);

        bankText = (TextView) findViewById(R.id.txtSeries);
        currentClaimText = (TextView) findViewById(R.id.txtCurrentClaim);
        centerText = (TextView) findViewById(R.id.series1);

        bannerLayout = (FrameLayout) findViewById(R.id.frame_center);
        callerName = (TextView) findViewById(R.id.openName);
        lastDhapPlayerName = (TextView) findViewById(R.id.LastDhapName);
        bustedPlayerName = (TextView) findViewById(R.id.bustedPlayerName);
        winnerName = (TextView) findViewById(R.id.winnerName);

        bustedText = (TextView) findViewById(R.id.Bustedtxt);

        rotatedLabel = (TextView) findViewById(R.id.winnertxt);
        cornerText = (TextView) findViewById(R.id.txtPrivateTable);
        bigText = (TextView) findViewById(R.id.txtWatchingMode);
        alertText = (TextView) findViewById(R.id.txtAlert);
        hintView = (TextView) findViewById(R.id.txtlifeWarning);

        // Views that layoutViews, buildScoreLabels and dealTurnCards size or fill.
        statusText = (TextView) findViewById(R.id.statusText);
        headingText = (TextView) findViewById(R.id.headingText);
        subHeadingText = (TextView) findViewById(R.id.subHeadingText);
        topInfoText = (TextView) findViewById(R.id.topInfoText);
        noticeText = (TextView) findViewById(R.id.noticeText);
        firstTurnText = (TextView) findViewById(R.id.firstTurnText);
        messageFrame = (FrameLayout) findViewById(R.id.messageFrame);
        middleLayout = (LinearLayout) findViewById(R.id.middleLayout);
        topUserCardFrame = (FrameLayout) findViewById(R.id.topUserCardFrame);
        topDealerCardFrame = (FrameLayout) findViewById(R.id.topDealerCardFrame);
        shuffleButton = (Button) findViewById(R.id.shuffleButton);
        sideButton = (Button) findViewById(R.id.sideButton);
        bottomActionButton = (Button) findViewById(R.id.bottomActionButton);
        centerCardImage2 = (ImageView) findViewById(R.id.centerCardImage2);
        // prepareSelection's names for the open-card panel: the call's cards, title and the two
        // players' rows shown; the busted and safe frames of the last call hidden.
        openCardsLayout = (LinearLayout) findViewById(R.id.OpenCardsLinear);
        openCardsTitle = (TextView) findViewById(R.id.selectSeriestxt);
        openCardsRowOne = (LinearLayout) findViewById(R.id.OpenLinear);
        openCardsRowTwo = (LinearLayout) findViewById(R.id.LastDhapLinear);
        optionsFrame = (FrameLayout) findViewById(R.id.bustedFrame);
        hintFrame = (FrameLayout) findViewById(R.id.winnerFrame);
        cardCountLabel = (TextView) findViewById(R.id.Bustedtxt);
        bottomInfoFrame = (FrameLayout) findViewById(R.id.bottomInfoFrame);

        // The four thrown-card views are made in code. leftBluffCard goes in the left seat frame,
        // topBluffCard in the frame with id right_user_frame, bottomCardView in the frame with id
        // top_user_frame and bluffCardImage in the inner play frame. This matches showLeftBluff,
        // showTopBluff for seat 4, showRightBluff for seat 3 and showRemainingCards.
        leftBluffCard = new ImageView(this);
        topBluffCard = new ImageView(this);
        bottomCardView = new ImageView(this);
        bluffCardImage = new ImageView(this);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                cardWidth, cardHeight, Gravity.CENTER);
        // bottomCardView and bluffCardImage briefly share one params object; bluffCardImage gets
        // its own below.
        bottomCardView.setLayoutParams(layoutParams);
        bluffCardImage.setLayoutParams(layoutParams);

        centerFrame.addView(leftBluffCard);
        topFrame.addView(topBluffCard);
        bottomLayout3.addView(bottomCardView);

        // Shared by leftBluffCard and topBluffCard, so the top margin below applies to both, and any
        // later change moves both cards.
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                cardWidth, cardHeight, Gravity.CENTER);
        layoutParams2.topMargin = 40 * displayInfo.designWidth / 720;
        leftBluffCard.setLayoutParams(layoutParams2);
        topBluffCard.setLayoutParams(layoutParams2);

        FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(cardWidth,
                cardHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        bluffCardImage.setLayoutParams(lp3);
        bottomFrame2.addView(bluffCardImage);

        hintText.setTypeface(FontManager.typeface);
        hintText.bringToFront();
        hintText.setVisibility(View.GONE);

        Logger.logPrimary("xoxoxoxo ?: 3");

        // The play frame's margins are shares of the display. A 1920 by 1080 display gives side
        // margins of 57, a bottom margin of 118 and a height of 896 pixels.
        sideMargin = screenWidth * 3 / 100;
        endMargin = sideMargin;
        bottomMargin = screenHeight * 11 / 100;

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, screenHeight * 83 / 100);
        lp.setMargins(sideMargin, 0, endMargin, bottomMargin);
        int marginTop = screenHeight / 100;

        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(
                screenWidth * 83 / 100, screenHeight * 67 / 100,
                Gravity.CENTER);
        lp2.setMargins(0, 0, 0, marginTop);

        bottomFrame.setLayoutParams(lp);
        bottomFrame2.setLayoutParams(lp2);

        int ringSize = displayInfo.designHeight * 155 / 1280;

        verticalMargin = screenHeight * 17 / 100;
        sideMargin = screenWidth * 5 / 100;

        FrameLayout.LayoutParams lp5 = new FrameLayout.LayoutParams(ringSize,
                ringSize, Gravity.CENTER);
        lp5.bottomMargin = 6 * displayInfo.designWidth / 720;

        // One 155-unit square params object is shared by the four seat rings.
        topPlayerImage.setLayoutParams(lp5);
        leftPlayerImage.setLayoutParams(lp5);
        rightPlayerImage.setLayoutParams(lp5);
        bottomCardImage.setLayoutParams(lp5);

        int avatarSize = 120 * displayInfo.designHeight / 1280;

        // These casts assume callerAvatar and lastDhapAvatar sit inside a LinearLayout, and
        // any other parent type throws ClassCastException. The size is edited in place without
        // setLayoutParams, so it takes effect at the next layout pass.
        LinearLayout.LayoutParams lp6 = (LinearLayout.LayoutParams) callerAvatar
                .getLayoutParams();
        lp6.width = avatarSize;
        lp6.height = avatarSize;

        LinearLayout.LayoutParams lp7 = (LinearLayout.LayoutParams) lastDhapAvatar
                .getLayoutParams();
        lp7.width = avatarSize;
        lp7.height = avatarSize;

        // Same in-place edit, here relying on FrameLayout parents for bustedAvatar and
        // winnerAvatar.
        FrameLayout.LayoutParams lp8 = (FrameLayout.LayoutParams) bustedAvatar
                .getLayoutParams();
        lp8.width = avatarSize;
        lp8.height = avatarSize;

        FrameLayout.LayoutParams lp9 = (FrameLayout.LayoutParams) winnerAvatar
                .getLayoutParams();
        lp9.width = avatarSize;
        lp9.height = avatarSize;

        int winnerAvatarSize = 140 * displayInfo.designHeight / 1280;

        FrameLayout.LayoutParams lp4 = (FrameLayout.LayoutParams) winnerPlayerImage
                .getLayoutParams();
        lp4.width = winnerAvatarSize;
        lp4.height = winnerAvatarSize;
        lp4.topMargin = 4 * displayInfo.designWidth / 720;

        FrameLayout.LayoutParams lp27 = (FrameLayout.LayoutParams) bustedBack
                .getLayoutParams();
        lp27.width = winnerAvatarSize;
        lp27.height = winnerAvatarSize;
        lp27.topMargin = 4 * displayInfo.designWidth / 720;

        int winnerCardSize = 190 * displayInfo.designHeight / 1280;

        Logger.logPrimary("xoxoxoxo ?: " + winnerCardSize);

        FrameLayout.LayoutParams winnerLayoutParams = (FrameLayout.LayoutParams) winnerStar
                .getLayoutParams();
        winnerLayoutParams.width = winnerCardSize;
        winnerLayoutParams.height = winnerCardSize;

        // winnerStar gets a new centered params object here. The end of this method resizes that
        // same object to card size, so at the next layout the star is cardWidth by cardHeight.
        FrameLayout.LayoutParams lp19 = new FrameLayout.LayoutParams(
                winnerCardSize, winnerCardSize);
        lp19.gravity = Gravity.CENTER;
        winnerStar.setLayoutParams(lp19);

        Logger.logPrimary("xoxoxoxo ?: 5" + winnerCardSize);

        FrameLayout.LayoutParams lp38 = (FrameLayout.LayoutParams) handLayout
                .getLayoutParams();
        lp38.rightMargin = 15 * displayInfo.designHeight / 1280;

        FrameLayout.LayoutParams lp39 = (FrameLayout.LayoutParams) dealerLayout
                .getLayoutParams();
        lp39.leftMargin = 15 * displayInfo.designHeight / 1280;
        dealerLayout.setLayoutParams(lp39);

        bottomPanelLayout.setVisibility(View.GONE);

        playbackButton.setOnClickListener(this);
        screenshotButton.setOnClickListener(this);
        chipsText.setClickable(false);

        magicBoxImage.setOnClickListener(this);

        bigButton.setOnClickListener(this);
        screenshotButton.setVisibility(View.GONE);

        actionButtonOne.setOnClickListener(this);
        actionButtonTwo.setOnClickListener(this);
        actionButtonThree.setOnClickListener(this);
        actionButtonFour.setOnClickListener(this);
        actionButtonFive.setOnClickListener(this);
        actionButtonSix.setOnClickListener(this);

        actionLayout3.setOnClickListener(this);

        bannerLayout.setOnClickListener(this);

        leftPlayerImage.setOnClickListener(this);
        rightPlayerImage.setOnClickListener(this);
        topPlayerImage.setOnClickListener(this);
        bottomCardImage.setOnClickListener(this);

        leftPlayerImage.setBackgroundResource(R.drawable.bg_user_new);
        topPlayerImage.setBackgroundResource(R.drawable.bg_user_new);
        rightPlayerImage.setBackgroundResource(R.drawable.bg_user_new);
        bottomCardImage.setBackgroundResource(R.drawable.bg_user_new);

        bottomTimerProgress.setVisibility(View.GONE);
        topUserProgress.setVisibility(View.GONE);

        leftUserProgress.setVisibility(View.GONE);
        rightUserProgress.setVisibility(View.GONE);

        // progress indicators
        topUserProgress.setForegroundColor(Color.parseColor("#99A8EC84"));
        topUserProgress.setBackgroundColor(Color.parseColor("#00000000"));
        topUserProgress.setPieStyle(true);

        bottomTimerProgress.setForegroundColor(Color.parseColor("#99A8EC84"));
        bottomTimerProgress.setBackgroundColor(Color.parseColor("#00000000"));
        bottomTimerProgress.setPieStyle(true);

        leftUserProgress.setForegroundColor(Color.parseColor("#99A8EC84"));
        leftUserProgress.setBackgroundColor(Color.parseColor("#00000000"));
        leftUserProgress.setPieStyle(true);

        rightUserProgress.setForegroundColor(Color.parseColor("#99A8EC84"));
        rightUserProgress.setBackgroundColor(Color.parseColor("#00000000"));
        rightUserProgress.setPieStyle(true);

        leftPlayerRemainingCards.setVisibility(View.GONE);
        rightPlayerRemainingCards.setVisibility(View.GONE);
        topPlayerRemainingCards.setVisibility(View.GONE);
        bottomPlayerRemainingCards.setVisibility(View.GONE);

        leftPlayerRemainingCards.setTypeface(FontManager.typeface);
        topPlayerRemainingCards.setTypeface(FontManager.typeface);
        rightPlayerRemainingCards.setTypeface(FontManager.typeface);
        bottomPlayerRemainingCards.setTypeface(FontManager.typeface);
        bottomText.setTypeface(FontManager.typeface);

        leftPlayerRemainingCards.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                displayInfo.scaleDp(22));
        topPlayerRemainingCards.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                displayInfo.scaleDp(22));
        rightPlayerRemainingCards.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                displayInfo.scaleDp(22));
        bottomPlayerRemainingCards.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                displayInfo.scaleDp(25));

        bottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                displayInfo.scaleDp(35));

        exitNoteText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                displayInfo.scaleDp(28));

        leftPlayerName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                displayInfo.scaleDp(20));
        rightPlayerName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                displayInfo.scaleDp(20));
        topPlayerName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                displayInfo.scaleDp(20));
        bottomPlayerName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                displayInfo.scaleDp(20));

        // setupButtons binds bottomLayout and creates bluffButton, both used below, and
        // buildScoreLabels needs views bound above, so this order must stay.
        setupButtons();

        buildScoreLabels();

        bottomText.setVisibility(View.GONE);

        cardsLayout2.setVisibility(View.INVISIBLE);

        // bottomLayout comes from setupButtons just above. It stays invisible until
        // buildSelectionRow shows it.
        this.bottomLayout.setVisibility(View.INVISIBLE);

        // tutorialMode starts false and is not set in this method, so the else branch runs unless it
        // was set before bindViews is called. The INVISIBLE set on cardsLayout2 just above is the
        // default that the true branch overrides.
        if (tutorialMode) {

            chipsRow.setVisibility(View.GONE);
            cardsLayout2.setVisibility(View.VISIBLE);

            bottomActionFrame.setVisibility(View.GONE);

            backButton.setVisibility(View.VISIBLE);
            betText.setText("Skip");
            backButton.setBackgroundResource(R.drawable.btn_no);

            backButton.setOnClickListener(this);

        } else {

            chipsRow.setVisibility(View.VISIBLE);
            bottomActionFrame.setVisibility(View.VISIBLE);

            backButton.setVisibility(View.VISIBLE);

        }

        betLayout.setVisibility(View.INVISIBLE);
        bootValueText.setText("0");

        bootValueText.setTypeface(FontManager.typeface, Typeface.BOLD);

        cornerText.setTypeface(FontManager.typeface, Typeface.BOLD);

        actionLabel.setTypeface(FontManager.typeface, Typeface.BOLD);
        alertText.setTypeface(FontManager.typeface, Typeface.BOLD);
        hintView.setTypeface(FontManager.typeface, Typeface.BOLD);

        currentClaimText.setTypeface(FontManager.typeface, Typeface.BOLD);
        bankText.setTypeface(FontManager.typeface, Typeface.BOLD);
        centerText.setTypeface(FontManager.typeface, Typeface.BOLD);
        exitNoteText.setTypeface(FontManager.typeface, Typeface.BOLD);

        leftPlayerName.setTypeface(FontManager.typeface, Typeface.BOLD);
        rightPlayerName.setTypeface(FontManager.typeface, Typeface.BOLD);
        topPlayerName.setTypeface(FontManager.typeface, Typeface.BOLD);
        bottomPlayerName.setTypeface(FontManager.typeface, Typeface.BOLD);

        bigButton.setTypeface(FontManager.typeface, Typeface.BOLD);

        bigText.setTypeface(FontManager.typeface, Typeface.BOLD);

        bluffButton.setVisibility(View.GONE);

        cardLayoutParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);

        lp19.width = cardWidth;
        lp19.height = cardHeight;

    }

    /**
     * Keeps the shared position arrays in step with layout: each listener copies a view's screen
     * location into its array on every layout pass, and none is removed. Until the first pass,
     * centerPosition[0] holds half the screen width plus half a card; on a 1920-pixel screen with
     * 105-pixel cards that is 960 + 52 = 1012.
     */
    public void trackCardPositions() {
        centerPosition[0] = this.displayInfo.screenWidth / 2 + cardWidth / 2;
        cardsContainer.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cardsContainer.getLocationOnScreen(centerPosition);
            }
        });
        leftPlayerStar.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                leftPlayerStar.getLocationOnScreen(leftPlayerStarPos);
            }
        });

        // To track player position
        avatarBottom.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                avatarBottom.getLocationOnScreen(bottomAvatarPos);
                // The bottom avatar's y is pushed down by 82 % of the bottom ring's height: a
                // 155-pixel ring moves it 128 pixels (155 - 27).
                bottomAvatarPos[1] = bottomAvatarPos[1] +
                        bottomCardImage.getMeasuredHeight() - bottomCardImage.getMeasuredHeight() * 18 / 100;
            }
        });

        leftPlayerRing.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                leftPlayerRing.getLocationOnScreen(seatAvatarOnePos);
            }
        });

        topPlayerRing.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topPlayerRing.getLocationOnScreen(seatAvatarTwoPos);
            }
        });
        rightPlayerRing.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rightPlayerRing.getLocationOnScreen(seatAvatarThreePos);
            }
        });

        backButton.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                backButton.getLocationOnScreen(targetPos);
            }
        });
        bonusTextFour.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bonusTextFour.getLocationOnScreen(bottomCardLabelPos);
            }
        });
        bonusTextOne.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bonusTextOne.getLocationOnScreen(leftCardLabelPos);
            }
        });
        bonusTextTwo.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bonusTextTwo.getLocationOnScreen(rightCardLabelPos);
            }
        });
        bonusTextThree.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bonusTextThree.getLocationOnScreen(topCardLabelPos);
            }
        });
    }

    /**
     * Ends a claim round: no series, no center label, an empty pile and an empty, hidden pile
     * view. handleTurn calls it when the turn comes back to the seat that made the last throw.
     */
    public void clearDiscardPile() {
        selectedSeries = 0;
        botLayout.setVisibility(View.GONE);
        discardedCards.clear();
        cardsContainer.setVisibility(View.INVISIBLE);
        cardsContainer.removeAllViews();
    }

    /**
     * Binds the card rows and creates Call, Bluff and Pass, in that order, inside btnLinear, all
     * hidden at first. Each button is 150 / 1280 of the screen width, 225 pixels on a 1920-pixel
     * screen. It also starts the bobbing finger animation and sets the heights of the four card
     * rows.
     */
    @SuppressLint("RtlHardcoded")
    public void setupButtons() {
        int width = this.displayInfo.screenWidth;
        int playButtonWidth = width * 150 / 1280;
        sideMargin = width * 50 / 1280;
        bottomLayout = (LinearLayout) findViewById(R.id.bottomLinear);
        cardContainer = (LinearLayout) findViewById(R.id.cardLinear);
        btnLinear = (LinearLayout) findViewById(R.id.btnLinear);
        leftCardsRow = (LinearLayout) findViewById(R.id.cardLinearleft);
        seatFourCardsRow = (LinearLayout) findViewById(R.id.cardLinearright);
        seatThreeCardsRow = (LinearLayout) findViewById(R.id.cardLineartop);

        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(playButtonWidth, playButtonWidth,
                Gravity.CENTER_VERTICAL);
        passButton = new Button(this);
        bluffButton = new Button(this);
        callButton = new Button(this);
        llParams.topMargin = this.displayInfo.screenHeight * 10 / 720;
        // The same llParams object is given to Call and then Pass, so both buttons share its size
        // and margins.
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

        passButton.setVisibility(View.GONE);
        bluffButton.setVisibility(View.GONE);
        callButton.setVisibility(View.GONE);

        fingerAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, this.displayInfo.scaleHeight(30));
        fingerAnimation.setDuration(1000);
        // It loops forever and reverses direction each time, so the finger bobs down by 30 scaled
        // pixels and back, one second each way.
        fingerAnimation.setRepeatCount(Animation.INFINITE);
        fingerAnimation.setRepeatMode(Animation.REVERSE);
        fingerImage.startAnimation(fingerAnimation);
        // Row heights are shares of the screen height: on a 1080-pixel screen the local row is 187
        // pixels tall and the right row 349.
        cardContainer.getLayoutParams().height = this.displayInfo.screenHeight * 125 / 720;
        leftCardsRow.getLayoutParams().height = this.displayInfo.screenHeight * 123 / 720;
        leftCardsRow.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        seatFourCardsRow.getLayoutParams().height = this.displayInfo.screenHeight * 233 / 720;
        seatFourCardsRow.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        seatThreeCardsRow.getLayoutParams().height = this.displayInfo.screenHeight * 115 / 720;
        seatThreeCardsRow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * True when any network reported by the connectivity service is CONNECTED; false when none is
     * or the service is missing.
     */
    public boolean isNetworkConnected() {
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

    /**
     * Shows the bet as "Bet: " followed by the formatted amount.
     */
    @SuppressLint("SetTextI18n")
    final void updateBetText(int bet) {
        long end = bet;
        betText.setText("Bet: " + PreferenceManager.formatChips(end));
        Log.e("ppp", "IncrementCounter:  end-> " + bet +
                " PreferenceManager.NumFormat(end) -> " + PreferenceManager.formatChips(end));
    }

    /**
     * Shows a seat's avatar and name in the busted panel. Seat 1 uses the saved picture file or
     * the profile picture and the user name; seats 2 to 4 use the left, top and right entries that
     * setRandomAvatars stored. Any other value leaves the panel unchanged.
     */
    @SuppressLint("SetTextI18n")
    public void updateBustedAvatar(int playerType) {
        if (playerType == avatarTypePhoto) {
            if (PreferenceManager.getUserPicture().equals("")) {
                bustedAvatar.setImageResource(PreferenceManager.getProfilePic());
            } else {
                try {
                    Bitmap newImage = Bitmap.createScaledBitmap(
                            BitmapFactory.decodeFile(PreferenceManager.getUserPicture()), 256, 256, false);
                    bustedAvatar.setImageBitmap(newImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            bustedPlayerName.setText("" + PreferenceManager.getUserName());
        } else if (playerType == avatarTypeTwo) {
            bustedAvatar.setImageResource(PreferenceManager.getProfilePicLeft());
            bustedPlayerName.setText("" + PreferenceManager.getUserNameLeft());
        } else if (playerType == avatarTypeThree) {
            bustedAvatar.setImageResource(PreferenceManager.getProfilePicTop());
            bustedPlayerName.setText("" + PreferenceManager.getUserNameTop());
        } else if (playerType == avatarTypeFour) {
            bustedAvatar.setImageResource(PreferenceManager.getProfilePicRight());
            bustedPlayerName.setText("" + PreferenceManager.getUserNameRight());
        }
    }

    /**
     * Same seat lookup for the panel of the seat being called. showOpenCards reads the name back
     * from lastDhapPlayerName to build its banner.
     */
    @SuppressLint("SetTextI18n")
    public void updateLastDhapAvatar(int playerType) {
        if (playerType == avatarTypePhoto) {
            if (PreferenceManager.getUserPicture().equals("")) {
                lastDhapAvatar.setImageResource(PreferenceManager.getProfilePic());
            } else {
                try {
                    Bitmap newImage = Bitmap.createScaledBitmap(
                            BitmapFactory.decodeFile(PreferenceManager.getUserPicture()), 256, 256, false);
                    lastDhapAvatar.setImageBitmap(newImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            lastDhapPlayerName.setText("" + PreferenceManager.getUserName());
        } else if (playerType == avatarTypeTwo) {
            lastDhapAvatar.setImageResource(PreferenceManager.getProfilePicLeft());
            lastDhapPlayerName.setText("" + PreferenceManager.getUserNameLeft());
        } else if (playerType == avatarTypeThree) {
            lastDhapAvatar.setImageResource(PreferenceManager.getProfilePicTop());
            lastDhapPlayerName.setText("" + PreferenceManager.getUserNameTop());
        } else if (playerType == avatarTypeFour) {
            lastDhapAvatar.setImageResource(PreferenceManager.getProfilePicRight());
            lastDhapPlayerName.setText("" + PreferenceManager.getUserNameRight());
        }
    }

    /**
     * Same seat lookup for the winner panel.
     */
    @SuppressLint("SetTextI18n")
    public void updateWinnerAvatar(int playerType) {
        if (playerType == avatarTypePhoto) {
            if (PreferenceManager.getUserPicture().equals("")) {
                winnerAvatar.setImageResource(PreferenceManager.getProfilePic());
            } else {
                try {
                    Bitmap newImage = Bitmap.createScaledBitmap(
                            BitmapFactory.decodeFile(PreferenceManager.getUserPicture()), 256, 256, false);
                    winnerAvatar.setImageBitmap(newImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            winnerName.setText("" + PreferenceManager.getUserName());
        } else if (playerType == avatarTypeTwo) {
            winnerAvatar.setImageResource(PreferenceManager.getProfilePicLeft());
            winnerName.setText("" + PreferenceManager.getUserNameLeft());
        } else if (playerType == avatarTypeThree) {
            winnerAvatar.setImageResource(PreferenceManager.getProfilePicTop());
            winnerName.setText("" + PreferenceManager.getUserNameTop());
        } else if (playerType == avatarTypeFour) {
            winnerAvatar.setImageResource(PreferenceManager.getProfilePicRight());
            winnerName.setText("" + PreferenceManager.getUserNameRight());
        }
    }

    /**
     * Formats milliseconds as zero-padded minutes and seconds, dropping leftover milliseconds:
     * 125000 gives 02:05 and 300000 gives 05:00.
     */
    String formatTime(long millis) {
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Toggles one card of the local hand between selected and not selected. Nothing happens while
     * the series or open-card panel is showing. The tag's first field, 0 or 1, holds the state,
     * and a seventh selection is refused with a warning.
     */
    private void toggleCardSelection(View arg0) {
        if (cardsLayout.getVisibility() == View.VISIBLE) {
            return;
        } else {
            for (int i = 0; i < cardImages.size(); i++) {
                // The tapped view is found by identity, so the loop only acts on the entry that is
                // that view.
                if (cardImages.get(i) == arg0) {
                    // Card tags are "<selected>-<suit>-<rank>"
                    String[] tokens = arg0.getTag().toString().split("-");
                    if (tokens[0].equals("0")) {
                        if (selectedCards.size() >= 6) {
                            showSelectionLimit();
                            return;
                        }
                        // While the tutorial's sixth card is being picked, Bluff appears with its
                        // hint and the finger moves to point at it.
                        if (tutorialMode && selectedCards.size() == 5) {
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
                            if (decideTurnText.getTag().equals("selectCards1")) {
                                FParams1 = (FrameLayout.LayoutParams) fingerImage.getLayoutParams();
                                FParams1.bottomMargin = this.displayInfo.screenHeight * 600 / 720;
                                fingerImage.setVisibility(View.VISIBLE);
                                fingerImage.startAnimation(fingerAnimation);
                            }
                        }
                        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) arg0.getLayoutParams();
                        // A selected card rises to a 3-unit bottom margin and shows its "ycard"
                        // image; deselecting restores the -10 margin and the "wcard" face.
                        p.bottomMargin = this.displayInfo.screenHeight * 3 / 720;
                        arg0.setLayoutParams(p);
                        arg0.setTag("1-" + tokens[1] + "-" + tokens[2]);
                        int id = getResources().getIdentifier("ycard" + tokens[1] + tokens[2], "drawable", getPackageName());
                        cardImages.get(i).setImageResource(id);
                        // Tags use lower-case letters but hand labels use upper case, so the tag
                        // "0-k-12" adds "K-12" to selectedCards.
                        tokens[1] = capitalizeSuit(tokens[1]);
                        selectedCards.add(tokens[1] + "-" + tokens[2]);
                        Logger.logPrimary(">> Jordan >>mainSelectedCardsList 111 >>>  " + selectedCards);
                    } else {
                        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) arg0.getLayoutParams();
                        p.bottomMargin = -(this.displayInfo.screenHeight * 10 / 720);
                        arg0.setLayoutParams(p);
                        arg0.setTag("0-" + tokens[1] + "-" + tokens[2]);
                        int id = getResources().getIdentifier("wcard" + tokens[1] + tokens[2], "drawable", getPackageName());
                        cardImages.get(i).setImageResource(id);
                        tokens[1] = capitalizeSuit(tokens[1]);
                        // Only the first equal entry is removed, so with both copies of a label
                        // selected, one tap removes one entry.
                        for (int j = 0; j < selectedCards.size(); j++) {
                            String name = tokens[1] + "-" + tokens[2];

                            if (name.equalsIgnoreCase(selectedCards.get(j))) {
                                selectedCards.remove(j);
                                break;
                            }
                        }
                        Logger.logPrimary(">> Jordan >>mainSelectedCardsList 222:: >>>  " + selectedCards);
                    }
                }
            }
            Logger.logPrimary(">> Jordan >>mainSelectedCardsList:: >>>  " + selectedCards);
            Logger.logPrimary(">> Jordan >>11MyCardsArray:: Remain >>>  " + myCards);
        }
    }

    /**
     * Shows seat 4's move; addUttarCards passes the next seat, the number thrown and the cards
     * left. A count of 0 shows a Pass bubble. Otherwise a face-down card slides from the seat
     * toward the center under a "Bluff of N" bubble, seat 4 becomes sBluffer and its thrown cards
     * leave cardsSeatFour. The next seat's handleTurn runs 1300 ms later.
     */
    @SuppressLint("SetTextI18n")
    private void showTopBluff(final int bonus, int betValue, int submit) {
        // Horizontal travel from the right count label to the pile: with the pile at x 1012 and
        // the label at x 1600, the card moves to -588.
        int cd = centerPosition[0] - rightCardLabelPos[0];
        rightPlayerRemainingCards.setText("" + submit);
        // A seat that empties its hand switches the table to zeroCardsMode, where the following
        // seats can only call or pass.
        if (submit == 0) {
            zeroCardsMode = true;
        }
        if (betValue == 0) {
            topBluffCard.setVisibility(View.GONE);
            topClaimFrame.setVisibility(View.VISIBLE);
            messageText.setText("Pass");
            amountView2.setVisibility(View.GONE);
            cardsContainer.setVisibility(View.VISIBLE);
            topBluffCard.setBackgroundResource(R.drawable.textpassed);
            topBluffCard.setRotation(0);
        } else {
            topBluffCard.setVisibility(View.VISIBLE);
            topBluffCard.setBackgroundResource(R.drawable.cardbackside);
            topClaimFrame.setVisibility(View.VISIBLE);
            messageText.setText("Bluff of " + betValue);
            topBluffCard.setRotation(0);
            amountView2.setVisibility(View.VISIBLE);
            selectedCards.clear();
            sBluffer = avatarTypeFour;
            animateView(topBluffCard, 0, cd, "translationX");
            // The cards are already in the pile from addUttarCards. This removes them from the
            // seat's hand and empties rightHand.
            removeCards(cardsSeatFour, rightHand);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                handleTurn(bonus);
            }
        }, 1300);
    }

    /**
     * Opens the call panel. betValue is the calling seat, nc the called seat, submit how many
     * cards that seat threw, and card those cards. The hints and the last result's frames are
     * hidden, zeroCardsMode ends, and showOpenCards lays the cards out face down. isBluff true
     * lets the local player pick the card to open.
     */
    private void prepareSelection(int betValue, int nc, int submit, ArrayList<String> card, boolean isBluff) {
        cardsLayout.setVisibility(View.VISIBLE);
        openCardsLayout.setVisibility(View.VISIBLE);
        // The series buttons of the user's last throw go, so a tap cannot change the claim.
        bottomLayout2.setVisibility(View.GONE);
        actionLayout.setVisibility(View.GONE);
        openCardsTitle.setVisibility(View.VISIBLE);
        optionsFrame.setVisibility(View.GONE);
        hintFrame.setVisibility(View.GONE);
        openCardsRowOne.setVisibility(View.VISIBLE);
        openCardsRowTwo.setVisibility(View.VISIBLE);
        cardCountLabel.setVisibility(View.GONE);
        zeroCardsMode = false;
        showOpenCards(betValue, nc, submit, card, isBluff);
    }

    /**
     * Shows seat 2's move the same way showTopBluff does, with the bubble brought to the front.
     * The face-down card slides along x from the left count label less one card width to the
     * pile's x less two card widths, and leftCards loses the thrown cards.
     */
    @SuppressLint("SetTextI18n")
    private void showLeftBluff(final int bonus, int betValue, int submit) {
        leftPlayerRemainingCards.setText("" + submit);
        if (submit == 0) {
            zeroCardsMode = true;
        }

        if (betValue == 0) {
            leftBluffCard.setVisibility(View.GONE);
            bottomLeftFrame.setVisibility(View.VISIBLE);
            bottomLeftFrame.bringToFront();
            bottomCardCountText.setText("Pass");
            amountView1.setVisibility(View.GONE);
            leftBluffCard.setBackgroundResource(R.drawable.textpassed);
            leftBluffCard.setRotation(0);
            cardsContainer.setVisibility(View.VISIBLE);
        } else {
            leftBluffCard.setVisibility(View.VISIBLE);
            bottomLeftFrame.setVisibility(View.VISIBLE);
            bottomCardCountText.setText("Bluff of " + betValue);
            bottomLeftFrame.bringToFront();
            leftBluffCard.setRotation(0);
            amountView1.setVisibility(View.VISIBLE);
            leftBluffCard.setBackgroundResource(R.drawable.cardbackside);
            selectedCards.clear();
            sBluffer = avatarTypeTwo;
            int canX = leftCardLabelPos[0] - cardWidth;
            int deltaY = centerPosition[0] - cardWidth * 2;
            animateView(leftBluffCard, canX, deltaY, "translationX");
            removeCards(leftCards, leftHand);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                handleTurn(bonus);
            }
        }, 1300);
    }

    /**
     * Hides seat 4's card and bubble 1500 ms after the local player's turn starts.
     */
    public void hideTopBluff() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                topBluffCard.setVisibility(View.GONE);
                topClaimFrame.setVisibility(View.GONE);
                amountView2.setVisibility(View.GONE);
                topBluffCard.setRotation(0);
            }
        }, 1500);
    }

    /**
     * Picks a robot's throw or sets up a call. With no series, it empties the pile and lets
     * cardSelector choose the cards and the series. Otherwise it keeps the cards of the claimed
     * rank and asks checkOpenCard whether to call, but only when speed (the seat's lives) is at
     * least 2 or the hand has at most 10 cards. A seat with 1 life and 11 cards skips the check.
     */
    public ArrayList<String> chooseRobotCards(ArrayList<String> record, int speed) {
        Log.e("robotogic", "robotogic medium");
        ArrayList<String> data = new ArrayList<String>();
        ArrayList<String> result;
        Log.e("selectedSeries", "selectedSeries medium::::" + selectedSeries);
        if (selectedSeries == 0) {
            Log.e("selectedSeries", "selectedSeries::::if" + selectedSeries);
            discardedCards.clear();
            // With no claim open, the pile is emptied here, and the returned cards start a new
            // claim round.
            result = cardSelector.pickSeriesCards(record, false);
            selectedSeries = GameState.lastSeries;
            Logger.logPrimary(">> Jordan >>ReturnCards33::  " + result);
        } else {
            // Card codes are "<suit>-<rank>"; keep the ones of the current series
            for (int i = 0; i < record.size(); i++) {
                // Labels are letter, dash, rank, so substring(2) is the rank: "F-12" gives "12".
                String code = record.get(i).substring(2);
                if (code.equalsIgnoreCase(String.valueOf(selectedSeries))) {
                    data.add(record.get(i));
                }
            }
            Logger.logPrimary(">> Jordan >>ReturnCards44::  " + data);
            if (speed >= 2 || record.size() <= 10) {
                isOpenCard = cardSelector.checkOpenCard(data, cardsLayout, discardedCards, selectedCards,
                        selectedSeries, myCards, false, true);
                openCardIndex = GameState.lastOpenIndex;
            }
            Logger.logPrimary(">> Jordan >>isOpenCard::  " + isOpenCard);
            // This branch is taken only when no open is called, no card matches the series and the
            // hand holds at least 12 cards. selectedSeries is then replaced by the newly picked
            // series, but not in zero-card mode, where the robot passes.
            if (!isOpenCard && data.size() <= 0 && record.size() >= 12) {
                result = cardSelector.pickSeriesCards(record, true);
                if (!zeroCardsMode) {
                    selectedSeries = GameState.lastSeries;
                }
                // A fallback pick of two or more cards is replaced by the empty match list, so the
                // robot passes; a pick of 0 or 1 card is thrown.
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

    /**
     * Shows seat 3's move like showTopBluff, using the top count label and the card view in the
     * top seat frame. The card slides along y from the top label less one card height to the
     * pile's y less two thirds of a card, and cardsSeatThree loses the thrown cards.
     */
    @SuppressLint("SetTextI18n")
    private void showRightBluff(final int bonus, int betValue, int submit) {
        topPlayerRemainingCards.setText("" + submit);
        if (submit == 0) {
            zeroCardsMode = true;
        }

        if (betValue == 0) {
            bottomCardView.setVisibility(View.GONE);
            rightClaimFrame.setVisibility(View.VISIBLE);
            playerNameTop.setText("Pass");
            amountView3.setVisibility(View.GONE);
            bottomCardView.setBackgroundResource(R.drawable.textpassed);
            bottomCardView.setRotation(0);
            cardsContainer.setVisibility(View.VISIBLE);
        } else {
            bottomCardView.setVisibility(View.VISIBLE);
            bottomCardView.setBackgroundResource(R.drawable.cardbackside);
            rightClaimFrame.setVisibility(View.VISIBLE);
            bottomCardView.setRotation(0);
            playerNameTop.setText("Bluff of " + betValue);
            amountView3.setVisibility(View.VISIBLE);
            selectedCards.clear();
            sBluffer = avatarTypeThree;
            int deltaY = centerPosition[1] - (cardHeight - cardHeight / 3);
            int cd = topCardLabelPos[1] - cardHeight;
            animateView(bottomCardView, cd, deltaY, "translationY");
            removeCards(cardsSeatThree, topHand);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                handleTurn(bonus);
            }
        }, 1300);
    }

    /**
     * Shows a one-button alert and replaces any visible one. It sets the title and message, puts
     * buttonText on the button, and adds a close icon when showClose is true. After the button
     * dismisses the alert, a "Rate" button opens the store listing and a "Magic Bonus" title
     * refreshes the chips label.
     */
    @SuppressLint("SetTextI18n")
    public void showAlert(boolean showClose, String message, String title, String buttonText) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        alertDialog = new Dialog(PlayingScreen.this, R.style.Theme_Transparent);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert_dialog);
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        ImageView closeButton = alertDialog.findViewById(R.id.img_close);
        TextView noButton = (MagicTextView) alertDialog.findViewById(R.id.btn_no);
        TextView yesButton = (MagicTextView) alertDialog.findViewById(R.id.btn_yes);
        TextView titleView = alertDialog.findViewById(R.id.txt_title);
        TextView messageView = alertDialog.findViewById(R.id.txt_dis);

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
            if (buttonText.equalsIgnoreCase("Rate")) {

                PreferenceManager.setRateUs(true);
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
     * Hides seat 2's card and bubble 1500 ms after seat 3's turn starts.
     */
    public void hideLeftBubble() {
        new Handler().postDelayed(() -> {
            leftBluffCard.setVisibility(View.GONE);
            bottomLeftFrame.setVisibility(View.GONE);
            amountView1.setVisibility(View.GONE);
            leftBluffCard.setRotation(0);
        }, 1500);
    }

    /**
     * Like chooseRobotCards, with three differences: the checkOpenCard flags, a fallback series
     * that always replaces the claim even in zeroCardsMode, and the fallback rule below.
     * difficulty is the seat's lives, as passed by handleTurn.
     */
    public ArrayList<String> robotChooseCards(ArrayList<String> arrayList, int difficulty) {

        Log.e("robotogic", "robot logic easy");

        ArrayList<String> arrayList1 = new ArrayList<>();

        Log.e("selectedSeries", "selectedSeries easy" + selectedSeries);
        if (selectedSeries == 0) {
            discardedCards.clear();
            arrayList1 = cardSelector.pickSeriesCards(arrayList, false);
            selectedSeries = GameState.lastSeries;
            Logger.logPrimary(">> Riya >>ReturnCards33::  " + arrayList1);


        } else {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).substring(2).equalsIgnoreCase(String.valueOf(selectedSeries))) {
                    arrayList1.add(arrayList.get(i));
                }
            }
            Logger.logPrimary(">> Riya >>ReturnCards44::  " + arrayList1);
            // The open-card check runs only at difficulty 2 or above, or with 10 cards or fewer.
            // When it is skipped, isOpenCard and openCardIndex keep their values from an earlier
            // call.
            if (difficulty >= 2 || arrayList.size() <= 10) {
                isOpenCard = cardSelector.checkOpenCard(arrayList1, cardsLayout, discardedCards, selectedCards, selectedSeries, myCards, false, false);
                openCardIndex = GameState.lastOpenIndex;
            }

            Logger.logPrimary(">> Riya >>isOpenCard::  " + isOpenCard);
            if (!isOpenCard && arrayList1.size() <= 0 && arrayList.size() >= 12) {

                ArrayList<String> fallbackCards = cardSelector.pickSeriesCards(arrayList, true);
                selectedSeries = GameState.lastSeries;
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
     * Hides seat 3's card and bubble 1500 ms after seat 4's turn starts.
     */
    public void hideRightBubble() {
        new Handler().postDelayed(() -> {
            bottomCardView.setVisibility(View.GONE);
            rightClaimFrame.setVisibility(View.GONE);
            amountView3.setVisibility(View.GONE);
            bottomCardView.setRotation(0);
        }, 1500);
    }

    /**
     * Upper-cases one of the four known letters; any other string is returned unchanged.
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

    /**
     * Draws a seat's hearts, filling the first lives hearts and clearing the rest; for example, 2
     * fills hearts 0 and 1. At 0, a robot's count and hearts disappear. For seat 1, unless
     * skipBottomLifeUpdate is set, one life shows the warning and dims the table, and zero lives
     * take the player out with the hand removed, a wait message and one loss point.
     */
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

            if (lives == 0) {
                leftPlayerRemainingCards.setVisibility(View.GONE);
                leftHeartLinear.setVisibility(View.GONE);
            } else {
                leftHeartLinear.setVisibility(View.VISIBLE);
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
                rightPlayerRemainingCards.setVisibility(View.GONE);
                rightHeartLinear.setVisibility(View.GONE);
            } else {
                rightHeartLinear.setVisibility(View.VISIBLE);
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
                topPlayerRemainingCards.setVisibility(View.GONE);
                topHeartLinear.setVisibility(View.GONE);
            } else {
                topHeartLinear.setVisibility(View.VISIBLE);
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
                if (lives == 1) {
                    lifeWarningFrame.setVisibility(View.VISIBLE);
                    ViewHelper.setAlpha(actionLayout3, 0.2f);
                    actionLayout3.setEnabled(false);
                    // ButtonReenableTimer runs 2000 ms with 1000 ms ticks; the dimmed, disabled
                    // table is its starting state.
                    new ButtonReenableTimer(this, 2000L, 1000L).start();
                } else if (lives == 0) {

                    bottomInfoFrame.setVisibility(View.GONE);
                    bottomHeartLinear.setVisibility(View.GONE);
                    bottomHeartLinear.setVisibility(View.GONE);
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

                    // Running out of lives counts as a loss here, before the round itself ends.
                    PreferenceManager.setGameLossCountPoint(PreferenceManager.getGameLossCountPoint() + 1L);
                    PreferenceManager.setGameWonCountPoint(0L);

                    bottomPanelLayout.setVisibility(View.VISIBLE);
                    cardContainer.removeAllViews();
                    cardContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Starts the bonus countdown for slot collectedIndex with 1 s ticks. It first cancels any
     * running countdown, turns claiming off and lights the slot's glows. The magic box's
     * background is reset only if the box was animating.
     */
    @SuppressLint("SetTextI18n")
    public void startBonusTimer(final long millisInFuture) {
        Logger.logSecondary(">>>>>>> BONUS COUNT >>>> Time Start 111 >>>  " + timerDurations[collectedIndex]);
        displayInfo.isFirstRun = true;
        // One bonus timer per table: a running one is stopped first
        cancelCountDown();
        claimEnabled = false;
        Logger.logSecondary("isClaimEnable  3" + claimEnabled);

        Logger.logSecondary("isClaimEnable  ##3" + claimEnabled);

        greenViews[collectedIndex].setVisibility(View.VISIBLE);
        redGlowImages[collectedIndex].setVisibility(View.VISIBLE);
        // The background is reset only when a blink animation was running on the magic box.
        if (bottomActionFrame.getAnimation() != null) {
            bottomActionFrame.clearAnimation();
            bottomActionFrame.setBackgroundResource(R.drawable.bgtimer1);
        }

        // start returns the timer, which is kept so that cancelCountDown can stop it.
        countDownTimer = new ClaimCountdownTimer(this, millisInFuture, 1000L).start();

    }

    /**
     * Slides a panel in from 500 pixels above, or bounces it 100 pixels down and then up to 500
     * above, after which ViewHideListener takes over. Hiding does nothing if the panel is not
     * visible. AnimatorSet.setDuration applies to each child animation, so showing takes 350 ms
     * and hiding 700 ms.
     */
    void slideCardPanel(View view, boolean show) {
        try {
            if (show) {
                view.setVisibility(View.VISIBLE);
            } else {
                if (view.getVisibility() != View.VISIBLE) {
                    return;
                }
            }
            AnimatorSet animatorSet = new AnimatorSet();
            if (show) {
                animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", new float[]{-500.0f, 0.0f}));
            } else {
                animatorSet.playSequentially(ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0f, 100.0f}), ObjectAnimator.ofFloat(view, "translationY", new float[]{100.0f, -500.0f}));
            }
            animatorSet.setDuration(350L);
            animatorSet.start();
            // The listener is added after start and still gets the end event; it receives the show
            // flag and the view.
            animatorSet.addListener(new ViewHideListener(this, show, view));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Lays out a call: the calling seat cardType, the called seat dhaped, and that seat's
     * cardCount thrown cards face down. If the opened card's rank equals selectedSeries, the claim
     * held and the caller loses a life; otherwise the called seat loses one. For example, with
     * claim 12 and cards K-12 and F-9, opening F-9 costs the called seat a life. The local player
     * picks the card when playerIsDhaped is true; otherwise a robot opens one after 2000 ms.
     */
    @SuppressLint("SetTextI18n")
    public void showOpenCards(int cardType, int dhaped, int cardCount, ArrayList<String> cardsArrayList, boolean playerIsDhaped) {
        if (cardType == avatarTypePhoto) {
            if (PreferenceManager.getUserPicture().equals("")) {
                callerAvatar.setImageResource(PreferenceManager.getProfilePic());
            } else {

                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
                    bitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, false);
                    callerAvatar.setImageBitmap(bitmap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            callerName.setText("" + PreferenceManager.getFirstWord(PreferenceManager.getUserName()));
            updateLastDhapAvatar(dhaped);
            // The banner reads the called seat's name from the label that updateLastDhapAvatar has
            // just set.
            actionLabel.setText("You Are Calling " + lastDhapPlayerName.getText().toString() + " 's BLUFF");
        } else if (cardType == avatarTypeTwo) {
            callerAvatar.setImageResource(PreferenceManager.getProfilePicLeft());
            callerName.setText("" + PreferenceManager.getUserNameLeft());
            updateLastDhapAvatar(dhaped);
            actionLabel.setText(callerName.getText().toString() + " Calling " + lastDhapPlayerName.getText().toString() + " 's BLUFF");
        } else if (cardType == avatarTypeThree) {
            callerAvatar.setImageResource(PreferenceManager.getProfilePicTop());
            callerName.setText("" + PreferenceManager.getUserNameTop());
            updateLastDhapAvatar(dhaped);
            actionLabel.setText(callerName.getText().toString() + " Calling " + lastDhapPlayerName.getText().toString() + " 's BLUFF");
        } else if (cardType == avatarTypeFour) {
            callerAvatar.setImageResource(PreferenceManager.getProfilePicRight());
            callerName.setText("" + PreferenceManager.getUserNameRight());
            updateLastDhapAvatar(dhaped);
            actionLabel.setText(callerName.getText().toString() + " Calling " + lastDhapPlayerName.getText().toString() + " 's BLUFF");
        }

        // cardCount and the list size must agree, as lastPlayedCount and openedCardList do, since
        // the card tagged i reads entry i of the list.
        cardViews = new ImageView[cardCount];
        openCardNames = new String[cardsArrayList.size()];
        Logger.logPrimary(">> Riya >>OpenCardsInfo222::  " + openCardNames.length);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);


        layoutParams.rightMargin = 10 * displayInfo.designHeight / 1280;
        layoutParams.topMargin = 18 * displayInfo.designHeight / 1280;


        // A one-element array lets the lambdas replace the split result while the variable stays
        // effectively final.
        String[][] splitParts = {new String[3]};

        for (int i = 0; i < cardCount; i++) {

            // Each face-down card is tagged with its index, which the click handler uses to find
            // the matching entry.
            cardViews[i] = new ImageView(getApplicationContext());
            cardViews[i].setImageResource(R.drawable.cardbackside);
            cardViews[i].setLayoutParams(layoutParams);

            actionLayout2.addView(cardViews[i]);

            cardViews[i].setTag(i);
        }

        for (int i = 0; i < cardViews.length; i++) {
            if (playerIsDhaped) {

                cardViews[i].setOnClickListener(view -> {
                    if (view.getTag() != null) {
                        if (tutorialMode) {
                            actionLayout.setVisibility(View.GONE);
                            fingerImage.setVisibility(View.GONE);
                            fingerImage.clearAnimation();
                        }

                        int index1 = Integer.parseInt(view.getTag().toString());
                        Logger.logPrimary(">> Riya >>index::  " + openCardNames.length);


                        for (int k = 0; k < openCardNames.length; k++) {

                            splitParts[0] = cardsArrayList.get(k).split("-");
                            openCardNames[k] = splitParts[0][0].toLowerCase(Locale.getDefault()) + splitParts[0][1];
                        }

                        splitParts[0] = cardsArrayList.get(index1).split("-");
                        String value = splitParts[0][1];
                        Logger.logPrimary(">> Riya >>ChooseCard::  " + value);

                        if (value.equalsIgnoreCase("" + selectedSeries)) {
                            // The claim held, so the caller loses: the seat's life count drops by
                            // one, for example rightLives from 3 to 2, and the new value becomes
                            // loserLifeForRobot.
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
                            // The opened card was not of the claimed rank, so the called seat
                            // loses a life instead.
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

                            // pileSize is the pile's count at the moment of the flip, before
                            // moveCardsToSeat hands the pile over.
                            flipCards(cardViews[index1], cardViews[index1], 400, loserSeatNo, discardedCards.size(), loserLifeForRobot, winnerSeatNo);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Once one card is opened, all are disabled, so a call resolves only once.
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

            // Robots open openCardIndex. An index of -1 or one past the last card falls back to a
            // random card.
            int index = openCardIndex;
            if (tutorialMode) {
                // With tutorialMode the fifth card (index 4) is opened, whatever openCardIndex
                // holds.
                index = 4;
            } else if (index >= cardViews.length || index == -1) {
                // cardViews is empty only when cardCount is 0, and index 0 is used then.
                index = cardViews.length > 0 ? ran.nextInt(cardViews.length) : 0;
            }


            Logger.logPrimary(">> Riya >>randomCardOpen::  " + index);
            int finalIndex = index;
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
        // The table stays dimmed and disabled while the panel is up; startNewGame restores it.
        ViewHelper.setAlpha(actionLayout3, 0.2f);
        actionLayout3.setEnabled(false);
        slideCardPanel(cardsLayout, true);
    }

    /**
     * Lower-cases one of the four known letters; any other string is returned as it is.
     */
    public String lowercaseSuit(String charSequence) {
        return charSequence.equalsIgnoreCase("c") ? "c" : (charSequence.equalsIgnoreCase("f") ? "f" : (charSequence.equalsIgnoreCase("k") ? "k" : (charSequence.equalsIgnoreCase("l") ? "l" : charSequence)));
    }


    /**
     * Flips one card view around its y axis. It turns to 90 degrees over half the duration, jumps
     * to -90 and turns back to 0 over the other half, which is 200 ms each for 400. Here front and
     * back are the same view. CardRevealListener then receives the loser, the pile size, the
     * loser's lives and the winner.
     */
    @TargetApi(12)
    public void flipCards(final View front, final View back, int duration, final int loserSeat, int pileSize, int loserLives, int winnerSeat) {
        try {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(ObjectAnimator.ofFloat(front, "rotationY", 90.0F).setDuration((long) (duration / 2)), ObjectAnimator.ofInt(front, "visibility", View.VISIBLE).setDuration(0L), ObjectAnimator.ofFloat(back, "rotationY", -90.0F).setDuration(0L), ObjectAnimator.ofInt(back, "visibility", View.VISIBLE).setDuration(0L), ObjectAnimator.ofFloat(back, "rotationY", 0.0F).setDuration((long) (duration / 2)));
            animatorSet.start();
            // The listener is attached after start and still gets the end event.
            animatorSet.addListener(new CardRevealListener(this, loserSeat, pileSize, loserLives, winnerSeat));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Sends the pile to the seat that lost a call and updates that seat's count label after
     * animateCardsMove has added the pile to its hand. For seat 1 the move is vertical only,
     * ending at 1.5 times the bottom label's y; for example, 900 becomes 1350.
     */
    @SuppressLint("SetTextI18n")
    void moveCardsToSeat(final int seat, final int cardCount, final int loserLives, final int winnerSeat) {
        Logger.logPrimary(">> Mira vvv >>11LoserCardsCount::  "+cardCount);
        Logger.logPrimary(">> Mira vvv >>11MyCardsArray.size()::  "+myCards.size());
        Logger.logPrimary(">> Mira vvv >>11MyCardsArray.size():: 111 " +myCards);
        if (seat == avatarTypePhoto) { // bottom player
            int deltaY = bottomCardLabelPos[1] - centerPosition[1];
            TranslateAnimation translate = new TranslateAnimation(0, 0, 0,
                    deltaY);
            translate.setDuration(600);
            animateCardsMove(0, 0, centerPosition[1], bottomCardLabelPos[1]+(bottomCardLabelPos[1]/2), seat,
                    loserLives, winnerSeat);
            Log.e("comebottomloser", "comebottomloser" + myCards.size());
            // animateCardsMove has already added the pile, so the label shows the new hand size.
            bottomPlayerRemainingCards.setText("" + myCards.size());
        } else if (seat == avatarTypeTwo) { // left player
            int deltaX = leftCardLabelPos[0] - centerPosition[0];
            TranslateAnimation translate1 = new TranslateAnimation(0, deltaX, 0, 0);
            translate1.setDuration(600);
            animateCardsMove(centerPosition[0], leftCardLabelPos[0], centerPosition[1], leftCardLabelPos[1], seat,
                    loserLives, winnerSeat);
            leftPlayerRemainingCards.setText("" + leftCards.size());
        } else if (seat == avatarTypeFour) { // right player
            int deltaX = rightCardLabelPos[0] - centerPosition[0];
            TranslateAnimation translate1 = new TranslateAnimation(0, deltaX, 0, 0);
            translate1.setDuration(600);
            animateCardsMove(centerPosition[0], rightCardLabelPos[0], centerPosition[1], rightCardLabelPos[1], seat,
                    loserLives, winnerSeat);
            // While tutorialMode is set, the right seat shows cardCount + 12 instead of its list
            // size.
            if (tutorialMode) {
                rightPlayerRemainingCards.setText("" + (cardCount + 12));
            } else {
                rightPlayerRemainingCards.setText("" + cardsSeatFour.size());
            }
        } else if (seat == avatarTypeThree) { // top player
            int deltaY = centerPosition[1] - topCardLabelPos[1];
            TranslateAnimation translate = new TranslateAnimation(0, 0, 0,
                    -deltaY);
            translate.setDuration(600);
            animateCardsMove(centerPosition[0], topCardLabelPos[0], centerPosition[1], topCardLabelPos[1], seat,
                    loserLives, winnerSeat);
            topPlayerRemainingCards.setText("" + cardsSeatThree.size());
        }
    }
    /**
     * Moves the pile to a seat. The container slides by (x2 - x1, y2 - y1) over 500 ms when the
     * app is in front or forceAnimation is set, and its views are removed at once. The seat's list
     * receives every discarded card before the pile is cleared, and the lives update runs last.
     * CardsMoveAnimationListener receives the animation's end.
     */
    private void animateCardsMove(int x1, int x2, int y1, int y2,
                                  final int seat, final int loserLives, final int winnerSeat) {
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
        if (isAppForeground() || forceAnimation)
            cardsContainer.startAnimation(translate);
        translate.setAnimationListener(new CardsMoveAnimationListener(this));

        cardsContainer.removeAllViews();
        if (seat == avatarTypePhoto) {
            Logger.logPrimary(">> Mira vvv >>11UttarCards End::  " + discardedCards);
            // buildSelectionRow runs before the pile is cleared, so if it is also the local
            // player's turn it still sees a non-empty pile and offers Call and Pass.
            myCards.addAll(discardedCards);
            Logger.logPrimary(">> Mira vvv >>11MyCardsArray End::  " + myCards);
            buildSelectionRow();
            discardedCards.clear();
            bottomPlayerRemainingCards.setText("" + myCards.size());

        } else if (seat == avatarTypeTwo) {
            leftCards.addAll(discardedCards);
            if (!tutorialMode) {
                // Opponent card rows are rebuilt only when opponent cards are shown and tutorialMode
                // is false.
                if (showOpponentCards)
                    buildLeftCardsRow();
            }
            discardedCards.clear();
        } else if (seat == avatarTypeFour) {
            cardsSeatFour.addAll(discardedCards);
            if (!tutorialMode) {
                if (showOpponentCards)
                    buildSeatFourCardsRow();
            }
            discardedCards.clear();
        } else if (seat == avatarTypeThree) {
            cardsSeatThree.addAll(discardedCards);
            if (!tutorialMode) {
                if (showOpponentCards)
                    buildSeatThreeCardsRow();
            }
            discardedCards.clear();
        }
        // Card buttons stay enabled only when both the current turn and winnerSeat are the bottom
        // seat. Any exception from disabling the buttons or updating lives is swallowed, so the
        // move still completes.
        try {
            if(currentSeat!=avatarTypePhoto||winnerSeat!=avatarTypePhoto)
                disableCardButtons();
            updateLives(seat, loserLives);
        } catch (Exception e) {
        }
    }

    /**
     * Records a seat's throw and passes the turn. The cards are appended to discardedCards, the
     * bubble styles are reset and the claimed series is shown. currentSeat then moves 1 to 2, 2 to
     * 3, 3 to 4 or 4 to 1, and the thrower's show method runs with the next seat, cardCount and
     * the cards left (startIndex). A cardCount of 0 means a pass.
     */
    private void addUttarCards(final int seat, final int cardCount,
                               final int startIndex, ArrayList<String> uttarCards) {
        Logger.logPrimary(">> Mira vvv >>11Uttarcards 222 ::  " + discardedCards.size());
        Logger.logPrimary(">> Mira vvv >>11Uttarcards 333 ::  " + discardedCards);
        disableCardButtons();
        // addAll copies the entries, so clearing the thrower's hand list later does not empty the
        // pile.
        discardedCards.addAll(uttarCards);
        Logger.logPrimary(">> Mira vvv >>11Uttarcards::  " + discardedCards.size());
        Logger.logPrimary(">> Mira vvv >>11Uttarcards:: 555 " + discardedCards);
        bottomLeftFrame.setBackgroundResource(R.drawable.bglastactionplay);
        topClaimFrame.setBackgroundResource(R.drawable.bglastactionplay);
        rightClaimFrame.setBackgroundResource(R.drawable.righttooltip);
        bottomRightFrame.setBackgroundResource(R.drawable.bglastactionplay);
        // Every bubble text goes back to blue for the new throw.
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
        // pendingSeries is set only by the local player's throw, so previousSeries keeps that
        // value through robot throws.
        previousSeries = pendingSeries;
        // Scratch margins: at design size 1280 these are 15 and 7, since 1280 * 7.5 / 1280
        // truncates to 7.
        bottomMargin = displayInfo.designHeight * 15 / 1280;
        savedBottomMargin = bottomMargin;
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
    /**
     * Shows the local player's move. The count label gets the cards left, and a face-down card
     * slides up toward the pile; a count of 0 shows the pass image instead. The bottom seat
     * becomes sBluffer, and the given seat's turn starts 1300 ms later.
     */
    @SuppressLint("SetTextI18n")
    private void showRemainingCards(final int seat, final int cardCount, final int startIndex) {
        int deltaY = centerPosition[1] - bottomCardLabelPos[1];
        Logger.logPrimary(">> Mira vvv >>11remainingCards::  " + startIndex);
        bottomPlayerRemainingCards.setText("" + startIndex);
        if (startIndex == 0) {
            zeroCardsMode = true;
        }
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

            sBluffer = avatarTypePhoto;
            // The card moves to (pile y - label y) - cardHeight / 6; with the pile at 400, the
            // label at 900 and a 135-pixel card, that is -500 - 22 = -522.
            animateView(bluffCardImage, 0, deltaY - cardHeight / 6,
                    "translationY");

        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                handleTurn(seat);
            }
        }, 1300);

    }
    /**
     * Hides the local player's card and bubble 1500 ms after seat 2's turn starts.
     */
    public void hideBluffCard() {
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

    /**
     * Shaped like chooseRobotCards, but with different checkOpenCard flags. Its fallback series
     * replaces the claim even in zeroCardsMode, and only a fallback pick of 0 or 1 card is thrown.
     * count is the seat's lives.
     */
    public ArrayList<String> pickRobotCards(ArrayList<String> cardsList,
                                            int count) {
        Log.e("robotogic", "robotogic hard");
        ArrayList<String> roboCards = new ArrayList<String>();
        ArrayList<String> returnCards;

        Log.e("selectedSeries", "selectedSeries hard" + selectedSeries);
        if (selectedSeries == 0) {
            discardedCards.clear();
            returnCards = cardSelector.pickSeriesCards(cardsList, false);

            selectedSeries = GameState.lastSeries;
            Logger.logPrimary(">> Mira >>ReturnCards33::  " + returnCards);

        } else {
            for (int i = 0; i < cardsList.size(); i++) {
                String card = cardsList.get(i);
                if (card.substring(2).equalsIgnoreCase(
                        String.valueOf(selectedSeries))) {
                    roboCards.add(cardsList.get(i));
                }
            }
            Logger.logPrimary(">> Mira >>ReturnCards44::  " + roboCards);

            if (count >= 2 || cardsList.size() <= 10) {
                isOpenCard = cardSelector.checkOpenCard(roboCards, cardsLayout, discardedCards, selectedCards, selectedSeries, myCards, true, false);
                openCardIndex = GameState.lastOpenIndex;
            }
            Logger.logPrimary(">> Mira >>isOpenCard::  " + isOpenCard);

            if (!isOpenCard && roboCards.size() <= 0 && cardsList.size() >= 12) {
                returnCards = cardSelector.pickSeriesCards(cardsList, true);
                selectedSeries = GameState.lastSeries;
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

    /**
     * Slides a card view along one property from x to y over 1000 ms while turning it to a random
     * angle from 100 to 359 degrees; CardToPileListener handles the end. The view must sit in a
     * FrameLayout, since its params are cast to that type.
     */
    private void animateView(final View view, final int x, final int y, String s) {
        try {
            view.setVisibility(View.VISIBLE);

            // Every thrown card is first resized to cardWidth by cardHeight.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            lp.width = cardWidth;
            lp.height = cardHeight;
            view.setLayoutParams(lp);

            Random random = new Random();
            int max = 360;
            int angle = random.nextInt(max);

            // Angles below 100 are raised by 100 (37 becomes 137, for example), so every card
            // visibly turns.
            if (angle < 100) {
                angle += 100;
            }

            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(view, s, new float[]{x, y}), ObjectAnimator.ofFloat(view, "rotation", new float[]{angle}));
            set.setDuration(1000);
            set.start();
            set.addListener(new CardToPileListener(this, view));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Shows one turn card: a new view at the center spins once and slides toward the seat, and the
     * seat's count label and three hearts appear. The view is kept in dealtCardViews so that
     * startNewGame can stop it, and a WaitingMessageTimer of 2500 ms with 1500 ms ticks starts.
     */
    @SuppressLint("SetTextI18n")
    private void dealCardView(int cardResId, int seat) {
        ImageView iv = new ImageView(this);
        // bottomMargin is reused here as 1.5 % of the display height, 16 pixels on a 1080-pixel
        // screen.
        bottomMargin = (int) (screenHeight * 1.5F) / 100;
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(cardWidth, cardHeight, Gravity.CENTER);
        p.setMargins(0, 0, 0, bottomMargin);
        iv.setBackgroundResource(cardResId);
        iv.setLayoutParams(p);

        // Kept in dealtCardViews so startNewGame can stop it if it is still animating.
        dealtCardViews.add(iv);
        bottomFrame2.addView(dealtCardViews
                .get(dealtCardViews.size() - 1));
        bottomFrame2.bringToFront();
        iv.bringToFront();

        AnimationSet set0 = new AnimationSet(true);
        set0.setFillAfter(true);
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setStartOffset(50);
        rotate.setDuration(550);
        set0.addAnimation(rotate);

        // Every seat shows three full hearts when its turn card arrives.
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
            rightPlayerRemainingCards.setVisibility(View.VISIBLE);
            Logger.logPrimary("right");
            Logger.logPrimary("sea::::::" + seat);
            set0.addAnimation(moveRightAnim);
            dealtCardViews
                    .get(dealtCardViews.size() - 1)
                    .startAnimation(set0);
            rightPlayerRemainingCards.setVisibility(View.VISIBLE);
            rightPlayerRemainingCards.bringToFront();
            rightHeartLinear.setVisibility(View.VISIBLE);
        }
        if (avatarTypeThree == seat) {
            topPlayerRemainingCards.setVisibility(View.VISIBLE);
            Logger.logPrimary("top");
            Logger.logPrimary("sea::::::" + seat);
            set0.addAnimation(moveUpAnim);
            dealtCardViews
                    .get(dealtCardViews.size() - 1)
                    .startAnimation(set0);
            topPlayerRemainingCards.setVisibility(View.VISIBLE);
            topPlayerRemainingCards.bringToFront();
            topHeartLinear.setVisibility(View.VISIBLE);
        }
        if (avatarTypeTwo == seat) {
            leftPlayerRemainingCards.setVisibility(View.VISIBLE);
            Logger.logPrimary("left");
            Logger.logPrimary("sea::::::" + seat);
            set0.addAnimation(leftSlideAnim);
            dealtCardViews
                    .get(dealtCardViews.size() - 1)
                    .startAnimation(set0);
            leftPlayerRemainingCards.setVisibility(View.VISIBLE);
            leftPlayerRemainingCards.bringToFront();
            leftHeartLinear.setVisibility(View.VISIBLE);
        }
        // The dealing hint is shown only before tutorialMode is set.
        if (!tutorialMode) {
            hintText.setText("Dealing Cards...");
        }
        new WaitingMessageTimer(this, 2500, 1500).start();

    }
    /**
     * Removes one entry of mainList for each entry of listTwo, ignoring case and searching from
     * the end, then empties listTwo in every case. With mainList [K-9, F-9, K-9] and listTwo
     * [K-9], the result is [K-9, F-9].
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
    /**
     * Builds the turn reminder with the app's title, the text "Take your turn..." and the given
     * intent, set to cancel when tapped. From Android O a high-importance channel is created and
     * used. Versions before Lollipop use the app icon instead of the notification icon.
     */
    private Notification buildNotification(PendingIntent contentIntent) {
        Notification notification;

        long tickerTime = System.currentTimeMillis() + 1000;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Notification not = new Notification(R.drawable.icon_noti, "Bluff",
                    tickerTime);

            not.flags |= Notification.FLAG_AUTO_CANCEL;

            Notification.Builder builder = new Notification.Builder(this);

            builder.setSmallIcon(R.drawable.icon_noti)
                    .setContentTitle("Bluff")
                    .setContentText("Take your turn...")
                    .setContentIntent(contentIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel("com.welritia.bluffoffline", "BluffOffline", NotificationManager.IMPORTANCE_HIGH));
                builder.setChannelId("com.welritia.bluffoffline");
            }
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
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        return notification;
    }

    /**
     * Starts a seat's turn. All rings reset, the seat's ring blinks, and the previous seat's
     * bubble is hidden 1.5 s later. If the seat's own last throw still leads, the pile is cleared.
     * Seat 1 gets its card row, or the scripted step in tutorialMode; robots choose cards and then
     * call, pass or throw through addUttarCards. Seats with no lives are skipped at once, an empty
     * hand ends the game with that seat winning, and nothing happens once exitRequested is set.
     */
    public void handleTurn(int seat) {
        Logger.logPrimary(">> Mira >>isZeroCards::  " + zeroCardsMode);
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

        if (!exitRequested) {
            if (seat == avatarTypePhoto) {
                selectedCards.clear();
                // This is a string sort, so "C-10" comes before "C-9"; buildSelectionRow still
                // lays out the row by rank.
                Collections.sort(myCards);
                Logger.logPrimary(">> Mira vvv >>11MyCardsArray::  "
                        + myCards);
                // The turn ring blinks on the bottom seat's image until the next handleTurn clears
                // every ring.
                bottomCardImage.setAnimation(turnRingAnimation);
                bottomCardImage.startAnimation(turnRingAnimation);
                bottomCardImage.setBackgroundResource(R.drawable.turnring);
                if (sBluffer == avatarTypePhoto) {
                    clearDiscardPile();
                }
                // seat 4 threw just before, so its card and bubble go after 1.5 s.
                hideTopBluff();
                if (tutorialMode) {
                    if (myCards.size() > 0) {
                        // The tag must be set whenever tutorialMode is true, because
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
                            decideTurnText.setTag("openBtnTut");
                        } else if (decideTurnText.getTag().equals("winOpencard")) {
                            actionLayout.setVisibility(View.VISIBLE);
                            tutorialText.setText(getResources().getString(R.string.selectCards));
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
                        showWinnerScreen(true, false, false, false);
                    }
                } else {
                    if (myCards.size() > 0) {
                        // A bottom seat without lives passes the turn straight to seat 2 through a
                        // recursive call.
                        if (bottomAttempts > 0) {
                            // In zeroCardsMode the local player may only call or pass, so the hand
                            // stays greyed.
                            if (zeroCardsMode) {
                                if (cardImages != null) {
                                    for (int index = 0; index < cardImages.size(); index++) {
                                        cardImages.get(index).setEnabled(false);
                                        cardImages.get(index).setClickable(false);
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
                            currentSeat = avatarTypeTwo;
                            handleTurn(currentSeat);
                        }
                    } else {
                        showWinnerScreen(true, false, false, false);
                    }
                }
            } else if (seat == avatarTypeTwo) {
                // If this seat's own throw still leads, all the others passed, so the claim round
                // ends before it plays.
                if (sBluffer == avatarTypeTwo) {
                    clearDiscardPile();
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
                if (tutorialMode) {
                    // Tutorial script: at "selectCards1" seat 2 passes with 11 cards left;
                    // otherwise it claims one card from an empty hand, so nothing reaches the
                    // pile.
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
                                // Only chooseRobotMode and pickRobotMode seats run a call check
                                // here; a robotChooseMode seat passes.
                                if (chooseRobotMode || pickRobotMode) {
                                    leftHand = chooseRobotCards(leftCards, leftAttempts);
                                }
                                if (isOpenCard) {
                                    prepareSelection(currentSeat, sBluffer, lastPlayedCount, openedCardList, false);
                                    isOpenCard = false;
                                    leftHand.clear();
                                    cardsContainer.setVisibility(View.INVISIBLE);
                                    cardsContainer.removeAllViews();
                                } else {
                                    // The hand is not counted in the second argument here. With 7
                                    // cards and an empty hand the call is (seat, 0, 7).
                                    // A seat that does not call passes: the cards picked for the
                                    // check stay in its hand and go neither to the pile nor off
                                    // its count.
                                    leftHand.clear();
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
                                    prepareSelection(currentSeat, sBluffer, lastPlayedCount, openedCardList, false);
                                    isOpenCard = false;
                                    leftHand.clear();
                                    cardsContainer.setVisibility(View.INVISIBLE);
                                    cardsContainer.removeAllViews();
                                } else {
                                    // openedCardList and lastPlayedCount record this throw for a
                                    // later call. A pass leaves the previous throw's record in
                                    // place.
                                    if (leftHand.size() > 0) {
                                        lastPlayedCount = leftHand.size();
                                        openedCardList = new ArrayList<String>();
                                        openedCardList.addAll(leftHand);
                                        Logger.logPrimary(">> Mira >>openCardList::Left " + openedCardList);
                                    }
                                    addUttarCards(seat, leftHand.size(), leftCards.size() - leftHand.size(), leftHand);
                                    Logger.logPrimary(">> Mira >>LeftUserCardsArray::  " + leftCards);
                                }
                            }
                        } else {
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
                    clearDiscardPile();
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

                if (tutorialMode) {
                    if (decideTurnText.getTag().equals("selectCards1")) {
                        addUttarCards(seat, 0, 11, topHand);
                    } else {
                        topPlayerImage.setVisibility(View.VISIBLE);
                        topHand = new ArrayList<String>();
                        addUttarCards(seat, 1, 11, topHand);
                    }
                } else {
                    if (cardsSeatThree.size() > 0) {
                        if (topLives > 0) {
                            topPlayerImage.setVisibility(View.VISIBLE);
                            topHand = new ArrayList<String>();
                            if (zeroCardsMode) {
                                if (chooseRobotMode || pickRobotMode) {
                                    topHand = chooseRobotCards(cardsSeatThree, topLives);
                                }
                                if (isOpenCard) {
                                    prepareSelection(currentSeat, sBluffer, lastPlayedCount, openedCardList, false);
                                    isOpenCard = false;
                                    topHand.clear();
                                    cardsContainer.setVisibility(View.INVISIBLE);
                                    cardsContainer.removeAllViews();
                                } else {
                                    topHand.clear();
                                    addUttarCards(seat, 0, cardsSeatThree.size() - topHand.size(), topHand);
                                }
                            } else {
                                if (robotChooseMode) {
                                    topHand = robotChooseCards(cardsSeatThree, topLives);
                                } else if (chooseRobotMode) {
                                    topHand = chooseRobotCards(cardsSeatThree, topLives);
                                } else if (pickRobotMode) {
                                    topHand = pickRobotCards(cardsSeatThree, topLives);
                                } else {
                                    topHand = chooseRobotCards(cardsSeatThree, topLives);
                                }
                                if (isOpenCard) {
                                    prepareSelection(currentSeat, sBluffer, lastPlayedCount, openedCardList, false);
                                    isOpenCard = false;
                                    topHand.clear();
                                    cardsContainer.setVisibility(View.INVISIBLE);
                                    cardsContainer.removeAllViews();
                                } else {
                                    if (topHand.size() > 0) {
                                        lastPlayedCount = topHand.size();
                                        openedCardList = new ArrayList<String>();
                                        openedCardList.addAll(topHand);
                                        Logger.logPrimary(">> Mira >>openCardList::Top " + openedCardList);
                                    }
                                    addUttarCards(seat, topHand.size(), cardsSeatThree.size() - topHand.size(), topHand);
                                    Logger.logPrimary(">> Mira >>TopUserCardsArray::  " + cardsSeatThree);
                                }
                            }
                        } else {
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
                    clearDiscardPile();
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
                if (tutorialMode) {
                    rightPlayerImage.setVisibility(View.VISIBLE);
                    // Tutorial script: at "selectCards1" seat 4 calls the last throw; otherwise it
                    // throws its whole two-card hand, leaving 12 - 2 = 10 on its label.
                    if (decideTurnText.getTag().equals("selectCards1")) {
                        prepareSelection(currentSeat, sBluffer, lastPlayedCount, openedCardList, false);
                    } else {
                        rightHand = new ArrayList<String>();
                        rightHand.addAll(cardsSeatFour);
                        lastPlayedCount = rightHand.size();
                        openedCardList = new ArrayList<String>();
                        openedCardList.addAll(rightHand);
                        addUttarCards(seat, rightHand.size(), 12 - rightHand.size(), rightHand);
                    }
                } else {
                    if (cardsSeatFour.size() > 0) {
                        if (rightLives > 0) {
                            rightPlayerImage.setAnimation(turnRingAnimation);
                            rightPlayerImage.setVisibility(View.VISIBLE);
                            rightHand = new ArrayList<String>();
                            if (zeroCardsMode) {
                                if (chooseRobotMode || pickRobotMode) {
                                    rightHand = chooseRobotCards(cardsSeatFour, rightLives);
                                }
                                if (isOpenCard) {
                                    prepareSelection(currentSeat, sBluffer, lastPlayedCount, openedCardList, false);
                                    isOpenCard = false;
                                    rightHand.clear();
                                    cardsContainer.setVisibility(View.INVISIBLE);
                                    cardsContainer.removeAllViews();
                                } else {
                                    rightHand.clear();
                                    addUttarCards(seat, 0, cardsSeatFour.size() - rightHand.size(), rightHand);
                                }
                            } else {
                                if (robotChooseMode) {
                                    rightHand = robotChooseCards(cardsSeatFour, rightLives);
                                } else if (chooseRobotMode) {
                                    rightHand = chooseRobotCards(cardsSeatFour, rightLives);
                                } else if (pickRobotMode) {
                                    rightHand = pickRobotCards(cardsSeatFour, rightLives);
                                } else {
                                    // With no strategy set, the right seat uses pickRobotCards,
                                    // while the left and top seats use chooseRobotCards.
                                    rightHand = pickRobotCards(cardsSeatFour, rightLives);
                                }
                                if (isOpenCard) {
                                    prepareSelection(currentSeat, sBluffer, lastPlayedCount, openedCardList, false);
                                    isOpenCard = false;
                                    rightHand.clear();
                                    cardsContainer.setVisibility(View.INVISIBLE);
                                    cardsContainer.removeAllViews();
                                } else {
                                    if (rightHand.size() > 0) {
                                        lastPlayedCount = rightHand.size();
                                        openedCardList = new ArrayList<String>();
                                        openedCardList.addAll(rightHand);
                                        Logger.logPrimary(">> Mira >>openCardList::Right " + openedCardList);
                                    }
                                    addUttarCards(seat, rightHand.size(), cardsSeatFour.size() - rightHand.size(), rightHand);
                                    Logger.logPrimary(">> Mira >>RightUserCardsArray::  " + cardsSeatFour);
                                }
                            }
                        } else {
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
     * Builds the result list for WinnerScreen and applies the outcome. The winner comes first and
     * the others follow in falling seat order with wrap-around: a bottom win gives 1, 4, 3, 2 and
     * a left win 2, 1, 4, 3. A bottom win outside the tutorial credits defaultChips and records
     * the win; a robot win is recorded as a loss.
     */
    private void showWinnerScreen(boolean bottomWon, boolean leftWon,
                                  boolean topWon, boolean rightWon) {
        // Each entry carries pp (picture), un (name), chips and si. The winner gets defaultChips
        // and every other seat gets displayInfo.maxChips.
        JSONArray userList = new JSONArray();
        try {
            JSONObject bottomPlayer = new JSONObject();
            // The bottom entry's pp is the saved picture path, while each robot entry carries an
            // avatar index.
            bottomPlayer.put("pp", PreferenceManager.getUserPicture());
            bottomPlayer.put("un", PreferenceManager.getUserName());
            if (bottomWon) {
                Logger.logSecondary("??????????????????????????? playing 1  >> "
                        + defaultChips);
                bottomPlayer.put("chips", defaultChips);
            } else {
                Logger.logSecondary("??????????????????????????? playing 2  >> "
                        + displayInfo.maxChips);
                bottomPlayer.put("chips", displayInfo.maxChips);
            }
            bottomPlayer.put("si", 0);
            JSONObject leftPlayer = new JSONObject();
            leftPlayer.put("pp", avatarIndexOne);
            leftPlayer.put("un", GameUtils.playerNames[avatarIndexOne]);
            if (leftWon) {
                Logger.logSecondary("??????????????????????????? playing 3  >> "
                        + defaultChips);
                leftPlayer.put("chips", defaultChips);
            } else {
                Logger.logSecondary("??????????????????????????? playing 4  >> "
                        + displayInfo.maxChips);
                leftPlayer.put("chips", displayInfo.maxChips);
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
                        + displayInfo.maxChips);
                topPlayer.put("chips", displayInfo.maxChips);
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
                        + displayInfo.maxChips);
                rightPlayer.put("chips", displayInfo.maxChips);
            }
            rightPlayer.put("si", 3);
            // The list order here is 1, 4, 3, 2; the other branches follow the same falling,
            // wrapping order from their winner.
            if (bottomWon) {
                userList.put(bottomPlayer);
                userList.put(rightPlayer);
                userList.put(topPlayer);
                userList.put(leftPlayer);
                if (!tutorialMode) {
                    PreferenceManager.setChips(PreferenceManager.getChips()
                            + defaultChips);
                    onUserWon();
                    // The won count is read after onUserWon(). isPurchased is set true only when
                    // more than 4 games are won and the rate-us prompt has not been shown.
                    if (PreferenceManager.getGameWonCount() <= 4L
                            || PreferenceManager.isRateUsPrompted()) {
                        displayInfo.isPurchased = false;
                    } else {
                        displayInfo.isPurchased = true;
                    }
                }
            } else if (leftWon) {
                userList.put(leftPlayer);
                userList.put(bottomPlayer);
                userList.put(rightPlayer);
                userList.put(topPlayer);
                displayInfo.isPurchased = false;
                Logger.logSecondary(">>> Chipsssslllll >>>> "
                        + PreferenceManager.getChips());
                // A robot win resets the win points and point total, adds one loss and applies the
                // loss penalty. Unlike the bottom-win award, this is not gated by tutorialMode, so
                // it also runs during the tutorial.
                PreferenceManager.setGameWonCountPoint(0L);
                PreferenceManager.setGameLossCountPoint(PreferenceManager
                        .getGameLossCountPoint() + 1L);
                PreferenceManager.setPoint(0);
                displayInfo.applyLossPenalty();
            } else if (topWon) {
                userList.put(topPlayer);
                userList.put(leftPlayer);
                userList.put(bottomPlayer);
                userList.put(rightPlayer);
                displayInfo.isPurchased = false;
                Logger.logSecondary(">>> Chipssssttttt >>>> "
                        + PreferenceManager.getChips());
                PreferenceManager.setGameWonCountPoint(0L);
                PreferenceManager.setGameLossCountPoint(PreferenceManager
                        .getGameLossCountPoint() + 1L);
                PreferenceManager.setPoint(0);
                displayInfo.applyLossPenalty();
            } else if (rightWon) {
                userList.put(rightPlayer);
                userList.put(topPlayer);
                userList.put(leftPlayer);
                userList.put(bottomPlayer);
                displayInfo.isPurchased = false;
                PreferenceManager.setGameWonCountPoint(0L);
                PreferenceManager.setGameLossCountPoint(PreferenceManager
                        .getGameLossCountPoint() + 1L);
                PreferenceManager.setPoint(0);
                displayInfo.applyLossPenalty();
            }
        } catch (JSONException e) {
            Logger.logPrimary("_SCORE_SCREEN : exception in setting user");
        }
        // WinnerScreen offers the free-chips video after a game, not after the tutorial.
        displayInfo.showFreeChips = !tutorialMode;
        // The tutorial resets maxChips to 500, opens WinnerScreen with showTutorial set, and
        // closes this table.
        if (tutorialMode) {
            displayInfo.maxChips = 500;
            Intent intent = new Intent(PlayingScreen.this, WinnerScreen.class);
            intent.putExtra("usernew", userList.toString());
            intent.putExtra("showTutorial", tutorialMode);
            startActivity(intent);
            cancelCountDown();
            finish();
            return;
        }
        // Outside the tutorial this screen stays in the back stack, and gameOver is cleared
        // after the launch.
        Intent intent = new Intent(PlayingScreen.this, WinnerScreen.class);
        intent.putExtra("usernew", userList.toString());
        startActivity(intent);
        gameOver = false;
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
