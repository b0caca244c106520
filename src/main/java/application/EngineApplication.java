package application;

import android.app.Application;

/** The app's Application; its start-up work comes with the splash (issue 5). */
public class EngineApplication extends Application {
    public ActivityTracker activityTracker;
}
