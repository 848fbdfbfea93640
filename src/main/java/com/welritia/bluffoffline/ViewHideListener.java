/*
 * Hides the panel at the end of a slide only when the slide was hiding it (show false), so it
 * stops taking space and touches. A showing slide leaves visibility alone.
 */
package com.welritia.bluffoffline;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * Set by slideCardPanel: a panel slid away is hidden when its slide ends.
 */
class ViewHideListener implements Animator.AnimatorListener {
    final PlayingScreen screen;
    final boolean show;
    final View view;

    ViewHideListener(PlayingScreen screen, boolean show, View view) {
        this.screen = screen;
        this.show = show;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationCancel does nothing, so this runs only when a hiding slide ends.
        if (!show) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
