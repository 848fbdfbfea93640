package com.welritia.bluffoffline;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Started by dealTurnCards once the first player is named: the note goes and the hands are dealt.
 */
class FirstTurnTimer extends CountDownTimer {
    final PlayingScreen screen;

    FirstTurnTimer(PlayingScreen screen, long j, long j2) {
        super(j, j2);
        this.screen = screen;
    }

    public void onTick(long j) {
    }

    public void onFinish() {
        screen.firstTurnText.setVisibility(View.GONE);
        screen.animateCardDistribute();
    }
}
