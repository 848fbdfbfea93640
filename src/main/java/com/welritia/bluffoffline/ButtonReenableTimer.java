package com.welritia.bluffoffline;

import android.os.CountDownTimer;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * Started by updateLives on the user's last life: the life warning goes and the table takes
 * touches again.
 */
class ButtonReenableTimer extends CountDownTimer {
    final PlayingScreen screen;

    ButtonReenableTimer(PlayingScreen screen, long j, long j2) {
        super(j, j2);
        this.screen = screen;
    }

    public void onTick(long j) {
    }

    public void onFinish() {
        screen.lifeWarningFrame.setVisibility(View.GONE);
        ViewHelper.setAlpha(screen.actionLayout3, 1.0f);
        screen.actionLayout3.setEnabled(true);
    }
}
