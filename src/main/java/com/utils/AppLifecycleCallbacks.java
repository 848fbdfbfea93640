/*
 * Tracks foreground state for the app as activity lifecycle callbacks. Any activity resuming sets
 * the shared static GameUtils.isAppOpen to true, and any pausing sets it to false; every other
 * lifecycle event is ignored.
 */
package com.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps GameUtils.isAppOpen true while one of the app's screens is in the foreground.
 */
class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final Application application;

    AppLifecycleCallbacks(Application application) {
        this.application = application;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        GameUtils.isAppOpen = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // When one activity opens another, the old one pauses before the new one resumes, so the
        // flag ends true.
        GameUtils.isAppOpen = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
