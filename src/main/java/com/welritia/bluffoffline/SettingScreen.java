/*
 * Settings screen with three check boxes for vibrate, sound and notifications; each value is
 * stored through PreferenceManager and shown as an icon plus a label. Other taps send a feedback
 * email, run a purchase restore, or open PlayingScreen in tutorial mode. onCreate inflates the
 * layout, keeps the screen on, creates the font and sound managers, then calls bindViews. There
 * the stored values set the widgets before any listener is attached. Messages go through
 * showAlertDialog, which keeps at most one dialog in alertDialog, and onDestroy dismisses whatever
 * is still showing.
 */
package com.welritia.bluffoffline;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.MagicTextView;
import com.utils.PreferenceManager;
import com.utils.GameUtils;
import com.utils.FontManager;
import com.utils.Logger;
import com.utils.SoundManager;

public class SettingScreen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    ImageView closeImage, soundFrame, vibrateFrame, notiFrame, feedFrame, termsFrame, privacyFrame;
    ImageView feedbackIcon, termsIcon, privacyIcon;
    CheckBox soundCheck, vibrateCheck, notiCheck;
    MagicTextView soundText, vibrateText, notiText, feedText, termsText, privacyText;
    TextView headerText;
    /**
     * Shared GameUtils instance; its typeface is applied to the dialog text.
     */
    GameUtils scaler = GameUtils.getInstance();
    FontManager fontManager;
    SoundManager adManager;
    /**
     * The only dialog this screen keeps a reference to; each showAlertDialog call replaces it.
     */
    private Dialog alertDialog;
    /**
     * Time of the last accepted click, in elapsedRealtime milliseconds. Starting at 0 lets the
     * first click through once the device has been up for more than a second.
     */
    private long lastClickTime = 0;

    /**
     * Reports whether any network listed by the ConnectivityManager is in the CONNECTED state. The
     * scan stops at the first connected entry, and a missing manager or a null array gives false.
     */
    public boolean isOnline() {
        ConnectivityManager con_manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (con_manager != null) {
            NetworkInfo netInfo[] = con_manager.getAllNetworkInfo();
            if (netInfo != null)
                for (int i = 0; i < netInfo.length; i++)
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The transition call comes right after finish so that it applies to this exit.
        finish();
        overridePendingTransition(R.anim.none, R.anim.to_lefttoright);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Each toggle plays the click sound and writes the new state. It then reads the stored
        // value back to choose the icon and label, so the widget shows what PreferenceManager
        // holds rather than the raw isChecked argument.
        if (buttonView == vibrateCheck) {
            adManager.playClickSound();
            PreferenceManager.setVibrate(isChecked);
            Logger.logPrimary("<<<<< vibrate of image:" + PreferenceManager.isVibrateOn());
            if (PreferenceManager.isVibrateOn()) {
                vibrateCheck.setBackgroundResource(R.drawable.ic_vibrate_on);
                vibrateText.setText("Vibrate On");
            } else {
                vibrateCheck.setBackgroundResource(R.drawable.ic_vibrate_off);
                vibrateText.setText("Vibrate Off");
            }
        } else if (buttonView == soundCheck) {
            adManager.playClickSound();

            PreferenceManager.setSound(isChecked);
            if (PreferenceManager.isSoundOn()) {
                soundCheck.setBackgroundResource(R.drawable.ic_sound_on);
                soundText.setText("Sound On");
            } else {
                soundCheck.setBackgroundResource(R.drawable.ic_sound_off);
                soundText.setText("Sound Off");
            }

        } else if (buttonView == notiCheck) {
            adManager.playClickSound();
            PreferenceManager.setPushNoti(isChecked);
            if (PreferenceManager.isPushNoti()) {
                notiCheck.setBackgroundResource(R.drawable.ic_notification_on);
                notiText.setText("Notification On");

            } else {
                notiCheck.setBackgroundResource(R.drawable.ic_notification_off);
                notiText.setText("Notification Off");
            }

        }

    }

    @Override
    public void onClick(View v) {
        // ignore clicks that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // elapsedRealtime counts from boot and is not moved by wall-clock changes, so the
        // one-second window stays reliable.
        lastClickTime = SystemClock.elapsedRealtime();

        // Only the feedback icon is routed through this method; the other taps have their own
        // lambdas, set in bindViews.
        if (v == feedbackIcon) {
            adManager.playClickSound();
            try {
                // info stays null if the package lookup fails. Reading versionName then throws a
                // NullPointerException, which the inner catch turns into the fixed-subject
                // fallback.
                PackageInfo info = null;
                try {
                    info = getPackageManager().getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                Uri uri = Uri.parse("mailto:" + "support@mail.example");

                // ACTION_SENDTO with a mailto URI limits the handlers to mail apps.
                Intent emaill = new Intent(Intent.ACTION_SENDTO, uri);
                try {
                    emaill.putExtra(
                            android.content.Intent.EXTRA_SUBJECT,
                            "Bluff  Feedback ("
                                    + "Android version"
                                    + info.versionName
                                    + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                    emaill.putExtra(android.content.Intent.EXTRA_SUBJECT, "Bluff Feedback (Android version v2.7)");
                }
                // If no app handles the intent, startActivity throws ActivityNotFoundException and
                // the outer catch logs it.
                startActivity(emaill);
            } catch (Exception e) {
                System.out.println("please check below error log");
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_new);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        fontManager = new FontManager(getApplicationContext());
        adManager = SoundManager.getInstance(this.getApplicationContext());
        bindViews();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving the destroyed activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Shows a non-cancelable dialog with the given title and text. okbtn labels the btn_no view,
     * which only dismisses. btn_yes is shown only when iscancle is true, and it quits the whole
     * app.
     */
    @SuppressLint("SetTextI18n")
    public void showAlertDialog(boolean iscancle, String text, String title, String okbtn) {

        // A dialog that is still showing is dismissed first, so only one is on screen.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        alertDialog = new Dialog(this, R.style.Theme_Transparent);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert_dialog);
        alertDialog.setCancelable(false);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        ImageView close = (ImageView) alertDialog.findViewById(R.id.img_close);

        TextView cancel = (MagicTextView) alertDialog.findViewById(R.id.btn_no);
        TextView ok = (MagicTextView) alertDialog.findViewById(R.id.btn_yes);
        TextView titleText = (TextView) alertDialog.findViewById(R.id.txt_title);
        TextView dis = (TextView) alertDialog.findViewById(R.id.txt_dis);

        dis.setText("" + text);
        dis.setTypeface(scaler.typeface, Typeface.BOLD);

        titleText.setText("" + title);
        titleText.setTypeface(scaler.typeface, Typeface.BOLD);

        // The dialog's own close image is hidden and setCancelable(false) blocks back and outside
        // taps, so the buttons are the only way out.
        close.setVisibility(View.GONE);

        cancel.setText("" + okbtn);
        if (iscancle)
            ok.setVisibility(View.VISIBLE);
        else
            ok.setVisibility(View.GONE);

        cancel.setOnClickListener(v -> {
            adManager.playClickSound();

            alertDialog.dismiss();

        });

        ok.setOnClickListener(v -> {
            adManager.playClickSound();

            // Finishes, then kills the process and exits the VM, so nothing after these calls
            // runs.
            finish();
            overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);

        });

        // Showing is skipped when the activity is already finishing.
        if (!isFinishing()) {
            // The window stays unfocusable while it is shown and takes the activity's system UI
            // visibility flags before focus is restored. This way the dialog does not change the
            // activity's system bar state when it appears.
            alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            alertDialog.show();
            alertDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        }
    }

    /**
     * Finds every view, applies the bold FontManager typeface to the header and labels, syncs the
     * three check boxes from PreferenceManager, and wires the click handlers.
     */
    @SuppressLint("SetTextI18n")
    private void bindViews() {
        headerText = (TextView) findViewById(R.id.txt_header);
        closeImage = (ImageView) findViewById(R.id.img_close);

        soundFrame = (ImageView) findViewById(R.id.frame_sound);
        vibrateFrame = (ImageView) findViewById(R.id.frame_vibrate);
        notiFrame = (ImageView) findViewById(R.id.frame_noti);
        feedFrame = (ImageView) findViewById(R.id.frame_feed);
        termsFrame = (ImageView) findViewById(R.id.frame_terms);
        privacyFrame = (ImageView) findViewById(R.id.frame_privacy);

        soundText = (MagicTextView) findViewById(R.id.txt_sound);
        vibrateText = (MagicTextView) findViewById(R.id.txt_vibrate);
        notiText = (MagicTextView) findViewById(R.id.txt_noti);
        feedText = (MagicTextView) findViewById(R.id.txt_feed);
        termsText = (MagicTextView) findViewById(R.id.txt_terms);
        privacyText = (MagicTextView) findViewById(R.id.txt_privacy);

        feedbackIcon = (ImageView) findViewById(R.id.img_Ficon);
        soundCheck = (CheckBox) findViewById(R.id.img_Sicon);
        vibrateCheck = (CheckBox) findViewById(R.id.img_Vicon);
        notiCheck = (CheckBox) findViewById(R.id.img_Nicon);
        termsIcon = (ImageView) findViewById(R.id.img_Ticon);
        privacyIcon = (ImageView) findViewById(R.id.img_Picon);

        headerText.setTypeface(FontManager.typeface, Typeface.BOLD);
        soundText.setTypeface(FontManager.typeface, Typeface.BOLD);
        vibrateText.setTypeface(FontManager.typeface, Typeface.BOLD);
        notiText.setTypeface(FontManager.typeface, Typeface.BOLD);
        feedText.setTypeface(FontManager.typeface, Typeface.BOLD);
        privacyText.setTypeface(FontManager.typeface, Typeface.BOLD);
        termsText.setTypeface(FontManager.typeface, Typeface.BOLD);

        // setChecked runs before the listeners are attached below. Restoring the stored state
        // therefore does not call onCheckedChanged, play a sound, or write the preference back.
        vibrateCheck.setChecked(PreferenceManager.isVibrateOn());
        if (PreferenceManager.isVibrateOn()) {
            vibrateCheck.setBackgroundResource(R.drawable.ic_vibrate_on);
            vibrateText.setText("Vibrate On");
        } else {
            vibrateCheck.setBackgroundResource(R.drawable.ic_vibrate_off);
            vibrateText.setText("Vibrate Off");
        }
        soundCheck.setChecked(PreferenceManager.isSoundOn());
        if (PreferenceManager.isSoundOn()) {
            soundCheck.setBackgroundResource(R.drawable.ic_sound_on);
            soundText.setText("Sound On");
        } else {
            soundCheck.setBackgroundResource(R.drawable.ic_sound_off);
            soundText.setText("Sound Off");
        }
        notiCheck.setChecked(PreferenceManager.isPushNoti());
        if (PreferenceManager.isPushNoti()) {
            notiCheck.setBackgroundResource(R.drawable.ic_notification_on);
            notiText.setText("Notification On");

        } else {
            notiCheck.setBackgroundResource(R.drawable.ic_notification_off);
            notiText.setText("Notification Off");
        }

        soundCheck.setOnCheckedChangeListener(this);
        notiCheck.setOnCheckedChangeListener(this);
        vibrateCheck.setOnCheckedChangeListener(this);



        feedbackIcon.setOnClickListener(this);
        // The terms icon runs the purchase restore, but only after isOnline finds a connected
        // network. Offline it shows an alert instead, and any exception from restorePurchase is
        // logged.
        termsIcon.setOnClickListener(v -> {
            adManager.playClickSound();
            if (isOnline()) {
                try {
                    restorePurchase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                showAlertDialog(false, "Please connect to the internet to restore you purchase.", "No Internet Available", "OK");
        });

        privacyIcon.setOnClickListener(v -> {
            adManager.playClickSound();

            // The privacy icon opens PlayingScreen with isShowTutorial set to true and finishes
            // this screen, so going back from there does not return here.
            Intent intent = new Intent(SettingScreen.this, PlayingScreen.class);
            intent.putExtra("isShowTutorial", true);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

        });
        // The close image finishes without the custom transition that back uses.
        closeImage.setOnClickListener(v -> {
            adManager.playClickSound();
            adManager.playClickSound();

            finish();

        });


    }

    /**
     * Reads only the local isRestored flag. When it is set, the method marks remove-ads, the
     * remove-ad pack and the restore click as bought, sets both remove-ads quest values to 1, and
     * reports success. Otherwise it reports that nothing was purchased.
     */
    private void restorePurchase() {
        if (PreferenceManager.isRestored()) {
            PreferenceManager.setRestoreBtnClicked(true);
            PreferenceManager.setRemoveAdPurchased(true);
            PreferenceManager.setRemoveAdPackPurchased(true);

            showAlertDialog(false, "Remove Ads Successfully", "Restore", "OK");
            Logger.logPrimary(">>>>>>>  u already purchased this");
            PreferenceManager.setQuestRemoveAds(1);
            PreferenceManager.setQuestRemoveAdsClaimLife(1);
        } else {
            showAlertDialog(false, "You have not purchased any Pack", "Restore", "OK");
            Logger.logPrimary(">>>>>>>  u have not purchased any item");

        }
    }


}
