package engine.app.adshandler;

import android.app.Activity;
import android.app.AlertDialog;

import app.helper.MoreAppsHelper;

/** Asks the user to rate the app; yes opens the app's store page. */
public class RateAppPrompt {
    public static void show(boolean fromUser, Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Enjoying the app?")
                .setMessage("Please rate us on the store.")
                .setPositiveButton("Rate now", (dialog, which) ->
                        MoreAppsHelper.openLink(activity, MoreAppsHelper.getAppLink(activity.getPackageName())))
                .setNegativeButton("Later", null)
                .show();
    }
}
