package com.welritia.bluffoffline;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.CircularImageView;
import com.utils.CircularProgress;
import com.utils.FontManager;
import com.utils.GameUtils;
import com.utils.MagicTextView;

public class PlayingScreen extends BaseGameActivity implements View.OnClickListener {
    ImageView chipsToAnimate;
    CircularProgress centerTimerProgress;
    CircularProgress bottomTimerProgress;
    ImageView frameRingLeft;
    ImageView frameRingRight;
    MagicTextView decideTurnText;
    ImageView centerCardImage;
    ImageView bottomPlayerStar;
    CircularImageView avatarRight;
    CircularImageView avatarLeft;
    int sideMargin;
    private FrameLayout bannerLayout;
    CircularImageView avatarTop;
    int topMarginSize;
    TextView tutorialText;
    FrameLayout avatarFrame;
    CircularImageView avatarBottom;
    int rightMarginSize;
    FrameLayout cardsLayout;
    FrameLayout turnFrame;
    FrameLayout rightFrame;
    FrameLayout messageFrame;
    ImageView topFinishEffect;
    ImageView leftFinishEffect;
    ImageView rightFinishEffect;
    ImageView bottomUserSeatHereArrow;
    Button actionButtonOne;
    int cardWidth;
    FrameLayout backButton;
    Button actionButtonTwo;
    int cardHeight;
    Button actionButtonThree;
    Button actionButtonFour;
    TextView alertText;
    Button actionButtonFive;
    TextView bankText;
    Button actionButtonSix;
    TextView centerText;
    TextView bootValueText;
    TextView currentClaimText;
    TextView rightCountText;
    TextView callerName;
    TextView leftLifeText;
    TextView lastDhapPlayerName;
    TextView bottomPlayerRemainingCards;
    TextView balanceText;
    TextView leftCountText;
    TextView hintText;
    TextView statusText;
    ImageView fingerImage;
    TextView headingText;
    TextView labelText;
    LinearLayout betLayout;
    TextView subHeadingText;
    TextView topInfoText;
    TextView magicBoxTimerText;
    LinearLayout rowLayout;
    TextView bottomText;
    private TextView addedChipsText;
    LinearLayout botLayout;
    TextView cornerText;
    LinearLayout bottomPanelLayout;
    LinearLayout middleLayout;
    TextView infoText;
    private int centerX;
    LinearLayout bottomHeartLinear;
    FrameLayout bottomLayout3;
    private int centerY;
    LinearLayout cardLayout;
    FrameLayout bottomFrame3;
    private int endX1;
    LinearLayout cardHolder;
    FrameLayout topDealerCardFrame;
    Button shuffleButton;
    ImageView cardImage;
    private int endX2;
    FrameLayout topUserCardFrame;
    Button sideButton;
    ImageView bottomAnimCard;
    private int avatarSize;
    FrameLayout dealerFrame;
    Button bigButton;
    ImageView cardImage2;
    private int endY2;
    FrameLayout cardsContainer;
    Button bottomActionButton;
    ImageView cardImage3;
    private int endYBase;
    LinearLayout chipsRow;
    ImageView centerCardImage2;
    MagicTextView chipsText;
    ImageView cardImage4;
    private int endYTop;
    CircularProgress leftTimerProgress;
    CircularProgress leftUserProgress;
    LinearLayout topFrame;
    ImageView[] topHearts = new ImageView[3];
    ImageView[] leftHearts = new ImageView[3];
    ImageView[] rightHearts = new ImageView[3];
    ImageView[] bottomHearts = new ImageView[3];
    boolean claimShown = false;
    GameUtils displayInfo = GameUtils.getInstance();
    ImageView[] imagesId = new ImageView[10];

