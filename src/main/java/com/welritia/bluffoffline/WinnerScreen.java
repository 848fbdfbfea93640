/*
 * Shows the end-of-round result for up to four players, read from a JSON array passed in the
 * intent, and lets the player continue, exit or watch a rewarded video for free chips. onCreate
 * builds the views, fills the player rows and checks whether the shared rewarded ad on
 * DashBoardScreen is ready. onClick then reads chip counts and thresholds from the GameUtils
 * singleton and PreferenceManager, and reports back through the static handlers of PlayingScreen
 * and DashBoardScreen before finishing. Tutorial mode swaps the normal buttons for help variants
 * and follows its own continue and exit rules. On destroy, releaseViews strips drawables under
 * frame_main, limited to an 8-second window.
 */
package com.welritia.bluffoffline;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.utils.CircularImageView;
import com.utils.FontManager;
import com.utils.GameUtils;
import com.utils.Logger;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;
import com.utils.SoundManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class WinnerScreen extends BaseActivity implements View.OnClickListener {

	private Dialog messageDialog;

	TextView freeChipsText;
	ImageView freeChipsButton;

	AnimationDrawable chipsAnimation;

	/**
	 * Static and shared with other screens; createHandler replaces it with one bound to this
	 * activity, so messages posted to WinnerScreen.handler reach VideoAdHandler only after
	 * onCreate has run.
	 */
	public static Handler handler = new Handler();

	ImageView winnerFrame;
	ImageView secondFrame;
	ImageView thirdFrame;
	ImageView fourthFrame;

	ImageView helpFrame;

	TextView titleText;
	TextView exitText;
	TextView continueText;
	TextView titleHelpText;
	TextView disHelpText;

	TextView exitHelpText;
	TextView continueHelpText;

	ImageView horizontalLine;
	ImageView trophyImage;

	SoundManager audioManager;

	CircularImageView profileImages[];
	TextView nameTexts[];
	TextView chipsTexts[];
	ImageView chipsImages[];

	GameUtils gameData = GameUtils.getInstance();
	private JSONArray playersData;
	/**
	 * Time of the last accepted click, used by onClick to drop taps that come within 1000 ms of
	 * it.
	 */
	private long lastClickTime = 0;
	/**
	 * Set in onDestroy; until then it stays 0, so releaseViews returns at once on any device that
	 * has been up longer than 8 seconds.
	 */
	private long releaseTime = 0;
	private boolean isWinner = false;
	private boolean tutorialMode = false;
	private Dialog alertDialog;

	/**
	 * True only if the rewarded ad was already loaded while onCreate ran; a later load does not
	 * change it.
	 */
	boolean videoLoaded = false;

	/**
	 * Sets up the screen in a fixed order: views first, then the handler and animation, then the
	 * player rows, because populatePlayers and the visibility changes use the views that initViews
	 * finds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.winner_screen);

		PreferenceManager.showInterstitial();
		audioManager = SoundManager.getInstance(getApplicationContext());

		gameData.typeface = FontManager.typeface;

		profileImages = new CircularImageView[4];
		nameTexts = new TextView[4];
		chipsTexts = new TextView[4];
		chipsImages = new ImageView[4];

		Bundle extras = getIntent().getExtras();
		// The caller must pass a Bundle of extras; a missing "showTutorial" key reads as false,
		// which gives the normal result screen.
		tutorialMode = extras.getBoolean("showTutorial");

		// An interstitial is requested only outside the tutorial, when online, without the
		// remove-ads purchase, and when GameUtils.adShown is false; the exit button sets that flag
		// back to false.
		if (!tutorialMode && isNetworkConnected() && !PreferenceManager.isRemoveAdPurchased()
				&& !GameUtils.adShown) {
			showInterstitialAd();
		}

		initViews();
		createHandler();

		// The animation is started through post so that the button is attached and laid out before
		// its background is replaced.
		freeChipsButton.post(new Runnable() {
			@Override
			public void run() {
				startChipsAnimation();
			}
		});
		Logger.logSecondary(">> Asha Points>>Total Points:: " + PreferenceManager.getPoint());

		// Tutorial mode hides the chip amounts and the normal exit and continue labels, and leaves
		// the help frame and help labels visible; otherwise the help views are removed. onClick
		// treats each help label like its normal one.
		if (tutorialMode) {
			for (int i = 0; i < chipsTexts.length; i++) {
				chipsTexts[i].setVisibility(View.INVISIBLE);
				chipsImages[i].setVisibility(View.INVISIBLE);
			}
			exitText.setVisibility(View.INVISIBLE);
			continueText.setVisibility(View.INVISIBLE);
		} else {
			helpFrame.setVisibility(View.GONE);
			exitHelpText.setVisibility(View.GONE);
			continueHelpText.setVisibility(View.GONE);
			titleHelpText.setVisibility(View.GONE);
			disHelpText.setVisibility(View.GONE);

		}
		populatePlayers();

		// Example: with isPurchased true, a stored win count of 4 and rate-us not marked as never,
		// the dialog opens; a win count of 3 skips it.
		if (!tutorialMode) {
			if (gameData.isPurchased &&
					PreferenceManager.getGameWonCount() >= 4 && !PreferenceManager.isRateUsNeverClicked()){
				GameUtils.showRateUsDialog(this, "Result screen");
			}
		}

		// If the shared rewarded ad is not ready, a load is requested; the dashboard's listener
		// reports the loaded video to handler (135214), and VideoAdHandler shows the button.
		if (PreferenceManager.isNetworkAvailable()) {
			if (DashBoardScreen.rewardedAd!= null && DashBoardScreen.rewardedAd.isLoaded()) {
				Log.e("Loaded", "video already loaded");
				videoLoaded = true;

			} else {
				Log.e("Loaded", "video Not Loaded loaded");
				try {
					if (DashBoardScreen.rewardedAd != null)
						DashBoardScreen.rewardedAd.loadAd(getResources().getString(R.string.video_ads_id),
							new AdRequest.Builder().build());
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}

			}

		}

		// The free-chips button shows only when a video was ready at creation and
		// gameData.showFreeChips is set.
		if (videoLoaded && gameData.showFreeChips) {
			freeChipsButton.setVisibility(View.VISIBLE);
			freeChipsText.setVisibility(View.VISIBLE);
		}

	}

	// Clears image and background resources; skipped once 8 seconds have passed since the release started.
	public void releaseViews(ViewGroup root) {
		// Example: release starts at 100000 ms in onDestroy, and a nested call at 108001 ms sees
		// 8001 > 8000 and returns, leaving the rest of the tree as it is.
		if (SystemClock.elapsedRealtime() - releaseTime > 8000) {
			Logger.logPrimary("_RELEASING_MEMORY : returning");
			return;
		}
		if (root == null) {
			return;
		}
		int viewCount = root.getChildCount();
		// Walks children from last to first and goes into each nested group before the siblings
		// that come before it, clearing both the image and the background of every leaf.
		for (int i = viewCount - 1; i >= 0; i--) {
			View v = root.getChildAt(i);
			if (v instanceof ViewGroup) {
				releaseViews((ViewGroup) v);
			} else if (v != null) {
				try {
					if (v instanceof ImageView) {
						try {
							((ImageView) v).setImageResource(0);
						} catch (Exception ignore) {
							ignore.printStackTrace();
						}
					}
					v.setBackgroundResource(0);
				} catch (Exception ignore) {
					ignore.printStackTrace();
				}
			}
		}
	}

	/**
	 * Replaces the static handler with one whose callback is a VideoAdHandler holding this
	 * activity.
	 */
	public void createHandler() {
		handler = new Handler(new VideoAdHandler(this));
	}

	/**
	 * Returns true as soon as any network reported by the ConnectivityManager is in state
	 * CONNECTED; a null manager, a null array or an empty array gives false.
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService
				(Context.CONNECTIVITY_SERVICE);
		boolean isConnected = false;
		if (cm == null) {
			isConnected = false;
		} else {
			NetworkInfo[] nw = cm.getAllNetworkInfo();
			if (nw == null)
				isConnected = false;
			else {
				for (int i = 0; i < nw.length; i++) {
					if (nw[i].getState() == NetworkInfo.State.CONNECTED) {
						isConnected = true;
						break;
					}
				}
			}
		}

		return isConnected;
	}

	/**
	 * Finds every view that the other methods use, so it must run before populatePlayers,
	 * startChipsAnimation and any click.
	 */
	private void initViews() {
		winnerFrame = (ImageView) findViewById(R.id.winner_frame);

		secondFrame = (ImageView) findViewById(R.id.frame_second);

		thirdFrame = (ImageView) findViewById(R.id.frame_third);

		fourthFrame = (ImageView) findViewById(R.id.frame_forth);

		helpFrame = (ImageView) findViewById(R.id.frm_help);

		titleText = (TextView) findViewById(R.id.txt_title);
		continueText = (TextView) findViewById(R.id.txt_con);
		exitText = (TextView) findViewById(R.id.txt_exit);

		exitHelpText = (TextView) findViewById(R.id.txt_exit_help);
		continueHelpText = (TextView) findViewById(R.id.txt_con_help);

		titleHelpText = (TextView) findViewById(R.id.txt_title_help);
		disHelpText = (TextView) findViewById(R.id.txt_dis_help);

		freeChipsText = (TextView) findViewById(R.id.txt_magicTextForFreechips);
		freeChipsButton = (ImageView) findViewById(R.id.btn_freechips);

		// The "###" placeholder in the string resource is replaced with GameUtils.defaultValue,
		// the chip amount the video offers.
		freeChipsText.setText(getResources().getString(R.string.earn_chips_150).replace("###",""+GameUtils.defaultValue));

		horizontalLine = (ImageView) findViewById(R.id.img_horizontal_line);

		trophyImage = (ImageView) findViewById(R.id.img_trophy);

		continueText.setOnClickListener(this);
		continueHelpText.setOnClickListener(this);

		exitText.setOnClickListener(this);
		exitHelpText.setOnClickListener(this);

		freeChipsButton.setOnClickListener(this);

		// Row views are looked up by name, so the layout must define profile1 to profile4,
		// txt_name1 to txt_name4, txt_chips1 to txt_chips4 and img_chips1 to img_chips4.
		for (int i = 0; i < profileImages.length; i++) {
			profileImages[i] = (CircularImageView) findViewById(getResources().getIdentifier("profile" + (i + 1),
					"id", getPackageName()));
			nameTexts[i] = (TextView) findViewById(getResources().getIdentifier("txt_name" + (i + 1), "id",
					getPackageName()));
			chipsTexts[i] = (TextView) findViewById(getResources().getIdentifier("txt_chips" + (i + 1), "id",
					getPackageName()));
			chipsImages[i] = (ImageView) findViewById(getResources().getIdentifier("img_chips" + (i + 1), "id",
					getPackageName()));

			nameTexts[i].setTypeface(gameData.typeface, Typeface.BOLD);
			chipsTexts[i].setTypeface(gameData.typeface, Typeface.BOLD);
		}

		titleText.setTypeface(gameData.typeface, Typeface.BOLD);
		exitText.setTypeface(gameData.typeface, Typeface.BOLD);
		continueText.setTypeface(gameData.typeface, Typeface.BOLD);
		exitHelpText.setTypeface(gameData.typeface, Typeface.BOLD);
		continueHelpText.setTypeface(gameData.typeface, Typeface.BOLD);

		titleHelpText.setTypeface(gameData.typeface, Typeface.BOLD);
		disHelpText.setTypeface(gameData.typeface, Typeface.BOLD);

	}

	/**
	 * Builds a looping animation from drawables chips_1 to chips_6 at 300 ms each, one full cycle
	 * every 1800 ms, and sets it as the free-chips button background.
	 */
	private void startChipsAnimation() {

		chipsAnimation = new AnimationDrawable();
		for (int i = 1; i <= 6; i++) {
			chipsAnimation.addFrame(
					getResources().getDrawable(getResources().getIdentifier("chips_" + i, "drawable", getPackageName())),
					300);
		}
		chipsAnimation.setOneShot(false);
		freeChipsButton.setBackground(chipsAnimation);

		freeChipsButton.post(new Runnable() {

			@Override
			public void run() {

				chipsAnimation.start();

			}
		});

	}

	/**
	 * Tries the market: URI first; if starting that activity throws, it opens the web store page
	 * for the same package id instead.
	 */
	private void openPlayStore() {
		try {
			Uri uri = Uri.parse("market://details?id=" + "com.example.bluffoffline");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);

		} catch (Exception e) {

			Intent intent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ "com.example.bluffoffline"));
			startActivity(intent);

		}

	}

	/**
	 * Row 0 holds the local result: "si" 0 there means a win, and its chips show with "+", while
	 * rows 1 to 3 show theirs with "-". More than four rows are ignored, and with fewer rows the
	 * slots left over keep their layout contents.
	 */
	@SuppressLint("SetTextI18n")
	private void populatePlayers() {
		try {
			Logger.logPrimary(">>>>>> setData From onCreate: ");

			// If the extra is missing or is not a JSON array, finish() is called but the method
			// goes on; playersData is still null, so the next access throws and the outer catch
			// ends the method.
			try {
				String winnerData = getIntent().getStringExtra("usernew");
				playersData = new JSONArray(winnerData);
			} catch (Exception e) {
				e.printStackTrace();
				finish();

			}

			JSONObject player;

			player = playersData.getJSONObject(0);
			if (player.getInt("si") == 0) {
				audioManager.playWinSound();
				titleText.setText("You Win");
				isWinner = true;

			} else {
				audioManager.playLoseSound();
				titleText.setText("You Lost");
				isWinner = false;
			}
			nameTexts[0].setText(player.getString("un"));
			// A row with "si" 0 is drawn with the local user's picture, and any other row with a
			// preset avatar.
			if (player.getInt("si") != 0) {
				// "pp" indexes GameUtils.avatarImages. An out-of-range value throws, and the outer catch skips
				// every remaining row.
				profileImages[0].setImageResource(GameUtils.avatarImages[player.getInt("pp")]);
			} else {
				// With no saved picture path the stored profile resource is used; otherwise the
				// file is decoded and scaled to 256 by 256 pixels.
				if (PreferenceManager.getUserPicture().equals("")) {
					profileImages[0].setImageResource(PreferenceManager.getProfilePic());
				} else {
					Bitmap bitmap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
					bitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, false);
					profileImages[0].setImageBitmap(bitmap);
				}
			}
			Logger.logSecondary("??????????????????????????? winner 0 >> " + player.getInt("chips"));

			chipsTexts[0].setText("+"+""+ PreferenceManager.formatChips(player.getInt("chips")));
			Log.e("ppp", "setDataNew:  pppp  -->"+PreferenceManager.formatChips(player.getInt("chips")));

			if (playersData.length() > 1) {
				player = playersData.getJSONObject(1);
				nameTexts[1].setText(player.getString("un"));
				if (player.getInt("si") != 0) {
					profileImages[1].setImageResource(GameUtils.avatarImages[player.getInt("pp")]);
				} else {
					if (PreferenceManager.getUserPicture().equals("")) {
						profileImages[1].setImageResource(PreferenceManager.getProfilePic());
					} else {
						Bitmap bitmap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
						bitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, false);
						profileImages[1].setImageBitmap(bitmap);
					}
				}
				Logger.logSecondary("??????????????????????????? winner 1 >> " + player.getInt("chips"));
				chipsTexts[1].setText("-"
						+ "" + PreferenceManager.formatChips(player.getInt("chips")));
			}

			if (playersData.length() > 2) {
				player = playersData.getJSONObject(2);
				nameTexts[2].setText(player.getString("un"));
				if (player.getInt("si") != 0) {
					profileImages[2].setImageResource(GameUtils.avatarImages[player.getInt("pp")]);
				} else {
					if (PreferenceManager.getUserPicture().equals("")) {
						profileImages[2].setImageResource(PreferenceManager.getProfilePic());
					} else {
						Bitmap bitmap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
						bitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, false);
						profileImages[2].setImageBitmap(bitmap);
					}
				}
				Logger.logSecondary("??????????????????????????? winner 2 >> " + player.getInt("chips"));
				chipsTexts[2].setText("-"
						+ "" + PreferenceManager.formatChips(player.getInt("chips")));
			}

			if (playersData.length() > 3) {
				player = playersData.getJSONObject(3);
				nameTexts[3].setText(player.getString("un"));
				if (player.getInt("si") != 0) {
					profileImages[3].setImageResource(GameUtils.avatarImages[player.getInt("pp")]);
				} else {
					if (PreferenceManager.getUserPicture().equals("")) {
						profileImages[3].setImageResource(PreferenceManager.getProfilePic());
					} else {
						Bitmap bitmap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
						bitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, false);
						profileImages[3].setImageBitmap(bitmap);
					}
				}
				Logger.logSecondary("??????????????????????????? winner 3 >> "
						+ player.getInt("chips"));
				chipsTexts[3].setText("-"
						+ "" + PreferenceManager.formatChips(player.getInt("chips")));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends message 2316 to PlayingScreen if its handler exists, then closes this screen with a
	 * slide animation.
	 */
	private void notifyPlayingAndFinish() {
		Logger.logSecondary(">>>>>>>>>>>1111111111111 >>>>>>>>>> 7 ");
		if (PlayingScreen.mainHandler != null) {
			Message message = new Message();
			message.what = 2316;
			PlayingScreen.mainHandler.sendMessage(message);
		}
		finish();
		overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
	}

	// Interstitial ads are not shown from this screen.
	public void showInterstitialAd() {
	}

	/**
	 * Runs releaseViews on the root frame after setting releaseTime, which opens its 8-second
	 * window; any exception is logged and does not stop the destroy.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		try {
			releaseTime = SystemClock.elapsedRealtime();
			Logger.logPrimary("_RELEASING_MEMORY : start " + releaseTime);
			releaseViews((ViewGroup) findViewById(R.id.frame_main));
			Logger.logPrimary("_RELEASING_MEMORY : time taken " + (SystemClock.elapsedRealtime() - releaseTime));
		} catch (Exception e) {
			Logger.logPrimary("_RELEASING_MEMORY : start exception occured");
			e.printStackTrace();
		}
	}

	/**
	 * Example: a tap at 5000 ms is accepted, and a second tap at 5400 ms is dropped because 400 <
	 * 1000. Dropped taps do not move lastClickTime, so a third tap at 6001 ms is accepted.
	 */
	@Override
	public void onClick(View v) {

		if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000)
			return;

		lastClickTime = SystemClock.elapsedRealtime();

		// Both sounds are stopped before the click sound because either the win or the lose sound
		// may still be playing from populatePlayers.
		if (v == continueText || v == continueHelpText) {
			audioManager.stopLoseSound();
			audioManager.stopWinSound();
			Logger.logSecondary(">>>>>>>>>>>1111111111111 >>>>>>>>>> 1 " + tutorialMode);

			audioManager.playClickSound();
			if (tutorialMode) {
				Logger.logSecondary(">>>>>>>>>>>1111111111111 >>>>>>>>>> 2 ");
				// Example: with 800 chips the tutorial leads straight into a real game at a 500
				// stake; with 300 chips the screen only reports back to the dashboard and closes.
				if (PreferenceManager.getChips() >= 500) {
					Logger.logSecondary(">>>>>>>>>>>1111111111111 >>>>>>>>>> 3 ");
					gameData.maxChips = 500;
					PreferenceManager.setValue(gameData.maxChips);
					Log.e("ppp", "calcaluteBootValue: 444 [][][][] -->  myData.bootValue-> " + gameData.maxChips);
					// Points are first reset to 0 and then given the first level length, so the
					// total after the tutorial is exactly levelLengths[0].
					PreferenceManager.setPoint(0);
					PreferenceManager.setPoint(PreferenceManager.getPoint() + gameData.levelLengths[0]);
					gameData.addStreakBonus();
					gameData.addWinBonus();
					gameData.applyLossPenalty();
					gameData.addBigWinBonus();
					// The tutorial was played to its end here too: the dashboard stops offering it.
					if (DashBoardScreen.uiHandler != null) {
						Message msg = new Message();
						msg.what = 3636;
						DashBoardScreen.uiHandler.sendMessage(msg);
					}

					Intent intent = new Intent(WinnerScreen.this, PlayingScreen.class);
					intent.putExtra("isShowTutorial", false);
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.to_lefttoright, R.anim.none);

				} else {
					Logger.logSecondary(">>>>>>>>>>>1111111111111 >>>>>>>>>> 4 ");
					if (DashBoardScreen.uiHandler != null) {
						Message msg = new Message();
						msg.what = 3636;
						DashBoardScreen.uiHandler.sendMessage(msg);
					}

					finish();

					overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
				}

			} else {
				// Compares the stored chips a with the current stake b to choose one of three
				// paths: a no larger than b, a between b and 5b, or a of at least 5b.
				long a = PreferenceManager.getChips();
				long b = gameData.maxChips;
				Log.e("ppp", "onClick:  1111  pppppp  ->>  a-> " + a + " b-> " + b);

				// Example: b = 1000 and a = 800 fails this test, so message 9594 with arg1 1001
				// goes to PlayingScreen and the screen closes.
				if (a > gameData.maxChips) {
					Log.e("ppp", "onClick:  2222  pppppp  ->>  a-> " + a);
					// Example: b = 1000 and a = 3000 gives 5000 > 3000 and takes the threshold
					// scan; a = 6000 fails the test and takes the else branch.
					if (5L * b > a) {
						Log.e("ppp", "onClick:  5555  pppppp  ->>  myData.bootValueTable.length -> " + gameData.coinThresholds.length);
						// Scans from the highest threshold down, so index i is the highest
						// threshold below a; levelLengths[i] is then both the points added and the
						// new maxRounds.
						for (int i = gameData.coinThresholds.length - 1; i >= 0; i--) {
							if (a > gameData.coinThresholds[i]) {
								Log.e("ppp", "onClick:  5555  pppppp  ->>  myData.bootValueTable[i] -> " + gameData.coinThresholds[i]);
								Log.e("ppp", "onClick:  6666  pppppp  ->>  myData.bootValue--> " + " " + gameData.maxChips);
								PreferenceManager.setValue(gameData.maxChips);
								Log.e("ppp", "onClick:  7777  pppppp  ->> -->  myData.bootValue-> " + gameData.maxChips);

								PreferenceManager.setPoint(PreferenceManager.getPoint() + gameData.levelLengths[i]);
								gameData.maxRounds = gameData.levelLengths[i];
								Log.e("ppp", "onClick:  8888  pppppp  ->>  myData.CurrentbootValuePoint-->  " + gameData.maxRounds);
								gameData.addStreakBonus();
								gameData.addWinBonus();
								gameData.addChipsBonus();

								notifyPlayingAndFinish();
								return;
							}
						}
					} else {
						// Here the screen is closed before the points and bonuses are applied, and
						// the round length maxRounds is added as points without change.
						Log.e("ppp", "onClick:  3333  pppppp  ->>  a-> " + a + " b-> " + b);
						notifyPlayingAndFinish();
						PreferenceManager.setPoint(PreferenceManager.getPoint() + gameData.maxRounds);
						Log.e("ppp", "onClick:  4444  pppppp  ->>  myData.CurrentbootValuePoin -> " + gameData.maxRounds);
						gameData.addStreakBonus();
						gameData.addWinBonus();
						gameData.addChipsBonus();
						return;
					}
				} else {
					// Chips at or below the stake end up here; PlayingScreen gets message 9594
					// with arg1 1001, which the exit button sends without that argument.
					Logger.logSecondary(">>>>>>>>>>>1111111111111 >>>>>>>>>> 11 ");
					if (PlayingScreen.mainHandler != null) {
						Message message = new Message();
						message.what = 9594;
						message.arg1 = 1001;
						PlayingScreen.mainHandler.sendMessage(message);
					}
					finish();
					overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
				}
			}

		} else if (v == exitText || v == exitHelpText) {

			audioManager.stopLoseSound();
			audioManager.stopWinSound();
			audioManager.playClickSound();
			// Clearing the flag lets the next WinnerScreen request an interstitial again.
			GameUtils.adShown = false;

			if (tutorialMode) {
				// In the tutorial the dashboard is told with message 16694 only when
				// PreferenceManager.isFlagEnabled() is true; the screen closes either way.
				if(PreferenceManager.isFlagEnabled()){
					Message msg = new Message();
					msg.what = 16694;
					DashBoardScreen.uiHandler.sendMessage(msg);
				}

				finish();
				overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

			} else {

				Logger.logPrimary("VVVVVV Winner Exit>>>>Easy:: " + gameData.typeZeroCount
						+ " >> Medium >> " + gameData.typeOneCount
						+ " >> Hard >> " + gameData.typeTwoCount);

				// Outside the tutorial, exiting sends message 9594 with no arguments to
				// PlayingScreen, if its handler exists, and closes this screen.
				if (PlayingScreen.mainHandler != null) {
					Message message = new Message();
					message.what = 9594;
					PlayingScreen.mainHandler.sendMessage(message);
				}
				finish();

				overridePendingTransition(R.anim.to_lefttoright, R.anim.none);
			}
		} else if (v == freeChipsButton) {
			// The dashboard handler gets message 512463 before the shared ad is shown. If the ad
			// is not loaded, the tap does nothing beyond logging the event.
			gameData.logEvent("Result", "Screen Video");

			if (PreferenceManager.isNetworkAvailable()) {

				if (DashBoardScreen.rewardedAd != null && DashBoardScreen.rewardedAd.isLoaded()) {
					Message message = new Message();
					message.what = 512463;
					if (DashBoardScreen.uiHandler != null) {
						DashBoardScreen.uiHandler.sendMessage(message);
					}
					DashBoardScreen.rewardedAd.show();
				}

			} else {

				showAlertDialog(false, "No Network is Available. Please Check Your Network Connections..",
						"No Internet Available", "OK");
			}

		}
	}

	/**
	 * Left empty so that back does nothing; the screen closes only through the continue or exit
	 * actions.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * At most one alert is open: any alert still showing is dismissed first. The btn_no view
	 * serves as the single action button and shows yesString; btn_yes is hidden unless
	 * isYesVisible is true.
	 */
	@SuppressLint("SetTextI18n")
	public void showAlertDialog(boolean isYesVisible, String detail, String titleString,
								String yesString) {
		if(alertDialog!=null && alertDialog.isShowing()){
			alertDialog.dismiss();
			alertDialog = null;
		}

		alertDialog = new Dialog(this, R.style.Theme_Transparent);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog
				.setContentView(R.layout.alert_dialog);
		alertDialog.setCancelable(false);
		alertDialog
				.getWindow()
				.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		ImageView closeButton = (ImageView) alertDialog.findViewById(R.id.img_close);
		MagicTextView cancel = (MagicTextView) alertDialog.findViewById(R.id.btn_no);
		MagicTextView yes = (MagicTextView) alertDialog.findViewById(R.id.btn_yes);


		TextView title = (TextView) alertDialog.findViewById(R.id.txt_title);
		TextView message = (TextView) alertDialog.findViewById(R.id.txt_dis);
		message.setText("" + detail);
		message.setTypeface(gameData.typeface, Typeface.BOLD);
		title.setText("" + titleString);
		title.setTypeface(gameData.typeface, Typeface.BOLD);

		closeButton.setVisibility(View.VISIBLE);

		cancel.setText("" + yesString);
		if (!isYesVisible) {
			yes.setVisibility(View.GONE);
		}

		cancel.setBackgroundResource(R.drawable.btn_yes);

		cancel.setOnClickListener(view -> {
			audioManager.playClickSound();
			alertDialog.dismiss();

			// A label of "Rate", in any case, records the rate-us choice, clears
			// gameData.isPurchased and opens the store page; any other label only closes the
			// dialog.
			if (yesString.equalsIgnoreCase("Rate")) {

				PreferenceManager
						.setRateUs(true);
				gameData.isPurchased = false;
				openPlayStore();
			}
		});

		closeButton.setOnClickListener(view -> {
			audioManager.playClickSound();
			alertDialog.dismiss();
		});
		// The window is made non-focusable until after show() and the copy of the activity's
		// system UI flags, so the dialog starts with the same system bar state; focus is then
		// given back.
		if (!isFinishing()) {
			alertDialog
					.getWindow()
					.setFlags(
							WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
							WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			alertDialog.show();
			alertDialog.getWindow().getDecorView().setSystemUiVisibility(
					getWindow().getDecorView().getSystemUiVisibility());
			alertDialog.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		}
	}

	/**
	 * Uses the same layout as showAlertDialog but shows a button only when its label is non-empty,
	 * hides the close icon, and has each shown button just play a sound and dismiss.
	 */
	@SuppressLint("SetTextI18n")
	public void showMessageDialog(String titleString, String detail, String yesString,
								  String noString) {

		if (messageDialog!=null && messageDialog.isShowing()) {
			messageDialog.dismiss();
			messageDialog = null;

		}

		messageDialog = new Dialog(this, R.style.Theme_Transparent);

		messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		messageDialog
				.setContentView(R.layout.alert_dialog);
		messageDialog.setCancelable(false);
		messageDialog
				.getWindow()
				.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		ImageView closeButton = (ImageView) messageDialog.findViewById(R.id.img_close);
		MagicTextView noBtn = (MagicTextView) messageDialog.findViewById(R.id.btn_no);
		MagicTextView yesBtn = (MagicTextView) messageDialog.findViewById(R.id.btn_yes);


		TextView title = (TextView) messageDialog.findViewById(R.id.txt_title);
		TextView message = (TextView) messageDialog.findViewById(R.id.txt_dis);

		message.setText("" + detail);
		message.setTypeface(gameData.typeface, Typeface.BOLD);
		title.setText("" + titleString);
		title.setTypeface(gameData.typeface, Typeface.BOLD);

		noBtn.setVisibility(View.GONE);
		yesBtn.setVisibility(View.GONE);
		closeButton.setVisibility(View.GONE);
		// Both buttons start hidden; the checks below show only those given a label.
		if (!noString.equals("")) {
			noBtn.setVisibility(View.VISIBLE);
			noBtn.setText("" + noString);
		}
		if (!yesString.equals("")) {
			yesBtn.setVisibility(View.VISIBLE);
			yesBtn.setText("" + yesString);
		}

		noBtn.setOnClickListener(view -> {
			audioManager.playClickSound();
			messageDialog.dismiss();
		});
		yesBtn.setOnClickListener(view -> {
			audioManager.playClickSound();
			messageDialog.dismiss();
		});
		if (!isFinishing()) {
			messageDialog.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			messageDialog.show();
			messageDialog.getWindow().getDecorView().setSystemUiVisibility(
					getWindow().getDecorView().getSystemUiVisibility());
			messageDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		}
	}

}
