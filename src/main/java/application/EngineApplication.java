package application;

import android.app.Application;

/** The app's Application: tracks the activities shown, so full-ad closes reach the foreground. */
public class EngineApplication extends Application {
    public ActivityTracker activityTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        activityTracker = new ActivityTracker();
        registerActivityLifecycleCallbacks(activityTracker);
    }
}
