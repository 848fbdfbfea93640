/*
 * Plays the bonus box from start to finish on the tutorial table, where only the bonus timer runs
 * on its own. At first the box cannot be claimed. After a minute of looper time it reads Collect,
 * and a tap starts Magic_bonus with 100 in its "collect" extra. That screen is driven on the main
 * looper until it finishes. Then the chips must have risen by 200 and the game must show its first
 * slot collected.
 */
package com.welritia.bluffoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MagicBonusTest {

    @Test
    public void theFilledBonusBoxIsCollectedInTheGameAndItsChipsArrive() {
        // With the choreographer paused, frames and the animations they drive advance only as the
        // test moves the looper clock.
        ShadowChoreographer.setPaused(true);
        // The tutorial's table: nothing runs on its own there but the bonus timer
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PlayingScreen.class)
                .putExtra("isShowTutorial", true);
        PlayingScreen game = Robolectric.buildActivity(PlayingScreen.class, start).setup().get();
        // A tap before the timer ends must neither enable claiming nor start an activity.
        game.bottomActionFrame.performClick();
        assertFalse(game.claimEnabled);
        assertEquals(null, shadowOf(game).getNextStartedActivity());

        // Sixty seconds of looper time let the bonus timer run out, so claiming turns on and the
        // label reads Collect.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(game.claimEnabled);
        assertEquals("Collect", game.bonusTimerView.getText().toString());
        long chips = PreferenceManager.getChips();
        game.bottomActionFrame.performClick();
        Intent collect = shadowOf(game).getNextStartedActivity();
        assertEquals(100L, collect.getLongExtra("collect", 0L));

        Magic_bonus bonus = Robolectric.buildActivity(Magic_bonus.class, collect).setup().get();
        // This allows up to 300 steps of 10 ms, 3 s of looper time, for the bonus screen's
        // animation to end and finish the screen.
        for (int i = 0; i < 300 && !bonus.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(bonus.isFinishing());
        // With 100 sent in the extra, the balance must rise by 200, and the chip button must show
        // the new total in the app's chip format.
        assertEquals(chips + 200, PreferenceManager.getChips());
        assertEquals(PreferenceManager.formatChips(chips + 200), bonus.chipButton.getText().toString());
        // The game marks the slot collected and times the next one
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The first slot's label changes, collectedIndex moves on to slot 1, and claiming stays
        // off until the next timer runs out.
        assertEquals("Collected", game.chipViews[0].getText().toString());
        assertEquals(1, game.collectedIndex);
        assertFalse(game.claimEnabled);
    }
}
