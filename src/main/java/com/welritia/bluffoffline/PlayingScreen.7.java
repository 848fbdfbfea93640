package com.welritia.bluffoffline;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.CircularImageView;
import com.utils.CircularProgress;
import com.utils.FontManager;
import com.utils.GameUtils;
import com.utils.Logger;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;

/**
 * Activity for the playing screen. It is the click listener for every view registered with
 * setOnClickListener(this) below, so its single onClick has to tell those views apart.
 */
public class PlayingScreen extends BaseGameActivity implements View.OnClickListener {

	FrameLayout actionLayout3, backButton, cardsContainer;
	FrameLayout dealerFrame, bottomFrame, bottomFrame2, bustedFrame,
			rightFrame, topFrame, bottomFrame3, lifeWarningFrame, centerFrame,
			cardsLayout, bottomLayout3, avatarFrame, bottomActionFrame;
	LinearLayout chipsRow, cardsLayout2, betLayout, bottomLayout2,
			actionLayout2;

	LinearLayout botLayout, handLayout, bottomPanelLayout, topHeartLinear,
			cardLayout, cardHolder, bottomHeartLinear;
	LinearLayout bottomPlayerLinear, dealerLayout, actionLayout, bottomLayout;

	ImageView leftPlayerImage, topPlayerImage, rightPlayerImage,
			bottomCardImage;
	ImageView leftSeatArrow, rightSeatArrow, topSeatArrow,
			bottomUserSeatHereArrow;
	ImageView cardImage2, cardImage3, cardImage4, bottomCardView,
			bottomIcon, leftCardImage;
	ImageView chipsToAnimate;
	ImageView centerCardImage, winnerPlayerImage, frameRingLeft,
			bustedBack, frameRingRight, bottomPlayerStar;
	ImageView cardBunchImage, fingerImage;
	ImageView bluffCardImage, bottomAnimCard, magicBoxImage, winnerStar;

	ImageView topHearts[] = new ImageView[3];
	ImageView leftHearts[] = new ImageView[3];
	ImageView rightHearts[] = new ImageView[3];
	ImageView bottomHearts[] = new ImageView[3];

	Button bigButton, tutorialToolButton;
	Button playbackButton, actionButtonThree, actionButtonFour, actionButtonFive;
	Button actionButtonOne, actionButtonTwo, actionButtonSix;
	Button screenshotButton;

	boolean bluffReady = false;

	Button bluffButton;

	private TextView addedChipsText;

	TextView tutorialText, exitNoteText, betText, hintText, leftPlayerName,
			nameTwo, statusText2, bottomPlayerName, magicBoxTimerText,
			rightCountText, leftLifeText, bottomPlayerRemainingCards,
			leftCountText, bottomText, bootValueText;
	TextView bonusTextOne, bonusTextTwo, bonusTextThree, bonusTextFour,
			actionLabel, bankText, currentClaimText, centerText;
	TextView callerName, lastDhapPlayerName, balanceText, infoText,
			bustedText, rotatedLabel, cornerText, bigText, alertText,
			hintView, labelText;

	MagicTextView chipsText;
	MagicTextView decideTurnText;
	private FrameLayout bannerLayout;
	CircularImageView leftPlayerRing;
	CircularImageView topPlayerRing;
	CircularImageView rightPlayerRing;
	CircularImageView avatarImage;
	CircularImageView lastDhapPlayerImage;
	CircularImageView bustedPlayerImage;
	CircularImageView winnerImage;
	CircularImageView avatarBottom;

	FrameLayout.LayoutParams cardLayoutParams;

	CircularProgress bottomTimerProgress;
	CircularProgress bottomTimerProgress2;
	CircularProgress centerTimerProgress;
	CircularProgress leftUserProgress;

	GameUtils displayInfo = GameUtils.getInstance();

	int screenWidth, screenHeight, cardWidth, cardHeight, verticalMargin,
			endMargin, sideMargin, bottomMargin;

