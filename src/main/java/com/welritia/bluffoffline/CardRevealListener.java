/*
 * When its animation ends, sets every card view to the drawable named "wcard" plus the matching
 * openCardNames entry, then starts a four-second CardFlipTimer that receives this listener. The
 * four ints are held only so that timer can read the call's seats, pile size and lives.
 */
package com.welritia.bluffoffline;

import com.nineoldandroids.animation.Animator;

class CardRevealListener implements Animator.AnimatorListener {
    final PlayingScreen screen;
    final int loserSeat;
    final int pileSize;
    final int loserLives;
    final int winnerSeat;

    CardRevealListener(PlayingScreen screen, int loserSeat, int pileSize, int loserLives, int winnerSeat) {
        this.screen = screen;
        this.loserSeat = loserSeat;
        this.pileSize = pileSize;
        this.loserLives = loserLives;
        this.winnerSeat = winnerSeat;
    }

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        try {
            for (int i = 0; i < this.screen.cardViews.length; i++) {
                int identifier = this.screen.getResources().getIdentifier("wcard" + this.screen.openCardNames[i],
                        "drawable", this.screen.getPackageName());
                this.screen.cardViews[i].setImageResource(identifier);
            }
            // Any exception in the loop above skips this start, so the round does not move on.
            new CardFlipTimer(this, 4000L, 1000L).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
