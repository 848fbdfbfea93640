package com.welritia.bluffoffline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.utils.PreferenceManager;

/**
 * The main menu: shows the player's name and chips and opens every other screen.
 */
public class DashBoardScreen extends BaseActivity implements View.OnClickListener {

    /**
     * Null while the dashboard is not alive.
     */
    public static Handler uiHandler;
    public static RewardedVideoAd rewardedAd;

    TextView nameText, chipsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        nameText = findViewById(R.id.txt_name);
        chipsText = findViewById(R.id.txt_chips);
        findViewById(R.id.btn_profile).setOnClickListener(this);

        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.loadAd(getString(R.string.video_ads_id), new AdRequest.Builder().build());

        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleScreenMessage(msg);
            }
        };
        showPlayer();
    }

    void handleScreenMessage(Message msg) {
        switch (msg.what) {
            case 16694: // the tutorial was left: it is not offered as the first game again
            case 3636: // the tutorial was played to its end
                PreferenceManager.setFlag(false);
                showPlayer();
                break;
            case 458623: // chips were pushed
            case 6018: // a game was closed
                showPlayer();
                break;
        }
    }

    void showPlayer() {
        nameText.setText(PreferenceManager.getUserName());
        chipsText.setText(PreferenceManager.formatChips(PreferenceManager.getChips()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showPlayer();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_profile) {
            startActivity(new Intent(this, Profile.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uiHandler = null;
    }
}
