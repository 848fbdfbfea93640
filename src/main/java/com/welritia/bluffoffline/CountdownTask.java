package com.welritia.bluffoffline;

import android.view.View;

import com.utils.Logger;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    final PlayingScreen screen;

    CountdownTask(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        // Runs on the timer thread. The text update and the finish steps are posted to the UI
        // thread and read startDelayMs when they run.
        screen.startDelayMs--;
        screen.runOnUiThread(() -> {
            if (screen.startDelayMs > 0) {
                screen.exitNoteText.setText("Game starts in " + screen.startDelayMs + " Seconds");
            } else if (!screen.countdownStopped) {
                // At zero or below the timer is cancelled and cleared, the note hidden,
                // countdownStopped set, and the bet reveal started, once: a tick queued behind
                // this one finds countdownStopped set.
                if (screen.countdownTimer != null) {
                    screen.countdownTimer.cancel();
                    screen.countdownTimer = null;
                }
                Logger.logPrimary(">>>>> timer finished......");
                screen.exitNoteText.setVisibility(View.GONE);
                screen.countdownStopped = true;
                screen.animateBetReveal();
            }
        });
    }
}
