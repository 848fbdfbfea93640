package com.welritia.bluffoffline;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Started by dealCardView for each turn card: hides the "Throwing Turn cards..." / "Dealing
 * Cards..." note.
 */
class WaitingMessageTimer extends CountDownTimer {
    final PlayingScreen screen;

    WaitingMessageTimer(PlayingScreen screen, long j, long j2) {
        super(j, j2);
        this.screen = screen;
    }

    public void onTick(long j) {
    }

    public void onFinish() {
        screen.hintText.setVisibility(View.GONE);
    }
}
