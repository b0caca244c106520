package application;

import android.app.Application;

import engine.app.openads.AppOpenAdsHandler;

/**
 * The app's Application: tracks the activities shown, so full-ad closes reach the foreground, and
 * shows the app-open ad when the user comes back.
 */
public class EngineApplication extends Application {
    public ActivityTracker activityTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        activityTracker = new ActivityTracker();
        registerActivityLifecycleCallbacks(activityTracker);
        registerActivityLifecycleCallbacks(new AppOpenAdsHandler());
    }
}
