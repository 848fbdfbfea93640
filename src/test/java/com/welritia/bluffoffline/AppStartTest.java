/*
 * Runs the start path against a server address taken from a system property. If none is given, it
 * points the app at a closed local port so login fails at once. It then waits for Login to hand
 * over to the dashboard and checks the dashboard's name and chips against the stored preferences.
 * It also checks that the dashboard's static UI handler exists only between setup and destroy. A
 * second test checks chip rounding under a locale that writes decimals with a comma.
 */
package com.welritia.bluffoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.Locale;

/**
 * Starts the app as a launcher does: the Application, Login, then the dashboard, and prints what
 * the dashboard shows (the README's start command runs this).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsThroughLoginToTheDashboard() throws Exception {
        // The running Application must be the PreferenceManager, so the static getters below read
        // this application's stored values.
        assertTrue(RuntimeEnvironment.getApplication() instanceof PreferenceManager);
        if (System.getProperty("bluff.server") == null) {
            // No game server: login fails ({"err":1}) and the dashboard opens all the same
            ServerSocket closed = new ServerSocket(0);
            closed.close();
            System.setProperty("bluff.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        Intent next = null;
        // The handover may need real time as well as the looper, so each round sleeps 50 ms and
        // drains the main looper. There are up to 100 rounds, about 5 s. If nothing started by
        // then, next stays null and the next line fails.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf(login).getNextStartedActivity();
        }
        assertEquals(DashBoardScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());

        ActivityController<DashBoardScreen> controller = Robolectric.buildActivity(DashBoardScreen.class, next).setup();
        DashBoardScreen dashboard = controller.get();
        String name = ((TextView) dashboard.findViewById(R.id.txt_name)).getText().toString();
        String chips = ((TextView) dashboard.findViewById(R.id.txt_chips)).getText().toString();
        System.out.println("Dashboard: player " + name + ", chips " + chips);
        assertEquals(PreferenceManager.getUserName(), name);
        assertEquals(PreferenceManager.formatChips(PreferenceManager.getChips()), chips);
        // Destroy must clear the static handler again, or a later test would find the handler of a
        // dead screen.
        assertNotNull(DashBoardScreen.uiHandler);

        controller.destroy();
        assertNull(DashBoardScreen.uiHandler);
    }

    @Test
    public void chipAmountsRoundUnderACommaLocale() {
        Locale before = Locale.getDefault();
        // In this locale 1.26 formats as "1,26", so rounding that passed through locale-formatted
        // text would not yield 1.26. The finally restores the default for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(1.26, PreferenceManager.roundToDouble(1.256), 0);
        } finally {
            Locale.setDefault(before);
        }
    }
}
