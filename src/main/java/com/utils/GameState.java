package com.utils;

import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Random;

/**
 * The robots' choices for PlayingScreen: which cards to throw and whether to call the last throw.
 * Card codes are "<suit>-<rank>" with ranks 9 to 14; the 48-card deck holds each rank eight times.
 */
public class GameState {

    /**
     * The series the user last declared with a series button.
     */
    public static int selectedSeries;
    /**
     * The series picked by the last pickSeriesCards call.
     */
    public static int lastSeries;
    /**
     * Which card of the last throw to open after checkOpenCard said yes; -1 leaves it to chance.
     */
    public static int lastOpenIndex = -1;

    private static final int COPIES_PER_RANK = 8;

    private final Random random = new Random();

    /**
     * A robot starts a series. The first pick takes the rank it holds most of and throws all of
     * those cards (at most six), now and then with one other card as a bluff. Asked again (its
     * hand has none of the current series), it throws one card and starts that card's series.
     */
    public ArrayList<String> pickSeriesCards(ArrayList<String> hand, boolean again) {
        ArrayList<String> picked = new ArrayList<>();
        if (hand.isEmpty()) {
            return picked;
        }
        if (again) {
            String card = hand.get(random.nextInt(hand.size()));
            lastSeries = rankOf(card);
            picked.add(card);
            return picked;
        }
        int[] count = new int[15];
        for (String card : hand) {
            count[rankOf(card)]++;
        }
        int best = rankOf(hand.get(0));
        for (int rank = 9; rank <= 14; rank++) {
            if (count[rank] > count[best]) {
                best = rank;
            }
        }
        lastSeries = best;
        for (String card : hand) {
            if (rankOf(card) == best && picked.size() < 6) {
                picked.add(card);
            }
        }
        if (picked.size() < 6 && hand.size() > picked.size() + 2 && random.nextInt(3) == 0) {
            for (String card : hand) {
                if (rankOf(card) != best) {
                    picked.add(card);
                    break;
                }
            }
        }
        return picked;
    }

    /**
     * Whether a robot calls the last throw. It calls for sure when the pile and its own cards of
     * the series add up to more than the deck holds. The hard robot also sees the user's throw
     * (userThrow) and calls a bluff in it, opening the wrong card; the medium robot calls now and
     * then, the more likely the fuller the pile. Never while the open-card panel is up.
     */
    public boolean checkOpenCard(ArrayList<String> ownSeriesCards, FrameLayout openPanel, ArrayList<String> pile,
                                 ArrayList<String> userThrow, int series, ArrayList<String> userHand,
                                 boolean hard, boolean medium) {
        lastOpenIndex = -1;
        if (pile.isEmpty() || openPanel.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (ownSeriesCards.size() + pile.size() > COPIES_PER_RANK) {
            return true;
        }
        if (hard) {
            for (int i = 0; i < userThrow.size(); i++) {
                if (rankOf(userThrow.get(i)) != series) {
                    lastOpenIndex = i;
                    return true;
                }
            }
        }
        if (medium || hard) {
            int left = COPIES_PER_RANK - ownSeriesCards.size();
            return random.nextInt(left + 1) < pile.size() / 2;
        }
        return false;
    }

    private static int rankOf(String card) {
        return Integer.parseInt(card.substring(card.indexOf('-') + 1));
    }
}
