package analytics;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

public class AnalyticsLogger {
    public static void logEvent(Context context, String event) {
        Log.d("AnalyticsLogger", event);
    }

    public static void logEvent(Fragment fragment, String event) {
        logEvent(fragment.getContext(), event);
    }

    public static void logFragmentEvent(Fragment fragment, String event) {
        logEvent(fragment, event);
    }

    public static void sendScreenEvent(Context context, String screen) {
        logEvent(context, screen);
    }

    /** Analytics keeps no state here, so there is nothing to get ready. */
    public static void prepare() {
    }

    /** The view with the id inside root (the hand-written bindings' lookup), or null. */
    public static android.view.View findChildViewById(int id, android.view.View root) {
        return util.AnalyticsLogger.findChildView(id, root);
    }
}
