package engine.app.openads;

public class AppOpenAdsHandler {
    /** False while an app-open ad must not show when the user comes back (e.g. from the Play subscriptions page). */
    public static boolean isAppOpenAdAllowed = true;
}
