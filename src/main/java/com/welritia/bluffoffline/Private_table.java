/*
 * Lets the player pick a table stake on a seek bar and start a private game. onCreate sizes the
 * views, binds a BootValueSeekListener given this activity, and runs setupSeekBar. setupSeekBar
 * runs again in onRestart, so chips bought in the store are counted. setupSeekBar derives the
 * bar's notch count and increment from half the chips, or blocks creation below 1000 chips.
 * Tapping create checks the chips against twice PreferenceManager.getValue(), applies the scaler's
 * bonus and level calls and opens PlayingScreen; otherwise it shows the out-of-chips dialog, whose
 * buy button opens Store.
 */
package com.welritia.bluffoffline;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.utils.FontManager;
import com.utils.GameUtils;
import com.utils.Logger;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;
import com.utils.SoundManager;

public class Private_table extends BaseGameActivity implements View.OnClickListener {

    ConstraintLayout headerLayout;
    ConstraintLayout progressLayout;
    ConstraintLayout centerLayout;
    ConstraintLayout betLayout;
    ImageView closeButton;
    ImageView coinImage;
    TextView titleText;
    TextView betText;
    TextView betAmountText;
    SeekBar betSeekBar;
    MagicTextView createTableButton;
    SoundManager adManager;
    FontManager fontManager;

    private Dialog outOfChipsDialog;

    private Dialog alertDialog;
    long bootValue;
    /**
     * Half the chips at the last setupSeekBar run with at least 1000 chips; below that it keeps
     * its previous value.
     */
    private long halfChips;
    /**
     * Chip step per seek-bar notch, set in setupSeekBar: 100000 above a million half-chips,
     * otherwise a multiple of 500 and at least 500.
     */
    long incrementValue;
    GameUtils scaler = GameUtils.getInstance();
    /**
     * Updated only for taps that pass the debounce, so a burst of taps is measured from the first
     * one accepted.
     */
    private long lastClickTime = 0L;


    /**
     * This is set when chips are below 1000. It blocks only the create button; close still works.
     * setupSeekBar sets it again each time the screen comes back, e.g. from the store.
     */
    private boolean tableDisabled = false;

