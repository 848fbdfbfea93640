package com.welritia.bluffoffline;

import android.os.CountDownTimer;
import android.view.View;

/**
 * One-shot countdown whose only work is in onFinish; ticks are ignored. It carries the listener so
 * the loser's and the winner's seats of the call are still known when the time runs out.
 */
class CardFlipTimer extends CountDownTimer {
    final CardRevealListener cardReveal;

    CardFlipTimer(CardRevealListener cardReveal, long j, long j2) {
        super(j, j2);
        this.cardReveal = cardReveal;
    }

    public void onTick(long j) {
    }

    public void onFinish() {
        // Only these four seat ids move cards to a seat. Any other id skips straight to the
        // avatar updates and the table reset.
        if (this.cardReveal.loserSeat == this.cardReveal.screen.avatarTypeTwo ||
                this.cardReveal.loserSeat == this.cardReveal.screen.avatarTypePhoto ||
                this.cardReveal.loserSeat == this.cardReveal.screen.avatarTypeFour ||
                this.cardReveal.loserSeat == this.cardReveal.screen.avatarTypeThree) {

            this.cardReveal.screen.moveCardsToSeat(this.cardReveal.loserSeat, this.cardReveal.pileSize,
                    this.cardReveal.loserLives, this.cardReveal.winnerSeat);
        }

        if (this.cardReveal.screen.tutorialMode) {
            this.cardReveal.screen.actionLayout.setVisibility(View.VISIBLE);
            this.cardReveal.screen.tutorialText.setText(this.cardReveal.screen.getResources().getString(R.string.winOpencard));

            this.cardReveal.screen.decideTurnText.setTag("winOpencard");
            this.cardReveal.screen.fingerImage.clearAnimation();
            this.cardReveal.screen.fingerImage.setVisibility(View.GONE);
        }

        // These three calls run for every seat id, after any seat move above.
        this.cardReveal.screen.updateBustedAvatar(this.cardReveal.loserSeat);
        this.cardReveal.screen.updateWinnerAvatar(this.cardReveal.winnerSeat);
        this.cardReveal.screen.resetTable();
    }
}
