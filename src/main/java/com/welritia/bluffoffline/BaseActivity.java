package com.welritia.bluffoffline;

import android.app.Activity;

/**
 * Base of the app's menu screens.
 */
public class BaseActivity extends Activity {
}
