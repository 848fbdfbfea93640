package com.welritia.bluffoffline;

import android.os.CountDownTimer;

/**
 * The magic bonus timer started by startBonusTimer: it counts the current slot down on the box
 * and in the time list; at the end the bonus can be claimed and the box blinks.
 */
class ClaimCountdownTimer extends CountDownTimer {
    final PlayingScreen screen;

    ClaimCountdownTimer(PlayingScreen screen, long j, long j2) {
        super(j, j2);
        this.screen = screen;
    }

    public void onTick(long j) {
        screen.displayInfo.startMillis = j;
        screen.bonusTimerView.setText(screen.formatTime(j));
        screen.timerTexts[screen.collectedIndex].setText(screen.formatTime(j));
    }

    public void onFinish() {
        screen.displayInfo.startMillis = 0L;
        screen.claimEnabled = true;
        screen.bonusTimerView.setText("Collect");
        screen.timerTexts[screen.collectedIndex].setText(screen.formatTime(0L));
        screen.bottomActionFrame.startAnimation(screen.blinkAnimation);
    }
}
