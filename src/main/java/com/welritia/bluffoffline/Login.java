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
import java.util.UUID;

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
        // This install's id, kept from its first start (Profile shows it)
        if (PreferenceManager.getSavedDeviceId().isEmpty()) {
            PreferenceManager.setDeviceId(UUID.randomUUID().toString());
        }
        scheduleReminder();
        // The dashboard opens whatever the server answers, an error included
        GameServerApi.login(this, result -> openDashboard());
    }

    /**
     * Keeps the day of this visit for the daily reminder (NotifyUser) and sets its alarm: each day
     * at 13:00. The first visit of a new day starts the daily quests over; the lifetime counts
     * stay.
     */
    void scheduleReminder() {
        Calendar now = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(PreferenceManager.getLdate());
        if (NotifyUser.daysBetween(last, now) > 0) {
            PreferenceManager.setQuestWonToday(0);
            PreferenceManager.setQuestWonClaimToday(0);
            PreferenceManager.setQuestWatchvideoToday(0);
            PreferenceManager.setQuestWatchvideoClaimToday(0);
            PreferenceManager.setQuestShareToday(0);
            PreferenceManager.setQuestShareClaimToday(0);
            PreferenceManager.setQuestOfferwallToday(0);
            PreferenceManager.setQuestOfferClaimToday(0);
        }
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
