package engine.app.adshandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/** Launch-time prompts of the home screen: rate, and the update prompt by server version. */
public class AdState {
    public void showRatePrompt(boolean fromUser, Activity activity) {
        RateAppPrompt.show(fromUser, activity);
    }

    /** The installed version name, or "" when it cannot be read. */
    public String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Asks to update from the store; a forced prompt cannot be dismissed. */
    public void showUpdatePrompt(Activity activity, String text, boolean force) {
        Runnable openStore = () -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(text)
                .setCancelable(!force)
                .setPositiveButton("Update", (dialog, which) -> openStore.run());
        if (!force) {
            builder.setNegativeButton("Later", null);
        }
        AlertDialog prompt = builder.show();
        if (force) {
            prompt.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> openStore.run());
        }
    }
}
