/*
 * Plays whole games of the bluff table through its views. deal starts a table and waits out the
 * deal. play drives the user's turns and advances the main looper in 100 ms steps until a
 * condition holds or WinnerScreen starts. call and userThrows act out a challenge and a throw. The
 * tests cover a full game from a private table, a call on a true claim and on a bluff, a seat with
 * no lives, level mixes, the bonus timer across a pause and a zero-card pass. hand returns the
 * live hand lists, so a test can rig a hand before the game goes on.
 */
package com.welritia.bluffoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import com.utils.GameUtils;
import com.utils.PreferenceManager;

import com.nineoldandroids.animation.ValueAnimator;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PlayingScreenGameTest {

    /**
     * These are the four hand fields in seat order. Seat n's hand is HANDS[n - 1], and a winner's
     * zero-based "si" indexes the array directly.
     */
    private static final String[] HANDS = {"myCards", "leftCards", "cardsSeatThree", "cardsSeatFour"};

    /** The animators' frame loop is static: one left running by a test would stall the next. */
    @Before
    @After
    public void clearAnimators() {
        // Running before and after every test means no test starts or ends with animators still
        // registered.
        ValueAnimator.clearAllAnimations();
    }

    @Test
    public void aTableRunsWithRobotTurnsAndCallsToTheSeatThatEmptiesItsHand() throws Exception {
        // 10,000 chips are enough to create a table with the bar at its lowest boot.
        PreferenceManager.setChips(10000);
        DashBoardScreen dashboard = Robolectric.buildActivity(DashBoardScreen.class).setup().get();
        dashboard.findViewById(R.id.btn_private_table).performClick();
        Private_table table = Robolectric.buildActivity(Private_table.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        ((SeekBar) table.findViewById(R.id.seekBar1)).setProgress(0);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        table.findViewById(R.id.btn_create_table).performClick();
        PlayingScreen game = deal(shadowOf(table).getNextStartedActivity()).get();
        // the level picks the robots' picker: easy, medium or hard
        assertTrue(game.robotChooseMode || game.chooseRobotMode || game.pickRobotMode);
        // Starting this game must count as exactly one play.
        assertEquals(1, PreferenceManager.getGamePlayCount());

        // With done never true, play returns only when WinnerScreen starts. The list's first entry
        // is the winner, who gets four boots, one per seat (4 × 500 = 2000 with the bar at 0), and
        // whose hand must be empty.
        JSONObject winner = new JSONObject(play(game, () -> false).getString(0));
        assertEquals(4 * game.bootValue, winner.getInt("chips"));
        assertEquals(0, hand(game, HANDS[winner.getInt("si")]).size());
    }

    @Test
    public void aCallOpensACardTheCallerLosesOnATrueClaimTheClaimerOnABluff() throws Exception {
        PlayingScreen game = deal(null).get();
        // The user can call only on its own turn, with Call shown and enabled and the series
        // picker closed.
        BooleanSupplier canCall = () -> game.currentSeat == 1 && game.callButton.getVisibility() == View.VISIBLE
                && game.callButton.isEnabled() && game.cardsLayout.getVisibility() != View.VISIBLE;

        // a true claim: the user opens a card of the claimed series and takes the pile
        assertNull(play(game, canCall));
        // sBluffer is the seat of the last claim; the user, seat 1, is the caller.
        int claimer = game.sBluffer;
        int index = 0;
        // Cards end in "-" and their series, so this finds the first opened card that matches the
        // claimed series.
        while (!game.openedCardList.get(index).endsWith("-" + game.selectedSeries)) {
            index++;
        }
        // Opening a matching card proves the claim, so seat 1 loses and the claimer wins.
        call(game, index, 1, claimer);

        // a bluff: the claimed series is not the card opened, so the claimer takes the pile
        assertNull(play(game, canCall));
        claimer = game.sBluffer;
        String opened = game.openedCardList.get(0);
        // The claim is reset to a series the first opened card lacks: 10 if that card is a 9,
        // otherwise 9. That turns it into a bluff, so the claimer loses and the user wins.
        game.selectedSeries = opened.endsWith("-9") ? 10 : 9;
        call(game, 0, claimer, 1);
    }

    @Test
    public void aSeatWithNoLivesIsSkippedAndTheUserWinsFourTimesTheBoot() throws Exception {
        PlayingScreen game = deal(null).get();
        assertNull(play(game, () -> game.currentSeat == 1 && game.bluffButton.getVisibility() == View.VISIBLE
                && game.bluffButton.isEnabled()));
        Field lives = PlayingScreen.class.getDeclaredField("leftAttempts");
        lives.setAccessible(true);
        // The left seat loses all its lives. The unchanged left hand at the end shows that the
        // game passed over it.
        lives.setInt(game, 0);
        List<String> left = new ArrayList<>(hand(game, "leftCards"));
        // the user's last card, of the series on the table or of a new one
        hand(game, "myCards").clear();
        // Series 0 means no series is on the table yet, so the card gets series 9. Otherwise it
        // matches the table's series, and throwing it empties the user's hand.
        hand(game, "myCards").add("K-" + (game.selectedSeries == 0 ? 9 : game.selectedSeries));
        // Rebuilding the selection row makes the views show the rigged one-card hand, whose first
        // image userThrows taps.
        game.buildSelectionRow();
        long chips = PreferenceManager.getChips();
        userThrows(game);

        // The user emptied its hand first, so it wins (si 0) and its balance rises by four boots.
        // The won-games and quest counts each reach 1.
        JSONObject winner = new JSONObject(play(game, () -> false).getString(0));
        assertEquals(0, winner.getInt("si"));
        assertEquals(4 * game.bootValue, winner.getInt("chips"));
        assertEquals(chips + 4 * game.bootValue, PreferenceManager.getChips());
        assertEquals(1, PreferenceManager.getGameWonCount());
        assertEquals(1, PreferenceManager.getQuestWonGame());
        assertEquals(left, hand(game, "leftCards"));
    }

    @Test
    public void aNewLevelsMixReachesTheRobotsOneBonusTimerCountsAndAZeroCardPassKeepsTheClaim() throws Exception {
        // Play at the first level, then at 50 points: the robots' mix is that level's alone
        PreferenceManager.setFlag(false);
        DashBoardScreen dashboard = Robolectric.buildActivity(DashBoardScreen.class).setup().get();
        dashboard.findViewById(R.id.btn_play).performClick();
        PreferenceManager.setPoint(50);
        dashboard.findViewById(R.id.btn_play).performClick();
        List<Integer> types = new ArrayList<>(GameUtils.getInstance().gameTypes);
        Collections.sort(types);
        // The sorted mix must equal 0, 1, 1, 2, 2 exactly, which fails if anything of the first
        // Play's mix is still in the list.
        assertEquals(Arrays.asList(0, 1, 1, 2, 2), types);

        // the bonus box collected (Magic_bonus's 6019) while the table was paused: after the
        // resume one timer counts, and the next pause stops it
        ActivityController<PlayingScreen> table = deal(shadowOf(dashboard).getNextStartedActivity());
        PlayingScreen game = table.get();
        table.pause();
        // The message reaches the static handler while the table is paused, as the bonus screen
        // would send it, after 1.1 s of paused time.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        PlayingScreen.mainHandler.obtainMessage(6019, "collected").sendToTarget();
        // After a resume and a new pause, the shown text must not change over 3 s, so no bonus
        // timer may be left counting. The first 1.1 s lets any update due at the pause land before
        // the text is read.
        table.resume().pause();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        String shown = game.bonusTimerView.getText().toString();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(shown, game.bonusTimerView.getText().toString());

        // zero-card mode: a medium robot holding no Nines passes and the claim stays Nines
        game.zeroCardsMode = game.chooseRobotMode = true;
        game.robotChooseMode = game.pickRobotMode = false;
        game.sBluffer = -1;
        game.selectedSeries = 9;
        game.discardedCards.clear();
        // The live left hand is refilled with the first 12 deck cards that are not Nines.
        List<String> left = hand(game, "leftCards");
        left.clear();
        for (String card : game.fullDeck2) {
            if (!card.endsWith("-9") && left.size() < 12) {
                left.add(card);
            }
        }
        // The left seat, seat 2, takes its turn at once. Holding no Nines, it must leave the claim
        // at 9.
        game.handleTurn(2);
        assertEquals(9, game.selectedSeries);
    }

    /** The user calls, opens card index; the loser loses a life and takes the pile, the winner plays. */
    private static void call(PlayingScreen game, int index, int loser, int winner) throws Exception {
        // The pile and the loser's hand are copied before the call, so the hand afterwards can be
        // checked against both.
        List<String> pile = new ArrayList<>(game.discardedCards);
        List<String> loserHand = new ArrayList<>(hand(game, HANDS[loser - 1]));
        game.callButton.performClick();
        // The tap opens the card at index, and loser and winner must be set at once, before the
        // looper runs.
        game.cardViews[index].performClick();
        assertEquals(loser, game.loserSeatNo);
        assertEquals(winner, game.winnerSeatNo);
        // winnerSeatNo returning to -1 marks the call as settled.
        PlayingScreenDealTest.step(game, () -> game.winnerSeatNo == -1);
        loserHand.addAll(pile);
        Collections.sort(loserHand);
        List<String> taken = new ArrayList<>(hand(game, HANDS[loser - 1]));
        Collections.sort(taken);
        // The loser's hand must now be its old cards plus the whole pile, compared sorted.
        assertEquals(loserHand, taken);
        View[][] hearts = {game.bottomHearts, game.leftHearts, game.topHearts, game.rightHearts};
        // The loser's heart at index 2 must have lost its background, showing the life it lost.
        assertNull(hearts[loser - 1][2].getBackground());
        View[] turnRings = {game.bottomCardImage, game.leftPlayerImage, game.topPlayerImage, game.rightPlayerImage};
        // The winner plays next, so its ring must show the turn ring drawable.
        assertEquals(R.drawable.turnring, shadowOf(turnRings[winner - 1].getBackground()).getCreatedFromResId());
    }

    /** Starts a game (from the dashboard's Play when start is null) and deals it. */
    static ActivityController<PlayingScreen> deal(Intent start) throws Exception {
        ShadowChoreographer.setPaused(true);
        if (start == null) {
            PreferenceManager.setFlag(false);
            DashBoardScreen dashboard = Robolectric.buildActivity(DashBoardScreen.class).setup().get();
            dashboard.findViewById(R.id.btn_play).performClick();
            start = shadowOf(dashboard).getNextStartedActivity();
        }
        // A task list topped by the game is faked, as in the deal test, before the game is built.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = start.getComponent();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))
                .setTasks(Collections.singletonList(task));
        ActivityController<PlayingScreen> table = Robolectric.buildActivity(PlayingScreen.class, start).setup();
        // deal returns only once the deal animations stop, so callers start from a dealt table.
        PlayingScreenDealTest.step(table.get(), () -> table.get().animStopped);
        return table;
    }

    /**
     * Runs the game until done says so or WinnerScreen starts (its "usernew" list is returned).
     * The user passes while the table holds cards and leads with its first card otherwise.
     */
    static org.json.JSONArray play(PlayingScreen game, BooleanSupplier done) throws Exception {
        // This runs at most 30000 rounds of 100 ms, 3000 s of looper time.
        for (int i = 0; i < 30000 && !done.getAsBoolean(); i++) {
            // Passing is tried before throwing, so the user throws only when Pass is not
            // available.
            if (game.currentSeat == 1 && game.passButton.getVisibility() == View.VISIBLE && game.passButton.isEnabled()) {
                game.passButton.performClick();
            } else if (game.currentSeat == 1 && game.bluffButton.getVisibility() == View.VISIBLE
                    && game.bluffButton.isEnabled()) {
                userThrows(game);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Each round takes one started intent from the queue, and intents for other activities
            // are dropped.
            Intent next = shadowOf(game).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(WinnerScreen.class.getName())) {
                return new org.json.JSONArray(next.getStringExtra("usernew"));
            }
        }
        // Reaching here means WinnerScreen never started. The test fails unless done holds, and
        // null tells the caller the game goes on.
        assertTrue(done.getAsBoolean());
        return null;
    }

    /** The user throws its first card as what it is. */
    private static void userThrows(PlayingScreen game) {
        game.cardImages.get(0).performClick();
        // Tapping the first card image must make that card the first selected one, which is the
        // card thrown.
        String card = game.selectedCards.get(0);
        game.bluffButton.performClick();
        // If the series picker opens, 1.1 s passes before the button for the card's own series is
        // tapped. Its id is "btnCard" plus the card text after the first two characters, so "K-9"
        // taps btnCard9.
        if (game.cardsLayout.getVisibility() == View.VISIBLE) {
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            game.findViewById(game.getResources().getIdentifier("btnCard" + card.substring(2), "id",
                    game.getPackageName())).performClick();
        }
    }

    @SuppressWarnings("unchecked")
    private static List<String> hand(PlayingScreen game, String name) throws Exception {
        Field field = PlayingScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        // Unlike the copy in the deal test, this returns the game's own list, so clearing or
        // adding to it changes the hand in play.
        return (List<String>) field.get(game);
    }
}
