package com.welritia.bluffoffline;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * Set by animateCardDistribute on the bottom card's move: each time the four cards have flown,
 * one more card has gone to every seat; after twelve the pile and the flying cards go, the hands
 * show and the first seat plays.
 */
class BottomAnimationListener implements Animation.AnimationListener {
    final PlayingScreen screen;
    final Animation bottomAnim;
    final Animation leftAnim;
    final Animation topAnim;
    final Animation rightAnim;

    BottomAnimationListener(PlayingScreen screen, Animation bottomAnim, Animation leftAnim,
                            Animation topAnim, Animation rightAnim) {
        this.screen = screen;
        this.bottomAnim = bottomAnim;
        this.leftAnim = leftAnim;
        this.topAnim = topAnim;
        this.rightAnim = rightAnim;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (screen.animStopped) {
            return;
        }
        screen.cardIndex++;
        if (screen.cardIndex < 12) {
            // The next four fly once this frame is done with the ending ones.
            screen.bottomAnimCard.post(() -> {
                screen.bottomAnimCard.startAnimation(bottomAnim);
                screen.leftAnimCard.startAnimation(leftAnim);
                screen.topAnimCard.startAnimation(topAnim);
                screen.rightAnimCard.startAnimation(rightAnim);
            });
            return;
        }
        screen.animStopped = true;
        View[] dealt = {screen.bottomAnimCard, screen.topAnimCard, screen.leftAnimCard, screen.rightAnimCard,
                screen.cardBunchImage};
        for (View view : dealt) {
            view.clearAnimation();
            view.setVisibility(View.GONE);
        }
        TextView[] counts = {screen.bottomPlayerRemainingCards, screen.leftPlayerRemainingCards,
                screen.topPlayerRemainingCards, screen.rightPlayerRemainingCards};
        for (TextView count : counts) {
            count.setText("12");
            count.setVisibility(View.VISIBLE);
        }
        // The user's hand shows at once; on the user's own turn handleTurn builds it (the
        // tutorial's first turn, "selectCards", does not).
        if (screen.currentSeat != screen.avatarTypePhoto || screen.tutorialMode) {
            screen.buildSelectionRow();
        }
        screen.handleTurn(screen.currentSeat);
    }
}
