/*
 * Broadcast receiver that posts a daily reminder notification, subject to several checks.
 * daysBetween counts calendar days between two Calendars without changing them, and onReceive uses
 * it to measure the gap from the stored last-date time (PreferenceManager.getLdate) to now. A
 * reminder is shown only when all of these hold: push notifications are on, the gap is under 3
 * days or a multiple of 5, the intent has no "for" extra, and today's day of month differs from
 * PreferenceManager.getDate(). It always uses notification id 0, so each reminder replaces the
 * last one, and tapping it opens Login with the reminder text in the msg extra.
 */
package com.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.welritia.bluffoffline.Login;
import com.welritia.bluffoffline.R;

import java.util.Calendar;

public class NotifyUser extends BroadcastReceiver {

    /**
     * Returns a non-negative count of calendar days between the two dates, ignoring time of day.
     * The order of the arguments does not change the result.
     */
    public static int daysBetween(Calendar day1, Calendar day2) {
        // Cloning keeps the add() calls in the loop below from changing the caller's calendars.
        Calendar dayOne = (Calendar) day1.clone(), dayTwo = (Calendar) day2
                .clone();

        if (dayOne.get(Calendar.YEAR) == dayTwo.get(Calendar.YEAR)) {
            // Within one year the result is the difference in day of year: for example, day 40 and
            // day 10 give 30.
            return Math.abs(dayOne.get(Calendar.DAY_OF_YEAR)
                    - dayTwo.get(Calendar.DAY_OF_YEAR));
        } else {
            // After this swap, dayOne is always the one in the later year.
            if (dayTwo.get(Calendar.YEAR) > dayOne.get(Calendar.YEAR)) {
                // swap them
                Calendar temp = dayOne;
                dayOne = dayTwo;
                dayTwo = temp;
            }
            int extraDays = 0;

            // The later date's day of year is saved before the loop moves dayOne back one year at
            // a time.
            int dayOneOriginalYearDays = dayOne.get(Calendar.DAY_OF_YEAR);

            // Each step back adds the full length of the year just entered. Example: for Jan 5 of
            // one year and Dec 30 (day 364) of the year before, one step adds 365, and the return
            // gives 365 - 364 + 5 = 6.
            while (dayOne.get(Calendar.YEAR) > dayTwo.get(Calendar.YEAR)) {
                dayOne.add(Calendar.YEAR, -1);
                // getActualMaximum() important for leap years
                extraDays += dayOne.getActualMaximum(Calendar.DAY_OF_YEAR);
            }

            return extraDays - dayTwo.get(Calendar.DAY_OF_YEAR) + dayOneOriginalYearDays;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Today's day of month, compared later with the stored date.
        int datee = Calendar.getInstance().get(Calendar.DATE);
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        Calendar cc = Calendar.getInstance();
        // This replaces the current time set two lines above, so c holds the stored last-date time
        // while cc holds now.
        c.setTimeInMillis(PreferenceManager.getLdate());

        // For example, a stored time 7 days ago gives 7, which passes neither test below; 10 days
        // ago gives 10, which passes.
        int daysDiff = daysBetween(c, cc);
        Logger.logPrimary(">>>>>>>>>>>>   daysDiff :" + daysDiff);

        Context ctx = context.getApplicationContext();
        Logger.logPrimary("RRRRRRRRRRRRRRRRRRRRRRRRRRRRRRR NNNNNNNNNNNNNNNNNNNN");
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        int icon = R.drawable.icon_noti;


        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notification = new Notification(icon, ctx.getResources()
                    .getString(R.string.daily_noti), System.currentTimeMillis());
        } else {
            notification = new Notification(icon, ctx.getResources()
                    .getString(R.string.daily_noti), System.currentTimeMillis());
        }

        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        boolean GetPushNoti = PreferenceManager.isPushNoti();
        // Gaps of 0, 1, 2, 5, 10, 15 and so on pass this check; gaps of 3, 4, 6 and the like do
        // not.
        if (GetPushNoti && (daysDiff < 3 || daysDiff % 5 == 0)) {
            // An intent carrying a "for" extra gets no notification from this receiver.
            if (!intent.hasExtra("for")) {
                // Only the day of month is compared, so the same day number in a different month
                // also counts as a match and ends here.
                if (datee == PreferenceManager.getDate()) {
                    Logger.logSecondary("MMMM RRRRRRRRRRRRRRRRRRRRRRRRRRRRRRR NNNNNNNNNNNNNNNNNNNN Return 3333");
                    return;
                } else {
                    Logger.logPrimary(">>>>>>>>>>>>   noti ..........");
                    Intent it = new Intent(ctx, Login.class);
                    it.putExtra("msg", ctx.getResources().getString(
                            R.string.daily_noti));
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // With request code 0 and flags 0, a later call with an equal intent returns
                    // the existing PendingIntent, and its extras are not updated.
                    PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, it, 0);
                    String contentTitle = ctx.getResources().getString(R.string.app_name);
                    Notification.Builder notificationBuilder = new Notification.Builder(ctx);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Uses the same channel id as the FCM notifications. The channel is
                        // created before setChannelId refers to it.
                        notificationManager.createNotificationChannel(new NotificationChannel("com.welritia.bluffoffline", "BluffOffline", NotificationManager.IMPORTANCE_HIGH));
                        notificationBuilder.setChannelId("com.welritia.bluffoffline");
                    }

                    Bitmap icon1 = BitmapFactory.decodeResource(ctx.getResources(),
                            R.drawable.icon_noti);


                    Calendar calendar = Calendar.getInstance();

                    // Despite the name, this holds the hour of the day, from 0 to 23.
                    int date = calendar.get(Calendar.HOUR_OF_DAY);

                    if (date == 13 || date == 21) {
                        // On Lollipop and newer the notification gets the bitmap large icon and
                        // the mipmap small icon; older versions use the drawable as the small icon
                        // only.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            notificationBuilder.setLargeIcon(icon1)
                                    .setSmallIcon(R.mipmap.icn_shilhoutte)
                                    .setContentTitle(contentTitle)
                                    .setAutoCancel(true)
                                    .setContentText(ctx.getResources().getString(
                                            R.string.daily_noti))
                                    .setContentIntent(pendingIntent);
                        } else {
                            notificationBuilder.setSmallIcon(R.drawable.icon_noti)
                                    .setContentTitle(contentTitle)
                                    .setAutoCancel(true)
                                    .setContentText(ctx.getResources().getString(R.string.daily_noti))
                                    .setContentIntent(pendingIntent);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            notificationBuilder.setLargeIcon(icon1)
                                    .setSmallIcon(R.mipmap.icn_shilhoutte)
                                    .setContentTitle(contentTitle)
                                    .setAutoCancel(true)
                                    .setContentText(ctx.getResources().getString(R.string.daily_noti))
                                    .setContentIntent(pendingIntent);
                        } else {
                            notificationBuilder.setSmallIcon(R.drawable.icon_noti)
                                    .setContentTitle(contentTitle)
                                    .setAutoCancel(true)
                                    .setContentText(ctx.getResources().getString(R.string.daily_noti))
                                    .setContentIntent(pendingIntent);
                        }
                    }


                    // Sound and vibration defaults are ORed into the Notification after it has
                    // been built.
                    Notification notification1 = notificationBuilder.getNotification();
                    notification1.defaults |= Notification.DEFAULT_SOUND;
                    notification1.defaults |= Notification.DEFAULT_VIBRATE;
                    // Id 0 is used for every reminder, so a new one replaces any earlier one still
                    // showing.
                    notificationManager.notify(0, notification1);
                }
            }
        } else {
            // When the checks fail, this branch only logs the push setting and the day gap.
            Logger.logPrimary(">>>>>>>>>>>>   GetPushNoti " + GetPushNoti);
            Logger.logPrimary(">>>>>>>>>>>>   daysDiff :" + daysDiff);
        }
    }
}
