/*
 * Lets Login schedule the reminder alarm, keeps that alarm, then sets the day of the last visit
 * and fires the alarm's PendingIntent to see whether NotifyUser posts a notification. The server
 * address points at a closed port, so login fails instead of reaching a real server, and the alarm
 * is set before the login call anyway.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.welritia.bluffoffline.Login;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.Calendar;

/**
 * The daily reminder: Login sets its alarm and keeps the day of the visit; the alarm posts it on
 * the days NotifyUser's rules allow.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyUserTest {

    Application app;
    NotificationManager notifications;
    ShadowAlarmManager.ScheduledAlarm alarm;

    @Before
    public void startLogin() throws Exception {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Opening and closing a socket yields a port with nothing listening on it.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("bluff.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        // Only onCreate runs, which is where scheduleReminder sets the alarm.
        Robolectric.buildActivity(Login.class).create();
        alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    /** The user was last here daysAgo days ago, then the alarm goes off. */
    void lastVisitAndFire(int daysAgo) throws Exception {
        // Both the time and the day of the month are set, because Login keeps both.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.DATE, -daysAgo);
        PreferenceManager.setLdate(last.getTimeInMillis());
        PreferenceManager.setDate(last.get(Calendar.DATE));
        // Sending the kept PendingIntent broadcasts to NotifyUser as the alarm would.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loginSetsADailyAlarmThatPostsTheReminderOpeningLogin() throws Exception {
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // A visit one day ago leads to a reminder.
        lastVisitAndFire(1);
        Notification posted = shadowOf(notifications).getNotification(0);
        // The channel id is the package name, and the channel itself must exist too.
        assertEquals("com.welritia.bluffoffline", posted.getChannelId());
        assertNotNull(notifications.getNotificationChannel("com.welritia.bluffoffline"));
        assertNotNull(posted.getSmallIcon());
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(Login.class.getName(), opens.getComponent().getClassName());
        // The reminder opens Login with the daily_noti text in its msg extra.
        assertEquals(app.getString(com.welritia.bluffoffline.R.string.daily_noti), opens.getStringExtra("msg"));
    }

    @Test
    public void noReminderOnTheDayOfAVisitOnDayThreeOrWithNotificationsOff() throws Exception {
        // Fired with the day Login kept, so no reminder is due.
        alarm.operation.send(); // Login kept today as the day of the visit
        // Three days since the visit posts nothing.
        lastVisitAndFire(3);
        PreferenceManager.setPushNoti(false);
        // With push notifications off, five days posts nothing.
        lastVisitAndFire(5);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        PreferenceManager.setPushNoti(true);
        // With notifications back on, five days posts exactly one. This shows the empty list above
        // came from the rules, not from a reminder that never works.
        lastVisitAndFire(5);
        assertEquals(1, shadowOf(notifications).size());
    }
}
