/*
 * Starts a game from the dashboard's Play button and checks the deal. Each of the four hands must
 * get 12 cards, and together they must be exactly the 48 cards of the game's deck. The boot must
 * be taken from the chips once, the table must be landscape with the chip count clear of its coin,
 * and the first seat to act must show the turn ring. The test fakes the running task list so the
 * game finds itself on top. It moves the game on with step, which the game-play tests reuse.
 */
package com.welritia.bluffoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlayingScreenDealTest {

    @Test
    public void aGameFromTheDashboardDealsTwelveOfFortyEightToEachSeatAndTakesTheBootOnce() throws Exception {
        // Frames (and so the card animations) advance only with the test clock
        ShadowChoreographer.setPaused(true);
        // The flag is cleared before Play, and the started intent must then carry isShowTutorial
        // as false.
        PreferenceManager.setFlag(false);
        DashBoardScreen dashboard = Robolectric.buildActivity(DashBoardScreen.class).setup().get();
        dashboard.findViewById(R.id.btn_play).performClick();
        Intent start = shadowOf(dashboard).getNextStartedActivity();
        assertFalse(start.getBooleanExtra("isShowTutorial", true));
        // The shadow ActivityManager reports one task topped by the game's own component, so any
        // check the game makes of the top activity finds it.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = start.getComponent();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))
                .setTasks(Collections.singletonList(task));
        // This is the balance before the game; once the animations stop it must be exactly one
        // boot lower.
        long chips = PreferenceManager.getChips();

        PlayingScreen game = Robolectric.buildActivity(PlayingScreen.class, start).setup().get();
        // The 5 s countdown ticks on a timer thread in real time; the rest runs on the main looper.
        step(game, () -> game.dealingStarted);
        // a landscape table: the chip count stands clear of its coin
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, game.getResources().getConfiguration().orientation);
        TextView count = game.findViewById(R.id.chips);
        // The text's drawn left edge is the view's left plus the first line's left within its
        // layout. That edge must lie at or past the coin view's right edge.
        assertTrue(count.getLeft() + count.getLayout().getLineLeft(0) >= game.findViewById(R.id.chipsToAnimate).getRight());
        // Seat 1 is the user and the bottom ring, so firstSeat - 1 indexes the ring array at the
        // end.
        int firstSeat = game.currentSeat;
        List<String> dealt = new ArrayList<>();
        for (String seat : new String[]{"myCards", "leftCards", "cardsSeatThree", "cardsSeatFour"}) {
            List<String> hand = hand(game, seat);
            assertEquals(seat, 12, hand.size());
            dealt.addAll(hand);
        }
        // Sorting both lists compares them card for card, so every deck card must be dealt exactly
        // once and nothing else may appear.
        List<String> deck = new ArrayList<>(Arrays.asList(game.fullDeck2));
        Collections.sort(deck);
        Collections.sort(dealt);
        assertEquals(deck, dealt);

        step(game, () -> game.animStopped);
        // The boot is checked only after the animations stop, and the balance must be lower by one
        // boot, not one per hand.
        assertEquals(chips - game.bootValue, PreferenceManager.getChips());
        View[] turnRings = {game.bottomCardImage, game.leftPlayerImage, game.topPlayerImage, game.rightPlayerImage};
        assertEquals(R.drawable.turnring,
                shadowOf(turnRings[firstSeat - 1].getBackground()).getCreatedFromResId());
    }

    /** Runs the main looper (and, while the start countdown runs, real time) until the condition holds. */
    static void step(PlayingScreen game, java.util.function.BooleanSupplier until) throws InterruptedException {
        // This runs at most 2000 rounds of 10 ms looper time, about 20 s. The assertion after the
        // loop fails the test if the condition never held.
        for (int i = 0; i < 2000 && !until.getAsBoolean(); i++) {
            // Real time only needs to pass while the countdown thread runs; after it stops, each
            // round costs looper time alone.
            if (!game.countdownStopped) {
                Thread.sleep(10);
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(until.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    private static List<String> hand(PlayingScreen game, String name) throws Exception {
        // The hands are private fields read by name through reflection. The copy keeps later
        // changes in the game out of the caller's list.
        Field field = PlayingScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        return new ArrayList<>((List<String>) field.get(game));
    }
}
