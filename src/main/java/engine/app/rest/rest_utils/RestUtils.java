/*
 * Static helpers for the device facts and Los Angeles calendar dates that push topics are built
 * from. It also has a strict check and a formatter for day strings in the dd_MM_yyyy pattern.
 */
package engine.app.rest.rest_utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Device and date facts the push topics are named from. */
public class RestUtils {
    private static final String DAY_FORMAT = "dd_MM_yyyy";

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives the placeholder NA instead of an exception.
            return "NA";
        }
    }

    public static String getCountryCode(Context context) {
        // Takes the first locale of the current configuration, which is the user's top preference.
        return context.getResources().getConfiguration().getLocales().get(0).getCountry();
    }

    public static String getOSVersion(Context context) {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getDeviceVersion(Context context) {
        // Every character other than a letter, a digit, _, ., ~ or - becomes an underscore, so
        // "Pixel 7 Pro" gives "Pixel_7_Pro".
        return Build.MODEL.replaceAll("[^A-Za-z0-9_.~-]", "_");
    }

    /** True on an emulator. */
    public static boolean isVirtual(Context context) {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }

    public static String getDateofLos_Angeles() {
        // Fixing the zone to America/Los_Angeles gives every device the same day string at a given
        // moment, whatever its own zone.
        return losAngeles(DAY_FORMAT).format(new Date());
    }

    public static String getMonthofLos_Angeles() {
        return losAngeles("MM_yyyy").format(new Date());
    }

    public static boolean validateJavaDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat(DAY_FORMAT, Locale.ENGLISH);
        // Non-lenient parsing rejects impossible days such as "31_02_2024" instead of rolling them
        // into March.
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    public static String getDate(long millis) {
        // Unlike the two Los Angeles helpers, this uses the device's default zone.
        return new SimpleDateFormat(DAY_FORMAT, Locale.ENGLISH).format(new Date(millis));
    }

    private static SimpleDateFormat losAngeles(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("America/Los_Angeles"));
        return format;
    }
}
