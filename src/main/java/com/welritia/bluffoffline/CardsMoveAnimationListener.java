package com.welritia.bluffoffline;

import android.view.View;
import android.view.animation.Animation;

/**
 * Set by animateCardsMove on the pile's move to the seat that takes it: the emptied pile hides
 * when it arrives.
 */
class CardsMoveAnimationListener implements Animation.AnimationListener {
    final PlayingScreen screen;

    CardsMoveAnimationListener(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        screen.cardsContainer.setVisibility(View.INVISIBLE);
    }
}
