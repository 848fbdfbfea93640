/*
 * Finishes a card's move to the pile. When the animation ends, the moving view is hidden. If a
 * series is selected, a face-down card with the same rotation is added to the shared cards
 * container, which is then shown. The start, cancel and repeat callbacks do nothing.
 */
package com.welritia.bluffoffline;

import android.view.View;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;

class CardToPileListener implements Animator.AnimatorListener {

    final PlayingScreen screen;
    final View hiddenView;

    CardToPileListener(PlayingScreen screen, View view) {
        this.screen = screen;
        hiddenView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        hiddenView.setVisibility(View.GONE);
        // With selectedSeries at 0, only the hide happens and the container is left as it was.
        if(screen.selectedSeries!=0){

            ImageView imageView = new ImageView(screen.getApplicationContext());
            imageView.setBackgroundResource(R.drawable.cardbackside);
            imageView.setRotation(hiddenView.getRotation());
            screen.cardsContainer.setBackgroundResource(0);
            imageView.setLayoutParams(screen.cardLayoutParams);
            screen.cardsContainer.addView(imageView);

            screen.cardsContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}
}
