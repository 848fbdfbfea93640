package com.welritia.bluffoffline;

import android.app.Activity;

/**
 * Base of the game's table screens.
 */
public class BaseGameActivity extends Activity {
}
