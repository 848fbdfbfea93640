/*
 * Delivers pushed messages by starting MyFirebaseMessagingService with a MESSAGING_EVENT intent.
 * It then checks the chips stored in PreferenceManager, the chip text on an open dashboard and an
 * open game, and the notification that was posted.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.welritia.bluffoffline.DashBoardScreen;
import com.welritia.bluffoffline.PlayingScreen;
import com.welritia.bluffoffline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Pushed messages: each shows, and "give_chips" credits its chips and refreshes the open screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * The message carries action, title and message, plus Chips only when chips is not null, so
     * the no-chips case truly has no extra.
     */
    void push(String action, String chips) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("action", action).putExtra("title", "Bluff").putExtra("message", "A gift");
        if (chips != null) {
            message.putExtra("Chips", chips);
        }
        // Starting the service is what delivers the message.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        // Runs the work the service posted to the main thread, including the screen refreshes,
        // before the asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pushedGiveChipsShowsAddsTheChipsAndRefreshesTheDashboardAndTheGame() {
        DashBoardScreen dashboard = Robolectric.buildActivity(DashBoardScreen.class).setup().get();
        // The tutorial is turned off so the game opens on its normal table, with the chips view
        // this test reads.
        PlayingScreen game = Robolectric.buildActivity(PlayingScreen.class,
                new Intent().putExtra("isShowTutorial", false)).setup().get();
        // Reading the balance first keeps the test independent of the starting chips.
        long before = PreferenceManager.getChips();
        push("give_chips", "500");
        assertEquals(before + 500, PreferenceManager.getChips());
        TextView chips = dashboard.findViewById(R.id.txt_chips);
        assertEquals(PreferenceManager.formatChips(before + 500), chips.getText().toString());
        TextView gameChips = game.findViewById(R.id.chips);
        assertEquals(PreferenceManager.formatChips(before + 500), gameChips.getText().toString());
        PlayingScreen.mainHandler.sendEmptyMessage(9594); // the game closes: its countdown stops
        ShadowLooper.idleMainLooper();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification is the one this push produced.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("A gift", shadowOf(shown).getContentText());
        assertNotNull(shown.getSmallIcon());
        // Tapping the notification goes to NotificationActionService, not straight to a screen.
        assertEquals(MyFirebaseMessagingService.NotificationActionService.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void otherActionsAndNoChipsAddNothing() {
        long before = PreferenceManager.getChips();
        // An unknown action, a missing Chips extra and a negative amount are pushed in turn. Since
        // the total is checked once, any one of them adding chips fails the test.
        push("news", "500");
        push("give_chips", null);
        push("give_chips", "-20");
        assertEquals(before, PreferenceManager.getChips());
    }
}
