/*
 * Checks that the sound manager plays its click and win sounds only while the sound preference is
 * on. It uses Robolectric's shadow of the manager's sound pool to see which raw resources were
 * played.
 */
package com.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.welritia.bluffoffline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {

    @Test
    public void playsOnlyWhileSoundIsOn() {
        // Clearing the static instance first keeps a manager left by another test out of this one.
        SoundManager.instance = null;
        SoundManager sounds = SoundManager.getInstance(RuntimeEnvironment.getApplication());
        ShadowSoundPool pool = shadowOf(sounds.soundPool);

        PreferenceManager.setSound(false);
        sounds.playClickSound();
        sounds.playWinSound();
        assertFalse(pool.wasResourcePlayed(R.raw.sound_click));
        assertFalse(pool.wasResourcePlayed(R.raw.sound_win));

        PreferenceManager.setSound(true);
        // The click goes through the static instance and the win through the local reference. Both
        // must reach the one shadowed pool for the assertions to hold.
        SoundManager.instance.playClickSound();
        sounds.playWinSound();
        assertTrue(pool.wasResourcePlayed(R.raw.sound_click));
        assertTrue(pool.wasResourcePlayed(R.raw.sound_win));
    }
}
