package application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import engine.app.adshandler.PendingAdClose;
import engine.app.openads.AppOpenAdsHandler;

import java.util.ArrayList;

/**
 * Whether the app is in front, and the full-ad closes waiting for it to come back: they are
 * delivered when an activity of the app resumes; and the user's return, for the app-open ad. The
 * Application registers it.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public boolean isForeground;
    public ArrayList<PendingAdClose> pendingCallbacks;
    private int startedCount;
    private boolean wasStarted;

    @Override
    public void onActivityResumed(Activity activity) {
        isForeground = true;
        if (pendingCallbacks != null) {
            ArrayList<PendingAdClose> waiting = pendingCallbacks;
            pendingCallbacks = null;
            for (PendingAdClose close : waiting) close.onReady();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        isForeground = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ > 0) return;
        AppOpenAdsHandler.onAppStarted(activity, wasStarted);
        wasStarted = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
