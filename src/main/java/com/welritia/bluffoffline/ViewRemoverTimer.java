package com.welritia.bluffoffline;

import android.os.CountDownTimer;

/**
 * CountDownTimer that does nothing on each tick. When it finishes, it clears any running animation
 * on each of the PlayingScreen's dealt card views and detaches the view from bottomFrame2.
 */
class ViewRemoverTimer extends CountDownTimer {
	final PlayingScreen screen;

	ViewRemoverTimer(PlayingScreen screen, long totalTime, long interval) {
	    // Both totalTime and interval are in milliseconds, as CountDownTimer expects.
	    super(totalTime, interval);
        this.screen = screen;
    }

	@Override
	public void onFinish() {

		for (int j = 0; j < screen.dealtCardViews.size(); j++) {
			if (screen.dealtCardViews.get(j).getAnimation() != null)
				screen.dealtCardViews.get(j).clearAnimation();
			screen.bottomFrame2.removeView(screen.dealtCardViews.get(j));

			System.out.println("TTTTTTTTTTTTTTTTTTTTTTTTT");
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {

	}

}
