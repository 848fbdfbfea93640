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
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.utils.GameUtils;
import com.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The main menu: shows the player's name and chips and opens every other screen.
 */
public class DashBoardScreen extends BaseActivity implements View.OnClickListener, RewardedVideoAdListener {

    /**
     * Null while the dashboard is not alive.
     */
    public static Handler uiHandler;
    public static RewardedVideoAd rewardedAd;
    /**
     * Set by WinnerScreen's 512463: the video being shown is the winner screen's.
     */
    static boolean winnerVideo;
    /**
     * The winner screen's video has rewarded (34563 sent), so its closing is no failure.
     */
    static boolean winnerRewarded;

    TextView nameText, chipsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        nameText = findViewById(R.id.txt_name);
        chipsText = findViewById(R.id.txt_chips);
        findViewById(R.id.btn_play).setOnClickListener(this);
        findViewById(R.id.btn_store).setOnClickListener(this);
        findViewById(R.id.btn_settings).setOnClickListener(this);
        findViewById(R.id.btn_private_table).setOnClickListener(this);
        findViewById(R.id.btn_profile).setOnClickListener(this);
        findViewById(R.id.btn_quests).setOnClickListener(this);
        findViewById(R.id.btn_achievements).setOnClickListener(this);
        findViewById(R.id.btn_more_games).setOnClickListener(this);

        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);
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
                showPlayer();
                break;
            case 6018: // a game was closed; arg1 1001: it ended for want of chips
                showPlayer();
                if (msg.arg1 == 1001) startActivity(new Intent(this, Store.class));
                break;
            case 512463:
                winnerVideo = true;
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
        int id = v.getId();
        if (id == R.id.btn_play) {
            // The first game is the tutorial until it is played or left
            startActivity(new Intent(this, PlayingScreen.class).putExtra("isShowTutorial", PreferenceManager.isFlagEnabled()));
        } else if (id == R.id.btn_store) {
            startActivity(new Intent(this, Store.class));
        } else if (id == R.id.btn_settings) {
            startActivity(new Intent(this, SettingScreen.class));
        } else if (id == R.id.btn_private_table) {
            startActivity(new Intent(this, Private_table.class));
        } else if (id == R.id.btn_profile) {
            startActivity(new Intent(this, Profile.class));
        } else if (id == R.id.btn_quests || id == R.id.btn_achievements) {
            startActivity(new Intent(this, ActivityQuestAchivement.class).putExtra(GameUtils.questKey, id == R.id.btn_quests));
        } else if (id == R.id.btn_more_games) {
            startActivity(new Intent(this, MoreGames.class)
                    .putStringArrayListExtra("url", new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.more_games_url))))
                    .putStringArrayListExtra("cid", new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.more_games_cid)))));
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        WinnerScreen.handler.sendEmptyMessage(135214); // winner screen: shows its free-chips button
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // Posted, so a 512463 that WinnerScreen sent just before showing its video is handled first
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!winnerVideo && ActivityQuestAchivement.handler != null)
                ActivityQuestAchivement.handler.sendEmptyMessage(5550);
            // winner screen: credits the chips
            if (winnerVideo) {
                winnerRewarded = true;
                WinnerScreen.handler.sendEmptyMessage(34563);
            }
        });
    }

    @Override
    public void onRewardedVideoAdClosed() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // winner screen: closed before its reward
            if (winnerVideo && !winnerRewarded)
                WinnerScreen.handler.sendEmptyMessage(62453);
            winnerVideo = false;
            winnerRewarded = false;
        });
        rewardedAd.loadAd(getString(R.string.video_ads_id), new AdRequest.Builder().build());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uiHandler = null;
    }
}
