package com.welritia.bluffoffline;

/**
 * The magic bonus screen that PlayingScreen opens with "collect" (its coins and their credit
 * come with the bonus work).
 */
public class Magic_bonus extends BaseActivity {
}
