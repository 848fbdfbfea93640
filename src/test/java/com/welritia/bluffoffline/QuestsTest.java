/*
 * Exercises the quest and achievement lists that the dashboard opens, together with the daily
 * reset that runs when the app starts. Counters and chips are seeded in PreferenceManager, a row's
 * claim button is tapped, and the test checks which counters and chip totals changed. startApp is
 * shared with ProfileTest: it starts Login with the server address pointing at a closed port. Rows
 * are fetched fresh from the adapter after each action, so each read reflects the stored state at
 * that moment.
 */
package com.welritia.bluffoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import android.widget.GridView;

import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class QuestsTest {

    /** Opens the list the dashboard's button opens. */
    private ActivityQuestAchivement open(DashBoardScreen dashboard, int buttonId) {
        dashboard.findViewById(buttonId).performClick();
        // The list screen is built from the intent the dashboard started, so each button's extra
        // picks quests or achievements.
        Intent next = Shadows.shadowOf(dashboard).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityQuestAchivement.class, next).setup().get();
    }

    private Button button(ActivityQuestAchivement screen, int position) {
        GridView grid = screen.findViewById(R.id.questdata);
        // Asks the adapter for a new row view rather than a laid-out child, so the button reflects
        // current preferences even without a layout pass.
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.btn_claim);
    }

    @Test
    public void aCompletedQuestIsClaimedOnceAndAnIncompleteOneNot() {
        DashBoardScreen dashboard = Robolectric.buildActivity(DashBoardScreen.class).setup().get();
        PreferenceManager.setChips(1000);
        PreferenceManager.setQuestWonToday(1);
        ActivityQuestAchivement quests = open(dashboard, R.id.btn_quests);

        // One win today is below the three this row needs, so no chips are added.
        button(quests, 1).performClick(); // "Win 3 games today": 1 of 3
        assertEquals(1000, PreferenceManager.getChips());

        button(quests, 0).performClick(); // "Win a game today": 100 chips
        // The second click on the same row must add nothing: 1000 + 100 = 1100, not 1200.
        button(quests, 0).performClick();
        assertEquals(1100, PreferenceManager.getChips());

        // A newly opened list shows the claimed row disabled, and clicking it anyway still leaves
        // 1100.
        Button again = button(open(dashboard, R.id.btn_quests), 0);
        assertFalse(again.isEnabled());
        again.performClick();
        assertEquals(1100, PreferenceManager.getChips());
    }

    /** Starts the app at its launcher; the game server is not there. */
    static void startApp() throws Exception {
        // Binding port 0 and closing the socket at once yields a port with no listener, so server
        // calls from Login fail rather than reach a server.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("bluff.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        // Only create() is run on Login, which is enough for the start-of-day checks these tests
        // rely on.
        Robolectric.buildActivity(Login.class).create();
    }

    @Test
    public void theFirstStartOfANewDayStartsTheDailyQuestsOverAndKeepsTheLifetimeClaims() throws Exception {
        // yesterday: a game won and "Win a game today" claimed
        PreferenceManager.setQuestWonToday(1);
        PreferenceManager.setQuestWonClaimToday(1);
        PreferenceManager.setQuestWonClaimLife(1);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // The last-start date is put one day back, so the next start counts as a new day.
        PreferenceManager.setLdate(yesterday.getTimeInMillis());
        startApp();
        assertEquals(0, PreferenceManager.getQuestWonToday());
        assertEquals(0, PreferenceManager.getQuestWonClaimToday());
        // The daily won and claimed counters go back to 0, while the lifetime claim count stays at
        // 1.
        assertEquals(1, PreferenceManager.getQuestWonClaimLife());

        // won and claimed again today; a second start on the same day changes nothing
        PreferenceManager.setQuestWonToday(1);
        PreferenceManager.setChips(0);
        DashBoardScreen dashboard = Robolectric.buildActivity(DashBoardScreen.class).setup().get();
        button(open(dashboard, R.id.btn_quests), 0).performClick();
        assertEquals(100, PreferenceManager.getChips());
        // A second start on the same day leaves today's won and claimed counters at 1.
        startApp();
        assertEquals(1, PreferenceManager.getQuestWonToday());
        assertEquals(1, PreferenceManager.getQuestWonClaimToday());
    }

    @Test
    public void achievementLevelsAreClaimedInOrder() {
        DashBoardScreen dashboard = Robolectric.buildActivity(DashBoardScreen.class).setup().get();
        PreferenceManager.setChips(0);
        PreferenceManager.setQuestWonGame(50);
        ActivityQuestAchivement achievements = open(dashboard, R.id.btn_achievements);

        // With 50 wins, level 1 is refused while level 0 is unclaimed.
        button(achievements, 1).performClick(); // "Win 50 games" before "Win 10 games"
        assertEquals(0, PreferenceManager.getChips());
        button(achievements, 0).performClick();
        button(achievements, 1).performClick();
        // Level 0 pays 1000 and level 1 pays 5000; level 2 needs 100 wins and pays nothing, giving
        // a total of 6000.
        button(achievements, 2).performClick(); // "Win 100 games": 50 of 100
        assertEquals(1000 + 5000, PreferenceManager.getChips());
    }

    @Test
    public void aWatchVideoRowCountsAVideoWatchedToTheEnd() {
        DashBoardScreen dashboard = Robolectric.buildActivity(DashBoardScreen.class).setup().get();
        ActivityQuestAchivement quests = open(dashboard, R.id.btn_quests);

        button(quests, 2).performClick(); // "Watch a video today"
        // In this environment the video plays to its end once the looper runs. That raises both
        // today's and the lifetime video counters and closes the quest screen.
        ShadowLooper.idleMainLooper();
        assertEquals(1, PreferenceManager.getQuestWatchvideoToday());
        assertEquals(1, PreferenceManager.getQuestWatchvideo());
        assertTrue(quests.isFinishing());

        // the winner screen's video is not the quest list's
        DashBoardScreen.uiHandler.sendEmptyMessage(512463);
        DashBoardScreen.rewardedAd.show();
        ShadowLooper.idleMainLooper();
        assertEquals(1, PreferenceManager.getQuestWatchvideoToday());
    }

    private ResolveInfo app(String label) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        // Package, class name and label all take the same string, so the started activity's
        // package can be checked by label.
        app.activityInfo.packageName = app.activityInfo.name = label;
        app.activityInfo.applicationInfo = new ApplicationInfo();
        app.activityInfo.applicationInfo.nonLocalizedLabel = label;
        return app;
    }

    @Test
    public void aShareRowListsTheShareTargetsAndCountsAShare() {
        DashBoardScreen dashboard = Robolectric.buildActivity(DashBoardScreen.class).setup().get();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Two share targets are registered for plain-text ACTION_SEND.
        Shadows.shadowOf(dashboard.getPackageManager()).addResolveInfoForIntent(send, app("Notes"));
        Shadows.shadowOf(dashboard.getPackageManager()).addResolveInfoForIntent(send, app("Gmail"));
        ActivityQuestAchivement quests = open(dashboard, R.id.btn_quests);

        button(quests, 4).performClick(); // "Share the game today"
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // Only one of the two registered targets appears in the dialog, and choosing it starts the
        // "Gmail" entry.
        assertEquals(1, list.getListView().getAdapter().getCount());
        Shadows.shadowOf(list).clickOnItem(0);
        assertEquals("Gmail", Shadows.shadowOf(quests).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(1, PreferenceManager.getQuestShareToday());
        assertEquals(1, PreferenceManager.getQuestShare());
        // After the share, the row's button changes to the claim text, since the share counters
        // now read 1.
        assertEquals(quests.getString(R.string.quest_claim), button(quests, 4).getText().toString());
    }
}
