package analytics;

import android.content.Context;
import android.util.Log;

public class AnalyticsLogger {
    public static void logEvent(Context context, String event) {
        Log.d("AnalyticsLogger", event);
    }

    /** Analytics keeps no state here, so there is nothing to get ready. */
    public static void prepare() {
    }
}
