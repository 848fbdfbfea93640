/*
 * Runs GameServerApi against a local GameServer, reached through the bluff.server system property.
 * Answers are asynchronous, so login() waits through waitFor, which polls and runs the main looper
 * until the callback has fired.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class GameServerApiTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which the next line reads back.
        server = GameServer.start(0);
        System.setProperty("bluff.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Cleared so later tests don't call a server that has stopped.
        System.clearProperty("bluff.server");
    }

    @Test
    public void loginAnswersWhatTheLastSyncSent() throws Exception {
        PreferenceManager.setFlag(false); // past the tutorial, login sends the local game data
        PreferenceManager.setChips(1000L);
        assertEquals(1000L, login().getJSONObject("game_data").getLong("Chips"));

        PreferenceManager.setChips(2500L);
        GameServerApi.syncGameData();
        // A log line under the "update" tag is taken as the sign that the sync has finished.
        waitFor(() -> !ShadowLog.getLogsForTag("update").isEmpty());

        PreferenceManager.setChips(7L); // the server answers what it kept, not what login sends
        assertEquals(2500L, login().getJSONObject("game_data").getLong("Chips"));
    }

    @Test
    public void unreachableServerAnswersErr1AndLeavesSyncOff() throws Exception {
        // Stopped before login so the request cannot connect.
        server.stop(0);
        JSONObject answer = login();
        assertEquals("{\"err\":1}", answer.toString());
        assertTrue(GameServerApi.hasError(answer));
        // A failed login leaves no sync id, so later syncs have nothing to send it with.
        assertEquals("", PreferenceManager.getSyncId());
    }

    private static JSONObject login() throws Exception {
        String[] answer = new String[1];
        // No context is passed; the test reads only the answer string.
        GameServerApi.login(null, result -> answer[0] = result);
        waitFor(() -> answer[0] != null);
        return new JSONObject(answer[0]);
    }

    // Answers come on the main looper, which runs only when the test idles it
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is ten seconds. Each pass sleeps 20 ms, then runs whatever is queued on the
        // main looper.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in 10 s", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