	@SuppressLint("SetTextI18n")
	public void initViews3() {

		Logger.logPrimary("xoxoxoxo ?: 1");

		// initViews2 runs first. This method later dereferences bottomLayout, bottomActionFrame
		// and bluffButton without assigning them. They must be non-null by then, set by
		// initViews2, setupButtons, buildScoreLabels or earlier, or a NullPointerException
		// follows.
		initViews2();

		actionLayout = (LinearLayout) findViewById(R.id.linear_how_next);
		actionLayout.setVisibility(View.GONE);
		decideTurnText = (MagicTextView) findViewById(R.id.btn_next);
		tutorialToolButton = (Button) findViewById(R.id.btn_tut_tool);
		tutorialText = (TextView) findViewById(R.id.txt_next);

		bottomAnimCard = (ImageView) findViewById(R.id.bottom_anim_card);
		bottomAnimCard.setVisibility(View.GONE);

		fingerImage = (ImageView) findViewById(R.id.img_help_arrow);
		fingerImage.setVisibility(View.GONE);

		cardImage2 = (ImageView) findViewById(R.id.top_anim_card);
		cardImage2.setVisibility(View.GONE);

		cardImage3 = (ImageView) findViewById(R.id.left_anim_card);
		cardImage3.setVisibility(View.GONE);

		cardImage4 = (ImageView) findViewById(R.id.right_anim_card);
		cardImage4.setVisibility(View.GONE);

		addedChipsText = (TextView) findViewById(R.id.added_chips);
		addedChipsText.setVisibility(View.GONE);

		exitNoteText = (TextView) findViewById(R.id.message_text);
		exitNoteText.setVisibility(View.GONE);

		cardBunchImage = (ImageView) findViewById(R.id.img_card_bunch);
		cardBunchImage.setVisibility(View.GONE);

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

		backButton = (FrameLayout) findViewById(R.id.frame_bet);
		backButton.setVisibility(View.GONE);

		tutorialToolButton.setVisibility(View.GONE);

		betText = (TextView) findViewById(R.id.txt_bet);
		// scaleDp's result is passed with COMPLEX_UNIT_PX, so TextView applies no further density
		// scaling to it.
		betText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				displayInfo.scaleDp(24));
		betText.setTypeface(displayInfo.typeface, Typeface.BOLD);

		tutorialToolButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				displayInfo.scaleDp(23));
		tutorialToolButton.setTypeface(displayInfo.typeface, Typeface.BOLD);
		// This padding is in raw pixels and is not scaled like the text size.
		tutorialToolButton.setPadding(13, 0, 13, 0);
		// The tutorial tool button serves only as a label and takes no clicks.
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
		cardLayout = (LinearLayout) findViewById(R.id.leftPLayerHeartLinear);
		cardHolder = (LinearLayout) findViewById(R.id.rightPLayerHeartLinear);
		bottomHeartLinear = (LinearLayout) findViewById(R.id.bottomPLayerHeartLinear);

		bottomHeartLinear.setVisibility(View.GONE);
		cardHolder.setVisibility(View.GONE);
		cardLayout.setVisibility(View.GONE);
		topHeartLinear.setVisibility(View.GONE);

		leftPlayerRing = (CircularImageView) findViewById(R.id.leftPlayerRing);
		topPlayerRing = (CircularImageView) findViewById(R.id.topPlayerRing);
		rightPlayerRing = (CircularImageView) findViewById(R.id.rightPlayerRing);
		avatarBottom = (CircularImageView) findViewById(R.id.bottomPlayerRing);
		avatarBottom.setOnClickListener(this);

		bottomTimerProgress = (CircularProgress) findViewById(R.id.top_user_progress);
		bottomTimerProgress2 = (CircularProgress) findViewById(R.id.bottom_user_progress);
		leftUserProgress = (CircularProgress) findViewById(R.id.left_user_progress);
		centerTimerProgress = (CircularProgress) findViewById(R.id.right_user_progress);

		frameRingLeft = (ImageView) findViewById(R.id.topPlayerStar);
		centerCardImage = (ImageView) findViewById(R.id.leftPlayerStar);
		frameRingRight = (ImageView) findViewById(R.id.rightPlayerStar);
		bottomPlayerStar = (ImageView) findViewById(R.id.bottomPlayerStar);

		chipsToAnimate = (ImageView) findViewById(R.id.chipsToAnimate);
		avatarImage = (CircularImageView) findViewById(R.id.openPlayer);
		lastDhapPlayerImage = (CircularImageView) findViewById(R.id.lastDhapPlayer);
		bustedPlayerImage = (CircularImageView) findViewById(R.id.bustedPlayer);
		winnerImage = (CircularImageView) findViewById(R.id.winnerImage);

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

		// Heart views are found by name at runtime, such as "topHeart0" to "topHeart2", rather
		// than through R.id. A renamed or missing id therefore still compiles, getIdentifier
		// returns 0, and that slot holds no view. The arrays have fixed length 3, so only indices
		// 0 to 2 are looked up.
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
		nameTwo = (TextView) findViewById(R.id.topPlayerName);
		statusText2 = (TextView) findViewById(R.id.rightPlayerName);
		bottomPlayerName = (TextView) findViewById(R.id.bottomPlayerName);

		magicBoxTimerText = (TextView) findViewById(R.id.magicBoxTimerTxtPlay);
		magicBoxTimerText.setVisibility(View.GONE);

		rightCountText = (TextView) findViewById(R.id.topPlayerRemainingCards);
		leftLifeText = (TextView) findViewById(R.id.leftPlayerRemainingCards);
		bottomPlayerRemainingCards = (TextView) findViewById(R.id.bottomPlayerRemainingCards);

		leftCountText = (TextView) findViewById(R.id.rightPlayerRemainingCards);
		bottomText = (TextView) findViewById(R.id.OpenCardInfo);
		bootValueText = (TextView) findViewById(R.id.bootValue);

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
		balanceText = (TextView) findViewById(R.id.bustedPlayerName);
		infoText = (TextView) findViewById(R.id.winnerName);

		bustedText = (TextView) findViewById(R.id.Bustedtxt);

		rotatedLabel = (TextView) findViewById(R.id.winnertxt);
		cornerText = (TextView) findViewById(R.id.txtPrivateTable);
		bigText = (TextView) findViewById(R.id.txtWatchingMode);
		alertText = (TextView) findViewById(R.id.txtAlert);
		hintView = (TextView) findViewById(R.id.txtlifeWarning);

		// cardWidth and cardHeight are read here, not set. Java leaves int fields at 0, so unless
		// they hold the card size before this call, these views come out 0 by 0 pixels.
		leftCardImage = new ImageView(this);
		bottomIcon = new ImageView(this);
		bottomCardView = new ImageView(this);
		bluffCardImage = new ImageView(this);

		// One params object is shared by bottomCardView and bluffCardImage, so any later edit to
		// it changes both. bluffCardImage is given lp3 below, which leaves this one with
		// bottomCardView only.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				cardWidth, cardHeight, Gravity.CENTER);
		bottomCardView.setLayoutParams(layoutParams);
		bluffCardImage.setLayoutParams(layoutParams);

		centerFrame.addView(leftCardImage);
		topFrame.addView(bottomIcon);
		bottomLayout3.addView(bottomCardView);

		// Shared by leftCardImage and bottomIcon, so the top margin below applies to both, and any
		// later change moves both cards.
		FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
				cardWidth, cardHeight, Gravity.CENTER);
		// Design pixels are scaled from a 720-wide reference, multiplying before dividing so
		// integer math keeps precision. With designWidth 1080, 40 * 1080 / 720 = 60, whereas
		// dividing 1080 / 720 first would give 1 and a 40 px margin.
		layoutParams2.topMargin = 40 * displayInfo.designWidth / 720;
		leftCardImage.setLayoutParams(layoutParams2);
		bottomIcon.setLayoutParams(layoutParams2);

		FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(cardWidth,
				cardHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		bluffCardImage.setLayoutParams(lp3);
		bottomFrame2.addView(bluffCardImage);

		hintText.setTypeface(FontManager.typeface);
		hintText.bringToFront();
		hintText.setVisibility(View.GONE);

		Logger.logPrimary("xoxoxoxo ?: 3");

		// screenWidth and screenHeight must be set before this call, and integer percentages
		// truncate. A 1280 px width gives sideMargin 38 (38.4), and a 720 px height gives
		// bottomMargin 79 (79.2).
		sideMargin = screenWidth * 3 / 100;
		endMargin = sideMargin;
		bottomMargin = screenHeight * 11 / 100;

		// The outer play frame takes 83% of the screen height, and with the 11% bottom margin it
		// spans 94% of the height from its top.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, screenHeight * 83 / 100);
		lp.setMargins(sideMargin, 0, endMargin, bottomMargin);
		int marginTop = screenHeight / 100;

		// The inner frame is centered at 83% of the width by 67% of the height. marginTop, 1% of
		// the height, is applied as its bottom margin.
		FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(
				screenWidth * 83 / 100, screenHeight * 67 / 100,
				Gravity.CENTER);
		lp2.setMargins(0, 0, 0, marginTop);

		bottomFrame.setLayoutParams(lp);
		bottomFrame2.setLayoutParams(lp2);

		// The ring size scales from a 1280-high reference. For example, designHeight 1920 gives
		// 155 * 1920 / 1280 = 232 (232.5 truncated).
		int ringSize = displayInfo.designHeight * 155 / 1280;

		verticalMargin = screenHeight * 17 / 100;
		// Reassigning sideMargin here does not move bottomFrame, because setMargins above already
		// copied the 3% value into lp.
		sideMargin = screenWidth * 5 / 100;

		// One instance serves all four seat images, so editing its size or margin for one seat
		// resizes every seat.
		FrameLayout.LayoutParams lp5 = new FrameLayout.LayoutParams(ringSize,
				ringSize, Gravity.CENTER);
		lp5.bottomMargin = 6 * displayInfo.designWidth / 720;

		topPlayerImage.setLayoutParams(lp5);
		leftPlayerImage.setLayoutParams(lp5);
		rightPlayerImage.setLayoutParams(lp5);
		bottomCardImage.setLayoutParams(lp5);

		int avoatarSize = 120 * displayInfo.designHeight / 1280;

		// These casts assume avatarImage and lastDhapPlayerImage sit inside a LinearLayout, and
		// any other parent type throws ClassCastException. The size is edited in place without
		// setLayoutParams, so it takes effect at the next layout pass.
		LinearLayout.LayoutParams lp6 = (LinearLayout.LayoutParams) avatarImage
				.getLayoutParams();
		lp6.width = avoatarSize;
		lp6.height = avoatarSize;

		LinearLayout.LayoutParams lp7 = (LinearLayout.LayoutParams) lastDhapPlayerImage
				.getLayoutParams();
		lp7.width = avoatarSize;
		lp7.height = avoatarSize;

		// Same in-place edit, here relying on FrameLayout parents for bustedPlayerImage and
		// winnerImage.
		FrameLayout.LayoutParams lp8 = (FrameLayout.LayoutParams) bustedPlayerImage
				.getLayoutParams();
		lp8.width = avoatarSize;
		lp8.height = avoatarSize;

		FrameLayout.LayoutParams lp9 = (FrameLayout.LayoutParams) winnerImage
				.getLayoutParams();
		lp9.width = avoatarSize;
		lp9.height = avoatarSize;

		// Same 1280-high scaling, so the winner avatar is 140/120 the size of the other avatars.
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

		// A fresh params object replaces winnerStar's own. The in-place size set just above and
		// any margins from the layout file are dropped, and only the size and centering remain.
		FrameLayout.LayoutParams lp19 = new FrameLayout.LayoutParams(
				winnerCardSize, winnerCardSize);
		lp19.gravity = Gravity.CENTER;
		winnerStar.setLayoutParams(lp19);

		Logger.logPrimary("xoxoxoxo ?: 5" + winnerCardSize);

		// handLayout's margin is edited in place without setLayoutParams, unlike dealerLayout
		// below, so it shows only once something triggers a layout.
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
		bottomTimerProgress2.setVisibility(View.GONE);

		leftUserProgress.setVisibility(View.GONE);
		centerTimerProgress.setVisibility(View.GONE);

		// progress indicators
		bottomTimerProgress2.setForegroundColor(Color.parseColor("#99A8EC84"));
		// The background is fully transparent. The foreground's alpha of 0x99 makes it about 60%
		// opaque, so the seat beneath the pie stays visible.
		bottomTimerProgress2.setBackgroundColor(Color.parseColor("#00000000"));
		bottomTimerProgress2.setPieStyle(true);

		bottomTimerProgress.setForegroundColor(Color.parseColor("#99A8EC84"));
		bottomTimerProgress.setBackgroundColor(Color.parseColor("#00000000"));
		bottomTimerProgress.setPieStyle(true);

		leftUserProgress.setForegroundColor(Color.parseColor("#99A8EC84"));
		leftUserProgress.setBackgroundColor(Color.parseColor("#00000000"));
		leftUserProgress.setPieStyle(true);

		centerTimerProgress.setForegroundColor(Color.parseColor("#99A8EC84"));
		centerTimerProgress.setBackgroundColor(Color.parseColor("#00000000"));
		centerTimerProgress.setPieStyle(true);

		leftLifeText.setVisibility(View.GONE);
		leftCountText.setVisibility(View.GONE);
		rightCountText.setVisibility(View.GONE);
		bottomPlayerRemainingCards.setVisibility(View.GONE);

		leftLifeText.setTypeface(FontManager.typeface);
		rightCountText.setTypeface(FontManager.typeface);
		leftCountText.setTypeface(FontManager.typeface);
		bottomPlayerRemainingCards.setTypeface(FontManager.typeface);
		bottomText.setTypeface(FontManager.typeface);

		leftLifeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				displayInfo.scaleDp(22));
		rightCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				displayInfo.scaleDp(22));
		leftCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				displayInfo.scaleDp(22));
		bottomPlayerRemainingCards.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				displayInfo.scaleDp(25));

		bottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				displayInfo.scaleDp(35));

		exitNoteText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				displayInfo.scaleDp(28));

		leftPlayerName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				displayInfo.scaleDp(20));
		statusText2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				displayInfo.scaleDp(20));
		nameTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				displayInfo.scaleDp(20));
		bottomPlayerName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				displayInfo.scaleDp(20));

		setupButtons();

		buildScoreLabels();

		bottomText.setVisibility(View.GONE);

		// INVISIBLE rather than GONE keeps these views' space, so the rest of the layout does not
		// shift when they are shown.
		cardsLayout2.setVisibility(View.INVISIBLE);

		this.bottomLayout.setVisibility(View.INVISIBLE);

		// bluffReady starts false and is not set in this method, so the else branch runs unless it
		// was set before initViews3 is called. The INVISIBLE set on cardsLayout2 just above is the
		// default that the true branch overrides.
		if (bluffReady) {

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

		// The boot value row is also INVISIBLE, so it keeps its space, and "0" is its starting
		// text until a value is set.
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
		statusText2.setTypeface(FontManager.typeface, Typeface.BOLD);
		nameTwo.setTypeface(FontManager.typeface, Typeface.BOLD);
		bottomPlayerName.setTypeface(FontManager.typeface, Typeface.BOLD);

		bigButton.setTypeface(FontManager.typeface, Typeface.BOLD);

		bigText.setTypeface(FontManager.typeface, Typeface.BOLD);

		bluffButton.setVisibility(View.GONE);

		// The size is copied from cardWidth and cardHeight now, so later changes to those fields
		// do not reach this object.
		cardLayoutParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);

		// lp19 is still the params object held by winnerStar, so these two writes resize
		// winnerStar to the card size on its next layout pass. This replaces the winnerCardSize
		// set above.
		lp19.width = cardWidth;
		lp19.height = cardHeight;

	}
}
