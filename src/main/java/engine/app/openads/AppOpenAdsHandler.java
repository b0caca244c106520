package engine.app.openads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import adrequest.LoadAdData;
import engine.app.adshandler.AHandler;
import engine.app.server.v2.Slave;

/**
 * The app-open ad when the user comes back to the app (the first of its screens starts again after
 * all were stopped). The Application registers it.
 */
public class AppOpenAdsHandler implements Application.ActivityLifecycleCallbacks {
    /** False while an app-open ad must not show when the user comes back (e.g. from the Play subscriptions page). */
    public static boolean isAppOpenAdAllowed = true;

    private int startedCount;
    private boolean wasStarted;

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ > 0) return;
        if (wasStarted && isAppOpenAdAllowed && !Slave.hasPurchased(activity)) {
            AHandler.getInstance().showAppOpenAd(activity, new LoadAdData(), null);
        }
        // A return skipped on purpose skips only that one return.
        wasStarted = true;
        isAppOpenAdAllowed = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
