package com.welritia.bluffoffline;

import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nineoldandroids.view.ViewHelper;

/**
 * When the countdown ends, it closes the card panel, resets the round and passes the turn to
 * winnerSeatNo.
 */
class ResetBoardTimer extends CountDownTimer {
    final PlayingScreen screen;

    ResetBoardTimer(PlayingScreen playingScreen, long j, long j2) {
        super(j, j2);
        this.screen = playingScreen;
    }

    public void onTick(long j) {
    }

    public void onFinish() {
        this.screen.slideCardPanel(this.screen.cardsLayout, false);
        ViewHelper.setAlpha(this.screen.actionLayout3, 1.0f);
        this.screen.actionLayout3.setEnabled(true);
        this.screen.clearDiscardPile();
        // winnerSeatNo is used for the turn before it is cleared to -1 below. Moving the reset
        // earlier would hand the turn to seat -1.
        this.screen.currentSeat = this.screen.winnerSeatNo;
        this.screen.handleTurn(this.screen.winnerSeatNo);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        this.screen.actionLayout.setLayoutParams(params);
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) this.screen.fingerImage.getLayoutParams();
        // The margin scales from a 720 design width. For example, designWidth 1080 gives
        // 1080*650/720 = 975 px.
        params2.topMargin = (this.screen.displayInfo.designWidth * 650) / 720;
        this.screen.winnerSeatNo = -1;
        this.screen.loserSeatNo = -1;
    }
}
