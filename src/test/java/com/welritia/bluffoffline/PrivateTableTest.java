/*
 * Checks the private table screen. Its bar stores a boot from 500 to 5000 as the preference value,
 * and Create starts PlayingScreen with that boot. With too few chips, the Out Of Chips dialog
 * blocks Create and its No button leads to the Store. Chips added later count once the screen
 * comes back through its lifecycle. openTable sets the balance and reaches the screen from the
 * dashboard, and createTable taps Create.
 */
package com.welritia.bluffoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PrivateTableTest {

    private ActivityController<Private_table> openTable(long chips) {
        // The balance is set before the dashboard opens, so the table screen sees it when it is
        // created.
        PreferenceManager.setChips(chips);
        DashBoardScreen dashboard = Robolectric.buildActivity(DashBoardScreen.class).setup().get();
        dashboard.findViewById(R.id.btn_private_table).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        return Robolectric.buildActivity(Private_table.class, next).setup();
    }

    private void createTable(Private_table table) {
        // The clock moves 3 s on before the tap, and the looper is drained after it, so any
        // started activity or dialog is in place for the checks.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        table.findViewById(R.id.btn_create_table).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void createsATableWithTheBootChosen() {
        Private_table table = openTable(10000).get();
        SeekBar bar = table.findViewById(R.id.seekBar1);
        assertEquals(10, bar.getMax());
        bar.setProgress(0);
        // The bar writes its boot straight into the preference value. Both ends are checked: 0
        // stores 500 and 10 stores 5000.
        assertEquals(500, PreferenceManager.getValue());
        bar.setProgress(10);
        assertEquals(5000, PreferenceManager.getValue());

        createTable(table);
        Intent game = shadowOf(table).getNextStartedActivity();
        assertEquals(PlayingScreen.class.getName(), game.getComponent().getClassName());
        assertFalse(game.getBooleanExtra("isShowTutorial", true));
        // Building the started game shows that it takes its boot from the chosen value.
        assertEquals(5000, Robolectric.buildActivity(PlayingScreen.class, game).setup().get().bootValue);
    }

    @Test
    public void tooFewChipsLeadToTheStore() {
        // 9,999 chips: ten steps of 500, and a boot of 5,000 needs 10,000
        Private_table table = openTable(9999).get();
        ((SeekBar) table.findViewById(R.id.seekBar1)).setProgress(10);
        createTable(table);
        // Create must start nothing here and open the Out Of Chips dialog instead.
        assertNull(shadowOf(table).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Out Of Chips", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        // Declining in the dialog must start the Store.
        dialog.findViewById(R.id.btn_no).performClick();
        assertEquals(Store.class.getName(), shadowOf(table).getNextStartedActivity().getComponent().getClassName());

        // under 1,000 chips the dialog opens at once and no table can be made
        ActivityController<Private_table> poor = openTable(900);
        table = poor.get();
        // With 900 chips the dialog is already showing after setup, before any tap.
        assertEquals("Out Of Chips", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString());
        createTable(table);
        assertNull(shadowOf(table).getNextStartedActivity());

        // chips bought in the store count once the screen is back
        PreferenceManager.setChips(10000);
        // Taking the screen through pause, stop, restart, start and resume lets it read the new
        // balance, and Create then starts the game.
        poor.pause().stop().restart().start().resume();
        createTable(table);
        assertEquals(PlayingScreen.class.getName(), shadowOf(table).getNextStartedActivity().getComponent().getClassName());
    }
}
