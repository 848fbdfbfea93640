/*
 * Plays the first-game tutorial from the dashboard's play button to the winner screen on simulated
 * time. The fixed hand and timed bot turns are driven forward with tap, pass and step, which
 * advance the paused main looper in 10 ms slices. tap waits 1.1 s before clicking, and step polls
 * a condition on the game's view tags or fields for up to 30 simulated seconds. It checks the turn
 * notification shown while another app is in front, then both of the winner screen's exits, which
 * must clear the tutorial flag.
 */
package com.welritia.bluffoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Test
    public void theTutorialLeadsTheFirstGameToTheWinnerScreenWhoseContinueEndsIt() {
        // With the choreographer paused, frame callbacks advance only as the test moves the looper
        // clock.
        ShadowChoreographer.setPaused(true);
        DashBoardScreen dashboard = Robolectric.buildActivity(DashBoardScreen.class).setup().get();
        dashboard.findViewById(R.id.btn_play).performClick();
        Intent start = shadowOf(dashboard).getNextStartedActivity();
        assertTrue(start.getBooleanExtra("isShowTutorial", false));
        // Another app is in front, so the user's turn is notified
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // A running task whose top activity belongs to another app makes the game treat itself as
        // being in the background.
        task.topActivity = new ComponentName("other.app", "other.app.Main");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))
                .setTasks(Collections.singletonList(task));
        PlayingScreen game = Robolectric.buildActivity(PlayingScreen.class, start).setup().get();

        tap(game.decideTurnText);
        tap(game.decideTurnText);
        // The tags on decideTurnText mark tutorial stages, and step waits for each one before the
        // next tap.
        step(() -> "turnwindeclared".equals(game.decideTurnText.getTag()));
        tap(game.decideTurnText);
        step(() -> game.animStopped);
        // The fixed hand: twelve cards, only the last six to be thrown
        assertEquals("selectCards", game.decideTurnText.getTag());
        assertEquals(12, game.cardImages.size());
        // Of the twelve cards only six are enabled, and selecting all enabled cards selects
        // exactly those six.
        assertEquals(6, selectAll(game));
        assertEquals(View.VISIBLE, game.bluffButton.getVisibility());
        // The tutorial text carries one inline image span.
        assertEquals(1, ((Spanned) game.tutorialText.getText()).getSpans(0, game.tutorialText.length(), ImageSpan.class).length);
        Notification turn = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getAllNotifications().get(0);
        assertEquals("com.welritia.bluffoffline", turn.getChannelId());
        // Tapping the notification reopens PlayingScreen with "ReloadData" set.
        Intent reload = shadowOf(turn.contentIntent).getSavedIntent();
        assertEquals(PlayingScreen.class.getName(), reload.getComponent().getClassName());
        assertTrue(reload.getBooleanExtra("ReloadData", false));

        tap(game.bluffButton);
        // Only Kings may be claimed
        for (Button series : new Button[]{game.actionButtonOne, game.actionButtonTwo, game.actionButtonThree,
                game.actionButtonFour, game.actionButtonFive}) {
            // Every series button except the sixth is disabled, so Kings is the only claim
            // offered.
            assertFalse(series.isEnabled());
        }
        tap(game.actionButtonSix);
        // The right seat bluffs; the user calls and opens one of its cards
        step(() -> "openBtnTut".equals(game.decideTurnText.getTag()));
        tap(game.callButton);
        tap(game.cardViews[0]);
        step(() -> "selectCards1".equals(game.decideTurnText.getTag()));
        // Two simulated seconds pass before the next selection so the screen has settled for the
        // user's second turn.
        pass(2000);
        assertEquals(6, selectAll(game));
        tap(game.bluffButton);
        tap(game.actionButtonThree);
        // The right seat calls the user's true Tens; the user's hand is empty
        Intent[] next = {null};
        step(() -> next[0] != null || (next[0] = shadowOf(game).getNextStartedActivity()) != null);
        assertEquals(WinnerScreen.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("showTutorial", false));

        WinnerScreen winner = Robolectric.buildActivity(WinnerScreen.class, next[0]).setup().get();
        // The free-chips button is hidden on the tutorial's winner screen.
        assertEquals(View.GONE, winner.findViewById(R.id.btn_freechips).getVisibility());
        tap(winner.findViewById(R.id.txt_con_help));
        Intent game2 = shadowOf(winner).getNextStartedActivity();
        assertEquals(PlayingScreen.class.getName(), game2.getComponent().getClassName());
        // The game started by Continue defaults to true here, so the assertion proves the extra is
        // set to false.
        assertFalse(game2.getBooleanExtra("isShowTutorial", true));
        pass(100);
        assertFalse(PreferenceManager.isFlagEnabled());

        // Leaving at the winner screen ends the tutorial too
        PreferenceManager.setFlag(true);
        // The flag is set again and a new winner screen is opened from the same intent to check
        // the exit path separately.
        winner = Robolectric.buildActivity(WinnerScreen.class, next[0]).setup().get();
        tap(winner.findViewById(R.id.txt_exit_help));
        pass(100);
        assertTrue(winner.isFinishing());
        assertFalse(PreferenceManager.isFlagEnabled());
    }

    private static int selectAll(PlayingScreen game) {
        // The loop runs over a copy, so it is unaffected if a click changes game.cardImages.
        List<ImageView> cards = new ArrayList<>(game.cardImages);
        for (ImageView card : cards) {
            if (card.isEnabled()) {
                card.performClick();
            }
        }
        return game.selectedCards.size();
    }

    private static void pass(int ms) {
        // Advances 10 ms per idle, so pass(2000) runs 200 slices and due callbacks fire in time
        // order.
        for (int i = 0; i < ms; i += 10) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    // Taps come more than a second apart, as the screens want
    private static void tap(View view) {
        pass(1100);
        view.performClick();
    }

    private static void step(BooleanSupplier until) {
        // Gives up after 3000 slices, which is 30 simulated seconds, and the final assert then
        // fails with the condition still false.
        for (int i = 0; i < 3000 && !until.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(until.getAsBoolean());
    }
}
