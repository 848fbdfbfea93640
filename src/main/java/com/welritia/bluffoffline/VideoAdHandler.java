/*
 * Reacts to rewarded-video messages for the winner screen, chosen by msg.what. A load message
 * marks the video available and may show the free-chips button and text. A completion message adds
 * GameUtils.defaultValue chips to the stored count, tells the player and hides the button. A
 * not-completed message hides the button and asks the shared DashBoardScreen rewarded ad for a new
 * video when the network is up. Returning false lets the Handler run its own handleMessage
 * afterwards.
 */
package com.welritia.bluffoffline;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.utils.GameUtils;
import com.utils.PreferenceManager;

class VideoAdHandler implements Handler.Callback {
    final WinnerScreen winnerScreen;

    VideoAdHandler(final WinnerScreen winnerScreen)
    {
        this.winnerScreen = winnerScreen;
    }

    @Override
    public boolean handleMessage(Message msg) {

        // rewarded video loaded
        if(msg.what==135214)
        {
            Log.e("Loaded","video loaded");
            winnerScreen.videoLoaded=true;
            // videoLoaded is set either way, but the button and text appear only when
            // showFreeChips is on.
            if(winnerScreen.gameData.showFreeChips)
            {
                winnerScreen.freeChipsButton.setVisibility(View.VISIBLE);
                winnerScreen.freeChipsText.setVisibility(View.VISIBLE);
            }
        }
        // rewarded video watched to the end
        else if(msg.what==34563)
        {
            Log.e("Loaded","video comaplete");
            winnerScreen.showMessageDialog("Claim", GameUtils.defaultValue +" chips Added", "OK","");
            // Adds to the stored total: with 1000 stored and a defaultValue of 500, the count
            // becomes 1500.
            PreferenceManager.setChips(PreferenceManager.getChips()+GameUtils.defaultValue);
            winnerScreen.videoLoaded=false;
            winnerScreen.freeChipsButton.setVisibility(View.GONE);
            winnerScreen.freeChipsText.setVisibility(View.GONE);

        // rewarded video not completed
        }else if(msg.what==62453){

            Log.e("Loaded","video not compete");
            winnerScreen.videoLoaded=false;
            winnerScreen.freeChipsButton.setVisibility(View.GONE);
            winnerScreen.freeChipsText.setVisibility(View.GONE);

            // The catch covers only a missing ad unit id string resource.
            try {
                if(PreferenceManager.isNetworkAvailable())
                {
                    // A reload is requested only when the ad object exists and has no video ready.
                    if(DashBoardScreen.rewardedAd != null && !DashBoardScreen.rewardedAd.isLoaded()) {
                        DashBoardScreen.rewardedAd.loadAd(winnerScreen.getResources().getString(R.string.video_ads_id), new AdRequest.Builder().build());
                    }
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
