/*
 * Appends tail to head, which changes the caller's builder, then logs the result.
 */
package app.callbacks3;

import android.util.Log;

public class AdLogger {
    public static void appendAndLog(StringBuilder head, String tail, String tag) {
        Log.d(tag, head.append(tail).toString());
    }
}
