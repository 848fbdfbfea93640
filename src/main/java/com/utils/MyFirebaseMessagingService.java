/*
 * Turns incoming FCM data messages into high-priority notifications. When a message's action is
 * give_chips, it also adds the positive Chips amount to the stored chip total and signals
 * whichever of three screen handlers are set. A new registration token is saved through
 * PreferenceManager. Tapping a notification starts the nested NotificationActionService, which
 * cancels that notification using the id carried in its intent and opens Login when the dashboard
 * handler is null.
 */
package com.utils;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.welritia.bluffoffline.DashBoardScreen;
import com.welritia.bluffoffline.Login;
import com.welritia.bluffoffline.PlayingScreen;
import com.welritia.bluffoffline.Profile;
import com.welritia.bluffoffline.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;

import org.json.JSONObject;

/**
 * Receives FCM messages, shows a notification for each one whose data payload parses as JSON, and
 * credits chips when the payload's action is "give_chips".
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Messages with no data map are ignored entirely, with no notification and no chip
        // change.
        if (remoteMessage != null && remoteMessage.getData() != null) {
            Log.e("FireBaseMessaging", "onMessageReceived: "+remoteMessage.getData());
            try {
                // The notification is shown before the chip check, so a give_chips message still
                // produces a notification.
                JSONObject json = new JSONObject(remoteMessage.getData());
                showNotification(this, json);
                // optString returns an empty string when action is missing, so this comparison
                // cannot throw on an absent key.
                if (json.optString("action").equals("give_chips")){
                    // The key is read as "Chips" with a capital C. A missing or non-numeric value
                    // gives 0, which the next check drops, as it does any negative amount.
                    long chips = json.optLong("Chips",0);
                    if (chips > 0){
                        // Read, add, then write back: for example, a stored 1000 plus a pushed 250
                        // becomes 1250.
                        PreferenceManager.setChips(PreferenceManager.getChips() + chips);
                        Log.e("come", "chips.." + PreferenceManager.getChips());
                        // GameUtils' startTime takes the new chip total, not a time value.
                        GameUtils.getInstance().startTime = PreferenceManager.getChips();
                        if (DashBoardScreen.uiHandler != null){
                            // Each screen handler that is non-null gets the same message code, and
                            // a null handler's screen is skipped.
                            DashBoardScreen.uiHandler.sendEmptyMessage(458623);
                        }

                        if (Profile.handler != null){
                            Profile.handler.sendEmptyMessage(458623);
                        }
                        if (PlayingScreen.mainHandler != null){
                            PlayingScreen.mainHandler.sendEmptyMessage(458623);
                        }
                    }
                }

            } catch (Exception e) {
                // A parse or handler failure is only logged. Chips already written before the
                // failure stay credited.
                Log.w("FireBaseMessaging", "onMessageReceived: ", e);
            }
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
            Log.e("FireBaseMessaging", "onNewToken: "+s);
            PreferenceManager.setFcmToken(s);
    }

    public void showNotification(Context context, JSONObject json) {
        // A missing title or message becomes an empty string rather than null.
        String title = json.optString("title");
        String message = json.optString("message");
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager == null)
            return;
        // This channel id must match the channel created below on Android O and newer.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "com.welritia.bluffoffline");
        notificationBuilder.setSmallIcon(R.mipmap.icn_shilhoutte);
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(alarmSound);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Creating a channel that already exists does no harm, so this runs for every
            // notification.
            NotificationChannel notificationChannel = new NotificationChannel("com.welritia.bluffoffline", "BluffOffline", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The id is whole seconds since the epoch, reduced modulo Integer.MAX_VALUE. Two
        // notifications in the same second get the same id, so the later one replaces the earlier.
        int notificationId = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);

        Intent notificationIntent = new Intent(context, NotificationActionService.class);
        // Carries the id so NotificationActionService can cancel this exact notification; the id
        // is the request code too, so each notification gets its own PendingIntent and extra.
        notificationIntent.putExtra("id", notificationId);

        // FLAG_ONE_SHOT lets this PendingIntent fire only once.
        PendingIntent contentIntent = PendingIntent.getService(context, notificationId, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        // A tap hands it on to NotificationActionService
        notificationBuilder.setContentIntent(contentIntent);

        Notification notification = notificationBuilder.build();
        notificationManager.notify(notificationId, notification);
    }

    public static class NotificationActionService extends IntentService {

        public NotificationActionService() {
            super(NotificationActionService.class.getSimpleName());
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            // If the extra is missing, the id defaults to 0.
            NotificationManagerCompat.from(this).cancel(intent.getIntExtra("id", 0));
            // A null dashboard handler leads to Login being started. The new-task flag is required
            // to start an activity from a service.
            if (DashBoardScreen.uiHandler == null) {
                Intent i = new Intent(this, Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        }
    }
}