    /**
     * Sizes every view from a 1280 x 720 design. Horizontal sizes scale by designHeight/1280 and
     * vertical ones by designWidth/720, so designHeight is the long side. Each product is taken
     * before the integer division so that precision is lost only once. For example, with
     * designHeight 1920 a design width of 80 becomes 80 * 1920 / 1280 = 120.
     */
    @SuppressLint("SetTextI18n")
    public void layoutViews() {
        // animation targets for the moving cards
        int cardAnimWidth = 80 * displayInfo.designHeight / 1280;
        int cardAnimHeight = 160 * displayInfo.designHeight / 1280;
        // This puts the card's top edge one card height above the bottom edge, then pushes it down
        // by a seventh of a card. At design size this is 720 - 160 + 22 = 582.
        endYTop = displayInfo.designWidth - cardAnimHeight + cardAnimHeight / 7;
        // The double division truncates when cast back to int, so 80 / 1.5 gives 53.
        endX1 = (int) (cardAnimWidth / 1.5);
        // This is scaled by designWidth/720, not by the long side like the other widths. It is 220
        // at design size, and endY2 reuses it.
        avatarSize = 220 * displayInfo.designWidth / 720;
        // Only the final result is truncated, because the last term is a double. At design size
        // this is 1280 - 100 - 53.33 = 1126.67, giving 1126.
        endX2 = (int) (displayInfo.designHeight - 100 * displayInfo.designHeight / 1280 - (80 * displayInfo.designHeight / 1280) / 1.5);
        endY2 = avatarSize;
        endYBase = 56 * displayInfo.designWidth / 720;
        // centerX and centerY place the card's top-left corner so that the card sits centred. At
        // design size this is 1280/2 - 40 = 600 and 720/2 - 80 = 280.
        centerX = displayInfo.designHeight / 2 - cardAnimWidth / 2;
        centerY = displayInfo.designWidth / 2 - cardAnimHeight / 2;

        // This one params object is shared by the four animated cards. Changing its size or
        // margins later moves all four together.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardAnimWidth, cardAnimHeight);
        params.leftMargin = centerX;
        params.topMargin = centerY;
        bottomAnimCard.setLayoutParams(params);
        cardImage3.setLayoutParams(params);
        cardImage2.setLayoutParams(params);
        cardImage4.setLayoutParams(params);

        //animating card on the center
        int cardImageWidth = 80 * displayInfo.designHeight / 1280;
        // Each cast assumes the parent type from the layout file. If a view is moved under a
        // different container type, the cast throws ClassCastException.
        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) cardImage.getLayoutParams();
        params3.width = cardImageWidth;
        // This keeps an 80:100 width-to-height ratio, so a width of 80 gives a height of 100.
        params3.height = cardImageWidth * 100 / 80;

        // findViewById returns null when the id is not in the inflated layout, and getLayoutParams
        // would then throw.
        FrameLayout.LayoutParams rightUserLine = (FrameLayout.LayoutParams) findViewById(R.id.rightPlayerLinear).getLayoutParams();
        rightUserLine.rightMargin = 10 * displayInfo.designHeight / 1280;

        FrameLayout.LayoutParams leftUserLine = (FrameLayout.LayoutParams) findViewById(R.id.leftPlayerLinear).getLayoutParams();
        leftUserLine.leftMargin = 10 * displayInfo.designHeight / 1280;

        // sideMargin, topMarginSize and rightMarginSize are reused as scratch values throughout
        // the method. Each use reads whatever was assigned just before it. After the method they
        // hold 20*dh/1280, 3*dw/720 and 8*dh/1280.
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
        // The left timer, the left user ring and the centre timer share this instance. The bottom
        // timer gets its own, so it can be changed alone.
        FrameLayout.LayoutParams leftTimerParams = new FrameLayout.LayoutParams(timerRadius, timerRadius, Gravity.CENTER);
        leftTimerProgress.setLayoutParams(leftTimerParams);
        leftUserProgress.setLayoutParams(leftTimerParams);
        centerTimerProgress.setLayoutParams(leftTimerParams);

        int timerRadius4 = 145 * displayInfo.designHeight / 1280;
        FrameLayout.LayoutParams leftTimerParams4 = new FrameLayout.LayoutParams(timerRadius4, timerRadius4, Gravity.CENTER);
        bottomTimerProgress.setLayoutParams(leftTimerParams4);

        int avatarRadius2 = 135 * displayInfo.designHeight / 1280;
        // The left, right and top avatars share this instance, including its bottom margin. The
        // bottom avatar has a separate one.
        FrameLayout.LayoutParams leftAvatarParams = new FrameLayout.LayoutParams(avatarRadius2, avatarRadius2, Gravity.CENTER);
        leftAvatarParams.bottomMargin = 5 * displayInfo.designWidth / 720;
        avatarLeft.setLayoutParams(leftAvatarParams);
        avatarRight.setLayoutParams(leftAvatarParams);
        avatarTop.setLayoutParams(leftAvatarParams);
        int avatarRadius3 = 135 * displayInfo.designHeight / 1280;
        FrameLayout.LayoutParams bottomAvatarParams = new FrameLayout.LayoutParams(avatarRadius3, avatarRadius3, Gravity.CENTER);
        bottomAvatarParams.bottomMargin = 5 * displayInfo.designWidth / 720;
        avatarBottom.setLayoutParams(bottomAvatarParams);

        // The centre card image and both frame rings share one 219-unit square. The bottom star
        // gets its own copy of the same size.
        FrameLayout.LayoutParams ringParams = new FrameLayout.LayoutParams(219 * displayInfo.designHeight / 1280, 219 * displayInfo.designHeight / 1280, Gravity.CENTER);
        centerCardImage.setLayoutParams(ringParams);
        frameRingLeft.setLayoutParams(ringParams);
        frameRingRight.setLayoutParams(ringParams);