    @SuppressLint("SetTextI18n")
    private void initViews() {
        this.headerLayout = findViewById(R.id.const_header);
        this.progressLayout = findViewById(R.id.const_progress);
        this.centerLayout = findViewById(R.id.const_center);
        this.betLayout = findViewById(R.id.const_bet);
        this.closeButton = findViewById(R.id.img_close);
        this.coinImage = findViewById(R.id.img_coin);
        this.betSeekBar = findViewById(R.id.seekBar1);
        this.titleText = findViewById(R.id.txt_title);
        this.betText = findViewById(R.id.txt_bet);
        this.betAmountText = findViewById(R.id.txt_bet_amount);
        this.createTableButton = findViewById(R.id.btn_create_table);
        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleDp(40.0f));
        this.titleText.setTypeface(this.scaler.typeface, Typeface.BOLD);
        this.betText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleDp(35.0f));
        this.betText.setTypeface(this.scaler.typeface, Typeface.BOLD);
        this.betAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleDp(35.0f));
        this.betAmountText.setTypeface(this.scaler.typeface, Typeface.BOLD);
        this.createTableButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleDp(35.0f));
        this.createTableButton.setTypeface(this.scaler.typeface, Typeface.BOLD);
        this.createTableButton.setPadding(0, 0, 0, 5);
        // Sizing runs after all views are found, since it reads their layout params.
        applyLayoutParams();
        this.closeButton.setOnClickListener(this);
        this.createTableButton.setOnClickListener(this);
        this.betSeekBar.setClickable(true);
        // The amount label starts from the stored value, formatted by PreferenceManager.
        this.betAmountText.setText("" + PreferenceManager.formatChips(PreferenceManager.getValue()));
        Log.e("ppp", "DefineIds: ppp   PreferenceManager.getCurrentBootAmount()--> " + PreferenceManager.getValue());
        bindSeekListener();
    }

    private void applyLayoutParams() {
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.headerLayout.getLayoutParams();
        layoutParams.height = GameUtils.scaleHeightToScreen(110);
        ViewGroup.MarginLayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) this.closeButton.getLayoutParams();
        layoutParams2.height = GameUtils.scaleWidthToScreen(80);
        layoutParams2.width = GameUtils.scaleWidthToScreen(80);
        layoutParams2.rightMargin = GameUtils.scaleWidthToScreen(20);
        ViewGroup.MarginLayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) this.centerLayout.getLayoutParams();
        layoutParams3.width = GameUtils.scaleWidthToScreen(1220);
        ViewGroup.MarginLayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) this.betLayout.getLayoutParams();
        layoutParams4.topMargin = GameUtils.scaleHeightToScreen(80);
        ViewGroup.MarginLayoutParams layoutParams5 = (ConstraintLayout.LayoutParams) this.coinImage.getLayoutParams();
        layoutParams5.height = GameUtils.scaleWidthToScreen(55);
        layoutParams5.width = GameUtils.scaleWidthToScreen(55);
        layoutParams5.rightMargin = GameUtils.scaleWidthToScreen(10);
        layoutParams5.leftMargin = GameUtils.scaleWidthToScreen(30);
        ViewGroup.MarginLayoutParams layoutParams6 = (ConstraintLayout.LayoutParams) this.createTableButton.getLayoutParams();
        layoutParams6.width = GameUtils.scaleWidthToScreen(350);
        layoutParams6.height = GameUtils.scaleHeightToScreen(110);
    }

    /**
     * Recomputes the bar range from the current chips and sets tableDisabled; called from onCreate
     * and onRestart.
     */
    private void setupSeekBar() {
        long seekMax;
        long steps = 10;
        // Seek bar steps derive from half of the player's chips
        if (PreferenceManager.getChips() >= 1000) {
            this.tableDisabled = false;
            this.halfChips = PreferenceManager.getChips() / 2;
            // Above a million half-chips the step is fixed at 100000 over ten notches, e.g.
            // 3,000,000 chips give 1,500,000 half-chips and a 1,000,000 range.
            if (this.halfChips > 1000000) {
                this.incrementValue = 100000;
                seekMax = 10;
                Log.e("PrivateTableTest", "1  Progress : " + steps);
            } else {
                // Ten notches would each carry a tenth of half the chips; with at least 1000 chips
                // this is at least 50, so the division below never divides by zero.
                this.incrementValue = this.halfChips / steps;
                if (this.incrementValue < 500) {
                    // Small stakes keep a 500 step and cut the notch count instead: 4000 chips
                    // give 2000 half, a tenth of 200, 500 / 200 = 2, so 10 / 2 = 5 notches; 1000
                    // chips give 1 notch.
                    steps = steps / (500 / this.incrementValue);
                    this.incrementValue = 500;
                    Log.e("PrivateTableTest", "2  Progress : " + steps);
                } else {
                    // Larger steps round down to a multiple of 500 and keep ten notches: 25000
                    // chips give 12500 half, a tenth of 1250, rounded to 1000.
                    this.incrementValue = (this.incrementValue / 500) * 500;
                    Log.e("PrivateTableTest", "3.1  Progress : " + steps + "  HalfValue : " + this.halfChips + "  IncValue : " + this.incrementValue);
                    Log.e("PrivateTableTest", "3  Progress : " + steps);
                }
                seekMax = steps;

                Log.e("PrivateTableTest", "4  Progress : " + seekMax);
            }
        } else {
            // Below 1000 chips the out-of-chips dialog opens at once and the range is 0; halfChips
            // and incrementValue keep earlier values.
            this.tableDisabled = true;
            showOutOfChipsDialog();
            seekMax = 0;
        }
        // This test uses 500, not 1000: from 501 to 999 chips the bar gets max 0, and at 500 or
        // fewer it gets max 1. Progress is set to 1 in every case.
        if (PreferenceManager.getChips() > 500) {
            if (this.betSeekBar != null) {
                this.betSeekBar.setMax((int) seekMax);
                this.betSeekBar.setProgress(1);
                return;
            }
            return;
        }
        if (this.betSeekBar != null) {
            this.betSeekBar.setMax(1);
            this.betSeekBar.setProgress(1);
        }
    }

    @Override
    public void onClick(View v) {
        // Ignore taps repeated within two seconds
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 2000) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        // Taps on create while tableDisabled fall through here and, not being the close button, do
        // nothing.
        if (v != this.createTableButton || this.tableDisabled) {
            if (v == this.closeButton) {
                this.adManager.playClickSound();
                finish();
                return;
            }
            return;
        }
        this.adManager.playClickSound();
        // The chips must cover twice the stored value: with a value of 5000, 10000 chips start the
        // game and 9999 opens the dialog.
        if (PreferenceManager.getChips() >= (PreferenceManager.getValue() * 2)) {
            this.scaler.maxChips = PreferenceManager.getValue();
            Log.e("ppp", "onClick:  myData.bootValue -->  " + this.scaler.maxChips + "  PreferenceManager.getCurrentBootAmount()--> " + PreferenceManager.getValue());
            // Points are cleared first, so the next line stores what getPoint now reads plus
            // maxRounds.
            PreferenceManager.setPoint(0);
            PreferenceManager.setPoint((PreferenceManager.getPoint() + this.scaler.maxRounds));
            // The scaler's bonus, penalty and level calls run in this fixed order, and the level
            // index is read only after applyLevelSettings.
            this.scaler.addStreakBonus();
            this.scaler.addWinBonus();
            this.scaler.addChipsBonus();
            this.scaler.applyLossPenalty();
            this.scaler.addBigWinBonus();
            this.scaler.applyLevelSettings();
            GameUtils.sessionCount = this.scaler.getLevelIndex();
            Logger.logPrimary(">> Alex >>BootValue Privatetable:: " + this.scaler.maxChips + " >> Points >> " + PreferenceManager.getPoint());
            Intent intent = new Intent(this, PlayingScreen.class);
            // The game opens without the tutorial, and finish removes this screen so back does not
            // return to it.
            intent.putExtra("isShowTutorial", false);
            startActivity(intent);

            finish();
        } else {
            showOutOfChipsDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_table);
        // Screen size is set up before initViews, so the scaled sizes there are computed after it.
        scaler.initScreenSize(this);

        this.adManager = SoundManager.getInstance(getApplicationContext());
        this.fontManager = new FontManager(this);
        initViews();
        // Runs after initViews, which finds betSeekBar; setupSeekBar skips the bar when it is
        // null.
        setupSeekBar();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Chips bought in the store while this screen waited count at once.
        setupSeekBar();
    }

    @SuppressLint("SetTextI18n")
    public void showOutOfChipsDialog() {
        // A dialog still showing is dismissed first, so repeated calls from setupSeekBar and
        // onClick leave a single one on screen.
        if (outOfChipsDialog != null && outOfChipsDialog.isShowing()) {
            outOfChipsDialog.dismiss();
            outOfChipsDialog = null;
        }

        outOfChipsDialog = new Dialog(Private_table.this, R.style.Theme_Transparent);
        outOfChipsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        outOfChipsDialog.setContentView(R.layout.alert_dialog);
        // Not cancelable: only the close icon and the Buy Chips button dismiss it.
        outOfChipsDialog.setCancelable(false);
        outOfChipsDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        ImageView close = outOfChipsDialog.findViewById(R.id.img_close);
        TextView no = outOfChipsDialog.findViewById(R.id.btn_no);
        TextView Yes = outOfChipsDialog.findViewById(R.id.btn_yes);
        TextView title = outOfChipsDialog.findViewById(R.id.txt_title);
        TextView dis = outOfChipsDialog.findViewById(R.id.txt_dis);

        dis.setText("You Don't Have A Enough Chips! Buy Now..!");
        dis.setTypeface(scaler.typeface, Typeface.BOLD);


        title.setText("Out Of Chips");
        title.setTypeface(scaler.typeface, Typeface.BOLD);

        close.setVisibility(View.VISIBLE);
        // The free-chips button stays hidden; only close and Buy Chips are shown.
        Yes.setVisibility(View.GONE);
        no.setText("Buy Chips");
        Yes.setText("Free Chips");

        no.setOnClickListener(v -> {
            outOfChipsDialog.dismiss();
            adManager.playClickSound();
            // Store opens on top of this screen; coming back triggers onRestart, which reruns
            // setupSeekBar.
            startActivity(new Intent(getApplication(), Store.class));
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        });
        Yes.setOnClickListener(v -> {
            outOfChipsDialog.dismiss();
            adManager.playClickSound();
            // With a network this tap only closes the dialog; without one it shows a one-button
            // notice.
            if (!isNetworkAvailable()) {
                showAlertDialog(false, "No Network is Available. Please Check Your Network Connections..",
                        "No Internet Available", "OK");
            }
        });
        close.setOnClickListener(v -> {
            adManager.playClickSound();
            outOfChipsDialog.dismiss();
            // Closing also enables the seek bar again.
            betSeekBar.setEnabled(true);
        });


        // Skipped while the activity is finishing. The window is shown unfocusable and given the
        // activity's system UI flags before focus is restored, so showing it does not change the
        // activity's system bar state.
        if (!isFinishing()) {
            outOfChipsDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            outOfChipsDialog.show();
            outOfChipsDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            outOfChipsDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    public void bindSeekListener() {
        betSeekBar.setOnSeekBarChangeListener(new BootValueSeekListener(this));
    }

    /**
     * Shows a non-cancelable message with one button, labelled by button, that only dismisses it;
     * when success_request is true a second button appears that finishes the activity and ends the
     * process. The close icon is always hidden here.
     */
    @SuppressLint("SetTextI18n")
    public void showAlertDialog(boolean success_request, String message, String header, String button) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        alertDialog = new Dialog(Private_table.this, R.style.Theme_Transparent);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert_dialog);
        alertDialog.setCancelable(false);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        ImageView close = alertDialog.findViewById(R.id.img_close);
        TextView btn_no = alertDialog.findViewById(R.id.btn_no);
        TextView btn_yes = alertDialog.findViewById(R.id.btn_yes);
        TextView title = alertDialog.findViewById(R.id.txt_title);
        TextView dis = alertDialog.findViewById(R.id.txt_dis);
        dis.setText("" + message);
        dis.setTypeface(scaler.typeface, Typeface.BOLD);
        title.setText("" + header);
        title.setTypeface(scaler.typeface, Typeface.BOLD);
        close.setVisibility(View.GONE);
        btn_no.setText("" + button);
        if (success_request) {
            btn_yes.setVisibility(View.VISIBLE);

        } else {
            btn_yes.setVisibility(View.GONE);
        }

        btn_no.setOnClickListener(v -> {
            adManager.playClickSound();
            alertDialog.dismiss();
        });

        btn_yes.setOnClickListener(v -> {
            adManager.playClickSound();
            finish();
            overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        });
        if (!isFinishing()) {
            alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            alertDialog.show();
            alertDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }


    /**
     * Returns true as soon as any network reported by the ConnectivityManager is CONNECTED; a
     * missing service, a null array or no connected entry give false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }
}
