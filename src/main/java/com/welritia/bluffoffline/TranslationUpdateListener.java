package com.welritia.bluffoffline;

import android.animation.ValueAnimator;

/**
 * Moves one coin along a cubic Bézier curve defined by the four coinPaths control points,
 * evaluating x and y separately at the animator's current fraction.
 */
class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	 final Magic_bonus bonus;
	 final int index;

	TranslationUpdateListener(Magic_bonus bonus, int index) {
	    this.bonus = bonus;
	    this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator anim) {
        // The animator must produce Float values, otherwise this cast throws ClassCastException.
        float t = (Float) anim.getAnimatedValue();
        bonus.coinViews[index].setTranslationX(bonus.cubicBezier(bonus.coinPaths[0].x, bonus.coinPaths[1].x, bonus.coinPaths[2].x, bonus.coinPaths[3].x, t));
        bonus.coinViews[index].setTranslationY(bonus.cubicBezier(bonus.coinPaths[0].y, bonus.coinPaths[1].y, bonus.coinPaths[2].y, bonus.coinPaths[3].y, t));
    }
}
