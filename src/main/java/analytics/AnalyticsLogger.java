package analytics;

import android.content.Context;
import android.util.Log;

public class AnalyticsLogger {
    public static void logEvent(Context context, String event) {
        Log.d("AnalyticsLogger", event);
    }
}
