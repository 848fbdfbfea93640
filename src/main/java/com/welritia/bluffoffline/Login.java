package com.welritia.bluffoffline;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.utils.FontManager;
import com.utils.GameServerApi;
import com.utils.GameUtils;
import com.utils.NotifyUser;
import com.utils.PreferenceManager;

import java.util.Calendar;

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
        scheduleReminder();
        // The dashboard opens whatever the server answers, an error included
        GameServerApi.login(this, result -> openDashboard());
    }

    /**
     * Keeps the day of this visit for the daily reminder (NotifyUser) and sets its alarm: each day
     * at 13:00.
     */
    void scheduleReminder() {
        Calendar now = Calendar.getInstance();
        PreferenceManager.setDate(now.get(Calendar.DATE));
        PreferenceManager.setLdate(now.getTimeInMillis());
        Calendar at = (Calendar) now.clone();
        at.set(Calendar.HOUR_OF_DAY, 13);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);
        if (!at.after(now)) {
            at.add(Calendar.DATE, 1);
        }
        PendingIntent reminder = PendingIntent.getBroadcast(this, 0, new Intent(this, NotifyUser.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(), AlarmManager.INTERVAL_DAY, reminder);
    }

    void openDashboard() {
        startActivity(new Intent(this, DashBoardScreen.class));
        finish();
    }
}
