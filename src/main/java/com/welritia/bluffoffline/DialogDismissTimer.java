package com.welritia.bluffoffline;

import android.os.CountDownTimer;

/**
 * Started by showSelectionLimit: closes the "not more than six cards" alert after its time.
 */
class DialogDismissTimer extends CountDownTimer {
    final PlayingScreen screen;

    DialogDismissTimer(PlayingScreen screen, long j, long j2) {
        super(j, j2);
        this.screen = screen;
    }

    public void onTick(long j) {
    }

    public void onFinish() {
        if (screen.alertDialog != null && screen.alertDialog.isShowing()) {
            screen.alertDialog.dismiss();
        }
    }
}