        FrameLayout.LayoutParams bottomPlayerStarParams = new FrameLayout.LayoutParams(219 * displayInfo.designHeight / 1280, 219 * displayInfo.designHeight / 1280, Gravity.CENTER);
        bottomPlayerStar.setLayoutParams(bottomPlayerStarParams);

        // cardWidth and cardHeight are not assigned here. While they hold their default 0 the
        // container is laid out with zero size.
        FrameLayout.LayoutParams cardsContainerParams = new FrameLayout.LayoutParams(cardWidth, cardHeight, Gravity.CENTER);
        cardsContainer.setLayoutParams(cardsContainerParams);
        // INVISIBLE keeps the container's space in the layout, unlike GONE.
        cardsContainer.setVisibility(View.INVISIBLE);

        // The same value is used for width and height, so the action buttons are square: 100
        // pixels at design size.
        int buttonHeight = displayInfo.designHeight * 100 / 1280;

        // actionButtonOne's own params object is set on all six buttons. After this they share one
        // size and one right margin.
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

        // This must come before the padding call below, which reads rightMarginSize as the right
        // padding: 150 at design size.
        rightMarginSize = 150 * displayInfo.designHeight / 1280;
        sideMargin = 5 * displayInfo.designHeight / 1280;

        LinearLayout.LayoutParams paramsPlayerAmnt1 = (LinearLayout.LayoutParams) bootValueText.getLayoutParams();
        paramsPlayerAmnt1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        bootValueText.setLayoutParams(paramsPlayerAmnt1);
        bootValueText.setPadding(0, 0, rightMarginSize, 0);
        // COMPLEX_UNIT_PX takes the value as raw pixels, so no further density scaling is applied
        // to what scaleDp returns.
        bootValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(18));

        LinearLayout.LayoutParams backButtonImage = (LinearLayout.LayoutParams) backButton.getLayoutParams();
        backButtonImage.width = 210 * displayInfo.designHeight / 1280;
        backButtonImage.height = 86 * displayInfo.designWidth / 720;
        sideMargin = 8 * displayInfo.designHeight / 1280;

        FrameLayout.LayoutParams chipsLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This reads sideMargin as set just above, which is 8 at design size.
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
        // The top margin of 10 is raw pixels and does not scale with the screen.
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

        // the third argument is the layout weight
        LinearLayout.LayoutParams dealerFrameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dealerFrameHeight, 8388693F);
        // The negative top margin pulls the dealer frame up over the view above it, by 15 pixels
        // at design size.
        dealerFrameParams.setMargins(0, -topMarginSize, 0, 0);
        dealerFrame.setLayoutParams(dealerFrameParams);

        int gradientFrameWidth = 60 * displayInfo.designHeight / 1280;
        int gradientFrameHeight = 70 * displayInfo.designHeight / 1280;
        topMarginSize = 7 * displayInfo.designHeight / 1280;

        FrameLayout.LayoutParams gradientFrameLayoutParams = new FrameLayout.LayoutParams(gradientFrameWidth, gradientFrameHeight, Gravity.END | Gravity.BOTTOM);
        centerCardImage2.setLayoutParams(gradientFrameLayoutParams);

        int iconSize = 48 * displayInfo.designHeight / 1280;
        FrameLayout.LayoutParams params15 = new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER);
        // Ten icon views are created, added to dealerFrame and hidden with GONE so they take no
        // space. Calling this method again adds ten more. The earlier ten stay in dealerFrame but
        // are no longer in imagesId.
        for (int i = 0; i < imagesId.length; i++) {
            imagesId[i] = new ImageView(getApplicationContext());
            dealerFrame.addView(imagesId[i]);
            imagesId[i].setVisibility(View.GONE);
        }
        // All ten icons share one 48-unit square, centred, params object.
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

        // These padding values are raw pixels and are not scaled.
        chipsText.setPadding(22, 0, 0, 10);
        chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(33));

        // aviFm is already attached to avatarFrame, so this replaces the margins set above with 0
        // and 12. Both are raw pixels.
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

        // The three finish effects and the seat arrow share one params object, so they stay the
        // same size and offset.
        topFinishEffect.setLayoutParams(gameFinishParams);
        leftFinishEffect.setLayoutParams(gameFinishParams);
        rightFinishEffect.setLayoutParams(gameFinishParams);
        bottomUserSeatHereArrow.setLayoutParams(gameFinishParams);

        // Text View Life
        sideMargin = 0;
        int heightWidthCardLifes = 80 * displayInfo.designHeight / 1280;
        topMarginSize = 4 * displayInfo.designWidth / 720;
        sideMargin = 20 * displayInfo.designHeight / 1280;

        // The life and count badges are square, 80 units each, with a 20-unit right margin taken
        // from sideMargin just above.
        FrameLayout.LayoutParams lifeInnerParams = (FrameLayout.LayoutParams) leftLifeText.getLayoutParams();
        lifeInnerParams.rightMargin = sideMargin;
        lifeInnerParams.width = heightWidthCardLifes;
        lifeInnerParams.height = heightWidthCardLifes;
        leftLifeText.setLayoutParams(lifeInnerParams);

        FrameLayout.LayoutParams lifeInnerParams2 = (FrameLayout.LayoutParams) leftCountText.getLayoutParams();
        lifeInnerParams2.rightMargin = sideMargin;
        lifeInnerParams2.width = heightWidthCardLifes;
        lifeInnerParams2.height = heightWidthCardLifes;
        leftCountText.setLayoutParams(lifeInnerParams2);

        // Right Count Text
        FrameLayout.LayoutParams lifeInnerRight = (FrameLayout.LayoutParams) rightCountText.getLayoutParams();
        lifeInnerRight.rightMargin = sideMargin;
        lifeInnerRight.width = heightWidthCardLifes;
        lifeInnerRight.height = heightWidthCardLifes;
        rightCountText.setLayoutParams(lifeInnerRight);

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
        // This keeps the button's 250:80 ratio. A width of 250 gives a height of 80.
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

        FrameLayout.LayoutParams turnFrameWidth = (FrameLayout.LayoutParams) turnFrame.getLayoutParams();
        turnFrameWidth.gravity = Gravity.CENTER;
        turnFrameWidth.leftMargin = 185 * displayInfo.designHeight / 1280;

        FrameLayout.LayoutParams bustedFrameWidth = (FrameLayout.LayoutParams) rightFrame.getLayoutParams();
        bustedFrameWidth.gravity = Gravity.CENTER;
        bustedFrameWidth.rightMargin = 185 * displayInfo.designHeight / 1280;

        FrameLayout.LayoutParams middleLayoutParams = (FrameLayout.LayoutParams) middleLayout.getLayoutParams();
        middleLayoutParams.topMargin = 145 * displayInfo.designWidth / 720;
        middleLayout.setLayoutParams(middleLayoutParams);

        int heartSize = 32 * displayInfo.designHeight / 1280;
        // The loop runs to topHearts.length and indexes the left, right and bottom arrays with the
        // same i. All four arrays must be at least as long as topHearts and hold views, not null.
        for (int i = 0; i < topHearts.length; i++) {
            // A new params object is made for each index because only the last heart has no right
            // margin. This leaves no trailing gap after the row. The four hearts at the same index
            // share the object.
            LinearLayout.LayoutParams heart_params = new LinearLayout.LayoutParams(heartSize, heartSize);
            if (i < topHearts.length - 1)
                heart_params.rightMargin = 7 * displayInfo.designHeight / 1280;
            topHearts[i].setLayoutParams(heart_params);
            leftHearts[i].setLayoutParams(heart_params);
            rightHearts[i].setLayoutParams(heart_params);
            bottomHearts[i].setLayoutParams(heart_params);

            // These holder margins do not depend on i. Repeating them on each pass gives the same
            // result as setting them once.
            FrameLayout.LayoutParams bottomHeartHolderSize = (FrameLayout.LayoutParams) bottomHeartLinear.getLayoutParams();
            bottomHeartHolderSize.bottomMargin = 35 * displayInfo.designHeight / 1280;
            bottomHeartHolderSize.leftMargin = 180 * displayInfo.designHeight / 1280;

            // cardHolder's params object is also set on cardLayout, so both views share it from
            // here on.
            LinearLayout.LayoutParams cardLayoutSize = (LinearLayout.LayoutParams) cardHolder.getLayoutParams();
            cardLayoutSize.topMargin = 20 * displayInfo.designHeight / 1280;
            cardLayout.setLayoutParams(cardLayoutSize);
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
        // The newline splits the label over two lines.
        currentClaimText.setText("CURRENT \nCLAIM");
        currentClaimText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(18));
        bankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(30));
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(25));
        callerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(25));
        lastDhapPlayerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(25));
        balanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(25));
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(25));
        magicBoxTimerText.setText("00:00");
        // From here on, any code reading claimShown sees true once the layout has been set up.
        claimShown = true;
        actionButtonOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(30));
        actionButtonTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(30));
        actionButtonThree.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(30));
        actionButtonFour.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(30));
        actionButtonFive.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(30));
        actionButtonSix.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayInfo.scaleDp(30));

        // The bottom padding lifts each button's text by 5 scaled units.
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

        // This is called only after every params object above has been assigned. The chips-text
        // margin and its z-order below are applied after it returns.
        setupViewsAfterLayout();
        ((FrameLayout.LayoutParams) addedChipsText.getLayoutParams()).leftMargin = displayInfo.scaleWidth(160);
        // bringToFront reorders the view within its parent so it is drawn above its siblings
        // there.
        addedChipsText.bringToFront();
    }
}
