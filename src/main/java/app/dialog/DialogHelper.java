/*
 * Writes one debug log line, message and detail joined by a space, under the given tag.
 */
package app.dialog;

import android.util.Log;

public class DialogHelper {
    public static void logMessage(String message, String detail, String tag) {
        Log.d(tag, message + " " + detail);
    }
}
