package engine.app.openads;

import android.app.Activity;

import adrequest.LoadAdData;
import engine.app.adshandler.AHandler;
import engine.app.server.v2.Slave;

/** The app-open ad when the user comes back to the app (application.ActivityTracker calls it). */
public class AppOpenAdsHandler {
    /** False while an app-open ad must not show when the user comes back (e.g. from the Play subscriptions page). */
    public static boolean isAppOpenAdAllowed = true;

    /** The first of the app's screens started, after all were stopped when returning. */
    public static void onAppStarted(Activity activity, boolean returning) {
        if (returning && isAppOpenAdAllowed && !Slave.hasPurchased(activity)) {
            AHandler.getInstance().showAppOpenAd(activity, new LoadAdData(), null);
        }
        // A return skipped on purpose skips only that one return.
        isAppOpenAdAllowed = true;
    }
}
