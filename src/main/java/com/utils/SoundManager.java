/*
 * Plays the game's short sounds through one lazily created SoundPool singleton with up to four
 * simultaneous streams. Each sound loads once in the constructor. Every play method goes through
 * start, which checks PreferenceManager.isSoundOn on each call. The win and lose stream ids are
 * kept so those sounds can be stopped later.
 */
package com.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.welritia.bluffoffline.R;

/**
 * The game's sounds, loaded once into a SoundPool. Nothing plays while
 * PreferenceManager.isSoundOn() is false.
 */
public class SoundManager {
    public static SoundManager instance;
    final SoundPool soundPool;
    private final int clickSound;
    private final int dealtSound;
    private final int throwSound;
    private final int turnSound;
    private final int winSound;
    private final int loseSound;
    private int winStream;
    private int loseStream;

    private SoundManager(final Context context) {
        soundPool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
        // load returns a sound id at once while decoding continues, so playing a sound before it
        // has finished loading may produce nothing.
        clickSound = soundPool.load(context, R.raw.sound_click, 1);
        dealtSound = soundPool.load(context, R.raw.sound_deal, 1);
        throwSound = soundPool.load(context, R.raw.sound_throw, 1);
        turnSound = soundPool.load(context, R.raw.sound_turn, 1);
        winSound = soundPool.load(context, R.raw.sound_win, 1);
        loseSound = soundPool.load(context, R.raw.sound_lose, 1);
    }

    public static SoundManager getInstance(final Context context) {
        if (instance == null) {
            instance = new SoundManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Returns the stream played, or 0 when sound is off. */
    private int start(final int sound) {
        if (!PreferenceManager.isSoundOn()) {
            return 0;
        }
        // Plays at full volume on both channels with priority 1, no loop and normal rate; play
        // returns 0 when it fails.
        return soundPool.play(sound, 1f, 1f, 1, 0, 1f);
    }

    public void playClickSound() {
        start(clickSound);
    }

    /** The avatar picker's click. */
    public void play() {
        start(clickSound);
    }

    public void playDealtSound() {
        start(dealtSound);
    }

    public void playThrowSound() {
        start(throwSound);
    }

    public void playTurnSound() {
        start(turnSound);
    }

    public void playWinSound() {
        winStream = start(winSound);
    }

    public void playLoseSound() {
        loseStream = start(loseSound);
    }

    /**
     * If the win sound was never played, or sound was off, winStream is 0 and stop has no effect.
     */
    public void stopWinSound() {
        soundPool.stop(winStream);
    }

    public void stopLoseSound() {
        soundPool.stop(loseStream);
    }
}
