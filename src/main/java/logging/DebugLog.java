/*
 * Writes debug messages to the Android log under the DebugLog tag.
 */
package logging;

import android.util.Log;

public class DebugLog {
    public static void log(String message) {
        Log.d("DebugLog", message);
    }
}
