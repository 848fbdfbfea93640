package com.welritia.bluffoffline;

import android.content.Intent;
import android.os.Bundle;

import com.utils.FontManager;
import com.utils.GameServerApi;
import com.utils.GameUtils;
import com.utils.PreferenceManager;

/**
 * The launcher: does the start-up work once, then opens the dashboard.
 */
public class Login extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new FontManager(getApplicationContext());
        GameUtils.getInstance().initScreenSize(this);
        PreferenceManager.initInterstitialAds(getApplicationContext());
        // The dashboard opens whatever the server answers, an error included
        GameServerApi.login(this, result -> openDashboard());
    }

    void openDashboard() {
        startActivity(new Intent(this, DashBoardScreen.class));
        finish();
    }
}
