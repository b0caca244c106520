/*
 * Static helpers keep ad counters, work out how many days have passed since install and check
 * connectivity. Each counter lives in its own SharedPreferences file named after its key. All
 * setters go through setCount, where -1 means add one. The instance methods open store pages,
 * share the app's store link and start a feedback email.
 */
package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/** Counters, day number, network state and the store/share/feedback actions the engine uses. */
public class MoreAppsHelper {
    /** A count from a remote value; anything that is not a whole number counts as 0. */
    public static int parseCount(String value) {
        try {
            // The value is trimmed, so " 5 " reads as 5. A null value, "", "5.0" or "abc" throws
            // and gives 0.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Days since the app was installed, 0 on the first day. */
    public static int getDayCount(Context context) {
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // Integer division gives whole days. For example, 36 hours after install gives
            // 129,600,000 / 86,400,000 = 1.
            return (int) ((System.currentTimeMillis() - installed) / 86_400_000L);
        } catch (PackageManager.NameNotFoundException e) {
            // This is reached only when the app's own package cannot be found.
            return 0;
        }
    }

    public static boolean hasInternetAccess(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getFullAdsCount(Context context) {
        // The count is 0 until setFullAdsCount first stores a value.
        return getCount(context, "fullAdsCount");
    }

    /** -1 adds one to the count; any other value replaces it. */
    public static void setFullAdsCount(Context context, int count) {
        setCount(context, "fullAdsCount", count);
    }

    public static void setExitCount(Context context, int count) {
        setCount(context, "exitCount", count);
    }

    public static void setNavCount(Context context, int count) {
        setCount(context, "navCount", count);
    }

    public static void setRewardedCount(Context context, int count) {
        setCount(context, "rewardedservicecount", count);
    }

    private static int getCount(Context context, String key) {
        // The key names both the preferences file and the entry inside it.
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).getInt(key, 0);
    }

    private static void setCount(Context context, String key, int count) {
        SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // For example, with 3 stored, -1 gives 4 and 0 resets to 0. On first use, -1 stores 1.
        int value = count == -1 ? preferences.getInt(key, 0) + 1 : count;
        // apply updates the in-memory value at once, so a getCount right afterwards sees the new
        // value while the disk write finishes later.
        preferences.edit().putInt(key, value).apply();
    }

    public static String getAppLink(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }

    public static void openLink(Context context, String link) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // NEW_TASK lets a context that is not an Activity start the viewer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMoreApps(Activity activity) {
        // The package name is used as the developer id in the store link.
        openLink(activity, "https://play.google.com/store/apps/developer?id=" + activity.getPackageName());
    }

    public void showForceUpdate(Activity activity) {
        openLink(activity, getAppLink(activity.getPackageName()));
    }

    public void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getAppLink(activity.getPackageName()));
        // A null chooser title leaves the system's default title.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public void sendFeedback(Activity activity) {
        // ACTION_SENDTO with a mailto: URI limits the targets to email apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + activity.getPackageName());
        try {
            // Without an email app, startActivity throws, and the error is only logged.
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
