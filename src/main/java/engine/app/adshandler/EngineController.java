package engine.app.adshandler;

import android.content.Context;
import android.util.Log;

import engine.app.fcm.GCMPreferences;
import engine.app.rest.rest_utils.RestUtils;

/**
 * The engine's state for its server requests and push topics: the context, the push preferences and
 * the app version the topics are registered for.
 */
public class EngineController {
    public final Context context;
    public final GCMPreferences preferences;
    public final String appVersion;
    public String masterResponse;

    public EngineController(Context context) {
        this.context = context;
        this.preferences = new GCMPreferences(context);
        this.appVersion = RestUtils.getVersion(context);
    }

    /** Keeps the onboarding notification's delay with the push preferences (nothing here shows it). */
    public void scheduleOnBoardNotification(Context context, int delay) {
        context.getSharedPreferences("GCMPreferences", Context.MODE_PRIVATE).edit()
                .putInt("onBoardNotificationDelay", delay).apply();
        Log.d("EngineController", "onboarding notification in " + delay);
    }

    /** The owner a push-topic callback reads the controller from. */
    public static class CrossPromoOwner {
        public final EngineController controller;

        public CrossPromoOwner(EngineController controller) {
            this.controller = controller;
        }
    }
}
