/*
 * Thin static passthroughs to ContextCompat for loading a drawable and starting a foreground
 * service on any Android version.
 */
package app.compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ColorCompat {
    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static void startForegroundService(Context context, android.content.Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}
