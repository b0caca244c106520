package application;

import engine.app.adshandler.PendingAdClose;

import java.util.ArrayList;

/** Whether the app is in front, and the full-ad closes waiting for it to come back. */
public class ActivityTracker {
    public boolean isForeground;
    public ArrayList<PendingAdClose> pendingCallbacks;
}
