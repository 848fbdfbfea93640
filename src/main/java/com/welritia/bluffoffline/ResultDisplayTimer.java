package com.welritia.bluffoffline;

import android.os.CountDownTimer;
import android.view.View;

import com.utils.PreferenceManager;

/**
 * Started by animateBetReveal: once the four boots have slid to the bet frame, their labels go,
 * the pot shows in the bet row and the turn cards are thrown.
 */
class ResultDisplayTimer extends CountDownTimer {
    final PlayingScreen screen;

    ResultDisplayTimer(PlayingScreen screen, long j, long j2) {
        super(j, j2);
        this.screen = screen;
    }

    public void onTick(long j) {
    }

    public void onFinish() {
        screen.bonusTextOne.setVisibility(View.GONE);
        screen.bonusTextTwo.setVisibility(View.GONE);
        screen.bonusTextThree.setVisibility(View.GONE);
        screen.bonusTextFour.setVisibility(View.GONE);
        screen.betLayout.setVisibility(View.VISIBLE);
        screen.bootValueText.setText("" + PreferenceManager.formatChips(screen.defaultChips));
        screen.updateChipsDisplay();
        screen.dealTurnCards();
    }
}
