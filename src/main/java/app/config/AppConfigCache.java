/*
 * Only holds the Context it is built with, for later use.
 */
package app.config;

import android.content.Context;

public class AppConfigCache {
    public final Context context;

    public AppConfigCache(Context context) {
        this.context = context;
    }
}
