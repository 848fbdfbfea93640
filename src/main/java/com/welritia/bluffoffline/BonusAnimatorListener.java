package com.welritia.bluffoffline;

import android.animation.Animator;
import android.view.View;

import com.utils.GameServerApi;
import com.utils.PreferenceManager;

/**
 * Animator listener for a single coin in Magic_bonus. It shows the coin view when its animation
 * starts and hides it when the animation ends. When the last coin (index equal to coinViews.length
 * - 1) ends, it waits 500 ms, credits the chips, refreshes the chip label and finishes the bonus
 * screen.
 */
class BonusAnimatorListener implements Animator.AnimatorListener {
	final int index;
	final Magic_bonus bonus;

	BonusAnimatorListener(Magic_bonus bonus, int index) {
        this.bonus = bonus;
        this.index = index;
    }

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {

		if (bonus.coinViews[index] != null)
			if (bonus.coinViews[index].getAnimation() != null)
				bonus.coinViews[index].clearAnimation();
		bonus.coinViews[index].setVisibility(View.GONE);
		if (index == bonus.coinViews.length - 1) {
			Magic_bonus.callbackHandler.postDelayed(() -> {
                // Credits double the collected amount, using long arithmetic. For example, a
                // collectAmount of 500 adds 1000 chips.
                PreferenceManager.setChips(PreferenceManager.getChips()
                        + (bonus.collectAmount * 2L));
                if (PreferenceManager.isNetworkAvailable()) {
                    GameServerApi.syncGameData();
                }
                // The label is refreshed only while the total is below 1000000.
                if (PreferenceManager.getChips() < 1000000L) {
                    bonus.chipButton.setText(""
                            + PreferenceManager.formatChips(PreferenceManager
                            .getChips()));
                }

                bonus.finish();
            }, 500L);
		}

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {

		bonus.coinViews[index].setVisibility(View.VISIBLE);
	}

}
