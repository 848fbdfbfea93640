package com.welritia.bluffoffline;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ImageView;

import com.utils.PreferenceManager;

/**
 * The magic bonus screen that PlayingScreen opens with "collect" (the slot's amount): its coins
 * fly from the middle to the chips (TranslationUpdateListener), the last one credits them
 * (BonusAnimatorListener), and the game hears of it (6019) when the screen closes.
 */
public class Magic_bonus extends BaseActivity {
    static Handler callbackHandler;
    ImageView[] coinViews = new ImageView[6];
    // Start, two control points and end of the coins' curve, as translations of a coin.
    PointF[] coinPaths;
    Button chipButton;
    long collectAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magic_bonus);
        callbackHandler = new Handler();
        collectAmount = getIntent().getLongExtra("collect", 0L);
        chipButton = findViewById(R.id.btn_bonus_chips);
        chipButton.setText("" + PreferenceManager.formatChips(PreferenceManager.getChips()));
        for (int i = 0; i < coinViews.length; i++) {
            coinViews[i] = findViewById(getResources().getIdentifier("coin_" + i, "id", getPackageName()));
        }
        // The curve's end is known once the views are laid out.
        chipButton.post(() -> {
            int[] coin = new int[2];
            int[] chips = new int[2];
            coinViews[0].getLocationInWindow(coin);
            chipButton.getLocationInWindow(chips);
            float x = chips[0] - coin[0] + (chipButton.getWidth() - coinViews[0].getWidth()) / 2f;
            float y = chips[1] - coin[1] + (chipButton.getHeight() - coinViews[0].getHeight()) / 2f;
            coinPaths = new PointF[]{new PointF(0f, 0f), new PointF(-y / 2, y / 3),
                    new PointF(x + y / 2, y * 2 / 3), new PointF(x, y)};
            for (int i = 0; i < coinViews.length; i++) {
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(700L);
                animator.setStartDelay(120L * i);
                animator.addUpdateListener(new TranslationUpdateListener(this, i));
                animator.addListener(new BonusAnimatorListener(this, i));
                animator.start();
            }
        });
    }

    float cubicBezier(float p0, float p1, float p2, float p3, float t) {
        float u = 1f - t;
        return u * u * u * p0 + 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t * p3;
    }

    @Override
    public void finish() {
        // The game marks the slot collected and starts the next bonus timer.
        if (PlayingScreen.mainHandler != null) {
            Message message = new Message();
            message.what = 6019;
            message.obj = collectAmount;
            PlayingScreen.mainHandler.sendMessage(message);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // The screen closes itself once the chips are credited.
    }
}
