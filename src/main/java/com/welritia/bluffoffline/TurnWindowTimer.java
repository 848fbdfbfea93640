/*
 * Timer that acts only when its countdown runs out. onTick is empty, and onFinish takes every
 * dealt card view off bottomFrame2, then shows the turn-win message and the action layout.
 */
package com.welritia.bluffoffline;

import android.os.CountDownTimer;
import android.view.View;

class TurnWindowTimer extends CountDownTimer {

    final PlayingScreen screen;

    TurnWindowTimer(PlayingScreen screen, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.screen = screen;
    }

    @Override
    public void onFinish() {

        // The message, action layout and tag are set inside the loop, so with no dealt cards none
        // of them change. The views are detached from the frame but stay in dealtCardViews.
        for (int i = 0; i < screen.dealtCardViews.size(); i++) {
            if (screen.dealtCardViews.get(i).getAnimation() != null) {
                screen.dealtCardViews.get(i).clearAnimation();
            }
            screen.bottomFrame2.removeView(screen.dealtCardViews.get(i));
            screen.tutorialText.setText(screen.getResources().getString(R.string.turnwindeclared));
            screen.actionLayout.setVisibility(View.VISIBLE);
            screen.decideTurnText.setTag("turnwindeclared");
            System.out.println("TTTTTTTTTTTTTTTTTTTTTTTTT");
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {}
}
