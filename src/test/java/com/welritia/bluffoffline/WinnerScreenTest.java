/*
 * Opens WinnerScreen with a JSON result list shaped like PlayingScreen's and checks the rows, the
 * chips, Continue, the free-chips video, the interstitial and the rate-us dialog. The helpers
 * build that list, open the screen past its one-second click guard, and read views by resource
 * name. Static state in GameUtils, PreferenceManager and the animation loop outlives each test, so
 * resetShared clears it before and after each one. The video test borrows PlayingScreenGameTest to
 * deal and play a real game.
 */
package com.welritia.bluffoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.GameUtils;
import com.utils.PreferenceManager;

import com.nineoldandroids.animation.ValueAnimator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The result screen as PlayingScreen opens it: rows and chips, continue, the free-chips video, the
 * interstitial and the rate-us prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class WinnerScreenTest {

    @Before
    @After
    public void resetShared() {
        // Runs before and after each test, so a failed test cannot leave animations, the
        // free-chips switch, the purchase switch or an interstitial to the next one.
        ValueAnimator.clearAllAnimations(); // the game's static frame loop, as PlayingScreenGameTest
        GameUtils.getInstance().showFreeChips = false;
        GameUtils.getInstance().isPurchased = false;
        PreferenceManager.interstitialAd = null;
    }

    /** The list PlayingScreen sends: the winner first; the player is si 0 with a picture path. */
    static String result(int winnerSeat) throws Exception {
        JSONArray list = new JSONArray();
        // The second seat is three places on from the winner: winner 0 pairs with seat 3, and
        // winner 1 pairs with seat 0.
        for (int seat : new int[]{winnerSeat, (winnerSeat + 3) % 4}) {
            list.put(new JSONObject().put("si", seat).put("un", seat == 0 ? "Me" : "Robot" + seat)
                    .put("pp", seat == 0 ? "" : seat + 10).put("chips", seat == winnerSeat ? 2000 : 500));
        }
        return list.toString();
    }

    static WinnerScreen open(String users) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WinnerScreen.class).putExtra("usernew", users);
        WinnerScreen screen = Robolectric.buildActivity(WinnerScreen.class, intent).setup().get();
        // clicks within a second of the clock's start are taken for double taps
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return screen;
    }

    static String text(WinnerScreen screen, String name) {
        // Looks views up by name so rows 1 and 2 can be read with the same helper.
        int id = screen.getResources().getIdentifier(name, "id", screen.getPackageName());
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int avatar(WinnerScreen screen, int row) {
        ImageView view = screen.findViewById(screen.getResources().getIdentifier("profile" + row, "id", screen.getPackageName()));
        // Returns the resource id the row's drawable was created from, for comparison with the
        // avatar table.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void wonAndLostResultsShowTheirRowsAndChips() throws Exception {
        WinnerScreen won = open(result(0));
        assertEquals("You Win", text(won, "txt_title"));
        assertEquals("Me", text(won, "txt_name1"));
        assertEquals("+" + PreferenceManager.formatChips(2000), text(won, "txt_chips1"));
        // The player's row shows the stored profile picture, not an indexed avatar.
        assertEquals(PreferenceManager.getProfilePic(), avatar(won, 1));
        assertEquals("Robot3", text(won, "txt_name2"));
        assertEquals("-" + PreferenceManager.formatChips(500), text(won, "txt_chips2"));
        assertEquals(GameUtils.avatarImages[13], avatar(won, 2));

        WinnerScreen lost = open(result(1));
        assertEquals("You Lost", text(lost, "txt_title"));
        assertEquals("Robot1", text(lost, "txt_name1"));
        assertEquals(GameUtils.avatarImages[11], avatar(lost, 1));
        assertEquals("+" + PreferenceManager.formatChips(2000), text(lost, "txt_chips1"));
        assertEquals("Me", text(lost, "txt_name2"));
        assertEquals("-" + PreferenceManager.formatChips(500), text(lost, "txt_chips2"));
    }

    @Test
    public void continueWithoutEnoughChipsGoesBackToTheDashboardAndItsStore() throws Exception {
        PreferenceManager.setFlag(false);
        DashBoardScreen dashboard = Robolectric.buildActivity(DashBoardScreen.class).setup().get();
        dashboard.findViewById(R.id.btn_play).performClick();
        PlayingScreen game = Robolectric.buildActivity(PlayingScreen.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        // Chips are set to GameUtils.maxChips before the lost result opens.
        PreferenceManager.setChips(GameUtils.getInstance().maxChips);
        WinnerScreen screen = open(result(1));

        screen.findViewById(R.id.txt_con).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        assertTrue(game.isFinishing());
        // Continue finishes both screens and the dashboard starts Store.
        assertEquals(Store.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterAGameAWatchedRewardedVideoCreditsTheChipsOnceAndAnEarlyCloseNothing() throws Exception {
        PlayingScreen game = PlayingScreenGameTest.deal(null).get();
        // The result comes from an actual dealt and played game, which makes the free-chips button
        // visible.
        WinnerScreen screen = open(PlayingScreenGameTest.play(game, () -> false).toString());
        View button = screen.findViewById(R.id.btn_freechips);
        assertEquals(View.VISIBLE, button.getVisibility());
        Rect seen = new Rect(); // Continue and the button lie whole inside the landscape window
        for (View whole : new View[]{screen.findViewById(R.id.txt_con), button})
            assertTrue(whole.getGlobalVisibleRect(seen) && seen.width() == whole.getWidth() && seen.height() == whole.getHeight());
        long chips = PreferenceManager.getChips();

        button.performClick();
        // the game paused frames: one must pass to lift the layout's barrier on the main looper
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The watched video adds GameUtils.defaultValue chips once, hides the button and reports
        // the amount in a dialog.
        assertEquals(chips + GameUtils.defaultValue, PreferenceManager.getChips());
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(GameUtils.defaultValue + " chips Added",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dis)).getText().toString());

        // the next video is loaded: closed before its end, it credits nothing
        screen = open(result(0));
        button = screen.findViewById(R.id.btn_freechips);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The test sends this code to the handler and then expects no credit, with the button
        // hidden.
        WinnerScreen.handler.sendEmptyMessage(62453);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(chips + GameUtils.defaultValue, PreferenceManager.getChips());
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void entryShowsTheInterstitialUnlessAdsAreRemovedAndRateUsUntilNever() throws Exception {
        PreferenceManager.initInterstitialAds(RuntimeEnvironment.getApplication());
        // With a purchase set and five won games, the entry shows the interstitial once and opens
        // the rate-us dialog.
        GameUtils.getInstance().isPurchased = true; // PlayingScreen: a win past the fourth
        PreferenceManager.setGameWonCount(5);
        open(result(0));
        assertEquals(1, PreferenceManager.interstitialAd.getShownCount());
        Dialog rateUs = ShadowDialog.getLatestDialog();
        assertNotNull(rateUs.findViewById(R.id.btnRateUs));

        PreferenceManager.setRemoveAdPurchased(true);
        PreferenceManager.setRateUsNeverClicked(true);
        open(result(0));
        // After ads are removed and rate-us is set to never, a new entry shows no interstitial and
        // opens no new dialog, so the latest dialog is still the first one.
        assertEquals(1, PreferenceManager.interstitialAd.getShownCount());
        assertSame(rateUs, ShadowDialog.getLatestDialog());
    }
}
