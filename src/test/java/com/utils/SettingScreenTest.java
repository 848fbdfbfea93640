/*
 * Opens SettingScreen the way the dashboard does: it clicks the settings button and builds the
 * activity from the intent that click started. It then clicks the setting icons and checks the
 * stored switches, the game sound, restore, the feedback mail and the tutorial launch.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.welritia.bluffoffline.DashBoardScreen;
import com.welritia.bluffoffline.PlayingScreen;
import com.welritia.bluffoffline.R;
import com.welritia.bluffoffline.SettingScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** In com.utils to see SoundManager's pool. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

    private SettingScreen openSettings() {
        DashBoardScreen dashboard = Robolectric.buildActivity(DashBoardScreen.class).setup().get();
        dashboard.findViewById(R.id.btn_settings).performClick();
        // The intent the dashboard started is what the settings screen gets, so it is built
        // exactly as the app would open it.
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        return Robolectric.buildActivity(SettingScreen.class, next).setup().get();
    }

    @Test
    public void switchesAreStoredAndSoundOffSilencesTheGame() {
        // Cleared so getInstance below makes a new SoundManager in this test rather than reusing
        // one from an earlier test.
        SoundManager.instance = null;
        SettingScreen settings = openSettings();
        // One click on each of sound, vibrate and notifications; the asserts below give the stored
        // state after that click.
        settings.findViewById(R.id.img_Sicon).performClick();
        settings.findViewById(R.id.img_Vicon).performClick();
        settings.findViewById(R.id.img_Nicon).performClick();
        assertFalse(PreferenceManager.isSoundOn());
        assertTrue(PreferenceManager.isVibrateOn());
        assertFalse(PreferenceManager.isPushNoti());
        // The label follows the stored sound switch.
        assertEquals("Sound Off", ((TextView) settings.findViewById(R.id.txt_sound)).getText().toString());

        SoundManager.getInstance(settings).playTurnSound();
        // With sound off, the turn sound never reaches the pool.
        assertFalse(shadowOf(SoundManager.instance.soundPool).wasResourcePlayed(R.raw.sound_turn));
    }

    @Test
    public void restoreFollowsWhatBillingRecorded() {
        SettingScreen settings = openSettings();
        // Without a recorded restore, the restore icon shows a "not purchased" dialog and grants
        // nothing.
        settings.findViewById(R.id.img_Ticon).performClick();
        assertEquals("You have not purchased any Pack",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dis)).getText().toString());
        assertFalse(PreferenceManager.isRemoveAdPurchased());

        // This stands for billing having recorded a purchase. The next click then grants ad
        // removal and records that restore was pressed.
        PreferenceManager.setRestored(true);
        settings.findViewById(R.id.img_Ticon).performClick();
        assertTrue(PreferenceManager.isRemoveAdPurchased());
        assertTrue(PreferenceManager.isRestoreBtnClicked());
    }

    @Test
    public void feedbackMailsAndTheTutorialStarts() {
        SettingScreen settings = openSettings();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        settings.findViewById(R.id.img_Ficon).performClick();
        Intent mail = shadowOf(settings).getNextStartedActivity();
        // Feedback is sent as an ACTION_SENDTO intent with a mailto address.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        settings.findViewById(R.id.img_Picon).performClick();
        Intent game = shadowOf(settings).getNextStartedActivity();
        assertEquals(PlayingScreen.class.getName(), game.getComponent().getClassName());
        // The play icon opens the game with the tutorial flag set.
        assertTrue(game.getBooleanExtra("isShowTutorial", false));
    }
}
