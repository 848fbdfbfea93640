/*
 * Covers the chip and ad-removal store opened from the dashboard, with the billing library
 * replaced by c.c.a.a.a.BillingService, whose payNextPurchase lets the next purchase succeed.
 * Without that call every purchase fails, so each test checks the dialog title a tile tap produces
 * and the chips and ad flags stored after it. Another test shows that a game message on the
 * dashboard handler leads to the store, and the last one follows ad removal through a cleared
 * preference file.
 */
package com.welritia.bluffoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import c.c.a.a.a.BillingService;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private Store openStore() {
        DashBoardScreen dashboard = Robolectric.buildActivity(DashBoardScreen.class).setup().get();
        dashboard.findViewById(R.id.btn_store).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        // The store is built from the intent the dashboard's store button started.
        return Robolectric.buildActivity(Store.class, next).setup().get();
    }

    /** Taps a tile and gives back the title of the dialog that answers. */
    private String tap(Store store, int tile) {
        // Moves the clock on two seconds before each tap so consecutive taps in one test are
        // spaced apart.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        store.packLayouts[tile].performClick();
        ShadowLooper.idleMainLooper();
        // Reads the title of the latest dialog, which is how each purchase outcome is reported.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString();
    }

    @Test
    public void unpaidPurchaseGrantsNothingAndOfflineOnlyAlerts() {
        Store store = openStore();
        assertEquals("$4.99", store.rupeeTexts[1].getText().toString());
        long chips = PreferenceManager.getChips();

        // No purchase was paid, so the chip pack on tile 0 and the ad removal on tile 4 both fail
        // and change nothing.
        assertEquals("Purchased Failed", tap(store, 0));
        assertEquals("Purchased Failed", tap(store, 4));
        assertEquals(chips, PreferenceManager.getChips());
        assertFalse(PreferenceManager.isRemoveAdPurchased());

        ConnectivityManager connectivity = (ConnectivityManager) store.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Once every network is marked disconnected, the same tile gives the offline alert instead
        // of the purchase failure.
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        assertEquals("No Internet Available", tap(store, 0));
    }

    @Test
    public void aGameLostForWantOfChipsLeadsToTheStore() {
        DashBoardScreen dashboard = Robolectric.buildActivity(DashBoardScreen.class).setup().get();
        DashBoardScreen.uiHandler.obtainMessage(6018, 0, 0).sendToTarget();
        // Two messages are sent with arg1 0 and 1001. Exactly one Store start follows, which the
        // second getNextStartedActivity returning null confirms.
        DashBoardScreen.uiHandler.obtainMessage(6018, 1001, 0).sendToTarget();
        ShadowLooper.idleMainLooper();
        assertEquals(Store.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void paidChipPackAddsItsChips() {
        Store store = openStore();
        long chips = PreferenceManager.getChips();
        BillingService.payNextPurchase();
        assertEquals("Purchase Success", tap(store, 1));
        // Tile 1, priced at $4.99, adds 250000 chips.
        assertEquals(chips + 250000, PreferenceManager.getChips());
    }

    @Test
    public void removeAdsStopsTheInterstitialAndIsRestoredAfterAReinstall() {
        PreferenceManager.initInterstitialAds(RuntimeEnvironment.getApplication());
        InterstitialAd ad = PreferenceManager.interstitialAd;
        PreferenceManager.showInterstitial();
        // Before any purchase the interstitial is shown and counted once.
        assertEquals(1, ad.getShownCount());

        Store store = openStore();
        // Restoring before any purchase leaves the restored flag false.
        assertEquals("Restore", tap(store, 5));
        assertFalse(PreferenceManager.isRestored());
        BillingService.payNextPurchase();
        assertEquals("Remove Ads", tap(store, 4));
        PreferenceManager.loadInterstitial();
        PreferenceManager.showInterstitial();
        // After Remove Ads is paid, loading and showing again leaves the count at 1.
        assertEquals(1, ad.getShownCount());

        // a new install: the app's own records are gone, the billing service still has the purchase
        RuntimeEnvironment.getApplication().getSharedPreferences("BluffSharedPreferences", Context.MODE_PRIVATE).edit().clear().commit();
        store = openStore();
        assertEquals("Restore", tap(store, 5));
        assertTrue(PreferenceManager.isRemoveAdPurchased());
        assertTrue(PreferenceManager.isRestoreBtnClicked());
    }
}
