/*
 * Store screen with six pack tiles sized to the screen through GameUtils; each tap is sent to
 * BillingManager as a product index, and grantChips credits chips or the remove-ads flags for a
 * product index. onCreate depends on its order. The typeface goes into scaler before bindViews
 * styles text, views are bound before applyLayoutSizes resizes them, and billing and the handler
 * come last. Taps are debounced and need a connected network. Billing results reach
 * purchaseManager through onActivityResult, and the static handler closes the screen on message
 * 2009.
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
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.utils.MagicTextView;
import com.utils.PreferenceManager;
import com.utils.GameServerApi;
import com.utils.GameUtils;
import com.utils.FontManager;
import com.utils.BillingManager;
import com.utils.Logger;
import com.utils.SoundManager;
import com.utils.BillingView;

public class Store extends BaseActivity implements View.OnClickListener {
    ConstraintLayout header, packsFirst, packsSecond, bottom;
    TextView titleText;
    /**
     * The pack arrays are parallel: index k holds the views whose ids end in k+1.
     */
    final TextView[] chipTexts = new TextView[6];
    final TextView[] rupeeTexts = new TextView[6];
    final ConstraintLayout[] packLayouts = new ConstraintLayout[6];
    ImageView closeImage;
    final ImageView[] removeAdsImages = new ImageView[2];
    final ImageView[] coinImages = new ImageView[6];
    SoundManager adManager;
    /**
     * This screen's own GameUtils instance; its product arrays feed initBilling and its
     * chipRewards feed grantChips.
     */
    GameUtils scaler = new GameUtils();
    FontManager fontManager;
    BillingManager purchaseManager;
    BillingView billingCallback;
    /**
     * Per-product flags passed to BillingManager by index. Product 4 alone has enabledFlags false
     * and removeAdsFlags true, which matches grantChips, where index 4 sets the remove-ads flags.
     */
    boolean[] enabledFlags = {true, true, true, true, false, true};
    boolean[] removeAdsFlags = {false, false, false, false, true, false};
    /**
     * Public and static, so the current store's handler can be reached from other classes;
     * setupHandler replaces it on every creation.
     */
    public static Handler handler = new Handler();
    private Dialog alertDialog;
    int chips[] = {72, 65, 56, 44, 30, 16, 0};
    private long lastClickTime = 0;
    boolean isPurchased = false;


    private void bindViews(){
        header = (ConstraintLayout) findViewById(R.id.const_header);
        bottom = (ConstraintLayout) findViewById(R.id.const_bottom);
        packsFirst = (ConstraintLayout) findViewById(R.id.const_packs_first);
        packsSecond = (ConstraintLayout) findViewById(R.id.const_packs_second);
        titleText = (TextView) findViewById(R.id.txt_title);

        closeImage = (ImageView) findViewById(R.id.img_close);
        closeImage.setOnClickListener(this);


        // Text sizes are given in pixels from scaleDp, so they follow GameUtils scaling rather
        // than the system font scale.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleDp(40));
        titleText.setTypeface(scaler.typeface, Typeface.BOLD);



        // Ids are looked up by name, so k = 0 finds const_packs1, txt_chips1, txt_rupees1 and
        // img_coin1. A name absent from the layout gives id 0, findViewById returns null, and the
        // first setTextSize throws.
        for (int k = 0; k < chipTexts.length; k++) {
            packLayouts[k] = (ConstraintLayout) findViewById(getResources().getIdentifier("const_packs" + (k + 1), "id", getPackageName()));
            chipTexts[k] = (TextView) findViewById(getResources().getIdentifier("txt_chips" + (k + 1), "id", getPackageName()));
            rupeeTexts[k] = (TextView) findViewById(getResources().getIdentifier("txt_rupees" + (k + 1), "id", getPackageName()));
            coinImages[k] = (ImageView) findViewById(getResources().getIdentifier("img_coin" + (k + 1), "id", getPackageName()));


            chipTexts[k].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleDp(33));
            chipTexts[k].setTypeface(scaler.typeface, Typeface.BOLD);
            rupeeTexts[k].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleDp(33));
            rupeeTexts[k].setTypeface(scaler.typeface, Typeface.BOLD);


            // Every tile, including the sixth, goes to onClick, which tells the tiles apart by
            // reference.
            packLayouts[k].setOnClickListener(this);

        }

        // The remove-ads images are only looked up; no listener is set on them.
        for (int k = 0; k < removeAdsImages.length; k++) {
            removeAdsImages[k] = (ImageView) findViewById(getResources().getIdentifier("img_removeads" + (k + 1), "id", getPackageName()));

        }
    }

    /**
     * Runs in onCreate before the first layout pass, so the edited LayoutParams take effect
     * without requestLayout. Sizes are design units scaled to the screen.
     */
    private void applyLayoutSizes() {
        ((ConstraintLayout.LayoutParams) header.getLayoutParams()).height = GameUtils.scaleHeightToScreen(110);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) closeImage.getLayoutParams();
        // Width and height both come from scaleWidthToScreen, so the close image stays square on
        // any aspect ratio; the coin images below work the same way.
        layoutParams.width = (layoutParams.height = GameUtils.scaleWidthToScreen(80));
        layoutParams.rightMargin = GameUtils.scaleWidthToScreen(20);

        layoutParams = (ConstraintLayout.LayoutParams) bottom.getLayoutParams();
        layoutParams.height = GameUtils.scaleHeightToScreen(595);
        layoutParams.topMargin = GameUtils.scaleHeightToScreen(5);

        layoutParams = (ConstraintLayout.LayoutParams) packsSecond.getLayoutParams();


        for (int k = 0; k < coinImages.length; k++) {


            ConstraintLayout.LayoutParams layoutParamsPacks = (ConstraintLayout.LayoutParams) packLayouts[k].getLayoutParams();
            layoutParamsPacks.width = GameUtils.scaleWidthToScreen(360);
            layoutParamsPacks.height = GameUtils.scaleHeightToScreen(290);


            ConstraintLayout.LayoutParams layoutParamsCoin = (ConstraintLayout.LayoutParams) coinImages[k].getLayoutParams();
            layoutParamsCoin.width = (layoutParamsCoin.height = GameUtils.scaleWidthToScreen(155));


            ConstraintLayout.LayoutParams layoutParamsChips = (ConstraintLayout.LayoutParams) chipTexts[k].getLayoutParams();
            layoutParamsChips.topMargin = GameUtils.scaleHeightToScreen(25);


            ConstraintLayout.LayoutParams layoutParamsRupes = (ConstraintLayout.LayoutParams) rupeeTexts[k].getLayoutParams();
            layoutParamsRupes.bottomMargin = GameUtils.scaleHeightToScreen(25);
        }
    }

    private void setupHandler() {
        // Message 2009 disposes billing and closes the store with the slide-out transition, unless
        // the store is already finishing. Returning false leaves the message unconsumed.
        handler = new Handler(msg -> {
            if (msg.what == 2009) {
                if (!isFinishing()) {
                    purchaseManager.dispose();
                    finish();
                    overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
                }
            }
            return false;
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // purchaseManager gets the result first, and super runs only when it returns false. Any
        // exception, including one from a null purchaseManager, is logged and dropped.
        try {
            if (!purchaseManager.onActivityResult(requestCode, resultCode, data))
                super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }


    public void onClick(View v) {
        // ignore clicks that come within 1.2 seconds of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1200) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // Closing disposes the billing manager before finish. Taps on anything else need a
        // connected network, or they show an alert.
        if (v == closeImage) {
            adManager.playClickSound();

            purchaseManager.dispose();
            finish();

        } else {
            if (isOnline()) {
                // The sixth tile is the remove-ad pack. When it is already bought, the tap
                // reapplies the flags and shows the restore message without touching billing.
                if (v == packLayouts[5]) {
                    if (PreferenceManager.isRemoveAdPackPurchased()) {
                        showAlertDialog(false, "Remove Ads Successfully.", "Restore", "OK");
                        PreferenceManager.setRestoreBtnClicked(true);
                        PreferenceManager.setRemoveAdPurchased(true);
                        PreferenceManager.setRemoveAdPackPurchased(true);
                    } else {
                        scaler.reset();
                        adManager.playClickSound();

                        // purchaseItem needs the inventory loaded. Until then, or if the call
                        // throws, the generic problem alert is shown.
                        if (purchaseManager != null && purchaseManager.inventoryLoaded)
                            try {
                                purchaseManager.purchaseItem(5);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showAlertDialog(false, "There Is Something Problem..", "Alert", "OK");
                            }
                        else
                            showAlertDialog(false, "There Is Something Problem..", "Alert", "OK");
                    }
                } else {
                    // The loop stops before index 5, so only the first five tiles reach
                    // purchaseItem here, each with its own index; for example, packLayouts[2] buys
                    // product 2.
                    for (int k = 0; k < packLayouts.length - 1; k++) {
                        if (v == packLayouts[k]) {
                            adManager.playClickSound();
                            if (purchaseManager != null && purchaseManager.inventoryLoaded)
                                try {
                                    purchaseManager.purchaseItem(k);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showAlertDialog(false, "There Is Something Problem..", "Alert", "OK");
                                }
                            else
                                showAlertDialog(false, "There Is Something Problem..", "Alert", "OK");
                        }
                    }
                }
            } else {
                showAlertDialog(false, "No Network is Available. Please Check Your Network Connections..", "No Internet Available", "OK");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);

        isPurchased = PreferenceManager.isRemoveAdPurchased();
        adManager = SoundManager.getInstance(this.getApplicationContext());
        fontManager = new FontManager(getApplicationContext());
        scaler.typeface = FontManager.typeface;

        bindViews();
        applyLayoutSizes();




        initBilling();

        setupHandler();
    }

    @Override
    protected void onStop() {
        // On stop, the activity trims its own memory as if its UI were hidden and asks for a
        // garbage collection; failures are only logged.
        super.onStop();
        try {
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
    }

    /**
     * Builds the same dialog as the settings screen, except that the single button gets the
     * btn_yes background; the yes button kills the process.
     */
    @SuppressLint("SetTextI18n")
    public void showAlertDialog(boolean iscancle, String text, String title, String okbtn) {

        // Only one dialog is kept: one that is still showing is dismissed before the new one is
        // built.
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

        close.setVisibility(View.GONE);

        cancel.setText("" + okbtn);
        cancel.setBackgroundResource(R.drawable.btn_yes);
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

            finish();
            overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);

        });
        if (!isFinishing()) {

            // The window is unfocusable while it is shown and takes the copied system UI flags,
            // which keeps the dialog from changing the activity's system bar state.
            alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            alertDialog.show();
            alertDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        }
    }


    /**
     * Back does nothing, so the store closes only through the close image, message 2009, or the
     * dialog's yes button.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Returns true as soon as any listed network is CONNECTED; a null manager or a null array
     * gives false.
     */
    public boolean isOnline() {
        ConnectivityManager con_manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (con_manager != null) {
            NetworkInfo[] netInfo = con_manager.getAllNetworkInfo();
            if (netInfo != null)
                for (int i = 0; i < netInfo.length; i++)
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    /**
     * BillingManager receives, in parallel by index, the product ids, price labels and chip
     * rewards from scaler, plus the stored restore flag and the two flag arrays. PurchaseListener
     * wraps this activity as the callback.
     */
    public void initBilling() {

        billingCallback = new PurchaseListener(this);

        purchaseManager = new BillingManager(this, billingCallback, scaler.productIds,
                scaler.priceLabels, scaler.chipRewards, PreferenceManager.isRestored(), enabledFlags, removeAdsFlags);
    }

    /**
     * Credits a purchase by product index. Index 4 first sets the remove-ads and quest flags. Then
     * any index from 0 to 4 adds chipRewards[productIndex] to the stored chips (for example, 100
     * stored plus a reward of 50 gives 150), syncs when PreferenceManager reports a network, and
     * shows the matching success dialog. Indices above 4 change nothing.
     */
    final void grantChips(int productIndex) {
        if (productIndex == 4) {
            PreferenceManager.setQuestRemoveAds(1);
            PreferenceManager.setRemoveAdPurchased(true);
            PreferenceManager.setRemoveAdPackPurchased(true);
            PreferenceManager.setRestoreBtnClicked(true);
        }

        if (productIndex <= 4) {

            Logger.logSecondary(" OLD CHIPS :" + PreferenceManager.getChips());

            PreferenceManager.setChips(PreferenceManager.getChips() + scaler.chipRewards[productIndex]);

            if(PreferenceManager.isNetworkAvailable())
                GameServerApi.syncGameData();

            Logger.logSecondary(" NEW CHIPS :" + PreferenceManager.getChips());
            if(productIndex==4) {
                Logger.logSecondary("<<<<<< i : " +productIndex);
                showAlertDialog(false, "Ads removed successfully", "Remove Ads", "OK");
            } else {
                Logger.logSecondary("<<<<<< i : " +productIndex);
                showAlertDialog(false, "Purchase success. Chips added in your account.", "Purchase Success", "OK");
            }

        }
    }

}
