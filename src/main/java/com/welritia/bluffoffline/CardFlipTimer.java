package com.welritia.bluffoffline;

import android.os.CountDownTimer;
import android.view.View;

/**
 * One-shot countdown whose only work is in onFinish; ticks are ignored. It carries the listener so
 * the seat and slot indices of the revealed card are still known when the time runs out.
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
        // Only these four avatar card ids move cards to a seat. Any other id skips straight to the
        // avatar updates and the table reset.
        if (this.cardReveal.cardId == this.cardReveal.screen.avatarTypeTwo ||
                this.cardReveal.cardId == this.cardReveal.screen.avatarTypePhoto ||
                this.cardReveal.cardId == this.cardReveal.screen.avatarTypeFour ||
                this.cardReveal.cardId == this.cardReveal.screen.avatarTypeThree) {

            this.cardReveal.screen.moveCardsToSeat(this.cardReveal.cardId, this.cardReveal.columnIndex,
                    this.cardReveal.rowIndex, this.cardReveal.slotIndex);
        }

        if (this.cardReveal.screen.bluffReady) {
            this.cardReveal.screen.actionLayout.setVisibility(View.VISIBLE);
            this.cardReveal.screen.tutorialText.setText(this.cardReveal.screen.getResources().getString(R.string.winOpencard));

            this.cardReveal.screen.decideTurnText.setTag("winOpencard");
            this.cardReveal.screen.fingerImage.clearAnimation();
            this.cardReveal.screen.fingerImage.setVisibility(View.GONE);
        }

        // These three calls run for every card id, after any seat move above.
        this.cardReveal.screen.updateTopAvatar(this.cardReveal.cardId);
        this.cardReveal.screen.updateRightAvatar(this.cardReveal.slotIndex);
        this.cardReveal.screen.resetTable();
    }
}
